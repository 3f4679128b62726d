/*
 * Runs one of three deferred calls chosen by the selector c, each handing its target the stored
 * object, cast to the type that target expects, along with the stored flag.
 */
package androidx.media3.exoplayer.audio;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.firebase.installations.FirebaseInstallations;

public final class c_2 implements Runnable {
    public final int c;
    public final Object e;
    /**
     * The same flag goes unchanged to whichever call the selector picks.
     */
    public final boolean d;

    public c_2(int i, Object obj, boolean z) {
        this.c = i;
        this.e = obj;
        this.d = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.e, this.d);
                return;
            case 1:
                ViewUtils.a((View) this.e, this.d);
                return;
            // Every selector other than 0 or 1 lands here, so the stored object must then be a
            // FirebaseInstallations or the cast throws ClassCastException when run.
            default:
                FirebaseInstallations.c((FirebaseInstallations) this.e, this.d);
                return;
        }
    }
}
