/*
 * Declares a service that adds nothing beyond the framework defaults.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The contact service of the chat; OfflineService stops it with the other chat services when the app goes to the background. */
public class ContactService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
