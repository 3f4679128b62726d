/*
 * Builds a GamInterstitial from the shared MediationRegistry config and keeps the activity it was
 * made on, so show() needs no argument.
 */
package app.interstitial;

import android.app.Activity;

import gam.GamInterstitial;
import prebid.config.MediationRegistry;

/**
 * The PlayWire interstitial of a screen: the RAMP config's "interstitial" unit (GamInterstitial)
 * made from the app's mediation config, shown on the screen that made it.
 */
public class PWInterstitial extends GamInterstitial {
    public final Activity activity;

    public PWInterstitial(Activity activity, InterstitialAd2.Listener listener) {
        super(activity, listener, MediationRegistry.INSTANCE.getConfigProvider(), MediationRegistry.INSTANCE.getAdRequestConfigurer());
        this.activity = activity;
    }

    /**
     * Always shows on the activity given to the constructor, never on a later one.
     */
    public void show() {
        show(activity);
    }
}
