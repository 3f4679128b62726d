/*
 * Contract for starting interstitial or rewarded ad loads. Each call takes a Context, the ad's
 * metadata and the handler that matches that ad type.
 */
package ads.scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface ScarAdLoader {
    void loadInterstitialAd(Context context, admodel.AdMetadata metadata, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void loadRewardedAd(Context context, admodel.AdMetadata metadata, ScarRewardedAdHandler scarRewardedAdHandler);
}
