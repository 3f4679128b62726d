package com.lorberex.sportsfan.footballfan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        AdHelperService.adContainer = new FrameLayout(app);
    }

    @After
    public void tearDown() {
        FootBallFanApp.isUpdating = false;
        AdHelperService.playWireNativeAd = null;
    }

    @Test
    public void playWireNativeSlotGetsNoAd() {
        FootBallFanApp.isUpdating = true;
        PrefUtils.setPlaywireAds(app, true);
        PrefUtils.setPlaywireNativeAds(app, true);
        AdHelperService service = Robolectric.setupService(AdHelperService.class);

        service.onHandleIntent(new Intent(app, AdHelperService.class).putExtra("AdType", "T2"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(AdHelperService.playWireNativeAd);
        assertEquals(0, AdHelperService.adContainer.getChildCount());
    }

    @Test
    public void feedRowWithNoAdNetworkIsAnEmptyPlaceholder() {
        assertEquals("emptyAd", AdHelperService.buildFeedUpdate().type);
    }

    @Test
    public void adManagerBannerRowWithoutAViewHidesTheSlot() {
        PrefUtils.setGoogleManagerAds(app, true);
        PrefUtils.setGoogleManagerBannerAds(app, true);

        AdHelperService.showAd(new FanUpdate((AdManagerAdView) null));

        assertEquals(View.GONE, AdHelperService.adContainer.getVisibility());
    }
}
