/*
 * Binds league groups and their fixtures to an ExpandableListView: each LeagueGroup becomes a
 * header row with name, logo, favourite button and expand arrow, and each fixture a child row.
 * getChildView parses the fixture's team, score, aggregate and round JSON strings, then sets team
 * names and logos, a status label and score text chosen by status code, an aggregate line and a
 * round result. It runs in three guarded stages: a failure in the first ends the bind, while
 * failures in the later two only hide the aggregate or rounds view. Header arrows use
 * ExpandToggleListener, which reads the group position from the tag set in getGroupView.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.clicklisteners.ClickListener3;
import app.clicklisteners.ClickHandler;
import app.ui.dialog.FixtureClickListener;
import model.Fixture;
import model.LeagueGroup;
import app.feed2.FanUtils;

public final class MatchExpandableAdapter extends BaseExpandableListAdapter {

    public final Context context;
    /**
     * Held as passed in; getGroupCount treats null as zero groups, while the other methods index
     * it directly.
     */
    public List<LeagueGroup> groups;
    public static final int defaultViewType = 0;

    public MatchExpandableAdapter(Context context, List<LeagueGroup> leagueGroups) {
        this.context = context;
        this.groups = leagueGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Reads the fixtures field directly, while getChildView goes through getFixtures(); both
        // index by group then child position.
        return groups.get(groupPosition).fixtures.get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        // Returns the child position as its ID, which is unique only within one group.
        return i1;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        View rowView = convertView;

        // A new row is inflated only when no recycled view is given; a recycled row keeps the
        // text, sizes and visibility the previous fixture left unless a later step sets them
        // again.
        if (rowView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            rowView = infalInflater.inflate(R.layout.single_match_details, null);
        }

        final LeagueGroup leagueGroup = groups.get(groupPosition);
        Fixture childFixture = leagueGroup.getFixtures().get(childPosition);
        final CheckTextView name = rowView.findViewById(R.id.tvHomeFav);
        ImageView logo = rowView.findViewById(R.id.favHomeLogo);
        // The casts to CheckTextView require the away-name and score views in the layout to be
        // CheckTextView instances.
        final TextView name2 = (CheckTextView) rowView.findViewById(R.id.tvAwayFav);
        ImageView logo2 = rowView.findViewById(R.id.favAwayLogo);

        ImageView fixtureFav = rowView.findViewById(R.id.ivFavFixture);
        ImageView fixtureVideo = rowView.findViewById(R.id.ivFixtureVideo);
        CheckTextView status = rowView.findViewById(R.id.tvMatchStatus);
        TextView tvScore = (CheckTextView) rowView.findViewById(R.id.tvScore);
        CheckTextView tvAggregate = rowView.findViewById(R.id.tvAggregate);
        CheckTextView tvRounds = rowView.findViewById(R.id.tvRounds);
        LinearLayout llRounds = (LinearLayout) rowView.findViewById(R.id.llRounds);

        ((ImageView) rowView.findViewById(2131362775)).setOnClickListener(new ClickHandler(this, 14));
        ((ImageView) rowView.findViewById(2131362774)).setOnClickListener(new ClickListener3(this, 10));


        // Missing or empty home or away JSON ends the bind here, after clearing status, score,
        // aggregate and rounds.
        try {
            // clearRow resets only status, score, aggregate and rounds; team names, logos and the
            // two icons keep whatever the view already showed.
            if (childFixture.getLocalTeam() == null) {
                return clearRow(rowView);
            }
            if (childFixture.getVisitorTeam() == null) {
                return clearRow(rowView);
            }
            if (childFixture.getLocalTeam().length() <= 0) {
                return clearRow(rowView);
            }
            if (childFixture.getVisitorTeam().length() <= 0) {
                return clearRow(rowView);
            }
            // Team JSON must wrap the team in a data object; if data is absent, requireNonNull
            // throws and the catch below ends the bind with names and logos as they were.
            JSONObject jsonObject = new JSONObject(childFixture.getLocalTeam()).optJSONObject("data");

            // The name is set only when FanUtils.isNotNullOrNull accepts it; otherwise the view
            // keeps its previous text.
            if (FanUtils.isNotNullOrNull(Objects.requireNonNull(jsonObject).optString("name"))) {
                name.setText(jsonObject.optString("name"));
            }

            // Glide shows img_not_found while loading and caches both source and transformed
            // images on disk; optString gives an empty string when logo_path is absent.
            Glide.with(context)
                    .load(jsonObject.optString("logo_path"))
                    .placeholder(R.drawable.img_not_found)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(logo);

            JSONObject jsonObject2 = new JSONObject(childFixture.getVisitorTeam()).optJSONObject("data");

            if (FanUtils.isNotNullOrNull(Objects.requireNonNull(jsonObject2).optString("name"))) {
                name2.setText(jsonObject2.optString("name"));
            }

            Glide.with(context)
                    .load(jsonObject2.optString("logo_path"))
                    .placeholder(R.drawable.img_not_found)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(logo2);


            // Parsed for every fixture before the status branches, so a scores string that is not
            // valid JSON throws here and the catch ends the bind, whatever the status.
            JSONObject jsonObject1 = new JSONObject(childFixture.getScores());

            // A null status skips every label and score update, leaving those views as they were
            // bound before.
            if (childFixture.getStatus() != null) {
                // Codes are matched case-insensitively; a not-started fixture shows the label Time
                // and its formatted start time in the score slot.
                if (childFixture.getStatus().equalsIgnoreCase("NS")) {
                    status.setText("Time");
                    tvScore.setText(FanUtils.formatTime(childFixture.getStartTime()));
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus().equalsIgnoreCase("POSTP")) {
                    status.setVisibility(View.GONE);
                    tvScore.setText("Postponed");
                    tvScore.setTextSize(13f);
                } else if (childFixture.getStatus().equalsIgnoreCase("CANCL")) {
                    status.setVisibility(View.GONE);
                    tvScore.setText("Cancelled");
                    tvScore.setTextSize(13f);
                } else if (childFixture.getStatus().equalsIgnoreCase("INT")) {
                    status.setVisibility(View.VISIBLE);
                    status.setText("Interrupted");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    // Score text joins localteam_score and visitorteam_score; optString yields an
                    // empty string for a missing key, so a home score of 2 with no away key shows
                    // "2 : ".
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);

                } else if (childFixture.getStatus().equalsIgnoreCase("ABAN")) {
                    status.setVisibility(View.VISIBLE);
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setText("Abandoned");
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus().equalsIgnoreCase("SUSP")) {
                    status.setVisibility(View.VISIBLE);
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setText("Suspended");
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);

                } else if (childFixture.getStatus().equalsIgnoreCase("DELAYED")) {
                    status.setVisibility(View.VISIBLE);
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setText("Delayed");
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);

                } else if (childFixture.getStatus().equalsIgnoreCase("TBA")) {
                    status.setVisibility(View.GONE);
                    tvScore.setText("To Be Announced");
                    tvScore.setTextSize(13f);

                } else if (childFixture.getStatus().equalsIgnoreCase("Deleted")) {
                    status.setVisibility(View.GONE);
                    tvScore.setText("Deleted");
                    tvScore.setTextSize(13f);
                } else if (childFixture.getStatus().equalsIgnoreCase("Break")) {
                    status.setVisibility(View.VISIBLE);
                    status.setText("Break");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus().equalsIgnoreCase("HT")) {
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    status.setText("Half Time");
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("LIVE")) {
                    status.setText("Live");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("ET")) {
                    status.setText("Live");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("AET")) {
                    status.setText("Final Score");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                    status.setText("Live");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                    status.setText("Final Score");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("AWARDED")) {
                    status.setText("Final Score");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("WO")) {
                    status.setText("Walk Over");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else if (childFixture.getStatus() != null && childFixture.getStatus().equalsIgnoreCase("AU")) {
                    status.setText("Awaiting Updates");
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);
                } else {
                    status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_tab, context.getTheme()));
                    status.setText("Final Score");
                    status.setVisibility(View.VISIBLE);
                    tvScore.setText(jsonObject1.optString("localteam_score") + " : " + jsonObject1.optString("visitorteam_score"));
                    tvScore.setTextSize(18f);

                }
            }

            // The video and favourite icons are hidden on every row that reaches this point; rows
            // that return earlier leave them as they were.
            fixtureVideo.setVisibility(View.GONE);
            fixtureFav.setVisibility(View.GONE);

        } catch (Exception ignored5) {
            // Any exception in the team or score stage, including JSON parse errors and the
            // requireNonNull checks, returns the row without touching aggregate or rounds.
            ignored5.printStackTrace();
            return rowView;
        }


        try {
            // The aggregate is shown only for a non-empty string other than the literal null; for
            // example a data.result of 3-2 becomes "Agg. 3:2".
            if (childFixture.aggregate != null
                    && !childFixture.aggregate.equalsIgnoreCase("null")
                    && !childFixture.aggregate.equalsIgnoreCase("")
                    && childFixture.aggregate.length() > 0) {
                // A missing data object or an empty result hides the aggregate view, so a recycled
                // row does not keep an old value visible.
                JSONObject jsonObject = new JSONObject(childFixture.aggregate).optJSONObject("data");
                if (jsonObject != null) {
                    if (jsonObject.has("result")
                            && jsonObject.optString("result") != null
                            && !jsonObject.optString("result").equalsIgnoreCase("null")
                            && !jsonObject.optString("result").equalsIgnoreCase("")) {
                        String agg = jsonObject.optString("result").replace("-", ":");
                        tvAggregate.setText("Agg. " + agg);
                        tvAggregate.setVisibility(View.VISIBLE);
                    } else {
                        tvAggregate.setVisibility(View.GONE);
                    }
                } else {
                    tvAggregate.setVisibility(View.GONE);
                }
            } else {
                tvAggregate.setVisibility(View.GONE);
            }

        } catch (Exception ignored1) {
            // A parse error hides the aggregate and carries on to the rounds stage; the inner
            // catch only guards that visibility call.
            try {
                ignored1.printStackTrace();
                tvAggregate.setVisibility(View.GONE);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return rowView;
            }
        }

        try {
            // Each of the three guards hides the rounds row and returns, so a fixture without
            // round data ends its bind here.
            if (childFixture.currentRound == null) {
                llRounds.setVisibility(View.GONE);
                return rowView;
            }
            if (childFixture.currentRound.equalsIgnoreCase("null")) {
                llRounds.setVisibility(View.GONE);
                return rowView;
            }
            if (childFixture.currentRound.length() <= 0) {
                llRounds.setVisibility(View.GONE);
                return rowView;
            }
            // Round JSON carries a data array scanned from the last entry back; the first entry
            // with a usable result wins, so results 1-0 then 2-1 show "2 : 1".
            JSONObject jsonObject = new JSONObject(childFixture.currentRound);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    if (jsonObject2.has("result")) {
                        if (jsonObject2.optString("result") != null && !jsonObject2.optString("result").equalsIgnoreCase("null") && !jsonObject2.optString("result").equalsIgnoreCase("")) {
                            tvRounds.setText(jsonObject2.optString("result").replace("-", " : "));
                            llRounds.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            // Entries without a result hide the row, but a later-scanned entry
                            // with one shows it again and stops the loop; a non-object entry makes
                            // jsonObject2 null, so has() throws and the catch hides the row.
                            llRounds.setVisibility(View.GONE);
                        }
                    } else {
                        llRounds.setVisibility(View.GONE);
                    }
                }

            } else {
                llRounds.setVisibility(View.GONE);
                return rowView;
            }
        } catch (Exception ignored89) {
            // Any parse or null error in this stage hides the rounds row, and the view is still
            // returned below.
            try {
                llRounds.setVisibility(View.GONE);
                ignored89.printStackTrace();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }
        return rowView;
    }

    /**
     * Resets the fixture-dependent views when team JSON is missing, looking them up again by ID
     * rather than using the references getChildView found.
     */
    private View clearRow(View rowView) {
        rowView.findViewById(R.id.tvMatchStatus).setVisibility(View.GONE);
        ((TextView) rowView.findViewById(R.id.tvScore)).setText("");
        rowView.findViewById(R.id.tvAggregate).setVisibility(View.GONE);
        rowView.findViewById(R.id.llRounds).setVisibility(View.GONE);
        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).fixtures.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the view shows nothing until groups is set.
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int i) {
        // The group position doubles as its ID, so reordering groups changes every ID.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = infalInflater.inflate(R.layout.single_league_group, null);
        }
        final LeagueGroup groupItem = groups.get(groupPosition);

        final CheckTextView name = rowView.findViewById(R.id.tvGroupName);
        // The group name is applied only when FanUtils.isNotNullOrNull accepts it, so otherwise a
        // recycled header keeps its old name.
        String n = groupItem.name;
        if (FanUtils.isNotNullOrNull(n)) {
            name.setText(n);
        }
        ImageView img = rowView.findViewById(R.id.ivGroupImage);
        Glide.with(context)
                .load(groupItem.logoPath)
                .placeholder(R.drawable.img_not_found)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(img);

        ImageView favIV = rowView.findViewById(R.id.ivFavGroup);
        ImageView expandArrow = rowView.findViewById(R.id.ivExpand);
        // The tag is how ExpandToggleListener learns which group to toggle, so it must be set on
        // every bind, recycled headers included.
        expandArrow.setTag(groupPosition);
        favIV.setOnClickListener(new FixtureClickListener(2, this, groupItem));
        // A new listener is made on each bind so it carries the current expanded flag b for this
        // header.
        expandArrow.setOnClickListener(new ExpandToggleListener(b, expandArrow, viewGroup));

        // Rotates without a set duration, using the animator default, while the click listener
        // animates over 200 ms.
        if (b) {
            expandArrow.animate().rotation(90).start();
            onGroupCollapsed(groupPosition);
        } else {
            expandArrow.animate().rotation(0).start();
            onGroupExpanded(groupPosition);
        }

        return rowView;
    }

    /**
     * Reports IDs as stable even though both getGroupId and getChildId return plain positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row can be selected and receive child click events.
        return true;
    }

}
