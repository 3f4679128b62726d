/*
 * Handles taps on list rows for two kinds of host fragment, chosen by clickType: 0 treats the host
 * as a BanterRoomFragment and looks up a chat row by the tapped item's id, and every other value
 * treats it as a LineupFragment2 and opens player details for the tapped position. The cast
 * happens on each click, so a host of the wrong type for its clickType fails with a
 * ClassCastException at that point rather than at construction.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;

import app.feed2.FanUtils;
import app.chatdb.ChatContract;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int clickType;


    public final Fragment fragment;


    public ListItemClickListener(Fragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.clickType) {
            case 0:
                final BanterRoomFragment banterRoomFragment = (BanterRoomFragment) this.fragment;
                int defaultValue = BanterRoomFragment.DEFAULT_VALUE;
                FanUtils.logDebug("BanterRoom=> list click listener::");
                FanUtils.hideKeyboard(banterRoomFragment.requireActivity());
                try {
                    // Looks the row up by the adapter's id argument, not by position, so the
                    // adapter's item ids must match ChatContract's _id column; the call passes
                    // token 3 and a null cookie, and asks for only four columns.
                    new BanterRoomFragment.ConversationQueryHandler(banterRoomFragment.requireActivity()).startQuery(3, null, ChatContract.CONTENT_URI, new String[]{"name", "nickname", "chattype", "time"}, "_id = ?", new String[]{String.valueOf(id)}, null);
                } catch (Exception e) {
                    // A failure to start the query is printed and reported, and the tap is
                    // otherwise ignored.
                    e.printStackTrace();
                    android.support.v4.media.a_2.e(e, new StringBuilder().append("BanterRoom=> Exception in list click listener: "));
                }
                return;
            default:
                LineupFragment2 lineupFragment = (LineupFragment2) this.fragment;
                int zeroValue = LineupFragment2.ZERO;
                Intent intent = new Intent(lineupFragment.activity, PlayerDetailActivity.class);
                // position indexes lineup.players directly, so the list rows must be in the
                // same order and count as that list.
                intent.putExtra("playername", FixtureDetailActivity.lineup.players.get(position).info.name);
                intent.putExtra("playerid", FixtureDetailActivity.lineup.players.get(position).id);
                lineupFragment.activity.startActivity(intent);
                return;
        }
    }
}
