/*
 * Handles taps on lineup views by turning a fixed integer action code into a detail screen. Code 0
 * opens a coach screen built from the visitor coach and visitor team JSON strings on the static
 * FixtureDetailActivity.fixture. Codes 1 to 25, and any other value, each read one numbered
 * starter slot of the LineupFragment2 and pass that player's id and name to the fragment's
 * openPlayerDetail. The slot is read when the tap happens, not when the listener is built, so a
 * listener made before the lineup is filled in follows later changes to the fragment's fields.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.CoachDetailActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.Objects;

import org.json.JSONObject;

import app.model.LineupPlayer;
import app.model.PlayerInfo;

/**
 * One instance is bound per clickable view, and its action code picks the branch of onClick, so
 * this one class serves every tappable spot on the lineup. Several codes lead to the same slot;
 * for example 3, 5 and any unlisted code all open starter9.
 */
public final  class FixtureClickListener implements android.view.View.OnClickListener {
    /**
     * Source of the starter slots, of the activity used to launch the coach screen, and of
     * openPlayerDetail.
     */
    public final LineupFragment2 fragment;
    /**
     * Branch selector: 0 means the visitor coach, 1 to 25 map to fixed starter slots, and anything
     * else, negatives included, falls to the default branch.
     */
    public final int action;

    /**
     * Both values are stored as given with no range check, since out-of-range codes are still
     * handled by the default branch.
     */
    public FixtureClickListener(LineupFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Every branch ends in its own return, so no case falls through into the next.
        switch (this.action) {
            case 0: {
                LineupFragment2 localFragment = this.fragment;
                int localAction = localFragment.ZERO;

                // The whole coach branch sits in one try. A malformed coach or team string, or a
                // missing team "data" object, only prints a stack trace and leaves the current
                // screen in place.
                try {
                    // visitorCoach is a JSON string whose "data" object holds the coach fields
                    // read below.
                    JSONObject coachObject = new JSONObject(FixtureDetailActivity.fixture.visitorCoach);
                    JSONObject optionalCoach = coachObject.optJSONObject("data");
                    // Without a "data" object there is no coach to show, so the tap does nothing.
                    if (optionalCoach != null) {
                        // The team string must be non-null and non-empty; otherwise the coach
                        // screen is not opened, because its team name and logo extras would have
                        // no source.
                        if (FixtureDetailActivity.fixture.visitorTeam != null && FixtureDetailActivity.fixture.visitorTeam.length() > 0) {
                            JSONObject _team = new JSONObject(FixtureDetailActivity.fixture.visitorTeam);
                            JSONObject team = _team.optJSONObject("data");
                            // The fragment's activity is both the launch context and the caller of
                            // startActivity, so it must be set before the first tap.
                            Intent intent = new Intent(localFragment.activity, CoachDetailActivity.class);
                            // If the team JSON has no "data" object, this throws a
                            // NullPointerException. The catch below prints it, and no screen is
                            // opened.
                            Objects.requireNonNull(team);
                            // optString gives an empty string for a missing key, so a team without
                            // "name" or "logo_path" still launches, with blank extras.
                            intent.putExtra("teamname", team.optString("name"));
                            intent.putExtra("teamimage", team.optString("logo_path"));
                            // The displayed name comes from the coach's fullname and is sent under
                            // the key playername.
                            intent.putExtra("playername", optionalCoach.optString("fullname"));
                            // The whole coach string is passed rather than only its data object,
                            // so the receiving screen gets the same JSON shape this branch parsed.
                            intent.putExtra("coach", FixtureDetailActivity.fixture.visitorCoach);
                            localFragment.activity.startActivity(intent);
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

                // Reached both after a successful launch and after a caught failure.
                return;
            }
            // Every player branch follows one pattern: take the slot, its info and its playerId,
            // then call openPlayerDetail. Code 1 reads starter6, as does code 19.
            case 1: {
                LineupFragment2 localFragment = this.fragment;
                // The slot and its info must both be set before a tap. A null at either step
                // throws out of onClick, since nothing in these branches catches it.
                LineupPlayer starter = localFragment.starter6;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                // The id comes from the lineup entry and the name from its PlayerInfo, passed in
                // that order.
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 2, 7 and 25 all read starter7.
            case 2: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter7;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 3 and 5 both read starter9, the same slot the default branch uses.
            case 3: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter9;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Code 4 is the only code that reads starter11.
            case 4: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter11;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 5: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter9;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 6 and 18 read starter4.
            case 6: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter4;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 7: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter7;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 8, 13 and 20 all open starter8.
            case 8: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter8;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 9, 14 and 21 all open starter10.
            case 9: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter10;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // starter2 is reached from codes 10, 15 and 22.
            case 10: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter2;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 11, 16 and 23 read starter3.
            case 11: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter3;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 12, 17 and 24 read starter5.
            case 12: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter5;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 13: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter8;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 14: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter10;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 15: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter2;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 16: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter3;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 17: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter5;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 18: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter4;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Repeats code 1 by reading starter6.
            case 19: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter6;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 20: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter8;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 21: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter10;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 22: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter2;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 23: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter3;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 24: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter5;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Code 25 is the highest listed code; anything above it falls to the default.
            case 25: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter7;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Catches every unlisted code, including negatives and values above 25, and opens
            // starter9 like codes 3 and 5. For example, an action of 40 lands here and calls
            // openPlayerDetail with starter9's playerId and name.
            default: {
                LineupFragment2 localFragment = this.fragment;
                LineupPlayer starter = localFragment.starter9;
                PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
        }
    }
}
