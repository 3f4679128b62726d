/*
 * Reads the fixture and line-up held in FixtureDetailActivity's static fields and draws the
 * visitor side as two lists of tappable text rows. onCreateView draws at once and, if no line-up
 * is held yet, asks the API for one through LineupCallback. A REFRESHLINEUP broadcast redraws from
 * the same static fields. The receiver registered in onCreateView stays registered until
 * onDestroy.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.model.LineupPlayer;

/**
 * The away team's line-up page of the match centre: the formation, the eleven starters (held in
 * starter1..starter11 by formation position, which the slot click listeners open) and the
 * substitutes. It redraws on "REFRESHLINEUP"; a swipe reloads the line-ups of the fixture.
 */
public class LineupFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ZERO = 0;
    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    public TextView teamName, formationText, emptyText;
    public LinearLayout startersList, benchList;
    public LineupPlayer starter1, starter2, starter3, starter4, starter5, starter6, starter7, starter8, starter9, starter10, starter11;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the redraw when the fragment is not attached to an activity.
            if (isAdded()) {
                showLineup();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lineup2, container, false);
        // Kept for building rows, starting the player screen and unregistering the receiver.
        activity = getActivity();
        refreshLayout = view.findViewById(R.id.lineupRefresh);
        refreshLayout.setOnRefreshListener(this);
        teamName = view.findViewById(R.id.lineupTeamName);
        formationText = view.findViewById(R.id.lineupFormation);
        emptyText = view.findViewById(R.id.lineupEmpty);
        startersList = view.findViewById(R.id.lineupStarters);
        benchList = view.findViewById(R.id.lineupBench);
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, new IntentFilter("REFRESHLINEUP"));
        // Draws whatever is already held first, so an empty line-up shows the empty text while the
        // load runs.
        showLineup();
        if (FixtureDetailActivity.lineup == null) {
            onRefresh();
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final void showLineup() {
        // Cleared on every call so a redraw replaces the rows instead of appending to them.
        startersList.removeAllViews();
        benchList.removeAllViews();
        if (FixtureDetailActivity.fixture != null) {
            try {
                // visitorTeam is JSON text with the team object under "data"; a parse failure here
                // or in formations skips the rest of the header.
                JSONObject team = new JSONObject(FixtureDetailActivity.fixture.visitorTeam).optJSONObject("data");
                if (team != null) {
                    teamName.setText(team.optString("name"));
                }
                JSONObject formations = new JSONObject(FixtureDetailActivity.fixture.formations);
                formationText.setText(formations.optString("visitorteam_formation"));
            } catch (Exception e) {
                // The fixture has no team or formation yet; the page shows the players alone.
            }
        }
        List<LineupPlayer> starters = FixtureDetailActivity.lineup != null ? FixtureDetailActivity.lineup.visitorPlayers : null;
        if (starters == null || starters.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        // One slot per formation place, filled at most once per draw.
        LineupPlayer[] slots = new LineupPlayer[11];
        for (int i = 0; i < starters.size(); i++) {
            LineupPlayer player = starters.get(i);
            int position = player.getPosition();
            // A player sent without a formation place takes the slot of its row.
            int slot = position >= 1 && position <= 11 ? position - 1 : i;
            // The bound keeps rows past the eleventh from indexing outside the array, and the null
            // check makes the first player for a slot win.
            if (slot < 11 && slots[slot] == null) {
                slots[slot] = player;
            }
            // Every starter gets a row, including one left out of the slots.
            startersList.addView(playerRow(player));
        }
        // Slots no player filled become null fields.
        starter1 = slots[0]; starter2 = slots[1]; starter3 = slots[2]; starter4 = slots[3];
        starter5 = slots[4]; starter6 = slots[5]; starter7 = slots[6]; starter8 = slots[7];
        starter9 = slots[8]; starter10 = slots[9]; starter11 = slots[10];
        // Reached only when the line-up is non-null, since an empty or missing starter list
        // returned above.
        for (LineupPlayer player : FixtureDetailActivity.lineup.visitorBenchPlayers) {
            benchList.addView(playerRow(player));
        }
    }

    private TextView playerRow(LineupPlayer player) {
        TextView row = new TextView(activity);
        // A player with no info or name shows an empty name rather than "null".
        String name = player.info != null && player.info.name != null ? player.info.name : "";
        // For example number 7, captain, gives "7" then two spaces, the name and " (C)".
        row.setText(player.number + "  " + name + (player.captain ? " (C)" : ""));
        // setPadding takes pixels, so the rows are not scaled to screen density.
        row.setPadding(16, 12, 16, 12);
        // The listener captures this player's id and the shown name.
        row.setOnClickListener(v -> openPlayerDetail(player.playerId, name));
        return row;
    }

    /** Opens the player screen with the extras "playername" and "playerid". */
    public final void openPlayerDetail(int playerId, String playerName) {
        Intent intent = new Intent(activity, PlayerDetailActivity.class);
        intent.putExtra("playername", playerName);
        intent.putExtra("playerid", playerId);
        activity.startActivity(intent);
    }

    /** Reloads the line-ups of the fixture on screen; a fixture without id sends nothing. */
    @Override
    public void onRefresh() {
        // A missing fixture or a fixtureId of 0 sends nothing.
        if (FixtureDetailActivity.fixture != null && FixtureDetailActivity.fixture.fixtureId != 0) {
            int fixtureId = FixtureDetailActivity.fixture.fixtureId;
            // A new client and service are built on every refresh.
            ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
            apiService.getLineup(fixtureId).enqueue(new LineupCallback(this, fixtureId));
        } else {
            // Stops the spinner here, because no request will run to stop it.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // activity is set only in onCreateView, where the receiver is registered, so a null here
        // means there is nothing to unregister.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        }
    }
}
