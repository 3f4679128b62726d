/*
 * Second step of password recovery. It compares the typed code with the "otp" extra and, only on a
 * match, sends "verifyotp" for the "email" extra through ApiService. OtpVerifyCallback reports
 * back through the SignInTask.Host methods. Success opens ChangePasswordActivity and closes this
 * screen, and failure shows the error under the code field.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import app.binding.OtpActivityBinding;
import app.callbacks.OtpVerifyCallback;
import app.network.SignInTask;

/**
 * Forgotten password, step two (opened by ForgotOtpDialogListener with the "otp" and "email" the
 * backend answered): the typed code must match; then verifyOtp asks the backend for the account,
 * OtpVerifyCallback signs it in and the new password is asked for (ChangePasswordActivity).
 */
public class OTPActivity extends AppCompatActivity implements SignInTask.Host {

    public OTPActivity activity;
    public OtpActivityBinding binding;
    public String username;
    public SignInTask task;
    private String otp;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        // Both extras are null when absent. typed.equals(null) is false, so any non-empty code is
        // then refused as incorrect.
        otp = getIntent().getStringExtra("otp");
        email = getIntent().getStringExtra("email");
        binding.verifyButton.setOnClickListener(v -> verify());
        binding.cancelButton.setOnClickListener(v -> finish());
    }

    public void verify() {
        String typed = binding.pinInput.getText().toString().trim();
        // An empty box and a wrong code show different messages, and neither makes a request.
        if (typed.isEmpty()) {
            binding.errorText.setText(R.string.enter_passcode_here);
        } else if (!typed.equals(otp)) {
            binding.errorText.setText(R.string.incorrect_passcode);
        } else {
            // Clears an earlier error before the request starts.
            binding.errorText.setText("");
            ApiClient.createFfapiClient().create(ApiService.class)
                    .verifyOtp("verifyotp", email, "YOUR_API_KEY").enqueue(new OtpVerifyCallback(this));
        }
    }

    @Override
    public void onSignedIn(JSONObject user) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
        finish();
    }

    @Override
    public void onSignInFailed(String error) {
        binding.errorText.setText(error);
    }
}
