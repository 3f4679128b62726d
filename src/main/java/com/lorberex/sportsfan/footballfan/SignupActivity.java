/*
 * Collects the sign-up form through a data binding and gates submission on three flags.
 * usernameValid and usernameChecking belong to the backend user-name check that validateUsername
 * starts, and emailValid comes from validateEmail. Focus leaving the user-name field goes to
 * FocusChangeDispatcher kind 2, and leaving the e-mail field goes to FocusChangeListener kind 1.
 * submit rechecks the e-mail, checks the name and the password length, then stores the form in the
 * default shared preferences and opens ActivityEmailOTP with isSignup. LinkSpan routes taps on
 * text links to a LinkHandler.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import api.ApiClient;
import api.ApiService;
import app.binding.SignupBindingImpl;
import app.callbacks.UserNameCheckCallback;
import app.feed2.FanUtils;
import app.listeners.FocusChangeDispatcher;
import app.listeners.FocusChangeListener;

/**
 * The sign-up form (activity_signup). Its fields, by the binding's names: nameInput the user name,
 * surnameInput the nickname, emailInput, phoneInput the mobile, dateInput the password, cityInput a
 * referral code. The user name is checked at the backend when it loses focus (UserNameCheckCallback);
 * submit keeps the values as the pending sign-up and opens the e-mail code screen.
 */
public class SignupActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public SignupActivity activity;
    public SignupBindingImpl binding;
    /**
     * Stays false until a check has answered; submit requires it to be true.
     */
    public boolean usernameValid;
    /**
     * Set to true as soon as a check is sent, and submit refuses while it is set. Nothing in this
     * class clears it.
     */
    public boolean usernameChecking;
    public boolean emailValid;

    /** Opens a link of the terms text through the screen's handler instead of the browser. */
    public interface LinkHandler {
        void onLinkClick(String url);
    }

    /**
     * A clickable span that holds one url and passes it to its handler on tap, instead of opening
     * anything itself.
     */
    public static class LinkSpan extends ClickableSpan {
        private final String url;
        private final LinkHandler handler;

        public LinkSpan(String url, LinkHandler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public void onClick(@NonNull View widget) {
            handler.onLinkClick(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        // Masks the field named dateInput as password text.
        binding.dateInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.nameInput.setOnFocusChangeListener(new FocusChangeDispatcher(this, 2));
        binding.emailInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding.submitButton.setOnClickListener(v -> submit());
    }

    public void validateUsername() {
        usernameChecking = true;
        // The name is trimmed before it is sent, just as submit trims it, so the checked name and
        // the stored name match.
        ApiClient.createFfapiClient().create(ApiService.class)
                .fetchUserName("checkusername", binding.nameInput.getText().toString().trim(), "YOUR_API_KEY")
                .enqueue(new UserNameCheckCallback(this, null));
    }

    public void validateEmail() {
        // The old error is cleared first so a corrected address loses its message; emailValid is
        // overwritten on each run.
        binding.emailLayout.setError(null);
        emailValid = FanUtils.isValidEmail(binding.emailInput);
        if (!emailValid) {
            binding.emailLayout.setError(getString(R.string.email_should_contain_theat));
        }
    }

    /**
     * Checks the form and keeps it as the pending sign-up (the temp_* settings, the number also with its
     * country code) for ActivityEmailOTP.
     */
    public void submit() {
        // The e-mail is rechecked on every submit, so emailValid matches the current text even if
        // focus never left the field.
        validateEmail();
        String username = binding.nameInput.getText().toString().trim();
        String password = binding.dateInput.getText().toString();
        if (username.isEmpty()) {
            binding.nameLayout.setError(getString(R.string.error_username_null));
            return;
        }
        // Length is counted after trimming, but the stored password keeps its spaces. For example,
        // "  abc12  " counts 5 and is refused.
        if (password.trim().length() < 6) {
            binding.dateLayout.setError(getString(R.string.error_password_invalid));
            return;
        }
        // This return only stops the submit; it sets no message of its own.
        if (!emailValid || usernameChecking || !usernameValid) {
            return;
        }
        // apply writes in the background but updates the in-memory values at once, so the screen
        // started next already sees them. The e-mail is lower-cased, and the number is kept both
        // bare and with the picker's code, e.g. +44 and 7700900123 give +447700900123.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("temp_username", username)
                .putString("temp_password", password)
                .putString("temp_name", binding.surnameInput.getText().toString().trim())
                .putString("temp_email", binding.emailInput.getText().toString().trim().toLowerCase())
                .putString("temp_mobile", binding.phoneInput.getText().toString().trim())
                .putString("temp_mobile_with_cc", binding.countryPicker.getSelectedCountryCodeWithPlus()
                        + binding.phoneInput.getText().toString().trim())
                .putInt("temp_country_code", binding.countryPicker.getSelectedCountryCodeAsInt())
                .putString("temp_cCode", binding.countryPicker.getSelectedCountryNameCode())
                .putString("temp_ReferralCode", binding.cityInput.getText().toString().trim())
                .apply();
        startActivity(new Intent(this, ActivityEmailOTP.class).putExtra("isSignup", true));
    }
}
