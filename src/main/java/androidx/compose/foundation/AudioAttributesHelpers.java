/*
 * Forwards a capture policy to an AudioAttributes builder, setting whether other apps may capture
 * its audio.
 */
package androidx.compose.foundation;

import android.media.AudioAttributes;

public final class AudioAttributesHelpers {
    public static void applyCapturePolicy(AudioAttributes.Builder builder,
                                          int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
