/*
 * Three-page pager for a season: fixtures, a middle page, and SeasonTabsFragment2, each given this
 * fragment's arguments. When the arguments carry a non-zero chatindex, that tab is selected after
 * setup. If round_id is also zero, a season request is sent, and its RoundResponseCallback sets
 * hasRoundData and tells the adapter to refresh. The adapter uses roundId and hasRoundData to
 * choose page 1: MatchInfoFragment for a given round or when season data came back,
 * TopScorersFragment otherwise. getItemId and getItemPosition let the pager swap that page once
 * the answer arrives. Tab changes hide the soft keyboard.
 */
package app.lineup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.SimpleTabLayout;

import java.util.Objects;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;

public class ChatTabsFragment extends Fragment {
    public FragmentActivity activity;
    public SimpleTabLayout tabLayout;

    public static String[] tabTitles;

    public static Fragment currentFragment;
    /**
     * Index of the tab selected after setup. It is 0 both by default and when chatindex is absent,
     * since Bundle.getInt returns 0 for a missing key.
     */
    public int startTab = 0;
    /**
     * Zero means no round was given. Any other value fixes page 1 to MatchInfoFragment.
     */
    public int roundId = 0;
    /**
     * Stays false until RoundResponseCallback sets it, so with roundId 0, page 1 first appears as
     * TopScorersFragment.
     */
    public boolean hasRoundData = false;

    public ChatTabsFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_tabs, container, false);

        try {
            // Round and season ids are read only when chatindex is non-zero. With chatindex 0,
            // roundId stays 0, no request is made, and page 1 stays TopScorersFragment.
            if (getArguments() != null && getArguments().getInt("chatindex") != 0) {
                startTab = getArguments().getInt("chatindex");
                roundId = getArguments().getInt("round_id");
                int seasonId = getArguments().getInt("seasonid");

                if (roundId == 0) {
                    // Request season data to check if round data exists
                    Call<JsonObject> call2 = (ApiClient.createBackupClient().create(ApiService.class)).getSeason(seasonId);

                    // One-slot array the callback writes the extracted season object into. This
                    // fragment only learns the outcome through hasRoundData.
                    JSONObject[] seasonObjectHolder = new JSONObject[1];

                    // The answer sets hasRoundData and builds page 1 again for it.
                    call2.enqueue(new RoundResponseCallback(this, seasonObjectHolder));

                }
            }
        } catch (Exception e) {
            // An exception while reading the arguments or building the call is printed and the
            // view is still built. startTab and roundId keep whatever values were set before the
            // failure.
            e.printStackTrace();
        }

        Resources res = getResources();
        // Must be filled before the adapter is constructed, since the adapter's count is copied
        // from this array's length at that moment.
        tabTitles = new String[]{res.getString(R.string.text_fixtures),res.getString(R.string.text_stats),
                res.getString(R.string.text_standing)};

        activity = getActivity();

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // A limit of 2 keeps all three pages alive once created, so switching tabs does not
        // rebuild them. Only a refresh that changes page 1's type does.
        pager.setOffscreenPageLimit(2);

        ChatPagerAdapter adapter = new ChatPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // This fires when a new tab is selected
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabsFragment.this, view);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                // Hide keyboard when leaving a tab
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabsFragment.this, view);
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                // Hide keyboard when re-selecting the current tab
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabsFragment.this, view);
                }
            }
        });


        // Each custom tab is titled inside its own try, so a failure on one tab still lets the
        // others get their titles.
        for (int i = 0; i < tabTitles.length; i++) {
            try {
                SimpleTabLayout.SimpleTab customTab = tabLayout.getTabItem(i);
                customTab.title = tabTitles[i];
                customTab.update();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Tab 0 needs no selection since the pager starts there. For a chatindex of 3 or more,
        // getTabAt returns null and requireNonNull throws a NullPointerException here, outside the
        // earlier try.
        if (startTab != 0) {
            if (tabLayout != null) {
                TabLayout.Tab starttab = tabLayout.getTabAt(startTab);
                Objects.requireNonNull(starttab).select();
            }
        }


        return view;
    }

// Helper method to hide the keyboard
public static void hideKeyboard(ChatTabsFragment fragment, View view) {
    // Needs onCreateView to have run first, since the service comes from the stored activity. The
    // view only supplies the window token.
    InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}


    public final class ChatPagerAdapter extends FragmentPagerAdapter {
        /**
         * Copied once from the title array, so it is 3.
         */
        public final int count = tabTitles.length;

        public ChatPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public final int getCount(){
            return count;
        }

        @Override
        public final Fragment getItem(int page){

            // Every page gets the same arguments Bundle as this fragment, and currentFragment
            // always ends up as the page most recently built.
            switch (page) {
                case 0:
                    currentFragment = new FixturesFragment();
                    if (getArguments() != null)
                        currentFragment.setArguments(getArguments());
                    return currentFragment;
                case 1:

                    // The choice for page 1 is made when the page is created, and again when the
                    // season answer comes. A non-zero roundId always gives MatchInfoFragment.
                    if(roundId == 0) {
                        // Without a round, the page depends on whether season data was found
                        if (hasRoundData) {
                            currentFragment = new MatchInfoFragment();

                            if (getArguments() != null)
                                currentFragment.setArguments(getArguments());

                        } else {
                            currentFragment = new TopScorersFragment();
                            if (getArguments() != null)
                                currentFragment.setArguments(getArguments());

                        }
                    }else {
                        currentFragment = new MatchInfoFragment();
                        if (getArguments() != null)
                            currentFragment.setArguments(getArguments());

                    }
                    return currentFragment;

                case 2:
                    currentFragment = new SeasonTabsFragment2();
                    if (getArguments() != null)
                        currentFragment.setArguments(getArguments());

                    return currentFragment;
                // Never reached while count is 3. It builds the same page type as case 2.
                default:
                    currentFragment = new SeasonTabsFragment2();
                    if (getArguments() != null)
                        currentFragment.setArguments(getArguments());
                    return currentFragment;
            }
        }

        // Each type of page 1 has its own id, by which the pager finds the page's fragment.
        @Override
        public final long getItemId(int page){
            // Worked case: with roundId 0 and no season data, page 1 gets id 3, the title count.
            // Once hasRoundData turns true, page 1 gets id 1, so FragmentPagerAdapter looks up a
            // different tag and calls getItem instead of reusing the TopScorersFragment. Pages 0
            // and 2 keep ids 0 and 2, so id 3 never collides with them.
            return page == 1 && roundId == 0 && !hasRoundData ? tabTitles.length : page;
        }

        // A page 1 of another type than hasRoundData asks for is built again.
        @Override
        public final int getItemPosition(Object page){
            // Returning POSITION_NONE makes the pager drop that page during notifyDataSetChanged
            // and ask for it again. Pages 0 and 2 always report POSITION_UNCHANGED and are kept.
            return (page instanceof MatchInfoFragment && !hasRoundData) || (page instanceof TopScorersFragment && hasRoundData) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public final CharSequence getPageTitle(int position){
            return tabTitles[position];
        }
    }

}
