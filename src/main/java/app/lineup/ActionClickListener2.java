/*
 * Turns a tap on a lineup view into navigation: the listener is built with its fragment and an
 * integer action code, and onClick switches on that code. Code 0 parses the coach and team JSON of
 * the shared FixtureDetailActivity.fixture and starts CoachDetailActivity. Every other code reads
 * one of the fragment's starterNN fields and hands its playerId and details.name to the fragment's
 * openPlayerDetail. The listener keeps no state beyond its two final fields, so a tap opens
 * whatever player object sits in the chosen field at tap time, not when the listener was made.
 */
package app.lineup;

import fragments.LineupFragment;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.CoachDetailActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.Objects;

import org.json.JSONObject;

import app.model.LineupPlayer;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the coach, 1 to 25 for fixed starter fields, and any
     * other value, negative ones included, for starter08 through the default branch.
     */
    public final int action;
    /**
     * Supplies both the activity used to start screens and the starter fields, and is read again
     * on every click.
     */
    public final LineupFragment owner;

    /**
     * Both values are stored as given, with no range or null check; an out-of-range action simply
     * falls to the default branch.
     */
    public ActionClickListener2(LineupFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // Action 0 opens the coach screen; every other action opens the details of one lineup player.
    @Override public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                LineupFragment fragment = this.owner;
                int offset = LineupFragment.NO_OFFSET;

                try {
                    // The coach JSON is parsed again on each tap and only its "data" object is
                    // used; invalid JSON throws a JSONException that the catch below takes, and a
                    // missing or non-object "data" leaves coachObj null so the branch ends without
                    // opening anything.
                    JSONObject coachObj = (new JSONObject(FixtureDetailActivity.fixture.localCoach)).optJSONObject("data");
                    if (coachObj != null) {
                        String teamJson = FixtureDetailActivity.fixture.localTeam;
                        // A null or empty localTeam ends the branch without opening anything, even
                        // when the coach data is present.
                        if (teamJson != null && teamJson.length() > 0) {
                            JSONObject teamObject = (new JSONObject(FixtureDetailActivity.fixture.localTeam)).optJSONObject("data");
                            Intent intent = new Intent(fragment.activity, CoachDetailActivity.class);
                            // A team JSON without a "data" object makes this throw
                            // NullPointerException after the Intent is built but before any extra
                            // is added; the catch below prints it and no screen opens.
                            Objects.requireNonNull(teamObject);
                            // optString gives an empty string for a missing key, so a team without
                            // "name" or "logo_path" still opens the screen with empty extras.
                            intent.putExtra("teamname", teamObject.optString("name"));
                            intent.putExtra("teamimage", teamObject.optString("logo_path"));
                            intent.putExtra("playername", coachObj.optString("fullname"));
                            // The coach extra carries the whole raw localCoach string, not only
                            // the parsed "data" object, so the receiving screen gets the same JSON
                            // shape as fixture.localCoach.
                            intent.putExtra("coach", FixtureDetailActivity.fixture.localCoach);
                            fragment.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Every failure in this branch, parse errors and the null check above
                    // included, ends here with a printed stack trace and no navigation.
                    e.printStackTrace();
                }
                break;
            }
            // Each player branch reads one starter field of the owner, takes details.name and
            // passes it with playerId to openPlayerDetail. No try block guards these branches, so
            // a null starter field or null details throws out of onClick.
            case 1: {
                LineupFragment fragment = this.owner;
                // Code 1 reads starter06, as codes 23 and 25 do.
                LineupPlayer player = fragment.starter06;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 2: {
                LineupFragment fragment = this.owner;
                // Codes 2, 8, 13 and 20 all resolve to starter07, so those views open the same
                // player.
                LineupPlayer player = fragment.starter07;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 3: {
                LineupFragment fragment = this.owner;
                // starter09 is read by codes 3, 5, 9, 14 and 21.
                LineupPlayer player = fragment.starter09;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 4: {
                LineupFragment fragment = this.owner;
                // starter11 is read by codes 4, 10, 15 and 22.
                LineupPlayer player = fragment.starter11;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 5: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter09;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 6: {
                LineupFragment fragment = this.owner;
                // starter03 backs codes 6 and 18.
                LineupPlayer player = fragment.starter03;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 7: {
                LineupFragment fragment = this.owner;
                // Code 7 reads starter08, the field the default branch also uses.
                LineupPlayer player = fragment.starter08;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 8: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter07;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 9: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter09;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 10: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter11;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 11: {
                LineupFragment fragment = this.owner;
                // starter02 backs codes 11 and 16.
                LineupPlayer player = fragment.starter02;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 12: {
                LineupFragment fragment = this.owner;
                // starter04 backs codes 12, 17 and 24.
                LineupPlayer player = fragment.starter04;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 13: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter07;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 14: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter09;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 15: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter11;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 16: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter02;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 17: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter04;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 18: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter03;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 19: {
                LineupFragment fragment = this.owner;
                // Code 19 is the only one that reads starter05.
                LineupPlayer player = fragment.starter05;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 20: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter07;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 21: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter09;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 22: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter11;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 23: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter06;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 24: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter04;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            case 25: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter06;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
                break;
            }
            // Any code above 25 or below 0 lands here; for example action 26 or -1 opens
            // starter08's player, the same as code 7.
            default: {
                LineupFragment fragment = this.owner;
                LineupPlayer player = fragment.starter08;
                String name = player.details.name;
                fragment.openPlayerDetail(player.playerId, name);
            }
        }

    }
}
