/*
 * Hosts a four-page ViewPager with a curved tab strip for one fixture, and builds each page with
 * this fragment's arguments. onCreateView must fill the static tabTitles first, because the
 * adapter reads its length when it is constructed. It then attaches the adapter, wires the tabs to
 * the pager and writes each tab's title. The pager, tab strip, titles and latest built page sit in
 * static fields; the destroy callbacks clear them only while they still hold this instance's
 * objects, so a newer instance's values survive. Selecting, unselecting or reselecting any tab
 * hides the soft keyboard.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CurvedTabLayout;

public class FixtureTabsFragment extends Fragment {
    @SuppressLint("StaticFieldLeak")
    public static CurvedTabLayout tabLayout;
    public static ViewPager viewPager;
    public FragmentActivity activity;
    /**
     * The page this instance's adapter built last; onDestroy compares it with the shared
     * currentPage to tell whether that page belongs to this instance.
     */
    private Fragment lastBuiltPage;

    /**
     * Four titles in page order. getPageTitle indexes it by position, and the adapter's page count
     * is its length.
     */
    public static String[] tabTitles;

    /**
     * Reads the activity field, so onCreateView must have run and set it. The focused view's
     * window token tells the input manager which window's keyboard to close.
     */
    public static void hideKeyboard(FixtureTabsFragment fragment, View v) {
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.main_tab, container, false);

        tabTitles = new String[]{
                getResources().getString(R.string.details),
                getResources().getString(R.string.info),
                getResources().getString(R.string.match),
                getResources().getString(R.string.vs)
        };

        // Initializing the TabLayout
        activity = getActivity();
        viewPager = layoutView.findViewById(R.id.viewpager);
        // A limit of 4 covers more than the three other pages, so once a page is built it is not
        // torn down while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        FixtureTabsAdapter adapter = new FixtureTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = layoutView.findViewById(R.id.fragment_tabs);
        // The tab items are read below only after this call, which creates the tabs from the
        // adapter and its page titles.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getActivity is null once the fragment is detached, and this check keeps
                // requireActivity from throwing in that case.
                if (getActivity() != null) {
                    //Find the currently focused view, so we can grab the correct window token from it.
                    View view = requireActivity().getCurrentFocus();
                    if (view != null) {
                        hideKeyboard(FixtureTabsFragment.this, view);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() != null) {
                    //Find the currently focused view, so we can grab the correct window token from it.
                    View view = requireActivity().getCurrentFocus();
                    if (view != null) {
                        hideKeyboard(FixtureTabsFragment.this, view);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (getActivity() != null) {
                    //Find the currently focused view, so we can grab the correct window token from it.
                    View view = requireActivity().getCurrentFocus();
                    if (view != null) {
                        hideKeyboard(FixtureTabsFragment.this, view);
                    }
                }
            }
        });

        // Each of the four tabs gets its title through CurvedTabLayout's builder, and update is
        // called after the title is assigned.
        CurvedTabLayout.CurvedTabBuilder firstTab = tabLayout.getTabItem(0);
        firstTab.title = tabTitles[0];
        firstTab.update();

        CurvedTabLayout.CurvedTabBuilder secondTab = tabLayout.getTabItem(1);
        secondTab.title = tabTitles[1];
        secondTab.update();

        CurvedTabLayout.CurvedTabBuilder thirdTab = tabLayout.getTabItem(2);
        thirdTab.title = tabTitles[2];
        thirdTab.update();

        CurvedTabLayout.CurvedTabBuilder fourthTab = tabLayout.getTabItem(3);
        fourthTab.title = tabTitles[3];
        fourthTab.update();

        return layoutView;
    }

    /**
     * Shared across instances. Every getItem call overwrites it with the page just built, so it
     * holds the most recently created page, which is not necessarily the one on screen.
     */
    public static Fragment currentPage;

    // Here we create inner class
    public final class FixtureTabsAdapter extends FragmentPagerAdapter {
        /**
         * Read once when the adapter is constructed, so tabTitles must already be set; with the
         * four titles above this is 4.
         */
        public final int pageCount = tabTitles.length;

        public FixtureTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        // This creates fragment object based on the position.
        @Override
        public Fragment getItem(int position) {
            // Every page receives this fragment's own arguments Bundle, the same object for all
            // four pages. Position 3, and any position outside 0 to 3, builds
            // FixtureDetailFragment2.
            if (position == 0) {
                currentPage = new FixtureDetailFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            } else if (position == 1) {
                currentPage = new FixtureInfoFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            } else if (position == 2) {
                currentPage = new MatchTabsFragment();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            } else if (position == 3) {
                currentPage = new FixtureDetailFragment2();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            } else {
                currentPage = new FixtureDetailFragment2();
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    currentPage.setArguments(bundle);
                }
            }
            lastBuiltPage = currentPage;
            return currentPage;
        }

        // Title shown on the tab for the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        // This is used by viewpager to find out the fragment count
        @Override
        public int getCount() {
            return pageCount;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static views only if they are still the ones inside this fragment's layout,
        // since another instance may have replaced them in the meantime.
        if (root != null && viewPager != null && root.findViewById(R.id.viewpager) == viewPager) {
            viewPager = null;
        }
        if (root != null && tabLayout != null && root.findViewById(R.id.fragment_tabs) == tabLayout) {
            tabLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The shared page is cleared only when it is the one this instance built last. If another
        // adapter built a page after it, that page is kept.
        if (currentPage != null && currentPage == lastBuiltPage) {
            currentPage = null;
        }
        lastBuiltPage = null;
        super.onDestroy();
    }
}
