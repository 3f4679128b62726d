/*
 * Follows ads from the backend's switches to the feed. UpdateMaintenance stores the ad flags in
 * PrefUtils, ConfigLoader fetches PlayWire's config, and StartupActivity's launch fills
 * FootBallFanApp.fanUpdates with posts and an ad entry, which HomeTimelineFragment shows as a row.
 * The second test binds one ad entry straight through ActivityHolder to check its banner card.
 * Every screen a test builds goes into a list, and @After destroys them all.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;
import com.melrelix.playwiresdk.ads.view.banner.PWBannerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.feed2.PrefUtils;
import app.remoteconfig.ConfigLoader;
import app.remoteconfig.EnvironmentConfigUrl;
import app.velvetia.ActivityHolder;
import backend.StubBackend;
import kotlin.Unit;
import prebid.config.ConfigFileMetadata;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

/** Ads the backend switches on: the launch stores them, PlayWire's config comes from its host, the feed shows ad rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once; the launch and config requests in these tests go to it.
        StubBackend.start();
    }

    /** The screens a test brought up: taken down after it, so the home timeline's "FanUpdate" receiver acts in no later test. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each controller is run down to destroy so the fragment's receivers are released.
            screen.pause().stop().destroy();
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void adsTheBackendSwitchesOnReachTheAppAndTheFeedShowsThemAsAdRows() throws Exception {
        // six posts: the launch data puts an ad entry before the sixth
        for (int i = 0; i < 6; i++) {
            AppDriver.send("savefanupdate", new JSONObject().put("username", "ads@im").put("headline", "QWRz"));
        }
        PrefUtils.saveCredentials(app(), "eve", "secret");
        PrefUtils.setLoggedIn(app(), true);
        // the launch check (UpdateMaintenance, started by AdConfig as StartupActivity resumes)
        System.setProperty("stub.ads", "isplaywireads,isplaywirebannerads");
        try {
            // startCommand runs the service's launch check once, with flags 0 and start id 1.
            Robolectric.buildService(UpdateMaintenance.class).create().startCommand(0, 1);
            // The flag is written after the service's request returns, so the test polls it rather
            // than reading it at once.
            AppDriver.await(() -> PrefUtils.isPlaywireAds(app()));
        } finally {
            System.clearProperty("stub.ads");
        }
        assertTrue(PrefUtils.isPlaywireBannerAds(app()));
        // PlayWire's config, asked where AdConfig asks it
        String[] config = {null};
        ConfigLoader loader = new ConfigLoader(new EnvironmentConfigUrl("YOUR_PUBLISHER_ID", "YOUR_PUBLISHER_ID",
                ConfigFileMetadata.Environment.Production));
        loader.load((data, retry) -> {
            config[0] = data;
            // The callback is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        AppDriver.await(() -> config[0] != null);
        // Only the presence of a "settings" key is checked.
        assertTrue(config[0].contains("\"settings\""));

        // the launch data fills the feed, with its ad entries; the home timeline shows it
        screens.add(Robolectric.buildActivity(StartupActivity.class).setup());
        // Seven entries: the six posts saved above plus one ad entry.
        AppDriver.await(() -> FootBallFanApp.fanUpdates.size() == 7);
        // A bare FragmentActivity hosts the fragment, apart from the app's own screens.
        ActivityController<FragmentActivity> hostScreen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(hostScreen);
        FragmentActivity host = hostScreen.get();
        HomeTimelineFragment home = new HomeTimelineFragment();
        // commitNow makes the fragment's view and binding exist before the next line reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView feed = home.binding.recyclerView;
        AppDriver.await(() -> {
            // Scrolling inside the polled condition repeats on every poll, so the row is laid out
            // once the data arrives.
            feed.scrollToPosition(5); // the sixth row lies below the fold of the post rows
            return feed.findViewHolderForAdapterPosition(5) != null;
        });
        // Adapter position 5 is the sixth row, the ad entry.
        View adRow = feed.findViewHolderForAdapterPosition(5).itemView;

        // an ad row: no post text, and a tap opens no post (the launch's own MainActivity set aside)
        assertNull(adRow.findViewById(R.id.timeline_text));
        // This drains the MainActivity start left by StartupActivity, so the next read reflects
        // only the click on the ad row.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        adRow.performClick();
        // The tap started nothing, so the ad row opens no post.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPlayWireAdRowHoldsTheBannerThatGotNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.setPlaywireAds(activity, true);
        PrefUtils.setPlaywireBannerAds(activity, true);
        // as once PlayWire's SDK is initialised (SdkInitTask)
        FootBallFanApp.isUpdating = true;
        // AdHelperService reads this static context when it builds the feed's ad entry.
        AdHelperService.context = activity;
        ArrayList<FanUpdate> rows = new ArrayList<>();
        // A feed with a single row, the ad entry that AdHelperService builds.
        rows.add(AdHelperService.buildFeedUpdate());
        ActivityHolder adapter = new ActivityHolder(activity, rows);
        FrameLayout parent = new FrameLayout(activity);

        // The holder is created and bound without a RecyclerView, using the view type the adapter
        // gives row 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        FrameLayout card = holder.itemView.findViewById(R.id.feed_ad_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card's first child is the PlayWire banner view.
        assertTrue(card.getChildAt(0) instanceof PWBannerView);
        assertNotNull(holder.itemView.findViewById(R.id.feed_ad_label));
        // The static flag is reset so later tests do not see the SDK as initialised.
        FootBallFanApp.isUpdating = false;
    }
}
