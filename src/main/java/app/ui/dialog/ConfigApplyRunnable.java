/*
 * A deferred call that, when run, hands the stored config and force flag to y3_2.a with null as
 * the middle argument.
 */
package app.ui.dialog;

import com.inmobi.media.y3_2;

public final class ConfigApplyRunnable implements Runnable {
    public final y3_2 config;
    public final boolean force;

    public ConfigApplyRunnable(y3_2 config, boolean force) {
        this.config = config;
        this.force = force;
    }

    @Override
    public final void run() {
        y3_2.a(this.config, null, this.force);
    }
}
