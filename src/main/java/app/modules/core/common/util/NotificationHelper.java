/*
 * Builds and posts one high-priority tray notification with the default sound, an expandable body
 * and the given tap intent. It keeps no state and works from any Context.
 */
package app.modules.core.common.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.lorberex.sportsfan.footballfan.R;

/**
 * Posts the tray notification of a push. The channel is the push's own "channel_id" when it names
 * one, otherwise the app's channel that StartupActivity creates.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static void showNotification(Context context, String title, String message, PendingIntent pendingIntent, String channelId) {
        // A null or empty channel id falls back to the app's default channel string, so a push
        // without channel_id is still posted.
        String channel = channelId == null || channelId.isEmpty() ? context.getString(R.string.default_notification_channel_id) : channelId;
        // BigTextStyle shows the whole message when the entry is expanded; auto-cancel removes the
        // entry once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // The id is the low 32 bits of the current time in milliseconds, so posts made in
        // different milliseconds get different ids and don't replace one another.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // each push is its own entry in the tray
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
