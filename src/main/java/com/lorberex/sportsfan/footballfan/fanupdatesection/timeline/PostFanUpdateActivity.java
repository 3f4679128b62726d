/*
 * Shows one post in a FanUpdateFragment3 below a toolbar whose headings depend on whose post it
 * is. onCreate takes the username from the launching intent or, if absent, from PrefUtils, sets
 * the headings and buttons, then puts a new fragment in the frame. The fragment is also published
 * through a static field; onDestroy clears it only while it still holds this activity's instance.
 * Activity results go on to that fragment, and setLoading switches the screen orientation.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.ui.click.ClickHandler;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment.FanUpdateFragment3;

public class PostFanUpdateActivity extends AppCompatActivity implements FanUpdateFragment3.CallBack {
    /**
     * Shared by all instances, so each onCreate overwrites it and it refers to the newest
     * activity's fragment until cleared.
     */
    public static FanUpdateFragment3 fanUpdateFragment;
    /**
     * Per-instance copy, so result forwarding and the onDestroy check keep using this activity's
     * fragment after another instance replaces the static field.
     */
    private FanUpdateFragment3 ownFragment;
    public Context appContext;
    public String username = "";

    public FrameLayout fragmentFrame;

    // Landscape while true, portrait otherwise
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void setLoading(Boolean isLoading) {
        if (isLoading)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment so requests it started through this activity reach
        // it. The fragment is this activity's own instance, created in onCreate.
        ownFragment.onActivityResult(requestCode, resultCode, data);
        FanUtils.logDebug(":::PostFanUpdateActivity-- onActivityResult");
    }

    // onBackPressed
    @Override
    public final void onBackPressed() {
        // The toolbar back image and the home menu item both route here.
        finish();
        super.onBackPressed();
    }

    // On create
    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558476);
        FanUtils.logDebug(":::PostFanUpdateActivity-- onCreate");

        // Context
        appContext = this.getApplicationContext();

        this.username =  getIntent().getStringExtra("username");

        // Defaults to 0 when the extra is absent, which selects the own-post headings below.
        int usertype =  getIntent().getIntExtra("user", 0);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        // username
        if(getIntent().getStringExtra("username") == null)
            this.username = PrefUtils.getUsername(appContext);
        else
            this.username = getIntent().getStringExtra("username");

        ImageView backButton = findViewById(R.id.info_back);
        backButton.setOnClickListener(v -> onBackPressed());

        // Options button
        ImageView optionsButton = findViewById(R.id.info_options);

        optionsButton.setOnClickListener(new ClickHandler(this, 14));

        // Initialize views
        if(usertype == 100 && !this.username.equals(PrefUtils.getUsername(appContext))){
            ( (TextView) findViewById(R.id.header_heading) ).setText("Post");
            ( (TextView) findViewById(R.id.info_heading) ).setText(username);
            // For another user's post, the options button is hidden with INVISIBLE rather than
            // GONE, so it keeps its layout space.
            optionsButton.setVisibility(View.INVISIBLE);
        }else{
            ( (TextView) findViewById(R.id.header_heading) ).setText("My Post");
            ( (TextView) findViewById(R.id.info_heading) ).setText("My Profile");
        }



        fragmentFrame = findViewById(R.id.fragment_frame);

        try {
            // Passes this activity, which implements FanUpdateFragment3.CallBack.
            fanUpdateFragment = FanUpdateFragment3.newInstance(this);
            ownFragment = fanUpdateFragment;

            // replace swaps out any fragment already in the frame, so after recreation only the
            // new one remains.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_frame, fanUpdateFragment)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Identity check, so a static set by a newer instance is left untouched.
        if (fanUpdateFragment == ownFragment)
            fanUpdateFragment = null;
        super.onDestroy();
    }

    // On option item selected
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up navigation reports this id and is handled like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return (super.onOptionsItemSelected(item));
    }
}
