package config;

import java.io.Serializable;

/*
 * Stand-in for the Annca camera library's Configuration (served by no registry): the settings CameraActivity
 * hands to the camera fragment (base.BaseHelper) under the "configuration" argument. mediaQuality 10 is auto,
 * 11 low, 12 medium, 13 high (JPEG quality 50, 75, 100); a negative minimumVideoDuration means none.
 */
public class CameraConfiguration implements Serializable {
    public int mediaAction;
    public int mediaQuality = 12;
    public long minimumVideoDuration = -1;
}
