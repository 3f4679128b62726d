/*
 * Runs one of four deferred calls chosen by the selector c, passing up to three stored objects
 * cast to the types each target expects. Cases 0 and 2 send a format and a decoder reuse
 * evaluation to an event dispatcher, case 1 hands a DRM session, a license helper and a future to
 * OfflineLicenseHelper.b, and the last case passes a JSON object and an Error onward.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.common.util.concurrent.SettableFuture;
import com.inmobi.media.hb_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public final class e_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * The selector comes second among the arguments, while d, e and f take the first, third and
     * fourth.
     */
    public e_2(Object obj, int i, Object obj2, Object obj3) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.d, (Format) this.e, (DecoderReuseEvaluation) this.f);
                return;
            case 1:
                // The call's order differs from the storage order: the session in f goes first,
                // then the helper from d and the future from e.
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.d;
                SettableFuture settableFuture = (SettableFuture) this.e;
                OfflineLicenseHelper.b((DrmSession) this.f, offlineLicenseHelper, settableFuture);
                return;
            case 2:
                // Unlike case 0, this case expects the com.google.android.exoplayer2 Format and
                // DecoderReuseEvaluation types, so media3 objects stored here fail their casts.
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.d, (com.google.android.exoplayer2.Format) this.e, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) this.f);
                return;
            default:
                hb_2.b((InMobiUnifiedIdInterface) this.d, (JSONObject) this.e, (Error) this.f);
                return;
        }
    }
}
