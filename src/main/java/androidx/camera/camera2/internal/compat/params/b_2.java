/*
 * Wrappers that seek a MediaPlayer to j milliseconds with seek mode 0 (SEEK_PREVIOUS_SYNC) and set
 * a view's focusable mode.
 */
package androidx.camera.camera2.internal.compat.params;

import android.media.MediaPlayer;
import android.view.View;

public final class b_2 {
    public static void f(MediaPlayer mediaPlayer, long j) {
        mediaPlayer.seekTo(j, 0);
    }

    public static void d(int i, View view) {
        view.setFocusable(i);
    }
}
