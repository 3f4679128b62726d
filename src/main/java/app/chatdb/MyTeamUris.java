/*
 * Holds the myteam table's URI as a static constant; the private constructor keeps the class a
 * pure constants holder.
 */
package app.chatdb;

import android.net.Uri;

/**
 * Content URI of the myteam table, served by DatabaseContentProvider under the authority
 * com.lorberex.sportsfan.footballfan.provider (the one declared in the manifest).
 */
public final class MyTeamUris {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.lorberex.sportsfan.footballfan.provider/myteam");

    private MyTeamUris() {
    }
}
