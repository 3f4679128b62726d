package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for Google Mobile Ads' AdView: the registry's play-services-ads-lite jar is empty and
 * play-services-ads-api is not served. The feed keeps it only as the view of an ad row
 * (FanUpdate.adView); no banner is ever loaded: the stand-in answers "no ad".
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
