/*
 * Hosts a MediaDetailFragment in a frame and switches the screen orientation whenever the fragment
 * reports entering or leaving full screen. On creation it starts the messaging service's connect
 * action for logged-in users and always starts UpdateMaintenance. The fragment is kept in a static
 * field: onActivityResult forwards results to it, and onBackPressed clears it along with
 * AppState.mediaOpen before finishing.
 */
package com.lorberex.sportsfan.footballfan.media.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.xmpp.SmackHelper;
import app.fan.football.core.media.fragment.MediaDetailFragment;
import app.fan.football.core.util.AppState;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

public class MediaDetailActivity extends AppCompatActivity implements MediaDetailFragment.OrientationListener {

    public FrameLayout fragmentFrame;
    /**
     * Being static, this field is shared by every instance of the activity and is set to null on
     * back.
     */
    public static Fragment fragment;
    public int id = 0;
    public Context context;
    public boolean isHome = false;


    /**
     * A null or empty name is ignored, so the current title is kept.
     */
    public void setTitleText(String firstname){
        if(firstname!=null && !firstname.equals(""))
            getSupportActionBar().setTitle(firstname);
    }

    @Override
    public void onOrientationChanged(Boolean isFullScreen) {
        // Full screen locks landscape and anything else locks portrait. The Boolean is unboxed, so
        // it must not be null.
        if (isFullScreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the hosted fragment sees results for requests made through this
        // activity.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The media-open flag and the static fragment are cleared before finishing; the screen is
        // closed with finish in both branches.
        AppState.mediaOpen = false;
        fragment = null;
        if(isHome) {
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_update);
        context = this;

        if(UserPrefs.isLoggedIn(this)){
            // The explicit intent names MessageService and carries the CONNECT action.
            startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, context,
                    MessageService.class));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);

        Intent intent = getIntent();

        id = intent.getIntExtra("id", 0);
        isHome = intent.getBooleanExtra("isHome", false);

        fragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);

        try {
            // The fragment is added only when newInstance returns one. An exception is logged and
            // leaves the frame empty.
            if((fragment = MediaDetailFragment.newInstance(this))!=null){
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentManager fragmentTransaction = fragmentManager;
                FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();
                fragmentTransaction1.add(R.id.fragment_frame, fragment,null);
                fragmentTransaction1.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // While SmackHelper reports a connection in progress, the title reads "Connecting...", and
        // setTitleText can replace it later.
        if(SmackHelper.connecting){
            getSupportActionBar().setTitle("Connecting...");
        }

        startService(new Intent(context, UpdateMaintenance.class));
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The toolbar's home arrow runs the same clean-up as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
