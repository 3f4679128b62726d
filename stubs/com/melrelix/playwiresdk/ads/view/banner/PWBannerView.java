package com.melrelix.playwiresdk.ads.view.banner;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for the PlayWire SDK banner view (com.melrelix.playwiresdk, which no registry serves).
 * The feed keeps it only as the view of an ad row (FanUpdate.bannerView); no banner is ever
 * loaded: the stand-in answers "no ad".
 */
public class PWBannerView extends FrameLayout {
    public PWBannerView(Context context) {
        super(context);
    }
}
