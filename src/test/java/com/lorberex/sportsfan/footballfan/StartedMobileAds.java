package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * The ads SDK of the runs that wait for its start: MobileAds.initialize reports the start on the main thread, as a
 * device's SDK does once it is up. The served SDK reports it here only after its adapters' 10 s time-out, and to no
 * later call in the same JVM.
 */
@Implements(MobileAds.class)
public class StartedMobileAds {
    @Implementation
    protected static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
