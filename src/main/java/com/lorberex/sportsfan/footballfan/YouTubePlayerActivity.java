/*
 * Plays the video named by a HomeFixedSection from the intent in a YouTube player view. onCreate
 * sets the layout, window flags and requested orientation, then initializes the player. A
 * successful initialization loads the video and jumps back to its start when it ends. On a
 * user-recoverable failure, an error dialog with request code 1 is shown, and onActivityResult
 * retries initialization when that code returns.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import fanapp.common.core.base.model.HomeFixedSection;

public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public YouTubePlayerView playerView;
    public YouTubePlayer player;
    public HomeFixedSection homeFixedSection;

    /**
     * Finishes explicitly before letting the superclass handle Back.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one passed to the error dialog, so the retry runs after the user
        // has dealt with the initialization error.
        if (requestCode == 1) {
            YouTubePlayerView youtubeplayerview = (YouTubePlayerView) findViewById(R.id.youtube_view);
            youtubeplayerview.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(0);
        playerView = findViewById(R.id.youtube_view);
        try {
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The player's success callback reads videoId from this object.
        homeFixedSection = (HomeFixedSection) getIntent().getSerializableExtra("homefixedsection");
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youtubeinitializationresult) {
        // Non-recoverable errors are ignored, leaving the player uninitialized.
        if (youtubeinitializationresult.isUserRecoverableError())
            youtubeinitializationresult.getErrorDialog(this, 1).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youtubeplayer, boolean flag) {
        // The boolean is true when the player was restored from saved state; only a fresh player
        // loads the video and sets it up.
        if (!flag) {
            player = youtubeplayer;
            player.loadVideo(homeFixedSection.videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.setShowFullscreenButton(false);
            player.addFullscreenControlFlag(4);
            player.setFullscreen(true);
            player.setPlayerStateChangeListener(new com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener() {

                @Override
                public void onAdStarted() {

                }

                @Override
                public void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason errorreason) {

                }

                @Override
                public void onLoaded(String s) {

                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onVideoEnded() {
                    // When playback ends, the player jumps back to time zero instead of staying on
                    // the end screen.
                    player.seekToMillis(0);
                }

                @Override
                public void onVideoStarted() {

                }
            });
        }
    }
}
