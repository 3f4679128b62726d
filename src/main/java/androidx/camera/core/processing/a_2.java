/*
 * Bundles a selector and two captured objects so that one small object can act as a future
 * resolver, a listener-set event or an iteration-finished event. Each interface method casts the
 * captured objects to the types its target expects. It then passes them, plus any argument it
 * receives, to a static method. Only invoke(Object) reads kind; the other two methods always call
 * the same target. A captured object of the wrong type fails with ClassCastException when the
 * method runs.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class a_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, ListenerSet.IterationFinishedEvent, p_2.a_2,
        com.google.android.exoplayer2.util.ListenerSet.Event {
    // Selects which captured call invoke() forwards to.
    public final int kind;
    /**
     * Passed as the first argument to every target method, with its expected type depending on
     * which method runs and, in invoke(Object), on kind.
     */
    public final Object first;
    public final Object second;

    public a_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.first, (ShaderProvider) this.second, completer);
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 1, 3 and 4 have their own branch; every other value, including 0 and 2, falls to
        // the default, which expects the com.google.android.exoplayer2 types, so a mismatched kind
        // surfaces as a ClassCastException.
        switch (this.kind) {
            case 1:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.J((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second,
                        (AnalyticsListener) obj);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.K((com.applovin.exoplayer2.a.b_2.a_2) this.first, (Exception) this.second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                AnalyticsCollector.U((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first,
                        (com.google.android.exoplayer2.PlaybackException) this.second,
                        (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Ignores kind and forwards the received flag set unchanged as the last argument, after the
     * captured collector, player and the listener.
     */
    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.Y((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }
}
