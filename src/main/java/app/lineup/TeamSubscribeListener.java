package app.lineup;

import android.content.DialogInterface;
import android.util.Log;
import android.view.ActionMode;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog button handler. For each selected contact it destroys the room if the user owns it,
 * otherwise it leaves the room; either way the room's chat goes from the list.
 */
public final class TeamSubscribeListener implements DialogInterface.OnClickListener {
    public final ContactListFragment fragment;
    public final List items;

    public TeamSubscribeListener(ContactListFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.fragment;
        List items = this.items;
        ActionMode actionMode = ContactListFragment.actionMode;
        fragment.getClass();
        try {
            for (int i = 0; i < items.size(); i++) {
                if (((model.ContactItem) items.get(i)).isOwner) {
                    // The last argument is true only when the chat database reports availability 2
                    // for that jid.
                    app.xmpp.SmackHelper.getInstance(fragment.getActivity()).destroyRoom(((model.ContactItem) items.get(i)).jid,
                            false, app.chatdb.ChatDbHelper.getInstance(fragment.getActivity()).getChatAvailable(((model.ContactItem) items.get(i)).jid) == 2);
                } else {
                    app.xmpp.SmackHelper.getInstance(fragment.getActivity()).leaveRoom(((model.ContactItem) items.get(i)).jid,
                            false, app.chatdb.ChatDbHelper.getInstance(fragment.getActivity()).getChatAvailable(((model.ContactItem) items.get(i)).jid) == 2);
                }
                // the group left or destroyed goes from the chat list
                fragment.requireContext().getContentResolver().delete(app.chatdb.ChatContract.CONTENT_URI, "name=?",
                        new String[]{((model.ContactItem) items.get(i)).jid});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Exception e" + ex);
        }
    }
}
