package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ButtonCardBinding;
import app.callbacks.TeamDataCallback;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;
import app.ui.click.ClickHandler;

/**
 * New password after a reset (deep link or OTPActivity): submit sends "changepassword" for the
 * signed-in user; then the profile is fetched and TeamDataCallback opens the main screen.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    public Context context;
    public ButtonCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_changepassword);
        binding.submitButton.setOnClickListener(new ClickHandler(this, 4));
    }

    public void submit() {
        binding.inputLayout.setError(null);
        String password = binding.inputEditText.getText().toString();
        if (password.trim().length() < 6) {
            binding.inputLayout.setError(getString(R.string.error_password_invalid));
            return;
        }
        String username = UserSession.getUsername(this);
        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            request.put("password", password);
        } catch (JSONException e) {
            return;
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (!json.optBoolean("success")) {
                    binding.inputLayout.setError(json.optString("error"));
                    return;
                }
                UserSession.saveCredentials(context, username, password);
                // the reset is done: the pending change (OtpVerifyCallback) no longer routes the app here
                android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isChangePassword", false).apply();
                new ApiRequest2(new TeamDataCallback(ChangePasswordActivity.this), "getuserprofile", request);
            }

            @Override
            public void onError(Throwable t) {
                FanUtils.showToastMessage(context, getString(R.string.error_no_network));
            }
        }, "changepassword", request);
    }
}
