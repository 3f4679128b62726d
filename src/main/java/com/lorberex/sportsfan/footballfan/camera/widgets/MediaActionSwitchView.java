/*
 * Photo/video mode button. It builds both mode pictures once as two tints of the control circle
 * and starts on photo mode; the activity switches the image by assigning one of the two public
 * drawables.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The photo/video control of CameraActivity; the activity shows the picture of the current mode. */
public class MediaActionSwitchView extends AppCompatImageButton {
    public Drawable photoModeDrawable;
    public Drawable videoModeDrawable;

    public MediaActionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoModeDrawable = CameraControlDrawables.tinted(context, 0xFF00BCD4);
        videoModeDrawable = CameraControlDrawables.tinted(context, 0xFFE91E63);
        setImageDrawable(photoModeDrawable);
    }
}
