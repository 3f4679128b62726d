/*
 * Builds the tinted pictures for the camera controls. Each call mutates its own copy of the circle
 * drawable, because Android drawables loaded from one resource share their state; without that,
 * tinting one control would recolour all the others.
 */
package com.lorberex.sportsfan.footballfan.camera.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lorberex.sportsfan.footballfan.R;

/** The camera controls' state pictures: the control placeholder shape in one colour per state. */
final class CameraControlDrawables {
    private CameraControlDrawables() {
    }

    static Drawable tinted(Context context, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.camera_control_circle).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
