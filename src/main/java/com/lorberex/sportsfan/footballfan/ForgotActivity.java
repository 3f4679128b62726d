/*
 * Shows one screen for both the forgot-password and resend-activation flows, chosen by the
 * is_forgot_password extra, and builds an API client for its submit button. onCreate sets the
 * header and title text, wires the back image and the submit button, and starts AdHelperService to
 * fill the card container while the app is in the foreground. dismissProgress and showAlert are
 * static helpers that take the activity as an argument.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.clicklisteners.ClickHandler;
import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.ui.listeners.FanUpdateDialogClickListener;

import app.binding.ForgotPasswordBinding;

import api.ApiClient;
import api.ApiService;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int RESULT_OK_CODE = 0;
    public ApiService viewModel;
    public boolean isForgotPassword;

    public ProgressDialog progressDialog;
    public ForgotPasswordBinding binding;

    /**
     * Does nothing when no dialog exists or it is already hidden, so it can be called more than
     * once.
     */
    public static void dismissProgress(ForgotActivity forgotActivity) {
        Dialog dialog = forgotActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            forgotActivity.progressDialog.dismiss();
        }
    }

    public static void showAlert(ForgotActivity forgotActivity, String msg) {
        forgotActivity.getClass();
        // The alert can't be cancelled, so only its OK button closes it; back and outside touches
        // do nothing.
        AlertDialog dialog = new AlertDialog.Builder(forgotActivity).setTitle(forgotActivity.getResources().getString(2132019057)).setMessage(msg).setPositiveButton(android.R.string.ok, new FanUpdateDialogClickListener(2)).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Hides any keyboard the form left open, so it does not stay over the previous screen.
        FanUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onClick(View view) {
        FanUtils.hideKeyboard(this);
        if (view == binding.topHeader.imageView) {
            onBackPressed();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        isForgotPassword = intent.getBooleanExtra("is_forgot_password", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot);
        binding.setupListeners();
        binding.topHeader.imageView.setOnClickListener(this);
        // Both branches set the same submit and title text; only the header differs.
        if (isForgotPassword) {
            binding.submitButton.setText(R.string.password);
            binding.topHeader.textView.setText(R.string.Forgot_password);
            binding.titleText.setText(R.string.reset_password_text);
        } else {
            binding.submitButton.setText(R.string.password);
            binding.topHeader.textView.setText(R.string.Resend_Activation_Email);
            binding.titleText.setText(getString(R.string.reset_password_text));
        }
        binding.submitButton.setOnClickListener(new ClickHandler(this, 7));
        viewModel = ApiClient.createFfapiClient().create(ApiService.class);
        // The container goes into a static field of AdHelperService before the service is started
        // below.
        AdHelperService.adContainer = binding.cardContainer;
        if (!AdConfig.isAppInBackground(this)) {
            // Passes the ad type and id as extras; nothing starts while the app is in the
            // background.
            startService(new Intent(this, AdHelperService.class).putExtra("AdType", "T2").putExtra("AdId", 1680522515732L));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button finishes the screen directly, without going through
        // onBackPressed.
        if (menuItem.getItemId() == android.R.id.home) {
            FanUtils.hideKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
