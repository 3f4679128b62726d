package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * Last step of deleting the account (after DeleteMyAccountActivity matched the mobile number): an
 * optional reason, then "deleteaccount"; on success the settings are cleared and the app starts over.
 */
public class DeleteMyAccountFeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_feedback);
        EditText reason = findViewById(R.id.deleteReason);
        findViewById(R.id.deleteConfirm).setOnClickListener(v -> deleteAccount(reason.getText().toString().trim()));
    }

    public void deleteAccount(String reason) {
        JSONObject request = new JSONObject();
        try {
            request.put("username", UserSession.getUsername(this));
            request.put("reason", reason);
        } catch (JSONException e) {
            return;
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (!json.optBoolean("success")) {
                    FanUtils.showToastMessage(DeleteMyAccountFeedbackActivity.this, json.optString("error"));
                    return;
                }
                android.preference.PreferenceManager.getDefaultSharedPreferences(DeleteMyAccountFeedbackActivity.this).edit().clear().apply();
                startActivity(new Intent(DeleteMyAccountFeedbackActivity.this, StartupActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onError(Throwable t) {
                FanUtils.showToastById(R.string.no_internet_connection_message, DeleteMyAccountFeedbackActivity.this);
            }
        }, "deleteaccount", request);
    }
}
