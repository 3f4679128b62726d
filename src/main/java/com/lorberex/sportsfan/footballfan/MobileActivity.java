/*
 * Runs the sign-in screen. onCreate binds the layout and hands the submit button to ClickHandler
 * kind 6, which is what starts the sign-in. It also points the other text views at the recovery
 * and sign-up screens. SignInTask reports back through the Host methods: a sign-in turns the
 * user's name into a getuserprofile request, and a failure makes the submit button usable again
 * for another try.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.MobileFormBinding;
import app.callbacks.UserProfileCallback;
import app.network.ApiRequest2;
import app.network.SignInTask;
import app.ui.click.ClickHandler;

/**
 * The login screen (activity_mobile): e-mail or user name and password. Its button (ClickHandler
 * kind 6) checks the fields and starts SignInTask; once signed in the profile is fetched and
 * UserProfileCallback opens the main screen.
 */
public class MobileActivity extends AppCompatActivity implements SignInTask.Host {

    public final MobileActivity self = this;
    public MobileFormBinding binding;
    public SignInTask signInTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile);
        binding.submitButton.setOnClickListener(new ClickHandler(this, 6));
        // forgotten password: reset by a mailed code (ForgotActivity's is_forgot_password path)
        binding.subtitleView.setOnClickListener(v -> startActivity(new Intent(this, ForgotActivity.class).putExtra("is_forgot_password", true)));
        // forgotten user name: mailed to the account's address (ClickHandler kind 8)
        findViewById(R.id.activity_mobile_v10).setOnClickListener(new app.clicklisteners.ClickHandler(this, 8));
        binding.titleView.setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
    }

    @Override
    public void onSignedIn(JSONObject user) {
        JSONObject request = new JSONObject();
        try {
            // optString gives an empty string when the reply has no "username", so the profile
            // request is still sent, with an empty name.
            request.put("username", user.optString("username"));
        } catch (JSONException e) {
            // When the request cannot be built, no profile is fetched and this method simply ends.
            return;
        }
        // The request object is not kept. Constructing it is the whole call, and the reply is
        // handled by UserProfileCallback, which carries this activity.
        new ApiRequest2(new UserProfileCallback(this), "getuserprofile", request);
    }

    @Override
    public void onSignInFailed(String error) {
        // Both flags are restored, so the button reacts to taps and also looks enabled.
        binding.submitButton.setClickable(true);
        binding.submitButton.setEnabled(true);
    }
}
