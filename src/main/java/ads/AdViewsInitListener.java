package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.camera.core.processing.DeferredUiSteps;

/**
 * After init, hands the ad view array to DeferredUiSteps on the UI thread. The array is passed by reference.
 */
public final class AdViewsInitListener
        implements OnInitializationCompleteListener {
    public final AdManagerAdView[] adViews;

    public AdViewsInitListener(AdManagerAdView[] adViews) {
        this.adViews = adViews;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLovinSdkUtils.runOnUiThread(new DeferredUiSteps(adViews, 22));
    }
}
