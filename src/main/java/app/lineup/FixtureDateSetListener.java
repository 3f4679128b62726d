/*
 * Handles a date chosen in a date picker for the fixture screen. It stores the picked year, month
 * and day on the SportFixtureFragment and resets the shared FootBallFanApp.cacheMap. It then swaps
 * a fresh DayPagerFragment into the fixture container with the picked instant and asks the
 * fragment to load fixtures for that day.
 */
package app.lineup;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.fragments.SportFixtureFragment;

import app.feed2.FanUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

public final  class FixtureDateSetListener  implements DatePickerDialog.OnDateSetListener {
    public final SportFixtureFragment fragment;

    public FixtureDateSetListener(final SportFixtureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;

        // The month is zero-based in both the picker and Calendar, so it passes through unchanged;
        // set(year, month, day) leaves hour, minute and second at the current UTC time.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(fragment.year, fragment.month, fragment.day);

       if(fragment.requireActivity().getSupportFragmentManager() != null) {
           FootBallFanApp.cacheMap = new LinkedHashMap<>();
           DayPagerFragment nextFrag = new DayPagerFragment();

           Bundle bundle = new Bundle();
           bundle.putLong("time", calendar.getTimeInMillis());
           nextFrag.setArguments(bundle);
           fragment.getChildFragmentManager().beginTransaction()
                   .replace(R.id.fixtureContainer, nextFrag)
                   .commitAllowingStateLoss();
           // The pager gets the raw instant, while selectedTime is first passed through
           // FanUtils.startOfDayUtc before fixtures are loaded with it.
           fragment.selectedTime = FanUtils.startOfDayUtc(calendar.getTimeInMillis());
           fragment.loadFixtures(fragment.selectedTime);
       }

    }
}
