/*
 * Hosts a ViewPager with a single tab, whose only page is a PlayerBioFragment given this
 * fragment's arguments. Any tab being selected, reselected or unselected hides the soft keyboard.
 * The tab titles and the most recently created page live in static fields shared by every
 * instance. titles must be filled in onCreateView before the pager adapter is constructed, because
 * the adapter fixes its page count from titles.length.
 */
package app.lineup;

import android.content.Context;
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
import com.lorberex.sportsfan.footballfan.views.SimpleTabLayout;

public class SquadTabsFragment extends Fragment
{
    public FragmentActivity activity;
    public SimpleTabLayout tabLayout;
    /**
     * Overwritten whenever the adapter creates a page, so it refers to the last PlayerBioFragment
     * created by any instance.
     */
    public static PlayerBioFragment currentPage;
    public static String[] titles;
    /**
     * Reads the fragment's activity field, so it works only after onCreateView has assigned it. A
     * null InputMethodManager is skipped.
     */
    public static void hideKeyboard(SquadTabsFragment squadTabsFragment, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) squadTabsFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(2131558624, container, false);

        // Must run before SquadPagerAdapter is created below, because its constructor reads
        // titles.length. With one title the pager has exactly one page.
        titles = new String[] { getResources().getString(2132017491)};
        this.activity = getActivity();

        ViewPager viewPager = rootView.findViewById(2131364714);
        viewPager.setAdapter(new SquadPagerAdapter(getChildFragmentManager()));
        tabLayout = rootView.findViewById(2131364001);
        tabLayout.setupWithViewPager(viewPager);
        // All three events do the same thing. requireActivity throws IllegalStateException if the
        // fragment is no longer attached.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View currentFocus = requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(SquadTabsFragment.this, currentFocus);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View currentFocus = requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(SquadTabsFragment.this, currentFocus);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View currentFocus = requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(SquadTabsFragment.this, currentFocus);
                }
            }
        });
        // Index 0 is the only tab, created by setupWithViewPager from the adapter's single page.
        // Its title is set from titles and then update is called.
        SimpleTabLayout.SimpleTab tabBuilder = tabLayout.getTabItem(0);
        tabBuilder.title = titles[0];
        tabBuilder.update();

        return rootView;
    }

    public final class SquadPagerAdapter extends FragmentPagerAdapter {
        public final int pageCount;

        public SquadPagerAdapter(FragmentManager fm) {
            super(fm);
            // The count is fixed at construction, so reassigning titles later does not change it.
            this.pageCount = titles.length;
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment yet for the
            // position. Arguments are passed on only when this fragment has them.
            currentPage = new PlayerBioFragment();
            if (SquadTabsFragment.this.getArguments() != null) {
                currentPage.setArguments(SquadTabsFragment.this.getArguments());
            }
            return currentPage;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
