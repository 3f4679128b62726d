package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * serves. Called members only. There is no YouTube service here: initialize always ends in
 * onInitializationFailure with SERVICE_MISSING, which is not user-recoverable.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the key and reaches no YouTube service: the listener always gets
     * SERVICE_MISSING, posted to this view's queue.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING));
    }
}
