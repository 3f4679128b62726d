/*
 * doInBackground reads the encrypted user and password from the default SharedPreferences,
 * decrypts and trims them, and logs in through the service's connection. It returns a three-state
 * Boolean. onPostExecute runs on the main thread and turns that result into a MessageService
 * intent, or does nothing for null.
 */
package connect;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorberex.sportsfan.footballfan.service.MessageService;

/**
 * Connects the chat on a background thread and logs in with the stored account (SmackHelper.login; with
 * createAccount an unknown account is registered). On success the service gets ACTION_LOGIN_CALL (presence,
 * block list) and ACTION_GET_ROOMS (rejoin rooms); on failure a RECONNECT, which the service delays more
 * with each attempt.
 */
public final class ConnectTask extends AsyncTask<Void, Void, Boolean> {
    public final MessageService service;
    public final boolean createAccount;

    public ConnectTask(MessageService service, boolean createAccount) {
        this.service = service;
        this.createAccount = createAccount;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        android.content.SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(service);
        String user = preferences.getString("user", null);
        String password = preferences.getString("password", null);
        if (user == null || password == null) {
            return null; // no account yet: nothing to connect, no retry
        }
        try {
            service.connection.login(app.feed2.CipherUtils.decrypt(service, user).trim(),
                    app.feed2.CipherUtils.decrypt(service, password).trim(), createAccount);
            // Success is judged by the connection's own authenticated state after login, not
            // merely by login returning.
            return service.connection.isAuthenticated();
        } catch (Exception e) {
            // Any exception, including a failure to decrypt, becomes false and so leads to a
            // RECONNECT.
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        String prefix = "com.lorberex.sportsfan.footballfan.intent.action.";
        if (success == null) {
            return;
        }
        if (success) {
            // Resetting the static counter makes the service count its retry delays from scratch
            // after any later failure.
            MessageService.reconnectAttempts = 0;
            // Stores the user JID exactly as the live connection reports it after login.
            MessageService.ownJid = service.connection.getConnection().getUser().toString();
            service.startService(new Intent(prefix + "ACTION_LOGIN_CALL", null, service, MessageService.class));
            service.startService(new Intent(prefix + "ACTION_GET_ROOMS", null, service, MessageService.class));
        } else {
            service.startService(new Intent(prefix + "RECONNECT", null, service, MessageService.class));
        }
    }
}
