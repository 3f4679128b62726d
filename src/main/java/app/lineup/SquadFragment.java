/*
 * Shows a three-page ViewPager with a curved tab strip, backed by StandingsFragment,
 * TeamStatsFragment and SeasonTabsFragment, each given this fragment's own arguments Bundle when
 * it has one. onCreateView has to fill the static pageTitles before building TabPagerAdapter,
 * because the adapter reads its page count from that array when constructed. It also sets activity
 * before any tab listener can call hideKeyboard. Selecting, reselecting or unselecting any tab
 * hides the soft keyboard for the focused view. The static fields are shared by every instance, so
 * a second SquadFragment overwrites the first one's titles, tab layout and current page.
 */
package app.lineup;

import android.annotation.SuppressLint;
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
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CurvedTabLayout;

public class SquadFragment extends Fragment {
    public static Fragment currentFragment;

    @SuppressLint("StaticFieldLeak")
    public static CurvedTabLayout tabLayout;
    public static String[] pageTitles;
    public FragmentActivity activity;

    /**
     * Static helper taking the fragment explicitly; it relies on squadFragment.activity, which
     * stays null until onCreateView runs, and a missing input method service is skipped rather
     * than treated as an error.
     */
    public static void hideKeyboard(SquadFragment squadFragment, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) squadFragment.activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_team_squad_screen, viewGroup, false);
        // Filled before the adapter below is created; TabPagerAdapter.pageCount copies
        // pageTitles.length at construction, so these three titles give three pages.
        pageTitles = new String[]{getResources().getString(R.string.menselinks), getResources().getString(R.string.stats), getResources().getString(R.string.seasonstring)};
        this.activity = getActivity();
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // A limit of 3 with only three pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout = (CurvedTabLayout) inflate.findViewById(R.id.tab_square_pager);
        // Tabs are created from the adapter here, so the getTabItem calls below for indexes 0 to 2
        // can only come after this line.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                View currentFocus = SquadFragment.this.requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    SquadFragment.hideKeyboard(SquadFragment.this, currentFocus);
                }
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                View currentFocus = SquadFragment.this.requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    SquadFragment.hideKeyboard(SquadFragment.this, currentFocus);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                View currentFocus = SquadFragment.this.requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    SquadFragment.hideKeyboard(SquadFragment.this, currentFocus);
                }
            }
        });
        CurvedTabLayout.CurvedTabBuilder firstTab = tabLayout.getTabItem(0);
        firstTab.title = pageTitles[0];
        firstTab.update();
        CurvedTabLayout.CurvedTabBuilder secondTab = tabLayout.getTabItem(1);
        secondTab.title = pageTitles[1];
        secondTab.update();
        CurvedTabLayout.CurvedTabBuilder thirdTab = tabLayout.getTabItem(2);
        thirdTab.title = pageTitles[2];
        thirdTab.update();
        return inflate;
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is built; later changes to pageTitles do not change the count.
         */
        public final int pageCount = SquadFragment.pageTitles.length;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return this.pageCount;
        }

        @Override
        public final Fragment getItem(int i) {
            // Indexes 0 and 1 pick their own pages and every other index falls through to
            // SeasonTabsFragment, with the same Bundle object passed to whichever child is built.
            // currentFragment is overwritten on each call, so it names the page created most
            // recently, not necessarily the one on screen.
            if (i == 0) {
                SquadFragment.currentFragment = new StandingsFragment();
                if (SquadFragment.this.getArguments() != null) {
                    SquadFragment.currentFragment.setArguments(SquadFragment.this.getArguments());
                }
            } else if (i == 1) {
                SquadFragment.currentFragment = new TeamStatsFragment();
                if (SquadFragment.this.getArguments() != null) {
                    SquadFragment.currentFragment.setArguments(SquadFragment.this.getArguments());
                }
            } else {
                SquadFragment.currentFragment = new SeasonTabsFragment();
                if (SquadFragment.this.getArguments() != null) {
                    SquadFragment.currentFragment.setArguments(SquadFragment.this.getArguments());
                }
            }
            return SquadFragment.currentFragment;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            // An index past the end of pageTitles throws ArrayIndexOutOfBoundsException.
            return SquadFragment.pageTitles[i];
        }
    }
}
