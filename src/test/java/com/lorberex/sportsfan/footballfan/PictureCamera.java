/*
 * Replaces Robolectric's camera shadow so that a test taking a picture receives real JPEG bytes
 * sized from the camera parameters. install() must run before the app opens a camera, since it
 * registers the camera ids and their camcorder profiles in Robolectric's static shadow registries.
 * takePicture then serves each shot synchronously on the calling thread.
 */
package com.lorberex.sportsfan.footballfan;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The device camera of the runs (StartApp, the camera test): Robolectric's ShadowCamera hands the JPEG callback an
 * empty array and has no setter for the picture, so this one hands it a real JPEG of the picture size set in the
 * camera's parameters (a plain grey frame, made with the JDK's ImageIO). install() gives the device a back and a
 * front camera and, for each, the camcorder profiles the video recorder is prepared with.
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    /**
     * Robolectric injects the Camera instance this shadow backs; it is handed to the JPEG callback
     * as the camera that took the picture.
     */
    @RealObject
    Camera camera;

    public static void install() {
        // Id 0 becomes the back camera and id 1 the front one.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
            // Each camera gets a low and a high quality profile, both MPEG-4 with H.264 video and
            // AAC audio, so a recorder asking for either quality finds one.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(0,
                    CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    192000, 30, 176, 144, MediaRecorder.AudioEncoder.AAC, 64000, 1, 44100));
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(0,
                    CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    2000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 1, 44100));
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The shutter callback fires before the picture is delivered; the raw callback is never
        // called.
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            // The frame takes the current picture size, so a test that sets a size gets a JPEG of
            // those dimensions; a zero width or height makes the BufferedImage constructor throw.
            Camera.Size size = getParameters().getPictureSize();
            BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
            Graphics2D paint = frame.createGraphics();
            paint.setColor(java.awt.Color.GRAY);
            paint.fillRect(0, 0, size.width, size.height);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(frame, "jpg", out);
            } catch (IOException e) {
                // The checked exception is wrapped so the overriding method keeps its signature
                // without a throws clause.
                throw new IllegalStateException(e);
            }
            // The callback runs before takePicture returns, so the caller sees the picture without
            // waiting on a looper.
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
