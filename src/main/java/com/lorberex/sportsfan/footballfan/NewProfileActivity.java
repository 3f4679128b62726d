/*
 * Shows and edits the signed-in user's profile and keeps it in step with the backend, using values
 * held in UserSession and the default shared preferences. onCreate wires the header menu, the save
 * button and the count links. It then paints the stored values with refreshViews and starts
 * RefreshProfileTask, whose callback writes the fetched profile back into the stores and repaints.
 * saveProfile sends a changed e-mail through EmailOtpDialog first, and refresh posts the form to
 * "updateuserprofile". The static instance, activity and appContext fields are shared with
 * listeners and tasks, so onCreate sets them first and onDestroy clears instance.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.NewProfileBinding;
import app.callbacks.EmailOtpDialog;
import app.callbacks.ProfileCountClickListener;
import app.callbacks.ProfileMenuClickListener;
import app.callbacks.ProfileNavClickListener;
import app.callbacks.ProfileSaveCallback;
import app.callbacks.Refreshable;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * The signed-in user's own profile: nickname, e-mail, mobile and bio form, picture, level, coin and
 * follower counts. Its listeners (app/callbacks/Profile*, NewProfileClickListener, EmailOtpDialog...)
 * reach it through the static instance.
 */
public class NewProfileActivity extends AppCompatActivity implements Refreshable {

    /**
     * Cleared in onDestroy only if it still points at this activity. A newer profile screen
     * created before an older one is destroyed therefore keeps its reference, and tasks check it
     * for null before use.
     */
    public static NewProfileActivity instance;
    public static Context appContext;
    public static AppCompatActivity activity;
    public static final int IMAGE_PICK_CODE = 101;

