/*
 * Stops the chat background work once the app goes to the background. onCreate starts a timer that
 * fires immediately and then every 25 seconds; each tick posts to the handler, and when AdConfig
 * reports the app in the background the timer is cancelled and the teardown runs. The teardown
 * stops four services, sends unavailable presence and disconnects SmackHelper; it also runs on
 * destroy and when the task is removed.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;

import app.feed2.AdConfig;
import app.xmpp.SmackHelper;

import java.util.Timer;
import java.util.TimerTask;

public class OfflineService extends Service {

    /**
     * Bound to the thread that constructs the service, the main thread, so the timer's checks run
     * there.
     */
    public Handler handler = new Handler();
    public Timer timer = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        if (timer != null){
            timer.cancel();
        }else{
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new OfflineTimerTask(),0,25000);
    }

    @Override
    public void onDestroy() {
        stopBackgroundServices();
        super.onDestroy();
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopBackgroundServices();
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopSelf();
        return super.onUnbind(intent);
    }

    public final void stopBackgroundServices() {
        // Permitting all lets the presence send and disconnect do network I/O on the calling
        // thread, which may be the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        stopService(new Intent(this, ContactService.class));
        stopService(new Intent(this, JoinMultiUserService.class));
        stopService(new Intent(this, MessageService.class));
        stopService(new Intent(this, OfflineMessageService.class));
        SmackHelper.getInstance(this).sendUnavailablePresence();
        SmackHelper.getInstance(this).disconnect();
    }

    public class OfflineTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (AdConfig.isAppInBackground(OfflineService.this)) {
                        if(timer != null) {
                            timer.cancel();
                        }
                        stopBackgroundServices();
                        stopSelf();
                    }
                }
            });
        }
    }
}
