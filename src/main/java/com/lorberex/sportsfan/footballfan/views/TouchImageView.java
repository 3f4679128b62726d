/*
 * Each touch event goes first to a ScaleGestureDetector. Its onScale clamps every step so the
 * running scale stays between 1 and MAX_SCALE, and scales zoomMatrix around the fingers.
 * One-finger moves translate the same matrix while zoomed. applyZoom pushes the matrix to the
 * view, or falls back to FIT_CENTER at 1x.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for full-screen pictures: pinch to zoom (1x to 4x around the fingers) and drag to
 * move the zoomed picture. Back at 1x the picture is shown as its scale type lays it out.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so scale times factor stays within 1 to 4. At scale 2, a pinch
                // factor of 3 becomes 2 (reaching 4), and a factor of 0.25 becomes 0.5 (reaching
                // 1).
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                if (scale == 1f) {
                    // Leaving 1x: start from the matrix the scale type has laid the picture out with.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch so it cannot disturb the focus-point scaling.
                // At 1x nothing moves.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyZoom();
                }
                // Updated even when not panning, so the first drag after a pinch starts from the
                // finger's current position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Taps still reach click listeners; drags are kept from the parent only while zoomed.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // The result of super is ignored and true is returned, so this view keeps receiving the
        // rest of the gesture.
        super.onTouchEvent(event);
        return true;
    }

    private void applyZoom() {
        // Reaching 1x resets scale exactly and hands the layout back to FIT_CENTER. The next zoom
        // rebuilds zoomMatrix from the image matrix.
        if (scale <= 1f) {
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        setImageMatrix(zoomMatrix);
    }
}
