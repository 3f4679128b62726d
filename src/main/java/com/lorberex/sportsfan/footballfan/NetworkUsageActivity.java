/*
 * Shows how many bytes this app's uid has sent and received, as TrafficStats reports them,
 * formatted into readable sizes such as "1.2 MB".
 */
package com.lorberex.sportsfan.footballfan;

import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Process;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Bytes the app has sent and received since the device started (from DataUsageActivity). */
public class NetworkUsageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_usage);
        // TrafficStats returns UNSUPPORTED (-1) when the counters are not available. Math.max
        // turns that into 0, so the screen shows zero instead of a negative size.
        int uid = Process.myUid();
        ((TextView) findViewById(R.id.networkSent)).setText(Formatter.formatFileSize(this, Math.max(0, TrafficStats.getUidTxBytes(uid))));
        ((TextView) findViewById(R.id.networkReceived)).setText(Formatter.formatFileSize(this, Math.max(0, TrafficStats.getUidRxBytes(uid))));
    }
}
