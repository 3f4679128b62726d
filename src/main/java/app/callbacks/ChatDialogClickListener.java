/*
 * Handles a choice made in a chat message dialog. It shows the progress bar, hides the action
 * layout and makes the selection menu item visible again. It then passes the chosen index, the
 * activity, the message list and the checked flag to ChatActivity.processMessageAction. Any
 * exception thrown on the way is logged instead of leaving onClick.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import app.feed2.ErrorLogger;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatRoomResponseHandler host;
    /**
     * Not read here; it is passed unchanged as the last argument of processMessageAction.
     */
    public final boolean checked;
    public final ArrayList messages;

    public ChatDialogClickListener(ChatRoomResponseHandler host, boolean checked, ArrayList messages) {
        this.host = host;
        this.checked = checked;
        this.messages = messages;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatRoomResponseHandler handler = this.host;
        boolean bCheck = this.checked;
        ArrayList messageList = this.messages;
        try {
            handler.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            handler.activity.actionLayout.setVisibility(View.GONE);
            MenuItem menuItem = handler.activity.selectionMenuItem;
            menuItem.setVisible(true);
            ChatActivity.processMessageAction(which, handler.activity, messageList, bCheck);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }
}
