/*
 * Load listener for the Google feed ad. A failure hides the shared AdHelperService.adContainer and
 * logs the message and response info to logcat; a success only logs. Both then call the AdListener
 * base method.
 */
package ads;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class FeedAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // GONE rather than INVISIBLE, so the failed slot takes no layout space.
        AdHelperService.adContainer.setVisibility(View.GONE);
        FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn::" +
                "onAdFailedToLoad");
        Log.d("logAdapterCoin", "Native Ad Failed A - " + adError.getMessage());
        Log.d("logAdapterCoin", "Native Ad Failed B - " + adError.getResponseInfo());
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdLoaded() {
        Log.d("logAdapterCoin", "Native Ad Loaded");
        FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn::" +
                "onAdLoaded");
        super.onAdLoaded();
    }
}
