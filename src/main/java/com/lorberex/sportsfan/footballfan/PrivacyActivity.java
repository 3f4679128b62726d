/*
 * Wires two rows of the privacy layout: the blocked row passes its tap to the shared ClickHandler
 * with kind 8, and the delete row opens DeleteMyAccountActivity on top of this screen.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.click.ClickHandler;

/** Privacy settings: blocked contacts (ClickHandler kind 8) and deleting the account. */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.privacyBlocked).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.privacyDeleteAccount).setOnClickListener(v -> startActivity(new Intent(this, DeleteMyAccountActivity.class)));
    }
}
