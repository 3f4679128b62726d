/*
 * Shows a season's top goal scorers, assist makers and card totals. onCreateView binds the layout
 * and, when the arguments carry a nonzero "seasonid", creates the sections list and enqueues the
 * request. Its ScorersResponseCallback fills sections through parseScorers, called once per
 * category, and then renders them with populateStats. sections, listLayout, contentLayout,
 * emptyText and activity are shared with the callback and the row click handlers, so they must be
 * set in onCreateView before the reply arrives.
 */
package app.lineup;

import android.content.Intent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.R;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PlayerInfo;
import wd.ScorerCategory;
import wd.ScorerEntry;
import wd.ScorerGroup;
import model.SeasonStandings;

public class TopScorersFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView and read by Glide and by each player row's click handler.
     */
    public FragmentActivity activity;
    public CheckTextView emptyText;
    public LinearLayout contentLayout;
    /**
     * Holds ScorerCategory objects in the order parseScorers appends them; null unless a nonzero
     * season id started a request.
     */
    public ArrayList sections;
    public LinearLayout listLayout;

    // Parses the stage groups of one category and adds them to sections
    public static void parseScorers(TopScorersFragment fragment, JSONArray array, String category, ArrayList sections) {

        JSONObject group;
        fragment.getClass();

        try {
            // Only groups with a non-empty scorer list make it here; the category is still added
            // after the loop even when this list ends up empty.
            ArrayList<ScorerGroup> groups = new ArrayList<>();
            // A null array throws on length(); the catch below then swallows it and no category is
            // added for this call.
            for (int i = 0; i < array.length(); i++) {
                group = array.optJSONObject(i);
                JSONArray scorers = group.optJSONArray("topScorerList");
                if (scorers != null && scorers.length() > 0) {

                    List<ScorerEntry> entries = new ArrayList<>();

                    JSONArray array2 = scorers;
                    for (int j = 0; j < array2.length(); j++) {
                        JSONObject scorerObj = array2.optJSONObject(j);
                        JSONObject player = scorerObj.optJSONObject("player");
                        JSONObject team = scorerObj.optJSONObject("team");

                        PlayerInfo playerInfo = new PlayerInfo();
                        // A missing player or team object keeps the default-constructed info, so
                        // the row still gets an entry.
                        if (player != null) {
                            String name = player.optString("fullname");
                            String logo_path = player.optString("image_path");
                            playerInfo = new PlayerInfo(name, logo_path);
                        }

                        SeasonStandings teamInfo = new SeasonStandings();
                        if (team != null) {
                            String name = team.optString("name");
                            teamInfo = new SeasonStandings(name, null, null, null);
                        }

                        int id = scorerObj.optInt("id");
                        int position = scorerObj.optInt("position");
                        int season_id = scorerObj.optInt("season_id");
                        int player_id = scorerObj.optInt("player_id");
                        int team_id = scorerObj.optInt("team_id");
                        int stage_id = scorerObj.optInt("stage_id");
                        int goals = scorerObj.optInt("goals");
                        int penalty_goals = scorerObj.optInt("penalty_goals");
                        int assists = scorerObj.optInt("assists");
                        int yellowcards = scorerObj.optInt("yellowcards");
                        int redcards = scorerObj.optInt("redcards");
                        // The entry's own type string, not the category argument, later decides
                        // which counters populateStats shows for the row.
                        String type = scorerObj.optString("type");

                        ScorerEntry entry = new ScorerEntry(player_id, goals, penalty_goals,
                                assists, yellowcards, redcards, type, playerInfo, teamInfo);
                        entries.add(entry);
                    }

                    int id2 = group.optInt("id");
                    int stage_id1 = group.optInt("stage_id");
                    String name2 = group.optString("name");
                    String type2 = group.optString("type");
                    int league_id = group.optInt("league_id");
                    int season_id1 = group.optInt("season_id");
                    int sort_order = group.optInt("sort_order");
                    boolean has_standings = group.optBoolean("has_standings");
                    long start = group.optLong("start");
                    long end = group.optLong("end");
                    // Each group becomes a titled block in populateStats, named by its "name"
                    // field.
                    ScorerGroup scorerGroup = new ScorerGroup(name2, entries);
                    groups.add(scorerGroup);
                }
            }
            // The category string goes to ScorerCategory with the groups; populateStats later
            // compares the category's type against goals, assists and cards to set the header.
            sections.add(new ScorerCategory(category, groups));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the container with a header per category, a title per stage group and a row per player
    public static void populateStats(TopScorersFragment fragment, LinearLayout container, ArrayList scorerCategories) {

        fragment.getClass();
        // A null container returns at once; a null or empty category list leaves the container
        // emptied.
        if (container != null) {
            // Clearing first means a repeated call replaces the rows instead of appending a second
            // copy.
            container.removeAllViews();
            if (scorerCategories == null || scorerCategories.size() <= 0) {
                return;
            }

            ArrayList categories = scorerCategories;
            // Every view is inflated with a null parent, so each is added to the container by hand
            // right after it is filled.
            for (int e = 0; e < categories.size(); e++) {
                LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
                View view = inflater.inflate(2131558889, (ViewGroup) null);
                ScorerCategory category = (ScorerCategory) categories.get(e);

                CheckTextView title = view.findViewById(R.id.title);
                // A type other than the three known ones leaves the header title as inflated.
                if (category.type.equalsIgnoreCase("goals")) {
                    title.setText("Goals");
                } else if (category.type.equalsIgnoreCase("assists")) {
                    title.setText("Assists");
                } else if (category.type.equalsIgnoreCase("cards")) {
                    title.setText("Cards");
                }
                container.addView(view);

                for (int i = 0; i < category.groups.size(); i++) {
                    View groupView = inflater.inflate(2131558890, (ViewGroup) null);
                    ScorerGroup group = (ScorerGroup) category.groups.get(i);
                    CheckTextView tv = groupView.findViewById(R.id.title);
                    tv.setText(group.name);
                    container.addView(groupView);

                    List<ScorerEntry> entries = ((ScorerGroup) category.groups.get(i)).entries;
                    for (int k = 0; k < entries.size(); k++) {

                        ScorerEntry entry = (ScorerEntry) entries.get(k);
                        View entryView = inflater.inflate(2131558888, (ViewGroup) null);
                        ((CheckTextView) entryView.findViewById(2131364242)).setVisibility(8);
                        TextView pos = ((CheckTextView) entryView.findViewById(2131364396));
                        ImageView logo = entryView.findViewById(2131364393);

                        TextView name = (CheckTextView) entryView.findViewById(2131364398);
                        CheckTextView message = entryView.findViewById(2131362434);
                        CheckTextView subMessage = entryView.findViewById(2131363161);
                        TextView points = (CheckTextView) entryView.findViewById(2131362435);
                        TextView img = (CheckTextView) entryView.findViewById(2131363162);

                        // An exception anywhere in this block skips the remaining text and the
                        // click handler, but the row is still added below with whatever was set.
                        try {
                            // The player image is cached on disk, shown with a placeholder while
                            // loading, and cropped to a circle.
                            Glide.with(fragment.activity)
                                    .load(entry.player.imagePath)
                                    .placeholder(2131231680)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                    .into(logo);

                            // The view held in pos gets the player's name and the one held in name
                            // gets the team's name.
                            pos.setText(entry.player.name);
                            name.setText(entry.team.name);
                            // Goals shows goals and penalty goals, assists hides the first pair
                            // and shows only the assist count, cards shows yellow then red counts.
                            // For a cards entry with 3 yellows and 1 red, message reads 3 beside
                            // "Yellow Card(s)" and points reads 1 beside "Red Card(s)".
                            if (entry.type.equalsIgnoreCase("goals")) {
                                message.setText(entry.goals + "");
                                subMessage.setText("Goal(s)");
                                points.setText(entry.penaltyGoals + "");
                                img.setText("Penalty Goal(s)");
                                message.setVisibility(View.VISIBLE);
                                subMessage.setVisibility(View.VISIBLE);
                            } else if (entry.type.equalsIgnoreCase("assists")) {
                                points.setText(entry.assists + "");
                                img.setText("Assist(s)");
                                // INVISIBLE rather than GONE keeps the hidden pair's space in the
                                // row layout.
                                message.setVisibility(View.INVISIBLE);
                                subMessage.setVisibility(View.INVISIBLE);
                            } else if (entry.type.equalsIgnoreCase("cards")) {
                                message.setText(entry.yellowCards + "");
                                subMessage.setText("Yellow Card(s)");
                                points.setText(entry.redCards + "");
                                img.setText("Red Card(s)");
                                message.setVisibility(View.VISIBLE);
                                subMessage.setVisibility(View.VISIBLE);
                            }
                            // The lambda captures this entry, so each row opens
                            // PlayerDetailActivity for its own player, passing the id as
                            // "playerid" and the name as "playername".
                            entryView.setOnClickListener(v -> {
                                Intent intent = new Intent(fragment.activity, PlayerDetailActivity.class);
                                intent.putExtra("playerid", entry.playerId);
                                intent.putExtra("playername", entry.player.name);
                                fragment.activity.startActivity(intent);
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        container.addView(entryView);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, as the fragment framework attaches the view onCreateView
        // returns.
        View view = inflater.inflate(2131558641, container, false);
        activity = getActivity();
        listLayout = view.findViewById(2131363394);
        emptyText = view.findViewById(2131363010);
        contentLayout = view.findViewById(2131363008);
        try {
            // getInt returns 0 for a missing key, so absent arguments, a missing season id and an
            // explicit 0 all skip the request and leave sections null.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasonId = getArguments().getInt("seasonid");

                // A fresh list is made before the request is enqueued, so the callback appends to
                // an empty list for this view.
                sections = new ArrayList();
                (api.ApiClient.createBackupClient().create(api.ApiService.class)).getTopScorers(seasonId).enqueue(new ScorersResponseCallback(this, seasonId));
            }
        } catch (Exception e2) {
            // A failure while building the client or enqueuing is only printed; the inflated view
            // is still returned, without data.
            e2.printStackTrace();
        }
        return view;
    }
}
