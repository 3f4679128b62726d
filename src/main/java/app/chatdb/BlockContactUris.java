/*
 * Holds a single constant URI that code passes to a ContentResolver to query or change blocked
 * contacts; the private constructor prevents instances.
 */
package app.chatdb;

import android.net.Uri;

/**
 * Content URI of the blockcontact table, served by DatabaseContentProvider under the authority
 * com.lorberex.sportsfan.footballfan.provider (the one declared in the manifest).
 */
public final class BlockContactUris {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.lorberex.sportsfan.footballfan.provider/blockcontact");

    private BlockContactUris() {
    }
}
