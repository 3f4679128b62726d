/*
 * Posts one tray notification per received message. It resolves a title from the chat database,
 * packs the conversation details into a MainActivity intent wrapped in a PendingIntent, and hands
 * both to NotificationHelper. The constructor keeps the application context when there is one,
 * rather than the context it was given.
 */
package common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;

import app.chatdb.ChatDbHelper;
import app.modules.core.common.util.NotificationHelper;

/** Notification helper of MessageService, bound to the service's context: the tray entry of a received message. */
public final class MessageNotifier {

    private final Context context;

    public MessageNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Posts the message under the sender's name (a saved contact's display name, else the name before "@"); a tap
     * opens the conversation through MainActivity (its chat tab), as a chat push does.
     */
    public void showMessageNotification(String from, String displayName, String body, int chatType) {
        String title = ChatDbHelper.getInstance(context).getContactDisplayName(displayName);
        if (title == null) {
            // Falls back to the text before the first "@", so user@host gives user. A name without
            // "@" is used whole.
            title = displayName.split("@")[0];
        }
        Intent open = new Intent(context, MainActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", from)
                .putExtra("com.lorberex.sportsfan.footballfan.Nickname", title)
                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType)
                .putExtra("roomtype", chatType == 1 ? "chat" : chatType == 4 ? "group" : "banter")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // from.hashCode() is the request code, so each sender gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras on a repeat message.
        PendingIntent pending = PendingIntent.getActivity(context, from.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification(context, title, body, pending, null);
    }
}
