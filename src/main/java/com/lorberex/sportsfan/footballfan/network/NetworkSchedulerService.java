/*
 * A JobService that listens for connectivity-change broadcasts while its job runs, through a
 * NetworkStateReceiver it creates in onCreate with itself as listener. onStartJob registers that
 * receiver, and onStopJob and onDestroy unregister it. An IllegalArgumentException from
 * unregistering clears the field instead.
 */
package com.lorberex.sportsfan.footballfan.network;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class NetworkSchedulerService extends JobService implements NetworkStateReceiver.NetworkStateListener {

    public NetworkStateReceiver receiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.receiver = new NetworkStateReceiver(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After onStopJob has unregistered the receiver, this second unregister throws and the
        // catch nulls the field.
        try {
            NetworkStateReceiver networkStateReceiver = this.receiver;
            if (networkStateReceiver != null) {
                unregisterReceiver(networkStateReceiver);
            }
        } catch (IllegalArgumentException e) {
            this.receiver = null;
        }
    }

    public final boolean onStartJob(JobParameters jobParameters) {
        // Returning true tells JobScheduler the work goes on until jobFinished or onStopJob, so
        // the receiver stays registered meanwhile.
        registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        return true;
    }

    public final boolean onStopJob(JobParameters jobParameters) {
        try {
            NetworkStateReceiver networkStateReceiver = this.receiver;
            if (networkStateReceiver == null) {
                // Returning true asks JobScheduler to reschedule the job.
                return true;
            }
            unregisterReceiver(networkStateReceiver);
            return true;
        } catch (IllegalArgumentException e) {
            // Thrown when the receiver was never registered or was already removed. Nulling it
            // makes later stop or destroy calls skip the unregister.
            this.receiver = null;
            return true;
        }
    }

    public final int onStartCommand(Intent intent, int i, int i2) {
        // 2 is START_NOT_STICKY: if the process is killed, the system does not recreate the
        // service for this start.
        return 2;
    }
}
