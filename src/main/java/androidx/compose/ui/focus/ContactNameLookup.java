/*
 * Reads a jid from a named column of the cursor's current row and asks ChatDbHelper for the
 * contact name stored under it.
 */
package androidx.compose.ui.focus;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.chatdb.ChatDbHelper;

/**
 * App helper outlined by R8 into a Compose folder: the stored contact name of the jid held in one
 * column of the current cursor row.
 */
public final class ContactNameLookup {
    private ContactNameLookup() {
    }

    /** Null when the contact has no stored name (callers then show the jid's part before "@"). */
    @SuppressLint("Range")
    public static String getContactName(Cursor cursor, String column, ChatDbHelper chatDbHelper) {
        // The cursor must be positioned on a row; the jid is passed exactly as read, without
        // trimming or splitting.
        return chatDbHelper.getContactDisplayName(cursor.getString(cursor.getColumnIndex(column)));
    }
}
