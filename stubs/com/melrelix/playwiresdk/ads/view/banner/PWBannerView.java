package com.melrelix.playwiresdk.ads.view.banner;

import android.content.Context;
import android.widget.FrameLayout;

import result.AdResult;

/*
 * Stand-in for the PlayWire SDK banner view (com.melrelix.playwiresdk, which no registry serves).
 * The feed keeps it only as the view of an ad row (FanUpdate.bannerView); no banner is ever
 * loaded: the stand-in answers "no ad".
 */
public class PWBannerView extends FrameLayout {
    private String adUnitName;

    public PWBannerView(Context context) {
        super(context);
    }

    /** A banner for one PlayWire placement (e.g. "banner-320x50"). */
    public PWBannerView(Context context, String adUnitName) {
        super(context);
        this.adUnitName = adUnitName;
    }

    /** Requests a banner: there is none to be had, so the view stays empty. */
    public void load(AdResult request) {
    }
}
