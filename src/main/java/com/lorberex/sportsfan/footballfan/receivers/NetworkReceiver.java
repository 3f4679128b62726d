package com.lorberex.sportsfan.footballfan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AdConfig;
import app.feed2.NetworkUtils;

/**
 * Turns connectivity-change broadcasts into a NETWORK_STATUS start request for MessageService,
 * carrying whether the device is connected at that moment.
 */
public class NetworkReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
      // Nothing is forwarded while no activity of the app is resumed, so MessageService hears no network
      // changes in that state.
      if(AdConfig.hasActiveActivity()){
        Intent serviceIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.NETWORK_STATUS", null, context,
            MessageService.class);
        boolean isConnected = NetworkUtils.isConnected(context);
        serviceIntent.putExtra("com.lorberex.sportsfan.footballfan.NetworkConnected", isConnected);
        context.startService(serviceIntent);
      }

    }
  }
}
