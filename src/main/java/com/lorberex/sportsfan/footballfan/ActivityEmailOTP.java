package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.EmailOtpBinding;
import app.clicklisteners.ClickHandler;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * E-mail check of the sign-up: asks the backend to mail a code to the sign-up address
 * ("sendemailotp"); the verify button (ClickHandler kind 3) compares the typed code and starts
 * SignupTask.
 */
public class ActivityEmailOTP extends AppCompatActivity {

    public ActivityEmailOTP activity;
    public EmailOtpBinding binding;
    public String emailOtp = "";
    public boolean isSignup;
    public boolean isReferral;
    public boolean usernameTaken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emailotp);
        isSignup = getIntent().getBooleanExtra("isSignup", true);
        isReferral = getIntent().getBooleanExtra("isReferral", false);
        binding.button.setOnClickListener(new ClickHandler(this, 3));
        requestCode();
    }

    /** Asks for a fresh code for the sign-up e-mail address. */
    public void requestCode() {
        JSONObject request = new JSONObject();
        try {
            request.put("email", UserSession.getTempEmail(this));
        } catch (JSONException e) {
            return;
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optBoolean("success") && json.optJSONObject("responseData") != null) {
                    emailOtp = json.optJSONObject("responseData").optString("otp");
                    UserSession.setSaveEmailOtp(activity, emailOtp);
                } else {
                    FanUtils.showToastMessage(activity, json.optString("error"));
                }
            }

            @Override
            public void onError(Throwable t) {
                FanUtils.showToast(R.string.txtInterNetConnection, activity);
            }
        }, "sendemailotp", request);
    }

    /** The code matched: the screen waits for SignupTask's answer with the button off. */
    public void onOtpVerified() {
        binding.button.setEnabled(false);
        UserSession.setEmailOtpVerified(this, true);
    }
}
