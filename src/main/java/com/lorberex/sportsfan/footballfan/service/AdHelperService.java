/*
 * Loads and displays ads from whichever network the stored preferences select, both as an
 * IntentService and through static helpers that share state. The network checks always run in the
 * same order: Google Ad Manager, Playwire, AppLovin, InMobi, then Google; the first one that
 * matches wins. onHandleIntent sets the shared context and slot type ("T1"/"T2") and then starts
 * loads whose results arrive in listeners. buildFeedUpdate wraps a feed slot's ad view in a
 * FanUpdate, and showAd later moves that view into the shared adContainer. The populate methods
 * bind a loaded UnifiedNativeAd's assets to an inflated layout, so context and adContainer must be
 * assigned before the static helpers run.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.lorberex.sportsfan.footballfan.R;

import ads.AdViewsInitListener;
import ads.NoOpVariantListener;
import ads.AppReadyListener;
import ads.AppReadyFlagListener;
import ads.EmptyInitListener;
import ads.FeedAdListener;
import ads.AdManagerFeedListener;
import ads.AppLovinNativeAdTopListener;
import ads.AppLovinNativeAdBottomListener;
import ads.GoogleNativeAdListener;
import ads.GoogleAdManagerNativeAdListener;
import ads.AppLovinNativeAdErrorLogger;
import ads.GoogleAdManagerBannerListener;
import ads.AppLovinNativeAdCacheListener;
import ads.PlayWireNativeAdEmptyListener;
import ads.PlayWireNativeAdContentFactory;
import ads.PlayWireBannerListener;
import ads.PlayWireT2AdContentFactory;
import ads.AdInitVariantListener;
import ads.BannerInitListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melrelix.playwiresdk.ads.view.banner.PWBannerView;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.ArrayList;
import java.util.Objects;

import ads.nativead.ActionButton;

import result.AdResult;

/**
 * All fields are static, so every service instance and every caller of the static helpers reads
 * and overwrites the same values; the most recent writer wins.
 */
public class AdHelperService extends IntentService {

    /**
     * The name passed to IntentService is used for its background worker thread.
     */
    public AdHelperService() {
        super("AdHelperService");
    }

    /**
     * onHandleIntent assigns this to the service on every intent; until then it is null, and every
     * PrefUtils check and SDK call below reads it.
     */
    @SuppressLint("StaticFieldLeak")
    public static  Context context;

    /**
     * buildFeedUpdate's AppLovin branch wraps whatever view this field holds when it returns, not
     * the view it has just passed to the loader.
     */
    @SuppressLint("StaticFieldLeak")
    public static MaxNativeAdView maxNativeAdView;

    /**
     * Reassigned on each populateGoogleNativeAdView call to the ad_view found in the layout passed
     * in, so it refers to the most recently populated Google ad.
     */
    @SuppressLint("StaticFieldLeak")
    public static  UnifiedNativeAdView nativeAdView;

    /**
     * Target for showAd and showAppLovinAd, and hidden by the shop load failure listeners; several
     * paths call setVisibility on it before any null test, so it must be set first.
     */
    @SuppressLint("StaticFieldLeak")
    public static  ViewGroup adContainer;

    public static MaxAd lastMaxAd;
    public static MaxAd pendingMaxAd;
    /**
     * Read from the "AdType" intent extra; "T1" and "T2" pick loaders in onHandleIntent and decide
     * media visibility in populateGoogleAdManagerNativeAdViewWithMedia, and both code paths
     * dereference it.
     */
    public static  String adType;
    /**
     * One loader per slot (top, bottom, feed, shop); each load call replaces the loader held in
     * its field with a new one.
     */
    public static MaxNativeAdLoader  t1NativeAdLoader,t2NativeAdLoader, feedNativeAdLoader, shopNativeAdLoader;
    @SuppressLint("StaticFieldLeak")
    public static  ActionButton playWireNativeAd;

    @SuppressLint("StaticFieldLeak")
    public static  UnifiedNativeAdView gntNativeAdView;


    /**
     * @return True if the ad is considered to be an app install ad.
     */
    public static boolean isStoreAd(UnifiedNativeAd ad) {
        // TextUtils.isEmpty counts null and "" as empty, so an ad with a store but no advertiser
        // returns true, while one that has both, or has neither, returns false.
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Uses the shared context, so it must run after onHandleIntent; buildFeedUpdate and the T1
     * AppLovin load both use it, and each call inflates a new view.
     */
    public static MaxNativeAdView createMaxNativeAdView()
    {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.max_native_ad_answer_card_banner )
                .setTitleTextViewId( R.id.title_text_view )
                .setBodyTextViewId( R.id.body_text_view )
                .setStarRatingContentViewGroupId( R.id.rating_view )
                .setIconImageViewId( R.id.icon )
                .setMediaContentViewGroupId( R.id.media_view_container )
                .setOptionsContentViewGroupId( R.id.options_view )
                .setCallToActionButtonId( R.id.cta_button )
                .build();
        return new MaxNativeAdView( binder, context );
    }

