/*
 * Answers a dialog button with one of two moderation actions, chosen by the int kind fixed at
 * construction. Kind 3 works with any of four row holders. It takes the activity, the shared list
 * of fan updates and the adapter out of that holder, records the block locally, sends it to the
 * backend, then removes the poster's rows from that list and refreshes the adapter. Kind 1 lets a
 * member back into a chat room and reloads the member list. Any other kind throws.
 */
package androidx.media3.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.dalbevia.FanUpdateDetailViewHolder;
import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;
import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;

/*
 * R8-merged dialog button listener (the app's own code in a media3 folder): the int kind selects the
 * case. Kind 3 is the "Block" confirmation of a fan update row: b is the row's holder, c the
 * poster's username. Kind 1 is the "Unblock" answer of BanterOptionClickListener: the member is
 * let back into the room and the member list reloads.
 */
public final class BlockDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only onClick reads these fields. a picks the case, and b and c are cast there to the types
     * that case expects, so a mismatched pairing fails with ClassCastException at tap time, not at
     * construction.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public BlockDialogListener(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.a) {
            case 3: {
                Object holder = this.b;
                String username = (String) this.c;
                // The holder types are tested in order, and anything that is none of the first
                // three is cast to PostTimelineViewHolder, so an unexpected holder type throws
                // ClassCastException instead of being skipped.
                if (holder instanceof FanUpdateDetailViewHolder) {
                    FanUpdateDetailViewHolder row = (FanUpdateDetailViewHolder) holder;
                    blockPoster(row.activity, row.fanUpdates, row.adapter, username);
                } else if (holder instanceof FanUpdateViewHolder2) {
                    FanUpdateViewHolder2 row = (FanUpdateViewHolder2) holder;
                    blockPoster(row.activity, row.fanUpdates, row.adapter, username);
                } else if (holder instanceof PostFanUpdateViewHolder) {
                    PostFanUpdateViewHolder row = (PostFanUpdateViewHolder) holder;
                    // The fanUpdateCallback here and the feedListener below fill the adapter slot,
                    // so both are RecyclerView.Adapter instances, as this call requires in order
                    // to compile.
                    blockPoster(row.activity, row.fanUpdates, row.fanUpdateCallback, username);
                } else {
                    PostTimelineViewHolder row = (PostTimelineViewHolder) holder;
                    blockPoster(row.activity, row.fanUpdates, row.feedListener, username);
                }
                return;
            }
            case 1: {
                BanterDetailActivity activity = (BanterDetailActivity) this.b;
                String targetUser = (String) this.c;
                try {
                    // Like the Block answer (DialogButtonDispatcher kind 1): the list reloads only
                    // when the room call returns without throwing.
                    SmackHelper.getInstance(activity.host).unblockUserInRoom(activity.chatType, activity.roomId, targetUser);
                    activity.loadUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                throw new IllegalStateException("BlockDialogListener: no case " + this.a);
        }
    }

    /**
     * The signed-in user blocks the poster's stories: the backend's "userblock" (type "stories", as
     * the user screen sends it), and the poster's rows leave the list on screen at once.
     */
    private static void blockPoster(Activity activity, ArrayList<FanUpdate> rows, RecyclerView.Adapter<?> adapter, String username) {
        // The signed-in username is read once and used for both the local record and the request;
        // the timestamp is taken before either, and unblockedtime is sent as 0.
        String me = PrefUtils.getUsername(activity);
        long now = System.currentTimeMillis();
        // The local block is written before the JSON is built, so it stays even if building the
        // request throws, and no backend outcome ever rolls it back.
        FanUtils.blockUser(me, username);
        try {
            JSONObject param = new JSONObject();
            param.put("blockedusername", username);
            param.put("username", me);
            param.put("type", "stories");
            param.put("blockedtime", now);
            param.put("unblockedtime", 0);
            // The request object is not kept, and its callbacks only log. If the backend rejects
            // the block, the screen has still been pruned.
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    FanUtils.logDebug(":::userblock:" + response.optBoolean("success"));
                }

                @Override
                public void onError(Throwable t) {
                    FanUtils.logDebug(":::userblock:" + t);
                }
            }, "userblock", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removal goes through the iterator because removing from an ArrayList inside a for-each
        // loop would throw ConcurrentModificationException. Matching ignores case, so blocking
        // "Fan1" also removes rows posted by "fan1"; null rows and rows with a null username are
        // kept.
        if (rows != null) {
            for (Iterator<FanUpdate> it = rows.iterator(); it.hasNext(); ) {
                FanUpdate row = it.next();
                if (row != null && row.username != null && row.username.equalsIgnoreCase(username)) {
                    it.remove();
                }
            }
        }
        // A full data-set change is signalled because any number of rows at scattered positions
        // may have gone.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
