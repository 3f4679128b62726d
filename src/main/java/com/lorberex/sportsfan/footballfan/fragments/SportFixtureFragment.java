/*
 * Sets up the fixtures tab around the current UTC day. It records the date for the picker and, on
 * first creation, places a DayPagerFragment for that day and requests the day's league fixtures. A
 * usable reply replaces FootBallFanApp.cacheMap as a whole, and a local "REFRESHLEAGUE" broadcast
 * tells listeners to redraw. Picking another date goes through a FixtureDateSetListener that is
 * given this fragment.
 */
package com.lorberex.sportsfan.footballfan.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.TimeZone;

import api.ApiClient;
import api.ApiService;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.lineup.DayPagerFragment;
import app.lineup.FixtureDateSetListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fixtures tab: the day pager of the selected day (seven days either side), a date button
 * that picks another day, and the load of that day's fixtures grouped by league into
 * FootBallFanApp.cacheMap, after which "REFRESHLEAGUE" tells the day pages to redraw.
 */
public class SportFixtureFragment extends Fragment {
    /** The picked date; month is zero-based as DatePicker gives it. */
    public int year, month, day;
    /** UTC midnight of the selected day. */
    public long selectedTime;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport_fixture, container, false);
        // UTC is used both for the picker fields and for selectedTime, so near midnight the
        // default day can differ from the device's local date.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        selectedTime = FanUtils.startOfDayUtc(cal.getTimeInMillis());
        // The picker opens on whatever year, month and day are currently stored in the fields.
        view.findViewById(R.id.fixtureDate).setOnClickListener(v ->
                new DatePickerDialog(requireActivity(), new FixtureDateSetListener(this), year, month, day).show());
        // This runs only on first creation. After a restore the child fragment manager brings back
        // the earlier DayPagerFragment, and the fixtures are not requested again here.
        if (savedInstanceState == null) {
            DayPagerFragment dayPagerFragment = new DayPagerFragment();
            Bundle arguments = new Bundle();
            // The pager is given the current time, while loadFixtures gets the start-of-day value.
            arguments.putLong("time", cal.getTimeInMillis());
            dayPagerFragment.setArguments(arguments);
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // risk of losing it on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.fixtureContainer, dayPagerFragment).commitAllowingStateLoss();
            loadFixtures(selectedTime);
        }
        return view;
    }

    /**
     * Asks the backend for the fixtures of the leagues around the given day. A failed or
     * unsuccessful reply keeps the fixtures already shown.
     */
    public void loadFixtures(long time) {
        // A logged-out user is identified by the anonymous username.
        String username = PrefUtils.isLoggedIn(requireContext()) ? PrefUtils.getUsername(requireContext()) : PrefUtils.getAnonymousUsername(requireContext());
        // A new client and service are built on every call.
        ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
        apiService.getLeagueFixturesByDate(time, username).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                try {
                    if (response.body() != null) {
                        // The Gson body is serialised and parsed again with org.json so the opt*
                        // reads below can be used.
                        JSONObject reply = new JSONObject(response.body().toString());
                        if (reply.optBoolean("success") && reply.optJSONObject("json") != null) {
                            // The whole map is replaced, so fixtures from an earlier day are
                            // dropped.
                            FootBallFanApp.cacheMap = FootBallFanApp.parseLeagueFixtures(reply.optJSONObject("json"));
                            // A reply can arrive after the fragment is detached. The cache is
                            // still updated in that case, but no broadcast is sent.
                            if (getActivity() != null) {
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("REFRESHLEAGUE"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged with the requested time, and the shown fixtures
                    // stay.
                    FanUtils.logDebug("Response JSON not formatted parameters=" + time + "::" + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network failures are logged the same way and change nothing.
                FanUtils.logDebug("Response failed parameters=" + time + "::" + t.getMessage());
            }
        });
    }
}
