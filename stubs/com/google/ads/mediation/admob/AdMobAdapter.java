// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (the AdMob adapter class of play-services-ads 20+;
// the served 19.0.1 lacks it): the class an AdManagerAdRequest's network extras (e.g. "npa") are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
