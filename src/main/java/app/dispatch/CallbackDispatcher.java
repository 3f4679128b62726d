/*
 * Adapts one object to many single-method callback interfaces from camera, media playback,
 * transport scheduling and other libraries. Each callback casts the two captured objects, first
 * and second, to the types it expects. It then forwards them, with its own arguments, to a static
 * helper. Only invoke reads kind; the other callbacks ignore it.
 */
package app.dispatch;

import android.app.Activity;
import android.util.Size;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;
import androidx.camera.core.processing.SettableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.razorpay.l1_2;
import com.razorpay.n_2;
import com.razorpay.z0_2;

import java.util.List;

import refs.BoolHolder;

public final class CallbackDispatcher implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver , ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, p_2.a_2 , com.applovin.impl.sdk.utils.b_2.a_2 , SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event , n_2 {
    public final int kind;
    /**
     * The required types depend on which callback the instance is handed to. A mismatch surfaces
     * as a ClassCastException only when that callback runs.
     */
    public final Object first, second;

    public CallbackDispatcher(final int kind, final Object first, final Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * A non-null response whose field a equals 200 counts as success. Null or any other value
     * counts as failure. On success the holder in first is set true and z0_2.a is called with the
     * activity in second.
     */
    @Override
    public final void b(l1_2 response) {
        BoolHolder versionUpdateExists1 = (BoolHolder) this.first;
        Activity activity1 = (Activity) this.second;

        boolean isOutputSuccess;
        if (response != null) {
            if (response.a == 200) {
                isOutputSuccess=true;
            } else {
                isOutputSuccess=false;
            }
        } else {
            isOutputSuccess=false;
        }
        if (isOutputSuccess) {
            versionUpdateExists1.value=true;
            // Each of z0_2.c, z0_2.d and z0_2.e gets one entry in the same call: the title, the
            // message and false, in that order.
            z0_2.c.add("Version Upgrade Check");
            z0_2.d.add("A version update was found. Click here to go to docs");
            z0_2.e.add(false);
            z0_2.a(activity1);
        } else if(!z0_2.b) {

            // Only a failure while the static flag z0_2.b is still false takes this path. It sets
            // the flag so later failures skip it, leaves the holder unchanged and appends nothing.
            z0_2.b=true;
            z0_2.b(activity1,z0_2.d(false));
        }else {
            // A later failure appends the same three entries as success, but with the
            // current-version message and true, and sets the holder false.
            versionUpdateExists1.value=false;
            z0_2.c.add("Version Upgrade Check");
            z0_2.d.add("Running the latest version");
            z0_2.e.add(true);
            z0_2.a(activity1);

        }
    }

    /**
     * The completer goes to SettableSurface.f with the surface in first and the size in second.
     * The helper's return value becomes the future's tag.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return SettableSurface.f((SettableSurface) this.first, (Size) this.second, completer);
    }

    @Override
    public final List create(int rendererIndex,TrackGroup group, int [] support) {
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, (int []) this.second, rendererIndex, group, support);
    }
    /**
     * Runs as the guard's critical section and returns whatever Uploader.g yields for the uploader
     * in first and the iterable in second.
     */
    @Override
    public final Object execute() {
        return Uploader.g((Uploader) this.first, (Iterable) this.second);
    }

    /**
     * Kind picks both the helper and the casts. Kinds 2, 3 and 4 serve Media3 analytics listeners,
     * 6 and 7 another listener type, and 10 ExoPlayer2 analytics listeners.
     */
    @Override
    public final void invoke(Object listener) {
        switch (kind){
            case 2:
                DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) first, (String) second, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) first, (MediaLoadData) second, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) first, (Tracks) second, (AnalyticsListener) listener);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.b_2.a_2) first, (Exception) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.s((com.applovin.exoplayer2.a.b_2.a_2) first, (e_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 10:
                AnalyticsCollector.b0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) first, (com.google.android.exoplayer2.source.MediaLoadData) second, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            // Every kind without a case, such as 0, 5 or 8, lands here. So first must be an
            // ExoPlayer2 event time and second a DecoderCounters.
            default:
                AnalyticsCollector.j((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) first, (DecoderCounters) second, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) first, (o_2) second, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }



    /**
     * Delegates the match to the builder in first, together with the config in second.
     */
    @Override
    public final boolean onOptionMatched(Config.Option<?> option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.first, (Config) this.second, option);
    }
}
