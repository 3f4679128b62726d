/*
 * Hosts TopScorersFragment in DetailHostActivity and overrides titleExtra so the title is read
 * from the "teamname" extra.
 */
package com.lorberex.sportsfan.footballfan;

import androidx.fragment.app.Fragment;

import app.lineup.TopScorersFragment;

/** The top players of a season: opened with the extras "seasonid" and "teamname" (title), which TopScorersFragment reads as its arguments. */
public class TopScoreActivity extends DetailHostActivity {
    @Override
    protected Fragment newFragment() {
        return new TopScorersFragment();
    }

    @Override
    protected String titleExtra() {
        return "teamname";
    }
}
