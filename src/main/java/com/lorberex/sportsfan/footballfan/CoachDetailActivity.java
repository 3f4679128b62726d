package com.lorberex.sportsfan.footballfan;

import androidx.fragment.app.Fragment;

import app.lineup.CoachFragment;

/** The coach screen: opened with the extras "playername" (title), "coach" (the coach JSON), "teamname" and "teamimage", which CoachFragment reads as its arguments. */
public class CoachDetailActivity extends DetailHostActivity {
    @Override
    protected Fragment newFragment() {
        return new CoachFragment();
    }
}
