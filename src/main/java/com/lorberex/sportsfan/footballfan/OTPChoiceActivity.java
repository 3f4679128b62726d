/*
 * Builds the list of places a verification code can go, from the temporary e-mail and mobile in
 * UserSession, and waits for a local broadcast with the result. A true "extra_verifystatus"
 * records the verification, returns RESULT_OK and finishes. The receiver is registered in onCreate
 * and unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import app.binding.OtpChoiceBindingImpl;
import app.clicklisteners.ClickHandler;
import app.feed2.UserSession;
import model.OtpChoice;

/**
 * Chooses where the verification code goes (e-mail or mobile, ClickHandler kind 11 lists the
 * choices) and waits for the verification message the chat server sends (verificationBroadcast).
 */
public class OTPChoiceActivity extends AppCompatActivity {

    /**
     * Action of the local broadcast the receiver listens for; a sender must use this exact string.
     */
    public static final String verificationBroadcast = "com.lorberex.sportsfan.footballfan.VERIFICATION";

    public OtpChoiceBindingImpl binding;
    public ArrayList<OtpChoice> otpOptions = new ArrayList<>();
    public MenuItem verifyMenuItem;

    private final BroadcastReceiver verifiedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or false status is ignored, and the screen keeps waiting.
            if (intent.getBooleanExtra("extra_verifystatus", false)) {
                UserSession.markOtpVerified(context);
                binding.statusText.setText(R.string.verified);
                OTPChoiceActivity.this.setResult(RESULT_OK);
                OTPChoiceActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otpchoice);
        String email = UserSession.getTempEmail(this);
        // Each destination is offered only when its temporary value is non-empty. The list may
        // therefore hold zero, one or two choices, e-mail first.
        if (email != null && !email.isEmpty()) {
            otpOptions.add(new OtpChoice("email", email));
        }
        String mobile = UserSession.getTempMobile(this);
        if (mobile != null && !mobile.isEmpty()) {
            otpOptions.add(new OtpChoice("mobile", mobile));
        }
        binding.submitButton.setOnClickListener(new ClickHandler(this, 11));
        LocalBroadcastManager.getInstance(this).registerReceiver(verifiedReceiver, new IntentFilter(verificationBroadcast));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets a freshly generated id and has no click handling in this class.
        verifyMenuItem = menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, R.string.verified);
        return true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verifiedReceiver);
        super.onDestroy();
    }
}
