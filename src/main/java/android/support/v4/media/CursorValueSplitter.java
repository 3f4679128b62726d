/*
 * Reads one column of the cursor's current row as a string and splits it with String.split, so
 * that method's regex rules apply.
 */
package android.support.v4.media;

import android.annotation.SuppressLint;
import android.database.Cursor;

/**
 * App helper outlined by R8 into a support-library folder: splits the text of one column of the
 * current cursor row around a regex, e.g. a jid "fan@host" split on "@" gives {"fan", "host"}.
 */
public final class CursorValueSplitter {
    private CursorValueSplitter() {
    }

    @SuppressLint("Range")
    public static String[] splitValue(Cursor cursor, String column, String regex) {
        // split drops trailing empty strings, so "a@b@" split on "@" gives {"a", "b"}. A null cell
        // value throws NullPointerException here.
        return cursor.getString(cursor.getColumnIndex(column)).split(regex);
    }
}
