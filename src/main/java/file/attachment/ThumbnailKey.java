/*
 * Identifies an attachment file by its list position and its path. Its icon is derived from the
 * path's extension alone.
 */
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

    /** The icon shown for the file (MessageInfoActivity's file message): an audio file its note, any other the file sign. */
    public int getIconRes() {
        // Lowercasing with Locale.ROOT makes the check independent of the device language, so
        // "Song.MP3" matches ".mp3". A null path becomes "" and gets the file icon.
        String name = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        // Only these five extensions count as audio. Any other name, including one without an
        // extension, falls through to the file icon.
        if (name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".aac") || name.endsWith(".ogg") || name.endsWith(".wav")) {
            return com.lorberex.sportsfan.footballfan.R.drawable.audio_icon;
        }
        return com.lorberex.sportsfan.footballfan.R.drawable.ic_file_attachment;
    }
}
