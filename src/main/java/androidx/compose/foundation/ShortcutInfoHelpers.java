/*
 * Returns the shortcut's locus ID, which may be null.
 */
package androidx.compose.foundation;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;

public final class ShortcutInfoHelpers {
    public static LocusId locusIdOf(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getLocusId();
    }
}
