/*
 * Chooses between an ExoPlayer and a Glide-loaded ImageView for one fan-update file described by
 * the launch intent. Only a video whose local file exists goes to the player. Every other case,
 * including a video whose file is gone, shows in the image view and falls back to the thumbnail
 * link. The player exists only on that video path and is released in onDestroy.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows one downloaded fan-update file: "type" image or video, "value" the local path, "thumblink"
 * the remote thumbnail shown while the file is missing, and the optional "caption" under it.
 */
public class FanUpdatePlayViewActivity extends AppCompatActivity {
    public ImageView imageView;
    public PlayerView playerView;
    public TextView captionText;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_update_play_view);
        imageView = findViewById(R.id.image_view);
        playerView = findViewById(R.id.player_view);
        captionText = findViewById(R.id.caption_text);
        String type = getIntent().getStringExtra("type");
        String value = getIntent().getStringExtra("value");
        String thumb = getIntent().getStringExtra("thumblink");
        String caption = getIntent().getStringExtra("caption");
        captionText.setText(caption == null ? "" : caption);
        captionText.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
        // A null path counts as missing, so a missing file and a missing extra both lead to the
        // thumbnail.
        boolean present = value != null && new File(value).exists();
        if ("video".equals(type) && present) {
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            player = new ExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
            // The local path goes through PlayerViewActivity.toUri before becoming the media item,
            // and playback starts once the player is ready.
            player.setMediaItem(MediaItem.fromUri(PlayerViewActivity.toUri(value)));
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            playerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (!present) {
                Toast.makeText(this, R.string.media_not_found, Toast.LENGTH_SHORT).show();
            }
            // Glide gets the local path when the file exists, otherwise the thumbnail link, which
            // is null if that extra was absent.
            Glide.with(this).load(present ? value : thumb).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        // Null for image files, since the player is built only in the video branch.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
