package androidx.camera.core.processing;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import listeners.BannerAdListener;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.StartupActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.Date;
import java.util.Iterator;

import adview.RequestHistory;
import adview.RequestHistory.HistoryCleaner;
import adview.RequestHistory.TimestampedEntry;
import adview.BannerViewHolder;

import stories.StoryCoinsNotifier;


import lineup.LineupFragment;

/* Runs one of several single-argument actions, selected by the action index. */
public final class h_2 implements Runnable {
    /**
     * Selects the branch in run(); other values fall through to the default branch, so a new
     * action needs its own case number. Cases 0-4 and 7-16 (R8-merged lambdas of camera, media3,
     * material, AppLovin, InMobi, IronSource and Stripe internals, which no project code selects)
     * are left out: see README.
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
    public h_2(Object target, int action) {
        this.c = action;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 5:
                ((BannerViewHolder) this.d).bannerView.setVisibility(8);
                return;
            case 6:
                // Drops the leading history entries that are older than eight minutes
                RequestHistory requestHistory = ((HistoryCleaner) this.d).outer;
                synchronized (requestHistory) {
                    // Age is measured against wall-clock time, so a clock change can make entries
                    // look newer or older than they are.
                    long time = new Date().getTime();
                    Iterator<TimestampedEntry> it = requestHistory.entries.iterator();
                    // Counts how many entries from the front are older than 480000 ms, which is
                    // eight minutes (8 × 60 × 1000).
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            // Stops at the first entry that is eight minutes old or newer, so an
                            // old entry behind a newer one is kept; this relies on entries being
                            // in time order.
                            if (time - it.next().timestamp <= 480000L) {
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    // Removal happens after iteration ends so the iterator is not invalidated;
                    // each remove(0) shifts the rest down, so index 0 is always the next old
                    // entry.
                    for (int i2 = 0; i2 < i; i2++) {
                        requestHistory.entries.remove(0);
                    }
                    // Leaves the switch the same way a return would, since nothing follows it.
                    break;
                }
            case 17:
                MainActivity mainActivity = (MainActivity) this.d;
                int currentTab = MainActivity.tabIndex;
                // In the background the toggle never switches, and the icon stays as it is.
                if (AdConfig.isAppInBackground(mainActivity.getApplicationContext())) {
                    return;
                }
                // Visibility 0 is View.VISIBLE: when the primary view shows, swap to the secondary
                // view and change the icon; otherwise swap back without touching the icon.
                if (mainActivity.binding.toggleLayout.primaryView.getVisibility() == 0) {
                    MainActivity.slideOut(mainActivity.binding.toggleLayout.primaryView);
                    MainActivity.slideIn(mainActivity.binding.toggleLayout.secondaryView);
                    mainActivity.binding.toggleLayout.toggleIcon.setImageResource(R.drawable.ic_feed_24);
                    return;
                }
                MainActivity.slideOut(mainActivity.binding.toggleLayout.secondaryView);
                MainActivity.slideIn(mainActivity.binding.toggleLayout.primaryView);
                return;
            case 18:
                StoryCoinsNotifier storyCoinsNotifier = (StoryCoinsNotifier) this.d;
                // Receivers registered on LocalBroadcastManager for this action string get the
                // coin details; the extra keys must match what they read.
                Intent intent = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                intent.putExtra("type", "newFanStory");
                intent.putExtra("coinsreceived", storyCoinsNotifier.callback.storyState.coinsReceived);
                intent.putExtra("isfncreserved", storyCoinsNotifier.callback.storyState.fanReserved);
                intent.putExtra("postmessage", storyCoinsNotifier.callback.storyState.postMessage);
                LocalBroadcastManager.getInstance(storyCoinsNotifier.callback.storyState.context).sendBroadcast(intent);
                // Cleared only after the broadcast is sent, so the pending flag stays set while
                // sending is still due.
                storyCoinsNotifier.callback.storyState.broadcastPending = false;
                return;
            case 19:
                ((NewFanUpdateActivity.StatusCallback) this.d).outer.binding.statusText.setText(R.string.loading);
                return;
            case 20:
                StartupActivity startupActivity = (StartupActivity) this.d;
                int defaultId = StartupActivity.DEFAULT_ID;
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
            case 21:
                ((LineupFragment.Loader.DisplayTask) this.d).parent.outer.statusView.setVisibility(0);
                return;
            default:
                // A one-element array serves as an out slot; the new ad view is written to index 0
                // only after loadAd is called.
                AdManagerAdView[] adViewHolder = (AdManagerAdView[]) this.d;
                ViewGroup container = AdHelperService.container;
                AdManagerAdView adManagerAdView = new AdManagerAdView(AdHelperService.context);
                adManagerAdView.setAdUnitId("/NETWORK_CODE/banner_ad_feed");
                AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                adManagerAdView.setAdSize(adSize);
                adManagerAdView.setAdListener(new BannerAdListener());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adManagerAdView.loadAd(adRequest);
                FanUtils.logDebug("AdHelperService::GoogleAdManagerBannerFeed::initAndLoadGoogleAdManagerBannerT1::adSize:" + String.valueOf(adSize) + "::AdManagerBannerT2::/NETWORK_CODE/banner_adAdManagerBannerT1::/NETWORK_CODE/banner_ad_feedadManagerAdView::" + adViewHolder.toString() + "::adView::" + adManagerAdView.toString() + "::adRequest::" + adRequest.toString());
                adViewHolder[0] = adManagerAdView;
                return;
        }
    }
}
