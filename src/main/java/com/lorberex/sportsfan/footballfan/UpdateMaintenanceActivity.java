/*
 * Chooses update or maintenance mode from UserSession's flags, then sets the title, the message
 * and the store button's visibility to match; the message prefers text stored in default shared
 * preferences over the string resource.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.ErrorLogger;
import app.feed2.UserSession;

/**
 * Shown over everything (FootBallFanApp's Maintenance and Update receivers, FFDeepLinkActivity)
 * while the backend is under maintenance or the installed version must be updated. An update
 * offers a button to the store page; back leaves the app instead of returning to the screens below.
 */
public class UpdateMaintenanceActivity extends AppCompatActivity {
    public TextView title;
    public TextView message;
    public Button updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_maintenance);
        title = findViewById(R.id.updateTitle);
        message = findViewById(R.id.updateMessage);
        updateButton = findViewById(R.id.updateButton);
        // Maintenance wins when both flags are set, so the store button shows only for a pure
        // update.
        boolean isUpdate = UserSession.isUpdate(this) && !UserSession.isMaintenance(this);
        title.setText(isUpdate ? R.string.update_title : R.string.maintenance_title);
        // The backend's own text (stored by the UpdateMaintenance service) wins over the default.
        String stored = PreferenceManager.getDefaultSharedPreferences(this).getString(isUpdate ? "updateMsg" : "maintenanceMsg", "");
        // An absent key and an empty stored value both fall back to the resource text.
        if (stored.isEmpty()) {
            message.setText(isUpdate ? R.string.update_message : R.string.maintenance_message);
        } else {
            message.setText(stored);
        }
        updateButton.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        updateButton.setOnClickListener(v -> {
            try {
                // A market: URI for this package; if no app handles it, startActivity throws and
                // the error is only logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the task's activities below this one, so the app exits
        // instead of showing the screens it covered.
        finishAffinity();
    }
}
