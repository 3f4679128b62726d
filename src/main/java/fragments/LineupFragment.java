/*
 * Draws one team's starting eleven on a pitch made of fixed rows and text views, and lists the
 * players in a ListView below it. All data comes from the static FixtureDetailActivity.fixture and
 * FixtureDetailActivity.lineup. onCreateView binds every view and then calls loadLineup.
 * loadLineup reads the formation and team colour JSON, fills eleven starter fields by position,
 * and runs one formation branch that writes names and ratings, hides rows and attaches click
 * listeners; it ends with placePlayers, which adds a captain mark. A local "REFRESHLINEUP"
 * broadcast repeats the load, and pull-to-refresh swaps in a new lineup model and requests fresh
 * data by fixture id. View state and starter fields carry over between loads, so views must be
 * bound before any load runs.
 */
package fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.PlayerListAdapter;
import app.lineup.ActionClickListener;
import app.lineup.ActionClickListener2;
import app.lineup.ButtonClickListener;
import app.lineup.ChatRowClickListener;
import app.lineup.ClickDispatcher;
import app.lineup.LineupResponseCallback;
import app.lineup.FieldClickListener;
import app.lineup.PlayerClickListener;
import app.lineup.RowClickListener;
import app.lineup.TeamSelectClickListener;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;
import model.Fixture;
import models.FixtureModel;
import app.model.LineupPlayer;
import api.ApiClient;
import api.ApiService;
import app.feed2.FanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout bound in onCreateView can call onRefresh
 * on this fragment directly. Every view field is public and is filled only in onCreateView, and
 * loadLineup and placePlayers use those fields without null checks. Either method may therefore
 * run only after onCreateView has bound the views; the refresh receiver is registered at the end
 * of that method for the same reason.
 */
