package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.camera.core.processing.DeferredUiSteps;

/**
 * After init, hands the feed entry to DeferredUiSteps on the UI thread, which stores the new banner view in it.
 */
public final class AdViewsInitListener
        implements OnInitializationCompleteListener {
    public final FanUpdate entry;

    public AdViewsInitListener(FanUpdate entry) {
        this.entry = entry;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLovinSdkUtils.runOnUiThread(new DeferredUiSteps(entry, 22));
    }
}
