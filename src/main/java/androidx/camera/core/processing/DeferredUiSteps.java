package androidx.camera.core.processing;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.BannerAdListener;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.callbacks.StoryCoinsNotifier;

/* Runs one of several single-argument actions, selected by the action index. */
public final class DeferredUiSteps implements Runnable {
    /**
     * Selects the branch in run(); other values fall through to the default branch, so a new
     * action needs its own case number. The project posts 18, 20 and 22. Cases 0-16 (R8-merged
     * lambdas of camera, media3, material, AppLovin, InMobi, IronSource, Stripe and ad-view
     * internals) and 17, 19, 21 (written for other versions of the main, post and line-up screens),
     * which no project code selects, are left out: see README.
     */
    public final int c;
    /**
     * The single bound value; its cast type depends on c, and a wrong pairing fails with
     * ClassCastException only when run() executes.
     */
    public final Object d;

    /**
     * The target comes first and the action index second here, the reverse of the order m takes
     * its arguments in.
     */
    public DeferredUiSteps(Object target, int action) {
        this.c = action;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 18:
                StoryCoinsNotifier storyCoinsNotifier = (StoryCoinsNotifier) this.d;
                // Receivers registered on LocalBroadcastManager for this action string get the
                // coin details; the extra keys must match what they read.
                Intent intent = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                intent.putExtra("type", "newFanStory");
                // This version of the post screen keeps the coin count only (no reserved-coin flag
                // or post message), so the receivers read their defaults for those.
                intent.putExtra("coinsreceived", storyCoinsNotifier.owner.activity.coin);
                LocalBroadcastManager.getInstance(storyCoinsNotifier.owner.activity.context).sendBroadcast(intent);
                // Marked received only after the broadcast is sent, so the coins stay pending
                // while sending is still due.
                storyCoinsNotifier.owner.activity.isCoinReceived = true;
                return;
            case 20:
                StartupActivity startupActivity = (StartupActivity) this.d;
                FanUtils.logDebug("Activity launch:: StartupActivity :startMainActivity");
                // The connection and maintenance services start only in the foreground;
                // the main activity starts in both cases.
                if (!AdConfig.isAppInBackground(startupActivity.activity)) {
                    if (PrefUtils.isLoggedIn(startupActivity.activity)) {
                        startupActivity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, startupActivity.activity, MessageService.class));
                    }
                    startupActivity.startService(new Intent(startupActivity.activity, UpdateMaintenance.class));
                }
                Intent intent2 = new Intent(startupActivity.activity, MainActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 |
                // 0x8000000), so the main activity starts a fresh task with nothing below it.
                intent2.setFlags(268468224);
                startupActivity.startActivity(intent2);
                return;
            default:
                // The bound feed entry serves as an out slot; the new ad view is written to it
                // only after loadAd is called.
                FanUpdate adViewHolder = (FanUpdate) this.d;
                AdManagerAdView adManagerAdView = new AdManagerAdView(AdHelperService.context);
                adManagerAdView.setAdUnitId("/NETWORK_CODE/banner_ad_feed");
                AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                adManagerAdView.setAdSize(adSize);
                adManagerAdView.setAdListener(new BannerAdListener());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adManagerAdView.loadAd(adRequest);
                FanUtils.logDebug("AdHelperService::GoogleAdManagerBannerFeed::initAndLoadGoogleAdManagerBannerT1::adSize:" + String.valueOf(adSize) + "::AdManagerBannerT2::/NETWORK_CODE/banner_adAdManagerBannerT1::/NETWORK_CODE/banner_ad_feedadManagerAdView::" + adViewHolder.toString() + "::adView::" + adManagerAdView.toString() + "::adRequest::" + adRequest.toString());
                adViewHolder.adManagerView = adManagerAdView;
                return;
        }
    }
}
