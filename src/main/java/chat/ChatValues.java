package chat;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * ContentValues builders and type tests for rows of the message table. Message types come in
 * pairs, odd for a received message and even for a sent one: 5/6 image, 7/8 video (the list
 * adapter labels 5 "incoming image", 6 "TYPE_OUTGOING_IMAGE", 7 incoming video, 8 outgoing video).
 */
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

    public static boolean isOutgoing(int type) {
        return type > 0 && type % 2 == 0;
    }

    public static boolean isIncomingType(int type) {
        return type > 0 && type % 2 == 1;
    }

    public static boolean isImageType(int type) {
        return type == 5 || type == 6;
    }

    public static boolean isVideoType(int type) {
        return type == 7 || type == 8;
    }

    public static boolean isImage(int type) {
        return isImageType(type);
    }

    public static boolean isVideo(int type) {
        return isVideoType(type);
    }

    public static boolean isOutgoingMessage(Cursor cursor) {
        return isOutgoing(typeOf(cursor));
    }

    public static boolean isIncomingMessage(Cursor cursor) {
        return isIncomingType(typeOf(cursor));
    }

    public static boolean isImageMessage(Cursor cursor) {
        return isImageType(typeOf(cursor));
    }

    public static boolean isVideoMessage(Cursor cursor) {
        return isVideoType(typeOf(cursor));
    }

    private static int typeOf(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    }
}
