/*
 * Each test drives AdHelperService through its static fields: setUp gives it the application and a
 * new empty FrameLayout as the ad slot, and tearDown clears the flag, ad and loaders that tests
 * set. Settings written with PrefUtils choose the ad network before each call. A test then either
 * starts the service with an "AdType" extra or calls its static showAd and buildFeedUpdate
 * directly. Where the result arrives through a post to the main looper, the test idles that looper
 * before it asserts.
 */
package com.lorberex.sportsfan.footballfan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.StartedMobileAds;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.PlayWireBannerListener;
import ads.PlayWireT2AdContentFactory;
import ads.nativead.ActionButton;
import ads.nativead.NativeAdContent;
import ads2.BaseAdViewRefreshTest;
import app.feed2.PrefUtils;

/** AdHelperService fills a screen's ad slot from the network the settings select; stand-ins answer "no ad". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdHelperServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdHelperService.context = app;
        // A new FrameLayout each time, so child counts and visibility start from an empty, visible
        // slot; a test that needs no slot sets this to null itself.
        AdHelperService.adContainer = new FrameLayout(app);
    }

    @After
    public void tearDown() {
        // Resets the statics that tests assign, so a later test starts with no ad object or loader
        // left from an earlier one.
        FootBallFanApp.isUpdating = false;
        AdHelperService.playWireNativeAd = null;
        AdHelperService.t1NativeAdLoader = null;
        AdHelperService.t2NativeAdLoader = null;
    }

    @Test
    public void playWireNativeSlotGetsNoAd() {
        FootBallFanApp.isUpdating = true;
        PrefUtils.setPlaywireAds(app, true);
        PrefUtils.setPlaywireNativeAds(app, true);
        AdHelperService service = Robolectric.setupService(AdHelperService.class);

        service.onHandleIntent(new Intent(app, AdHelperService.class).putExtra("AdType", "T2"));
        // Runs the posted callbacks, so the load's "no ad" answer has arrived before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The native ad object is created, but with no ad served nothing is added to the slot, so
        // the count stays 0.
        assertNotNull(AdHelperService.playWireNativeAd);
        assertEquals(0, AdHelperService.adContainer.getChildCount());
    }

    @Test
    public void playWireAdLoadedWhileNoScreenGaveASlotPlacesNothing() {
        // A null container means no screen has offered a slot; the listener must then leave the
        // loaded view without a parent.
        AdHelperService.adContainer = null;
        AdHelperService.playWireNativeAd = new ActionButton(app, "in_feed_native_ad", null, null);
        PlayWireBannerListener listener = new PlayWireBannerListener();

        listener.onAdLoaded(new BaseAdViewRefreshTest.BannerView(app, "in_feed_native_ad", listener));

        assertNull(AdHelperService.playWireNativeAd.getParent());
    }

    @Test
    public void feedRowWithNoAdNetworkIsAnEmptyPlaceholder() {
        // No network is enabled in the settings here, so the built row falls back to the "emptyAd"
        // type.
        assertEquals("emptyAd", AdHelperService.buildFeedUpdate().type);
    }

    @Test
    public void adManagerBannerRowWithoutAViewHidesTheSlot() {
        PrefUtils.setGoogleManagerAds(app, true);
        PrefUtils.setGoogleManagerBannerAds(app, true);

        // The cast picks the FanUpdate constructor that takes an AdManagerAdView; with that view
        // null the slot is hidden.
        AdHelperService.showAd(new FanUpdate((AdManagerAdView) null));

        assertEquals(View.GONE, AdHelperService.adContainer.getVisibility());
    }

    @Test
    @Config(shadows = StartedMobileAds.class)
    public void adManagerBannerFeedRowGetsTheBannerOnceTheSdkHasStarted() {
        PrefUtils.setGoogleManagerAds(app, true);
        PrefUtils.setGoogleManagerBannerAds(app, true);

        // With the StartedMobileAds shadow, initialize reports completion on the main looper;
        // idling delivers it, after which the row holds its banner view.
        FanUpdate row = AdHelperService.buildFeedUpdate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(row.adManagerView);
    }

    @Test
    public void adManagerBannerIsPlacedAndItsFailedLoadHidesIt() {
        PrefUtils.setGoogleManagerAds(app, true);
        PrefUtils.setGoogleManagerBannerAds(app, true);
        AdManagerAdView banner = new AdManagerAdView(app);

        AdHelperService.showAd(new FanUpdate(banner));
        assertSame(banner, AdHelperService.adContainer.getChildAt(0));
        // The load gets no ad in the test runtime; idling delivers the failure, which hides both
        // the banner and its container.
        banner.loadAd(new AdManagerAdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, AdHelperService.adContainer.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void appLovinNativeSettingLoadsTheTopSlotThroughMax() {
        PrefUtils.setAppLovinAds(app, true);
        PrefUtils.setAppLovinNativeAds(app, true);
        AdHelperService service = Robolectric.setupService(AdHelperService.class);

        // No looper idle is needed: the T1 loader is assigned during the call, and the T2 loader
        // stays null.
        service.onHandleIntent(new Intent(app, AdHelperService.class).putExtra("AdType", "T1"));

        assertNotNull(AdHelperService.t1NativeAdLoader);
        assertEquals(null, AdHelperService.t2NativeAdLoader);
    }

    @Test
    public void playWireMultiScreenAdShowsItsTextsWithoutMedia() {
        // Static ad type read while the view is built; tearDown does not reset it.
        AdHelperService.adType = "T2";
        NativeAdContent content = new NativeAdContent();
        content.headline = "Derby tickets";
        content.body = "Two seats left";

        View view = new PlayWireT2AdContentFactory().createAdContentView(
                new ActionButton(app, "multi_screen_native_ad", null, null), content);

        assertEquals("Derby tickets", ((TextView) view.findViewById(R.id.ad_title)).getText().toString());
        // No call-to-action text is set on content, and the button shows the four letters "null".
        assertEquals("null", ((TextView) view.findViewById(R.id.call_to_action_button)).getText().toString());
        // content carries no media, so the media view is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.m_media_view).getVisibility());
    }
}
