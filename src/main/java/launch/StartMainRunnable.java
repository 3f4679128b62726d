package launch;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;

import app.feed2.FanUtils;

/**
 * Posted by StartupActivity for an "event" notification: opens MainActivity as a fresh task with the
 * notification's type, AppScreen, Followusername, Followtype and Source_item_id, which MainActivity
 * routes to the matching screen.
 */
public final class StartMainRunnable implements Runnable {
    public final StartupActivity activity;
    public final String type;
    public final String appScreen;
    public final String followUsername;
    public final String followType;
    public final int sourceItemId;

    public StartMainRunnable(StartupActivity activity, String type, String appScreen, String followUsername, String followType, int sourceItemId) {
        this.activity = activity;
        this.type = type;
        this.appScreen = appScreen;
        this.followUsername = followUsername;
        this.followType = followType;
        this.sourceItemId = sourceItemId;
    }

    @Override
    public void run() {
        FanUtils.logDebug("Activity launch:: StartupActivity :startMainActivity event " + appScreen);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("AppScreen", appScreen);
        intent.putExtra("Followusername", followUsername);
        intent.putExtra("Followtype", followType);
        intent.putExtra("Source_item_id", sourceItemId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
