package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.melrelix.playwiresdk.ads.view.banner.PWBannerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.velvetia.ActivityHolder;
import backend.StubBackend;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

/** Ads the backend switches on: the launch stores them, PlayWire's config comes from its host, the feed shows ad rows. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void adsSwitchedOnByTheBackendLeaveAnAdRowInTheFeedAndTheScreensWork() throws Exception {
        // six posts: the launch puts an ad entry before the sixth
        int[] posted = {0};
        for (int i = 0; i < 6; i++) {
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    posted[0]++;
                }

                @Override
                public void onError(Throwable t) {
                    posted[0]++;
                }
            }, "savefanupdate", new JSONObject().put("username", "ads@im").put("headline", "QWRz"));
        }
        AppDriver.await(() -> posted[0] == 6);
        PrefUtils.saveCredentials(app(), "eve", "secret");
        PrefUtils.markAlreadyRegistered(app());
        PrefUtils.setLoggedIn(app(), true);
        System.setProperty("stub.ads", "isplaywireads,isplaywirebannerads");
        try {
            AppDriver driver = new AppDriver();
            MainActivity main = (MainActivity) driver.start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));

            assertTrue(PrefUtils.isPlaywireAds(app()) && PrefUtils.isPlaywireBannerAds(app()));
            // PlayWire's config file, fetched from the config host and kept by its repository
            assertTrue(new File(app().getFilesDir(), "PWConfig.json").exists());
            RecyclerView feed = main.findViewById(R.id.timeline_list);
            AppDriver.await(() -> feed.findViewHolderForAdapterPosition(5) != null);
            // the ad entry before the sixth post is an ad row: no post text, no post opened on a tap
            View adRow = feed.findViewHolderForAdapterPosition(5).itemView;
            assertNull(adRow.findViewById(R.id.timeline_text));
            int started = driver.started.size();
            adRow.performClick();
            main.findViewById(R.id.navigation_shop).performClick();
            driver.settle();
            assertEquals(started, driver.started.size());
            assertEquals(R.id.navigation_shop, main.navController.getCurrentDestination().getId());
        } finally {
            System.clearProperty("stub.ads");
        }
    }

    @Test
    public void aPlayWireAdRowHoldsTheBannerThatGotNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.setPlaywireAds(activity, true);
        PrefUtils.setPlaywireBannerAds(activity, true);
        // as once PlayWire's SDK is initialised (SdkInitTask)
        FootBallFanApp.isUpdating = true;
        AdHelperService.context = activity;
        ArrayList<FanUpdate> rows = new ArrayList<>();
        rows.add(AdHelperService.buildFeedUpdate());
        ActivityHolder adapter = new ActivityHolder(activity, rows);
        FrameLayout parent = new FrameLayout(activity);

        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        FrameLayout card = holder.itemView.findViewById(R.id.feed_ad_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(card.getChildAt(0) instanceof PWBannerView);
        assertNotNull(holder.itemView.findViewById(R.id.feed_ad_label));
        FootBallFanApp.isUpdating = false;
    }
}
