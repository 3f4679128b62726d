/*
 * Shows a long toast whose text is resolved through one context and displayed through another.
 */
package androidx.camera.core;

import android.content.Context;
import android.widget.Toast;

/*
 * The app's own outlined helper (R8 put it in an androidx folder): the feed's click listeners call
 * c(context, message, context) to tell the user that there is no network before a server command.
 */
public final class b0_2 {

    private b0_2() {
    }

    /** Shows the string resource as a long toast. */
    public static void c(Context context, int message, Context resources) {
        // getString throws Resources.NotFoundException for an id the resources do not contain.
        Toast.makeText(context, resources.getString(message), Toast.LENGTH_LONG).show();
    }
}
