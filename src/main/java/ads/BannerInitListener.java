/*
 * When the ad SDK finishes initializing, posts a new BannerAdLoadTask to the UI thread, so the
 * banner is created and loaded only after initialization.
 */
package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BannerInitListener
        implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLovinSdkUtils.runOnUiThread(new BannerAdLoadTask());
    }
}
