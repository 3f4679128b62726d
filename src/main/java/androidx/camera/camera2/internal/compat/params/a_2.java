/*
 * Reads the insets' top-left rounded corner (position 0), which is null when the display has none
 * there.
 */
package androidx.camera.camera2.internal.compat.params;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class a_2 {
    public static RoundedCorner a(WindowInsets windowInsets) {
        RoundedCorner roundedCorner;
        roundedCorner = windowInsets.getRoundedCorner(0);
        return roundedCorner;
    }
}
