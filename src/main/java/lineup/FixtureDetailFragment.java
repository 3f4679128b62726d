/*
 * Shows one fixture's visiting-team lineup in two places: a grid of lettered slot views and a
 * plain list. All data comes from the static fields FixtureDetailActivity.fixture and
 * FixtureDetailActivity.lineup. onCreateView binds every view, then calls loadLineup. loadLineup
 * parses the formation and colour JSON, sorts players into eleven starter slots by position, and
 * lets a formation-specific branch fill, wire and hide the slot views. It ends by calling
 * placePlayers, which passes the flagged captain's view to a_2.d. A REFRESHLINEUP local broadcast
 * repeats those lineup steps, and a swipe on refreshLayout replaces the static lineup and requests
 * a new one for the fixture's id.
 */
package lineup;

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

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import adapter.LineupAdapter;
import api.ApiClient;
import api.ApiService;
import model.Fixture;
import model.Lineup;
import app.model.LineupPlayer;
import app.feed2.FanUtils;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that onCreateView can register this instance,
 * and a pull on refreshLayout calls onRefresh. Almost every field is public and mutable. Every
 * view field stays null until onCreateView has run. loadLineup, placePlayers and the receiver
 * dereference those fields without null checks, so none of them may run before the view exists;
 * inside loadLineup a resulting exception is caught and printed.
 */
