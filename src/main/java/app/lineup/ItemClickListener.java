/*
 * Turns a row tap into an asynchronous query for that one conversation row, handing the cursor to
 * a handler owned by the list fragment that target is.
 */
package app.lineup;

import android.view.View;
import android.widget.AdapterView;

import app.chatdb.ChatContract;

/**
 * Row taps of the two chat lists (kind 0: BanterRoomFragment, kind 1: ContactListFragment). The
 * tapped conversation is looked up by its row id off the main thread and the list's query handler
 * opens ChatActivity for it. The lists' header rows have no id (-1) and are ignored.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any negative id returns here, so no query runs for such rows.
        if (id < 0) {
            return;
        }
        String[] projection = {"_id", "name", "nickname", "chattype"};
        String[] args = {String.valueOf(id)};
        // Any kind other than 0 goes to ContactListFragment; target must be of the class its kind
        // names, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                BanterRoomFragment fragment = (BanterRoomFragment) target;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached; token 0 and a null cookie carry nothing, since the row id travels in
                // the selection.
                new BanterRoomFragment.ConversationQueryHandler(fragment.requireActivity())
                        .startQuery(0, null, ChatContract.CONTENT_URI, projection, "_id = ?", args, null);
                break;
            }
            default: {
                ContactListFragment fragment = (ContactListFragment) target;
                new ContactListFragment.ChatOpenHandler(fragment.requireActivity())
                        .startQuery(0, null, ChatContract.CONTENT_URI, projection, "_id = ?", args, null);
                break;
            }
        }
    }
}
