/*
 * Shutter button with three tinted pictures that its show methods switch between. The button keeps
 * no state of its own, so the caller decides which picture fits the current mode and recording
 * status.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The shutter of CameraActivity: one picture each for take photo, start recording and stop recording. */
public class RecordButton extends AppCompatImageButton {
    public Drawable photoDrawable;
    public Drawable videoDrawable;
    public Drawable recordingDrawable;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoDrawable = CameraControlDrawables.tinted(context, 0xFFFFFFFF);
        videoDrawable = CameraControlDrawables.tinted(context, 0xFFF44336);
        recordingDrawable = CameraControlDrawables.tinted(context, 0xFF880E4F);
        // Called only after all three drawables are assigned; calling it earlier would set a null
        // image.
        showPhotoState();
    }

    public void showPhotoState() {
        setImageDrawable(photoDrawable);
    }

    public void showVideoState() {
        setImageDrawable(videoDrawable);
    }

    public void showRecordingState() {
        setImageDrawable(recordingDrawable);
    }
}
