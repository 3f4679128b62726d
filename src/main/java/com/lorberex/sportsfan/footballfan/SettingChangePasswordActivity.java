/*
 * Looks up the old and new password fields and their layouts, then passes the save tap to
 * ClickHandler with kind 9. The four views are kept in public fields, where code outside this
 * class can reach them. They are set in onCreate before the button gets its listener, so they are
 * already in place when a tap arrives.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.click.ClickHandler;

/** Change password from the profile menu: old and new password; ClickHandler kind 9 checks and changes it. */
public class SettingChangePasswordActivity extends AppCompatActivity {

    public TextInputLayout oldPasswordLayout;
    public TextInputEditText oldPasswordInput;
    public TextInputLayout newPasswordLayout;
    public TextInputEditText newPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_changepassword);
        oldPasswordLayout = findViewById(R.id.oldPasswordLayout);
        oldPasswordInput = findViewById(R.id.oldPasswordInput);
        newPasswordLayout = findViewById(R.id.newPasswordLayout);
        newPasswordInput = findViewById(R.id.newPasswordInput);
        Button save = findViewById(R.id.savePasswordButton);
        save.setOnClickListener(new ClickHandler(this, 9));
    }
}
