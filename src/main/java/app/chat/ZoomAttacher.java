/*
 * One method: ScaleGestureHelper passes each step's relative pinch factor and the gesture's focal
 * point.
 */
package app.chat;

/**
 * What ScaleGestureHelper drives: a pinch scales the image by a factor around the focal point.
 */
public interface ZoomAttacher {
    void zoomBy(float scale, float focalX, float focalY);
}
