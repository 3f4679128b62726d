/*
 * Supplies DetailHostActivity with the fragment it hosts for the player screen: a new
 * PlayerBioFragment each time newFragment is called.
 */
package com.lorberex.sportsfan.footballfan;

import androidx.fragment.app.Fragment;

import app.lineup.PlayerBioFragment;

/** The player screen: opened with the extras "playername" (title) and "playerid", which PlayerBioFragment reads as its arguments. */
public class PlayerDetailActivity extends DetailHostActivity {
    @Override
    protected Fragment newFragment() {
        return new PlayerBioFragment();
    }
}
