/*
 * Ad SDK initialization callback that keeps a variant number but does nothing on completion for
 * any value: both switch branches just break, and the status argument is ignored.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpVariantListener
        implements OnInitializationCompleteListener {
    public final int variant;

    public NoOpVariantListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Neither variant has further work once the SDK is initialized.
        switch (variant) {
            case 0:
                break;
            default:
                break;
        }
    }
}
