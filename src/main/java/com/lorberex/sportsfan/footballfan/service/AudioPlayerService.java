/*
 * A service that can be both bound and started, where binding returns a PlayerBinder with no
 * methods of its own. AdConfig.release runs when the service is destroyed and when the app's task
 * is removed, and task removal also stops this service.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.feed2.AdConfig;
import app.feed2.FanUtils;

public class AudioPlayerService extends Service {
    public final PlayerBinder binder = new PlayerBinder();

    public final class PlayerBinder extends Binder {

    }


    @Override
    public final void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public final IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * START_STICKY lets the system restart the service after killing it, possibly with a null
     * intent; the exception getBundleExtra then throws is caught and logged.
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {

        try {
            Bundle bundle = intent.getBundleExtra("BUNDLE_KEY");
            if (bundle != null) {
              bundle.getString("ITEM_KEY");
            }
        } catch (Exception e) {
            FanUtils.logDebug("AudioPlayerService=onStartCommand=" + e.toString());
        }
        return START_STICKY;
    }


    @Override
    public final void onDestroy() {

        AdConfig.release(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        FanUtils.logDebug("onTaskRemovedTask Removed=");
        // If stopping through an explicit intent for this class throws, stopSelf is used instead,
        // and AdConfig is released either way.
        try {
            Intent alertServiceIntent = new Intent(getApplicationContext(), AudioPlayerService.class);
            stopService(alertServiceIntent);
            AdConfig.release(getApplicationContext());
        } catch (Exception e) {
            stopSelf();
            AdConfig.release(getApplicationContext());
        }
    }



}
