/*
 * Static URI constant for room members, built once when the class loads; the private constructor
 * forbids instances.
 */
package app.chatdb;

import android.net.Uri;

/**
 * Content URI of the roomuser table, served by DatabaseContentProvider under the authority
 * com.lorberex.sportsfan.footballfan.provider (the one declared in the manifest).
 */
public final class RoomUserUris {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.lorberex.sportsfan.footballfan.provider/roomuser");

    private RoomUserUris() {
    }
}
