/*
 * Forwards every extra of the launching intent to NotificationActivity and finishes itself
 * immediately, so it never stays on the back stack.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by a tapped push notification (NotificationService): shows the notification list and
 * closes, so Back from the list leaves the app as it was.
 */
public class NotificationClickActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NotificationActivity.class).putExtras(getIntent()));
        finish();
    }
}
