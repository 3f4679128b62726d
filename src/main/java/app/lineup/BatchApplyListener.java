/*
 * Handles the dialog button that removes a batch of chat rooms. For each contact item it destroys
 * the room if the user owns it and leaves it otherwise, using the shared SmackHelper instance and
 * passing whether the stored contact type for that room is 2. Only after every room call has
 * returned does it apply the prepared content-provider operations as one batch. An exception at
 * any point skips the remaining rooms and the batch, and is only printed.
 */
package app.lineup;

import android.content.DialogInterface;
import android.view.ActionMode;

import java.util.ArrayList;
import java.util.List;

import app.xmpp.SmackHelper;
import app.chatdb.ChatDbHelper;
import model.ContactItem;

public final class BatchApplyListener implements DialogInterface.OnClickListener {

    public final ContactListFragment fragment;
    public final List items;
    public final ArrayList operations;

    public BatchApplyListener(ContactListFragment abstractcontactlistfragment, ArrayList list, ArrayList operationsList) {
        fragment = abstractcontactlistfragment;
        items = list;
        operations = operationsList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContactListFragment fragment = this.fragment;
        List items = this.items;
        ArrayList operations = this.operations;
        ActionMode actionMode = ContactListFragment.actionMode;
        try {
            // Ownership is checked per item, so one call can mix destroy and leave calls; the
            // contact type is looked up again in ChatDbHelper for each room.
            for (int i1 = 0; i1 < items.size(); i1++) {
                if (((ContactItem) items.get(i1)).isOwner) {
                    SmackHelper.getInstance(fragment.getActivity()).destroyRoom(((ContactItem) items.get(i1)).roomId, true, ChatDbHelper.getInstance(fragment.getActivity()).getContactType(((ContactItem) items.get(i1)).roomId) == 2);
                } else {
                    SmackHelper.getInstance(fragment.getActivity()).leaveRoom(((ContactItem) items.get(i1)).roomId, true, ChatDbHelper.getInstance(fragment.getActivity()).getContactType(((ContactItem) items.get(i1)).roomId) == 2);
                }
            }
            // The batch runs only if no room call threw, so the database rows are not changed when
            // a room operation fails partway.
            fragment.requireActivity().getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
