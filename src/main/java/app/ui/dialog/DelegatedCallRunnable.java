/*
 * Packages a call on n5_2 as a Runnable so it can run later: mode 0 calls n5_2.d and any other
 * mode calls n5_2.c, each given the target and both strings in order.
 */
package app.ui.dialog;

import com.inmobi.media.n5_2;

public final class DelegatedCallRunnable implements Runnable {

    public final int mode;

    public final n5_2 target;

    public final String first;

    public final String second;

    public DelegatedCallRunnable(n5_2 target, String first, String second, int mode) {

        this.mode = mode;

        this.target = target;

        this.first = first;

        this.second = second;

    }

    @Override

    public final void run() {

        switch (this.mode) {

            case 0:

                n5_2.d(this.target, this.first, this.second);

                return;

            default:

                n5_2.c(this.target, this.first, this.second);

                return;

        }

    }

}
