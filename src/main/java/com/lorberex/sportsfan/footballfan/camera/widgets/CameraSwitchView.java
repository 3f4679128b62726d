/*
 * Front/back camera button. It builds both pictures once, as the same circle in two tints, and
 * starts on the rear picture; the activity later sets one of the two public drawables to match the
 * camera in use.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The front/back camera control of CameraActivity; the activity shows the picture of the camera in use. */
public class CameraSwitchView extends AppCompatImageButton {
    public Drawable frontCameraDrawable;
    public Drawable rearCameraDrawable;

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontCameraDrawable = CameraControlDrawables.tinted(context, 0xFF2196F3);
        rearCameraDrawable = CameraControlDrawables.tinted(context, 0xFF4CAF50);
        setImageDrawable(rearCameraDrawable);
    }
}
