/*
 * Carries one target object and an action index and runs the action that the index selects. Only
 * index 20 does anything: it announces the coins of a new post through a local broadcast, then
 * marks them received. Any other index returns without effect.
 */
package androidx.activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks.InterstitialLoadCallback;

/* Runs one of the app's outlined single-argument actions, selected by the action index. */
public final class StoryCoinsAnnouncer implements Runnable {
    /**
     * Selects the branch in run(); the project posts 20 (InterstitialLoadCallback: the coins of a
     * new post are announced once its interstitial failed to load).
     */
    public final int c;
    /** The bound value; its cast type depends on c. */
    public final Object d;

    public StoryCoinsAnnouncer(Object target, int action) {
        this.c = action;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 20:
                // A target of any other type fails here with ClassCastException, and only when the
                // task runs, not when it is built.
                InterstitialLoadCallback callback = (InterstitialLoadCallback) this.d;
                // The same announcement as after a dismissed interstitial (DeferredUiSteps case 18): the coin
                // count goes to the CoinReceive receivers, then the coins count as received.
                Intent intent = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                intent.putExtra("type", "newFanStory");
                // The coin count is read from the activity when run executes, so it reflects the
                // value at that moment rather than at posting time.
                intent.putExtra("coinsreceived", callback.activity.coin);
                LocalBroadcastManager.getInstance(callback.activity.context).sendBroadcast(intent);
                // Setting the flag after sendBroadcast keeps the coins pending if anything before
                // this line throws.
                callback.activity.isCoinReceived = true;
                return;
            default:
                return;
        }
    }
}
