/*
 * Turns the notification-count reply into a stored flag and a local broadcast. The flag is written
 * before the broadcast, so a receiver that reads it sees the new value.
 */
package app.modules.core.common.callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.service.NotificationService;

import org.json.JSONObject;

/**
 * Answer of getnotificationcount after a push: stores whether unread notifications wait (the flag
 * getdatatolaunchapp also sets) and tells MainActivity to redraw its notification badge.
 */
public final class NotificationCountCallback implements ApiRequest2.ApiCallback {
    public final NotificationService service;

    public NotificationCountCallback(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // A reply without isNewNotification stores false.
            PrefUtils.setNewNotification(service, response.optBoolean("isNewNotification"));
            // A local broadcast reaches only receivers registered inside this app process.
            LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.NotificationCount"));
        }
    }

    /**
     * Network and parse errors are ignored, so the stored flag keeps its last value.
     */
    @Override
    public void onError(Throwable t) {
    }
}
