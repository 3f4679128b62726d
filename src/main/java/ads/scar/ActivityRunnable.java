/*
 * Defers showing an ad. Each run reads the adapter's adListener presenter at that moment and
 * passes it the stored activity, so a presenter assigned after construction is the one used.
 */
package ads.scar;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final ScarAdAdapter adManager;
    public final Activity activity;

    public ActivityRunnable(ScarAdAdapter scarAdAdapter, Activity activity) {
        this.adManager = scarAdAdapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.adManager.adListener.show(this.activity);
    }
}
