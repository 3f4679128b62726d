package config;

import java.io.Serializable;

/*
 * Stand-in for the Annca camera library's Configuration (served by no registry; app.camera3 names it
 * cameraconfig.CameraConfig): the settings CameraActivity hands to the camera fragment (base.BaseHelper) under
 * the "configuration" argument. mediaQuality 10 is auto, 11 low, 12 medium, 13 high (JPEG quality 50, 75, 100);
 * a negative minimumVideoDuration means none; maxFileSize (bytes) and maxDuration (ms) limit a recording when
 * above 0; orientation is the device's rotation in degrees.
 */
public class CameraConfiguration implements Serializable {
    public int mediaAction;
    public int mediaQuality = 12;
    public long minimumVideoDuration = -1;
    public long maxFileSize;
    public int maxDuration;
    public int orientation;
}
