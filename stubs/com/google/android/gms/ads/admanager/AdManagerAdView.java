package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for Google Mobile Ads' AdManagerAdView: the registry's play-services-ads-lite jar is
 * empty and play-services-ads-api is not served. The feed keeps it only as the view of an ad row
 * (FanUpdate.adManagerView); no banner is ever loaded: the stand-in answers "no ad".
 */
public class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
