/*
 * Hosts a FanUpdateFragment2 in the fragment_frame container under the "my fan updates" title, and
 * switches screen orientation when the fragment asks through VisibilityCallback. The username
 * comes from the "username" intent extra or, when that is absent, from the stored username in
 * UserPrefs. Activity results are forwarded to the fragment, and Back or Up finish the activity
 * and then call ExitHelper.notifyExit.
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

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment2;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

public class MyFanUpdatesActivity extends AppCompatActivity implements FanUpdateFragment2.VisibilityCallback {
    public Context context;

    /**
     * Static, so it is shared by all instances of this class and keeps the fragment from the
     * latest onCreate; onActivityResult depends on it being set.
     */
    public static Fragment fragment;
    public String username = "";
    public FrameLayout fragmentFrame;
    @Override
    public void onVisibilityChanged(Boolean changeOrientation) {
        // true requests landscape and false requests portrait; a null Boolean would throw when
        // unboxed.
        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so requests started by the fragment are delivered to it.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The superclass Back handling is skipped; the activity finishes and then notifies
        // ExitHelper.
        MyFanUpdatesActivity.this.finish();
        ExitHelper.notifyExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_update);

        context = MyFanUpdatesActivity.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        getSupportActionBar().setTitle(context.getResources().getString(R.string.my_fan_updates));
        // A missing extra falls back to the stored username, so a caller can open another user's
        // updates by passing "username".
        if (getIntent().getStringExtra("username") == null) {
            username = UserPrefs.getUsername(context);
        } else {
            username = getIntent().getStringExtra("username");
        }

        fragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);

        try {
            // The activity passes itself as the callback; a failure here is only printed and no
            // fragment is shown.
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
                // Up is handled here and returns true, so the superclass never sees it.
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
