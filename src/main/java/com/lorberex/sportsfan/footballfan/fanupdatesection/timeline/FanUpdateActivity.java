/*
 * Hosts a FanUpdateFragment2 in the fragment_frame container and acts as its VisibilityCallback,
 * switching the screen between landscape and portrait on request. Activity results are passed on
 * to the fragment. Back and the Up button both finish the activity and then call
 * ExitHelper.notifyExit.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.ExitHelper;
import com.lorberex.sportsfan.footballfan.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


public class FanUpdateActivity extends AppCompatActivity implements FanUpdateFragment2.VisibilityCallback {
    public FrameLayout fragmentFrame;

    public Context context;
    /**
     * Static, so it is shared by every instance of this class and holds the fragment from the most
     * recent onCreate; onActivityResult needs it to have been set.
     */
    public static Fragment fragment;

    /**
     * true requests landscape and false requests portrait; a null argument would throw on
     * unboxing.
     */
    @Override
    public void onVisibilityChanged(Boolean changeOrientation) {
        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets results of activities the fragment started reach it through this host.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The superclass is not called; the activity finishes itself and then notifies ExitHelper.
     */
    @Override
    public void onBackPressed() {
        FanUpdateActivity.this.finish();
        ExitHelper.notifyExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_update);
        context = FanUpdateActivity.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        getSupportActionBar().setTitle(context.getResources().getString(R.string.fanupdates));
        fragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);

        try {
            // The activity passes itself so the fragment can call onVisibilityChanged. Any
            // exception is only printed, which leaves the frame empty.
            fragment = FanUpdateFragment2.newInstance(this);

            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_frame, fragment, null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                // Returning true marks the Up click as handled, so the superclass is not asked.
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
