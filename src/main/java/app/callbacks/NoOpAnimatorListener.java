/*
 * Animator listener that overrides nothing, so every callback keeps the adapter's empty default.
 */
package app.callbacks;

import android.animation.AnimatorListenerAdapter;

public final class NoOpAnimatorListener extends AnimatorListenerAdapter {
    public NoOpAnimatorListener() { }
}
