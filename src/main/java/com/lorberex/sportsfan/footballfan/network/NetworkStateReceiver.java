/*
 * Handles connectivity broadcasts for the service that owns it. It reads the active network, and
 * unless isAppInBackground returns true it broadcasts the connection state within the app. When a
 * network is connected or connecting, it also starts MessageService with that state. The listener
 * passed in must be a NetworkSchedulerService, since onReceive casts it to one to get a Context.
 */
package com.lorberex.sportsfan.footballfan.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AdConfig;
import app.feed2.ErrorLogger;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;

public final class NetworkStateReceiver extends BroadcastReceiver {

    public NetworkStateListener listener;

    /**
     * Has no methods, and the receiver only uses it to hold its owner.
     */
    public interface NetworkStateListener {
    }

    public NetworkStateReceiver(NetworkStateListener networkStateListener) {
        this.listener = networkStateListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkStateListener networkStateListener = this.listener;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network means offline, so z is false, while a network still connecting
        // counts as connected.
        boolean z = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // Throws ClassCastException if the listener is any other implementation.
        NetworkSchedulerService networkSchedulerService = (NetworkSchedulerService) networkStateListener;
        if (!AdConfig.isAppInBackground(networkSchedulerService)) {
            Intent intent2 = new Intent("com.lorberex.sportsfan.footballfan.action.NetworkConnection");
            // This extra comes from NetworkUtils.isNetworkAvailable, not from z.
            intent2.putExtra("com.lorberex.sportsfan.footballfan.action.IsConnected", NetworkUtils.isNetworkAvailable(networkSchedulerService));
            try {
                // A failed local broadcast is logged and does not stop the MessageService step
                // below.
                LocalBroadcastManager.getInstance(networkSchedulerService).sendBroadcast(intent2);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            if (z) {
                // Both branches build the same intent, so the login state does not change what is
                // sent.
                if (UserSession.isLoggedIn(networkSchedulerService.getApplicationContext())) {
                    intent2 = new Intent("com.lorberex.sportsfan.footballfan.intent.action.NETWORK_STATUS", null, networkSchedulerService.getApplicationContext(), MessageService.class);
                } else {
                    Intent intent4 = new Intent("com.lorberex.sportsfan.footballfan.intent.action.NETWORK_STATUS", null, networkSchedulerService.getApplicationContext(), MessageService.class);
                    intent2 = intent4;
                }
                intent2.putExtra("com.lorberex.sportsfan.footballfan.NetworkConnected", NetworkUtils.isNetworkAvailable(networkSchedulerService));
                try {
                    // Failures starting the service are logged rather than thrown out of
                    // onReceive.
                    networkSchedulerService.startService(intent2);
                } catch (Exception e2) {
                    ErrorLogger.logException(e2);
                }
            }
        }
    }
}
