/*
 * Shows the page named by the "weburl" extra in a WebView, appending a username and device query
 * when needed. For quiz or DribbleKings pages it stops the sound service and preloads an
 * interstitial from the first ad network the preferences enable, in the order Playwire, Ad
 * Manager, AppLovin MAX, AdMob. Back press finishes the activity and, for such pages opened from a
 * notification, shows the interstitial once interstitialReady is set. Link taps go to a mail
 * chooser, a new instance of this activity or an external viewer. When webFrom is
 * "MerchantReferral", the referral id is sent on back press or on destroy.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

import app.callbacks.WebAdListener;
import app.callbacks.WebviewInterstitialAdLoadCallback;
import app.callbacks.WebviewInterstitialLoadCallback;
import app.network.ApiRequest2;
import app.interstitial.PWInterstitial;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * Reference to this same instance, assigned in onCreate and passed wherever a Context is
     * needed.
     */
    public WebviewActivity activity;
    /**
     * Starts as the stored username and is replaced by the anonymous name when no user is logged
     * in; it is appended to page URLs.
     */
    public String username = "";
    public AdManagerInterstitialAd adManagerInterstitialAd;
    public InterstitialAd adMobInterstitialAd;
    public MaxInterstitialAd maxInterstitialAd;
    public PWInterstitial playWireInterstitial;
    /**
     * Starts empty and is set only from an extra already checked for null, so the equals calls on
     * it cannot throw.
     */
    public String webFrom = "";
    public String subject;
    public String referralId;
    public Dialog loadingDialog;
    /**
     * Gates showing an interstitial on back press; in this class only the MAX listener sets it
     * true, and MAX load or display failures clear it.
     */
    public boolean interstitialReady = false;

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdLoaded");
        // The flag is raised only if MAX confirms the ad can be shown.
        if (maxInterstitialAd.isReady()) {
            interstitialReady = true;
            FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::is ready");
        }
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdDisplayed");
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdHidden");
        // Closing the interstitial ends the activity.
        finish();
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdLoadFailed");
        interstitialReady = false;
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdDisplayFailed");
        interstitialReady = false;
    }

    @Override
    public final void onAdClicked(final MaxAd ad) {
        FanUtils.logDebug(":::WebViewActivity:maxInterstitialAd::onAdClicked");
    }

    @Override
    public final void onBackPressed() {
        // finish only requests teardown, so the referral and ad steps below still run in this
        // call.
        finish();
        super.onBackPressed();
        // webFrom is cleared after sending so that onDestroy does not send the referral a second
        // time.
        if (webFrom.equals("MerchantReferral")) {
            sendMerchantReferral();
            webFrom = "";
        }

        String urlToLoad = getIntent().getStringExtra("weburl");
        // Interstitials are shown only for quiz or DribbleKings pages opened from a notification,
        // the same pages for which onCreate loads one.
        if (urlToLoad != null && (urlToLoad.contains("quiz") || urlToLoad.contains("DribbleKings")) && getIntent().getBooleanExtra("is_notification", false)) {
            if (interstitialReady) {
                // Networks are checked in the same order as in onCreate, so the one asked to show
                // is the one that was loaded; Playwire also requires FootBallFanApp.isUpdating.
                if (PrefUtils.isPlaywireAds(WebviewActivity.this)) {
                    if (FootBallFanApp.isUpdating && PrefUtils.isPlaywireInterstitialAds(activity)) {
                        if (playWireInterstitial != null) {
                            playWireInterstitial.show();
                        }
                    }
                } else if (PrefUtils.isGoogleManagerAds(WebviewActivity.this)) {
                    if (PrefUtils.isGoogleManagerInterstitialAds(WebviewActivity.this)) {
                        if (adManagerInterstitialAd != null) {
                            adManagerInterstitialAd.show(WebviewActivity.this);
                        }
                    }
                } else if (PrefUtils.isAppLovinAds(WebviewActivity.this)) {
                    if (PrefUtils.isAppLovinInterstitialAds(activity)) {
                        maxInterstitialAd.showAd();
                    }
                } else if (PrefUtils.isGoogleAds(WebviewActivity.this)) {
                    if (PrefUtils.isGoogleAdsInterstitialAds(WebviewActivity.this)) {
                        if (adMobInterstitialAd != null) {
                            adMobInterstitialAd.show(WebviewActivity.this);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        activity = this;
        final WebView webview = (WebView) findViewById(R.id.webview);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back);
        }

        WebSettings webSettings = webview.getSettings();

        // The page address comes from the "weburl" extra; "websubject" sets the title, which falls
        // back to the app name.
        String urlToLoad = getIntent().getStringExtra("weburl");
        username = PrefUtils.getUsername(activity);
        FanUtils.logDebug("OnCreate Url From pD::==>" + urlToLoad);
        subject = getIntent().getStringExtra("websubject");
        FanUtils.logDebug(":::WebViewActivity:title::" + subject);
        // Referral fields are read only when a "webFrom" extra is present; otherwise webFrom keeps
        // its empty default.
        if (getIntent().getStringExtra("webFrom") != null) {
            getIntent().getStringExtra("id");
            getIntent().getStringExtra("merchantID");
            webFrom = getIntent().getStringExtra("webFrom");
            referralId = getIntent().getStringExtra("referralID");

        }

        if (subject != null) getSupportActionBar().setTitle(subject);
        else getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        webview.setWebViewClient(new WebsiteClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The cache is cleared and caching disabled, so each load fetches the page afresh.
        webview.clearCache(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Quiz and DribbleKings pages stop ExoPlayerSoundPickerServiceOne and start loading an
        // interstitial from the first ad network the preferences enable.
        if (urlToLoad != null && (urlToLoad.contains("quiz") || urlToLoad.contains("DribbleKings"))) {
            stopService(new Intent(WebviewActivity.this, ExoPlayerSoundPickerServiceOne.class));

            if (PrefUtils.isPlaywireAds(WebviewActivity.this)) {
                if (FootBallFanApp.isUpdating && PrefUtils.isPlaywireInterstitialAds(activity)) {
                    FanUtils.logDebug(":::WebViewActivity::initPlayWireInterstitial method::");
                    WebAdListener adListener = new WebAdListener(WebviewActivity.this);
                    playWireInterstitial = new PWInterstitial(
                            WebviewActivity.this,
                            adListener);
                    // Load the interstitial
                    playWireInterstitial.load();
                }
            } else if (PrefUtils.isGoogleManagerAds(WebviewActivity.this)) {
                if (PrefUtils.isGoogleManagerInterstitialAds(WebviewActivity.this)) {
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

                    AdManagerInterstitialAd.load(this,
                            "YOUR_GAM_INTERSTITIAL_AD_UNIT_ID",
                            adRequest,
                            new WebviewInterstitialLoadCallback(WebviewActivity.this));
                }
            } else if (PrefUtils.isAppLovinAds(WebviewActivity.this)) {
                if (PrefUtils.isAppLovinInterstitialAds(activity)) {
                    // This activity is the MAX listener, so the onAd callbacks above track
                    // readiness and close the activity after the ad.
                    maxInterstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", this);
                    maxInterstitialAd.setListener(this);
                    maxInterstitialAd.loadAd();
                }
            } else if (PrefUtils.isGoogleAds(WebviewActivity.this)) {
                if (PrefUtils.isGoogleAdsInterstitialAds(WebviewActivity.this)) {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this,
                            "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
                            adRequest,
                            new WebviewInterstitialAdLoadCallback(WebviewActivity.this));
                }
            }


            // Logged-out users are identified by the anonymous username instead.
            if (!PrefUtils.isLoggedIn(activity))
                username = PrefUtils.getAnonymousUsername(activity);

            // The query is added only when the URL lacks "username"; for example, a ".../quiz" URL
            // for user fan1 becomes ".../quiz?username=fan1&device=android".
            if (!urlToLoad.contains("username"))
                urlToLoad = urlToLoad + "?username=" + username + "&device=android";

            FanUtils.logDebug(":::WebViewActivity:" + (PrefUtils.isLoggedIn(activity) ? "login" : "logout") + ":username:url1==" + urlToLoad);
            webview.loadUrl(urlToLoad);
        } else {
            if (!PrefUtils.isLoggedIn(activity))
                username = PrefUtils.getAnonymousUsername(activity);
            // Reaching here without a "weburl" extra throws and ends onCreate.
            Objects.requireNonNull(urlToLoad);
            if ((urlToLoad.contains("quiz") || urlToLoad.contains("DribbleKings")) && urlToLoad.contains("username")) {
                webview.loadUrl(urlToLoad);
            } else {
                // In this branch the URL contains neither quiz nor DribbleKings, so it always gets
                // the username and device query appended.
                final String urlToLOader = urlToLoad + "?username=" + username + "&device=android";
                FanUtils.logDebug(":::WebViewActivity:logout:username:url1==" + urlToLOader);
                webview.loadUrl(urlToLOader);
            }


        }


        // The dialog is shown after loading starts and is closed by WebsiteClient when a page
        // finishes.
        loadingDialog = FanUtils.showLoadingDialog(activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sends the referral only if back press has not already sent it and cleared webFrom.
        if (webFrom.equals("MerchantReferral")) {
            sendMerchantReferral();
        }
        // Only a hint to the runtime to collect garbage.
        Runtime.getRuntime().gc();

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow takes the same path as the back button, including the referral and
        // interstitial steps.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Decides which link taps stay in the WebView and which go to other activities.
     */
    public final class WebsiteClient extends WebViewClient {


        @Override
        public final void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, so the dialog closes after the first load.
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // Pages opened from a notification load every link inside the WebView itself.
            if (getIntent().getBooleanExtra("is_notification", false)) {
                return false;
            }
            if (url.startsWith("mailto:")) {
                // Only the recipient is taken from the mailto link; subject, body and CC are sent
                // empty, and the user picks a mail app from a chooser.
                final MailTo mt = MailTo.parse(url);
                final Context c = WebviewActivity.this;

                String[] recipients = {mt.getTo()};
                String strSubject = "";
                String strText = "";
                String strCC = "";

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, strSubject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, strText);
                sendIntent.putExtra(Intent.EXTRA_CC, strCC);
                c.startActivity(Intent.createChooser(sendIntent, "Email:"));
            } else if (url.contains("termscondition.html")) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("weburl", "https://sportsapp.example/termscondition.html");
                    intent.putExtra("websubject", "Terms & Conditions");
                    startActivity(intent);
                } else
                    FanUtils.showToastMessage(activity, getResources().getString(R.string.txt_no_internet));

            } else if (url.contains("privacypolicy.html")) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("weburl", "https://sportsapp.example/privacypolicy.html");
                    intent.putExtra("websubject", "Privacy Policy");
                    startActivity(intent);
                } else
                    FanUtils.showToastMessage(activity, getResources().getString(R.string.txt_no_internet));

            } else {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // Any other link goes to an external viewer; a missing handler is printed and
                    // ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else
                    FanUtils.showToastMessage(activity, getResources().getString(R.string.txt_no_internet));

            }
            // Returning true means the WebView never loads these links itself.
            return true;
        }
    }

    public final void sendMerchantReferral() {
        final JSONObject MyObject = new JSONObject();

        // The loading dialog is created at the end of onCreate, so it exists by the time back
        // press or onDestroy calls this.
        loadingDialog.dismiss();
        try {
            MyObject.put("referralID", referralId);
            FanUtils.logDebug("MyObject: updateMerchantReferral:" + MyObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hands the body and the "updatemerchantreferral" endpoint name to ApiRequest2; a success
        // result is read but not acted on, and an error only dismisses the dialog again.
        new ApiRequest2(new ApiRequest2.ApiCallback() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(final JSONObject response) {
                response.optBoolean("success");
            }

            @Override
            public void onError(final Throwable throwable) {
                loadingDialog.dismiss();
            }
        }, "updatemerchantreferral", MyObject);
    }


}
