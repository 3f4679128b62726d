/*
 * Shows a permission explanation chosen by the "type" extra and passes the continue tap to
 * ViewClickHandler kind 7.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialog.ViewClickHandler;

/**
 * Explains a permission before the system asks for it (FindaFanActivity, "type" 6 contacts or 8
 * location); "continue" (ViewClickHandler kind 7) records the answer and returns RESULT_OK.
 */
public class PermissionActivity extends AppCompatActivity {

    public static int classInitTrigger;

    public PermissionActivity activity;
    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_permission);
        ((TextView) findViewById(R.id.permissionText)).setText(type == 6 ? R.string.contact_permission : R.string.location_permisson);
        findViewById(R.id.permissionContinue).setOnClickListener(new ViewClickHandler(this, 7));
    }
}
