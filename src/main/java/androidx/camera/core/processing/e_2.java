/*
 * Runs one deferred call, chosen by kind, using up to three captured objects. The calls cover
 * image processing, future chaining, DRM event dispatch and Camera1 preview setup, among others.
 * Most branches cast the three objects and pass them to a static method; the default branch
 * attaches a camera preview inline. Each branch casts first, second and third to fixed types, so
 * callers must supply them in that order for the chosen kind. A mismatch throws
 * ClassCastException.
 */
package androidx.camera.core.processing;

import android.hardware.Camera;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.inmobi.media.n5_2;
import com.stripe.android.camera.Camera1Adapter;

import jg.w_2;

public final class e_2 implements Runnable {
    // Selects which captured call run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order differs from a_2 and FollowSuggestionListener: first object, then kind, then the other two.
     */
    public e_2(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    InternalImageProcessor processor = (InternalImageProcessor) this.first;
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
                    // The helper takes the request first, then the processor and completer, which
                    // differs from the captured order.
                    InternalImageProcessor.a((ImageProcessor.Request) this.third, processor, completer);
                    return;
                }
            case 1:
                Util.d((ListenableFuture) this.first, (SettableFuture) this.second, (AsyncFunction) this.third);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.first,
                        (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) this.first,
                        (com.applovin.exoplayer2.d.g_2) this.second, (Exception) this.third);
                return;
            case 4:
                n_2.a_2.c((n_2.a_2) this.first, (v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third);
                return;
            case 5:
                n5_2.e((n5_2) this.first, (String) this.second, (String) this.third);
                return;
            // Every kind other than 0 to 5 lands here and expects a Camera1Adapter, its preview
            // view and a Camera.
            default:
                {
                    Camera1Adapter adapter = (Camera1Adapter) this.first;
                    Camera1Adapter.a_2 cameraPreview = (Camera1Adapter.a_2) this.second;
                    Camera camera = (Camera) this.third;
                    // The callback is read once and invoked only if present, and m_3 is cleared
                    // afterwards whether or not one was found.
                    vg.l<Camera, w_2> onCameraAvailable = adapter.m_3.get();
                    if (onCameraAvailable != null) {
                        onCameraAvailable.invoke(camera);
                    }
                    adapter.m_3.clear();
                    // All existing child views are removed before the preview is added, so f ends
                    // up holding only this preview.
                    adapter.f.removeAllViews();
                    adapter.f.addView(cameraPreview);
                    return;
                }
        }
    }
}
