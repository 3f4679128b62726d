/*
 * Reacts to a new date in the fixture date picker: it writes year, month and day into the
 * fragment, turns them into a UTC time, swaps in a DayPagerFragment for that time and reloads the
 * fixtures, then closes the dialog.
 */
package app.lineup;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.fragments.SportFixtureFragment;

import app.feed2.FanUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final SportFixtureFragment fragment;
    public final DatePickerDialog dialog;

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's month, so it goes into c1.set unchanged; March
        // 5 arrives as month 2.
        this.fragment.year = year;
        this.fragment.month = monthOfYear;
        this.fragment.day = dayOfMonth;
        // set replaces only year, month and day, so c1 keeps the current UTC clock time; the
        // pager's "time" gets that raw value, while selectedTime goes through
        // FanUtils.startOfDayUtc first.
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c1.set(this.fragment.year, this.fragment.month, this.fragment.day);
        if (this.fragment.getActivity() != null && this.fragment.requireActivity().getSupportFragmentManager() != null) {
            // The shared cache is replaced before the new pager is built, so nothing cached before
            // the date change stays in FootBallFanApp.cacheMap.
            FootBallFanApp.cacheMap = new LinkedHashMap<>();
            Fragment dayPagerFragment = new DayPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("time", c1.getTimeInMillis());
            dayPagerFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the swap run even after the activity has saved its
            // state, though the change is then lost if that state is restored.
            this.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(2131362408, dayPagerFragment).commitAllowingStateLoss();
            this.fragment.selectedTime = FanUtils.startOfDayUtc(c1.getTimeInMillis());
            this.fragment.loadFixtures(this.fragment.selectedTime);
        }

        // Dismissal sits outside the check, so the dialog closes even when the fragment has no
        // activity and nothing was reloaded.
        this.dialog.dismiss();
    }

    public DateChangeListener(SportFixtureFragment fragment, DatePickerDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
