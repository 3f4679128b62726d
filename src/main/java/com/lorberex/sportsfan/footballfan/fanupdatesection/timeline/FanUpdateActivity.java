package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.R;

import e.b.c.l_2;
import e.m.a.j_2;

import fanapp.common.core.base.fanupdate.fragment.FanUpdateFragment;

public class FanUpdateActivity extends l_2 implements FanUpdateFragment.OrientationListener {
    public FrameLayout fragmentFrame;

    public Context context;
    /**
     * Static, so it is shared across instances and still set after this activity is gone;
     * onActivityResult relies on it being non-null.
     */
    public static Fragment fragment;

    @Override
    public void onOrientationChange(Boolean changeOrientation) {
        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the hosted fragment.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        FanUpdateActivity.this.finish();
        // Back finishes without calling the superclass, then notifies the exit helper.
        ExitHelper.notifyExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_update);
        context = FanUpdateActivity.this;
        x().n(true);
        x().r(R.drawable.ic_arrow_back_black);
        x().w(context.getResources().getString(R.string.fanupdates));
        fragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);

        try {
            // Wrapped in a try block so a failure here leaves the frame empty instead of crashing.
            fragment = FanUpdateFragment.newInstance(this);

            if (fragment != null) {
                j_2 fragmentManager = (j_2) r();
                e.m.a.a fragmentTransaction = new e.m.a.a(fragmentManager);
                // Puts the fragment into the frame container without a tag before the transaction
                // is committed.
                fragmentTransaction.f(R.id.fragment_frame, fragment, null);
                fragmentTransaction.c();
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
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