    /**
     * Returns a FanUpdate for one feed position, chosen by the same network and format checks as
     * showAd so that showAd reads the field filled here. Every loaded ad arrives later through a
     * listener, so each entry is returned before its content exists. Any case without its own
     * return (an unselected format, Playwire while not updating, InMobi, or no network) falls
     * through to the Integer entry at the end.
     */
    public static FanUpdate buildFeedUpdate() {


        if (PrefUtils.isGoogleManagerAds(context))
        {
            if (PrefUtils.isGoogleManagerBannerAds(context))
            {
                //Google Ad Manager  All Step

                FanUtils.logDebug("AdHelperService::GoogleManager ::IsBannerAds:"+PrefUtils.isGoogleManagerBannerAds(context));
                FanUtils.logDebug("AdHelperService::GoogleManager::initBannerFeed:");
                // The init listener stores the banner view it creates in this entry, so the entry
                // holds it once the SDK has started.
                FanUpdate adEntry = new FanUpdate((AdManagerAdView) null);
                MobileAds.initialize(context, new AdViewsInitListener(adEntry));
                return adEntry;
            }
            else if (PrefUtils.isGoogleManagerNativeAds(context))
            {
                FanUtils.logDebug(":::GoogleAdManager::AdHelperService::googleFeedViewReturn");

                // With a null context nothing is initialised or loaded, but an empty entry is
                // still returned.
                if (context != null) {
                    // Initialisation is skipped during maintenance, yet the loader below is still
                    // built and a load requested either way.
                    if (!FootBallFanApp.isMaintenance)
                    {
                        FanUtils.logDebug(":::GoogleAdManager::AdHelperService::googleFeedViewReturn isGoogleAdSdkInit");
                        MobileAds.initialize(context, new AppReadyListener());
                    }

                    FanUtils.logDebug(":::GoogleAdManager");
                    // The loaded ad goes to the listener passed here, which gets no reference to
                    // the entry returned below.
                    AdLoader adLoader = new AdLoader.Builder(context, "YOUR_AD_MANAGER_NATIVE_AD_UNIT_ID")
                            .forUnifiedNativeAd(new androidx.compose.ui.graphics.colorspace.AdManagerFeedNativeAdListener(13))
                            .withAdListener(new AdManagerFeedListener())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }

                // Casting null picks the AdManagerAdView constructor among FanUpdate's overloads,
                // so the entry's Ad Manager view is null and showAd hides the container for it.
                return new FanUpdate((AdManagerAdView)null);
            }

        }
        else if (PrefUtils.isPlaywireAds(context))
        {
            // Playwire ads are created only while FootBallFanApp.isUpdating is set; otherwise a
            // log line is written and the method falls through to the Integer entry.
            if (FootBallFanApp.isUpdating)
            {
                if (PrefUtils.isPlaywireBannerAds(context)) {
                FanUtils.logDebug("AdHelperService::getIsPlayWireBannerAds::insertAd Method:"+ PrefUtils.isPlaywireBannerAds(context));
                FanUtils.logDebug("AdHelperService::getIsPlayWireBannerAds::initBannerReturn Method:");

                // load starts the request and the view is returned at once, so showAd can attach
                // it before the banner content arrives.
                PWBannerView pWBannerView = new PWBannerView(context, "banner-300x250");
                AdResult sizeList = new AdResult();
                pWBannerView.load(sizeList);

                return new  FanUpdate(pWBannerView);

            }
            else if (PrefUtils.isPlaywireNativeAds(context))
            {
                FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::");


                PlayWireNativeAdContentFactory playWireListener = new PlayWireNativeAdContentFactory();
                PlayWireNativeAdEmptyListener messageStoreClass = new PlayWireNativeAdEmptyListener();
                ActionButton actionButton = null;
                // The native unit is built only when context is an Activity that is not finishing;
                // when context is the service assigned in onHandleIntent this test is false and
                // the entry wraps null, which showAd treats as no ad.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    actionButton = new ActionButton(context, "in_feed_native_ad", playWireListener, messageStoreClass);
                    AdResult sizeList = new AdResult();
                    actionButton.load(sizeList);
                }

                return  new FanUpdate(actionButton);

            }
            } else {
                FanUtils.logDebug("first call class - Insert Ad PlayWire not success Sdk not Int");
            }


        }
        else if (PrefUtils.isAppLovinAds(context))
        {
            ArrayList<FanUpdate> appLovinNativeList = FootBallFanApp.fanUpdates;
            if (PrefUtils.isAppLovinNativeAds(context))
            {
                // Replaces any earlier feed loader; the returned entry wraps the maxNativeAdView
                // field, not the view passed to loadAd.
                feedNativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", context);
                feedNativeAdLoader.setNativeAdListener(new AppLovinNativeAdErrorLogger());
                feedNativeAdLoader.loadAd(createMaxNativeAdView());
                return new FanUpdate(maxNativeAdView);

            }
            else
            {
                FanUtils.logDebug("first call class - Insert Ad AppLovIn not success Sdk not Int");
            }
        }
        else if (PrefUtils.isInMobiAds(context))
        {
            FanUtils.logDebug("AdHelperService::InMobiAds");
        }
        else if (PrefUtils.isGoogleAds(context))
        {
            // Google native entries use the no-argument FanUpdate, so the adView field that showAd
            // reads holds whatever that constructor leaves in it.
            boolean isGoogleNative = PrefUtils.isGoogleAdsNativeAds(context);
            if (isGoogleNative) {
                    /*Google*/
                FanUtils.logDebug("Insert Ad Google in feed");

                FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn");

                if (context != null) {
                    // As in the Ad Manager branch, initialisation depends on the maintenance flag
                    // but the load does not.
                    if (!FootBallFanApp.isMaintenance)
                    {
                        FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn isGoogleAdSdkInit");
                        MobileAds.initialize(context, new AppReadyFlagListener());
                    }

                    FanUtils.logDebug(":::googleFeedViewReturn");
                    AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-3940256099942544/1044960115")
                            .forUnifiedNativeAd(new androidx.compose.ui.graphics.colorspace.c_2(context, 13))
                            .withAdListener(new FeedAdListener())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }

                return new FanUpdate();
            }

        }

