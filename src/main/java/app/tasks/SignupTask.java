/*
 * Builds the whole "signup" request body in the constructor and sends it when the task reaches
 * onPostExecute, since doInBackground does no work. On success it saves the account through
 * UserSession, promotes the temporarily stored mobile data, marks the user logged in and
 * registered, then replaces the OTP screen with team selection. On a refusal it sets the host's
 * usernameTaken flag from the error code and toasts the server's message.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * Creates the account once the e-mail code is entered (ActivityEmailOTP): sends "signup" with the
 * sign-up form's values (the mobile number with its country code too), the teams chosen so far and
 * the code. On success the account and number are stored and team selection opens; when the user
 * name is already taken the screen is told so.
 */
public class SignupTask extends AsyncTask<Void, Void, Void> {

    private final ActivityEmailOTP host;
    private final Context context;
    /**
     * Filled once by the constructor and only read afterwards.
     */
    private final JSONObject request = new JSONObject();
    private final String username;
    private final String password;
    private final String email;

    public SignupTask(ActivityEmailOTP host, Context context, String username, String password, String email, String team,
                      boolean isSignup, int primaryTeam, int followedTeam1, int followedTeam2, int followedTeam3, String otp) {
        this.host = host;
        this.context = context;
        this.username = username;
        this.password = password;
        this.email = email;
        try {
            request.put("username", username);
            request.put("password", password);
            request.put("email", email);
            request.put("team", team);
            request.put("issignup", isSignup);
            // the team the fan picked on the sign-up team screen (SignupTeamActivity) when none is passed
            request.put("primaryteam", primaryTeam != 0 ? primaryTeam : PrefUtils.getPrimaryTeam(context));
            request.put("followedteam1", followedTeam1);
            request.put("followedteam2", followedTeam2);
            request.put("followedteam3", followedTeam3);
            request.put("otp", otp);
            // The mobile number and country code come from UserSession's temporary store, the same
            // data promoteTempData makes permanent on success.
            request.put("mobile", UserSession.getTempMobile(context));
            request.put("countrycode", UserSession.getTempCountryCode(context));
        } catch (JSONException e) {
            FanUtils.log("SignupTask::" + e);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optBoolean("success")) {
                    // The username argument is passed for two of the stored fields.
                    UserSession.saveAccountDetails(context, username, password, username, email);
                    // the number typed at sign-up becomes the fan's own (profile, account deletion)
                    UserSession.promoteTempData(context);
                    UserSession.setLogin(context, true);
                    // every resume sets the login flag from the registered flag (AdConfig.onActivityResumed)
                    UserSession.markAlreadyRegistered(context);
                    // Finishing after starting team selection keeps Back from returning to the
                    // code screen.
                    host.startActivity(new Intent(context, SignupTeamActivity.class));
                    host.finish();
                } else {
                    // The flag is set true only for the "usernametaken" error code and reset to
                    // false for any other refusal, so a wrong-code reply clears an earlier taken
                    // flag.
                    host.usernameTaken = "usernametaken".equals(json.optString("errorcode"));
                    FanUtils.showToastMessage(context, json.optString("error"));
                }
            }

            @Override
            public void onError(Throwable t) {
                // A transport error only shows its message and leaves usernameTaken unchanged.
                FanUtils.showToastMessage(context, t.getMessage());
            }
        }, "signup", request);
    }
}
