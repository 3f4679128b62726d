/*
 * Shows a season's league tables as three tabs in a ViewPager with a CurvedTabLayout. When the
 * arguments carry a non-zero "seasonid", it also starts the standings request, whose callback
 * fills FootBallFanApp.sessionList. Each tab's fragment receives this fragment's own argument
 * bundle. The tab titles, the tab layout and the last created page fragment are held in static
 * fields, so they reflect the most recently created instance.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CurvedTabLayout;

import java.util.ArrayList;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;

public class SeasonTabsFragment2 extends Fragment {
    @SuppressLint("StaticFieldLeak")
    public static CurvedTabLayout tabLayout;
    public static String[] tabTitles;
    public static Fragment currentFragment;
    public ViewPager viewPager;
    public FragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.season_tabs_fragment2, container, false);
        try {
            // Bundle.getInt returns 0 for a missing key, so a missing and a zero seasonid both
            // skip the request and leave sessionList as it was.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasonid = getArguments().getInt("seasonid");
                // Replaced before the call is queued, so the callback appends into an empty list.
                FootBallFanApp.sessionList = new ArrayList<>();
                retrofit2.Retrofit apiClient = ApiClient.createBackupClient();
                ApiService apiService = apiClient.create(ApiService.class);
                Call<JsonObject> call = apiService.getSeasonStandings(seasonid);
                // The callback reads this.activity, which is assigned below; enqueue only starts
                // the call, and the reply is handled later.
                call.enqueue(new LeagueTableCallback2(this, seasonid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must be set before SectionsPagerAdapter is built, since its count field copies
        // tabTitles.length when the adapter is constructed.
        tabTitles = new String[]{getResources().getString(R.string.home), getResources().getString(R.string.String_24), getResources().getString(R.string.String_322)};
        activity = getActivity();
        viewPager = root.findViewById(R.id.view_pager);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout = root.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per page, so tab i lines up with tabTitles[i].
        for (int i = 0; i < tabTitles.length; i++) {
            CurvedTabLayout.CurvedTabBuilder builder = tabLayout.getTabItem(i);
            builder.title = tabTitles[i];
            builder.showIcon = false;
            builder.update();
        }
        return root;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is created; a later change to tabTitles does not change the page
         * count.
         */
        public final int count = tabTitles.length;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * FragmentPagerAdapter calls this only for pages it has not yet created, so
         * currentFragment holds the most recently created page, not necessarily the one on screen.
         * Positions 0, 1 and 2 give LeagueTableFragment3, LeagueTableFragment2 and
         * LeagueTableFragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                currentFragment = new LeagueTableFragment3();
                // getArguments here is the outer fragment's, so all three pages share the same
                // bundle instance.
                if (getArguments() != null)
                    currentFragment.setArguments(getArguments());
            } else if (position == 1) {
                currentFragment = new LeagueTableFragment2();
                if (getArguments() != null)
                    currentFragment.setArguments(getArguments());
            } else if (position == 2) {
                currentFragment = new LeagueTableFragment();
                if (getArguments() != null)
                    currentFragment.setArguments(getArguments());
            }
            return currentFragment;
        }
    }
}
