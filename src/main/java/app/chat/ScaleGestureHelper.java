/*
 * Two trackers run side by side: the ScaleGestureDetector reports pinch factors to the
 * ZoomAttacher, and handleTouchEvent keeps a drag flag from the first pointer's travel. The owner
 * must pass each event to both scaleDetector.onTouchEvent and handleTouchEvent. The drag flag
 * stays set until the gesture ends.
 */
package app.chat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * Pinch detection for ImageZoomAttacher: scaleDetector turns pinches into zoomBy calls, and
 * handleTouchEvent tells whether the finger moved past the touch slop (isDragging).
 */
public final class ScaleGestureHelper {
    public final ScaleGestureDetector scaleDetector;
    public final float touchSlop;
    public boolean isDragging;
    public float lastX, lastY;

    public ScaleGestureHelper(Context context, final ZoomAttacher attacher) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Returning false leaves the event unhandled, so the detector keeps accumulating
                // span and the next factor is measured from the last usable one.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                if (factor >= 0) {
                    attacher.zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public void handleTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    // Once set, the flag latches until the next down, up or cancel. With a slop of
                    // 24 px, a move of dx 15 and dy 20 gives a distance of 25 and starts a drag.
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
    }
}
