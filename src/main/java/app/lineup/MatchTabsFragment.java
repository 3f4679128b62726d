package app.lineup;

import fragments.LineupFragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CurvedTabLayout;

import java.util.Objects;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import models.FixtureModel;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

/**
 * Shows two lineup pages, one per team, whose tabs are titled and iconned from the fixture's home
 * and away team data; tabLayout, names, logo paths and the last built page are static and shared
 * by all instances.
 */
public class MatchTabsFragment extends Fragment {
    public ViewPager viewPager;
    @SuppressLint("StaticFieldLeak")
    public static CurvedTabLayout tabLayout;
    public FragmentActivity activity;
    public MatchTabsAdapter adapter;
    public static String[] tabNames;
    public static String[] logoPaths;

    /**
     * Sets the pager adapter from the fixture on screen: on each "REFRESHFIXTURE" local broadcast,
     * and when the view is made after the fixture's first answer.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FixtureDetailActivity.fixture != null) {
                try {
                    // View work is skipped once detached, but the fixture request below is still
                    // sent.
                    if (isAdded() && getActivity() != null) {
                        JSONObject object = new JSONObject(FixtureDetailActivity.fixture.localTeam).optJSONObject("data");
                        // requireNonNull turns a missing "data" object into an exception that
                        // aborts the whole refresh, including the request below.
                        String homeTeamName = Objects.requireNonNull(object).optString("name");
                        String homeTeamLogoPath = object.optString("logo_path");

                        JSONObject awayObject = new JSONObject(FixtureDetailActivity.fixture.visitorTeam).optJSONObject("data");
                        String awayTeamName = Objects.requireNonNull(awayObject).optString("name");
                        String awayTeamLogoPath = awayObject.optString("logo_path");

                        // Index 0 is home and 1 is away, matching getItem positions and
                        // populateTabs indexes.
                        tabNames = new String[]{homeTeamName, awayTeamName};
                        logoPaths = new String[]{homeTeamLogoPath, awayTeamLogoPath};

                        // A new adapter on each broadcast makes the pager rebuild its pages for
                        // the updated teams.
                        adapter = new MatchTabsAdapter(getChildFragmentManager());
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);

                        // The logos are downloaded off the main thread, which may not use the network.
                        if (tabNames.length > 0) new Thread(() -> populateTabs(MatchTabsFragment.this)).start();
                    }

                    // A fixture id of 0 means no request is made; otherwise the shared cache is
                    // reset before the new load.
                    int fixtureId = FixtureDetailActivity.fixture.fixtureId;
                    if (fixtureId != 0) {
                        FixtureDetailActivity.lineup = new FixtureModel();
                        ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                        apiService.getLineup(fixtureId).enqueue(new FixtureCallback(MatchTabsFragment.this, fixtureId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Adds a downloaded logo to a tab only when online and the download returns a drawable,
     * otherwise the tab gets its title alone. One failing tab is logged and the loop goes on to
     * the next. Runs off the main thread; each tab is updated on the main thread.
     */
    public static void populateTabs(MatchTabsFragment fragment) {
        for (int i = 0; i < tabNames.length; i++) {
            try {
                BitmapDrawable drawable = null;
                if (NetworkUtils.isConnected(fragment.activity)) {
                    try {
                        drawable = FanUtils.downloadBitmap(logoPaths[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (drawable != null) {
                        CurvedTabLayout.CurvedTabBuilder teamOne = tabLayout.getTabItem(i);
                        teamOne.title = tabNames[i];
                        teamOne.icon = drawable;
                        fragment.activity.runOnUiThread(teamOne::update);
                    } else {
                        CurvedTabLayout.CurvedTabBuilder teamOne = tabLayout.getTabItem(i);
                        teamOne.title = tabNames[i];
                        fragment.activity.runOnUiThread(teamOne::update);
                    }
                } else {
                    CurvedTabLayout.CurvedTabBuilder teamOne = tabLayout.getTabItem(i);
                    teamOne.title = tabNames[i];
                    fragment.activity.runOnUiThread(teamOne::update);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.main_tab2, container, false);

        // Initializing the TabLayout
        activity = this.getActivity();
        viewPager = layoutView.findViewById(R.id.viewpager);
        // With two pages, a limit of 1 keeps the other team's page alive too.
        viewPager.setOffscreenPageLimit(1);

        tabLayout = layoutView.findViewById(R.id.fragment_tabs);
        try {
            // Registered per view creation but unregistered only in onDestroy, so the receiver's
            // lifetime spans the fragment, not its view.
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, new IntentFilter("REFRESHFIXTURE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixture's first answer can come before this page is made (a finished match sends no other):
        // the pages are then built from it at once.
        if (FixtureDetailActivity.fixture != null && FixtureDetailActivity.fixture.localTeam != null) {
            refreshReceiver.onReceive(activity, new Intent("REFRESHFIXTURE"));
        }
        return layoutView;
    }

    public static Fragment currentPage;

    // Here we create inner class
    public final class MatchTabsAdapter extends FragmentPagerAdapter {
        public MatchTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // This creates fragment object based on the position.
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns the previously built page, or null if none
            // was built yet.
            if (position == 0) {
                currentPage = new LineupFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            } else if (position == 1) {
                currentPage = new LineupFragment2();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            }
            return currentPage;
        }

        // Title shown on the tab for the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        // This is used by viewpager to find out the fragment count
        @Override
        public int getCount() {
            // Fixed at 2 to match the two team entries; tabNames must hold at least two names
            // before titles are asked for.
            return 2;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Uses the activity saved in onCreateView; if no view was ever created it is null and
            // the failure is only logged.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
