/*
 * Ad SDK initialization callback whose behaviour depends on a variant number fixed at
 * construction: variant 0 does nothing, and any other value queues an AdTaskRunnable built with 2
 * onto the UI thread.
 */
package ads;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ui.dialog.AdTaskRunnable;

public final class AdInitVariantListener
        implements OnInitializationCompleteListener {
    public final int variant;

    public AdInitVariantListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (variant) {
            case 0:
                break;
            default:
                AppLovinSdkUtils.runOnUiThread(new AdTaskRunnable(2));
                break;
        }
    }
}
