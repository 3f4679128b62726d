// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of play-services-ads 20+: the events of a
// full-screen ad being shown. Nothing calls them here, since no full-screen ad ever loads ("no ad").
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
