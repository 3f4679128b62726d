/*
 * Plays one video source full screen. onCreate checks the "value" extra, builds an ExoPlayer bound
 * to the PlayerView, feeds it the item that toUri makes, and starts playback once it is prepared;
 * onDestroy releases the player.
 */
package com.lorberex.sportsfan.footballfan;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * Plays the video at the "value" extra (url or file path) full screen with ExoPlayer; without a
 * source it tells so and closes.
 */
public class PlayerViewActivity extends AppCompatActivity {
    /** Read by ViewClickHandler's default case, which only makes sure the class is loaded. */
    public static int classInitTrigger;
    public PlayerView playerView;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_view);
        playerView = findViewById(R.id.player_view);
        String value = getIntent().getStringExtra("value");
        // Null and empty both count as no source. Finishing before the player is built leaves
        // player null, which onDestroy checks for.
        if (value == null || value.isEmpty()) {
            Toast.makeText(this, R.string.media_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(toUri(value)));
        player.prepare();
        // Playback starts on its own as soon as preparing has buffered enough.
        player.setPlayWhenReady(true);
    }

    /**
     * A string with a scheme separator is parsed as a URI, e.g. an http address; a bare path such
     * as /sdcard/a.mp4 becomes a file URI.
     */
    public static Uri toUri(String value) {
        return value.contains("://") ? Uri.parse(value) : Uri.fromFile(new java.io.File(value));
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared after release so a later onDestroy cannot release the same player twice.
            player = null;
        }
        super.onDestroy();
    }
}
