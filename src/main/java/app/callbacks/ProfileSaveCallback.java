/*
 * Applies a profile update after the server replies. On success it copies the edited name, mobile
 * number, country code, email and bio from the activity's form into PrefUtils. It then clears the
 * temporary email, marks the mobile as saved, shows a toast and restarts MainActivity. If success
 * is false and the reply has an error field, that message is shown as a toast. Any exception in
 * either branch is printed and dropped.
 */
package app.callbacks;

import android.content.Intent;
import android.text.Editable;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.Objects;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

public final class ProfileSaveCallback implements ApiRequest2.ApiCallback {
    public final NewProfileActivity activity;

    public ProfileSaveCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        FanUtils.hideKeyboard(activity);
        boolean hasMobile = true;
        try {
            if (jSONObject.optBoolean("success")) {
                NewProfileActivity profileActivity = NewProfileActivity.instance;
                // requireNonNull throws if a field gives null text. The catch below then stops the
                // rest of the save, and the preferences written before that point stay as written.
                Editable text = activity.binding.nameInput.getText();
                Objects.requireNonNull(text);
                PrefUtils.setNickname(profileActivity, text.toString());
                // A blank or whitespace-only mobile number is not saved as the mobile. The
                // country-code form below is still written, so "+44" plus an empty number is
                // stored as "+44".
                if (activity.mobileNumber.trim().length() <= 0) {
                    hasMobile = false;
                }
                if (hasMobile) {
                    PrefUtils.setMobile(NewProfileActivity.instance, activity.mobileNumber.trim());
                }
                PrefUtils.setMobileWithCountryCode(NewProfileActivity.instance, new StringBuilder().append(
                        activity.binding.countryCodePicker.getSelectedCountryCodeWithPlus())
                        .append(activity.mobileNumber.trim()).toString());
                text = activity.binding.emailInput.getText();
                Objects.requireNonNull(text);
                PrefUtils.setEmail(NewProfileActivity.instance, text.toString().toLowerCase());
                PrefUtils.setCountryCode(activity.binding.countryCodePicker.getSelectedCountryCodeAsInt(), NewProfileActivity.instance);
                PrefUtils.setCountryCodeText(NewProfileActivity.instance, activity.binding.countryCodePicker.getSelectedCountryNameCode());
                text = activity.binding.bioInput.getText();
                Objects.requireNonNull(text);
                PrefUtils.setBio(NewProfileActivity.instance, text.toString().trim());
                PrefUtils.setTempEmail(NewProfileActivity.instance, "");
                FanUtils.showToastCentered(NewProfileActivity.instance, activity.getString(R.string.profile_saved));
                FanUtils.logDebug("update__success::" + PrefUtils.getUserDetails(NewProfileActivity.instance));
                PrefUtils.setMobileSaved(NewProfileActivity.instance, Boolean.TRUE);
                Intent intent = new Intent(NewProfileActivity.instance, MainActivity.class);
                // Start in a new task, clearing the existing one
                intent.setFlags(268468224);
                activity.startActivity(intent);
                // Returning here skips the error check below for a successful reply.
                return;
            }
            if (jSONObject.has("error")) {
                FanUtils.showToastMessage(NewProfileActivity.instance, jSONObject.optString("error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