public class FixtureDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ZERO = 0;
    /**
     * Shows the player list through lineupAdapter. Clicks on its rows go to a
     * LineupItemClickListener built with this fragment and 1, set once in onCreateView.
     */
    public ListView lineupList;
    /**
     * starter1 to starter11 hold the player whose getPosition() equals the digit in the field
     * name. starter1 feeds captainName and captainNumber, and starters 2 to 11 feed the formation
     * slots. The fields start null and loadLineup never clears them, so a later call keeps any
     * slot the new list does not supply.
     */
    public LineupPlayer starter1 = null;
    public LineupPlayer starter2 = null;
    public LineupPlayer starter3 = null;
    public LineupPlayer starter4 = null;
    public LineupPlayer starter5 = null;
    public LineupPlayer starter6 = null;
    public LineupPlayer starter7 = null;
    public LineupPlayer starter8 = null;
    public LineupPlayer starter9 = null;
    public LineupPlayer starter10 = null;
    public LineupPlayer starter11 = null;
    /**
     * Final, so registerReceiver in onCreateView and unregisterReceiver in onDestroy receive the
     * same object; LocalBroadcastManager matches a registration to the receiver instance it was
     * registered with.
     */
    public final LineupReceiver lineupReceiver = new LineupReceiver();
    /**
     * Replaced with a new LineupAdapter each time the lineup is shown, both in onCreateView and in
     * the receiver. It stays null when the player list is null or empty.
     */
    public LineupAdapter lineupAdapter;
    /**
     * Captured from getActivity() in onCreateView and used as the Context for colour lookups,
     * Glide, the adapter, the broadcast manager and the player-detail intent. It is null before
     * onCreateView.
     */
    public FragmentActivity activity;
    /**
     * Name views for the lettered slots, bound in onCreateView. Which letters receive a starter
     * depends on the formation branch in loadLineup, and placePlayers hands one of them to a_2.d
     * for the captain. There is no playerNameR field, so the letters jump from Q to S.
     */
    public CheckTextView playerNameA;
    public CheckTextView playerNameB;
    public CheckTextView playerNameC;
    public CheckTextView playerNameD;
    public CheckTextView playerNameE;
    public CheckTextView playerNameF;
    public CheckTextView playerNameG;
    public CheckTextView playerNameH;
    public CheckTextView playerNameI;
    public CheckTextView playerNameJ;
    public CheckTextView playerNameK;
    public CheckTextView playerNameL;
    public CheckTextView playerNameM;
    public CheckTextView playerNameN;
    public CheckTextView playerNameO;
    public CheckTextView playerNameP;
    public CheckTextView playerNameQ;
    /**
     * playerNameS to playerNameZ receive numbers rather than names in loadLineup. For example,
     * playerNameT gets starter11's number in most branches and starter10's in three. They are also
     * among the views turned black when the team colour is #F0F0F0.
     */
    public CheckTextView playerNameS;
    public CheckTextView playerNameT;
    public CheckTextView playerNameU;
    public CheckTextView playerNameV;
    public CheckTextView playerNameW;
    public CheckTextView playerNameX;
    public CheckTextView playerNameY;
    public CheckTextView playerNameZ;
    /**
     * playerNameRowA to playerNameRowG also receive starters' numbers, built with getNumber() +
     * "". For example, playerNameRowD gets starter5's number in 3-1-4-2. RowG is used only by the
     * four formations that start with a five-player line or by 3-5-1-1.
     */
    public CheckTextView playerNameRowA;
    public CheckTextView playerNameRowB;
    public CheckTextView playerNameRowC;
    public CheckTextView playerNameRowD;
    public CheckTextView playerNameRowE;
    public CheckTextView playerNameRowF;
    public CheckTextView playerNameRowG;
    /**
     * Number views for starters 2 to 5 only. A back line of four writes starters 2 to 5 into RowD,
     * RowC, RowB, RowA. Most three-player lines write starters 2 to 4 into RowC, RowB, RowA, while
     * 3-5-2 uses RowE, RowC, RowA.
     */
    public CheckTextView playerNumberRowA;
    public CheckTextView playerNumberRowB;
    public CheckTextView playerNumberRowC;
    public CheckTextView playerNumberRowD;
    public CheckTextView playerNumberRowE;
    /**
     * Slot icons. loadLineup tints all twenty, A to T, and captainIcon with the team colour, with
     * no formation-specific choice, so hidden slots are tinted too.
     */
    public ImageView playerIconA;
    public ImageView playerIconB;
    public ImageView playerIconC;
    public ImageView playerIconD;
    public ImageView playerIconF;
    public ImageView playerIconE;
    public ImageView playerIconG;
    public ImageView playerIconH;
    public ImageView playerIconI;
    public ImageView playerIconJ;
    public ImageView playerIconK;
    public ImageView playerIconL;
    public ImageView playerIconM;
    public ImageView playerIconN;
    public ImageView playerIconO;
    public ImageView playerIconP;
    public ImageView playerIconQ;
    public ImageView playerIconR;
    public ImageView playerIconS;
    public ImageView playerIconT;
    /**
     * These three show starter1, the player at position 1, whoever is flagged as captain.
     * placePlayers passes captainName to a_2.d only when the flagged captain also holds position
     * 1.
     */
    public CheckTextView captainNumber;
    public CheckTextView captainName;
    public ImageView captainIcon;
    /**
     * Four containers whose gravity and weightSum the formation branches set. In many branches the
     * sums from D down to A repeat the formation's digits, for example 4, 2, 3, 1 for 4-2-3-1.
     * Values are only ever overwritten, never reset, so a later formation inherits any gravity the
     * earlier one set and it does not set itself.
     */
    public LinearLayout benchContainerA;
    public LinearLayout benchContainerB;
    public LinearLayout benchContainerC;
    public LinearLayout benchContainerD;
    /**
     * Toggled as a pair. loadLineup shows emptyContainer and hides emptyMessage once a formation
     * string is present, and swaps them when it finds no usable data. When no lineup object exists
     * at all, onCreateView and the receiver set emptyContainer visible and emptyMessage gone.
     */
    public LinearLayout emptyContainer;
    public CheckTextView emptyMessage;
    /**
     * Despite the names, both hold starters. playerNameBench2 gets starter11 in most formations,
     * or starter10 in 3-3-1-3, 4-1-2-3 and 5-2-3, where playerNameBench1 takes starter11. 4-3-3
     * puts starter11 in playerNameBench1 and leaves Bench2 alone.
     */
    public CheckTextView playerNameBench1;
    public CheckTextView playerNameBench2;
    /**
     * Twenty slot containers, A to T. Each formation branch hides some with GONE, which drops them
     * from measurement, or with INVISIBLE, which keeps their space. Each branch gives ten
     * containers a click listener built with this fragment and an int. No code here makes a
     * container visible again, so each branch depends on the layout's initial visibility.
     */
    public LinearLayout slotContainerA;
    public LinearLayout slotContainerB;
    public LinearLayout slotContainerC;
    public LinearLayout slotContainerD;
    public LinearLayout slotContainerE;
    public LinearLayout slotContainerF;
    public LinearLayout slotContainerG;
    public LinearLayout slotContainerH;
    public LinearLayout slotContainerI;
    public LinearLayout slotContainerJ;
    public LinearLayout slotContainerK;
    public LinearLayout slotContainerL;
    public LinearLayout slotContainerM;
    public LinearLayout slotContainerN;
    public LinearLayout slotContainerO;
    public LinearLayout slotContainerP;
    public LinearLayout slotContainerQ;
    public LinearLayout slotContainerR;
    public LinearLayout slotContainerS;
    public LinearLayout slotContainerT;
    /**
     * Gets a StatsClickListener built with this fragment and 0, but only when loadLineup has found
     * all eleven starters.
     */
    public LinearLayout headerContainer;
    /**
     * Wraps the screen for pull-to-refresh. onCreateView sets its indicator to the black colour
     * resource and its callback to this fragment's onRefresh.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * coachName and coachPhoto show the visiting coach from fixture.visitorCoach. They are set
     * only in onCreateView; the receiver does not update them.
     */
    public CheckTextView coachName;
    public ImageView coachPhoto;
    /**
     * Wired once in onCreateView to a FixtureClickListener built with this fragment and 0,
     * independent of the formation shown.
     */
    public RelativeLayout captainLayout;

    /**
     * Only delegates to Fragment. All setup waits for onCreateView because it needs the inflated
     * views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Inflates the options menu from a resource id given as a literal. onOptionsItemSelected
     * handles no item itself.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689481, menu);
    }


    /**
     * Binds all view fields, shows whatever lineup the static field already holds, fills the coach
     * area, registers for refresh broadcasts and wires the list and captain clicks. The lookups
     * must come first, because loadLineup and the adapter code dereference those fields.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(2131558629, container, false);
        // Stored before any use below; colour lookups, Glide and the adapter all take it as their
        // Context.
        activity = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // setColorSchemeColors takes resolved colour values, so the black resource is resolved
        // through ContextCompat first instead of being passed as a resource id.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
        refreshLayout.setOnRefreshListener(this);
        AppCompatSpinner spinner = (AppCompatSpinner) view.findViewById(R.id.spinner);
        // GONE removes the spinner from the layout entirely rather than leaving an empty space
        // where it would be.
        spinner.setVisibility(View.GONE);
        headerContainer = (LinearLayout) view.findViewById(R.id.header_container);
        // All twenty slot containers are bound regardless of formation, because each loadLineup
        // branch hides or wires a different subset and may touch any of them.
        slotContainerA = (LinearLayout) view.findViewById(R.id.slotcontainerA);
        slotContainerB = (LinearLayout) view.findViewById(R.id.slotcontainerB);
        slotContainerC = (LinearLayout) view.findViewById(R.id.slotcontainerC);
        slotContainerD = (LinearLayout) view.findViewById(R.id.slotcontainerD);
        slotContainerE = (LinearLayout) view.findViewById(R.id.slotcontainerE);
        slotContainerF = (LinearLayout) view.findViewById(R.id.slotcontainerF);
        slotContainerG = (LinearLayout) view.findViewById(R.id.slotcontainerG);
        slotContainerH = (LinearLayout) view.findViewById(R.id.slotcontainerH);
        slotContainerI = (LinearLayout) view.findViewById(R.id.slotcontainerI);
        slotContainerJ = (LinearLayout) view.findViewById(R.id.slotcontainerJ);
        slotContainerK = (LinearLayout) view.findViewById(R.id.slotcontainerK);
        slotContainerL = (LinearLayout) view.findViewById(R.id.slotcontainerL);
        slotContainerM = (LinearLayout) view.findViewById(R.id.slotcontainerM);
        slotContainerN = (LinearLayout) view.findViewById(R.id.slotcontainerN);
        slotContainerO = (LinearLayout) view.findViewById(R.id.slotcontainerO);
        slotContainerP = (LinearLayout) view.findViewById(R.id.slotcontainerP);
        slotContainerQ = (LinearLayout) view.findViewById(R.id.slotcontainerQ);
        slotContainerR = (LinearLayout) view.findViewById(R.id.slotcontainerR);
        slotContainerS = (LinearLayout) view.findViewById(R.id.slotcontainerS);
        slotContainerT = (LinearLayout) view.findViewById(R.id.slotcontainerT);
        // Bound with the slot names. loadLineup writes starters 10 and 11 into these two in
        // various formations.
        playerNameBench1 = (CheckTextView) view.findViewById(R.id.player_name_bench1);
        playerNameBench2 = (CheckTextView) view.findViewById(R.id.player_name_bench2);
        playerNameA = (CheckTextView) view.findViewById(R.id.player_name_a);
        // Looked up but never used.
        CheckTextView slotNameD = (CheckTextView) view.findViewById(2131364791);
        playerNameB = (CheckTextView) view.findViewById(R.id.player_name_b);
        playerNameC = (CheckTextView) view.findViewById(R.id.player_name_c);
        playerNameD = (CheckTextView) view.findViewById(R.id.player_name_d);
        playerNameE = (CheckTextView) view.findViewById(R.id.player_name_e);
        playerNameF = (CheckTextView) view.findViewById(R.id.player_name_f);
        playerNameG = (CheckTextView) view.findViewById(R.id.player_name_g);
        playerNameH = (CheckTextView) view.findViewById(R.id.player_name_h);
        playerNameI = (CheckTextView) view.findViewById(R.id.player_name_i);
        playerNameJ = (CheckTextView) view.findViewById(R.id.player_name_j);
        playerNameK = (CheckTextView) view.findViewById(R.id.player_name_k);
        playerNameL = (CheckTextView) view.findViewById(R.id.player_name_l);
        playerNameM = (CheckTextView) view.findViewById(R.id.player_name_m);
        playerNameN = (CheckTextView) view.findViewById(R.id.player_name_n);
        playerNameO = (CheckTextView) view.findViewById(R.id.player_name_o);
        playerNameP = (CheckTextView) view.findViewById(R.id.player_name_p);
        playerNameQ = (CheckTextView) view.findViewById(R.id.player_name_q);
        playerNameS = (CheckTextView) view.findViewById(R.id.player_name_s);
        playerNameT = (CheckTextView) view.findViewById(R.id.player_name_t);
        playerNameU = (CheckTextView) view.findViewById(R.id.player_name_u);
        playerNameV = (CheckTextView) view.findViewById(R.id.player_name_v);
        playerNameW = (CheckTextView) view.findViewById(R.id.player_name_w);
        playerNameX = (CheckTextView) view.findViewById(R.id.player_name_x);
        playerNameY = (CheckTextView) view.findViewById(R.id.player_name_y);
        playerNameZ = (CheckTextView) view.findViewById(R.id.player_name_z);
        playerNameRowA = (CheckTextView) view.findViewById(R.id.player_name_row_a);
        playerNameRowB = (CheckTextView) view.findViewById(R.id.player_name_row_b);
        playerNameRowC = (CheckTextView) view.findViewById(R.id.player_name_row_c);
        playerNameRowD = (CheckTextView) view.findViewById(R.id.player_name_row_d);
        playerNameRowE = (CheckTextView) view.findViewById(R.id.player_name_row_e);
        playerNameRowF = (CheckTextView) view.findViewById(R.id.player_name_row_f);
        playerNameRowG = (CheckTextView) view.findViewById(R.id.player_name_row_g);
        playerNumberRowA = (CheckTextView) view.findViewById(R.id.player_number_row_a);
        playerNumberRowB = (CheckTextView) view.findViewById(R.id.player_number_row_b);
        playerNumberRowC = (CheckTextView) view.findViewById(R.id.player_number_row_c);
        playerNumberRowD = (CheckTextView) view.findViewById(R.id.player_number_row_d);
        playerNumberRowE = (CheckTextView) view.findViewById(R.id.player_number_row_e);
        // Each icon is bound so loadLineup can tint it. findViewById returns null for an id
        // missing from the layout, and the tint call would then throw; loadLineup's catch prints
        // that and the rest of the lineup stays unfilled.
        playerIconA = (ImageView) view.findViewById(R.id.player_icon_a);
        playerIconB = (ImageView) view.findViewById(R.id.player_icon_b);
        playerIconC = (ImageView) view.findViewById(R.id.player_icon_c);
        playerIconD = (ImageView) view.findViewById(R.id.player_icon_d);
        playerIconF = (ImageView) view.findViewById(R.id.player_icon_f);
        playerIconE = (ImageView) view.findViewById(R.id.player_icon_e);
        playerIconG = (ImageView) view.findViewById(R.id.player_icon_g);
        playerIconH = (ImageView) view.findViewById(R.id.player_icon_h);
        playerIconI = (ImageView) view.findViewById(R.id.player_icon_i);
        playerIconJ = (ImageView) view.findViewById(R.id.player_icon_j);
        playerIconK = (ImageView) view.findViewById(R.id.player_icon_k);
        playerIconL = (ImageView) view.findViewById(R.id.player_icon_l);
        playerIconM = (ImageView) view.findViewById(R.id.player_icon_m);
        playerIconN = (ImageView) view.findViewById(R.id.player_icon_n);
        playerIconO = (ImageView) view.findViewById(R.id.player_icon_o);
        playerIconP = (ImageView) view.findViewById(R.id.player_icon_p);
        playerIconQ = (ImageView) view.findViewById(R.id.player_icon_q);
        playerIconR = (ImageView) view.findViewById(R.id.player_icon_r);
        playerIconS = (ImageView) view.findViewById(R.id.player_icon_s);
        playerIconT = (ImageView) view.findViewById(R.id.player_icon_t);
        captainNumber = (CheckTextView) view.findViewById(R.id.captain_number);
        captainName = (CheckTextView) view.findViewById(R.id.captain_name);
        captainIcon = (ImageView) view.findViewById(R.id.captain_icon);
        benchContainerA = (LinearLayout) view.findViewById(R.id.bench_linear_layout_a);
        benchContainerB = (LinearLayout) view.findViewById(R.id.bench_linear_layout_b);
        benchContainerC = (LinearLayout) view.findViewById(R.id.bench_linear_layout_c);
        benchContainerD = (LinearLayout) view.findViewById(R.id.bench_linear_layout_d);
        // The list view that receives a LineupAdapter below; it is separate from the slot grid.
        lineupList = (ListView) view.findViewById(R.id.list_item_content);
        emptyContainer = (LinearLayout) view.findViewById(R.id.empty_container);
        emptyMessage = (CheckTextView) view.findViewById(R.id.message_empty);
        coachName = (CheckTextView) view.findViewById(R.id.coach_name);
        coachPhoto = (ImageView) view.findViewById(R.id.coach_photo);
        captainLayout = (RelativeLayout) view.findViewById(R.id.captain_layout);
        // The receiver registered below repeats this whole block, so if the static lineup is still
        // null now, a later REFRESHLINEUP broadcast can fill the screen.
        if (FixtureDetailActivity.lineup != null) {
            // Runs before the adapter is set, so the slot grid is filled or marked empty even when
            // lineup.players turns out to be empty.
            loadLineup();
            List<LineupPlayer> lineUpList = FixtureDetailActivity.lineup.players;
            // A null or empty list leaves lineupList without an adapter instead of attaching an
            // empty one.
            if (lineUpList != null && lineUpList.size() > 0) {
                lineupAdapter = new LineupAdapter(activity, FixtureDetailActivity.lineup.players);
                lineupList.setAdapter(lineupAdapter);
                // Called right after setAdapter, so the list draws the adapter's current data.
                lineupAdapter.notifyDataSetChanged();
            }
        } else {
            // No lineup object: emptyContainer is shown and emptyMessage hidden, the reverse of
            // the pair loadLineup sets when the formation is missing.
            emptyContainer.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.GONE);
        }
        // Read from the static fixture independently of the lineup, so the coach can appear even
        // when no lineup exists.
        Fixture fixture = FixtureDetailActivity.fixture;
        if (fixture != null) {
            try {
                String coachJson = fixture.visitorCoach;
                // visitorCoach holds JSON text. A null field or the literal text null both mean no
                // coach, so neither name nor photo is set and both views keep their layout
                // defaults.
                if (coachJson != null && !coachJson.equalsIgnoreCase("null")) {
                    // Malformed JSON throws here and the catch below prints it, leaving both coach
                    // views untouched. optJSONObject returns null when data is missing or not an
                    // object.
                    JSONObject dataObject = new JSONObject(FixtureDetailActivity.fixture.visitorCoach).optJSONObject("data");
                    if (dataObject != null) {
                        // optString gives an empty string when fullname is absent, so the view is
                        // then set to empty text rather than left as it was.
                        coachName.setText(dataObject.optString("fullname"));
                    }
                    // Glide ties the request to the activity's lifecycle and shows the placeholder
                    // until the image arrives. DiskCacheStrategy.ALL caches both the source and
                    // the transformed image on disk, and CircleCrop crops the result to a circle.
                    // A missing data object passes a null model.
                    com.bumptech.glide.Glide.with(activity)
                            .load(dataObject != null ? dataObject.optString("image_path") : null)
                            .placeholder(2131231680)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                            .into(coachPhoto);
                }
            } catch (Exception e) {
                // Any failure in the coach block is only printed, so a bad coach entry never stops
                // registration or click wiring below.
                e.printStackTrace();
            }
        }
        try {
            // Only broadcasts sent through LocalBroadcastManager in this process with action
            // REFRESHLINEUP reach the receiver. onDestroy removes the registration.
            LocalBroadcastManager.getInstance(activity).registerReceiver(lineupReceiver,
                    new IntentFilter("REFRESHLINEUP"));
        } catch (Exception e) {
            // A failure is only printed, leaving the fragment without refresh-by-broadcast for its
            // lifetime.
            e.printStackTrace();
        }
        // Set after the adapter block; it is attached even when the list got no adapter.
        lineupList.setOnItemClickListener(new LineupItemClickListener(this, 1));
        // Wired regardless of whether loadLineup found a formation.
        captainLayout.setOnClickListener(new FixtureClickListener(this, 0));
        // The fragment manager attaches this view, and every field bound above points into it.
        return view;
    }

    // Marks the captain's text view for the given formation.
    public final void placePlayers(String formation, List<LineupPlayer> lineupPlayerList) {
        // If no player is flagged as captain, captainPosition stays -1 and no view is marked.
        int captainPosition = -1;
        // index records where the captain sits in the list so each branch can pass that
        // LineupPlayer to a_2.d. It stays 0 when no captain is found, but no branch reads it then.
        int index = 0;
        // Stops at the first player flagged by isCaptain, so with two flagged players the earlier
        // one in list order wins. An empty list skips the loop entirely.
        for (int i = 0; i < lineupPlayerList.size(); i++) {
            if (lineupPlayerList.get(i).isCaptain()) {
                // getPosition() is one-based: position 1 gives 0 and position 11 gives 10. A
                // captain whose position lies outside 1 to 11 gets a value no branch below
                // handles, so no view is passed to a_2.d.
                captainPosition = lineupPlayerList.get(i).getPosition() - 1;
                index = i;
                break;
            }
        }
        // Checked outside the formation chain because every formation shows starter1 in
        // captainName. It therefore applies even when the formation string matches no branch
        // below.
        if (captainPosition == 0) {
            androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, captainName);
        }
        // Each branch sends captainPosition k to the view loadLineup fills with starter k+1 for
        // the same formation, so changing a view in one method requires the same change in the
        // other. For 3-1-4-2, a captain at position 5 gives 4 and selects playerNameI, which
        // loadLineup fills from starter5.
        if (formation.equalsIgnoreCase("3-1-4-2")) {
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameF);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                // Most formations send captainPosition 10 to playerNameBench2, where loadLineup
                // writes starter11's name. The four formations that use playerNameBench1 send it
                // there instead.
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-2-4-1")) {
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameF);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-4-3")) {
            // A captain at position 9 gives 8 and selects playerNameG, the view holding starter9
            // in this formation. Position 11 gives 10 and selects playerNameBench2.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameG);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-5-2")) {
            // The first target is playerNameQ, not O, mirroring loadLineup's use of Q, O, M. A
            // captain at position 2 gives 1 and selects Q, while position 3 gives 2 and selects O.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameQ);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameG);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-1-4-1")) {
            // Back-four formations start at playerNameP. Position 2 gives 1 and selects P,
            // position 5 gives 4 and selects M, and position 6 gives 5 and selects I, the view
            // loadLineup fills from starter6.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameF);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-2-3-1")) {
            // Position 7 gives 6 and selects playerNameI. Position 8 gives 7 and selects E,
            // because this formation leaves D for starter9 and C for starter10.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-2-4")) {
            // Position 8 gives 7 and selects playerNameG, and position 10 gives 9 and selects
            // playerNameA. This matches loadLineup's G for starter8 and A for starter10.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameG);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-3-3")) {
            // Position 10 gives 9 and selects playerNameA. Position 11 gives 10 and selects
            // playerNameBench1 rather than Bench2, because 4-3-3 writes starter11 there.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameB);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench1);
            }
        } else if (formation.equalsIgnoreCase("4-4-1-1")) {
            // Positions 6 to 9 give 5 to 8 and select K, J, I, H in that order. Position 10 gives
            // 9 and selects playerNameD.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-4-2")) {
            // Position 6 gives 5 and selects playerNameF. Positions 7 to 10 give 6 to 9 and select
            // E, D, C, A.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameF);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("5-3-2")) {
            // Formations with five in the first line use L and H for starters 5 and 6. Position 5
            // gives 4 and selects L, and position 6 gives 5 and selects H.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameL);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("5-4-1")) {
            // Shares its first five targets with 5-3-2. From position 7 it selects F, E, D, C, so
            // position 10 gives 9 and selects playerNameC.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameL);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameF);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-3-1-3")) {
            // Position 10 gives 9 and selects playerNameBench2, and position 11 gives 10 and
            // selects playerNameBench1. This formation puts starters 10 and 11 in the two
            // bench-named views.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameB);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench1);
            }
        } else if (formation.equalsIgnoreCase("3-3-3-1")) {
            // Positions 5 to 7 give 4 to 6 and select J, I, H. Positions 8 to 10 give 7 to 9 and
            // select E, D, C.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-4-1-2")) {
            // Position 9 gives 8 and selects playerNameD, and position 10 gives 9 and selects
            // playerNameA. This matches loadLineup's D for starter9 and A for starter10.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-4-2-1")) {
            // Case by case the same as 3-4-3: both formations put starters 2 to 11 in O, N, M, K,
            // J, I, H, G, C and Bench2.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameG);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-1-2-3")) {
            // Matches 4-3-3 for positions 2 to 9, so position 9 gives 8 and selects playerNameB.
            // Positions 10 and 11 then select Bench2 and Bench1, in that order.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameB);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench1);
            }
        } else if (formation.equalsIgnoreCase("4-1-3-2")) {
            // Identical to 4-4-2 except for position 6, which gives 5 and selects playerNameI
            // instead of F.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-2-2-2")) {
            // Positions 6 and 7 give 5 and 6 and select J and I. Position 9 gives 8 and selects
            // playerNameD, and position 10 gives 9 and selects playerNameA.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("5-2-3")) {
            // Follows 5-3-2 for positions 2 to 8. Position 9 then gives 8 and selects playerNameB,
            // and positions 10 and 11 select Bench2 and Bench1.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameL);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameB);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench1);
            }
        } else if (formation.equalsIgnoreCase("4-5-1")) {
            // Positions 6 to 8 give 5 to 7 and select K, J, I. Position 9 gives 8 and selects G,
            // and position 10 gives 9 and selects C.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameG);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameC);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-3-2-1")) {
            // Same first seven targets as 4-5-1. Position 9 gives 8 and selects E, and position 10
            // gives 9 and selects D.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameD);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("4-3-1-2")) {
            // Differs from 4-3-2-1 only at position 10, which gives 9 and selects playerNameA
            // instead of D.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameM);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameA);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        } else if (formation.equalsIgnoreCase("3-5-1-1")) {
            // The only three-at-the-back formation whose targets start at playerNameP. Positions 5
            // to 9 give 4 to 8 and select L, K, J, I, H, and position 10 gives 9 and selects E.
            if (captainPosition == 1) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameP);
            } else if (captainPosition == 2) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameO);
            } else if (captainPosition == 3) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameN);
            } else if (captainPosition == 4) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameL);
            } else if (captainPosition == 5) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameK);
            } else if (captainPosition == 6) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameJ);
            } else if (captainPosition == 7) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameI);
            } else if (captainPosition == 8) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameH);
            } else if (captainPosition == 9) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameE);
            } else if (captainPosition == 10) {
                androidx.compose.foundation.lazy.a_2.d(lineupPlayerList.get(index), this, playerNameBench2);
            }
        }
    }

    /**
     * Fills the slot grid for the visiting team's formation from the static fixture and lineup, or
     * shows the empty message when the formation, the players or a full eleven are missing. The
     * body is one try block. Any exception, from JSON parsing, a colour Color.parseColor rejects,
     * a short player list or a null view, stops filling at that point and is only printed.
     */
    @SuppressLint("SetTextI18n")
    public final void loadLineup() {
        try {
            // Both callers check FixtureDetailActivity.lineup first, but fixture is a separate
            // static field and is checked here.
            Fixture fixture = FixtureDetailActivity.fixture;
            if (fixture != null && fixture.getFormations() != null) {
                // getFormations() returns JSON text. Malformed text throws here and ends the
                // method through the catch, with no visibility change.
                JSONObject formatObject = new JSONObject(FixtureDetailActivity.fixture.getFormations());
                // optString never returns null. A missing key gives an empty string and a JSON
                // null gives the text null, which is why both are tested next.
                String formation = formatObject.optString("visitorteam_formation");
                FanUtils.logDebug("visitorteam_formation::" + formation);
                // An empty or null-text formation shows the empty message and leaves colours,
                // starters and slots untouched.
                if (formation == null || formation.equalsIgnoreCase("null") || formation.equalsIgnoreCase("")) {
                    emptyContainer.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);
                } else {
                    // The grid is shown before the players are checked. Later failures switch back
                    // to the empty message, except when an exception ends the method first.
                    emptyContainer.setVisibility(View.VISIBLE);
                    emptyMessage.setVisibility(View.GONE);
                    // Fallback tint, used when the fixture has no colours or the colour comes back
                    // as null.
                    String teamColor = "#00008b";
                    // A null colors field or the text null keeps the fallback.
                    if (FixtureDetailActivity.fixture.getColors() != null && !FixtureDetailActivity.fixture.getColors().equalsIgnoreCase("null")) {
                        JSONObject visitorObject = new JSONObject(FixtureDetailActivity.fixture.getColors());
                        JSONObject teamObject = visitorObject.optJSONObject("visitorteam");
                        // A colors object without visitorteam throws here. The outer catch then
                        // skips tinting and placing for this call, while the grid stays visible.
                        Objects.requireNonNull(teamObject);
                        // A missing color key gives an empty string. That passes the next test and
                        // then makes Color.parseColor throw, ending the method through the catch.
                        teamColor = teamObject.optString("color");
                    }
                    // The text null from the JSON also falls back to the default colour.
                    if (teamColor == null || teamColor.equalsIgnoreCase("null")) {
                        teamColor = "#00008b";
                    }
                    // Matched case-insensitively. For this one colour, the twenty-one number and
                    // row text views, plus captainNumber, switch to the black colour resource; any
                    // other colour leaves their layout colour. The lettered name views A to Q and
                    // the two bench-named views are never recoloured.
                    if (teamColor.equalsIgnoreCase("#F0F0F0")) {
                        playerNameS.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameT.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameU.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameV.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameW.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameX.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameY.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameZ.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowA.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowB.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowC.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowD.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowE.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowF.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNameRowG.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNumberRowA.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNumberRowB.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNumberRowC.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNumberRowD.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        playerNumberRowE.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                        captainNumber.setTextColor(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
                    }
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names. An
                    // unaccepted string throws IllegalArgumentException on this first call, so no
                    // icon is tinted and no player is placed.
                    playerIconP.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconQ.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconR.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconS.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconT.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconO.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconN.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconM.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconL.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconK.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconJ.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconI.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconH.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconG.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconE.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconA.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconB.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconC.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconD.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    playerIconF.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    captainIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(teamColor)));
                    // Reads the players through getLineupPlayers(), while onCreateView and the
                    // receiver feed the list adapter from the players field.
                    List<LineupPlayer> lineupPlayerList = FixtureDetailActivity.lineup.getLineupPlayers();
                    if (lineupPlayerList != null && lineupPlayerList.size() > 0) {
                        // Sorts players into the starter fields by position. A position outside 1
                        // to 11 is ignored, and when two players share a position the later one in
                        // the list overwrites the earlier.
                        for (int i = 0; i < lineupPlayerList.size(); i++) {
                            if (lineupPlayerList.get(i).getPosition() == 1) {
                                // Each check compares the same position with a different number,
                                // so at most one of the eleven assignments happens per player.
                                starter1 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 2) {
                                starter2 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 3) {
                                starter3 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 4) {
                                starter4 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 5) {
                                starter5 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 6) {
                                starter6 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 7) {
                                starter7 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 8) {
                                starter8 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 9) {
                                starter9 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 10) {
                                starter10 = lineupPlayerList.get(i);
                            }
                            if (lineupPlayerList.get(i).getPosition() == 11) {
                                // Position 11 is the highest slot. A player with position 0 or 12
                                // and above passes all eleven checks without being stored.
                                starter11 = lineupPlayerList.get(i);
                            }
                        }
                        // No positions given: take the first eleven in list order.
                        if (starter1 == null && starter2 == null && starter3 == null && starter4 == null && starter5 == null
                                && starter6 == null && starter7 == null && starter8 == null && starter9 == null && starter10 == null
                                && starter11 == null) {
                            // Needs at least eleven players. A shorter list throws
                            // IndexOutOfBoundsException at the first missing index and the outer
                            // catch prints it. With seven players, starter1 to starter7 stay set,
                            // and because they are no longer null this fallback will not run on a
                            // later call.
                            starter1 = lineupPlayerList.get(0);
                            starter2 = lineupPlayerList.get(1);
                            starter3 = lineupPlayerList.get(2);
                            starter4 = lineupPlayerList.get(3);
                            starter5 = lineupPlayerList.get(4);
                            starter6 = lineupPlayerList.get(5);
                            starter7 = lineupPlayerList.get(6);
                            starter8 = lineupPlayerList.get(7);
                            starter9 = lineupPlayerList.get(8);
                            starter10 = lineupPlayerList.get(9);
                            starter11 = lineupPlayerList.get(10);
                        }
                        // Only a complete eleven is drawn. If positions cover 1 to 10 but not 11,
                        // starter11 stays null and the empty message is shown instead.
                        if (starter1 != null && starter2 != null && starter3 != null && starter4 != null && starter5 != null
                                && starter6 != null && starter7 != null && starter8 != null && starter9 != null && starter10 != null
                                && starter11 != null) {
                            // starter1 goes to the captain views before a formation is chosen, so
                            // this happens even for an unknown formation string.
                            captainName.setText(starter1.getPlayer().getName());
                            // Appending an empty string makes a String whatever type getNumber
                            // returns; setText with a bare int would instead look up a string
                            // resource. The same pattern is used for every number below.
                            captainNumber.setText(starter1.getNumber() + "");
                            // The header is wired only on this path, so incomplete or missing data
                            // leaves it without a listener from this method.
                            headerContainer.setOnClickListener(new StatsClickListener(this, 0));
                            if (formation.equalsIgnoreCase("3-1-4-2")) {
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameI.setText(starter5.getPlayer().getName());
                                playerNameRowD.setText(starter5.getNumber() + "");
                                playerNameF.setText(starter6.getPlayer().getName());
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameRowA.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                // None of the ten containers wired here is among those this branch
                                // hides below. Listener class and int vary by slot and formation,
                                // so the int alone does not identify a slot.
                                slotContainerB.setOnClickListener(new PositionClickListener(this, 12));
                                slotContainerC.setOnClickListener(new SlotClickListener(this, 18));
                                slotContainerF.setOnClickListener(new PositionClickListener(this, 19));
                                slotContainerG.setOnClickListener(new PitchClickListener(this, 20));
                                slotContainerH.setOnClickListener(new LineupClickListener(this, 21));
                                slotContainerI.setOnClickListener(new StatsClickListener(this, 23));
                                slotContainerL.setOnClickListener(new PlayerSlotClickListener(this, 24));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 25));
                                slotContainerQ.setOnClickListener(new FormationClickListener(this, 26));
                                slotContainerR.setOnClickListener(new PlayerSlotClickListener(this, 1));
                                // GONE drops these containers from measurement, so the remaining
                                // slots share the freed space. Branches such as 3-4-3 use
                                // INVISIBLE instead when a gap should remain.
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                // TOP | CENTER_HORIZONTAL pins the children of these two rows to
                                // the top and centres them across whatever space they do not fill.
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                // weightSum is the total a LinearLayout divides its weighted space
                                // by. A child of weight 1 therefore gets a third of
                                // benchContainerD here and a quarter of benchContainerB; the
                                // children's own weights come from the layout.
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(1);
                                benchContainerB.setWeightSum(4);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("3-2-4-1")) {
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameJ.setText(starter5.getPlayer().getName());
                                playerNameRowE.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameF.setText(starter7.getPlayer().getName());
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameRowA.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                // Unlike 3-1-4-2, this branch wires slotContainerM and leaves it
                                // visible, while slotContainerC is hidden rather than wired.
                                slotContainerB.setOnClickListener(new StarterClickListener(this, 2));
                                slotContainerF.setOnClickListener(new FormationClickListener(this, 3));
                                slotContainerG.setOnClickListener(new FixtureClickListener(this, 5));
                                slotContainerH.setOnClickListener(new SlotClickListener(this, 6));
                                slotContainerI.setOnClickListener(new PositionClickListener(this, 7));
                                slotContainerL.setOnClickListener(new PitchClickListener(this, 8));
                                slotContainerM.setOnClickListener(new LineupClickListener(this, 9));
                                slotContainerP.setOnClickListener(new StatsClickListener(this, 11));
                                slotContainerQ.setOnClickListener(new PlayerSlotClickListener(this, 12));
                                slotContainerR.setOnClickListener(new PitchClickListener(this, 13));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(2);
                                benchContainerB.setWeightSum(4);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("3-4-3")) {
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameK.setText(starter5.getPlayer().getName());
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameH.setText(starter8.getPlayer().getName());
                                playerNameRowF.setText(starter5.getNumber() + "");
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameRowC.setText(starter8.getNumber() + "");
                                playerNameG.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameRowB.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new LineupClickListener(this, 14));
                                slotContainerF.setOnClickListener(new StatsClickListener(this, 16));
                                slotContainerJ.setOnClickListener(new PlayerSlotClickListener(this, 17));
                                // Five different listener classes here all receive the int 17, so
                                // the int alone does not tell the slots apart.
                                slotContainerK.setOnClickListener(new StarterClickListener(this, 17));
                                slotContainerL.setOnClickListener(new PitchClickListener(this, 17));
                                slotContainerM.setOnClickListener(new FormationClickListener(this, 17));
                                slotContainerN.setOnClickListener(new LineupClickListener(this, 17));
                                slotContainerP.setOnClickListener(new FixtureClickListener(this, 18));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 18));
                                slotContainerR.setOnClickListener(new PlayerSlotClickListener(this, 18));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                // INVISIBLE keeps these three measured, so they still take up
                                // space in their parent while drawing nothing and receiving no
                                // clicks from this branch.
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerH.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(4);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("3-5-2")) {
                                playerNameQ.setText(starter2.getPlayer().getName());
                                playerNumberRowE.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameK.setText(starter5.getPlayer().getName());
                                playerNameRowF.setText(starter5.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameG.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameRowB.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new PositionClickListener(this, 18));
                                slotContainerC.setOnClickListener(new StarterClickListener(this, 18));
                                slotContainerF.setOnClickListener(new PitchClickListener(this, 18));
                                slotContainerJ.setOnClickListener(new FormationClickListener(this, 18));
                                slotContainerL.setOnClickListener(new LineupClickListener(this, 18));
                                slotContainerM.setOnClickListener(new FixtureClickListener(this, 19));
                                slotContainerN.setOnClickListener(new StatsClickListener(this, 19));
                                // 3-5-2 is the only branch that wires slotContainerT and leaves it
                                // visible; every other branch sets it GONE.
                                slotContainerT.setOnClickListener(new SlotClickListener(this, 19));
                                slotContainerR.setOnClickListener(new PlayerSlotClickListener(this, 19));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 19));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerH.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerQ.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(2);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            } else if (formation.equalsIgnoreCase("4-1-4-1")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameRowA.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameF.setText(starter7.getPlayer().getName());
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new PitchClickListener(this, 19));
                                slotContainerF.setOnClickListener(new FormationClickListener(this, 19));
                                slotContainerG.setOnClickListener(new LineupClickListener(this, 19));
                                slotContainerH.setOnClickListener(new FixtureClickListener(this, 20));
                                slotContainerI.setOnClickListener(new StatsClickListener(this, 20));
                                slotContainerL.setOnClickListener(new SlotClickListener(this, 20));
                                slotContainerP.setOnClickListener(new PlayerSlotClickListener(this, 20));
                                slotContainerQ.setOnClickListener(new PositionClickListener(this, 20));
                                slotContainerR.setOnClickListener(new StarterClickListener(this, 20));
                                slotContainerS.setOnClickListener(new FormationClickListener(this, 20));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(1);
                                benchContainerB.setWeightSum(4);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-2-3-1")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new LineupClickListener(this, 20));
                                slotContainerF.setOnClickListener(new FixtureClickListener(this, 21));
                                slotContainerG.setOnClickListener(new StatsClickListener(this, 21));
                                slotContainerH.setOnClickListener(new SlotClickListener(this, 21));
                                slotContainerL.setOnClickListener(new PlayerSlotClickListener(this, 21));
                                slotContainerM.setOnClickListener(new PositionClickListener(this, 21));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 21));
                                slotContainerQ.setOnClickListener(new PitchClickListener(this, 21));
                                slotContainerR.setOnClickListener(new FormationClickListener(this, 21));
                                slotContainerS.setOnClickListener(new FixtureClickListener(this, 22));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(2);
                                benchContainerB.setWeightSum(3);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-2-4")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameRowB.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameG.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new StatsClickListener(this, 22));
                                slotContainerC.setOnClickListener(new SlotClickListener(this, 22));
                                slotContainerF.setOnClickListener(new PlayerSlotClickListener(this, 22));
                                slotContainerJ.setOnClickListener(new PositionClickListener(this, 22));
                                slotContainerL.setOnClickListener(new StarterClickListener(this, 22));
                                slotContainerM.setOnClickListener(new PitchClickListener(this, 22));
                                slotContainerP.setOnClickListener(new FormationClickListener(this, 22));
                                slotContainerQ.setOnClickListener(new LineupClickListener(this, 22));
                                slotContainerR.setOnClickListener(new FixtureClickListener(this, 23));
                                slotContainerS.setOnClickListener(new SlotClickListener(this, 23));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerH.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(2);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("4-3-3")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameW.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameS.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameB.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench1.setText(starter11.getPlayer().getName());
                                // slotContainerA is kept and wired only in the four branches that
                                // put a starter in playerNameBench1; the other twenty set it GONE.
                                slotContainerA.setOnClickListener(new PlayerSlotClickListener(this, 23));
                                slotContainerC.setOnClickListener(new PositionClickListener(this, 23));
                                slotContainerE.setOnClickListener(new StarterClickListener(this, 23));
                                slotContainerG.setOnClickListener(new PitchClickListener(this, 23));
                                slotContainerH.setOnClickListener(new FormationClickListener(this, 23));
                                slotContainerL.setOnClickListener(new LineupClickListener(this, 23));
                                slotContainerP.setOnClickListener(new FixtureClickListener(this, 24));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 24));
                                slotContainerR.setOnClickListener(new SlotClickListener(this, 24));
                                slotContainerS.setOnClickListener(new PositionClickListener(this, 24));
                                slotContainerB.setVisibility(View.INVISIBLE);
                                slotContainerD.setVisibility(View.INVISIBLE);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(1);
                                benchContainerB.setWeightSum(2);
                                benchContainerA.setWeightSum(5);
                            } else if (formation.equalsIgnoreCase("4-4-1-1")) {
                                // 4-4-1-1: the back four as above; K, J, I, H take starters 6 to 9
                                // with playerNameRowF, RowE, RowD, RowC. D takes starter10 with Y,
                                // and Bench2 with T takes starter11. A, C, D, E, F, H, I, J, O and
                                // T are GONE; benchContainerB is centred and the sums read 4, 4,
                                // 1, 1.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowF.setText(starter6.getNumber() + "");
                                playerNameRowE.setText(starter7.getNumber() + "");
                                playerNameRowD.setText(starter8.getNumber() + "");
                                playerNameRowC.setText(starter9.getNumber() + "");
                                playerNameY.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameK.setText(starter6.getPlayer().getName());
                                playerNameJ.setText(starter7.getPlayer().getName());
                                playerNameI.setText(starter8.getPlayer().getName());
                                playerNameH.setText(starter9.getPlayer().getName());
                                playerNameD.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new StarterClickListener(this, 24));
                                slotContainerG.setOnClickListener(new PitchClickListener(this, 24));
                                slotContainerK.setOnClickListener(new FormationClickListener(this, 24));
                                slotContainerL.setOnClickListener(new LineupClickListener(this, 24));
                                slotContainerM.setOnClickListener(new FixtureClickListener(this, 25));
                                slotContainerN.setOnClickListener(new StatsClickListener(this, 25));
                                slotContainerP.setOnClickListener(new SlotClickListener(this, 25));
                                slotContainerQ.setOnClickListener(new PlayerSlotClickListener(this, 25));
                                slotContainerR.setOnClickListener(new PositionClickListener(this, 25));
                                slotContainerS.setOnClickListener(new PitchClickListener(this, 25));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerH.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(4);
                                benchContainerB.setWeightSum(1);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-4-2")) {
                                // 4-4-2: the back four as above; F, E, D, C take starters 6 to 9
                                // with playerNameRowA, Z, Y, X. A with U takes starter10, and
                                // Bench2 with T takes starter11. A, D, E, J and T are GONE. D and
                                // A are centred and the sums read D 4, B 4, A 2.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowA.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameF.setText(starter6.getPlayer().getName());
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new FormationClickListener(this, 25));
                                slotContainerC.setOnClickListener(new LineupClickListener(this, 25));
                                slotContainerF.setOnClickListener(new FixtureClickListener(this, 26));
                                slotContainerG.setOnClickListener(new StatsClickListener(this, 26));
                                slotContainerH.setOnClickListener(new SlotClickListener(this, 26));
                                slotContainerI.setOnClickListener(new PlayerSlotClickListener(this, 26));
                                slotContainerP.setOnClickListener(new PositionClickListener(this, 26));
                                slotContainerQ.setOnClickListener(new StarterClickListener(this, 26));
                                slotContainerR.setOnClickListener(new PitchClickListener(this, 26));
                                slotContainerS.setOnClickListener(new SlotClickListener(this, 0));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                // The only branch that changes a bench container's visibility;
                                // benchContainerC is made INVISIBLE and its weight sum is left as
                                // it was.
                                benchContainerC.setVisibility(View.INVISIBLE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(4);
                                benchContainerB.setWeightSum(4);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("5-3-2")) {
                                // 5-3-2: P, O, N take starters 2 to 4 with playerNumberRowD, RowC,
                                // RowB. L takes starter5 with playerNameRowG and H takes starter6
                                // with playerNameRowC. E, D, C take starters 7 to 9 with Z, Y, X,
                                // A starter10 with U, and Bench2 starter11 with T. A, D, E, I, J,
                                // P and T are GONE and L, M, N INVISIBLE; D and A are centred,
                                // with sums 3, 5, 3, 2.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameL.setText(starter5.getPlayer().getName());
                                playerNameRowG.setText(starter5.getNumber() + "");
                                playerNameH.setText(starter6.getPlayer().getName());
                                playerNameRowC.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                // slotContainerL receives a listener here although it is made
                                // INVISIBLE below, so that container draws nothing and takes no
                                // clicks in this formation.
                                slotContainerB.setOnClickListener(new PlayerSlotClickListener(this, 0));
                                slotContainerC.setOnClickListener(new PositionClickListener(this, 0));
                                slotContainerF.setOnClickListener(new StarterClickListener(this, 0));
                                slotContainerG.setOnClickListener(new PitchClickListener(this, 0));
                                slotContainerH.setOnClickListener(new FormationClickListener(this, 0));
                                slotContainerO.setOnClickListener(new LineupClickListener(this, 0));
                                slotContainerK.setOnClickListener(new FixtureClickListener(this, 1));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 1));
                                slotContainerR.setOnClickListener(new SlotClickListener(this, 1));
                                slotContainerS.setOnClickListener(new PositionClickListener(this, 1));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.INVISIBLE);
                                slotContainerM.setVisibility(View.INVISIBLE);
                                slotContainerL.setVisibility(View.INVISIBLE);
                                slotContainerP.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(5);
                                benchContainerB.setWeightSum(3);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("5-4-1")) {
                                // 5-4-1: P, O, N, L, H take starters 2 to 6 exactly as in 5-3-2.
                                // F, E, D, C take starters 7 to 10 with playerNameRowA, Z, Y, X,
                                // and Bench2 with T takes starter11. A, C, D, E, J, P and T are
                                // GONE and L, M, N INVISIBLE. No bench gravity is set, and the
                                // final sums are 3, 5, 5, 1, since benchContainerB keeps the later
                                // of its two values.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameL.setText(starter5.getPlayer().getName());
                                playerNameRowG.setText(starter5.getNumber() + "");
                                playerNameH.setText(starter6.getPlayer().getName());
                                playerNameRowC.setText(starter6.getNumber() + "");
                                playerNameRowA.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameF.setText(starter7.getPlayer().getName());
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new StarterClickListener(this, 1));
                                slotContainerF.setOnClickListener(new PitchClickListener(this, 1));
                                slotContainerI.setOnClickListener(new FormationClickListener(this, 1));
                                slotContainerG.setOnClickListener(new LineupClickListener(this, 1));
                                slotContainerH.setOnClickListener(new FixtureClickListener(this, 2));
                                slotContainerO.setOnClickListener(new StatsClickListener(this, 2));
                                slotContainerK.setOnClickListener(new SlotClickListener(this, 2));
                                slotContainerQ.setOnClickListener(new PlayerSlotClickListener(this, 2));
                                slotContainerR.setOnClickListener(new PositionClickListener(this, 2));
                                slotContainerS.setOnClickListener(new PitchClickListener(this, 2));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.INVISIBLE);
                                slotContainerM.setVisibility(View.INVISIBLE);
                                slotContainerL.setVisibility(View.INVISIBLE);
                                slotContainerP.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(5);
                                benchContainerB.setWeightSum(4);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("3-3-1-3")) {
                                // 3-3-1-3: O, N, M take starters 2 to 4 with playerNumberRowC,
                                // RowB, RowA. J, I, H take starters 5 to 7 with playerNameRowE,
                                // RowD, RowC, and D and B take starters 8 and 9 with Y and W.
                                // Bench2 with T takes starter10 and Bench1 with S takes starter11.
                                // C, D, F, H, I, J, N, O, S and T are GONE; benchContainerC is
                                // centred and the sums read 3, 3, 1, 3.
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameJ.setText(starter5.getPlayer().getName());
                                playerNameRowE.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameH.setText(starter7.getPlayer().getName());
                                playerNameRowC.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameW.setText(starter9.getNumber() + "");
                                playerNameT.setText(starter10.getNumber() + "");
                                playerNameS.setText(starter11.getNumber() + "");
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameB.setText(starter9.getPlayer().getName());
                                playerNameBench2.setText(starter10.getPlayer().getName());
                                playerNameBench1.setText(starter11.getPlayer().getName());
                                slotContainerA.setOnClickListener(new FormationClickListener(this, 2));
                                slotContainerB.setOnClickListener(new LineupClickListener(this, 2));
                                slotContainerE.setOnClickListener(new FixtureClickListener(this, 3));
                                slotContainerG.setOnClickListener(new StatsClickListener(this, 3));
                                slotContainerM.setOnClickListener(new SlotClickListener(this, 3));
                                slotContainerL.setOnClickListener(new PlayerSlotClickListener(this, 3));
                                slotContainerK.setOnClickListener(new PositionClickListener(this, 3));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 3));
                                slotContainerQ.setOnClickListener(new PitchClickListener(this, 3));
                                slotContainerR.setOnClickListener(new LineupClickListener(this, 3));
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerH.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(1);
                                benchContainerA.setWeightSum(3);
                            } else if (formation.equalsIgnoreCase("3-3-3-1")) {
                                // 3-3-3-1: O, N, M as in the other back-three branches; J, I, H
                                // take starters 5 to 7 with playerNameRowE, RowD, RowC. E, D, C
                                // take starters 8 to 10 with Z, Y, X, and Bench2 with T takes
                                // starter11. A, C, D, E, I, J, N, O, S and T are GONE; C and B are
                                // centred and the sums read 3, 3, 3, 1.
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameJ.setText(starter5.getPlayer().getName());
                                playerNameRowE.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameH.setText(starter7.getPlayer().getName());
                                playerNameRowC.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new FixtureClickListener(this, 4));
                                slotContainerF.setOnClickListener(new StatsClickListener(this, 4));
                                slotContainerG.setOnClickListener(new SlotClickListener(this, 4));
                                slotContainerH.setOnClickListener(new PlayerSlotClickListener(this, 4));
                                slotContainerM.setOnClickListener(new PositionClickListener(this, 4));
                                slotContainerL.setOnClickListener(new StarterClickListener(this, 4));
                                slotContainerK.setOnClickListener(new PitchClickListener(this, 4));
                                slotContainerP.setOnClickListener(new FormationClickListener(this, 4));
                                slotContainerQ.setOnClickListener(new LineupClickListener(this, 4));
                                slotContainerR.setOnClickListener(new StatsClickListener(this, 5));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(3);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("3-4-1-2")) {
                                // 3-4-1-2: O, N, M as above; K, J, I, H take starters 5 to 8 with
                                // playerNameRowF, RowE, RowD, RowC. D takes starter9 with Y, A
                                // starter10 with U, and Bench2 starter11 with T. A, D, E, F, H, I,
                                // J, O, S and T are GONE; C, D and A are centred and the sums read
                                // 3, 4, 1, 2.
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameK.setText(starter5.getPlayer().getName());
                                playerNameRowF.setText(starter5.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameH.setText(starter8.getPlayer().getName());
                                playerNameRowC.setText(starter8.getNumber() + "");
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new SlotClickListener(this, 5));
                                slotContainerC.setOnClickListener(new PlayerSlotClickListener(this, 5));
                                slotContainerG.setOnClickListener(new PositionClickListener(this, 5));
                                slotContainerN.setOnClickListener(new StarterClickListener(this, 5));
                                slotContainerM.setOnClickListener(new PitchClickListener(this, 5));
                                slotContainerL.setOnClickListener(new FormationClickListener(this, 5));
                                slotContainerK.setOnClickListener(new LineupClickListener(this, 5));
                                slotContainerP.setOnClickListener(new FixtureClickListener(this, 6));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 6));
                                slotContainerR.setOnClickListener(new PlayerSlotClickListener(this, 6));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerH.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(4);
                                benchContainerB.setWeightSum(1);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("3-4-2-1")) {
                                // 3-4-2-1: O, N, M and K, J, I, H are filled exactly as in
                                // 3-4-1-2. G then takes starter9 with playerNameRowB, C starter10
                                // with X, and Bench2 starter11 with T. A, C, D, E, O, S and T are
                                // GONE and G, H, I INVISIBLE; B and C are centred and the sums
                                // read 3, 4, 5, 1.
                                playerNameO.setText(starter2.getPlayer().getName());
                                playerNumberRowC.setText(starter2.getNumber() + "");
                                playerNameN.setText(starter3.getPlayer().getName());
                                playerNumberRowB.setText(starter3.getNumber() + "");
                                playerNameM.setText(starter4.getPlayer().getName());
                                playerNumberRowA.setText(starter4.getNumber() + "");
                                playerNameK.setText(starter5.getPlayer().getName());
                                playerNameRowF.setText(starter5.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameH.setText(starter8.getPlayer().getName());
                                playerNameRowC.setText(starter8.getNumber() + "");
                                playerNameRowB.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameG.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new PositionClickListener(this, 6));
                                slotContainerF.setOnClickListener(new StarterClickListener(this, 6));
                                slotContainerJ.setOnClickListener(new PitchClickListener(this, 6));
                                slotContainerN.setOnClickListener(new FormationClickListener(this, 6));
                                slotContainerM.setOnClickListener(new LineupClickListener(this, 6));
                                slotContainerL.setOnClickListener(new FixtureClickListener(this, 7));
                                slotContainerK.setOnClickListener(new StatsClickListener(this, 7));
                                slotContainerP.setOnClickListener(new SlotClickListener(this, 7));
                                slotContainerQ.setOnClickListener(new PlayerSlotClickListener(this, 7));
                                slotContainerR.setOnClickListener(new StarterClickListener(this, 7));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerH.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerS.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(4);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-1-2-3")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameW.setText(starter9.getNumber() + "");
                                playerNameT.setText(starter10.getNumber() + "");
                                playerNameS.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameB.setText(starter9.getPlayer().getName());
                                playerNameBench2.setText(starter10.getPlayer().getName());
                                playerNameBench1.setText(starter11.getPlayer().getName());
                                slotContainerA.setOnClickListener(new PitchClickListener(this, 7));
                                slotContainerB.setOnClickListener(new FormationClickListener(this, 7));
                                slotContainerE.setOnClickListener(new LineupClickListener(this, 7));
                                slotContainerG.setOnClickListener(new FixtureClickListener(this, 8));
                                slotContainerH.setOnClickListener(new StatsClickListener(this, 8));
                                slotContainerL.setOnClickListener(new SlotClickListener(this, 8));
                                slotContainerP.setOnClickListener(new PlayerSlotClickListener(this, 8));
                                slotContainerQ.setOnClickListener(new PositionClickListener(this, 8));
                                slotContainerR.setOnClickListener(new StarterClickListener(this, 8));
                                slotContainerS.setOnClickListener(new FormationClickListener(this, 8));
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(1);
                                benchContainerB.setWeightSum(2);
                                benchContainerA.setWeightSum(3);
                            } else if (formation.equalsIgnoreCase("4-1-3-2")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameI.setText(starter6.getPlayer().getName());
                                playerNameRowD.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameX.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameC.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new LineupClickListener(this, 8));
                                slotContainerC.setOnClickListener(new FixtureClickListener(this, 9));
                                slotContainerF.setOnClickListener(new StatsClickListener(this, 9));
                                slotContainerG.setOnClickListener(new SlotClickListener(this, 9));
                                slotContainerH.setOnClickListener(new PlayerSlotClickListener(this, 9));
                                slotContainerL.setOnClickListener(new PositionClickListener(this, 9));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 9));
                                slotContainerQ.setOnClickListener(new PitchClickListener(this, 9));
                                slotContainerR.setOnClickListener(new FormationClickListener(this, 9));
                                slotContainerS.setOnClickListener(new FixtureClickListener(this, 10));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(1);
                                benchContainerB.setWeightSum(3);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("4-2-2-2")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameJ.setText(starter6.getPlayer().getName());
                                playerNameRowE.setText(starter6.getNumber() + "");
                                playerNameI.setText(starter7.getPlayer().getName());
                                playerNameRowD.setText(starter7.getNumber() + "");
                                playerNameZ.setText(starter8.getNumber() + "");
                                playerNameY.setText(starter9.getNumber() + "");
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameT.setText(starter11.getNumber() + "");
                                playerNameE.setText(starter8.getPlayer().getName());
                                playerNameD.setText(starter9.getPlayer().getName());
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                slotContainerB.setOnClickListener(new StatsClickListener(this, 10));
                                slotContainerC.setOnClickListener(new SlotClickListener(this, 10));
                                slotContainerG.setOnClickListener(new PlayerSlotClickListener(this, 10));
                                slotContainerH.setOnClickListener(new PositionClickListener(this, 10));
                                slotContainerL.setOnClickListener(new StarterClickListener(this, 10));
                                slotContainerM.setOnClickListener(new PitchClickListener(this, 10));
                                slotContainerP.setOnClickListener(new FormationClickListener(this, 10));
                                slotContainerQ.setOnClickListener(new LineupClickListener(this, 10));
                                slotContainerR.setOnClickListener(new FixtureClickListener(this, 11));
                                slotContainerS.setOnClickListener(new SlotClickListener(this, 11));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerN.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(2);
                                benchContainerB.setWeightSum(2);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("5-2-3")) {
                                // 5-2-3: P, O, N, L, H take starters 2 to 6 as in 5-3-2, and E, D,
                                // B take starters 7 to 9 with Z, Y, W. Bench2 with T takes
                                // starter10 and Bench1 with S takes starter11. C, D, F, I, J, P
                                // and T are GONE and L, M, N INVISIBLE. No bench gravity is set
                                // and the sums read 3, 5, 2, 3.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameL.setText(starter5.getPlayer().getName());
                                playerNameRowG.setText(starter5.getNumber() + "");
                                playerNameH.setText(starter6.getPlayer().getName());
                                playerNameRowC.setText(starter6.getNumber() + "");
                                playerNameZ.setText(starter7.getNumber() + "");
                                playerNameY.setText(starter8.getNumber() + "");
                                playerNameE.setText(starter7.getPlayer().getName());
                                playerNameD.setText(starter8.getPlayer().getName());
                                playerNameB.setText(starter9.getPlayer().getName());
                                playerNameBench2.setText(starter10.getPlayer().getName());
                                playerNameW.setText(starter9.getNumber() + "");
                                playerNameT.setText(starter10.getNumber() + "");
                                playerNameBench1.setText(starter11.getPlayer().getName());
                                playerNameS.setText(starter11.getNumber() + "");
                                slotContainerA.setOnClickListener(new PlayerSlotClickListener(this, 11));
                                slotContainerB.setOnClickListener(new PositionClickListener(this, 11));
                                slotContainerE.setOnClickListener(new StarterClickListener(this, 11));
                                slotContainerG.setOnClickListener(new PitchClickListener(this, 11));
                                slotContainerH.setOnClickListener(new FormationClickListener(this, 11));
                                slotContainerK.setOnClickListener(new LineupClickListener(this, 11));
                                slotContainerO.setOnClickListener(new FixtureClickListener(this, 12));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 12));
                                slotContainerR.setOnClickListener(new SlotClickListener(this, 12));
                                slotContainerS.setOnClickListener(new StarterClickListener(this, 12));
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerM.setVisibility(View.INVISIBLE);
                                slotContainerN.setVisibility(View.INVISIBLE);
                                slotContainerL.setVisibility(View.INVISIBLE);
                                slotContainerT.setVisibility(View.GONE);
                                slotContainerP.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(5);
                                benchContainerB.setWeightSum(2);
                                benchContainerA.setWeightSum(3);
                            } else if (formation.equalsIgnoreCase("4-5-1")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowF.setText(starter6.getNumber() + "");
                                playerNameRowE.setText(starter7.getNumber() + "");
                                playerNameRowD.setText(starter8.getNumber() + "");
                                playerNameK.setText(starter6.getPlayer().getName());
                                playerNameJ.setText(starter7.getPlayer().getName());
                                playerNameI.setText(starter8.getPlayer().getName());
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                playerNameG.setText(starter9.getPlayer().getName());
                                playerNameC.setText(starter10.getPlayer().getName());
                                playerNameRowB.setText(starter9.getNumber() + "");
                                playerNameX.setText(starter10.getNumber() + "");
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new PitchClickListener(this, 12));
                                slotContainerF.setOnClickListener(new FormationClickListener(this, 12));
                                slotContainerJ.setOnClickListener(new LineupClickListener(this, 12));
                                slotContainerL.setOnClickListener(new FixtureClickListener(this, 13));
                                slotContainerM.setOnClickListener(new StatsClickListener(this, 13));
                                slotContainerN.setOnClickListener(new SlotClickListener(this, 13));
                                slotContainerP.setOnClickListener(new PlayerSlotClickListener(this, 13));
                                slotContainerQ.setOnClickListener(new PositionClickListener(this, 13));
                                slotContainerR.setOnClickListener(new StarterClickListener(this, 13));
                                slotContainerS.setOnClickListener(new FormationClickListener(this, 13));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerH.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-3-2-1")) {
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowF.setText(starter6.getNumber() + "");
                                playerNameRowE.setText(starter7.getNumber() + "");
                                playerNameRowD.setText(starter8.getNumber() + "");
                                playerNameK.setText(starter6.getPlayer().getName());
                                playerNameJ.setText(starter7.getPlayer().getName());
                                playerNameI.setText(starter8.getPlayer().getName());
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                playerNameE.setText(starter9.getPlayer().getName());
                                playerNameD.setText(starter10.getPlayer().getName());
                                playerNameZ.setText(starter9.getNumber() + "");
                                playerNameY.setText(starter10.getNumber() + "");
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new LineupClickListener(this, 13));
                                slotContainerG.setOnClickListener(new FixtureClickListener(this, 14));
                                slotContainerH.setOnClickListener(new StatsClickListener(this, 14));
                                slotContainerL.setOnClickListener(new SlotClickListener(this, 14));
                                slotContainerM.setOnClickListener(new PlayerSlotClickListener(this, 14));
                                slotContainerN.setOnClickListener(new PositionClickListener(this, 14));
                                slotContainerP.setOnClickListener(new StarterClickListener(this, 14));
                                slotContainerQ.setOnClickListener(new PitchClickListener(this, 14));
                                slotContainerR.setOnClickListener(new FormationClickListener(this, 14));
                                slotContainerS.setOnClickListener(new FixtureClickListener(this, 15));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(2);
                                benchContainerA.setWeightSum(1);
                            } else if (formation.equalsIgnoreCase("4-3-1-2")) {
                                // 4-3-1-2: identical to 4-3-2-1 for starters 2 to 8. E takes
                                // starter9 with Z, A starter10 with U, and Bench2 starter11 with
                                // T. A, D, E, F, G, I, J, K, O and T are GONE. All four bench
                                // containers end up centred at the top and the sums read 4, 3, 1,
                                // 2.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameM.setText(starter5.getPlayer().getName());
                                playerNumberRowA.setText(starter5.getNumber() + "");
                                playerNameRowF.setText(starter6.getNumber() + "");
                                playerNameRowE.setText(starter7.getNumber() + "");
                                playerNameRowD.setText(starter8.getNumber() + "");
                                playerNameK.setText(starter6.getPlayer().getName());
                                playerNameJ.setText(starter7.getPlayer().getName());
                                playerNameI.setText(starter8.getPlayer().getName());
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                playerNameE.setText(starter9.getPlayer().getName());
                                playerNameZ.setText(starter9.getNumber() + "");
                                playerNameA.setText(starter10.getPlayer().getName());
                                playerNameU.setText(starter10.getNumber() + "");
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new StatsClickListener(this, 15));
                                slotContainerC.setOnClickListener(new SlotClickListener(this, 15));
                                slotContainerH.setOnClickListener(new PlayerSlotClickListener(this, 15));
                                slotContainerL.setOnClickListener(new PositionClickListener(this, 15));
                                slotContainerM.setOnClickListener(new StarterClickListener(this, 15));
                                slotContainerN.setOnClickListener(new PitchClickListener(this, 15));
                                slotContainerP.setOnClickListener(new FormationClickListener(this, 15));
                                slotContainerQ.setOnClickListener(new LineupClickListener(this, 15));
                                slotContainerR.setOnClickListener(new FixtureClickListener(this, 16));
                                slotContainerS.setOnClickListener(new SlotClickListener(this, 16));
                                slotContainerA.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerF.setVisibility(View.GONE);
                                slotContainerG.setVisibility(View.GONE);
                                slotContainerJ.setVisibility(View.GONE);
                                slotContainerI.setVisibility(View.GONE);
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerK.setVisibility(View.GONE);
                                slotContainerO.setVisibility(View.GONE);
                                slotContainerT.setVisibility(View.GONE);
                                benchContainerD.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                benchContainerD.setWeightSum(4);
                                benchContainerC.setWeightSum(3);
                                benchContainerB.setWeightSum(1);
                                benchContainerA.setWeightSum(2);
                            } else if (formation.equalsIgnoreCase("3-5-1-1")) {
                                // 3-5-1-1: unlike the other three-at-the-back branches, starters 2
                                // to 4 use P, O, N with playerNumberRowD, RowC, RowB. L, K, J, I,
                                // H take starters 5 to 9 with playerNameRowG, RowF, RowE, RowD,
                                // RowC. E takes starter10 with Z, and Bench2 with T takes
                                // starter11. A, C, D, E, P and T are GONE and F, G, I, J
                                // INVISIBLE; C, B and A are centred, with sums 3, 5, 5, 1.
                                playerNameP.setText(starter2.getPlayer().getName());
                                playerNumberRowD.setText(starter2.getNumber() + "");
                                playerNameO.setText(starter3.getPlayer().getName());
                                playerNumberRowC.setText(starter3.getNumber() + "");
                                playerNameN.setText(starter4.getPlayer().getName());
                                playerNumberRowB.setText(starter4.getNumber() + "");
                                playerNameRowG.setText(starter5.getNumber() + "");
                                playerNameRowF.setText(starter6.getNumber() + "");
                                playerNameRowE.setText(starter7.getNumber() + "");
                                playerNameRowD.setText(starter8.getNumber() + "");
                                playerNameRowC.setText(starter9.getNumber() + "");
                                playerNameL.setText(starter5.getPlayer().getName());
                                playerNameK.setText(starter6.getPlayer().getName());
                                playerNameJ.setText(starter7.getPlayer().getName());
                                playerNameI.setText(starter8.getPlayer().getName());
                                playerNameH.setText(starter9.getPlayer().getName());
                                benchContainerC.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                playerNameZ.setText(starter10.getNumber() + "");
                                playerNameE.setText(starter10.getPlayer().getName());
                                benchContainerB.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                playerNameBench2.setText(starter11.getPlayer().getName());
                                playerNameT.setText(starter11.getNumber() + "");
                                slotContainerB.setOnClickListener(new PlayerSlotClickListener(this, 16));
                                slotContainerH.setOnClickListener(new PositionClickListener(this, 16));
                                slotContainerK.setOnClickListener(new StarterClickListener(this, 16));
                                slotContainerL.setOnClickListener(new PitchClickListener(this, 16));
                                slotContainerM.setOnClickListener(new FormationClickListener(this, 16));
                                slotContainerN.setOnClickListener(new LineupClickListener(this, 16));
                                slotContainerO.setOnClickListener(new FixtureClickListener(this, 17));
                                slotContainerQ.setOnClickListener(new StatsClickListener(this, 17));
                                slotContainerR.setOnClickListener(new SlotClickListener(this, 17));
                                slotContainerS.setOnClickListener(new PositionClickListener(this, 17));
                                slotContainerC.setVisibility(View.GONE);
                                slotContainerD.setVisibility(View.GONE);
                                slotContainerE.setVisibility(View.GONE);
                                slotContainerA.setVisibility(View.GONE);
                                benchContainerA.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                slotContainerF.setVisibility(View.INVISIBLE);
                                slotContainerG.setVisibility(View.INVISIBLE);
                                slotContainerI.setVisibility(View.INVISIBLE);
                                slotContainerJ.setVisibility(View.INVISIBLE);
                                slotContainerT.setVisibility(View.GONE);
                                slotContainerP.setVisibility(View.GONE);
                                benchContainerD.setWeightSum(3);
                                benchContainerC.setWeightSum(5);
                                benchContainerB.setWeightSum(5);
                                benchContainerA.setWeightSum(1);
                            } else {
                                // A formation string not listed above shows the empty message.
                                // placePlayers still runs next, and a captain at position 1 still
                                // has captainName passed to a_2.d.
                                emptyContainer.setVisibility(View.GONE);
                                emptyMessage.setVisibility(View.VISIBLE);
                            }
                            // Runs after the branch, so placePlayers searches the same list that
                            // filled the starters, and every view it can pass already holds the
                            // text set above.
                            placePlayers(formation, lineupPlayerList);
                        } else {
                            // Reached when at least one of the eleven starter fields is still
                            // null; placePlayers is skipped.
                            emptyContainer.setVisibility(View.GONE);
                            emptyMessage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Reached when getLineupPlayers() is null or empty, after the icons have
                        // already been tinted.
                        emptyContainer.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Reached when there is no fixture or no formations text; colours and starters are
                // left untouched.
                emptyContainer.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Every failure ends here, only printing the stack trace. Callers get no signal, so
            // the screen keeps whatever state the views had reached.
            e.printStackTrace();
        }
    }

    /**
     * Starts PlayerDetailActivity for one player, putting the name under playername and the id as
     * an int under playerid. The receiving side must read those same keys. Uses the activity
     * captured in onCreateView, so it cannot be called before that.
     */
    public final void openPlayerDetail(int playrid, String PlayerName) {
        Intent intent = new Intent(activity, PlayerDetailActivity.class);
        intent.putExtra("playername", PlayerName);
        intent.putExtra("playerid", playrid);
        activity.startActivity(intent);
    }

    /**
     * Shows the given name with " (C)" appended, so Name becomes Name (C). Existing text is not
     * checked, so passing a name that already ends in (C) adds a second marker. SuppressLint
     * silences the lint warning about concatenated setText text.
     */
    @SuppressLint("SetTextI18n")
    public final void markCaptain(CheckTextView textView, String playerName) {
        textView.setText(playerName + " (C)");
    }

    /**
     * Repeats onCreateView's lineup steps on each REFRESHLINEUP broadcast: loadLineup and then a
     * new adapter over lineup.players, or the empty state when no lineup exists. The coach views
     * are not refreshed. As an inner class it holds this fragment, and it is registered only while
     * between onCreateView and onDestroy.
     */
    private class LineupReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Checks the static lineup again at delivery time, because it can be replaced between
            // broadcasts; onRefresh, for example, swaps in a freshly constructed Lineup before its
            // request is queued.
            if (FixtureDetailActivity.lineup != null) {
                loadLineup();
                List<LineupPlayer> lineUpList = FixtureDetailActivity.lineup.players;
                if (lineUpList != null && lineUpList.size() > 0) {
                    // A new adapter each time rather than an update to the old one, so the list
                    // reflects exactly the current players field.
                    lineupAdapter = new LineupAdapter(activity, FixtureDetailActivity.lineup.players);
                    lineupList.setAdapter(lineupAdapter);
                    lineupAdapter.notifyDataSetChanged();
                }
            } else {
                // Same empty state as onCreateView uses when no lineup object exists.
                emptyContainer.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves every menu item to the superclass and returns its result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The receiver stays registered until the fragment itself is destroyed, not just until its
     * view is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Uses the activity captured in onCreateView. If that never ran, activity is null,
            // getInstance throws, and the catch prints it.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(lineupReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by refreshLayout on a pull. With a fixture whose id is non-zero, it replaces the
     * static lineup and asks ApiService for that fixture's lineup, passing this fragment and the
     * id to LineupRefreshCallback. Otherwise it does nothing.
     */
    @Override
    public final void onRefresh() {
        Fixture fixture = FixtureDetailActivity.fixture;
        if (fixture != null) {
            int fixtureId = fixture.id;
            // An id of 0 is treated as no fixture, so no request is made.
            if (fixtureId != 0) {
                // Replaced before the request is queued. Until the response is handled, any reader
                // of FixtureDetailActivity.lineup, including the receiver, sees this newly
                // constructed Lineup instead of the previous data.
                FixtureDetailActivity.lineup = new Lineup();
                ((ApiService) ApiClient.getInstance().getService()).getLineup(fixtureId)
                        .enqueue(new LineupRefreshCallback(this, fixtureId));
            }
        }
    }
}
