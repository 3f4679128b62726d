package chat;

import android.content.ContentValues;

/** ContentValues builders for rows of the message table. */
public final class ChatValues {

    private ChatValues() {
    }

    /** Puts a message whose download was left pending (download = 2) back to not downloaded. */
    public static ContentValues downloadResetValues() {
        ContentValues values = new ContentValues();
        values.put("download", 0);
        return values;
    }

    /** The download state of a message together with the local media it now points at. */
    public static ContentValues mediaDownloadValues(int download, String mediaUrl) {
        ContentValues values = new ContentValues();
        values.put("download", download);
        values.put("media_url", mediaUrl);
        return values;
    }
}
