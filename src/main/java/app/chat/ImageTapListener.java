/*
 * ImageZoomAttacher calls this when a confirmed single tap lands on the displayed image.
 */
package app.chat;

public interface ImageTapListener {
    void onImageTap();
}