public class LineupFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int NO_OFFSET = 0;
    /**
     * A new adapter is created on each load that finds players; the existing one is never updated
     * in place. When the lineup has no players, this field and the list keep whatever adapter they
     * already had, or none at all on the first load.
     */
    public PlayerListAdapter lineupAdapter = null;
    public ListView playerList;
    /**
     * The host activity, captured in onCreateView and used as the Context for colours, Glide, the
     * broadcast manager and starting the player screen. It stays null until onCreateView runs, so
     * onDestroy wraps its unregister call in a try.
     */
    public FragmentActivity activity;
    /**
     * Pitch rows. loadLineup hides rows row01 to row20 per formation and attaches click listeners
     * to them; row22 to row25 get weight sums and gravity; row21 is the captain row; row26 is
     * toggled against emptyStateText to show either the pitch or the empty state.
     */
    public LinearLayout row26, row01, row02, row03, row04, row05;
    public LinearLayout row06, row07, row08, row09, row10;
    public LinearLayout row11, row12, row13, row14, row15;
    public LinearLayout row16, row17, row18, row19, row20;
    public LinearLayout row21, row22, row23, row24, row25;
    public ImageView teamLogo, captainIcon;
    /**
     * captainName and captainRating show starter01 whatever the formation. emptyStateText is shown
     * when the formation is missing or unknown, when the player list is empty, or when the eleven
     * slots cannot all be filled.
     */
    public CheckTextView teamName, captainName, captainRating, emptyStateText;
    /**
     * loadLineup writes player names into playerName01 to playerName19 and rating text into
     * playerName20 to playerName34, so some of these views show a number rather than a name. For
     * example, in 4-3-3 starter06's name goes to playerName11 and its rating to playerName31.
     */
    public CheckTextView playerName01, playerName02, playerName03, playerName04, playerName05;
    public CheckTextView playerName06, playerName07, playerName08, playerName09, playerName10;
    public CheckTextView playerName11, playerName12, playerName13, playerName14, playerName15;
    public CheckTextView playerName16, playerName17, playerName18, playerName19, playerName20;
    public CheckTextView playerName21, playerName22, playerName23, playerName24, playerName25;
    public CheckTextView playerName26, playerName27, playerName28, playerName29, playerName30;
    public CheckTextView playerName31, playerName32, playerName33, playerName34;
    /**
     * Ratings for the back line. They pair with the names playerName15 to playerName19 in order,
     * so playerName15 goes with playerRating01 and playerName18 goes with playerRating04.
     */
    public CheckTextView playerRating01, playerRating02, playerRating03, playerRating04, playerRating05;
    public RelativeLayout lineupContainer;

    /**
     * Shirt icons. loadLineup tints all twenty of them with the team colour. In onCreateView,
     * icons 17 to 20 are bound to the fifth view of each block of five, and icons 01 to 16 take
     * the first four views of each block in order.
     */
    public ImageView playerIcon01, playerIcon02, playerIcon03, playerIcon04, playerIcon05;
    public ImageView playerIcon06, playerIcon07, playerIcon08, playerIcon09, playerIcon10;
    public ImageView playerIcon11, playerIcon12, playerIcon13, playerIcon14, playerIcon15;
    public ImageView playerIcon16, playerIcon17, playerIcon18, playerIcon19, playerIcon20;

    public SwipeRefreshLayout refreshLayout;
    /**
     * starterNN holds the player whose getPosition() is NN. starter01 is always drawn in the
     * captain views and the others in the formation views. The fields start null and are assigned
     * only inside loadLineup.
     */
    public LineupPlayer starter01 = null, starter02 = null, starter03 = null, starter04 = null, starter05 = null, starter06 = null, starter07 = null,
            starter08 = null, starter09 = null, starter10 = null, starter11 = null;

    /**
     * Registered in onCreateView for the local action "REFRESHLINEUP" and removed in onDestroy.
     * Code that changes FixtureDetailActivity.lineup can send this action to make the fragment
     * redraw without being recreated.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Same steps as the end of onCreateView, so a "REFRESHLINEUP" broadcast redraws the
            // pitch and the player list from the current lineup.
            if (FixtureDetailActivity.lineup != null) {
                // The pitch is drawn before the list. loadLineup catches its own exceptions, so a
                // failed pitch draw still lets the list below be rebuilt.
                loadLineup();
                List<LineupPlayer> players = FixtureDetailActivity.lineup.players;
                // A null or empty player list leaves the adapter currently attached to the list in
                // place, so the list is not cleared by this broadcast.
                if (players != null && players.size() > 0) {
                    lineupAdapter = new PlayerListAdapter(activity, FixtureDetailActivity.lineup.players);
                    playerList.setAdapter(lineupAdapter);
                    lineupAdapter.notifyDataSetChanged();
                }
            } else {
                row26.setVisibility(View.VISIBLE);
                emptyStateText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The framework re-creates fragments through a public no-argument constructor after a
     * configuration change or process death. Any input to a fragment must therefore arrive through
     * arguments or shared state, never through constructor parameters.
     */
    public LineupFragment() {
        // Required empty public constructor
        new ArrayList<>();
    }

    /**
     * Only forwards to the superclass. All set-up happens in onCreateView, so nothing here reads
     * the saved state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view, draws the lineup from the shared FixtureDetailActivity state, loads the
     * team name and logo, registers the refresh receiver, and wires list and container clicks.
     * Each call registers refreshReceiver again, and onDestroy is the only place that removes it.
     */
    @Override
    @SuppressLint("SuspiciousIndentation")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131558629, container, false);
        // Stored once and reused by every later method. If the fragment is not attached,
        // getActivity() returns null and the getColor call below throws before any view is bound.
        activity = getActivity();

        // Pulling down calls onRefresh on this fragment, which starts a new lineup request. The
        // progress spinner takes the app's black colour resource.
        refreshLayout = view.findViewById(2131363991);
        refreshLayout.setColorSchemeColors(activity.getColor(com.lorberex.sportsfan.footballfan.R.color.black));
        refreshLayout.setOnRefreshListener(this);

        // This screen hides the spinner at creation and no code here shows it again.
        AppCompatSpinner spinnerTextView = view.findViewById(2131362815);
        spinnerTextView.setVisibility(View.GONE);
        // row21 is bound apart from the numbered blocks; loadLineup gives it the captain's click
        // listener with code 0.
        row21 = view.findViewById(2131362850);

        // Four blocks of five rows follow: row01 to row05, row06 to row10, row11 to row15 and
        // row16 to row20. Each formation branch in loadLineup hides or blanks whole rows from
        // these blocks and adds listeners to the rows it keeps.
        row01 = view.findViewById(2131364776);
        row02 = view.findViewById(2131364780);
        row03 = view.findViewById(2131364784);
        row04 = view.findViewById(2131364788);
        row05 = view.findViewById(2131364792);

        // Second block. Several formations blank rows 07 to 09 with INVISIBLE rather than GONE,
        // which keeps their space in the layout.
        row06 = view.findViewById(2131363637);
        row07 = view.findViewById(2131363641);
        row08 = view.findViewById(2131363645);
        row09 = view.findViewById(2131363649);
        row10 = view.findViewById(2131363653);

        // Third block. The five-at-the-back branches blank rows 12 to 14 with INVISIBLE and keep
        // rows 11 and 15 visible.
        row11 = view.findViewById(2131362537);
        row12 = view.findViewById(2131362541);
        row13 = view.findViewById(2131362545);
        row14 = view.findViewById(2131362549);
        row15 = view.findViewById(2131362553);

        // Fourth block. Its name views, playerName15 to playerName19, have their own rating views,
        // playerRating01 to playerRating05, rather than a playerName2x or playerName3x partner.
        row16 = view.findViewById(2131362129);
        row17 = view.findViewById(2131362133);
        row18 = view.findViewById(2131362137);
        row19 = view.findViewById(2131362141);
        row20 = view.findViewById(2131362145);

        // Name views. The formation branches choose which of them receive each starter's name; the
        // views a branch does not use keep their previous text.
        playerName01 = view.findViewById(2131364779);
        playerName02 = view.findViewById(2131364783);
        playerName03 = view.findViewById(2131364787);
        CheckTextView rowFourName = view.findViewById(2131364791);
        playerName04 = view.findViewById(2131364795);

        // Names in the second block. In formations with four players in this line, such as 4-4-2,
        // starters 06 to 09 fill playerName08 down to playerName05.
        playerName05 = view.findViewById(2131363640);
        playerName06 = view.findViewById(2131363644);
        playerName07 = view.findViewById(2131363648);
        playerName08 = view.findViewById(2131363652);
        playerName09 = view.findViewById(2131363656);

        // Names in the third block. In formations with four or five players in this line,
        // playerName14 down to playerName10 take the starters from starter05 or starter06 onward.
        playerName10 = view.findViewById(2131362540);
        playerName11 = view.findViewById(2131362544);
        playerName12 = view.findViewById(2131362548);
        playerName13 = view.findViewById(2131362552);
        playerName14 = view.findViewById(2131362556);

        // Names for the back line. Three-at-the-back branches use 17, 16 and 15 (3-5-2 uses 19, 17
        // and 15), four-at-the-back branches use 18 down to 15, and five-at-the-back branches use
        // 18, 17 and 16 and put the other two defenders in 14 and 10.
        playerName15 = view.findViewById(2131362132);
        playerName16 = view.findViewById(2131362136);
        playerName17 = view.findViewById(2131362140);
        playerName18 = view.findViewById(2131362144);
        playerName19 = view.findViewById(2131362148);

        // From here on the views share the name type, but loadLineup writes only rating text into
        // them.
        playerName20 = view.findViewById(2131364778);
        playerName21 = view.findViewById(2131364782);
        playerName22 = view.findViewById(2131364786);
        playerName23 = view.findViewById(2131364790);
        playerName24 = view.findViewById(2131364794);

        // Rating partners for the second block. For example, in 4-4-2 playerName28 holds
        // starter06's rating next to playerName08's name.
        playerName25 = view.findViewById(2131363639);
        playerName26 = view.findViewById(2131363643);
        playerName27 = view.findViewById(2131363647);
        playerName28 = view.findViewById(2131363651);
        playerName29 = view.findViewById(2131363655);

        // Rating partners for the third block. For example, in 3-4-3 playerName33 to playerName30
        // hold the ratings of starters 05 to 08.
        playerName30 = view.findViewById(2131362539);
        playerName31 = view.findViewById(2131362543);
        playerName32 = view.findViewById(2131362547);
        playerName33 = view.findViewById(2131362551);
        playerName34 = view.findViewById(2131362555);

        // Ratings for the back line, written together with the matching name. In a four-back
        // shape, playerRating04 shows starter02's rating and playerRating01 shows starter05's
        // rating.
        playerRating01 = view.findViewById(2131362131);
        playerRating02 = view.findViewById(2131362135);
        playerRating03 = view.findViewById(2131362139);
        playerRating04 = view.findViewById(2131362143);
        playerRating05 = view.findViewById(2131362147);

        // Each block binds four icons in numeric order and gives its fifth view to icons 17, 18,
        // 19 and 20 in turn.
        playerIcon01 = view.findViewById(2131364777);
        playerIcon02 = view.findViewById(2131364781);
        playerIcon03 = view.findViewById(2131364785);
        playerIcon04 = view.findViewById(2131364789);
        playerIcon17 = view.findViewById(2131364793);

        playerIcon05 = view.findViewById(2131363638);
        playerIcon06 = view.findViewById(2131363642);
        playerIcon07 = view.findViewById(2131363646);
        playerIcon08 = view.findViewById(2131363650);
        playerIcon18 = view.findViewById(2131363654);

        playerIcon09 = view.findViewById(2131362538);
        playerIcon10 = view.findViewById(2131362542);
        playerIcon11 = view.findViewById(2131362546);
        playerIcon12 = view.findViewById(2131362550);
        playerIcon19 = view.findViewById(2131362554);

        playerIcon13 = view.findViewById(2131362130);
        playerIcon14 = view.findViewById(2131362134);
        playerIcon15 = view.findViewById(2131362138);
        playerIcon16 = view.findViewById(2131362142);
        playerIcon20 = view.findViewById(2131362146);

        // loadLineup fills these views from starter01. placePlayers may later replace
        // captainName's text with a name carrying the " (C)" suffix.
        captainRating = view.findViewById(2131362852);
        captainName = view.findViewById(2131362853);
        captainIcon = view.findViewById(2131362851);

        // row22 to row25 get a weight sum in each formation branch. LinearLayout.setWeightSum sets
        // the total that each child's layout weight is divided by, so changing the sum changes how
        // much width each visible child takes.
        row22 = view.findViewById(2131364796);
        row23 = view.findViewById(2131363657);
        row24 = view.findViewById(2131362557);
        row25 = view.findViewById(2131362150);

        // The full player list under the pitch. The click listener below casts its items back to
        // LineupPlayer.
        playerList = view.findViewById(2131363252);

        // These two views are always switched as a pair: every place in this class that sets one
        // of them VISIBLE sets the other GONE.
        row26 = view.findViewById(2131362502);
        emptyStateText = view.findViewById(2131362608);

        // Team info views
        teamName = view.findViewById(2131362371);
        // Filled further down by Glide from the image path in the fixture's localTeam JSON.
        teamLogo = view.findViewById(2131362368);
        // Gets a ClickDispatcher with code 0 at the end of this method.
        lineupContainer = view.findViewById(2131362370);

        // The pitch is drawn only if the activity already holds a lineup model. If none exists
        // yet, a later "REFRESHLINEUP" broadcast runs the same steps.
        if (FixtureDetailActivity.lineup != null) {
            loadLineup();
            List<LineupPlayer> players = FixtureDetailActivity.lineup.players;
            // With a null or empty player list, loadLineup has already taken its empty-state
            // branch, and the list is left without an adapter on first creation.
            if (players != null && players.size() > 0) {
                lineupAdapter = new PlayerListAdapter(activity, FixtureDetailActivity.lineup.players);
                playerList.setAdapter(lineupAdapter);
                lineupAdapter.notifyDataSetChanged();
            }
        } else {
            row26.setVisibility(View.VISIBLE);
            emptyStateText.setVisibility(View.GONE);
        }

        // The fixture's localTeam is stored as a JSON string. The literal text "null" is handled
        // the same way as a Java null, so no parse is attempted in either case.
        if (FixtureDetailActivity.fixture != null) {
            try {
                String fixtureLocalTeam = FixtureDetailActivity.fixture.localTeam;
                if (fixtureLocalTeam != null && !fixtureLocalTeam.equalsIgnoreCase("null")) {
                    JSONObject localteamJson = new JSONObject(FixtureDetailActivity.fixture.localTeam);
                    // optJSONObject returns null when "data" is missing or is not an object. The
                    // team name is set only when "data" is present.
                    JSONObject data = localteamJson.optJSONObject("data");
                    if (data != null) {
                        teamName.setText(data.optString("common_name"));
                    }
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                    // If data is null, this throws a NullPointerException that the catch below
                    // logs. No Glide request starts in that case, so teamLogo gets neither the
                    // placeholder nor an image.
                    Objects.requireNonNull(data);
                    // Glide shows the placeholder drawable while loading, applies its AUTOMATIC
                    // disk cache strategy, crops the image into a circle, and places the result in
                    // teamLogo. The request is tied to the activity's lifecycle through
                    // Glide.with(activity).
                    requestManager
                            .load(data.optString("image_path"))
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .circleCrop()
                            .into(teamLogo);
                }
            } catch (Exception e) {
                // A failure here affects only the team name and logo; the pitch and list were
                // already set up above.
                e.printStackTrace();
            }
        }

        try {
            // LocalBroadcastManager delivers only within this app process and runs onReceive on
            // the main thread, so the receiver can touch views directly.
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver,
                    new IntentFilter("REFRESHLINEUP"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping a list row opens the player screen with that row's player id and name. The cast
        // relies on PlayerListAdapter returning LineupPlayer objects from getItem.
        playerList.setOnItemClickListener((parent, row, position, rowId) -> { LineupPlayer p = (LineupPlayer) parent.getItemAtPosition(position); openPlayerDetail(p.playerId, p.getPlayer().getName()); });

        // Code 0 is passed to the listener's constructor together with this fragment; the click
        // itself is handled inside ClickDispatcher.
        lineupContainer.setOnClickListener(new ClickDispatcher(this, 0));

        return view;
    }

    /**
     * Replaces the view's whole text with the name followed by " (C)". It must therefore run after
     * loadLineup has written the plain names; for example, "Name" becomes "Name (C)". A later
     * plain write to the same view would remove the mark.
     */
    @SuppressLint("SetTextI18n")
    public final void markCaptain(CheckTextView view, String pName) {
        view.setText(pName + " (C)");
    }

    /**
     * Draws the pitch from FixtureDetailActivity.fixture and FixtureDetailActivity.lineup. It
     * requires a formation string in the fixture's formations JSON, takes an optional tint from
     * the team colours JSON, and fills starter01 to starter11. It then runs one formation branch
     * that writes names and ratings and sets listeners, visibility, gravity and weight sums, and
     * it ends with placePlayers. Any exception is caught and printed, which can leave the pitch
     * partly drawn.
     */
    @SuppressLint("SetTextI18n")
    public final void loadLineup() {
        try {
            // The default tint, used when no team colour is given or when the stored colour is the
            // text "null".
            String cardcolor = "#8b0023";
            // Formations are read from the fixture, not from the lineup model. A fixture without
            // them goes to the outer else and shows the empty state.
            if (FixtureDetailActivity.fixture != null && FixtureDetailActivity.fixture.getFormations() != null) {
                JSONObject jsonObject = new JSONObject(FixtureDetailActivity.fixture.getFormations());
                // optString returns the default value instead of null for a missing key, so the
                // check below tests for both the missing case and a stored "null" string. The
                // logDebug line records the raw value before that check.
                String formation = jsonObject.optString("localteam_formation");
                FanUtils.logDebug("localteam_formation::" + formation);
                // Any formation text that is present passes this check. For example, "5-4-1"
                // passes and picks its branch below, while "2-3-5" also passes but reaches the
                // final else of the formation chain and shows the empty state there.
                if (formation == null || formation.equalsIgnoreCase("null") || formation.equalsIgnoreCase("")) {
                    row26.setVisibility(View.GONE);
                    emptyStateText.setVisibility(View.VISIBLE);
                    return;
                }

                // The pitch is made visible before the tint and starters are worked out. If a
                // later step throws, the catch leaves the pitch visible with whatever text its
                // views already had.
                row26.setVisibility(View.VISIBLE);
                emptyStateText.setVisibility(View.GONE);
                // Team colours are optional. When they are present, "localteam" must be a JSON
                // object; otherwise requireNonNull throws and the catch ends the whole load before
                // anything is tinted.
                if (FixtureDetailActivity.fixture.getTeamColors() != null && !FixtureDetailActivity.fixture.getTeamColors().equalsIgnoreCase("null")) {
                    JSONObject teamJson = new JSONObject(FixtureDetailActivity.fixture.getTeamColors());
                    JSONObject localTeam = teamJson.optJSONObject("localteam");
                    Objects.requireNonNull(localTeam);
                    cardcolor = localTeam.optString("color");
                }

                // A stored "null" string is mapped back to the default tint, so it is never handed
                // to Color.parseColor.
                if (cardcolor == null || cardcolor.equalsIgnoreCase("null")) {
                    cardcolor = "#8b0023";
                }
                // Only this exact colour value, compared case-insensitively, switches the rating
                // and second-block name text to black. No other colour changes the text colour,
                // and nothing switches it back if a later load uses a different colour.
                if (cardcolor.equalsIgnoreCase("#F0F0F0")) {
                    playerName20.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName21.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName22.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName23.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName24.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName25.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName26.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName27.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName28.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName29.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName30.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName31.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName32.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName33.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerName34.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));

                    playerRating01.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerRating02.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerRating03.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerRating04.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    playerRating05.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    captainRating.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                }

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the catch then stops the load before any starter is placed. All twenty shirt
                // icons and the captain icon get the same tint.
                playerIcon13.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon14.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon15.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon16.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon20.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon19.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon12.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon11.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon10.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon09.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));

                playerIcon18.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon08.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon07.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon06.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon05.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));

                playerIcon01.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon02.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon03.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon04.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));
                playerIcon17.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));

                captainIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(cardcolor)));

                // The starter fields are not reset here, so a slot not matched in this pass keeps
                // the player from an earlier call. This line assumes lineup is non-null; a
                // null model throws inside the try and the catch absorbs it.
                List<LineupPlayer> players = FixtureDetailActivity.lineup.players;
                // A null or empty list skips to the empty-state else at the end of this block.
                if (players != null && players.size() > 0) {
                    // Each player is checked against positions 1 to 11. When two players share a
                    // position, the one later in the list wins; for example, with two players at
                    // position 7, the second one ends up in starter07. Positions outside 1 to 11
                    // fill no slot.
                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).getPosition() == 1) {
                            starter01 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 2) {
                            starter02 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 3) {
                            starter03 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 4) {
                            starter04 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 5) {
                            starter05 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 6) {
                            starter06 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 7) {
                            starter07 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 8) {
                            starter08 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 9) {
                            starter09 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 10) {
                            starter10 = players.get(i);
                        }
                        if (players.get(i).getPosition() == 11) {
                            starter11 = players.get(i);
                        }
                    }

                    // No positions given: take the first eleven in list order
                    if (starter01 == null && starter02 == null && starter03 == null && starter04 == null && starter05 == null
                            && starter06 == null && starter07 == null && starter08 == null && starter09 == null && starter10 == null
                            && starter11 == null) {
                        // With fewer than eleven players, this fallback throws
                        // IndexOutOfBoundsException at the first missing index, and the outer
                        // catch ends the load. For example, a list of 9 players fails at
                        // players.get(9).
                        starter01 = players.get(0);
                        starter02 = players.get(1);
                        starter03 = players.get(2);
                        starter04 = players.get(3);
                        starter05 = players.get(4);
                        starter06 = players.get(5);
                        starter07 = players.get(6);
                        starter08 = players.get(7);
                        starter09 = players.get(8);
                        starter10 = players.get(9);
                        starter11 = players.get(10);
                    }

                    // No partial pitch is drawn. For example, ten players numbered 1 to 10 and
                    // none numbered 11 leave starter11 null, and the empty state is shown instead.
                    if (starter01 == null || starter02 == null || starter03 == null || starter04 == null || starter05 == null
                            || starter06 == null || starter07 == null || starter08 == null || starter09 == null || starter10 == null
                            || starter11 == null) {
                        row26.setVisibility(View.GONE);
                        emptyStateText.setVisibility(View.VISIBLE);
                        return;
                    }

                    // starter01 always goes to the captain views and row21; the formation branches
                    // below place only starters 02 to 11.
                    captainName.setText(starter01.getPlayer().getName());
                    // getRating() + "" turns the rating into text whatever its type; every rating
                    // view below is filled the same way.
                    captainRating.setText(starter01.getRating() + "");

                    // The captain row's listener gets code 0 and is attached for every formation,
                    // including unknown ones.
                    row21.setOnClickListener(new ChatRowClickListener(this, 0));

                    // 3-1-4-2: starters 02 to 04 go to names 17, 16 and 15 with playerRating03, 02
                    // and 01; starter05 goes to name 11 with its rating in playerName31. Starters
                    // 06 to 09 go to names 08 down to 05 with ratings in playerName28 down to 25,
                    // and starters 10 and 11 go to names 03 and 02 with ratings in playerName22
                    // and 21.
                    if (formation.equalsIgnoreCase("3-1-4-2")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName11.setText(starter05.getPlayer().getName());
                        playerName31.setText(starter05.getRating() + "");
                        playerName08.setText(starter06.getPlayer().getName());
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName28.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");

                        // Ten rows get listeners, each pairing a listener class with its own
                        // integer, and none of these rows is hidden in this branch. Listeners are
                        // only set, never cleared, so a row keeps a listener from an earlier load
                        // with a different formation.
                        row02.setOnClickListener(new ButtonClickListener(this, 12));
                        row03.setOnClickListener(new ChatRowClickListener(this, 18));
                        row06.setOnClickListener(new PlayerClickListener(this, 19));
                        row07.setOnClickListener(new FieldClickListener(this, 20));
                        row08.setOnClickListener(new TeamSelectClickListener(this, 21));
                        row09.setOnClickListener(new ClickDispatcher(this, 23));
                        row12.setOnClickListener(new ActionClickListener(this, 24));
                        row16.setOnClickListener(new ButtonClickListener(this, 25));
                        row17.setOnClickListener(new RowClickListener(this, 26));
                        row18.setOnClickListener(new PlayerClickListener(this, 1));

                        // Rows are only ever set GONE or INVISIBLE in this method and never back
                        // to VISIBLE. A second load with a different formation therefore still has
                        // the rows this branch hid.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row11.setVisibility(View.GONE);
                        row13.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);

                        // TOP | CENTER_HORIZONTAL pins the children of row25 and row22 to the top
                        // centre. Like visibility, gravity is not reset by later loads.
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums 3, 1, 4 and 2 on row25, row24, row23 and row22 equal the
                        // formation's numbers read left to right.
                        row25.setWeightSum(3);
                        row24.setWeightSum(1);
                        row23.setWeightSum(4);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("3-2-4-1")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName12.setText(starter05.getPlayer().getName());
                        playerName32.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName08.setText(starter07.getPlayer().getName());
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName28.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // Listeners go to rows 02, 06 to 09, 12, 13 and 16 to 18, with codes 2 to
                        // 13 spread across the listener classes.
                        row02.setOnClickListener(new FieldClickListener(this, 2));
                        row06.setOnClickListener(new TeamSelectClickListener(this, 3));
                        row07.setOnClickListener(new ClickDispatcher(this, 5));
                        row08.setOnClickListener(new ActionClickListener(this, 6));
                        row09.setOnClickListener(new ButtonClickListener(this, 7));
                        row12.setOnClickListener(new RowClickListener(this, 8));
                        row13.setOnClickListener(new ActionClickListener2(this, 9));
                        row16.setOnClickListener(new ChatRowClickListener(this, 11));
                        row17.setOnClickListener(new PlayerClickListener(this, 12));
                        row18.setOnClickListener(new RowClickListener(this, 13));

                        // row03 is hidden here and name 03 is not written. In 3-1-4-2, by
                        // contrast, name 03 is filled and row03 gets a listener.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 3, 2, 4 and 1 again repeat the formation digits read left to
                        // right.
                        row25.setWeightSum(3);
                        row24.setWeightSum(2);
                        row23.setWeightSum(4);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("3-4-3")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName13.setText(starter05.getPlayer().getName());
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName10.setText(starter08.getPlayer().getName());
                        playerName33.setText(starter05.getRating() + "");
                        playerName32.setText(starter06.getRating() + "");
                        playerName31.setText(starter07.getRating() + "");
                        playerName30.setText(starter08.getRating() + "");
                        playerName09.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName29.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // Rows 10 to 14 and row16 all get code 17, each through a different
                        // listener class, so the integer alone does not identify the row.
                        row02.setOnClickListener(new ActionClickListener2(this, 14));
                        row06.setOnClickListener(new ChatRowClickListener(this, 16));
                        row10.setOnClickListener(new PlayerClickListener(this, 17));
                        row11.setOnClickListener(new ButtonClickListener(this, 17));
                        row12.setOnClickListener(new FieldClickListener(this, 17));
                        row13.setOnClickListener(new RowClickListener(this, 17));
                        row14.setOnClickListener(new TeamSelectClickListener(this, 17));
                        row16.setOnClickListener(new ActionClickListener2(this, 17));
                        row17.setOnClickListener(new ClickDispatcher(this, 18));
                        row18.setOnClickListener(new ActionClickListener(this, 18));

                        // INVISIBLE keeps a view's space in the layout while GONE removes it. Rows
                        // 07 to 09 are blanked but still take room here, and rows 06 and 10 stay
                        // visible with listeners.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums are 3, 4, 5 and 1 on row25 to row22, so unlike the first two
                        // branches they do not repeat the formation digits.
                        row25.setWeightSum(3);
                        row24.setWeightSum(4);
                        row23.setWeightSum(5);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("3-5-2")) {
                        playerName19.setText(starter02.getPlayer().getName());
                        playerRating05.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName13.setText(starter05.getPlayer().getName());
                        playerName33.setText(starter05.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName32.setText(starter06.getRating() + "");
                        playerName31.setText(starter07.getRating() + "");
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName09.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName29.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");

                        // This is the only branch that attaches a listener to row20, and the only
                        // one that does not hide row20. If an earlier load hid row20, it stays
                        // hidden here, because nothing sets it VISIBLE again.
                        row02.setOnClickListener(new PlayerClickListener(this, 18));
                        row03.setOnClickListener(new ButtonClickListener(this, 18));
                        row06.setOnClickListener(new FieldClickListener(this, 18));
                        row10.setOnClickListener(new RowClickListener(this, 18));
                        row12.setOnClickListener(new TeamSelectClickListener(this, 18));
                        row13.setOnClickListener(new ActionClickListener2(this, 18));
                        row14.setOnClickListener(new ClickDispatcher(this, 19));
                        row20.setOnClickListener(new ChatRowClickListener(this, 19));
                        row18.setOnClickListener(new ActionClickListener(this, 19));
                        row16.setOnClickListener(new ButtonClickListener(this, 19));

                        // This branch hides row17 and row19, while the other three-at-the-back
                        // branches hide row19 and row20 and leave row17 alone.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row19.setVisibility(View.GONE);
                        row17.setVisibility(View.GONE);

                        // The sums are 3, 3, 5 and 2. Weight sum and gravity are independent
                        // settings, so setting row22's gravity after its sum has the same effect
                        // as setting it before.
                        row25.setWeightSum(3);
                        row24.setWeightSum(3);
                        row23.setWeightSum(5);
                        row22.setWeightSum(2);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    } else if (formation.equalsIgnoreCase("4-1-4-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName28.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName08.setText(starter07.getPlayer().getName());
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // row19 gets a listener in every branch whose defenders use name 18, which
                        // covers all the four-back and five-back shapes and 3-5-1-1.
                        row02.setOnClickListener(new FieldClickListener(this, 19));
                        row06.setOnClickListener(new RowClickListener(this, 19));
                        row07.setOnClickListener(new TeamSelectClickListener(this, 19));
                        row08.setOnClickListener(new ActionClickListener2(this, 19));
                        row09.setOnClickListener(new ClickDispatcher(this, 20));
                        row12.setOnClickListener(new ChatRowClickListener(this, 20));
                        row16.setOnClickListener(new ActionClickListener(this, 20));
                        row17.setOnClickListener(new PlayerClickListener(this, 20));
                        row18.setOnClickListener(new ButtonClickListener(this, 20));
                        row19.setOnClickListener(new RowClickListener(this, 20));

                        // All ten rows are hidden with GONE, which leaves row12 as the only
                        // visible row of rows 11 to 15.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row13.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 1, 4 and 1 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(1);
                        row23.setWeightSum(4);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-2-3-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName32.setText(starter06.getRating() + "");
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName31.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());

                        // Codes 20 and 21 are used across ten rows here; row19 gets an
                        // ActionClickListener2, where 4-1-4-1 used a RowClickListener.
                        row02.setOnClickListener(new TeamSelectClickListener(this, 20));
                        row06.setOnClickListener(new ActionClickListener2(this, 20));
                        row07.setOnClickListener(new ClickDispatcher(this, 21));
                        row08.setOnClickListener(new ChatRowClickListener(this, 21));
                        row12.setOnClickListener(new ActionClickListener(this, 21));
                        row13.setOnClickListener(new PlayerClickListener(this, 21));
                        row16.setOnClickListener(new ButtonClickListener(this, 21));
                        row17.setOnClickListener(new FieldClickListener(this, 21));
                        row18.setOnClickListener(new RowClickListener(this, 21));
                        row19.setOnClickListener(new ActionClickListener2(this, 21));

                        // Unlike the INVISIBLE branches, rows 09 and 10 are removed with GONE
                        // here, so the remaining rows in that block close up.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 2, 3 and 1 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(2);
                        row23.setWeightSum(3);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-2-4")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName32.setText(starter06.getRating() + "");
                        playerName31.setText(starter07.getRating() + "");
                        playerName29.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName09.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // Codes 22 and 23 go to ten rows; row19's ChatRowClickListener takes code
                        // 23.
                        row02.setOnClickListener(new ClickDispatcher(this, 22));
                        row03.setOnClickListener(new ChatRowClickListener(this, 22));
                        row06.setOnClickListener(new ActionClickListener(this, 22));
                        row10.setOnClickListener(new PlayerClickListener(this, 22));
                        row12.setOnClickListener(new ButtonClickListener(this, 22));
                        row13.setOnClickListener(new FieldClickListener(this, 22));
                        row16.setOnClickListener(new RowClickListener(this, 22));
                        row17.setOnClickListener(new TeamSelectClickListener(this, 22));
                        row18.setOnClickListener(new ActionClickListener2(this, 22));
                        row19.setOnClickListener(new ChatRowClickListener(this, 23));

                        // Rows 07 to 09 keep their space as INVISIBLE, so names 09 and 05 sit
                        // apart in their block.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums are 4, 2, 5 and 2, with row23 at 5 and row22 at 2.
                        row25.setWeightSum(4);
                        row24.setWeightSum(2);
                        row23.setWeightSum(5);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("4-3-3")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName24.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName20.setText(starter11.getRating() + "");
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName04.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName01.setText(starter11.getPlayer().getName());

                        // The first-block listeners here go on rows 01, 03 and 05, rather than on
                        // row02 as in most branches.
                        row01.setOnClickListener(new ActionClickListener(this, 23));
                        row03.setOnClickListener(new PlayerClickListener(this, 23));
                        row05.setOnClickListener(new ButtonClickListener(this, 23));
                        row07.setOnClickListener(new FieldClickListener(this, 23));
                        row08.setOnClickListener(new RowClickListener(this, 23));
                        row12.setOnClickListener(new TeamSelectClickListener(this, 23));
                        row16.setOnClickListener(new ActionClickListener2(this, 23));
                        row17.setOnClickListener(new ClickDispatcher(this, 24));
                        row18.setOnClickListener(new ChatRowClickListener(this, 24));
                        row19.setOnClickListener(new PlayerClickListener(this, 24));

                        // In the first block, rows 02 and 04 are INVISIBLE and keep their space,
                        // so rows 01, 03 and 05 stay evenly spread.
                        row02.setVisibility(View.INVISIBLE);
                        row04.setVisibility(View.INVISIBLE);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row06.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row11.setVisibility(View.GONE);
                        row13.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 1, 2 and 5 do not follow the formation digits; row22's 5
                        // counts all five first-block rows, including the two invisible ones.
                        row25.setWeightSum(4);
                        row24.setWeightSum(1);
                        row23.setWeightSum(2);
                        row22.setWeightSum(5);
                    } else if (formation.equalsIgnoreCase("4-4-1-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName33.setText(starter06.getRating() + "");
                        playerName32.setText(starter07.getRating() + "");
                        playerName31.setText(starter08.getRating() + "");
                        playerName30.setText(starter09.getRating() + "");
                        playerName26.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName13.setText(starter06.getPlayer().getName());
                        playerName12.setText(starter07.getPlayer().getName());
                        playerName11.setText(starter08.getPlayer().getName());
                        playerName10.setText(starter09.getPlayer().getName());
                        playerName06.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // The listeners cover rows 11 to 14 for the midfield four and row07 for
                        // the second-block name.
                        row02.setOnClickListener(new ButtonClickListener(this, 24));
                        row07.setOnClickListener(new FieldClickListener(this, 24));
                        row11.setOnClickListener(new RowClickListener(this, 24));
                        row12.setOnClickListener(new TeamSelectClickListener(this, 24));
                        row13.setOnClickListener(new ActionClickListener2(this, 24));
                        row14.setOnClickListener(new ClickDispatcher(this, 25));
                        row16.setOnClickListener(new ChatRowClickListener(this, 25));
                        row17.setOnClickListener(new ActionClickListener(this, 25));
                        row18.setOnClickListener(new PlayerClickListener(this, 25));
                        row19.setOnClickListener(new FieldClickListener(this, 25));

                        // Rows 06, 08, 09 and 10 are GONE, which leaves row07 as the only visible
                        // row of its block.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row08.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 4, 1 and 1 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(4);
                        row23.setWeightSum(1);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-4-2")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName28.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName08.setText(starter06.getPlayer().getName());
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // row19's listener uses code 0 with ActionClickListener; the other nine
                        // rows use codes 25 and 26.
                        row02.setOnClickListener(new RowClickListener(this, 25));
                        row03.setOnClickListener(new TeamSelectClickListener(this, 25));
                        row06.setOnClickListener(new ActionClickListener2(this, 25));
                        row07.setOnClickListener(new ClickDispatcher(this, 26));
                        row08.setOnClickListener(new ChatRowClickListener(this, 26));
                        row09.setOnClickListener(new ActionClickListener(this, 26));
                        row16.setOnClickListener(new PlayerClickListener(this, 26));
                        row17.setOnClickListener(new ButtonClickListener(this, 26));
                        row18.setOnClickListener(new FieldClickListener(this, 26));
                        row19.setOnClickListener(new ActionClickListener(this, 0));

                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        // This is the only branch that hides one of row22 to row25, making row24
                        // INVISIBLE. Nothing in this method makes row24 visible again, so it stays
                        // invisible for any later load.
                        row24.setVisibility(View.INVISIBLE);
                        row10.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // row24's weight sum is not set here, so it keeps the value from the
                        // layout or from an earlier load.
                        row25.setWeightSum(4);
                        row23.setWeightSum(4);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("5-3-2")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName14.setText(starter05.getPlayer().getName());
                        playerName34.setText(starter05.getRating() + "");
                        playerName10.setText(starter06.getPlayer().getName());
                        playerName30.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // Rows 11 and 15 carry the two wide defenders' listeners with codes 1 and
                        // 0, and rows 17 to 19 cover the three back-line names.
                        row02.setOnClickListener(new PlayerClickListener(this, 0));
                        row03.setOnClickListener(new ButtonClickListener(this, 0));
                        row06.setOnClickListener(new FieldClickListener(this, 0));
                        row07.setOnClickListener(new RowClickListener(this, 0));
                        row08.setOnClickListener(new TeamSelectClickListener(this, 0));
                        row15.setOnClickListener(new ActionClickListener2(this, 0));
                        row11.setOnClickListener(new ClickDispatcher(this, 1));
                        row17.setOnClickListener(new ChatRowClickListener(this, 1));
                        row18.setOnClickListener(new ActionClickListener(this, 1));
                        row19.setOnClickListener(new ButtonClickListener(this, 1));

                        // Rows 12 to 14 are INVISIBLE and keep their space between rows 11 and 15,
                        // while row16 and row20 are GONE.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row14.setVisibility(View.INVISIBLE);
                        row13.setVisibility(View.INVISIBLE);
                        row12.setVisibility(View.INVISIBLE);
                        row16.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums are 3, 5, 3 and 2; row24's 5 counts all five third-block rows,
                        // including the three invisible ones.
                        row25.setWeightSum(3);
                        row24.setWeightSum(5);
                        row23.setWeightSum(3);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("5-4-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName14.setText(starter05.getPlayer().getName());
                        playerName34.setText(starter05.getRating() + "");
                        playerName10.setText(starter06.getPlayer().getName());
                        playerName30.setText(starter06.getRating() + "");
                        playerName28.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName08.setText(starter07.getPlayer().getName());
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // All four second-block rows 06 to 09 get listeners here, using codes 1
                        // and 2.
                        row02.setOnClickListener(new FieldClickListener(this, 1));
                        row06.setOnClickListener(new RowClickListener(this, 1));
                        row09.setOnClickListener(new TeamSelectClickListener(this, 1));
                        row07.setOnClickListener(new ActionClickListener2(this, 1));
                        row08.setOnClickListener(new ClickDispatcher(this, 2));
                        row15.setOnClickListener(new ChatRowClickListener(this, 2));
                        row11.setOnClickListener(new ActionClickListener(this, 2));
                        row17.setOnClickListener(new PlayerClickListener(this, 2));
                        row18.setOnClickListener(new ButtonClickListener(this, 2));
                        row19.setOnClickListener(new RowClickListener(this, 2));

                        // The third block is laid out as in 5-3-2, and row10 is GONE because the
                        // midfield four uses rows 06 to 09.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row14.setVisibility(View.INVISIBLE);
                        row13.setVisibility(View.INVISIBLE);
                        row12.setVisibility(View.INVISIBLE);
                        row16.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // row25 gets 3 and row24 gets 5, as in 5-3-2, and row22 gets 1 for the
                        // single name in the first block.
                        row25.setWeightSum(3);
                        row24.setWeightSum(5);
                        row23.setWeightSum(4);
                        row23.setWeightSum(5);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("3-3-1-3")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName12.setText(starter05.getPlayer().getName());
                        playerName32.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName10.setText(starter07.getPlayer().getName());
                        playerName30.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName24.setText(starter09.getRating() + "");
                        playerName21.setText(starter10.getRating() + "");
                        playerName20.setText(starter11.getRating() + "");
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName04.setText(starter09.getPlayer().getName());
                        playerName02.setText(starter10.getPlayer().getName());
                        playerName01.setText(starter11.getPlayer().getName());

                        // The first-block listeners go on rows 01, 02 and 05, and row07 carries
                        // the single second-block name.
                        row01.setOnClickListener(new TeamSelectClickListener(this, 2));
                        row02.setOnClickListener(new ActionClickListener2(this, 2));
                        row05.setOnClickListener(new ClickDispatcher(this, 3));
                        row07.setOnClickListener(new ChatRowClickListener(this, 3));
                        row13.setOnClickListener(new ActionClickListener(this, 3));
                        row12.setOnClickListener(new PlayerClickListener(this, 3));
                        row11.setOnClickListener(new ButtonClickListener(this, 3));
                        row16.setOnClickListener(new FieldClickListener(this, 3));
                        row17.setOnClickListener(new RowClickListener(this, 3));
                        row18.setOnClickListener(new ActionClickListener2(this, 3));

                        // row03 and row04 are GONE here, unlike 4-3-3, which keeps row04 as an
                        // INVISIBLE spacer.
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row08.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 3, 3, 1 and 3 match the formation digits.
                        row25.setWeightSum(3);
                        row24.setWeightSum(3);
                        row23.setWeightSum(1);
                        row22.setWeightSum(3);
                    } else if (formation.equalsIgnoreCase("3-3-3-1")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName12.setText(starter05.getPlayer().getName());
                        playerName32.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName10.setText(starter07.getPlayer().getName());
                        playerName30.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // Codes 4 and 5 go to rows 02, 06 to 08, 11 to 13 and 16 to 18.
                        row02.setOnClickListener(new ClickDispatcher(this, 4));
                        row06.setOnClickListener(new ChatRowClickListener(this, 4));
                        row07.setOnClickListener(new ActionClickListener(this, 4));
                        row08.setOnClickListener(new PlayerClickListener(this, 4));
                        row13.setOnClickListener(new ButtonClickListener(this, 4));
                        row12.setOnClickListener(new FieldClickListener(this, 4));
                        row11.setOnClickListener(new RowClickListener(this, 4));
                        row16.setOnClickListener(new TeamSelectClickListener(this, 4));
                        row17.setOnClickListener(new ActionClickListener2(this, 4));
                        row18.setOnClickListener(new ChatRowClickListener(this, 5));

                        // row09 and row10 are GONE, so the second block shows only rows 06 to 08.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 3, 3, 3 and 1 match the formation digits.
                        row25.setWeightSum(3);
                        row24.setWeightSum(3);
                        row23.setWeightSum(3);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("3-4-1-2")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName13.setText(starter05.getPlayer().getName());
                        playerName33.setText(starter05.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName32.setText(starter06.getRating() + "");
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName31.setText(starter07.getRating() + "");
                        playerName10.setText(starter08.getPlayer().getName());
                        playerName30.setText(starter08.getRating() + "");
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName26.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // Only nine rows get listeners here. row14 is one of them, because this
                        // shape uses four third-block names.
                        row02.setOnClickListener(new ActionClickListener(this, 5));
                        row03.setOnClickListener(new PlayerClickListener(this, 5));
                        row14.setOnClickListener(new ButtonClickListener(this, 5));
                        row13.setOnClickListener(new FieldClickListener(this, 5));
                        row12.setOnClickListener(new RowClickListener(this, 5));
                        row11.setOnClickListener(new TeamSelectClickListener(this, 5));
                        row16.setOnClickListener(new ActionClickListener2(this, 5));
                        row17.setOnClickListener(new ClickDispatcher(this, 6));
                        row18.setOnClickListener(new ChatRowClickListener(this, 6));

                        // row06 is GONE but row07 is not hidden, so the single second-block name
                        // keeps its row.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row08.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums 3, 4, 1 and 2 match the formation digits.
                        row25.setWeightSum(3);
                        row24.setWeightSum(4);
                        row23.setWeightSum(1);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("3-4-2-1")) {
                        playerName17.setText(starter02.getPlayer().getName());
                        playerRating03.setText(starter02.getRating() + "");
                        playerName16.setText(starter03.getPlayer().getName());
                        playerRating02.setText(starter03.getRating() + "");
                        playerName15.setText(starter04.getPlayer().getName());
                        playerRating01.setText(starter04.getRating() + "");
                        playerName13.setText(starter05.getPlayer().getName());
                        playerName33.setText(starter05.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName32.setText(starter06.getRating() + "");
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName31.setText(starter07.getRating() + "");
                        playerName10.setText(starter08.getPlayer().getName());
                        playerName30.setText(starter08.getRating() + "");
                        playerName29.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName09.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // row06 and row10 carry the two second-block names, and rows 11 to 14
                        // carry the midfield four.
                        row02.setOnClickListener(new PlayerClickListener(this, 6));
                        row06.setOnClickListener(new ButtonClickListener(this, 6));
                        row10.setOnClickListener(new FieldClickListener(this, 6));
                        row14.setOnClickListener(new RowClickListener(this, 6));
                        row13.setOnClickListener(new TeamSelectClickListener(this, 6));
                        row12.setOnClickListener(new ActionClickListener2(this, 6));
                        row11.setOnClickListener(new ClickDispatcher(this, 7));
                        row16.setOnClickListener(new ChatRowClickListener(this, 7));
                        row17.setOnClickListener(new ActionClickListener(this, 7));
                        row18.setOnClickListener(new PlayerClickListener(this, 7));

                        // Rows 07 to 09 are INVISIBLE and keep the space between rows 06 and 10.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row15.setVisibility(View.GONE);
                        row19.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums are 3, 4, 5 and 1; row23's 5 counts rows 06 to 10, including
                        // the three invisible ones.
                        row25.setWeightSum(3);
                        row24.setWeightSum(4);
                        row23.setWeightSum(5);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-1-2-3")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName24.setText(starter09.getRating() + "");
                        playerName21.setText(starter10.getRating() + "");
                        playerName20.setText(starter11.getRating() + "");
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName04.setText(starter09.getPlayer().getName());
                        playerName02.setText(starter10.getPlayer().getName());
                        playerName01.setText(starter11.getPlayer().getName());

                        // Three first-block rows, 01, 02 and 05, get listeners, as in 3-3-1-3 but
                        // with codes 7 and 8.
                        row01.setOnClickListener(new FieldClickListener(this, 7));
                        row02.setOnClickListener(new RowClickListener(this, 7));
                        row05.setOnClickListener(new TeamSelectClickListener(this, 7));
                        row07.setOnClickListener(new ActionClickListener2(this, 7));
                        row08.setOnClickListener(new ClickDispatcher(this, 8));
                        row12.setOnClickListener(new ChatRowClickListener(this, 8));
                        row16.setOnClickListener(new ActionClickListener(this, 8));
                        row17.setOnClickListener(new PlayerClickListener(this, 8));
                        row18.setOnClickListener(new ButtonClickListener(this, 8));
                        row19.setOnClickListener(new FieldClickListener(this, 8));

                        // rows 03 and 04 are GONE while row01, row02 and row05 stay, and in the
                        // third block only row12 remains.
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row06.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row13.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 1, 2 and 3 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(1);
                        row23.setWeightSum(2);
                        row22.setWeightSum(3);
                    } else if (formation.equalsIgnoreCase("4-1-3-2")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName11.setText(starter06.getPlayer().getName());
                        playerName31.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName25.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName05.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // row19 gets a second TeamSelectClickListener here, so two rows in this
                        // branch share that class, with codes 8 and 9.
                        row02.setOnClickListener(new TeamSelectClickListener(this, 8));
                        row03.setOnClickListener(new ActionClickListener2(this, 8));
                        row06.setOnClickListener(new ClickDispatcher(this, 9));
                        row07.setOnClickListener(new ChatRowClickListener(this, 9));
                        row08.setOnClickListener(new ActionClickListener(this, 9));
                        row12.setOnClickListener(new PlayerClickListener(this, 9));
                        row16.setOnClickListener(new ButtonClickListener(this, 9));
                        row17.setOnClickListener(new FieldClickListener(this, 9));
                        row18.setOnClickListener(new RowClickListener(this, 9));
                        row19.setOnClickListener(new TeamSelectClickListener(this, 9));

                        // In the second block only row10 and row09 are GONE, which leaves rows 06
                        // to 08 for the three names.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row11.setVisibility(View.GONE);
                        row13.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums 4, 1, 3 and 2 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(1);
                        row23.setWeightSum(3);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("4-2-2-2")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName12.setText(starter06.getPlayer().getName());
                        playerName32.setText(starter06.getRating() + "");
                        playerName11.setText(starter07.getPlayer().getName());
                        playerName31.setText(starter07.getRating() + "");
                        playerName27.setText(starter08.getRating() + "");
                        playerName26.setText(starter09.getRating() + "");
                        playerName22.setText(starter10.getRating() + "");
                        playerName21.setText(starter11.getRating() + "");
                        playerName07.setText(starter08.getPlayer().getName());
                        playerName06.setText(starter09.getPlayer().getName());
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName02.setText(starter11.getPlayer().getName());

                        // row02 and row19 both get a ClickDispatcher, with codes 10 and 11.
                        row02.setOnClickListener(new ClickDispatcher(this, 10));
                        row03.setOnClickListener(new ChatRowClickListener(this, 10));
                        row07.setOnClickListener(new ActionClickListener(this, 10));
                        row08.setOnClickListener(new PlayerClickListener(this, 10));
                        row12.setOnClickListener(new ButtonClickListener(this, 10));
                        row13.setOnClickListener(new FieldClickListener(this, 10));
                        row16.setOnClickListener(new RowClickListener(this, 10));
                        row17.setOnClickListener(new TeamSelectClickListener(this, 10));
                        row18.setOnClickListener(new ActionClickListener2(this, 10));
                        row19.setOnClickListener(new ClickDispatcher(this, 11));

                        // rows 06, 09 and 10 are GONE, leaving rows 07 and 08 for the second pair
                        // of midfielders.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row14.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums 4, 2, 2 and 2 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(2);
                        row23.setWeightSum(2);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("5-2-3")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName14.setText(starter05.getPlayer().getName());
                        playerName34.setText(starter05.getRating() + "");
                        playerName10.setText(starter06.getPlayer().getName());
                        playerName30.setText(starter06.getRating() + "");
                        playerName27.setText(starter07.getRating() + "");
                        playerName26.setText(starter08.getRating() + "");
                        playerName07.setText(starter07.getPlayer().getName());
                        playerName06.setText(starter08.getPlayer().getName());
                        playerName04.setText(starter09.getPlayer().getName());
                        playerName02.setText(starter10.getPlayer().getName());
                        playerName24.setText(starter09.getRating() + "");
                        playerName21.setText(starter10.getRating() + "");
                        playerName01.setText(starter11.getPlayer().getName());
                        playerName20.setText(starter11.getRating() + "");

                        // Rows 11 and 15 again carry the wide defenders, and rows 01, 02 and 05
                        // carry the front three.
                        row01.setOnClickListener(new ActionClickListener(this, 11));
                        row02.setOnClickListener(new PlayerClickListener(this, 11));
                        row05.setOnClickListener(new ButtonClickListener(this, 11));
                        row07.setOnClickListener(new FieldClickListener(this, 11));
                        row08.setOnClickListener(new RowClickListener(this, 11));
                        row11.setOnClickListener(new TeamSelectClickListener(this, 11));
                        row15.setOnClickListener(new ActionClickListener2(this, 11));
                        row17.setOnClickListener(new ClickDispatcher(this, 12));
                        row18.setOnClickListener(new ChatRowClickListener(this, 12));
                        row19.setOnClickListener(new ActionClickListener(this, 12));

                        // Rows 12 to 14 are INVISIBLE between the wide defenders; rows 03, 04, 06,
                        // 09, 10, 16 and 20 are GONE.
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row13.setVisibility(View.INVISIBLE);
                        row14.setVisibility(View.INVISIBLE);
                        row12.setVisibility(View.INVISIBLE);
                        row20.setVisibility(View.GONE);
                        row16.setVisibility(View.GONE);

                        // The sums 3, 5, 2 and 3 follow the back-line split of 3 and 5 used in the
                        // other five-back branches.
                        row25.setWeightSum(3);
                        row24.setWeightSum(5);
                        row23.setWeightSum(2);
                        row22.setWeightSum(3);
                    } else if (formation.equalsIgnoreCase("4-5-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName33.setText(starter06.getRating() + "");
                        playerName32.setText(starter07.getRating() + "");
                        playerName31.setText(starter08.getRating() + "");
                        playerName13.setText(starter06.getPlayer().getName());
                        playerName12.setText(starter07.getPlayer().getName());
                        playerName11.setText(starter08.getPlayer().getName());
                        // row24's gravity is set among the text writes here and set again further
                        // down. Gravity only affects later layout passes, so its position in the
                        // sequence has no effect.
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        playerName09.setText(starter09.getPlayer().getName());
                        playerName05.setText(starter10.getPlayer().getName());
                        playerName29.setText(starter09.getRating() + "");
                        playerName25.setText(starter10.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // Rows 12 to 14 and row06 and row10 carry the five midfield names in this
                        // shape.
                        row02.setOnClickListener(new FieldClickListener(this, 12));
                        row06.setOnClickListener(new RowClickListener(this, 12));
                        row10.setOnClickListener(new TeamSelectClickListener(this, 12));
                        row12.setOnClickListener(new ActionClickListener2(this, 12));
                        row13.setOnClickListener(new ClickDispatcher(this, 13));
                        row14.setOnClickListener(new ChatRowClickListener(this, 13));
                        row16.setOnClickListener(new ActionClickListener(this, 13));
                        row17.setOnClickListener(new PlayerClickListener(this, 13));
                        row18.setOnClickListener(new ButtonClickListener(this, 13));
                        row19.setOnClickListener(new FieldClickListener(this, 13));

                        // Rows 07 to 09 are INVISIBLE between row06 and row10, and row11 and row15
                        // are GONE, which leaves rows 12 to 14.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums are 4, 3, 5 and 1; row23's 5 counts rows 06 to 10, including
                        // the invisible ones.
                        row25.setWeightSum(4);
                        row24.setWeightSum(3);
                        row23.setWeightSum(5);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-3-2-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName33.setText(starter06.getRating() + "");
                        playerName32.setText(starter07.getRating() + "");
                        playerName31.setText(starter08.getRating() + "");
                        playerName13.setText(starter06.getPlayer().getName());
                        playerName12.setText(starter07.getPlayer().getName());
                        playerName11.setText(starter08.getPlayer().getName());
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        playerName07.setText(starter09.getPlayer().getName());
                        playerName06.setText(starter10.getPlayer().getName());
                        playerName27.setText(starter09.getRating() + "");
                        playerName26.setText(starter10.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // rows 07 and 08 carry the pair behind the striker, and rows 12 to 14
                        // carry the three midfielders.
                        row02.setOnClickListener(new TeamSelectClickListener(this, 13));
                        row07.setOnClickListener(new ActionClickListener2(this, 13));
                        row08.setOnClickListener(new ClickDispatcher(this, 14));
                        row12.setOnClickListener(new ChatRowClickListener(this, 14));
                        row13.setOnClickListener(new ActionClickListener(this, 14));
                        row14.setOnClickListener(new PlayerClickListener(this, 14));
                        row16.setOnClickListener(new ButtonClickListener(this, 14));
                        row17.setOnClickListener(new FieldClickListener(this, 14));
                        row18.setOnClickListener(new RowClickListener(this, 14));
                        row19.setOnClickListener(new TeamSelectClickListener(this, 14));

                        // Every hidden row is GONE here, with no INVISIBLE spacers.
                        row01.setVisibility(View.GONE);
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);

                        // The sums 4, 3, 2 and 1 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(3);
                        row23.setWeightSum(2);
                        row22.setWeightSum(1);
                    } else if (formation.equalsIgnoreCase("4-3-1-2")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName15.setText(starter05.getPlayer().getName());
                        playerRating01.setText(starter05.getRating() + "");
                        playerName33.setText(starter06.getRating() + "");
                        playerName32.setText(starter07.getRating() + "");
                        playerName31.setText(starter08.getRating() + "");
                        playerName13.setText(starter06.getPlayer().getName());
                        playerName12.setText(starter07.getPlayer().getName());
                        playerName11.setText(starter08.getPlayer().getName());
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        playerName07.setText(starter09.getPlayer().getName());
                        playerName27.setText(starter09.getRating() + "");
                        playerName03.setText(starter10.getPlayer().getName());
                        playerName22.setText(starter10.getRating() + "");
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // row02 and row19 both get a ClickDispatcher, with codes 15 and 16, and
                        // row08 is the only second-block row with a listener.
                        row02.setOnClickListener(new ClickDispatcher(this, 15));
                        row03.setOnClickListener(new ChatRowClickListener(this, 15));
                        row08.setOnClickListener(new ActionClickListener(this, 15));
                        row12.setOnClickListener(new PlayerClickListener(this, 15));
                        row13.setOnClickListener(new ButtonClickListener(this, 15));
                        row14.setOnClickListener(new FieldClickListener(this, 15));
                        row16.setOnClickListener(new RowClickListener(this, 15));
                        row17.setOnClickListener(new TeamSelectClickListener(this, 15));
                        row18.setOnClickListener(new ActionClickListener2(this, 15));
                        row19.setOnClickListener(new ClickDispatcher(this, 16));

                        // rows 06, 07, 09 and 10 are GONE, so row08 is the single row left in the
                        // second block.
                        row01.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row06.setVisibility(View.GONE);
                        row07.setVisibility(View.GONE);
                        row10.setVisibility(View.GONE);
                        row09.setVisibility(View.GONE);
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row11.setVisibility(View.GONE);
                        row15.setVisibility(View.GONE);
                        row20.setVisibility(View.GONE);
                        row25.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                        // The sums 4, 3, 1 and 2 match the formation digits.
                        row25.setWeightSum(4);
                        row24.setWeightSum(3);
                        row23.setWeightSum(1);
                        row22.setWeightSum(2);
                    } else if (formation.equalsIgnoreCase("3-5-1-1")) {
                        playerName18.setText(starter02.getPlayer().getName());
                        playerRating04.setText(starter02.getRating() + "");
                        playerName17.setText(starter03.getPlayer().getName());
                        playerRating03.setText(starter03.getRating() + "");
                        playerName16.setText(starter04.getPlayer().getName());
                        playerRating02.setText(starter04.getRating() + "");
                        playerName34.setText(starter05.getRating() + "");
                        playerName33.setText(starter06.getRating() + "");
                        playerName32.setText(starter07.getRating() + "");
                        playerName31.setText(starter08.getRating() + "");
                        playerName30.setText(starter09.getRating() + "");
                        playerName14.setText(starter05.getPlayer().getName());
                        playerName13.setText(starter06.getPlayer().getName());
                        playerName12.setText(starter07.getPlayer().getName());
                        playerName11.setText(starter08.getPlayer().getName());
                        playerName10.setText(starter09.getPlayer().getName());
                        row24.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        playerName29.setText(starter10.getRating() + "");
                        playerName09.setText(starter10.getPlayer().getName());
                        row23.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        playerName02.setText(starter11.getPlayer().getName());
                        playerName21.setText(starter11.getRating() + "");

                        // All five third-block rows, 11 to 15, get listeners, and row10 gets one
                        // for the name behind the striker.
                        row02.setOnClickListener(new ActionClickListener(this, 16));
                        row10.setOnClickListener(new PlayerClickListener(this, 16));
                        row11.setOnClickListener(new ButtonClickListener(this, 16));
                        row12.setOnClickListener(new FieldClickListener(this, 16));
                        row13.setOnClickListener(new RowClickListener(this, 16));
                        row14.setOnClickListener(new TeamSelectClickListener(this, 16));
                        row15.setOnClickListener(new ActionClickListener2(this, 16));
                        row17.setOnClickListener(new ClickDispatcher(this, 17));
                        row18.setOnClickListener(new ChatRowClickListener(this, 17));
                        row19.setOnClickListener(new ActionClickListener(this, 17));

                        // Rows 06 to 09 are INVISIBLE, so row10 sits at the end of its block with
                        // the spacing kept.
                        row03.setVisibility(View.GONE);
                        row04.setVisibility(View.GONE);
                        row05.setVisibility(View.GONE);
                        row01.setVisibility(View.GONE);
                        row22.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        row06.setVisibility(View.INVISIBLE);
                        row07.setVisibility(View.INVISIBLE);
                        row08.setVisibility(View.INVISIBLE);
                        row09.setVisibility(View.INVISIBLE);
                        row20.setVisibility(View.GONE);
                        row16.setVisibility(View.GONE);

                        // The sums 3, 5, 1 and 1 match the formation digits.
                        row25.setWeightSum(3);
                        row24.setWeightSum(5);
                        row23.setWeightSum(1);
                        row22.setWeightSum(1);
                    } else {
                        row26.setVisibility(View.GONE);
                        emptyStateText.setVisibility(View.VISIBLE);
                    }
                    // Runs last so that its " (C)" text replaces the plain names just written.
                    // Placed before the chain, it would have its mark overwritten by the branch.
                    placePlayers(formation, players);
                } else {
                    // Reached when the player list is null or empty, even though the formation was
                    // valid.
                    row26.setVisibility(View.GONE);
                    emptyStateText.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when there is no fixture or the fixture has no formations JSON.
                row26.setVisibility(View.GONE);
                emptyStateText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Bad JSON, an unparsable colour or too few players for the fallback all end up here.
            // The load stops where it was, and the views already changed keep their new state.
            e.printStackTrace();
        }
    }

    // Marks the captain's name view for the given formation
    public final void placePlayers(String formation, List<LineupPlayer> players) {
        // cpos is the captain's getPosition() minus one, so it counts from 0 like the starter
        // slots: position 1 gives 0 and position 11 gives 10. pos is the captain's index in the
        // list. Both stay 0 when no player returns true from isCaptain(), and then players.get(0)
        // is marked on captainName.
        int cpos = 0;
        int pos = 0;
        // The loop stops at the first captain, so a second player flagged as captain is never
        // marked.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).isCaptain()) {
                cpos = players.get(i).getPosition() - 1;
                pos = i;
                break;
            }
        }

        // This check runs for every formation, known or not, before the formation branch below.
        // For example, a captain with position 1 gives cpos 0, and captainName then shows the
        // captain's name plus " (C)". A captain with position 0, or 12 or higher, gives a cpos
        // outside 0 to 10, and no view is marked.
        if (cpos == 0) {
            markCaptain(captainName, players.get(pos).getPlayer().getName());
        }

        // Each case in this branch writes to the view that loadLineup gave starter cpos+1 in
        // 3-1-4-2. For example, a captain at position 5 gives cpos 4 and playerName11, where
        // starter05's name already sits.
        if (formation.equalsIgnoreCase("3-1-4-2")) {
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-2-4-1")) {
            // For example, a captain at position 6 gives cpos 5 and playerName11, the view that
            // holds starter06 in 3-2-4-1.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-4-3")) {
            // For example, a captain at position 5 gives cpos 4 and playerName13, the view that
            // holds starter05 in 3-4-3. The other cases each pick a fixed view in the same way.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-5-2")) {
            // The defender cases skip a view each, as in loadLineup: position 2 gives
            // playerName19, position 3 gives playerName17 and position 4 gives playerName15.
            if (cpos == 1) {
                markCaptain(playerName19, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-1-4-1")) {
            // For example, a captain at position 11 gives cpos 10 and playerName02, the lone
            // forward's view in 4-1-4-1.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-2-3-1")) {
            // Only this branch logs the computed captain index before marking.
            FanUtils.logDebug("captainpos:" + cpos);
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-2-4")) {
            // For example, a captain at position 10 gives cpos 9 and playerName03, where starter10
            // was written in 4-2-4.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-3-3")) {
            // The front three use names 04, 03 and 01, so a captain at position 11 gives cpos 10
            // and playerName01.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName04, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName01, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-4-1-1")) {
            // For example, a captain at position 10 gives cpos 9 and playerName06, where starter10
            // sits in 4-4-1-1.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-4-2")) {
            // For example, a captain at position 6 gives cpos 5 and playerName08, the first of the
            // midfield four in 4-4-2.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("5-3-2")) {
            // The fourth and fifth defenders, at cpos 4 and 5, map to playerName14 and
            // playerName10, the same views loadLineup uses for starters 05 and 06 in 5-3-2.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName14, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("5-4-1")) {
            // For example, a captain at position 7 gives cpos 6 and playerName08, where starter07
            // sits in 5-4-1.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName14, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName08, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-3-1-3")) {
            // For example, a captain at position 9 gives cpos 8 and playerName04; positions 10 and
            // 11 give playerName02 and playerName01.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName04, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName01, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-3-3-1")) {
            // For example, a captain at position 8 gives cpos 7 and playerName07, the first of the
            // second three in 3-3-3-1.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-4-1-2")) {
            // For example, a captain at position 9 gives cpos 8 and playerName06, the single view
            // in the second block for 3-4-1-2.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-4-2-1")) {
            // For example, a captain at position 9 gives cpos 8 and playerName09, and position 10
            // gives playerName05.
            if (cpos == 1) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName09, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-1-2-3")) {
            // For example, a captain at position 10 gives cpos 9 and playerName02, and position 11
            // gives playerName01.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName04, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName01, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-1-3-2")) {
            // For example, a captain at position 9 gives cpos 8 and playerName05, the third of the
            // second-block names in 4-1-3-2.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-2-2-2")) {
            // For example, a captain at position 10 gives cpos 9 and playerName03, the first of
            // the front pair in 4-2-2-2.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("5-2-3")) {
            // For example, a captain at position 5 gives cpos 4 and playerName14, and position 6
            // gives playerName10, as for the wide defenders in 5-2-3.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName14, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName04, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName01, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-5-1")) {
            // For example, a captain at position 9 gives cpos 8 and playerName09, where starter09
            // sits in 4-5-1.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName09, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName05, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-3-2-1")) {
            // For example, a captain at position 10 gives cpos 9 and playerName06, the second of
            // the pair behind the striker in 4-3-2-1.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName06, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("4-3-1-2")) {
            // For example, a captain at position 9 gives cpos 8 and playerName07, and position 10
            // gives playerName03.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName15, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName03, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        } else if (formation.equalsIgnoreCase("3-5-1-1")) {
            // The defenders use playerName18, 17 and 16 at cpos 1 to 3, and the midfield five at
            // cpos 4 to 8 uses playerName14 down to playerName10.
            if (cpos == 1) {
                markCaptain(playerName18, players.get(pos).getPlayer().getName());
            } else if (cpos == 2) {
                markCaptain(playerName17, players.get(pos).getPlayer().getName());
            } else if (cpos == 3) {
                markCaptain(playerName16, players.get(pos).getPlayer().getName());
            } else if (cpos == 4) {
                markCaptain(playerName14, players.get(pos).getPlayer().getName());
            } else if (cpos == 5) {
                markCaptain(playerName13, players.get(pos).getPlayer().getName());
            } else if (cpos == 6) {
                markCaptain(playerName12, players.get(pos).getPlayer().getName());
            } else if (cpos == 7) {
                markCaptain(playerName11, players.get(pos).getPlayer().getName());
            } else if (cpos == 8) {
                markCaptain(playerName10, players.get(pos).getPlayer().getName());
            } else if (cpos == 9) {
                markCaptain(playerName07, players.get(pos).getPlayer().getName());
            } else if (cpos == 10) {
                markCaptain(playerName02, players.get(pos).getPlayer().getName());
            }
        }
    }

    /**
     * Starts PlayerDetailActivity with the extras "playername" and "playerid", so the receiving
     * screen must read exactly those keys. It uses the stored activity field and therefore only
     * works after onCreateView has run.
     */
    public final void openPlayerDetail(int playerId, String playerName) {
        Intent playerDetailIntent = new Intent(activity, PlayerDetailActivity.class);
        playerDetailIntent.putExtra("playername", playerName);
        playerDetailIntent.putExtra("playerid", playerId);
        activity.startActivity(playerDetailIntent);
    }

    /**
     * The framework calls this only for fragments that have declared an options menu through
     * setHasOptionsMenu(true); the menu resource is inflated into the host's menu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689481, menu);
    }

    /**
     * No item is handled here; every selection goes to Fragment's default implementation, which
     * returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the receiver added in onCreateView after super.onDestroy. The try also covers the
     * case where activity is still null because onCreateView never ran.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh handler that does nothing without a fixture or when the fixture id is 0.
     * Otherwise it replaces the shared FixtureDetailActivity.lineup with a new FixtureModel before
     * sending the request, so any reader in between sees that model rather than the old lineup.
     * This fragment and the id are handed to LineupResponseCallback, which receives the result.
     */
    @Override
    public final void onRefresh() {
        if (FixtureDetailActivity.fixture != null) {
            int fixtureId = FixtureDetailActivity.fixture.fixtureId;
            if (fixtureId != 0) {
                FixtureDetailActivity.lineup = new FixtureModel();

                // A new service is built from ApiClient.createBackupClient() on every refresh.
                // enqueue runs the call off the main thread and invokes the callback later.
                ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                apiService.getLineup(fixtureId).enqueue(new LineupResponseCallback(this, fixtureId));
            }
        }
    }
}
