/*
 * Logs the MessageService's XMPP connection in on a background thread and reports the outcome only
 * as a debug log line. It first tries the stored username with the password read from default
 * preferences and decrypted by CipherUtils. If either is missing or empty, it falls back to the
 * PrefUtils fallback credentials, but only when PrefUtils reports no logged-in user. An already
 * authenticated connection counts as success without another login.
 */
package ads;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.CipherUtils;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class LoginTask
        extends AsyncTask<Void, Void, Boolean> {
    public final MessageService service;
    /**
     * Passed through to connection.login as its third argument.
     */
    public final boolean createAccount;

    public LoginTask(MessageService service, boolean createAccount) {
        this.service = service;
        this.createAccount = createAccount;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        FanUtils.logDebug("connect login start");
        String user = PrefUtils.getUsername(service);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        // password stays null when no encrypted value is stored, which sends the flow to the
        // fallback branch.
        String password = null;
        String storedPassword = preferences.getString("password", null);
        if (storedPassword != null) {
            password = CipherUtils.decrypt(service, storedPassword);
        }
        // Starts true, so paths that call login or authenticate without an exception report
        // success.
        boolean success = true;
        if (user != null && password != null && !user.isEmpty() && !password.isEmpty()) {
            FanUtils.logDebug("connect login start user pass not null");
            try {
                if (!service.connection.isAuthenticated()) {
                    service.connection.login(user, password, createAccount);
                } else {
                    success = service.connection.isAuthenticated();
                }
            } catch (Exception e) {
                // Any exception from login becomes a false result instead of propagating out of
                // the background thread.
                success = false;
            }
        } else {
            FanUtils.logDebug("connect login start user pass null");
            try {
                // Fallback credentials are used only when PrefUtils reports no logged-in user. A
                // logged-in user with no stored password yields false.
                if (!PrefUtils.isLoggedIn(service)) {
                    FanUtils.logDebug("connect login start user pass null not login");
                    if (PrefUtils.getFallbackUsername(service) != null && PrefUtils.getFallbackPassword(service) != null
                            && !PrefUtils.getFallbackUsername(service).isEmpty()
                            && !PrefUtils.getFallbackPassword(service).isEmpty()) {
                        if (!service.connection.isAuthenticated()) {
                            FanUtils.logDebug("connect login start user pass null not login isAuthenticated");
                            if (PrefUtils.getFallbackUsername(service) != null) {
                                service.connection.authenticate(PrefUtils.getFallbackUsername(service),
                                        PrefUtils.getFallbackPassword(service));
                            }
                        } else {
                            FanUtils.logDebug("connect login start user pass null not login isAuthenticated return");
                            success = service.connection.isAuthenticated();
                        }
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            FanUtils.logDebug("Login successful");
        } else {
            FanUtils.logDebug("Login failed");
        }
    }
}
