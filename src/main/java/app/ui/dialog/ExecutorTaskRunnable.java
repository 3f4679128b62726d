/*
 * A Runnable that acts by kind. Kind 0 passes the stored executor to a0_2.c; any other kind checks
 * it with m.g under the label "$loadingExecutor" and then calls its invoke().
 */
package app.ui.dialog;

import com.inmobi.media.a0_2;

import vg.a_2;
import wg.m;

public final class ExecutorTaskRunnable implements Runnable {
    public final a_2 loadingExecutor;

    public ExecutorTaskRunnable(a_2 loadingExecutor, int kind) {
        this.kind = kind;
        this.loadingExecutor = loadingExecutor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                a0_2.c(this.loadingExecutor);
                return;
            }
            default: {
                a_2 loadingExecutor = this.loadingExecutor;
                m.g(loadingExecutor, "$loadingExecutor");
                loadingExecutor.invoke();
                return;
            }
        }
    }

    public final int kind;
}
