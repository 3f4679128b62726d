package com.lorberex.sportsfan.footballfan;

/**
 * The FanCoin leaderboard (from the profile menu, the main menu and the coin-received screen): the
 * top fans board answered by "getleaderboard", which ranks fans by their coins.
 */
public class LeaderBoardActivity extends TopFansActivity {

    @Override
    protected int getTitleRes() {
        return R.string.leaderboard;
    }

    @Override
    protected String getCommand() {
        return "getleaderboard";
    }
}
