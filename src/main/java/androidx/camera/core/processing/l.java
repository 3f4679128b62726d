/*
 * Adapts four unrelated callback interfaces onto one object that holds three bound values, so a
 * caller can hand any of those callbacks over without a separate class for each. Each callback
 * method casts the bound values to the types its target expects and forwards them, plus any
 * argument the callback receives, to a static method elsewhere. Which interface is used depends on
 * where the instance is registered, so the three values must match that callback's casts or a
 * ClassCastException follows.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.sdk.o_2;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/* Shared implementation of several callbacks that each carry three bound values. */
public final class l implements SurfaceRequest.TransformationInfoListener, d_2.a_2, SynchronizationGuard.CriticalSection, ListenerSet.Event {
    /**
     * The fields mean different things per callback: c is the section owner in onClick, the
     * scheduler in execute and the surface output in onTransformationInfoUpdate.
     */
    public final Object c;
    public final Object d;
    public final Object e;

    public l(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override // com.applovin.impl.mediation.debugger.ui.d.d_2.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 section, c_2 item) {
        // The clicked section and item come after the three bound values in the forwarded call.
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.ui.a.d_2) this.c, (List) this.d, (o_2) this.e, section, item);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // The static method's return value becomes the result of the critical section, so the
        // guard hands it back to whoever ran the section.
        return DefaultScheduler.b((DefaultScheduler) this.c, (TransportContext) this.d, (EventInternal) this.e);
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Both settable surfaces travel with the output, so one transformation update reaches all
        // three objects at once.
        SurfaceProcessorNode.a((SurfaceOutput) this.c, (SettableSurface) this.d, (SettableSurface) this.e, transformationInfo);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // The listener is passed last, after the event time, load info and media data, so the same
        // bound event data reaches each listener this event is invoked with.
        AnalyticsCollector.V((AnalyticsListener.EventTime) this.c, (LoadEventInfo) this.d, (MediaLoadData) this.e, (AnalyticsListener) listener);
    }
}