    public final NewProfileActivity self = this;
    public NewProfileBinding binding;
    /**
     * The e-mail as last loaded from UserSession; saveProfile compares the typed address against
     * it to decide whether verification is needed.
     */
    public String email = "";
    public String mobileNumber = "";
    /**
     * Result of the last checkEmail call. It starts true, and becomes false on a negative answer
     * or a transport failure.
     */
    public boolean emailValid = true;
    /**
     * These picture flags are set together by a gallery pick: imageChanged and isLocalImage become
     * true and imageRemoved false.
     */
    public boolean imageChanged;
    public boolean imageRemoved;
    public boolean isLocalImage;
    public String localImagePath = "";
    /**
     * The coin totals live only in memory. RefreshProfileTask fills them from "totalcoins" and
     * "totalearned", so they read 0 until the first answer arrives.
     */
    public int totalCoins;
    public int totalEarned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are set before anything else so the listeners created below and the refresh
        // task can already reach this activity.
        instance = this;
        activity = this;
        appContext = getApplicationContext();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_new);
        // The header's menu button opens the profile menu (edit, password, settings, sign out...).
        binding.headerMenuImage.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            menu.inflate(R.menu.menu_profile);
            menu.setOnMenuItemClickListener(new ProfileMenuClickListener(this));
            menu.show();
        });
        binding.saveButton.setOnClickListener(v -> saveProfile());
        // The counts open the following and follower lists (when not empty), the team logo the team screen.
        binding.followingLayout.setOnClickListener(new ProfileCountClickListener(this, 0));
        binding.followerLayout.setOnClickListener(new ProfileCountClickListener(this, 1));
        binding.teamLogoImage.setOnClickListener(new ProfileNavClickListener(this, 0));
        // Paints the cached profile at once, so the screen is filled while the backend request
        // below is in flight.
        refreshViews();
        // The task does no background work. Its onPostExecute runs on the main thread and sends
        // "getuserprofile", and the answer repaints the screen through refreshViews.
        new RefreshProfileTask().execute(new String[0]);
    }

    /** Save: a changed e-mail is first verified by a mailed code (EmailOtpDialog, which calls refresh), then the form is sent. */
    public void saveProfile() {
        // Normalised exactly as refresh sends it, so the comparison is against what would be
        // saved. A null stored e-mail compares as empty: stored null with an empty box skips
        // verification.
        String typed = binding.emailInput.getText().toString().trim().toLowerCase();
        if (!typed.equals(email == null ? "" : email)) {
            // The pending address goes into UserSession's temporary slot for the dialog, and
            // nothing is saved yet; the save resumes only when the dialog calls refresh.
            UserSession.setTempEmail(this, typed);
            new EmailOtpDialog(this).show(getSupportFragmentManager(), "emailotp");
            return;
        }
        refresh();
    }

    /** Sends the form; ProfileSaveCallback stores the saved values. */
    @Override
    public void refresh() {
        // The field keeps the untrimmed text, while the request gets the trimmed form.
        mobileNumber = binding.mobileInput.getText().toString();
        JSONObject request = new JSONObject();
        try {
            request.put("username", UserSession.getUsername(this));
            request.put("nickname", binding.nameInput.getText().toString().trim());
            request.put("email", binding.emailInput.getText().toString().trim().toLowerCase());
            request.put("mobile", mobileNumber.trim());
            request.put("countrycode", binding.countryCodePicker.getSelectedCountryCodeAsInt());
            request.put("bio", binding.bioInput.getText().toString().trim());
        } catch (JSONException e) {
            // A JSON failure ends the save silently, without sending anything or telling the user.
            return;
        }
        // Nothing further is called on the request object, so the outcome reaches only
        // ProfileSaveCallback.
        new ApiRequest2(new ProfileSaveCallback(this), "updateuserprofile", request);
    }

    /** Shows what the settings store holds for the user. */
    public void refreshViews() {
        // The header label and the editable name field both show the stored nickname.
        binding.nicknameText.setText(UserSession.getNickname(this));
        binding.nameInput.setText(UserSession.getNickname(this));
        // email is reloaded here, so after RefreshProfileTask stores a new address, saveProfile
        // compares against that new value.
        email = UserSession.getEmail(this);
        binding.emailInput.setText(email);
        mobileNumber = UserSession.getMobile(this);
        binding.mobileInput.setText(mobileNumber);
        binding.bioInput.setText(UserSession.getBio(this));
        showLevel(UserSession.getUserLevel(this));
        updateCounts();
    }

    public void showLevel(String level) {
        // A null or empty level hides both the layout and its text. For example, an answer without
        // "level" stores an empty string, and the badge disappears.
        boolean has = level != null && !level.isEmpty();
        binding.levelText.setText(has ? level : "");
        binding.levelLayout.setVisibility(has ? View.VISIBLE : View.GONE);
        binding.levelText.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    /** Follower, following and post counts as the last profile answer stored them. */
    public void updateCounts() {
        // RefreshProfileTask writes only the follower and following keys; the story and NFT counts
        // are only read in this class. All four default to 0.
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        binding.followerCountText.setText(FanUtils.formatCount(prefs.getInt("followerCount", 0)));
        binding.followingCountText.setText(FanUtils.formatCount(prefs.getInt("followingCount", 0)));
        binding.fanStoryCountText.setText(FanUtils.formatCount(prefs.getInt("fanStoryCount", 0)));
        binding.nftCountText.setText(FanUtils.formatCount(prefs.getInt("fanStoryNftCount", 0)));
        binding.coinsText.setText(FanUtils.formatCount(totalCoins));
        binding.earnedText.setText(FanUtils.formatCount(totalEarned));
    }

    /** Makes the form editable (profile menu "edit"). */
    public void openEditProfile() {
        // Enables the four inputs and reveals the save button; nothing in this class disables them
        // again.
        binding.nameInput.setEnabled(true);
        binding.emailInput.setEnabled(true);
        binding.mobileInput.setEnabled(true);
        binding.bioInput.setEnabled(true);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.nameInput.requestFocus();
    }

    public void openImagePicker() {
        // Offers any app that returns image content. The chooser is titled with the app name, and
        // the pick comes back to onActivityResult under IMAGE_PICK_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), IMAGE_PICK_CODE);
    }

    public void requestImagePermissions(String[] permissions, int requestCode) {
        // The user's answer is delivered to the activity's onRequestPermissionsResult with the
        // caller's requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying a URI is accepted; cancelling leaves the previous
        // picture and flags untouched.
        if (requestCode == IMAGE_PICK_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content URI string is kept as the local path, and the picture is only previewed
            // here.
            localImagePath = data.getData().toString();
            isLocalImage = true;
            imageChanged = true;
            imageRemoved = false;
            binding.avatarImage.setImageURI(data.getData());
        }
    }

    /** Asks the backend whether the typed e-mail is free for this user. */
    public void checkEmail() {
        // Normalised like the address refresh sends, so availability is checked for the value that
        // would be saved.
        String typed = binding.emailInput.getText().toString().trim().toLowerCase();
        JSONObject request = new JSONObject();
        try {
            request.put("username", UserSession.getUsername(this));
            request.put("email", typed);
        } catch (JSONException e) {
            return;
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
            // The address counts as free only when success is true, responseData is an object and
            // its "available" is true. Any missing piece makes emailValid false and shows the
            // already-exists error.
            emailValid = json.optBoolean("success") && json.optJSONObject("responseData") != null
                    && json.optJSONObject("responseData").optBoolean("available");
            binding.emailInputLayout.setError(emailValid ? null : getString(R.string.email_already_exist));
            }

            @Override
            public void onError(Throwable t) {
                // A failed request marks the address invalid but leaves the field's error text as
                // it was.
                emailValid = false;
            }
        }, "checkemail", request);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Reloads the profile from the backend (after an e-mail or picture change). */
    public static class RefreshProfileTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Reads the static instance when the task finishes; if the screen has closed (null),
            // no request is sent.
            NewProfileActivity profile = instance;
            if (profile == null) {
                return;
            }
            JSONObject request = new JSONObject();
            try {
                request.put("username", UserSession.getUsername(profile));
            } catch (JSONException e) {
                return;
            }
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                // The profile is the first element of the responseData array. A missing or empty
                // array gives null, and then nothing is stored.
                JSONObject user = json.optJSONArray("responseData") != null ? json.optJSONArray("responseData").optJSONObject(0) : null;
                // instance is read again because the screen may have closed while the request was
                // in flight.
                if (json.optBoolean("success") && user != null && instance != null) {
                    UserSession.setNickname(instance, user.optString("nickname"));
                    UserSession.setEmail(instance, user.optString("email"));
                    UserSession.setMobile(instance, user.optString("mobile"));
                    UserSession.setBio(instance, user.optString("bio"));
                    UserSession.setUserLevel(instance, user.optString("level"));
                    // Only the two follow counts go into preferences; coins and earnings go
                    // straight into fields of the current instance.
                    PreferenceManager.getDefaultSharedPreferences(instance).edit()
                            .putInt("followerCount", user.optInt("followers"))
                            .putInt("followingCount", user.optInt("following")).apply();
                    instance.totalCoins = user.optInt("totalcoins");
                    instance.totalEarned = user.optInt("totalearned");
                    // Repaints last, after every store is updated, so the views and the e-mail
                    // used for comparison reflect the new profile.
                    instance.refreshViews();
                }
                }

                @Override
                public void onError(Throwable t) {
                }
            }, "getuserprofile", request);
        }
    }

    /** The same reload, started from the profile's dialogs. */
    public static class ProfileTask extends RefreshProfileTask {
    }
}
