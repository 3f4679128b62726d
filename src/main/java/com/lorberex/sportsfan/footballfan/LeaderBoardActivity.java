/*
 * Puts CoinsFragment directly into the activity's content view and has no layout of its own.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.lineup.CoinsFragment;

/**
 * The FanCoin leaderboard (from the profile menu, the main header, a referral push and the
 * coin-received screen): hosts CoinsFragment, the fan's rank and coin totals from "getleaderboard",
 * with the top fans board, the coin history, the redeem page and the wallet one tap away. The
 * fragment's back icon closes this screen.
 */
public class LeaderBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores CoinsFragment itself, so adding it again
        // would stack a second copy. commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CoinsFragment()).commitNow();
        }
    }
}
