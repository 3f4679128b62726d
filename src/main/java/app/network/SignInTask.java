/*
 * Posts the typed name and password as a "login" request once the task reaches onPostExecute,
 * since doInBackground does no work. A successful answer saves the session through UserSession and
 * hands the returned user object to the host. Any other answer, or a transport error, goes through
 * failed, which shows a toast and then notifies the host. The host callbacks fire only when the
 * activity passed in also implements the nested Host interface.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.UserSession;

/**
 * Signs the user in at the backend ("login" with e-mail or user name and password) for the login
 * screen (MobileActivity) and after a password reset (OTPActivity). On success the credentials are
 * stored and the host's onSignedIn runs; on failure the backend's error is shown.
 */
public class SignInTask extends AsyncTask<Void, Void, Void> {

    /** A screen that starts a sign-in. */
    public interface Host {
        void onSignedIn(JSONObject user);

        void onSignInFailed(String error);
    }

    private final AppCompatActivity host;
    private final Context context;
    private final String username;
    private final String password;

    public SignInTask(AppCompatActivity host, Context context, String username, String password) {
        this.host = host;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The request body carries exactly the two typed fields, whether the name is an e-mail
        // address or a user name.
        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            request.put("password", password);
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent and neither a toast nor a host callback
            // follows.
            return;
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject user = json.optJSONObject("responseData");
                // Success needs both the flag and a responseData object; a true flag with no user
                // object still counts as a failure.
                if (json.optBoolean("success") && user != null) {
                    // The name stored is the one the backend returns, so signing in with an e-mail
                    // address saves the account's user name, alongside the typed password.
                    UserSession.saveCredentials(context, user.optString("username"), password);
                    UserSession.setLogin(context, true);
                    // every resume sets the login flag from the registered flag (AdConfig.onActivityResumed)
                    UserSession.markAlreadyRegistered(context);
                    // An activity that does not implement Host still gets the session saved but no
                    // callback.
                    if (host instanceof Host) {
                        ((Host) host).onSignedIn(user);
                    }
                } else {
                    failed(json.optString("error"));
                }
            }

            @Override
            public void onError(Throwable t) {
                // The throwable's message may be null; that value reaches both the toast and
                // onSignInFailed.
                failed(t.getMessage());
            }
        }, "login", request);
    }

    /**
     * When the answer has no error key, optString yields an empty string, which is what the toast
     * and the host receive.
     */
    private void failed(String error) {
        FanUtils.showToastMessage(context, error);
        if (host instanceof Host) {
            ((Host) host).onSignInFailed(error);
        }
    }
}
