/*
 * Routes a view click to one action, picked by the integer code fixed at construction, casting
 * owner and data to the types that case expects. Codes 0, 3, 4, 5, 6 and 15 are handled; any other
 * code throws IllegalStateException on the first click. The cases start screens, report adapter
 * events or, for 15, read checked chat rows from a content provider and ask for confirmation in a
 * dialog.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import chat.GalleryAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callbacks.DialogClickListener2;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;

import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;

import app.lineup.ContactListFragment;
import app.lineup.MatchInfoFragment;
import app.lineup.TeamSubscribeListener;
import model.ContactItem;

public final class ClickRouter implements View.OnClickListener {
    public final Object data;
    public final int action;

    public ClickRouter(int action, Object owner, Object data) {
        this.action = action;
        this.data = data;
        this.owner = owner;
    }

    /** The form without data that ContactListFragment (kind 15) and the PlayWire ad rows (kind 22) use. */
    public ClickRouter(Object owner, int action) {
        // Leaves data null, so this form only suits cases that read owner alone.
        this(action, owner, null);
    }

    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                NavController navController = (NavController) this.owner;
                AppBarConfiguration appBarConfiguration = (AppBarConfiguration) this.data;

                NavigationUI.navigateUp(navController, appBarConfiguration);
                return;

            case 3:
                GalleryAdapter loadMoreAdapter = (GalleryAdapter) this.owner;
                RecyclerView.ViewHolder holder = (GalleryAdapter.GalleryHolder) this.data;

                // getClass() only makes the click fail fast with NullPointerException when the
                // adapter is null.
                loadMoreAdapter.getClass();
                // Only the last item reacts: with five items, a click at position 4 sends event 1,
                // and clicks at positions 0 to 3 do nothing.
                if (holder.getAdapterPosition() == loadMoreAdapter.items.size() - 1) {
                    loadMoreAdapter.clickListener.onChanged(1, holder.getAdapterPosition());
                }

                return;

            case 4:

                FanUpdateViewHolder2 fanUpdateViewHolder2 = (FanUpdateViewHolder2) this.owner;
                Activity activity = (Activity) this.data;

                int i2 = FanUpdateViewHolder2.DEFAULT_INDEX;

                fanUpdateViewHolder2.getClass();
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // The slider receives the holder's image URL collection and a start position fixed
                // at 2, whichever view was clicked.
                intent.putExtra("imageList", fanUpdateViewHolder2.imageUrls);
                intent.putExtra("pos", 2);
                activity.startActivity(intent);

                return;

            case 5:

                PostFanUpdateViewHolder postFanUpdateViewHolder = (PostFanUpdateViewHolder) this.owner;
                Activity activity2 = (Activity) this.data;

                int i3 = PostFanUpdateViewHolder.DEFAULT_VALUE;

                postFanUpdateViewHolder.getClass();
                Intent intent2 = new Intent(activity2, MultipleImageSliderActivity.class);
                // Same launch as case 4, using the image URLs of the posting holder.
                intent2.putExtra("imageList", postFanUpdateViewHolder.imageUrls);
                intent2.putExtra("pos", 2);
                activity2.startActivity(intent2);

                return;

            case 6:

                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) this.owner;
                JSONObject jSONObject = (JSONObject) this.data;

                int i5 = MatchInfoFragment.DEFAULT_VALUE;

                matchInfoFragment.getClass();
                Intent intent4 = new Intent(matchInfoFragment.activity, TeamDetailActivity.class);
                // optInt yields 0 and optString an empty string for an absent key, so the activity
                // still starts when the JSON is partial.
                intent4.putExtra("teamid", jSONObject.optInt("team_id"));
                intent4.putExtra("seasonid", jSONObject.optInt("season_id"));
                intent4.putExtra("teamname", jSONObject.optString("name"));
                matchInfoFragment.activity.startActivity(intent4);

                return;

            case 15:

                ContactListFragment contactListFragment = (ContactListFragment) this.owner;
                // Collects groups only; checked rows of any other chat type are skipped.
                ArrayList groups = new ArrayList();
                // The exit button of the chat list's selection: each checked group (chattype 4) is
                // left, or destroyed when the user owns it, once the dialog is confirmed.
                for (long id : contactListFragment.contactListView.getCheckedItemIds()) {
                    // try-with-resources closes each cursor after its row is read, even when a
                    // column lookup throws.
                    try (Cursor query = contactListFragment.requireActivity().getContentResolver().query(ChatContract.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(id)}, null)) {
                        // moveToNext() is false when no row has that _id, so ids without a row are
                        // skipped.
                        if (query.moveToNext() && query.getInt(query.getColumnIndex("chattype")) == 4) {
                            ContactItem group = new ContactItem();
                            group.jid = query.getString(query.getColumnIndex("name"));
                            // isOwner is true only when isAdmin returns exactly 1; any other value
                            // counts as a plain member.
                            group.isOwner = ChatDbHelper.getInstance(contactListFragment.getActivity()).isAdmin(group.jid) == 1;
                            groups.add(group);
                        }
                    }
                }
                // When none of the checked rows is a group, no dialog appears and nothing is left,
                // yet the selection mode below still finishes.
                if (groups.size() > 0) {
                    new AlertDialog.Builder(contactListFragment.requireActivity()).setTitle(R.string.subs_msg).setPositiveButton(R.string.ok, new TeamSubscribeListener(contactListFragment, groups)).setNegativeButton(R.string.cancel, new DialogClickListener2(13)).show();
                }
                // The checked rows are in the dialog's list now: the selection ends.
                ContactListFragment.actionMode.finish();

                return;

            default:
                // Unknown codes throw here rather than falling to a default action as in
                // ActionClickListener, so a wrong code shows up on the first click.
                throw new IllegalStateException("ClickRouter: no case " + this.action);
        }
    }
}
