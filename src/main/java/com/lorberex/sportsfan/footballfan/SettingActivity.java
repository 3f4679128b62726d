/*
 * Wires four rows of the settings layout, each opening its own screen stacked above this one:
 * notification settings, privacy, data usage and app info. No extras are passed and no result is
 * awaited.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Settings from the find-a-fan menu: notifications, privacy, data usage and app info. */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.settingNotifications).setOnClickListener(v -> startActivity(new Intent(this, NotificationSettingActivity.class)));
        findViewById(R.id.settingPrivacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
        findViewById(R.id.settingDataUsage).setOnClickListener(v -> startActivity(new Intent(this, DataUsageActivity.class)));
        findViewById(R.id.settingAppInfo).setOnClickListener(v -> startActivity(new Intent(this, AppInfoActivity.class)));
    }
}
