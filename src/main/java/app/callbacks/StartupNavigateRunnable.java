/*
 * Finishes startup by clearing the StartupActivity's intent extras, starting services when the app
 * is in the foreground, and launching MainActivity. The routing values captured at construction go
 * to MainActivity as extras. The connect service runs only for logged-in users, while the
 * maintenance service runs on any foreground start.
 */
package app.callbacks;

import android.content.Intent;

import app.feed2.AdConfig;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

public final class StartupNavigateRunnable implements Runnable {
    public final StartupActivity activity;
    public final String type;
    public final String screen;
    public final String followUsername;
    public final String followType;
    /**
     * Passed on unchanged as the Source_item_id extra.
     */
    public final int sourceItemId;

    public StartupNavigateRunnable(StartupActivity activity, String type, String screen, String followUsername, String followType, int sourceItemId) {
        this.activity = activity;
        this.type = type;
        this.screen = screen;
        this.followUsername = followUsername;
        this.followType = followType;
        this.sourceItemId = sourceItemId;
    }

    @Override
    public void run() {
        activity.clearIntentExtras();

        // Services start only while the app is not in the background; navigation below happens
        // either way.
        if (!AdConfig.isAppInBackground(activity.activity)) {

            if (PrefUtils.isLoggedIn(activity.activity)) {
                // Uses the CONNECT action so MessageService can tell this start request apart from
                // others.
                activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null,
                        activity.activity, MessageService.class));
            }
            activity.startService(new Intent(activity.activity, UpdateMaintenance.class));
        }

        Intent innerIntent = new Intent(activity.activity, MainActivity.class);
        innerIntent.putExtra("type", type);
        innerIntent.putExtra("AppScreen", screen);
        // The same screen value is sent under both AppScreen and roomtype.
        innerIntent.putExtra("roomtype", screen);
        innerIntent.putExtra("Followusername", followUsername);
        innerIntent.putExtra("Followtype", followType);
        innerIntent.putExtra("Source_item_id", sourceItemId);
        // Combining NEW_TASK with CLEAR_TASK empties the existing task, so Back from MainActivity
        // does not return to the startup screen.
        innerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(innerIntent);

    }
}
