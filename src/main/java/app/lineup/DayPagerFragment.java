/*
 * Shows a swipeable strip of fifteen day pages around a chosen UTC day, each a LeagueFragment
 * given its day's start time. onCreateView inflates the layout, links the TabLayout to the
 * ViewPager, takes the day from the "time" argument or the current UTC day, and calls
 * setViewPagerContent, which fills four parallel lists through DayAdapter.addDay. It then gives
 * each tab a LeagueTabLayout item with weekday and date text and selects tab 7, the chosen day. A
 * tab listener keeps the pager in step with the tabs and switches fonts and subtitle backgrounds
 * between selected and unselected tabs.
 */
package app.lineup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.feed2.FanUtils;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.LeagueTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class DayPagerFragment extends Fragment {
    public FragmentActivity activity;
    public LeagueTabLayout tabLayout;
    public ViewPager pager;
    /**
     * Start of the centre day in UTC milliseconds, also passed to every page under the "today"
     * key.
     */
    public long selectedTime = 0;
    /**
     * The four lists are parallel: index i in each describes page i, and only DayAdapter.addDay
     * appends to them.
     */
    public ArrayList fragments = new ArrayList();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> subtitles = new ArrayList<>();
    public ArrayList<Long> timestamps = new ArrayList<>();
    public DayAdapter adapter;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, so the day
     * arrives through arguments instead.
     */
    public DayPagerFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.day_pager_fragment, container, false);
        this.activity = getActivity();


        this.pager = view.findViewById(R.id.container);
        // A limit of 16 covers all 15 pages, so no built day page is destroyed while the user
        // swipes.
        this.pager.setOffscreenPageLimit(16);
        this.tabLayout = view.findViewById(R.id.sliding_tabs);
        // No adapter exists yet, but TabLayout watches for the adapter set in setViewPagerContent
        // and builds one tab per page from getPageTitle at that point.
        this.tabLayout.setupWithViewPager(this.pager);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabUnselected(TabLayout.Tab tab) {
                // Only this callback applies the gray subtitle background, so tabs that were never
                // selected keep the styling from their layout.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tabTitle);
                    textView.setTypeface(null, Typeface.NORMAL);
                    TextView textView2 = customView.findViewById(R.id.tabSubtitle);
                    textView2.setTypeface(null, Typeface.NORMAL);
                    textView2.setBackgroundColor(activity.getColor(R.color.lightest_gray));
                }
            }

            @Override
            // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the chosen tab, including the select of tab 7 at the end of
                // onCreateView.
                pager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tabTitle);
                    textView.setTypeface(null, Typeface.BOLD);
                    TextView textView2 = customView.findViewById(R.id.tabSubtitle);
                    textView2.setTypeface(null, Typeface.BOLD);
                    textView2.setBackground(ResourcesCompat.getDrawable(DayPagerFragment.this.activity.getResources(), R.drawable.rounded_button, activity.getTheme()));
                }
            }
        });
        // Defaults to the current UTC day; a "time" argument replaces it, and Bundle.getLong
        // returns 0 when that key is absent.
        this.selectedTime = FanUtils.startOfDayUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
        if (getArguments() != null) {
            this.selectedTime = FanUtils.startOfDayUtc(getArguments().getLong("time"));
        }
        setViewPagerContent(this.selectedTime, pager);
        LeagueTabLayout tabLayout = this.tabLayout;
        // The tabs exist here because setAdapter created them. For each page, the LeagueTabItem
        // stored under the tab's position is reused or created, given that page's title and
        // subtitle, and its custom view is installed.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                throw new IllegalArgumentException("Tab must not be null");
            }
            LeagueTabLayout.LeagueTabItem leagueTabItem = (LeagueTabLayout.LeagueTabItem) tabLayout.tabItems.get(tabAt.getPosition());
            if (leagueTabItem == null) {
                leagueTabItem = new LeagueTabLayout.LeagueTabItem(tabLayout, tabAt);
                tabLayout.tabItems.put(tabAt.getPosition(), leagueTabItem);
            }
            leagueTabItem.title = titles.get(i);
            leagueTabItem.subtitle = subtitles.get(i);
            timestamps.get(i).longValue();
            // Without a custom view the tab keeps its plain page title; a null or empty title or
            // subtitle hides its view instead of showing blank text.
            if (leagueTabItem.customView != null) {
                if (leagueTabItem.title == null || leagueTabItem.title.equals("")) {
                    leagueTabItem.titleView.setVisibility(View.GONE);
                } else {
                    leagueTabItem.titleView.setText(leagueTabItem.title);
                }
                if (leagueTabItem.subtitle == null || leagueTabItem.subtitle.equals("")) {
                    leagueTabItem.subtitleView.setVisibility(View.GONE);
                } else {
                    leagueTabItem.subtitleView.setText(leagueTabItem.subtitle);
                }
                leagueTabItem.tab.setCustomView(leagueTabItem.customView);
            }
        }
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            // Index 7 is the chosen day, because the backward loop fills indices 0 to 6 and the
            // forward loop starts at 7. requireNonNull throws if there are fewer than eight tabs.
            TabLayout.Tab tabAt2 = tabLayout2.getTabAt(7);
            Objects.requireNonNull(tabAt2);
            tabAt2.select();
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Builds one page per day, from seven days before the selected day to seven days after it
    private void setViewPagerContent(long selectedTime, ViewPager pager) {
        final long j = selectedTime;
        // The lists are emptied and replaced so that the pages start again at index 0.
        this.adapter = new DayAdapter(getChildFragmentManager());
        this.fragments.clear();
        this.fragments = new ArrayList();
        this.titles.clear();
        this.titles = new ArrayList();
        this.subtitles.clear();
        this.subtitles = new ArrayList();
        this.timestamps.clear();
        this.timestamps = new ArrayList();
        adapter.notifyDataSetChanged();
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.setTimeInMillis(j);
        // Both formatters use the device locale and the UTC time zone, matching the day boundaries,
        // which are computed in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: for a selected Wednesday, i runs from 7 down to 1 and adds the Wednesday one
        // week back at index 0 through the Tuesday at index 6. Calendar.add rolls over months and
        // years.
        for (int i = 7; i > 0; i--) {
            long time = FanUtils.startOfDayUtc(j);
            Calendar backCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            backCal.setTimeInMillis(time);
            backCal.add(Calendar.DATE, -i);
            long timeInMillis = backCal.getTimeInMillis();
            String title = simpleDateFormat.format(new Date(timeInMillis));
            String subtitle = simpleDateFormat2.format(new Date(timeInMillis));
            this.adapter.addDay(new LeagueFragment(), title, subtitle, timeInMillis);
        }

        // i = 0 adds the selected day at index 7, and i = 7 adds the day one week ahead at index
        // 14, so there are 15 pages in all.
        for (int i = 0; i < 8; i++) {
            long time = FanUtils.startOfDayUtc(j);
            Calendar backCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            backCal.setTimeInMillis(time);
            backCal.add(Calendar.DATE, i);
            long timeInMillis = backCal.getTimeInMillis();
            String title = simpleDateFormat.format(new Date(timeInMillis));
            String subtitle = simpleDateFormat2.format(new Date(timeInMillis));
            long nowUtc = FanUtils.startOfDayUtc(System.currentTimeMillis());
            // The weekday becomes "Today" when the page's day equals the device clock's UTC day.
            // Only this forward loop checks for that, so the label shows only when today falls
            // between the selected day and one week after it.
            if (timeInMillis == nowUtc) {
                this.adapter.addDay(new LeagueFragment(), "Today", subtitle, timeInMillis);
            } else {
                this.adapter.addDay(new LeagueFragment(), title, subtitle, timeInMillis);
            }
        }


        // Setting the adapter here is what creates the tabs in the TabLayout that was linked in
        // onCreateView.
        pager.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * An inner class, so addDay writes straight into the fragment's lists, and the page count and
     * titles read them back from there.
     */
    public final class DayAdapter extends FragmentPagerAdapter {
        public DayAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void addDay(LeagueFragment fragment, String title, String subtitle, long timeStamp) {
            fragments.add(fragment);
            titles.add(title);
            subtitles.add(subtitle);
            timestamps.add(Long.valueOf(timeStamp));
        }

        @Override
        public final Fragment getItem(int position) {
            // Builds a new LeagueFragment from the stored timestamp; the instances held in
            // fragments only set the page count.
            return getFragmentForDay(timestamps.get(position), selectedTime);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Puts the page's day start under "time" and the caller's reference day under "today". getItem
     * passes selectedTime as the reference day, not the clock's current day.
     */
    private static Fragment getFragmentForDay(long time, long todayTime) {
        LeagueFragment photosFragment = new LeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        bundle.putLong("today", todayTime);
        photosFragment.setArguments(bundle);
        return photosFragment;
    }


}
