package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.camera.core.processing.h_2;

/**
 * After init, hands the ad view array to h_2 on the UI thread. The array is passed by reference.
 */
public final class AdViewsInitListener
        implements OnInitializationCompleteListener {
    public final AdManagerAdView[] adViews;

    public AdViewsInitListener(AdManagerAdView[] adViews) {
        this.adViews = adViews;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLovinSdkUtils.runOnUiThread(new h_2(adViews, 22));
    }
}
