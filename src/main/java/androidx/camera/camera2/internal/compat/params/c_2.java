/*
 * Sets, by id, the view that keyboard cluster navigation moves to next.
 */
package androidx.camera.camera2.internal.compat.params;

import android.view.View;

public final class c_2 {
    public static void a(int i, View view) {
        view.setNextClusterForwardId(i);
    }
}
