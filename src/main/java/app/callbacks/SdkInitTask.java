/*
 * Sets FootBallFanApp.isUpdating and, when PrefUtils reports playwire ads enabled for the
 * activity, starts twelve ad loads. Each pass points AdHelperService.context at the activity, then
 * loads a banner if banner ads are on. If banners are off and native ads are on, it loads a native
 * ad through a new ActionButton loader with its own listener and view factory. With neither on,
 * the passes load nothing.
 */
package app.callbacks;

import android.app.Activity;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import ads.PlayWireNativeAdViewFactory;
import ads.PlayWireT1NativeAdListener;
import ads.nativead.ActionButton;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import result.AdResult;

/**
 * Runs when PlayWire SDK initialisation completes, for the activity whose creation started it.
 */
public final class SdkInitTask implements Function0<Unit> {
    public final Activity state;

    public SdkInitTask(Activity state) {
        this.state = state;
    }

    @Override
    public Unit invoke() {
        Activity activity = state;
        FanUtils.logDebug("AppLaunch--:: PlayWireManager SDK Initialize Complete");
        FootBallFanApp.isUpdating = true;
        // The master switch is read from the activity, while the banner and native switches below
        // are read from AdConfig.appContext.
        if (PrefUtils.isPlaywireAds(activity)) {
            for (int i = 0; i < 12; i++) {
                // The static context is reassigned on each pass, and the ActionButton below is
                // built with it.
                AdHelperService.context = activity;
                if (PrefUtils.isPlaywireBannerAds(AdConfig.appContext)) {
                    AdHelperService.loadPlayWireBanner();
                } else if (PrefUtils.isPlaywireNativeAds(AdConfig.appContext)) {
                    FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::");

                    PlayWireT1NativeAdListener playWireT1NativeAdListener = new PlayWireT1NativeAdListener();
                    PlayWireNativeAdViewFactory playWireNativeAdViewFactory = new PlayWireNativeAdViewFactory();
                    ActionButton actionButton = new ActionButton(AdHelperService.context,
                            "multi_screen_native_ad", playWireNativeAdViewFactory, playWireT1NativeAdListener);

                    AdResult adRequest = new AdResult(null);
                    actionButton.load(adRequest);
                }
            }
        }
        // Function0 requires a return value, so this returns the shared unit instance.
        return Unit.INSTANCE;
    }
}
