/*
 * Shows an Android Magnifier at the given positions.
 */
package androidx.compose.foundation;

import android.widget.Magnifier;

public final class MagnifierHelpers {
    public static void showMagnifier(Magnifier magnifier,
                                     float sourceX,
                                     float sourceY,
                                     float destX,
                                     float destY) {
        // Source coordinates choose the magnified content; destination coordinates place the
        // window, both relative to the view.
        magnifier.show(sourceX, sourceY, destX, destY);
    }

}
