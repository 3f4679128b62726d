/*
 * Runnable that passes the context to b_2.a and hands the result to the callback's a method. An
 * exception from either call is printed and swallowed, so run never throws to whatever executes
 * it.
 */
package app.init;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class AdIdFetchTask implements Runnable {
    public Context context;
    public d_2 callback;

    public AdIdFetchTask(Context context, d_2 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            callback.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
