/*
 * Parses the splash JSON passed as "profilejson" into profileJson and wires the two buttons. Login
 * opens MobileActivity and sign-up opens SignupActivity, each stacked above this screen so back
 * returns here.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.json.JSONObject;

/**
 * The profile tab for a user who is not signed in (MainActivity.openProfileOrLogin): log in or sign
 * up. The splash data's "mediaurland" animation shows behind (ProfileImageCallback loads it).
 */
public class ProfileLoginActivity extends AppCompatActivity {

    public ProfileLoginActivity activity;
    /**
     * Starts as an empty object so it is never null, even before onCreate reads the extra.
     */
    public JSONObject profileJson = new JSONObject();
    public ProgressBar progressBar;
    public String mediaUrl;
    public RequestBuilder<GifDrawable> requestBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_profile_login);
        progressBar = findViewById(R.id.profileLoginProgress);
        String splash = getIntent().getStringExtra("profilejson");
        // Without the extra, profileJson keeps the empty object it was created with.
        if (splash != null) {
            try {
                profileJson = new JSONObject(splash);
            } catch (Exception e) {
                // A string that does not parse falls back to an empty object instead of leaving a
                // partly built one.
                profileJson = new JSONObject();
            }
        }
        findViewById(R.id.profileLoginButton).setOnClickListener(v -> startActivity(new Intent(this, MobileActivity.class)));
        findViewById(R.id.profileSignupButton).setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
    }
}
