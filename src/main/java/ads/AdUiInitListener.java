/*
 * Once the ad SDK reports initialization complete, this posts an AdUiTask built with 1 to the UI
 * thread through the AppLovin helper and ignores the status argument.
 */
package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdUiTask;

public final class AdUiInitListener
        implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLovinSdkUtils.runOnUiThread(new AdUiTask(1));
    }
}
