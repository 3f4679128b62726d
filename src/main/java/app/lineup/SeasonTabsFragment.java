/*
 * Three-page pager showing SeasonSquadFragment, TeamSquadFragment and SquadFragment2 under the
 * goals, squad and referees titles, each given this fragment's arguments. The titles, tab layout
 * and current page are static, so all instances share them and each onCreateView resets them. On
 * every resume with a non-zero seasonid argument, it sends a team squad request for that team and
 * season and passes the answer to SquadResponseCallback2.
 */
package app.lineup;

import android.content.res.Resources;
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

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;

public class SeasonTabsFragment extends Fragment {
    public FragmentActivity activity;
    /**
     * Must be filled before the adapter is constructed, since the adapter's count is copied from
     * this array's length at that moment.
     */
    public static String[] tabTitles;
    /**
     * Static, so it points at the tab layout from the most recent onCreateView of any instance.
     */
    public static CurvedTabLayout tabLayout;
    public static Fragment currentFragment;
    public ViewPager pager;

    public SeasonTabsFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_tabs2, container, false);

        Resources res = getResources();
        tabTitles = new String[]{res.getString(R.string.text_goals),res.getString(R.string.text_squad), res.getString(R.string.text_referees)};

        activity = getActivity();

        pager = (ViewPager) view.findViewById(R.id.pager);
        // A limit of 3 covers both other pages, so all three stay created once shown.
        pager.setOffscreenPageLimit(3);

        SeasonPagerAdapter adapter = new SeasonPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        for (int i = 0; i < tabTitles.length; i++) {
            // Each custom tab takes the title at its position and is shown without an icon; update
            // applies both settings.
            CurvedTabLayout.CurvedTabBuilder ct = tabLayout.getTabItem(i);
            ct.title = tabTitles[i];
            ct.showIcon = false;
            ct.update();
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // This runs on each resume rather than once, so returning to the fragment sends the
            // request again. teamid is 0 when the argument is absent.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasonId = getArguments().getInt("seasonid");
                int teamId = getArguments().getInt("teamid");

                // Each time this branch runs, the app-wide paymentHelper field is replaced with a
                // new object.
                FootBallFanApp.paymentHelper = new com.razorpay.x_2(2);

                Call<JsonObject> call = (ApiClient.createBackupClient().create(ApiService.class)).getTeamSquad(teamId, seasonId);

                // The callback gets this fragment and the team id used for the request.
                call.enqueue(new SquadResponseCallback2(this, teamId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final class SeasonPagerAdapter extends FragmentPagerAdapter {
        public final int count = tabTitles.length;

        public SeasonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final Fragment getItem(int page) {

            // Pages 0, 1 and 2 each build a new fragment that gets the same arguments Bundle as
            // this one. No other position is asked for while count is 3.
            if (page == 0) {
                currentFragment = new SeasonSquadFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentFragment.setArguments(bundle);
                }
            } else if (page == 1) {
                currentFragment = new TeamSquadFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentFragment.setArguments(bundle);
                }
            } else if (page == 2) {
                currentFragment = new SquadFragment2();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentFragment.setArguments(bundle);
                }
            }

            return currentFragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {

            return tabTitles[position];

        }
    }

}
