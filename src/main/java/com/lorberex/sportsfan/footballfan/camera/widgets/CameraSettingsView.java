/*
 * Quality settings button that always shows the shared control circle in one fixed tint.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The quality settings control of CameraActivity. */
public class CameraSettingsView extends AppCompatImageButton {
    public CameraSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(CameraControlDrawables.tinted(context, 0xFF9C27B0));
    }
}
