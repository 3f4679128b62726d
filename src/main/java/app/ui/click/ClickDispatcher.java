/*
 * One View.OnClickListener that serves several screens: kind selects a branch, and that branch
 * casts target to the type it expects, so a mismatched kind and target fail with a
 * ClassCastException on click. Kind 18 opens the home team from the match stats, 10 gates Submit
 * on the terms switch, and 17 collects checked chats for a confirmed delete; any other kind throws
 * IllegalStateException.
 */
package app.ui.click;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

import java.util.ArrayList;

import app.callbacks.DialogCancelListener;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.lineup.BatchApplyListener;
import app.lineup.ContactListFragment;
import app.lineup.FixtureDetailFragment2;
import model.ContactItem;

/**
 * R8-merged click listener (one class for several screens): the int kind selects the case and
 * fixes the runtime type of target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 18: {
                // The home logo of the match stats opens the local team.
                FixtureDetailFragment2 fragment = (FixtureDetailFragment2) this.target;
                // The match is read from a static field on FixtureDetailActivity; while it is null
                // the tap does nothing.
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.localTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                // The team name passed on is the text currently shown in the home-name view, not a
                // field of the fixture.
                intent.putExtra("teamname", fragment.homeTeamNameText.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            case 10: {
                // WalletProfileUpdateActivity's terms switch: Submit (disabled at half opacity
                // until then) works only while the terms are accepted.
                WalletProfileUpdateActivity activity = (WalletProfileUpdateActivity) this.target;
                // Both the enabled state and the opacity follow the switch on every tap, so
                // toggling it twice restores the original state.
                boolean accepted = activity.termsSwitch.isChecked();
                activity.submitButton.setEnabled(accepted);
                activity.submitButton.setAlpha(accepted ? 1f : .5f);
                return;
            }
            case 17: {
                // The delete button of the chat list's selection: once the dialog is confirmed the
                // checked chats (conversation rows and their messages) are deleted, after the
                // groups among them (chattype 4) are left, or destroyed when the user owns them.
                ContactListFragment fragment = (ContactListFragment) this.target;
                ArrayList rooms = new ArrayList();
                ArrayList operations = new ArrayList();
                // getCheckedItemIds needs an adapter with stable ids; each checked id is looked up
                // in the chat table individually.
                for (long id : fragment.contactListView.getCheckedItemIds()) {
                    // try-with-resources closes each cursor, and an id with no matching row adds
                    // nothing.
                    try (Cursor query = fragment.requireActivity().getContentResolver().query(ChatContract.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(id)}, null)) {
                        if (query.moveToNext()) {
                            String name = query.getString(query.getColumnIndex("name"));
                            // Each chat yields two delete operations: its conversation row by id,
                            // and the contact rows whose jid equals the chat's name.
                            operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI).withSelection("_id=?", new String[]{String.valueOf(id)}).build());
                            operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI).withSelection("jid=?", new String[]{name}).build());
                            if (query.getInt(query.getColumnIndex("chattype")) == 4) {
                                ContactItem room = new ContactItem();
                                room.roomId = name;
                                // isAdmin returning 1 marks the user as the room's owner; any
                                // other value means a plain member.
                                room.isOwner = ChatDbHelper.getInstance(fragment.getActivity()).isAdmin(name) == 1;
                                rooms.add(room);
                            }
                        }
                    }
                }
                // Nothing is deleted here: BatchApplyListener receives the rooms and operations
                // and acts only when OK is pressed, while Cancel goes to DialogCancelListener kind
                // 12.
                new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.delete_chats_msg).setPositiveButton(R.string.ok, new BatchApplyListener(fragment, rooms, operations)).setNegativeButton(R.string.cancel, new DialogCancelListener(12)).show();
                // The checked rows are in the dialog's lists now: the selection ends.
                ContactListFragment.actionMode.finish();
                return;
            }
            default:
                throw new IllegalStateException("ClickDispatcher: no case " + this.kind);
        }
    }
}
