/*
 * List adapter backed by a cursor, using the platform's single-text row layout; rows are recycled,
 * so bindView rewrites the whole text every time.
 */
package app.common.core.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/** The trivia room's chat: one row per message of the cursor, its sender's nickname (if any) and text. */
public class MessagesAdapter extends CursorAdapter {

    public MessagesAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks either column, so the query must
        // include both message and banternickname.
        String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
        // With nickname fan1 and message hi, the row reads "fan1: hi"; a null or empty nickname
        // shows "hi" alone.
        String nickname = cursor.getString(cursor.getColumnIndexOrThrow("banternickname"));
        ((TextView) view).setText(nickname == null || nickname.isEmpty() ? message : nickname + ": " + message);
    }
}
