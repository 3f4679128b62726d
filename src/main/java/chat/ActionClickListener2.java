/*
 * Dispatches one click to one of four actions chosen by kind, with target and position fixed when
 * the listener is built. Kind 0 opens a user screen for a follow suggestion. Kind 1 reports the
 * position to an image selector's listener, and kind 2 forwards the click to an item holder's
 * outer handler. Every other kind toggles a filter entry.
 */
package chat;

import android.content.Intent;
import android.view.View;

import app.chatdb.ChatDbHelper;
import app.velvetia.ActivityHolder;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterChildActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind; // selects which click action runs

    /**
     * target must be the class that kind casts it to, or a ClassCastException appears only at
     * click time. position is never re-read, so a row that moves keeps its old index.
     */
    public ActionClickListener2(Object target, int position, int kind) {
        this.kind     = kind;
        this.target   = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FollowSuggestionAdapter outer = (FollowSuggestionAdapter) target;
                int pos = position;
                if (outer.users.get(pos) != null && outer.users.size() > 0) {
                    // The chat address joins the suggestion's username and a fixed host with "@".
                    // Its contact type is read from the chat database and sent with the address as
                    // an extra.
                    String to = outer.users.get(pos).username + "@" + "ffopenfire.footballfan.mobi";
                    int chatType = ChatDbHelper.getInstance(outer.context).getContactType(to);
                    Intent i = new Intent(outer.context, UserActivity.class);
                    i.putExtra("com.lorberex.sportsfan.footballfan.To", to);
                    i.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType);
                    outer.context.startActivity(i);
                }
                break;
            }

            case 1: {
                ImageSelectorAdapter list = (ImageSelectorAdapter) target;
                int pos = position;
                list.listener.onValueChanged(pos);
                break;
            }

            case 2: {
                ActivityHolder.ItemClickHolder inner = (ActivityHolder.ItemClickHolder) target;
                inner.outer.handleClick(position, inner.itemData);
                break;
            }

            default: {
                ProductFilterChildActivity.FilterAdapter outer = (ProductFilterChildActivity.FilterAdapter) target;
                int pos = position;
                outer.toggleItem(pos);
                break;
            }
        }
    }
}
