package file.attachment;

/**
 * Names one attachment file: the list position it was picked or shown at and its path. The file
 * chooser hands the chosen one back through its path (ClickActionDispatcher case 5).
 */
public class ThumbnailKey {
    public final int position;
    public final String path;

    public ThumbnailKey(int position, String path) {
        this.position = position;
        this.path = path;
    }
}
