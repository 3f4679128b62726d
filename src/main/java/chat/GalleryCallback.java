package chat;

/**
 * The screen that hosts a GalleryCursorAdapter (GalleryChildActivity); the adapter keeps it as its
 * callback.
 */
public interface GalleryCallback {
}
