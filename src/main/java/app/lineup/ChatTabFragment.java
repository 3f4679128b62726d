/*
 * Hosts a one-page tab pager whose only page is a CoachFragment, titled from the coach string
 * resource. onCreateView must fill the static title array before it builds the adapter, because
 * the adapter takes its page count and titles from that array. Every tab event (select, unselect
 * or reselect) hides the soft keyboard when some view in the activity has focus.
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
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.SimpleTabLayout;

public class ChatTabFragment extends Fragment {
    public FragmentActivity activity;
    public SimpleTabLayout tabLayout;

    /**
     * Static, so every instance shares it and each onCreateView overwrites it.
     */
    public static String[] tabTitles;

    /**
     * Static. The adapter's getItem sets it to the coach page it most recently created.
     */
    public static CoachFragment currentFragment;

    public ChatTabFragment() {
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

        Resources res = getResources();
        // This array must exist before the adapter below is constructed, since the adapter's count
        // field is copied from its length at that moment.
        tabTitles = new String[]{res.getString(R.string.text_coach)};

        // Kept for hideKeyboard, which reaches the input method service through this field.
        activity = getActivity();

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);

        ChatTabFragment.SingleTabPagerAdapter adapter = new ChatTabFragment.SingleTabPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.tabs);
        // Setup creates the tabs from the adapter's page titles. The block below then sets the
        // custom tab at position 0 to the same title and redraws it with update.
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Hide keyboard when selecting a new tab
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabFragment.this, view);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                // Hide keyboard when leaving a tab
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabFragment.this, view);
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                // Hide keyboard when re-selecting the current tab
                View view = requireActivity().getCurrentFocus();
                if (view != null) {
                    hideKeyboard(ChatTabFragment.this, view);
                }
            }
        });

        {
            SimpleTabLayout.SimpleTab customTab = tabLayout.getTabItem(0);
            customTab.title = tabTitles[0];
            customTab.update();
        }
        return view;
    }

    // Helper method to hide keyboard
    public static void hideKeyboard(ChatTabFragment fragment, View view) {
        // Needs onCreateView to have run first, since the service comes from the fragment's stored
        // activity. The view only supplies the window token whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final class SingleTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is made. With one title it is 1, so the pager only ever asks
         * getItem for page 0.
         */
        public final int count = tabTitles.length;

        public SingleTabPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public final int getCount(){
            return count;
        }

        @Override
        public final Fragment getItem(int page){
            // A new CoachFragment is made each time the pager asks. It receives the same arguments
            // Bundle object as this fragment, so the coach page sees the same extras.
            currentFragment = new CoachFragment();

            if (getArguments() != null){
                currentFragment.setArguments(getArguments());
            }

            return currentFragment;
        }

        @Override
        public final CharSequence getPageTitle(int position){
            return tabTitles[position];
        }
    }

}
