/*
 * Routes a click to one of four adapter targets, chosen by the type code given at construction,
 * and passes along the stored position. Type 0 reports the position to a SelectableImageAdapter
 * callback, type 1 opens a profile or a chat for a news comment's author, type 2 applies a sort
 * option, and any other value notifies an AllSearchNftsAdapter listener. The target's runtime
 * class must match the type, or the cast in onClick throws ClassCastException.
 */
package chat;

import android.content.Intent;
import android.view.View;

import app.feed.AllSearchNftsAdapter;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

public final class ActionClickListener4 implements View.OnClickListener {

    /**
     * Selects the onClick branch; any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int type;
    /**
     * Object the click is forwarded to; it is cast to the class that the type implies.
     */
    public final Object target;
    public final int position;


    public ActionClickListener4(Object obj, int pos, int type) {
        this.type = type;
        target = obj;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SelectableImageAdapter act = (SelectableImageAdapter) target;
                int pos = position;
                act.callback.onValueChanged(pos);
                break;
            }
            case 1: {
                NewsCommentAdapter act = (NewsCommentAdapter) target;
                int pos = position;



                // A comment by the logged-in user opens that user's own profile, and any other
                // author's comment opens a chat; the username match ignores case, and signed-out
                // users go to FanUtils.openMobileActivity instead.
                if (PrefUtils.isLoggedIn(act.activity)) {
                    if (act.comments.get(pos).optString("username").equalsIgnoreCase(PrefUtils.getUsername(act.activity))) {
                        Intent in = new Intent(act.activity, NewProfileActivity.class);
                        act.activity.startActivity(in);
                    } else {
                        // The split keeps only the text before the slash, so the recipient becomes
                        // the username followed by "@xmpp.example".
                        String sndr = act.comments.get(pos).optString("username") + "@xmpp.example/Smack".split("/")[0];
                        Intent in = new Intent(act.activity, UserActivity.class);
                        in.putExtra("com.lorberex.sportsfan.footballfan.To", sndr);
                        in.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                        act.activity.startActivity(in);
                    }
                } else {
                    FanUtils.openMobileActivity(act.activity);
                }

                break;
            }
            case 2: {
                MerchandiseFragment.SortOptionAdapter act = (MerchandiseFragment.SortOptionAdapter) target;
                int pos = position;
                act.onSortSelected(pos);
                break;
            }
            default: {
                AllSearchNftsAdapter act = (AllSearchNftsAdapter) target;
                int pos = position;
                act.listener.onChanged(2, pos);
                break;
            }
        }
    }

}
