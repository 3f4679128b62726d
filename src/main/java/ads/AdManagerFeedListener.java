/*
 * Ad Manager load listener for the feed ad. On failure it hides the shared
 * AdHelperService.adContainer and logs the error message and response info. On success it only
 * logs. Both callbacks then defer to the AdListener base implementation.
 */
package ads;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class AdManagerFeedListener
        extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // GONE takes the failed slot out of the layout, so no empty space stays in the feed.
        AdHelperService.adContainer.setVisibility(View.GONE);
        FanUtils.logDebug(
                ":::GoogleAdManager::AdHelperService::googleAdManagerFeedViewReturn::" +
                        "onAdFailedToLoad");
        Log.d("logAdapterCoin",
                "Native Ad Failed A - " + adError.getMessage());
        Log.d("logAdapterCoin",
                "Native Ad Failed B - " + adError.getResponseInfo());
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdLoaded() {
        Log.d("logAdapterCoin", "Native Ad Loaded");
        FanUtils.logDebug(
                ":::GoogleAdManager::AdHelperService::googleAdManagerFeedViewReturn::" +
                        "onAdLoaded");
        super.onAdLoaded();
    }
}
