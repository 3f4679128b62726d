/*
 * Walks a new user through choosing a primary team. selectedCount (0 or 1) and step decide,
 * through goToStep, which layout shows and what the skip and continue buttons offer. Choosing
 * opens TeamCategoryActivity for a result under SIGNUP_CODE, and onActivityResult records the
 * returned id and name. Continue saves the choice, or the skip, through PrefUtils and replaces the
 * whole task with MainActivity.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

/**
 * The first screen of a new user (FootBallFanApp.promptSignupTeam, FFDeepLinkActivity): pick the
 * primary team, or go on without one. Step 1 shows the team picker, step 4 the "no team" note.
 * The team comes back from TeamCategoryActivity under SIGNUP_CODE as the "teamid" extra.
 */
public class SignupTeamActivity extends AppCompatActivity {
    public static final int SIGNUP_CODE = 1;
    public static final int UNUSED_CONSTANT = 0;

    public Context context;
    /**
     * 0 with no team and 1 once a team has come back; goToStep and the buttons decide by it.
     */
    public int selectedCount;
    public int selectedTeamId;
    public int step;
    public LinearLayout teamSelectionLayout;
    public LinearLayout teamLayout;
    public LinearLayout noTeamLayout;
    public TextView teamName;
    public Button chooseTeamButton;
    public Button continueButton;
    public Button skipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_team);
        context = this;
        teamSelectionLayout = findViewById(R.id.teamSelectionLayout);
        teamLayout = findViewById(R.id.teamLayout);
        noTeamLayout = findViewById(R.id.noTeamLayout);
        teamName = findViewById(R.id.teamName);
        chooseTeamButton = findViewById(R.id.chooseTeamButton);
        continueButton = findViewById(R.id.continueButton);
        skipButton = findViewById(R.id.skipButton);
        FanUtils.logDebug("SignupTeamActivity::isPrimaryTeamEmpty::" + getIntent().getBooleanExtra("isPrimaryTeamEmpty", false));
        chooseTeamButton.setOnClickListener(v -> openTeamSelection());
        // With a team picked, "remove" clears it and shows the picker again; with none it moves on.
        skipButton.setOnClickListener(v -> {
            if (selectedCount > 0) {
                selectedCount = 0;
                selectedTeamId = 0;
                goToStep(1);
            } else {
                goToStep(4);
            }
        });
        continueButton.setOnClickListener(v -> finishSignupTeam());
        // Starts on the picker with no team, so only the choose view shows and the skip button
        // reads skip.
        goToStep(1);
    }

    /** Shows the views of a step: 1 picks the primary team, 4 goes on without one. */
    public final void goToStep(int step) {
        this.step = step;
        // For example, after a team returns, step 1 with count 1 shows the team view, hides the
        // picker, labels skip as remove and shows continue. Skipping with no team goes to step 4,
        // which shows only the no-team note plus continue.
        teamSelectionLayout.setVisibility(step == 1 && selectedCount == 0 ? View.VISIBLE : View.GONE);
        teamLayout.setVisibility(step == 1 && selectedCount > 0 ? View.VISIBLE : View.GONE);
        noTeamLayout.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        skipButton.setText(selectedCount > 0 ? R.string.signup_team_remove : R.string.signup_team_skip);
        continueButton.setVisibility(selectedCount > 0 || step == 4 ? View.VISIBLE : View.GONE);
    }

    public final void openTeamSelection() {
        // The current choice is passed as primaryteam, or 0 when there is none. The "value" 2 and
        // the two selection flags are read by TeamCategoryActivity.
        startActivityForResult(new Intent(this, TeamCategoryActivity.class)
                .putExtra("value", 2)
                .putExtra("isteamselection", true)
                .putExtra("isfromteamselection", true)
                .putExtra("primaryteam", selectedTeamId)
                .putExtra("from", "Activity"), SIGNUP_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a team id of 0 are all ignored, so the previous
        // choice stays as it was.
        if (requestCode == SIGNUP_CODE && resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("teamid", 0) != 0) {
            selectedTeamId = data.getIntExtra("teamid", 0);
            selectedCount = 1;
            // The picker answers the team's id; its name is the stored team's (myteam).
            String name = app.chatdb.ChatDbHelper.getInstance(this).getTeamName(selectedTeamId);
            // Falls back to the numeric id when the local table has no name for it.
            teamName.setText(name != null ? name : String.valueOf(selectedTeamId));
            goToStep(1);
        }
    }

    /** Saves the choice (a team, or skipped) and opens the main screen as a fresh task. */
    public final void finishSignupTeam() {
        // The selected and skipped flags are written as opposites so later checks see one
        // consistent state; the team id is written only when a team was chosen.
        if (selectedCount > 0) {
            PrefUtils.setPrimaryTeam(selectedTeamId, context);
            PrefUtils.setPrimaryTeamSelected(context, true);
            PrefUtils.setPrimaryTeamSkipped(context, false);
        } else {
            PrefUtils.setPrimaryTeamSkipped(context, true);
        }
        // NEW_TASK with CLEAR_TASK drops this screen and everything below it, so back from the
        // main screen does not return here.
        startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
