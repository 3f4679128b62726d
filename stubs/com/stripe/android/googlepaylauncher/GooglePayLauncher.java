package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for Stripe's com.stripe.android.googlepaylauncher.GooglePayLauncher, which needs Google
 * Pay (play-services-wallet, served by no registry) and is absent from Stripe 16.10.2. Google Pay is
 * never ready here: the ready callback always hears false. Only members the app calls.
 */
public class GooglePayLauncher {

    public interface ReadyCallback {
        void onReady(boolean isReady);
    }

    public GooglePayLauncher(Activity activity, ReadyCallback readyCallback) {
        new Handler(Looper.getMainLooper()).post(() -> readyCallback.onReady(false));
    }
}
