/*
 * Binds a list of fixture groups to an ExpandableListView, with one day header per group and one
 * row per fixture. Group and child lookups all index into the shared groups list and each group's
 * fixtures list, so every position the list view passes must be in range. Each header row calls
 * expandGroup on its parent as it is drawn, so groups are shown open. A child row is built from
 * JSON strings held by the Fixture: a scores object, team objects with a nested "data" object, an
 * aggregate object with "data.result", and a results object with a "data" array. Parse failures
 * are caught and logged so the row is still returned.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import app.feed2.FanUtils;
import model.Fixture;
import models.FixtureGroup;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FixtureExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used to get the layout inflater, the resources and theme for status colours, and the Glide
     * request manager.
     */
    public final Context context;
    /**
     * Read directly by every count and lookup method, so the list view sees changes to it on its
     * next layout pass.
     */
    public List<FixtureGroup> groups;

    public FixtureExpandableAdapter(final Context context, final List<FixtureGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosititon) {
        // Reads the public fixtures field, while getChildView goes through getFixtures(), so both
        // must refer to the same list.
        return groups.get(groupPosition).fixtures.get(childPosititon);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Only the position within the group, so children in different groups share ids;
        // getGroupId likewise returns the group position.
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused without inflating again, so every view in it must be set on
        // each bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fixture_row_layout_2, parent, false);
        }

        // Entries of the fixtures list are cast to Fixture.
        Fixture fixture = (Fixture) this.groups.get(groupPosition).getFixtures().get(childPosition);

        CheckTextView nameTexthome = convertView.findViewById(R.id.textView14);
        ImageView homeLogoImage = convertView.findViewById(R.id.imageView6);
        CheckTextView nameTextAway = convertView.findViewById(R.id.textView18);
        ImageView awayLogoImage = convertView.findViewById(R.id.imageView5);
        CheckTextView score = convertView.findViewById(R.id.score);
        CheckTextView txt_status = convertView.findViewById(R.id.txt_status);
        View divider = convertView.findViewById(R.id.divider);
        CheckTextView txt_aggregate_score = convertView.findViewById(R.id.textView10);
        CheckTextView txt_previouse_result = convertView.findViewById(R.id.txt_previous_result);
        LinearLayout prevResultBox = convertView.findViewById(R.id.prev_result_box);

        // Only the last child of a group shows the divider, which separates it from the next
        // group's header.
        if (isLastChild) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        // A malformed scores string makes the JSONObject constructor throw; the catch below logs
        // it and binding continues with the team views.
        try {
            String scoresData = fixture.getScores();
            // A null or empty string becomes an empty object, so optString gives "" for both sides
            // and the score reads " : ". With {"localteam_score":2,"visitorteam_score":1},
            // optString turns the numbers into text and the score reads "2 : 1".
            JSONObject scores = scoresData == null || scoresData.isEmpty() ? new JSONObject() : new JSONObject(scoresData);


            // With a null status none of the branches run, and the score and status views are not
            // touched here.
            if (fixture.getStatus() != null) {

                if (fixture.getStatus().equalsIgnoreCase("NS")) {
                    // Before kick-off the score view holds the start time formatted by FanUtils,
                    // under a red "Time" label, at size 18.
                    score.setText(FanUtils.formatTime(fixture.getStartTime()));
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setText("Time");
                    score.setTextSize(18);

                } else if (fixture.getStatus().equalsIgnoreCase("POSTP")) {
                    // Statuses with no score to show ("POSTP" here, and "CANCL", "TBA" and
                    // "Deleted" below) hide the label and put a word in the score view at the
                    // smaller size 13.
                    txt_status.setVisibility(View.GONE);
                    score.setText("Postponed");
                    score.setTextSize(13);


                } else if (fixture.getStatus().equalsIgnoreCase("CANCL")) {
                    txt_status.setVisibility(View.GONE);
                    score.setText("Cancelled");
                    score.setTextSize(13);


                } else if (fixture.getStatus().equalsIgnoreCase("INT")) {
                    // States that pause or stop a match show a red label above the current score,
                    // built from the same two scores fields as in the live branches.
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Interrupted");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));

                } else if (fixture.getStatus().equalsIgnoreCase("ABAN")) {
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Abandoned");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus().equalsIgnoreCase("SUSP")) {
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Suspended");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Delayed");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus().equalsIgnoreCase("TBA")) {
                    txt_status.setVisibility(View.GONE);
                    score.setText("To Be Announced");
                    score.setTextSize(13);

                } else if (fixture.getStatus().equalsIgnoreCase("Deleted")) {
                    txt_status.setVisibility(View.GONE);
                    score.setText("Deleted");
                    score.setTextSize(13);

                } else if (fixture.getStatus().equalsIgnoreCase("Break")) {
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Break");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus().equalsIgnoreCase("HT")) {
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    txt_status.setText("Half Time");
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("LIVE"))) {
                    // "LIVE", "ET" and "PEN_LIVE" all show "Live" in green; every other labelled
                    // branch uses red.
                    txt_status.setText("Live");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.greenText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("ET"))) {
                    txt_status.setText("Live");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.greenText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("AET"))) {
                    // "AET", "FT_PEN" and "AWARDED" share the "Final Score" label used by the
                    // catch-all branch at the end.
                    txt_status.setText("Final Score");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("PEN_LIVE"))) {
                    txt_status.setText("Live");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.greenText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("FT_PEN"))) {
                    txt_status.setText("Final Score");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("WO"))) {
                    txt_status.setText("Walk Over");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("AWARDED"))) {
                    txt_status.setText("Final Score");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else if (fixture.getStatus() != null &&
                        (fixture.getStatus().equalsIgnoreCase("AU"))) {
                    txt_status.setText("Awaiting Updates");
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);

                } else {
                    // Any non-null status not matched above is treated as finished: red "Final
                    // Score" label and the current score.
                    txt_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redText, context.getTheme()));
                    txt_status.setText("Final Score");
                    txt_status.setVisibility(View.VISIBLE);
                    score.setText(scores.optString("localteam_score") + " : " + scores.optString("visitorteam_score"));
                    score.setTextSize(18);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Team names and logos need both team JSON strings to be present and non-empty. Otherwise
        // the method returns here, and the team, aggregate and previous-result views stay as
        // cleared just below.
        nameTexthome.setText("");
        nameTextAway.setText("");
        // Clearing cancels any Glide load still pending from the fixture this recycled row showed
        // before, so an old logo cannot arrive after the reset.
        com.bumptech.glide.Glide.with(context).clear(homeLogoImage);
        com.bumptech.glide.Glide.with(context).clear(awayLogoImage);
        homeLogoImage.setImageResource(R.drawable.fan_icon);
        awayLogoImage.setImageResource(R.drawable.fan_icon);
        txt_aggregate_score.setVisibility(View.GONE);
        prevResultBox.setVisibility(View.GONE);
        try {
            if (fixture.getLocalTeam() == null) {
                return convertView;
            }
            if (fixture.getVisitorTeam() == null) {
                return convertView;
            }

            if (fixture.getLocalTeam().length() <= 0) {
                return convertView;
            }
            if (fixture.getVisitorTeam().length() <= 0) {
                return convertView;
            }

            // Each team string is expected to look like {"data":{"name":...,"logo_path":...}}.
            JSONObject homeJson = new JSONObject(fixture.getLocalTeam());
            JSONObject homeJson2 = homeJson.optJSONObject("data");
            // A missing "data" object throws here and the catch below returns early. If only the
            // away object fails, the home name and logo are already set while the away side keeps
            // its cleared state.
            Objects.requireNonNull(homeJson2);
            nameTexthome.setText(homeJson2.optString("name"));
            // The logo URL is loaded with the app icon as placeholder, and DiskCacheStrategy.ALL
            // caches both the source and the resized image on disk.
            com.bumptech.glide.Glide.with(context).load(homeJson2.optString("logo_path"))
                    .placeholder(R.drawable.fan_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(homeLogoImage);

            JSONObject awayJson = new JSONObject(fixture.getVisitorTeam());
            JSONObject awayJson2 = awayJson.optJSONObject("data");
            Objects.requireNonNull(awayJson2);
            nameTextAway.setText(awayJson2.optString("name"));
            com.bumptech.glide.Glide.with(context).load(awayJson2.optString("logo_path"))
                    .placeholder(R.drawable.fan_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(awayLogoImage);

        } catch (Exception e) {
            // Returning here skips the aggregate and previous-result blocks, which stay hidden
            // from the reset above.
            e.printStackTrace();
            return convertView;
        }
        try {
            // The aggregate string is skipped when null, empty or the literal text "null".
            if (fixture.getAggregate() != null && !fixture.getAggregate().equalsIgnoreCase("null") &&
                    !fixture.getAggregate().equalsIgnoreCase("") && fixture.getAggregate().length() > 0) {
                JSONObject jsonObject = new JSONObject(fixture.getAggregate());
                JSONObject aggJson = jsonObject.optJSONObject("data");
                if (aggJson != null) {
                    // The result must be present and not empty or the text "null". For example
                    // {"data":{"result":"3-2"}} is shown as "Agg. 3:2".
                    if (!aggJson.has("result") || aggJson.optString("result") == null || aggJson.optString("result").equalsIgnoreCase("null") ||
                            aggJson.optString("result").equalsIgnoreCase("")) {
                        txt_aggregate_score.setVisibility(View.GONE);
                    } else {
                        // The dash becomes a colon with no spaces here, while the previous result
                        // below uses " : " with spaces.
                        txt_aggregate_score.setText("Agg. " + aggJson.optString("result").replace("-", ":"));
                        txt_aggregate_score.setVisibility(View.VISIBLE);
                    }
                } else {
                    txt_aggregate_score.setVisibility(View.GONE);
                }
            } else {
                txt_aggregate_score.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On a parse failure the aggregate view is hidden and the rest of the row is still
            // bound.
            try {
                e.printStackTrace();
                txt_aggregate_score.setVisibility(View.GONE);
            } catch (Exception e2) {
                e2.printStackTrace();
                return convertView;
            }
        }

        try {
            // The results string is expected to look like {"data":[{"result":"2-1"}, ...]}.
            if (fixture.getResults() != null && !fixture.getResults().equalsIgnoreCase("null") && fixture.getResults().length() > 0) {
                JSONObject jsonObject = new JSONObject(fixture.getResults());
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Walk back from the last entry and show the first one that has a result
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        // With data [{"result":"2-1"},{"result":""}], index 1 has an empty result
                        // and hides the box, then index 0 shows "2 : 1" and the loop stops. If
                        // every entry is empty the box stays hidden. An element that is not an
                        // object gives null here, and has() then throws, so the catch below hides
                        // the box.
                        JSONObject childObject = jsonArray.optJSONObject(i);
                        if (!childObject.has("result") || childObject.optString("result") == null || childObject.optString("result").equalsIgnoreCase("null") ||
                                childObject.optString("result").equalsIgnoreCase("")) {
                            prevResultBox.setVisibility(View.GONE);
                        } else {
                            txt_previouse_result.setText(childObject.optString("result").replace("-", " : "));
                            prevResultBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    prevResultBox.setVisibility(View.GONE);
                }
            } else {
                prevResultBox.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            try {
                prevResultBox.setVisibility(View.GONE);
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // The number of fixtures in the group, read from the same public field as getChild.
        return this.groups.get(groupPosition).fixtures.size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Headers use a different layout from the fixture rows.
            convertView = inflater.inflate(R.layout.fixture_row_layout, parent, false);
        }

        ((ExpandableListView) parent).expandGroup(groupPosition);

        // Only the group's date is shown, formatted by FanUtils as a day and date.
        final FixtureGroup group = this.groups.get(groupPosition);

        CheckTextView title = convertView.findViewById(R.id.txt_time);
        title.setText(FanUtils.formatDayDate(group.date));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Returning true lets clicks on fixture rows reach the list view's child click listener.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // The ids reported by getGroupId and getChildId are positions.
        return true;
    }
}
