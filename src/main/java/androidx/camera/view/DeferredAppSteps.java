/*
 * Holds a kind, a target and an argument. When run, kind 21 opens the coin reward screen from the
 * application, copying the reward details out of the received intent, and any other kind throws
 * IllegalStateException.
 */
package androidx.camera.view;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.CoinReceivedActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import app.feed2.AdConfig;

/*
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 21 is
 * FootBallFanApp's "Daily Open" coin reward, posted 3 s after the CoinReceive broadcast. Kind 22
 * (JoinMultiUserService's room request) belongs to the chat work and is not written yet.
 */
public final class DeferredAppSteps implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public DeferredAppSteps(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 21: {
                FootBallFanApp app = (FootBallFanApp) this.b;
                // The intent is read only when the task runs, so its extras are taken as they
                // stand at that moment.
                Intent intentData = (Intent) this.c;
                // Like the other coin types, the screen is not opened over a restricted app.
                if (!AdConfig.isAppInBackground(app)) {
                    Intent coinIntent = new Intent(app, CoinReceivedActivity.class);
                    // The application is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    coinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type and message are copied as they are and are null when the broadcast
                    // carried none; a missing coin count becomes 0.
                    coinIntent.putExtra("type", intentData.getStringExtra("type"));
                    coinIntent.putExtra("message", intentData.getStringExtra("message"));
                    coinIntent.putExtra("coinsreceived", intentData.getIntExtra("coinsreceived", 0));
                    app.startActivity(coinIntent);
                }
                return;
            }
            default:
                throw new IllegalStateException("DeferredAppSteps: no case " + this.a);
        }
    }
}
