/*
 * Handles the result of a token request task. On success it stores the returned token string in
 * default shared preferences under "androidFCM", then asks SmackHelper to push the update. On
 * failure it only logs the task's exception.
 */
package app.xmpp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.feed2.AppLog;

public final class FcmTokenListener implements OnCompleteListener {

    public final SmackHelper xmppManager;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            String newToken = (String) task.getResult();

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(xmppManager.context);

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so any read of "androidFCM" after this line sees the new token.
            settings.edit().putString("androidFCM", newToken).apply();

            xmppManager.updateAndroidFcm();
        } else {
            AppLog.logDebug(new StringBuilder("getInstance failed").append(task.getException()).toString());
        }
    }

    public FcmTokenListener(SmackHelper xmppManager) {
        this.xmppManager = xmppManager;
    }
}
