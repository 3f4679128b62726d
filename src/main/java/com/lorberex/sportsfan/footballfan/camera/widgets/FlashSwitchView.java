/*
 * Flash mode button. It builds the on, off and auto pictures once as differently tinted circles
 * and starts on auto. The public fields let the activity show whichever picture matches the mode
 * the camera reports, without rebuilding any drawable.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The flash control of CameraActivity; the activity shows the picture of the flash mode the camera reports. */
public class FlashSwitchView extends AppCompatImageButton {
    public Drawable flashOnDrawable;
    public Drawable flashOffDrawable;
    public Drawable flashAutoDrawable;

    public FlashSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashOnDrawable = CameraControlDrawables.tinted(context, 0xFFFFEB3B);
        flashOffDrawable = CameraControlDrawables.tinted(context, 0xFF9E9E9E);
        flashAutoDrawable = CameraControlDrawables.tinted(context, 0xFFFF9800);
        setImageDrawable(flashAutoDrawable);
    }
}
