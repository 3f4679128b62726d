/*
 * Shows a full-screen pop-up from a push, with an image, a message and an optional action button,
 * all read from the launching intent's extras. When the link names a quiz or DribbleKings, it
 * stops the sound service and starts loading one interstitial, from the first network the
 * preferences enable, checked in a fixed order. Load results come back through the callback
 * objects or, for AppLovin, this class's own MaxAdListener methods. Once the ad closes, or when no
 * Playwire ad is ready, openWebView opens the link and closes this pop-up.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lorberex.sportsfan.footballfan.service.ExoPlayerSoundPickerServiceOne;

import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.binding.LoadingBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.dialog.ViewClickHandler;

import app.callbacks.ModalAdLoadCallback;
import app.callbacks.ModalAdLoadCallback2;
import app.callbacks.ModalAdStateListener;

import app.interstitial.PWInterstitial;


public class ModalPopUpActivity extends AppCompatActivity implements MaxAdListener {

    /**
     * View binding, set in onCreate before any view is touched; the click handlers and ad
     * callbacks reach the views through it.
     */
    public LoadingBinding binding;
    public ModalPopUpActivity activity;
    public MaxInterstitialAd interstitialAd;
    /**
     * Set to true only by onAdLoaded once the AppLovin ad reports ready, and back to false on a
     * load or display failure.
     */
    public boolean adReady = false;
    /**
     * Most of these defaults are replaced in onCreate by getStringExtra, which gives null for a
     * missing extra, so later code checks action, link, mediaURL and modaltype for null.
     */
    public String action = "", link = "", linkTitle = "", mediaURL = "", modaltype = "default", itemTypeId = "", itemId = "", itemName = "", title = "", thumblink = "";
    public String localPath="";
    public InterstitialAd adMobInterstitial;
    public AdManagerInterstitialAd adManagerInterstitial;

    public PWInterstitial pwInterstitial;
    public static final int ZERO_VALUE = 0, DEFAULT_FLAG = 0, classInitTrigger = 0;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = ModalPopUpActivity.this;
        // On API level 26 no orientation is requested, so the system default applies; every other
        // level is locked to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        Intent intent = getIntent();
        binding.actionView.setText(intent.getStringExtra("message"));
        action = intent.getStringExtra("action");
        link = intent.getStringExtra("link");
        linkTitle = intent.getStringExtra("linkTitle");
        mediaURL = intent.getStringExtra("mediaURL");
        modaltype = intent.getStringExtra("modaltype");
        itemTypeId = intent.getStringExtra("itemTypeID");
        itemId = intent.getStringExtra("itemID");
        // No push hands a thumblink on: without one the field keeps "", so a pop-up without a picture loads none.
        thumblink = intent.getStringExtra("thumblink") == null ? thumblink : intent.getStringExtra("thumblink");
        title = intent.getStringExtra("title");
        // Ads load only for these links; any other link shows the pop-up with no ad and leaves the
        // sound service running.
        if (link != null && (link.contains("quiz") || link.contains("DribbleKings"))) {
            stopService(new Intent(this, ExoPlayerSoundPickerServiceOne.class));

            // The else-if chain loads at most one network's ad, in priority order Playwire, Ad
            // Manager, AppLovin, AdMob, even if several are enabled.
            if (PrefUtils.isPlaywireAds(this)) {
                // Playwire also needs FootBallFanApp.isUpdating; if it is false, pwInterstitial
                // stays null and showPWInterstitial goes straight to the web view.
                if (FootBallFanApp.isUpdating && PrefUtils.isPlaywireInterstitialAds(activity)) {
                    ModalAdStateListener listener = new ModalAdStateListener(ModalPopUpActivity.this);
                    pwInterstitial = new PWInterstitial(ModalPopUpActivity.this, listener);
                    pwInterstitial.load();
                }
            } else if (PrefUtils.isGoogleManagerAds(this)) {
                if (PrefUtils.isGoogleManagerInterstitialAds(this)) {
                    FanUtils.logDebug(":::ModalPopUpActivity::loadAdMangerInterstitialAd method::");

                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    AdManagerInterstitialAd.load(this, "/YOUR_NETWORK_CODE/interstitial_ad_ff", adRequest, new ModalAdLoadCallback2(this));
                }
            } else if (PrefUtils.isAppLovinAds(this)) {
                if (PrefUtils.isAppLovinInterstitialAds(activity)) {
                    // The activity is its own listener, so the MaxAdListener methods below receive
                    // this ad's load and display events.
                    interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
                    interstitialAd.setListener(this);
                    interstitialAd.loadAd();
                }
            } else if (PrefUtils.isGoogleAds(this)) {
                if (PrefUtils.isGoogleAdsInterstitialAds(activity)) {
                    FanUtils.logDebug(":::ModalPopUpActivity::loadGoogleInterstitialAd Method");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new ModalAdLoadCallback(this));

                } // end if
            }
        }
        FanUtils.logDebug(":::ModalPopUpActivity::action::" + action + "::modelType::" + modaltype + "::link::" + link + "::linkTitle::" + linkTitle + "::itemTypeId::" + itemTypeId + "::itemId::" + itemId + "::title::" + title + "::thumbLink::" + thumblink);
        if (mediaURL == null || mediaURL.isEmpty()) {
            // If thumblink is still "", lastIndexOf gives -1, the substring from 0 is "", and
            // localPath ends up as "".
            String thumbName = thumblink.substring(thumblink.lastIndexOf('/') + 1);
            if (FanUtils.fileExists(ModalPopUpActivity.this, thumbName)) {
                localPath = getFilesDir().getAbsolutePath() + AppConstants.MODAL_DIR + thumbName;
            } else {
                localPath = thumblink;
            }
        } // end if
        else {
            String mediaUrl = mediaURL.substring(mediaURL.lastIndexOf('/') + 1);
            if (FanUtils.fileExists(ModalPopUpActivity.this, mediaUrl)) {
                localPath = getFilesDir().getAbsolutePath() + AppConstants.MODAL_DIR + mediaUrl;
            } else {
                localPath = mediaURL;
            }
        }

        Glide.with(ModalPopUpActivity.this).load(localPath).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide set the image or error
                        // drawable itself; the listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }
        ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.iconView);


        FanUtils.logDebug("action::" + action + "::mediaURL::" + mediaURL);
        // A non-empty action gives two button slots and shows the action button; otherwise the
        // single remaining button fills the row.
        if (action != null && !action.equals("")) {
            binding.buttonLayout.setWeightSum(2.0f);
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.buttonLayout.setWeightSum(1.0f);
        }

        // Browser actions always take their label from the intent, preferring "actionBtn" and
        // falling back to "actionbtn". Other actions do the same only when the user is logged in;
        // if not, the button shows the not-logged-in text.
        if (action != null && (action.equalsIgnoreCase("inappbrowser") || action.equalsIgnoreCase("browser"))) {
            String actionBtn = intent.getStringExtra("actionBtn");
            if (actionBtn != null) {
                binding.titleView.setText(actionBtn);
            } else {
                binding.titleView.setText(intent.getStringExtra("actionbtn"));
            }
        } else if (PrefUtils.isLoggedIn(this)) {
            String actionBtn = intent.getStringExtra("actionBtn");
            if (actionBtn != null) {
                binding.titleView.setText(actionBtn);
            } else {
                binding.titleView.setText(intent.getStringExtra("actionbtn"));
            }
        } else {
            binding.titleView.setText(getResources().getString(R.string.notlogin_text));
        }

        // This runs after the action check, so modaltype wins: "info" hides the button even when
        // an action is set, and "action" shows it even when none is.
        if (modaltype != null && !modaltype.equals("")) {
            if (modaltype.equals("info")) {
                binding.titleView.setVisibility(View.GONE);
                binding.buttonLayout.setWeightSum(1.0f);
            } else if (modaltype.equals("action")) {
                binding.buttonLayout.setWeightSum(2.0f);
                binding.titleView.setVisibility(View.VISIBLE);
            }
        } else {
            FanUtils.logDebug("ModalPopUpActivity::modelType::if");
        }

        binding.titleView.setOnClickListener(new com.google.android.material.search.SwitchingClickListener(this, 5));
        binding.messageView.setOnClickListener(new ViewClickHandler(this, 6));

        FanUtils.logDebug("cancelClick::" + modaltype);
    } // end method

    /**
     * If the Playwire ad is missing or not yet loaded, the user goes straight to the link instead
     * of waiting for the ad.
     */
    public final void showPWInterstitial() {
        if (pwInterstitial != null) {
            // state 4 means the ad has finished loading
            boolean isLoaded = pwInterstitial.getState() == 4;

            if (isLoaded) {
                pwInterstitial.show();
            } else {
                FanUtils.logDebug("ModalPopUpActivity::showPWInterstitial::Ad not loaded, redirecting to WebView");
                openWebView(link, linkTitle);
            }
        } else {
            FanUtils.logDebug("ModalPopUpActivity::showPWInterstitial::pwInterstitial is null, redirecting to WebView");
            openWebView(link, linkTitle);
        }
    }
    /**
     * Called both after an ad and as the fallback when there is none. finish() drops the pop-up,
     * so going back from the web view skips it.
     */
    public final void openWebView(String targetLink, String targetTitle) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("is_notification", true);
        intent.putExtra("weburl", targetLink);
        intent.putExtra("websubject", targetTitle);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ModalPopUpActivity.this.finish();
    }


    @Override
    public final void onAdLoaded(MaxAd ad) {
        // adReady is set only if the ad also reports ready at this point.
        if (interstitialAd.isReady()) {
            adReady = true;
            FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::is ready");
        }
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::onAdLoadFailed");
        adReady = false;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::onAdClicked");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::onAdDisplayFailed");
        adReady = false;
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::onAdDisplayed");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Closing the AppLovin ad is what leads on to the link's web view.
        FanUtils.logDebug(":::ModalPopUpActivity:maxInterstitialAd::onAdHidden");
        openWebView(link, linkTitle);
    }
}