        // Fallback for every branch that did not return; the Integer cast selects that constructor
        // overload.
        return new FanUpdate((Integer) 0);
    }

    ///Shop native ads ****************
    public static void loadGoogleAdManagerShopNativeAds() {
        FanUtils.logDebug(":::GoogleAdManager::AdHelperService::loadGoogleAdManagerShopNativeAds");
        MobileAds.initialize(context, new EmptyInitListener());
        FanUtils.logDebug(":::loadGoogleAdManagerShopNativeAds");
        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_AD_MANAGER_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new androidx.constraintlayout.core.state.AdManagerShopNativeAdListener(22))
                .withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Hides the shared container, so adContainer must be set before this load
                        // is started.
                        adContainer.setVisibility(View.GONE);
                        FanUtils.logDebug(":::GoogleAdManager::AdHelperService::loadGoogleAdManagerShopNativeAds::onAdFailedToLoad");
                        Log.d("logAdapterCoin", "Native Ad Failed A - " + loadAdError.getMessage());
                        Log.d("logAdapterCoin", "Native Ad Failed B - " + loadAdError.getResponseInfo());
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public final void onAdLoaded() {
                        Log.d("logAdapterCoin", "Native Ad Loaded");
                        FanUtils.logDebug(":::GoogleAdManager::AdHelperService::loadGoogleAdManagerShopNativeAds::onAdLoaded");
                        super.onAdLoaded();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same sequence as the Ad Manager shop load, with the Google unit and a different native
     * listener; failure likewise hides adContainer.
     */
    public static void loadGoogleShopNativeAds() {
        FanUtils.logDebug(":::Google::AdHelperService::loadGoogleShopNativeAds");
        MobileAds.initialize(context, new NoOpVariantListener(1));
        FanUtils.logDebug(":::loadGoogleShopNativeAds");

        AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-3940256099942544/1044960115")
                .forUnifiedNativeAd(new androidx.constraintlayout.core.state.GoogleNativeAdListener(19))
                .withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        adContainer.setVisibility(View.GONE);
                        FanUtils.logDebug(":::Google::AdHelperService::loadGoogleShopNativeAds::onAdFailedToLoad");
                        Log.d("logAdapterCoin", "Native Ad Failed A - " + loadAdError.getMessage());
                        Log.d("logAdapterCoin", "Native Ad Failed B - " + loadAdError.getResponseInfo());
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public final void onAdLoaded() {
                        Log.d("logAdapterCoin", "Native Ad Loaded");
                        FanUtils.logDebug(":::Google::AdHelperService::loadGoogleShopNativeAds::onAdLoaded");
                        super.onAdLoaded();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    ///banner ads ****************
    public static void loadPlayWireBanner() {
        PWBannerView pwShopBanner = new PWBannerView(context, "banner-320x50");
        AdResult sizeList = new AdResult();
        pwShopBanner.load(sizeList);
        FootBallFanApp.cachedList.add(pwShopBanner);
    }

    /**
     * Replaces any earlier shop loader; the media-view layout binds title, body, icon, options and
     * call to action, and has no rating binding.
     */
    public static void loadAppLovinShopNativeAd() {
        shopNativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", context);

        shopNativeAdLoader.setNativeAdListener(new AppLovinNativeAdCacheListener());

        shopNativeAdLoader.loadAd( new MaxNativeAdView(
                new MaxNativeAdViewBinder.Builder( R.layout.max_native_ad_media_view )
                        .setTitleTextViewId( R.id.title_text_view )
                        .setBodyTextViewId( R.id.body_text_view )
                        .setIconImageViewId( R.id.icon )
                        .setOptionsContentViewGroupId( R.id.options_view )
                        .setCallToActionButtonId( R.id.cta_button )
                        .build(), context ) );
    }

    /**
     * Binds a loaded Ad Manager native ad to the views in adView. All asset registrations are
     * cleared first so that a reused layout keeps none from an earlier ad, then the views are
     * registered again. setNativeAd runs last, once every view is bound. Expects the layout to
     * contain ad_view, the title and body text views, native_ad_media, rbGntRating, ctaButton and
     * icon.
     */
    public static void populateGoogleAdManagerNativeAdView(UnifiedNativeAd nativeAd, View adView) {
        FanUtils.logDebug(":::Google AdManager::AdHelperService::populateGoogleAdManagerNativeAdViewGntTemplateView");
        gntNativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);
        TextView headlineView =  adView.findViewById(R.id.title_text_view);
        TextView storeView = adView.findViewById(R.id.body_text_view);
        TextView bodyView = adView.findViewById(R.id.bodyView);

        com.google.android.gms.ads.formats.MediaView gntMediaView = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.native_ad_media);

        RatingBar gntRatingView = adView.findViewById(R.id.rbGntRating);
        // Disabling the rating bar makes it display only.
        gntRatingView.setEnabled(false);

        Button gntCtaView = adView.findViewById(R.id.ctaButton);
        ImageView gntIconView = adView.findViewById(R.id.icon);

        // In this variant the media view is always shown and registered.
        gntMediaView.setVisibility(View.VISIBLE);

        gntNativeAdView.setHeadlineView(null);
        gntNativeAdView.setBodyView(null);
        gntNativeAdView.setCallToActionView(null);
        gntNativeAdView.setIconView(null);
        gntNativeAdView.setStarRatingView(null);
        gntNativeAdView.setStoreView(null);
        gntNativeAdView.setAdvertiserView(null);
        gntNativeAdView.setMediaView(null);


        // Set the ad to the store view if store field has a value. Otherwise set the advertiser.
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        gntNativeAdView.setCallToActionView(gntCtaView);
        gntNativeAdView.setHeadlineView(headlineView);
        gntNativeAdView.setMediaView(gntMediaView);

        storeView.setVisibility(View.VISIBLE);
        String storeVia;
        // The secondary line shows the store for install ads, otherwise the advertiser, otherwise
        // empty text; the star rating block below can still replace it.
        if (isStoreAd(nativeAd)) {
            gntNativeAdView.setStoreView(storeView);
            storeVia = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            gntNativeAdView.setAdvertiserView(storeView);
            storeVia = advertiser;
        } else {
            storeVia = "";
        }
        headlineView.setText(headline);


        gntCtaView.setText(cta);

        // Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            // Example: a rating of 4.5 hides the store text and shows 4.5 stars; a null or 0.0
            // rating shows the chosen store or advertiser text and hides the bar.
            storeView.setVisibility(View.GONE);
            gntRatingView.setVisibility(View.VISIBLE);
            gntRatingView.setRating(starRating.floatValue());
            gntNativeAdView.setStarRatingView(gntRatingView);
        } else {
            storeView.setText(storeVia);
            storeView.setVisibility(View.VISIBLE);
            gntRatingView.setVisibility(View.GONE);
        }

        // A missing icon hides the image view instead of leaving an earlier drawable in place.
        if (icon != null) {
            gntIconView.setVisibility(View.VISIBLE);
            gntIconView.setImageDrawable(icon.getDrawable());
        } else {
            gntIconView.setVisibility(View.GONE);
        }

        // The bodyView id is optional; when findViewById finds no such view, the body is neither
        // set nor registered.
        if (bodyView != null) {
            bodyView.setText(body);
            gntNativeAdView.setBodyView(bodyView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        gntNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Same binding as the plain Ad Manager variant, except that the media view is created in code
     * and shown only for the "T1" slot. The container is looked up before the new MediaView, which
     * takes the same id, is added to it. adType is dereferenced, so it must be set before this
     * runs.
     */
    public static void populateGoogleAdManagerNativeAdViewWithMedia(UnifiedNativeAd nativeAd, View adView) {
        FanUtils.logDebug(":::Google AdManager::AdHelperService::populateGoogleAdManagerNativeAdViewGntTemplateView");
        gntNativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);
        TextView headlineView =  adView.findViewById(R.id.title_text_view);
        TextView storeView = adView.findViewById(R.id.body_text_view);
        TextView bodyView = adView.findViewById(R.id.bodyView);

        com.google.android.gms.ads.formats.MediaView gntMediaView = new com.google.android.gms.ads.formats.MediaView(adView.getContext());
        gntMediaView.setId(R.id.native_ad_media);
        // The new view starts hidden and stays hidden unless the T1 branch shows it.
        gntMediaView.setVisibility( View.GONE);

        ViewGroup gntMediaViewContainer =  adView.findViewById(R.id.native_ad_media);


        RatingBar gntRatingView = adView.findViewById(R.id.rbGntRating);
        gntRatingView.setEnabled(false);

        Button gntCtaView = adView.findViewById(R.id.ctaButton);
        ImageView gntIconView = adView.findViewById(R.id.icon);


        // Unlike the first variant, the media registration is not cleared here; the T1/else branch
        // below sets it either way.
        gntNativeAdView.setHeadlineView(null);
        gntNativeAdView.setBodyView(null);
        gntNativeAdView.setCallToActionView(null);
        gntNativeAdView.setIconView(null);
        gntNativeAdView.setStarRatingView(null);
        gntNativeAdView.setStoreView(null);
        gntNativeAdView.setAdvertiserView(null);


        // Set the ad to the store view if store field has a value. Otherwise set the advertiser.
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        gntNativeAdView.setCallToActionView(gntCtaView);
        gntNativeAdView.setHeadlineView(headlineView);


        // For "T1" the media view is added to the container and registered; for "T2" or any other
        // value the whole container is hidden and no media view is registered.
        if (adType.equals("T1"))
        {
            FanUtils.logDebug(":::Google AdManager::AdHelperService::mediaView VISIBLE");
            gntMediaViewContainer.addView(gntMediaView);
            gntMediaView.setVisibility( View.VISIBLE);
            gntNativeAdView.setMediaView(gntMediaView);
        }
        else
        {
            FanUtils.logDebug(":::Google AdManager::AdHelperService::mediaView GONE");
            gntMediaViewContainer.setVisibility( View.GONE);
            gntMediaView.setVisibility( View.GONE);
            gntNativeAdView.setMediaView(null);
        }

        String storeVia;
        if (isStoreAd(nativeAd)) {
            gntNativeAdView.setStoreView(storeView);
            storeVia = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            gntNativeAdView.setAdvertiserView(storeView);
            storeVia = advertiser;
        } else {
            // Example: with no store and no advertiser the text is made invisible here, but when
            // there is no rating the else branch below sets it visible again with empty text.
            storeView.setVisibility(View.INVISIBLE);
            storeVia = "";
        }
        headlineView.setText(headline);


        gntCtaView.setText(cta);

        // Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            storeView.setVisibility(View.GONE);
            gntRatingView.setVisibility(View.VISIBLE);
            gntRatingView.setRating(starRating.floatValue());
            gntNativeAdView.setStarRatingView(gntRatingView);
        } else {
            storeView.setText(storeVia);
            storeView.setVisibility(View.VISIBLE);
            gntRatingView.setVisibility(View.GONE);
        }

        if (icon != null) {
            gntIconView.setVisibility(View.VISIBLE);
            gntIconView.setImageDrawable(icon.getDrawable());
        } else {
            gntIconView.setVisibility(View.GONE);
        }

        if (bodyView != null) {
            bodyView.setText(body);
            gntNativeAdView.setBodyView(bodyView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        gntNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Binds a loaded Google native ad to adView and stores its ad_view in nativeAdView. It keeps
     * the same secondary-line, rating and icon rules as the Ad Manager variants, but clears no
     * earlier registrations and registers no media view.
     */
    public static void populateGoogleNativeAdView(UnifiedNativeAd nativeAd, View adView) {

        nativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);
        TextView headlineView =  adView.findViewById(R.id.title_text_view);
        TextView storeView = adView.findViewById(R.id.body_text_view);
        TextView bodyView = adView.findViewById(R.id.bodyView);
        RatingBar gntRatingView = adView.findViewById(R.id.rbGntRating);
        gntRatingView.setEnabled(false);

        AppCompatButton gntCtaView = adView.findViewById(R.id.ctaButton);
        ImageView gntIconView = adView.findViewById(R.id.icon);

        // Set the ad to the store view if store field has a value. Otherwise set the advertiser.
        final String store = nativeAd.getStore();
        final String advertiser = nativeAd.getAdvertiser();
        final String headline = nativeAd.getHeadline();
        final String body = nativeAd.getBody();
        final String cta = nativeAd.getCallToAction();
        final Double starRating = nativeAd.getStarRating();
        final com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        nativeAdView.setCallToActionView(gntCtaView);
        nativeAdView.setHeadlineView(headlineView);
        String storeVia;
        // The store text is made visible before the choice so it shows unless a rating replaces
        // it.
        storeView.setVisibility(View.VISIBLE);
        if (isStoreAd(nativeAd)) {
            nativeAdView.setStoreView(storeView);
            storeVia = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(storeView);
            storeVia = advertiser;
        } else {

            storeVia = "";
        }
        headlineView.setText(headline);


        gntCtaView.setText(cta);

        // Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            storeView.setVisibility(View.GONE);
            gntRatingView.setVisibility(View.VISIBLE);
            gntRatingView.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(gntRatingView);
        } else {
            storeView.setText(storeVia);
            storeView.setVisibility(View.VISIBLE);
            gntRatingView.setVisibility(View.GONE);
        }

        if (icon != null) {
            gntIconView.setVisibility(View.VISIBLE);
            gntIconView.setImageDrawable(icon.getDrawable());
        } else {
            gntIconView.setVisibility(View.GONE);
        }

        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Puts the view held by a FanUpdate from buildFeedUpdate into adContainer, using the same
     * network order so it reads the matching field. Each shown path makes the container visible,
     * clears the old child, adds the new view, and hides the container when the field is null or
     * addView throws. Android's addView throws IllegalStateException when the child already has a
     * parent, which this catch also covers. InMobi entries, and Google entries that are not
     * native, leave the container unchanged.
     */
    public static void showAd(FanUpdate fanUpdate)
    {
        if (PrefUtils.isGoogleManagerAds(context))
        {
            if (PrefUtils.isGoogleManagerBannerAds(context))
            {
                FanUtils.logDebug("AdHelperService::GoogleAdManagerBannerFeed::showAd::"+ PrefUtils.isGoogleManagerBannerAds(context));
                if (fanUpdate.adManagerView != null)
                {
                    FanUtils.logDebug("AdHelperService::GoogleAdManager:BannerFeed::showAd"+ fanUpdate.adManagerView);
                    // The container is made visible before the null check below, so adContainer
                    // must already be set.
                    adContainer.setVisibility(View.VISIBLE);
                    AdManagerAdView adView = fanUpdate.adManagerView;
                    // The listener is attached before the view is added, so it is in place for the
                    // banner's later events.
                    adView.setAdListener(new GoogleAdManagerBannerListener(adView));

                    if (adContainer != null)
                    {
                        // Clearing first keeps at most one ad view in the container.
                        adContainer.removeAllViews();
                    }
                    try
                    {
                        Objects.requireNonNull(adContainer).addView(adView);
                    }
                    catch (Exception e)
                    {
                        FanUtils.logDebug("AdHelperService::showT1GoogleAdManagerInFeed Ad not ad Crash");
                        adContainer.setVisibility(View.GONE);
                    }

                }
                else
                {
                    FanUtils.logDebug("AdHelperService::GoogleAdManagerBannerFeed::showAd::else::"+ fanUpdate.adManagerView);
                    adContainer.setVisibility(View.GONE);
                }
            }
            else if (PrefUtils.isGoogleManagerNativeAds(context))
            {
                // The Ad Manager native path also reads adManagerView, the same field the banner
                // path uses.
                if (fanUpdate.adManagerView != null)
                {
                    adContainer.setVisibility(View.VISIBLE);
                    AdManagerAdView adView = fanUpdate.adManagerView;

                    if (adContainer != null)
                    {
                        adContainer.removeAllViews();
                    }
                    try
                    {
                        Objects.requireNonNull(adContainer).addView(adView);
                    }
                    catch (Exception e)
                    {
                        FanUtils.logDebug("AdHelperService::showT1GoogleAdManagerNativeInFeed Ad not ad Crash");
                        adContainer.setVisibility(View.GONE);
                    }

                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
            else
            {
                FanUtils.logDebug("AdHelperService::GoogleAdManagerBannerFeed::showAd::whole else::"+ fanUpdate.adManagerView);
                adContainer.setVisibility(View.GONE);
            }
        }
        else if (PrefUtils.isPlaywireAds(context))
        {
            if (PrefUtils.isPlaywireBannerAds(context))
            {
                if (fanUpdate.bannerView != null)
                {
                    FanUtils.logDebug("AdHelperService::showAd Method::getPlayWireBannerAdView::" + fanUpdate.bannerView);
                    adContainer.setVisibility(View.VISIBLE);
                    PWBannerView pwBannerView = fanUpdate.bannerView;
                    FanUtils.logDebug("AdHelperService::getIsPlayWireBannerAds::showPlayWireBanner Method:" + PrefUtils.isPlaywireBannerAds(context));
                    if (adContainer != null)
                    {
                        // removeAllViewsInLayout removes the old children without requesting a
                        // layout; the addView that follows requests one.
                        adContainer.removeAllViewsInLayout();
                    }

                    try
                    {
                        Objects.requireNonNull(adContainer).addView(pwBannerView);
                    }catch (Exception e)
                    {
                        FanUtils.logDebug("AppLovIn Ad not ad Crash");
                        adContainer.setVisibility(View.GONE);
                    }

                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
            else if (PrefUtils.isPlaywireNativeAds(context))
            {
                // Playwire native entries carry their ActionButton in the nativeAd field.
                if (fanUpdate.nativeAd != null)
                {
                    adContainer.setVisibility(View.VISIBLE);
                    ActionButton actionButton = fanUpdate.nativeAd;
                    if (adContainer != null)
                    {
                        adContainer.removeAllViews();
                    }
                    try
                    {
                        Objects.requireNonNull(adContainer).addView(actionButton);
                    }
                    catch (Exception e)
                    {
                        FanUtils.logDebug("AppLovIn Ad not ad Crash");
                        adContainer.setVisibility(View.GONE);
                    }

                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
            else
            {
                adContainer.setVisibility(View.GONE);
            }
        }
        else if (PrefUtils.isAppLovinAds(context))
        {

            // Both AppLovin branches behave the same: a non-null maxAdView is handed to
            // showAppLovinAd, otherwise the container is hidden.
            if (PrefUtils.isAppLovinNativeAds(context))
            {
                if (fanUpdate.maxAdView != null)
                {
                    adContainer.setVisibility(View.VISIBLE);
                    showAppLovinAd(fanUpdate.maxAdView);
                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
            else
            {
                if (fanUpdate.maxAdView != null)
                {
                    adContainer.setVisibility(View.VISIBLE);
                    showAppLovinAd(fanUpdate.maxAdView);
                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
        else if (PrefUtils.isInMobiAds(context))
        {
            // InMobi ads are not shown in the feed.
        }
        else
        {
            // A Google entry that is not native matches no inner branch and leaves the container
            // as it is.
            if (PrefUtils.isGoogleAds(context))
            {
                if (PrefUtils.isGoogleAdsNativeAds(context))
                {
                    if (fanUpdate.adView != null)
                    {
                        adContainer.setVisibility(View.VISIBLE);
                        com.google.android.gms.ads.AdView adView = fanUpdate.adView;

                        if (adContainer != null)
                        {
                            adContainer.removeAllViews();
                        }
                        try
                        {
                            Objects.requireNonNull(adContainer).addView(adView);
                        }catch (Exception e)
                        {
                            FanUtils.logDebug("showT1GoogleInFeed Ad not ad Crash");
                            adContainer.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        adContainer.setVisibility(View.GONE);
                    }
                }
            }

        }

    }

    /**
     * Callers set the container visible before this runs; this method only swaps its child and
     * hides the container if adding fails.
     */
    public static void showAppLovinAd(@NonNull MaxNativeAdView view)
    {
        if (adContainer!= null)
        {
            adContainer.removeAllViews();
        }
        try
        {

            ViewGroup adViewParent =  (ViewGroup) adContainer;
            Objects.requireNonNull(adContainer).addView(view);
        }
        catch (Exception e)
        {
            FanUtils.logDebug("AppLovIn Ad not ad Crash");
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the IntentService worker thread for each queued intent. It records the service as
     * the shared context and the slot type, then starts the load that matches the network
     * preferences. Views that must reach the screen are posted to the UI thread.
     */
    @SuppressLint("WrongThread")
    @Override
    public final void onHandleIntent(@Nullable Intent intent) {
        // Must come first, because every PrefUtils check below reads the shared context.
        context = this;
        if(intent!=null) {
            // A missing extra leaves adType null, and the switch statements and equals calls below
            // then throw NullPointerException.
            adType = intent.getStringExtra("AdType");
            FanUtils.logDebug("AdHelperService::adType::" + adType);

            long adKey = intent.getLongExtra("AdId", 0L);

            if (PrefUtils.isGoogleManagerAds(context))
            {
                if (PrefUtils.isGoogleManagerNativeAds(context))
                {
                    //Google Ad Manager Native All

                    FanUtils.logDebug("AdHelperService::GoogleAdManager NativeAds::");
                    // Initialisation and the load request are started back to back; the native
                    // listener receives the ad.
                    MobileAds.initialize(context, new AdInitVariantListener(0));
                    AdLoader adLoader = new AdLoader.Builder(context, "YOUR_AD_MANAGER_NATIVE_AD_UNIT_ID")
                            .forUnifiedNativeAd(new androidx.constraintlayout.core.state.AdManagerSlotNativeAdListener(15))
                            .withAdListener(new GoogleAdManagerNativeAdListener())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                else if (PrefUtils.isGoogleManagerBannerAds(context))
                {

                    FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD::");
                    // Google Ad Manager Banner All
                    switch (adType)
                    {
                        case "T1":
                            FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD type T1");
                            FanUtils.logDebug("AdHelperService::initAndLoadGoogleAdManagerBannerT1::Method");
                            MobileAds.initialize(context, new BannerInitListener());
                            break;
                        case "T2":
                            FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD type T2");
                            FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD type T2 LoadGoogleAd");

                            MobileAds.initialize(context, new AdInitVariantListener(1));
                            break;
                    }

                }
            }
            else if (PrefUtils.isPlaywireAds(context))
            {
                // Playwire loads, as in buildFeedUpdate, happen only while
                // FootBallFanApp.isUpdating is set.
                if (FootBallFanApp.isUpdating)
                {
                    if (PrefUtils.isPlaywireBannerAds(context))
                    {
                        //  IF Playwire Banner Ads
                        PWBannerView pWBannerView = new PWBannerView(context, "banner-320x50");
                        // The banner is created and loaded on the worker thread, then handed to a
                        // step posted to the UI thread, where Android requires view changes to
                        // happen.
                        AdResult sizeList = new AdResult();
                        pWBannerView.load(sizeList);

                        //show banner ads
                        AppLovinSdkUtils.runOnUiThread(new androidx.lifecycle.PlayWireBannerStep(pWBannerView, 20));

                    }
                    else if (PrefUtils.isPlaywireNativeAds(context))
                    {
                        FanUtils.logDebug("PlayWire::T1-T2 Ad Load All Screen");
                        PlayWireBannerListener messageListener = new PlayWireBannerListener();
                        PlayWireT2AdContentFactory onActionButtonClick = new PlayWireT2AdContentFactory();
                        // "T2" selects the multi-screen unit; "T1" and any other non-null value
                        // select the in-feed unit.
                        String adUnit = adType.equals("T2") ? "multi_screen_native_ad" : "in_feed_native_ad";
                        playWireNativeAd = new ActionButton(context, adUnit, onActionButtonClick, messageListener);
                        AdResult sizeList = new AdResult();
                        playWireNativeAd.load(sizeList);
                    }

                }
            }
            else if (PrefUtils.isAppLovinAds(context))
            {
                if (PrefUtils.isAppLovinNativeAds(context))
                {
                    // T1 uses the answer-card layout from createMaxNativeAdView; T2 uses the
                    // smaller layout, which binds no media container; other values load nothing.
                    switch (adType)
                    {
                        case "T1":
                            // The loader is given the service itself as its context.
                            t1NativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", this );
                            t1NativeAdLoader.setNativeAdListener(new AppLovinNativeAdTopListener());
                            t1NativeAdLoader.loadAd( createMaxNativeAdView() );
                            break;
                        case "T2":
                            t2NativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", this);
                            t2NativeAdLoader.setNativeAdListener(new AppLovinNativeAdBottomListener());
                            t2NativeAdLoader.loadAd( new MaxNativeAdView(
                                    new MaxNativeAdViewBinder.Builder( R.layout.max_native_ad_smaller )
                                            .setTitleTextViewId( R.id.title_text_view )
                                            .setBodyTextViewId( R.id.body_text_view )
                                            .setStarRatingContentViewGroupId( R.id.rating_view )
                                            .setIconImageViewId( R.id.icon )
                                            .setOptionsContentViewGroupId( R.id.options_view )
                                            .setCallToActionButtonId( R.id.cta_button )
                                            .build(), this ) );
                            break;
                    }
                }
            }
            else if (PrefUtils.isInMobiAds(context))
            {
                // InMobi ads are not loaded here.
            }

            else if (PrefUtils.isGoogleAds(context))
            {
                if (PrefUtils.isGoogleAdsNativeAds(context))
                {

                    //Google Native All

                    FanUtils.logDebug(" Show Google Ad");
                    // Initialisation and loading start together, as in the Ad Manager native path,
                    // and the Google native listener receives the result.
                    MobileAds.initialize(context, new NoOpVariantListener(0));
                    FanUtils.logDebug(":::loadNativeAds");
                    AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-3940256099942544/1044960115")
                            .forUnifiedNativeAd(new androidx.constraintlayout.core.state.GoogleNativeAdListener(18))
                            .withAdListener(new GoogleNativeAdListener())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }

            // The IntentService ends itself once every queued intent is handled. Load results
            // still arrive later through the listeners.
        }
    }

}
