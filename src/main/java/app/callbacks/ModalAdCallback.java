/*
 * Reacts to the full-screen interstitial shown on the modal pop-up screen. On dismissal or on a
 * failure to show, it clears the activity's ad reference and ready flag. Only a normal dismissal
 * then opens the pop-up's link in a web view. Show, impression and click events are ignored.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;

public final class ModalAdCallback extends FullScreenContentCallback {
    public final ModalPopUpActivity activity;

    public ModalAdCallback(ModalPopUpActivity modalPopUpActivity) {
        this.activity = modalPopUpActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Reset before the web view opens, so the activity no longer treats the one-shot ad as
        // available.
        this.activity.adManagerInterstitial = null;
        this.activity.adReady = false;
        this.activity.openWebView(this.activity.link, this.activity.linkTitle);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Unlike dismissal, a failure to show does not open the link here; the user stays on the
        // pop-up.
        this.activity.adManagerInterstitial = null;
        this.activity.adReady = false;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }
}
