package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * serves. Called members only. There is no YouTube service here: initialize always ends in
 * onInitializationFailure with SERVICE_MISSING, which is not user-recoverable.
 */

public interface YouTubePlayer {
    /**
     * This is empty here, while the public Provider declares initialize; only YouTubePlayerView
     * offers it.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    enum ErrorReason { NETWORK_ERROR, UNKNOWN }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void addFullscreenControlFlag(int flag);

    void setFullscreen(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void seekToMillis(int millis);
}
