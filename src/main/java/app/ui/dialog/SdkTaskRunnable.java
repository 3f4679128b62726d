/*
 * A Runnable making one static call chosen by kind: j3_2.y() for kind 0, and InMobiSdk.b() for any
 * other kind.
 */
package app.ui.dialog;

import com.inmobi.media.j3_2;
import com.inmobi.sdk.InMobiSdk;

public final class SdkTaskRunnable implements Runnable {
    public SdkTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                j3_2.y();
                return;
            }
            default: {
                InMobiSdk.b();
                return;
            }
        }
    }

    public final int kind;
}
