/*
 * Lets a fan pick one primary team and up to three followed teams, saves that choice to the
 * server, and drops stored chat rooms that no longer match it. onCreate fills the four slots from
 * stored preferences and the local team table. A tap on a slot either clears it or opens
 * TeamCategoryActivity with a request code from 1 to 4, and onActivityResult writes the picked id
 * into the matching field. The Apply menu item reads the teamChanged, selectionMade, replacingTeam
 * and saving flags to choose between an alert, a leave confirmation and saveTeams. After a
 * successful "teamsave" call, the new ids are stored first; only then are rooms checked with
 * isUserTeam, left or destroyed over XMPP, deleted through one content provider batch and reported
 * in a "leaveroom" request.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.season.SeasonListFragment;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.ErrorLogger;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import databinding.ActivityTeamBinding;

import clicks.MultiClickListener;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.TeamJoinCallback;

import app.xmpp.SmackHelper;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

import app.chatdb.ChatDbHelper;
import app.chatdb.ChatContract;
import app.chatdb.ContactUri;
import app.chatdb.ContactContract;

import model.FanContact;
import model.TeamRow;

import app.ui.listeners.MultiActivityDialogClickListener;
import app.ui.dialog.YesClickListener;
import handlers.OkClickListener;

import app.network.ApiRequest2;

public class TeamActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Menu handed to onCreateOptionsMenu; onActivityResult uses it to show the Apply item after a
     * primary team is picked.
     */
    public Menu menu;
    /**
     * Working copy of the primary team id. It starts as noTeam, is loaded from preferences in
     * onCreate, and changes only in memory until saveTeams gets a successful response.
     */
    public int primaryTeamId = noTeam;
    /**
     * Working copies of the three followed-team slots, handled like primaryTeamId; noTeam (0)
     * marks an empty slot.
     */
    public int followedTeam1Id = noTeam,followedTeam2Id = noTeam,followedTeam3Id = noTeam;
    /**
     * View binding for the team layout, inflated in onCreate before any view is read or changed.
     */
    public ActivityTeamBinding binding;
    /**
     * Set when the user picks or clears a slot. While it is false, Apply shows the select-team
     * alert instead of saving.
     */
    public boolean teamChanged = false;
    /**
     * This same activity, kept so the static helpers below and the request callbacks can reach a
     * Context and the preferences.
     */
    public TeamActivity activity;
    /**
     * True after an edit that may drop a stored team: a picker result for the primary slot, a
     * picker result for a followed slot that already had a stored team, or clearing a followed
     * slot by tap. Apply then shows the leave confirmation instead of saving at once.
     */
    public boolean replacingTeam = false;
    /**
     * Set together with teamChanged on each pick or clear. When this is not the first team
     * selection, Apply reaches the compare-and-save step only while it is true.
     */
    public boolean selectionMade = false;
    /**
     * Holds the dialog built by showLeaveConfirmDialog; each call to that method replaces it.
     */
    public AlertDialog confirmDialog;
    /**
     * Blocks a second save while one is running. Apply sets it; a failed request, an unsuccessful
     * response and showAlertDialog clear it.
     */
    public boolean saving = false;
    /**
     * The int "from" extra of the launching intent, or 0 when the extra is absent.
     */
    public int fromSource;

    @Override
    @SuppressLint("SetTextI18n")
    public final
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before anything below reads its views.
        binding = ActivityTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be assigned here, before the Glide calls and helper calls below read it.
        activity = this;

        // These two titles are literal strings, which is what the SetTextI18n suppression on this
        // method covers.
        binding.myTeamTitle.setText("My Team");
        binding.followedTeamTitle.setText("Followed Team");

        // requireNonNull throws if the theme gives no action bar, before the back arrow and the
        // title are set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        binding.headerLayout.setVisibility(View.GONE);

        getSupportActionBar().setTitle(R.string.choose_a_team);

        fromSource = getIntent().getIntExtra("from",0);
        // The four working ids start as the stored values, so an Apply without edits compares
        // equal to preferences.
        primaryTeamId = PrefUtils.getPrimaryTeam(this);
        followedTeam1Id = PrefUtils.getFollowedTeam1(this);
        followedTeam2Id = PrefUtils.getFollowedTeam2(this);
        followedTeam3Id = PrefUtils.getFollowedTeam3(this);

        // The primary slot is filled only when preferences mark it selected and the team table has
        // a row for the stored id. Otherwise the slot keeps its layout defaults, even though
        // primaryTeamId still holds the stored id and a tap on it would clear it.
        if (PrefUtils.isPrimaryTeamSelected(this)) {
            ArrayList<TeamRow> teamModelArrayListPrimary  = ChatDbHelper.getInstance(this).getTeamsById(PrefUtils.getPrimaryTeam(activity));
            if(teamModelArrayListPrimary.size() > 0){
                // Only the first row returned by getTeamsById supplies the logo and the name.
                Glide.with(activity)
                        .load(teamModelArrayListPrimary.get(0).teamLogo)
                        .into(binding.primaryTeamLogo);
                binding.primaryTeamLogo.setVisibility(View.VISIBLE);
                binding.primaryTeamName.setVisibility(View.VISIBLE);
                binding.primaryTeamName.setText(teamModelArrayListPrimary.get(0).teamName);
                binding.addPrimaryTeam.setVisibility(View.GONE);
                // The solid circle background marks a filled slot; onClick swaps in circle_dotted
                // when the slot is cleared.
                binding.primaryTeam.setBackgroundResource(R.drawable.circle);
            }
        }

        // The followed-slot flags are read by key straight from the default SharedPreferences,
        // while the primary slot goes through PrefUtils.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Followed slot 1 is filled the same way as the primary slot: logo and name shown, add
        // button hidden, solid circle, and only when a team row exists.
        if (sharedPreferences.getBoolean("is_followed1_team", false)) {
            ArrayList<TeamRow> teamModelArrayListFollow1  = ChatDbHelper.getInstance(this).getTeamsById(PrefUtils.getFollowedTeam1(this));
            if(teamModelArrayListFollow1.size() > 0){
                binding.followedTeam1Logo.setVisibility(View.VISIBLE);
                binding.followedTeam1.setBackgroundResource(R.drawable.circle);
                binding.followedTeam1Name.setVisibility(View.VISIBLE);
                binding.addFollowedTeam1.setVisibility(View.GONE);
                binding.followedTeam1Name.setText(teamModelArrayListFollow1.get(0).teamName);

                Glide.with(activity)
                        .load(teamModelArrayListFollow1.get(0).teamLogo)
                        .into(binding.followedTeam1Logo);
            }
        }

        // Followed slot 2, filled by the same rule from the "is_followed2_team" flag.
        if (sharedPreferences.getBoolean("is_followed2_team", false)) {
            ArrayList<TeamRow> teamModelArrayListFollow2  = ChatDbHelper.getInstance(this).getTeamsById(PrefUtils.getFollowedTeam2(this));
            if(teamModelArrayListFollow2.size() > 0){
                binding.followedTeam2Logo.setVisibility(View.VISIBLE);
                binding.followedTeam2.setBackgroundResource(R.drawable.circle);
                binding.followedTeam2Name.setVisibility(View.VISIBLE);
                binding.addFollowedTeam2.setVisibility(View.GONE);
                binding.followedTeam2Name.setText(teamModelArrayListFollow2.get(0).teamName);

                Glide.with(activity)
                        .load(teamModelArrayListFollow2.get(0).teamLogo)
                        .into(binding.followedTeam2Logo);
            }
        }

        // Followed slot 3, filled by the same rule from the "is_followed3_team" flag.
        if (sharedPreferences.getBoolean("is_followed3_team", false)) {
            ArrayList<TeamRow> teamModelArrayListFollow3  = ChatDbHelper.getInstance(this).getTeamsById(PrefUtils.getFollowedTeam3(this));
            if(teamModelArrayListFollow3.size() > 0){
                binding.followedTeam3Logo.setVisibility(View.VISIBLE);
                binding.followedTeam3.setBackgroundResource(R.drawable.circle);
                binding.followedTeam3Name.setVisibility(View.VISIBLE);
                binding.addFollowedTeam3.setVisibility(View.GONE);
                binding.followedTeam3Name.setText(teamModelArrayListFollow3.get(0).teamName);

                Glide.with(activity)
                        .load(teamModelArrayListFollow3.get(0).teamLogo)
                        .into(binding.followedTeam3Logo);
            }
        }

        // Both each slot view and its add button send taps to onClick, which tells them apart by
        // view id.
        binding.primaryTeam.setOnClickListener(this);
        binding.followedTeam1.setOnClickListener(this);
        binding.followedTeam2.setOnClickListener(this);
        binding.followedTeam3.setOnClickListener(this);

        binding.addPrimaryTeam.setOnClickListener(this);
        binding.addFollowedTeam1.setOnClickListener(this);
        binding.addFollowedTeam2.setOnClickListener(this);
        binding.addFollowedTeam3.setOnClickListener(this);

        ///Native Ad
        AdHelperService.adContainer = binding.cvLayoutNativeAd;
        // The container is handed to AdHelperService through a static field before this check. The
        // service itself starts only while AdConfig reports the app in the foreground.
        if (!AdConfig.isAppInBackground(activity)) {
            FanUtils.log("TeamActivity:cvLayoutNativeAd:");

            // The "AdType" and "AdId" extras go to AdHelperService unchanged.
            startService(new Intent(activity, AdHelperService.class)
                    .putExtra("AdType", "T2")
                    .putExtra("AdId", 1680522515732L));
        }
    }

    @Override
    public final
    boolean onCreateOptionsMenu(Menu menuItem) {
        // Kept in a field so onActivityResult can reveal the Apply item later.
        menu = menuItem;
        getMenuInflater().inflate(R.menu.menu_team, menu);
        MenuItem item1 = menu.findItem(R.id.apply);
        // Apply stays hidden until preferences say a primary team is selected; picking a primary
        // team in onActivityResult shows it.
        item1.setVisible(PrefUtils.isPrimaryTeamSelected(this));
        // An item with an action view does not pass taps to onOptionsItemSelected by itself, so
        // the listener set below handles them. requireNonNull throws if the menu resource gives
        // this item no action view.
        View item2 = menu.findItem(R.id.apply).getActionView();
        Objects.requireNonNull(item2);

        // The text1 view inside the action view carries the visible Apply label.
        TextView txt = item2.findViewById(com.lorberex.sportsfan.footballfan.R.id.text1);
        txt.setText(getString(R.string.apply));

        menu.findItem(R.id.apply).getActionView()
                .setOnClickListener(new MultiClickListener(1, menu, item1));
        return true;
    }


    @Override
    public final
    boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.apply) {
            // Any exception from the checks or from the save path is logged, and the item still
            // counts as handled.
            try {
                // Without a network, only a toast is shown and the flags stay as they are.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // When the user is not logged in, Apply does nothing and still returns true.
                    if(PrefUtils.isLoggedIn(TeamActivity.this)) {
                        // With no pick or clear since the screen opened, the else branch below
                        // shows the select-team alert.
                        if(teamChanged) {
                            // A save already in flight turns this tap into a no-op. saving is set
                            // before any branch runs, so a second tap cannot start another
                            // request.
                            if(!saving) {
                                saving = true;
                                // On the first team selection the save runs at once, with no
                                // comparison to stored ids and no confirmation.
                                if (PrefUtils.isFirstTeamSelection(activity))
                                        saveTeams();
                                else {
                                    if (selectionMade) {
                                        // Edits that end equal to all four stored ids count as no
                                        // change. Example: stored primary 5, a tap clears it to 0,
                                        // the picker sets 5 again, and the alert is shown instead
                                        // of a save.
                                        if (primaryTeamId == PrefUtils.getPrimaryTeam(activity) && followedTeam1Id == PrefUtils.getFollowedTeam1(activity) && followedTeam2Id == PrefUtils.getFollowedTeam2(activity) && followedTeam3Id == PrefUtils.getFollowedTeam3(activity))
                                                showAlertDialog();
                                        else {
                                            // A replaced or cleared stored team may drop rooms, so
                                            // confirmation comes first; otherwise saveTeams runs
                                            // straight away.
                                            if (replacingTeam)
                                                    showLeaveConfirmDialog();
                                            else
                                                    saveTeams();
                                        }
                                    }
                                }
                            }
                        }
                        else
                            showAlertDialog();
                    }
                }
                else
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
            }
            catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens TeamCategoryActivity for one slot. val is the request code onActivityResult switches
     * on (1 for the primary slot, 2 to 4 for followed slots 1 to 3), and all four working ids go
     * along as extras.
     */
    public final void openTeamSelection(int val){
        startActivityForResult(new Intent(activity, TeamCategoryActivity.class)
                .putExtra("value", 2)
                .putExtra("isteamselection", true)
                .putExtra("isfromteamselection", true)
                .putExtra("primaryteam",primaryTeamId)
                .putExtra("followed1team",followedTeam1Id)
                .putExtra("followed2team",followedTeam2Id)
                .putExtra("followed3team",followedTeam3Id)
                .putExtra("from","Activity"),val);

    }

    @Override
    public final
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change state; a cancelled picker leaves the ids and flags as they
        // were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A nonzero "teamid" extra fills the primary slot and marks the edit as a
                // replacement. A zero or missing value resets all three flags, so a following
                // Apply shows the alert.
                case 1:
                    if (data.getIntExtra("teamid", 0) != 0) {
                        primaryTeamId = data.getIntExtra("teamid", 0);
                        teamChanged = true;
                        selectionMade = true;
                        replacingTeam = true;
                        // The name and logo come from the first row the local team table returns
                        // for the picked id.
                        ArrayList<TeamRow> teamModelArrayListPrimary  = ChatDbHelper.getInstance(activity).getTeamsById(primaryTeamId);

                        binding.primaryTeamLogo.setVisibility(View.VISIBLE);
                        binding.primaryTeamName.setVisibility(View.VISIBLE);
                        binding.primaryTeamName.setText(teamModelArrayListPrimary.get(0).teamName);
                        binding.addPrimaryTeam.setVisibility(View.GONE);
                        binding.primaryTeam.setBackgroundResource(R.drawable.circle);
                        Glide.with(activity)
                                .load(teamModelArrayListPrimary.get(0).teamLogo)
                                .into(binding.primaryTeamLogo);

                        // Apply is revealed here because onCreateOptionsMenu hides it while no
                        // primary team is stored.
                        menu.findItem(R.id.apply).setVisible(true);
                    }
                    else{
                        teamChanged = false;
                        selectionMade = false;
                        replacingTeam = false;
                    }
                    break;
                case 2:
                    // Whether a pick counts as a replacement depends on the stored followed-1 id,
                    // not on the working copy. Stored 9 and picked 17 sets replacingTeam, so Apply
                    // asks for confirmation. Stored noTeam and picked 17 leaves it false, so Apply
                    // saves straight away.
                    if(PrefUtils.getFollowedTeam1(activity) != noTeam) {
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam1Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            replacingTeam = true;
                            selectionMade = true;
                            ArrayList<TeamRow> teamModelArrayListFollow1  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam1Id);

                            binding.followedTeam1Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam1Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam1.setVisibility(View.GONE);
                            binding.followedTeam1Name.setText(teamModelArrayListFollow1.get(0).teamName);
                            Glide.with(activity)
                                    .load(teamModelArrayListFollow1.get(0).teamLogo)
                                    .into(binding.followedTeam1Logo);
                            binding.followedTeam1.setBackgroundResource(R.drawable.circle);

                        }
                        else{
                            teamChanged = false;
                            replacingTeam = false;
                            selectionMade = false;
                        }
                    } else {
                        // The slot was empty in preferences, so filling it drops no stored team
                        // and replacingTeam is cleared.
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam1Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            replacingTeam = false;
                            selectionMade = true;
                            ArrayList<TeamRow> teamModelArrayListFollow1  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam1Id);

                            binding.followedTeam1Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam1Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam1.setVisibility(View.GONE);
                            binding.followedTeam1Name.setText(teamModelArrayListFollow1.get(0).teamName);

                            Glide.with(activity)
                                    .load(teamModelArrayListFollow1.get(0).teamLogo)
                                    .into(binding.followedTeam1Logo);
                            binding.followedTeam1.setBackgroundResource(R.drawable.circle);
                        }else{
                            // In this branch a zero teamid clears teamChanged and selectionMade
                            // but leaves replacingTeam as it was.
                            teamChanged = false;
                            selectionMade = false;
                        }
                    }
                    break;
                case 3:
                    // Followed slot 2 follows the same rules as slot 1, keyed on the stored
                    // followed-2 id.
                    if(PrefUtils.getFollowedTeam2(activity) != noTeam){
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam2Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            replacingTeam = true;
                            selectionMade = true;
                            ArrayList<TeamRow> teamModelArrayListFollow2  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam2Id);

                            binding.followedTeam2Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam2Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam2.setVisibility(View.GONE);
                            binding.followedTeam2Name.setText(teamModelArrayListFollow2.get(0).teamName);
                            Glide.with(activity)
                                    .load(teamModelArrayListFollow2.get(0).teamLogo)
                                    .into(binding.followedTeam2Logo);
                            binding.followedTeam2.setBackgroundResource(R.drawable.circle);

                        }
                        else{
                            teamChanged = false;
                            replacingTeam = false;
                            selectionMade = false;
                        }
                    }
                    else{
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam2Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            selectionMade = true;
                            replacingTeam = false;

                            ArrayList<TeamRow> teamModelArrayListFollow2  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam2Id);

                            binding.followedTeam2Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam2Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam2.setVisibility(View.GONE);
                            binding.followedTeam2Name.setText(teamModelArrayListFollow2.get(0).teamName);
                            Glide.with(activity)
                                    .load(teamModelArrayListFollow2.get(0).teamLogo)
                                    .into(binding.followedTeam2Logo);
                            binding.followedTeam2.setBackgroundResource(R.drawable.circle);
                        }else{
                            teamChanged = false;
                            selectionMade = false;
                        }
                    }
                    break;
                case 4:
                    // Followed slot 3 follows the same rules, keyed on the stored followed-3 id.
                    if(PrefUtils.getFollowedTeam3(activity) != noTeam) {
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam3Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            replacingTeam = true;
                            selectionMade = true;
                            ArrayList<TeamRow> teamModelArrayListFollow3  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam3Id);

                            binding.followedTeam3Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam3Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam3.setVisibility(View.GONE);
                            binding.followedTeam3Name.setText(teamModelArrayListFollow3.get(0).teamName);
                            Glide.with(activity)
                                    .load(teamModelArrayListFollow3.get(0).teamLogo)
                                    .into(binding.followedTeam3Logo);
                            binding.followedTeam3.setBackgroundResource(R.drawable.circle);
                        }
                        else{
                            teamChanged = false;    
                            selectionMade = false;
                            replacingTeam = false;
                        }
                    }
                    else{
                        if (data.getIntExtra("teamid", 0) != 0) {
                            followedTeam3Id = data.getIntExtra("teamid", 0);
                            teamChanged = true;
                            replacingTeam = false;
                            selectionMade = true;
                            ArrayList<TeamRow> teamModelArrayListFollow3  = ChatDbHelper.getInstance(activity).getTeamsById(followedTeam3Id);

                            binding.followedTeam3Logo.setVisibility(View.VISIBLE);
                            binding.followedTeam3Name.setVisibility(View.VISIBLE);
                            binding.addFollowedTeam3.setVisibility(View.GONE);
                            binding.followedTeam3Name.setText(teamModelArrayListFollow3.get(0).teamName);
                            Glide.with(activity)
                                    .load(teamModelArrayListFollow3.get(0).teamLogo)
                                    .into(binding.followedTeam3Logo);
                            binding.followedTeam3.setBackgroundResource(R.drawable.circle);
                        }
                        else{
                            teamChanged = false;
                            selectionMade = false;
                        }
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker is only logged; ids and flags stay unchanged.
            FanUtils.log("");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * The switch below uses R.id values as case labels, which lint flags because resource ids are
     * not always final constants; the annotation silences that warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Add buttons always open the picker. A tap on a slot toggles it: a filled slot (id above
        // zero) is cleared in place, and any other value opens the picker.
        switch (view.getId()) {
            case R.id.add_followed_team1:
                openTeamSelection(2);
                break;
            case R.id.add_followed_team2:
                openTeamSelection(3);
                break;
            case R.id.add_followed_team3:
                openTeamSelection(4);
                break;
            case R.id.add_primary_team:
                openTeamSelection(1);
                break;
            case R.id.followed_team1:
                // Clearing changes only the working copy and the view. Preferences keep the old id
                // until saveTeams succeeds, and the flags make Apply ask for confirmation first.
                if(followedTeam1Id > 0){
                    binding.followedTeam1Logo.setVisibility(View.GONE);
                    binding.followedTeam1.setBackgroundResource(R.drawable.circle_dotted);
                    binding.followedTeam1Name.setVisibility(View.GONE);
                    binding.addFollowedTeam1.setVisibility(View.VISIBLE);
                    teamChanged = true;
                    selectionMade = true;
                    replacingTeam = true;
                    followedTeam1Id = noTeam;
                }else if(followedTeam1Id == 0) {
                    openTeamSelection(2);
                }
                else{
                    openTeamSelection(2);
                }
                break;

                case R.id.followed_team2:
                    if(followedTeam2Id > 0){
                        binding.followedTeam2Logo.setVisibility(View.GONE);
                        binding.followedTeam2.setBackgroundResource(R.drawable.circle_dotted);
                        binding.followedTeam2Name.setVisibility(View.GONE);
                        binding.addFollowedTeam2.setVisibility(View.VISIBLE);
                        teamChanged = true;
                        replacingTeam = true;
                        selectionMade = true;
                        followedTeam2Id = noTeam;
                    }
                    else if(followedTeam2Id == 0) {
                        openTeamSelection(3);
                    } else{
                        openTeamSelection(3);
                    }
                break;
                case R.id.followed_team3:
                    if(followedTeam3Id > 0){
                        binding.followedTeam3Logo.setVisibility(View.GONE);
                        binding.followedTeam3.setBackgroundResource(R.drawable.circle_dotted);
                        binding.followedTeam3Name.setVisibility(View.GONE);
                        binding.addFollowedTeam3.setVisibility(View.VISIBLE);
                        teamChanged = true;
                        replacingTeam = true;
                        selectionMade = true;
                        followedTeam3Id = noTeam;

                    }
                    else if(followedTeam3Id == 0) {
                        openTeamSelection(4);
                    } else{
                        openTeamSelection(4);
                    }
                break;
            case R.id.primaryTeam:
                // Clearing the primary slot sets teamChanged and selectionMade but not
                // replacingTeam. Apply then saves without the leave confirmation unless another
                // edit set that flag.
                if(primaryTeamId > 0){
                    binding.primaryTeamLogo.setVisibility(View.GONE);
                    binding.primaryTeam.setBackgroundResource(R.drawable.circle_dotted);
                    binding.primaryTeamName.setVisibility(View.GONE);
                    binding.addPrimaryTeam.setVisibility(View.VISIBLE);
                    teamChanged = true;
                    selectionMade = true;

                    primaryTeamId = noTeam;
                }else if(primaryTeamId == 0) {
                    openTeamSelection(1);
                } else{
                    openTeamSelection(1);
                }
                break;
        }
    }

    /**
     * Sends the full profile with the four working team ids to the "teamsave" endpoint behind a
     * loading dialog. On success it stores the ids, checks stored chat rooms against them and
     * hands off to leaveAndDestroyRoomById. On a request error or an unsuccessful response it
     * dismisses the dialog and clears saving.
     */
    public final
    void saveTeams() {
        FanUtils.log("Team Save::API Call");

        // The dialog stays up across both requests; each exit path below either dismisses it or
        // passes it on.
        Dialog progressDialog = FanUtils.showLoadingDialog(activity);

        try {
            // Profile fields are read from preferences. Latitude, longitude and birthday are sent
            // as zero, and status as an empty string.
            JSONObject params = new JSONObject();
            params.put("jid", PrefUtils.getUsername(activity)+"@chat.example");
            params.put("username", PrefUtils.getUsername(activity));
            params.put("name", PrefUtils.getName(activity));
            params.put("primaryteam", primaryTeamId);
            params.put("followedteam1", followedTeam1Id);
            params.put("followedteam2", followedTeam2Id);
            params.put("followedteam3", followedTeam3Id);
            params.put("latitude", 0.0);
            params.put("longitude", 0.0);
            params.put("city", PrefUtils.getCity(activity));
            // state, country and mobilewithcc come straight from the default SharedPreferences.
            // When a value is absent, JSONObject.put with null removes that key instead of storing
            // a null.
            params.put("state", (PreferenceManager.getDefaultSharedPreferences(activity))
                    .getString("state", null));
            params.put("country", (PreferenceManager.getDefaultSharedPreferences(activity))
                    .getString("country", null));
            params.put("mobile", PrefUtils.getMobile(activity));
            params.put("mobilewithcc", (PreferenceManager.getDefaultSharedPreferences(activity))
                    .getString("mobilewithcc", null));
            params.put("countrycode", PrefUtils.getCountryCode(activity));
            params.put("birthday", 0);
            params.put("email", PrefUtils.getEmail(activity));
            params.put("shortcode", PrefUtils.getShortcode(activity));
            params.put("avatar", PrefUtils.getAvatar(activity));
            params.put("status", "");
            params.put("bio", PrefUtils.getBio(activity));
            params.put("type", "fan");
            params.put("profilestatus", "active");
            // Runs on its own thread, separate from the request below, and its result is not
            // awaited.
            new Thread(new androidx.activity.TeamChatAndSearchSteps(this, 24)).start();

            // Results come back through this callback; onError clears saving so Apply can be tried
            // again.
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public
                void onError(Throwable throwable) {
                    saving = false;
                    progressDialog.dismiss();
                    ErrorLogger.log(throwable);
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_LONG).show();
                }

                @Override
                public
                void onSuccess(JSONObject response) {
                    // A response without success true only closes the dialog and clears saving;
                    // preferences and rooms are left untouched.
                    if (response.optBoolean("success")) {
                        SeasonListFragment.refreshNeeded = true;
                        // Preferences are written before the room checks below because isUserTeam
                        // reads the stored ids, not the working fields. Reversing the order would
                        // judge rooms against the old selection.
                        PrefUtils.setPrimaryTeam(primaryTeamId, activity);
                        // A noTeam primary stores selected false with the no-primary flag true;
                        // any other id stores the reverse.
                        if(primaryTeamId != noTeam){
                            PrefUtils.setPrimaryTeamSelected(activity, true);
                            PrefUtils.setNoPrimaryTeam(activity, false);
                        }
                        else{
                            PrefUtils.setPrimaryTeamSelected(activity, false);
                            PrefUtils.setNoPrimaryTeam(activity, true);
                        }
                        PrefUtils.setFollowedTeam1(followedTeam1Id, activity);
                        if(followedTeam1Id != noTeam){
                            PrefUtils.setFollowedTeam1Selected(activity, true);
                        }
                        else{
                            PrefUtils.setFollowedTeam1Selected(activity, false);
                        }
                        PrefUtils.setFollowedTeam2(followedTeam2Id, activity);
                        if(followedTeam2Id != noTeam){
                            PrefUtils.setFollowedTeam2Selected(activity, true);
                        }
                        else{
                            PrefUtils.setFollowedTeam2Selected(activity, false);
                        }
                        PrefUtils.setFollowedTeam3(followedTeam3Id, activity);
                        if(followedTeam3Id != noTeam){
                            PrefUtils.setFollowedTeam3Selected(activity, true);
                        }
                        else{
                            PrefUtils.setFollowedTeam3Selected(activity, false);
                        }
                        // The nickname comes from the first element of the responseData array;
                        // requireNonNull throws when that array is missing.
                        PrefUtils.setNickname(activity, Objects.requireNonNull(response.optJSONArray("responseData")).optJSONObject(0).optString("nickname"));
                        // destroyRoomArray collects rooms this user administers and destroys.
                        // mainLeaveRoomArray collects rooms that are left without being destroyed.
                        // operations collects the local deletes, which are applied in one batch.
                        ArrayList<String> destroyRoomArray = new ArrayList<>();
                        ArrayList<String> mainLeaveRoomArray = new ArrayList<>();
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        ChatDbHelper helper = ChatDbHelper.getInstance(activity);
                        ArrayList<FanContact> allRoomsModel = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            // Contact rows with contacttype 2 are loaded as FanContact rooms. A
                            // query failure is printed, and processing goes on with whatever rows
                            // were read.
                            cursor = helper.getReadableDatabase()
                                    .rawQuery("SELECT * FROM contact WHERE contacttype = ?", new String[] {String.valueOf(2)});
                            while (cursor.moveToNext()) {
                                FanContact room = new FanContact();
                                room.jid = cursor.getString(cursor.getColumnIndexOrThrow("jid"));
                                cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
                                room.supportTeam = cursor.getInt(cursor.getColumnIndexOrThrow("supportteam"));
                                room.opponentTeam = cursor.getInt(cursor.getColumnIndexOrThrow("opponentteam"));
                                room.userTeam = cursor.getInt(cursor.getColumnIndexOrThrow("userteam"));
                                room.isAdmin = cursor.getInt(cursor.getColumnIndexOrThrow("isadmin"));
                                room.isChatAvailable = cursor.getInt(cursor.getColumnIndexOrThrow("ischatavailable"));
                                allRoomsModel.add(room);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The cursor is closed in finally, whether or not the read succeeded.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // getFanContacts supplies the second set of rooms, which are handled below
                        // as "teambr" rooms.
                        ArrayList<FanContact> allTeamBRRoomsModel = ChatDbHelper.getInstance(activity).getFanContacts();
                        FanUtils.log("Team Save::all Rooms Model ::" + allRoomsModel.size());
                        FanUtils.log("Team Save::allT eamBR Rooms Model ::" + allTeamBRRoomsModel.size());
                        // With no stored type-2 rooms and the app in the foreground,
                        // JoinMultiUserService is started with type "SmackHelper".
                        if( allRoomsModel.size() == 0 && !AdConfig.isAppInBackground(activity) ) {
                            FanUtils.log("SmackHelper::Inside Method refreshBanterFragment");
                            Intent multiService = new Intent(activity, JoinMultiUserService.class);
                            multiService.putExtra("type", "SmackHelper");
                            startService(multiService);
                        }
                        if (allRoomsModel.size() > 0) {
                            for (int i = 0; i < allRoomsModel.size(); i++) {
                                // With chat available, an admin's room is destroyed and a member's
                                // room is left, in both cases only when its userTeam is no longer
                                // one of the four stored teams.
                                if(allRoomsModel.get(i).isChatAvailable == 1){
                                    FanUtils.log("Team Save:: if getIsJoined ==1 ::");
                                    if(allRoomsModel.get(i).isAdmin == 1){
                                        FanUtils.log("Team Save:: if if  getIsAdmin ==1 ::");
                                        // Example: the new stored teams are 5, 0, 0, 0. A room
                                        // with userTeam 8 is destroyed, one with userTeam 5 is
                                        // kept, and one with userTeam 0 is also kept because the
                                        // empty slots equal 0.
                                        if(!isUserTeam(TeamActivity.this,allRoomsModel.get(i).userTeam)){
                                            String valu = allRoomsModel.get(i).jid;
                                            destroyRoomArray.add(valu);
                                            destroyRoom(valu);
                                            // Each dropped room needs three deletes: chat rows
                                            // matched by name, and rows in both contact tables
                                            // matched by jid.
                                            operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI)
                                                    .withSelection("name = ? ", new String[] {valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactUri.CONTENT_URI)
                                                    .withSelection("jid = ? ", new String[] {valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                                                    .withSelection("jid =? ", new String[] {valu}).build());

                                        }
                                    }else{
                                        FanUtils.log("Team Save:: if else  getIsAdmin !=1 ::");
                                        // Members leave with roomtype "banter" and send the leave
                                        // notice instead of the delete notice.
                                        if(!isUserTeam(TeamActivity.this,allRoomsModel.get(i).userTeam)) {
                                            FanUtils.log("Team Save:: if else if  getUserTeam  ::");
                                            String valu = allRoomsModel.get(i).jid;
                                            mainLeaveRoomArray.add(valu);
                                            leaveRoom(TeamActivity.this, "banter", valu);
                                            operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI)
                                                    .withSelection("name = ? ", new String[] {valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactUri.CONTENT_URI)
                                                    .withSelection("jid = ? ", new String[] {valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                                                    .withSelection("jid =? ", new String[] {valu}).build());
                                        }
                                    }
                                }
                                else {
                                    // A room without chat available is kept while either its
                                    // support team or its opponent team is still one of the user's
                                    // teams; it is left only when both are gone.
                                    FanUtils.log("Team Save:: else getIsJoined !=1 ::");
                                    boolean isUserTeam1 = isUserTeam(TeamActivity.this,allRoomsModel.get(i).supportTeam);
                                   boolean isUserTeam2 = isUserTeam(TeamActivity.this,allRoomsModel.get(i).opponentTeam);
                                    if(!isUserTeam1 && !isUserTeam2){
                                        FanUtils.log("Team Save:: else getIsJoined !=1 inside add array ::");
                                        String valu = allRoomsModel.get(i).jid;
                                        mainLeaveRoomArray.add(valu);
                                        leaveRoom(TeamActivity.this, "banter", valu);
                                        operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI)
                                                .withSelection("name = ? ", new String[] {valu}).build());
                                        operations.add(ContentProviderOperation.newDelete(ContactUri.CONTENT_URI)
                                                .withSelection("jid = ? ", new String[] {valu}).build());
                                        operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                                                .withSelection("jid =? ", new String[] {valu}).build());
                                    }

                                }
                            }
                        }
                        // if team Br
                        if(allTeamBRRoomsModel.size() > 0){
                            for (int i = 0; i < allTeamBRRoomsModel.size(); i++) {
                                FanUtils.log("Team Save::allTeamBRRoomsModel if getIsJoined==1::"+allTeamBRRoomsModel.get(i).isChatAvailable);

                                // teambr rooms with chat available are left with roomtype "teambr"
                                // once their userTeam is no longer a user team.
                                if (allTeamBRRoomsModel.get(i).isChatAvailable == 1) {
                                        if (!isUserTeam(TeamActivity.this,allTeamBRRoomsModel.get(i).userTeam)) {
                                            FanUtils.log("Team Save::allTeamBRRoomsModel if getIsJoined==1:: getUserTeam");
                                            String valu = allTeamBRRoomsModel.get(i).jid;
                                            mainLeaveRoomArray.add(valu);
                                            leaveRoom(TeamActivity.this, "teambr", valu);
                                            operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI)
                                                    .withSelection("name = ? ", new String[]{valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactUri.CONTENT_URI)
                                                    .withSelection("jid = ? ", new String[]{valu}).build());
                                            operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                                                    .withSelection("jid =? ", new String[]{valu}).build());
                                        }

                                }
                                else {
                                    // Without chat available, only the support team is checked.
                                    // The room is deleted locally and added to the server leave
                                    // list, but no XMPP leave message is sent.
                                    FanUtils.log("Team Save::allTeamBRRoomsModel else getIsJoined!=1::");
                                    if (!isUserTeam(TeamActivity.this,allTeamBRRoomsModel.get(i).supportTeam)) {
                                        FanUtils.log("Team Save::allTeamBRRoomsModel else getSupportedTeam::");
                                        String valuOpp = allTeamBRRoomsModel.get(i).jid;
                                        mainLeaveRoomArray.add(valuOpp);
                                        operations.add(ContentProviderOperation.newDelete(ChatContract.CONTENT_URI)
                                                .withSelection("name = ? ", new String[]{valuOpp}).build());
                                        operations.add(ContentProviderOperation.newDelete(ContactUri.CONTENT_URI)
                                                .withSelection("jid = ? ", new String[]{valuOpp}).build());
                                        operations.add(ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                                                .withSelection("jid =? ", new String[]{valuOpp}).build());
                                    }
                                }


                            }
                        }
                        try {
                            // All collected deletes run as one batch against the provider
                            // authority. A failure is logged, and the server request below still
                            // goes out.
                            getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        // The server-side leave/delete request goes out last, once both lists are
                        // complete. TeamJoinCallback receives the progress dialog, so the dialog
                        // stays up until that second request returns.
                        leaveAndDestroyRoomById(progressDialog, destroyRoomArray, mainLeaveRoomArray);
                    }
                    else{
                        progressDialog.dismiss();
                        saving = false;
                    }
                }
            }, "teamsave", params);

        } catch (Exception ex) {
            // An exception while building the params closes the dialog and is logged.
            progressDialog.dismiss();

            ErrorLogger.log(ex);
        }
    }

    // Tells the group that it was deleted, then leaves it
    private
    void destroyRoom(String groupname) {
        // The notice is sent before leave() so it goes out while the user is still an occupant of
        // the room. Any failure, including one from the connection lookup, is logged and
        // swallowed.
        try {
            MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(SmackHelper.getInstance(activity).getConnection()).getMultiUserChat(JidCreate.entityBareFrom(groupname));
            JSONObject deleteRoomObject = new JSONObject();
            deleteRoomObject.put("type", "header");
            deleteRoomObject.put("subtype", "deletegroup");
            deleteRoomObject.put("roomtype", "banter");
            deleteRoomObject.put("value", activity.getResources().getString(R.string.group_deleted));
            deleteRoomObject.put("time", System.currentTimeMillis());
            deleteRoomObject.put("username", PrefUtils.getChatUsername(activity));
            deleteRoomObject.put("banternickname", PrefUtils.getBanterNickname(activity));

            // The JSON header is sent as the body of a groupchat message addressed to the room.
            Message msg = new Message(JidCreate.from(groupname), Message.Type.groupchat);
            msg.setBody(deleteRoomObject.toString());
            msg.setFrom(JidCreate.from(groupname));
            // A delivery receipt request is attached before the message is sent.
            DeliveryReceiptManager.addDeliveryReceiptRequest(msg);
            multiUserChat.sendMessage(msg);
            multiUserChat.leave();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Joins both room lists into comma-separated strings and sends them with the username in one
     * "leaveroom" request. TeamJoinCallback receives the progress dialog and the leave list.
     */
    private
    void leaveAndDestroyRoomById(Dialog progressDialog, ArrayList<String> destroyRoomArray, ArrayList<String> leaveRoomArray) {
        FanUtils.log("Team Save::leaveAndDestroyRoomById destroyRoomArray ::" + destroyRoomArray.size());
        FanUtils.log("Team Save::leaveAndDestroyRoomById mainLeaveRoomArray ::" + leaveRoomArray.size());


        try {

            String roomid="",leaveroomid="";
            // An empty list sends an empty string under its key.
            if(destroyRoomArray.size() > 0){
                // Example: ArrayList.toString of "a@x" and "b@x" gives "[a@x, b@x]"; cutting the
                // brackets and replacing ", " with "," gives "a@x,b@x".
                roomid = destroyRoomArray.toString();
                roomid = roomid.substring(1, roomid.length() - 1).replace(", ", ",");
            }
            if(leaveRoomArray.size() > 0){
                leaveroomid = leaveRoomArray.toString();
                leaveroomid = leaveroomid.substring(1, leaveroomid.length() - 1).replace(", ", ",");
            }
            JSONObject params = new JSONObject();
            params.put("username", PrefUtils.getUsername(activity));
            params.put("leaveroomid", leaveroomid);
            params.put("deleteroomid", roomid);

            new ApiRequest2(new TeamJoinCallback(this, progressDialog, leaveRoomArray), "leaveroom", params);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Shows a non-cancelable select-team alert with one OK button. It clears saving first, so
     * Apply can run again after the user edits.
     */
    public final
    void showAlertDialog() {

        saving = false;
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setTitle(R.string.select_atleast_one_team);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new MultiActivityDialogClickListener(7));
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    @Override
    public final void onBackPressed() {
        // finish() follows the default back handling.
        super.onBackPressed();
        finish();

    }

    /**
     * Asks the user to confirm leaving groups before saving. Back and outside taps cannot close
     * it; its buttons use OkClickListener with 4 and YesClickListener with 5 on this activity, and
     * saving stays true while it is shown.
     */
    public final
    void showLeaveConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(getString(R.string.multiuser_leave_msg));
        alertDialogBuilder.setTitle(getString(R.string.leaving_group));
        alertDialogBuilder.setPositiveButton(getString(com.lorberex.sportsfan.footballfan.R.string.yes), new OkClickListener(this, 4));
        alertDialogBuilder.setNegativeButton(getString(R.string.no), new YesClickListener(this, 5));
        confirmDialog = alertDialogBuilder.create();
        confirmDialog.show();
    }

    @Override
    public final
    void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens MainActivity in a new task after clearing the existing one, with the
     * "isfrom_mobile_activity" extra set, and then finishes the given activity.
     */
    public static void goToMainActivity(TeamActivity teamActivity) {
        Intent intent = new Intent(teamActivity.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isfrom_mobile_activity", true);
        teamActivity.startActivity(intent);
        teamActivity.finish();
    }

    /**
     * Posts a "roomuserleft" header message with the given roomtype and the user's name followed
     * by " quit", then leaves the room; errors are logged and swallowed. saveTeams passes "banter"
     * or "teambr" as the roomtype.
     */
    public static void leaveRoom(TeamActivity teamActivity, String s,String groupname) {
        try {
               FanUtils.log("Team Save:: send LeaveRoomMessage  groupname:::" + groupname);

                MultiUserChat multiUserChat;
                multiUserChat = MultiUserChatManager.getInstanceFor(SmackHelper.getInstance(teamActivity.activity).getConnection()).getMultiUserChat(JidCreate.entityBareFrom( groupname));
                JSONObject leaveRoomObject = new JSONObject();
                leaveRoomObject.put("type", "header");
                leaveRoomObject.put("subtype", "roomuserleft");
                leaveRoomObject.put("roomtype", s);
                leaveRoomObject.put("value", PrefUtils.getUsername(teamActivity.activity) + " quit");
                leaveRoomObject.put("time", System.currentTimeMillis());
                leaveRoomObject.put("username", PrefUtils.getChatUsername(teamActivity.activity));
                leaveRoomObject.put("banternickname", PrefUtils.getBanterNickname(teamActivity.activity));

                Message msg = new Message(JidCreate.from( groupname), Message.Type.groupchat);
                msg.setBody(leaveRoomObject.toString());
                msg.setFrom(JidCreate.from( groupname));
                DeliveryReceiptManager.addDeliveryReceiptRequest(msg);
                multiUserChat.sendMessage(msg);
                multiUserChat.leave();

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Checks refTeamId against the four team ids stored in preferences, not the working fields.
     * With stored ids 5, 9, 0, 0, refTeamId 9 and refTeamId 0 both give true, while 3 gives false.
     */
    public static boolean isUserTeam(TeamActivity activity,int refTeamId) {
        if (PrefUtils.getPrimaryTeam(activity.activity) == refTeamId ||
             PrefUtils.getFollowedTeam1(activity.activity) == refTeamId ||
                PrefUtils.getFollowedTeam2(activity.activity) == refTeamId  ||
                        PrefUtils.getFollowedTeam3(activity.activity) == refTeamId)
            return true;
        else
            return false;
    }

    /**
     * Marks an empty slot and is the initial value of all four id fields; a picker result is taken
     * only when its team id differs from it.
     */
    public static final
    int noTeam = 0;
}
