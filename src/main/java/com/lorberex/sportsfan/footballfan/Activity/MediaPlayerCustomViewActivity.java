/*
 * Plays one media link from the launching intent in a looping ExoPlayer with its own control bar,
 * and for audio links shows either a thumbnail or a default image. onCreate builds the player,
 * restores a saved position, finds the custom control views and gives this activity to separate
 * click and scrub listener classes. A player listener calls updateProgress, which copies the
 * position, buffer and duration into the text labels and time bar and posts a delayed task on
 * progressHandler. onPause stores the position and shows the play button, and onSaveInstanceState
 * carries the position across recreation.
 */
package com.lorberex.sportsfan.footballfan.Activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.navigation.b_2;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;
import app.files.FileStorage;
import app.ui.dialog.ViewClickHandler;
import app.ui.listeners.ForwardClickListener;
import app.ui.listeners.HideControllerTask;
import app.ui.listeners.PauseClickListener;
import app.ui.listeners.PlayClickListener;
import app.ui.listeners.RewindClickListener;
import app.ui.listeners.SeekBarScrubListener;

import media.MediaLink;

public class MediaPlayerCustomViewActivity extends AppCompatActivity {

    /**
     * Zero also means "no saved position", because onCreate seeks only when savedPosition is above
     * it.
     */
    public static final int DEFAULT_VALUE = 0;

    public PlayerView   playerView;
    public ExoPlayer player;
    public ImageButton  playButton;
    public ImageButton  pauseButton;
    public ImageButton  rewindButton;
    public ImageButton  forwardButton;
    public TextView positionText;
    public TextView durationText;
    public DefaultTimeBar timeBar;
    public ImageView    fullscreenButton,audioThumbView,audioFallbackView;
    public ImageView shareButton;
    public MediaLink section;
    /**
     * Bound to the thread that creates the activity; updateProgress posts its delayed task here.
     */
    public final Handler progressHandler = new Handler();
    public    long savedPosition = DEFAULT_VALUE;
    /**
     * Alias of the activity, used as the Context for ContextCompat colors and for Glide.
     */
    public MediaPlayerCustomViewActivity self;
    public Uri mediaUri;
    /**
     * Static and given the activity as a parameter, so the separate listener classes can call it
     * as well. Reads the current, buffered and total times from the player, writes them to the two
     * labels and the time bar, then queues a HideControllerTask on progressHandler one second
     * later.
     */
    public static void updateProgress(MediaPlayerCustomViewActivity v) {
        long     position = v.player.getCurrentPosition();
        long duration = v.player.getDuration();
        v.positionText.setText(formatTime(position));
        v.durationText.setText(formatTime(duration));
        v.timeBar.setPosition(position);
        v.timeBar.setBufferedPosition(v.player.getBufferedPosition());
        v.timeBar.setDuration(duration);
        v.progressHandler.postDelayed(new HideControllerTask(v), 1000);
    }

    /**
     * Truncates to whole seconds and splits them into minutes and seconds, and minutes are not
     * wrapped at an hour. For example, 125000 ms is 125 s and gives "02:05", 3725000 ms gives
     * "62:05", and 1999 ms gives "00:01".
     */
    public static String formatTime(long ms) {
        final int s  = (int) (ms / 1000);
        final int m  = s / 60;
        final int s2 = s % 60;
        return String.format("%02d:%02d", m, s2);
    }


    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exomediaplayer);
        self = MediaPlayerCustomViewActivity.this;

         // The extra must be present, because its link is used at once here and again below to
         // pick audio handling.
         section = (MediaLink) getIntent().getSerializableExtra("homefixedsection");
         mediaUri = Uri.parse(section.link);
        playerView      = findViewById(R.id.player_view);
        // Each activity instance builds its own player, and onDestroy releases it.
        player    = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(mediaUri);
        // Set the media item to be played.
        player.setMediaItem(mediaItem);
        // Prepare the player.
        player.prepare();
        // play() and setPlayWhenReady(true) both ask for playback once the item is ready, and
        // REPEAT_MODE_ALL restarts the single item when it ends.
        player.play();
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // The position is restored only when the activity is recreated. A first launch has no
        // bundle, keeps savedPosition at 0 and starts from the beginning.
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getLong("savedPosition", DEFAULT_VALUE);
        }
        if (savedPosition > DEFAULT_VALUE) {
            player.seekTo(savedPosition);
        }

        // Both code checks run the same refresh, so an event batch that matches both groups calls
        // updateProgress twice.
        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(final Player player,
                                 final Player.Events events) {
                if (events.containsAny(5, 4, 6)) {
                    updateProgress(MediaPlayerCustomViewActivity.this);
                }
                if (events.containsAny(8)) {
                    updateProgress(MediaPlayerCustomViewActivity.this);
                }
            }
        });
        // The fullscreen and share buttons come from the activity layout, the audio images from
        // inside the player view, and the transport controls from the exo_cr container.
        fullscreenButton = findViewById(R.id.bt_fullscreen);
        shareButton = findViewById(R.id.bt_share);
        audioThumbView = playerView.findViewById(R.id.mp_audiothumbView);
        audioFallbackView = playerView.findViewById(R.id.mp_audiothumbdefault);
        View controlView = findViewById(R.id.exo_cr);
        rewindButton = controlView.findViewById(R.id.exo_rew);
        forwardButton = controlView.findViewById(R.id.exo_ffwd);
        pauseButton = controlView.findViewById(R.id.exo_pause);
        playButton = controlView.findViewById(R.id.exo_play);
        positionText = controlView.findViewById(R.id.exo_position);
        durationText = controlView.findViewById(R.id.exo_duration);
        timeBar      = controlView.findViewById(R.id.exo_progress);

        fullscreenButton.setImageResource(R.drawable.pause);
        // Each listener is given this activity, whose view fields and updatePlayPause are public.
        fullscreenButton.setOnClickListener(new ViewClickHandler(this, 3));
        shareButton.setOnClickListener(new b_2(this, 2));

        rewindButton.setOnClickListener(new RewindClickListener(this));

        forwardButton.setOnClickListener(new ForwardClickListener(this));

        pauseButton.setOnClickListener(new PauseClickListener(this));

        playButton.setOnClickListener(new PlayClickListener(this));

        timeBar.addListener(new SeekBarScrubListener(this));


        // The played, buffered and scrubber parts all use one color, so the buffered range does
        // not look different from the played range.
        timeBar.setPlayedColor(ContextCompat.getColor(self, R.color.colorPrimary));
        timeBar.setBufferedColor(ContextCompat.getColor(self, R.color.colorPrimary));
        timeBar.setScrubberColor(ContextCompat.getColor(self, R.color.colorPrimary));


        // getStringExtra returns null when the extra is absent, so the check below treats null and
        // empty alike.
        String audiothumbUrl="";
        try {
             audiothumbUrl=getIntent().getStringExtra("audiothumb");
            FanUtils.logDebug("audiothumbUr-"+audiothumbUrl);
        }catch (Exception exc){
            android.support.v4.media.FailureLogger.j("exc-", exc);
            audiothumbUrl="";
        }
        // Only an "audio" type changes the images; for any other type both audio views keep their
        // layout visibility.
        String fileType=FileStorage.getMediaType(section.link);
        if(fileType.equals("audio")) {
            if(audiothumbUrl != null && !audiothumbUrl.equals("")) {
                // With a thumbnail URL, Glide loads it and falls back to the wheen drawable on
                // error, and the default image is hidden. Without a URL, only the default image
                // shows.
                audioThumbView.setScaleType(ImageView.ScaleType.CENTER);
                Glide.with(self)
                        .load(audiothumbUrl)
                        .error(R.drawable.wheen).into(audioThumbView);
                audioThumbView.setVisibility(View.VISIBLE);
                audioFallbackView.setVisibility(View.GONE);
            }else{
                audioThumbView.setVisibility(View.GONE);
                audioFallbackView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources; finish is also called here, but only when a
        // player exists.
        if (player != null) {
            player.release();
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // The position is kept in savedPosition so onSaveInstanceState can still report it if
            // player is null. Pausing through setPlayWhenReady keeps the item loaded.
            savedPosition = player.getCurrentPosition();
            playerView.onPause();
            player.setPlayWhenReady(false);
            updatePlayPause(false);
        }
    }

    /**
     * Only the superclass runs here, so playback paused in onPause stays paused until a control
     * starts it again.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the live position when a player exists and the stored field otherwise; onCreate
        // reads this key back.
        outState.putLong("savedPosition", player != null ? player.getCurrentPosition() : savedPosition);
    }


    /**
     * Shows exactly one of the play and pause buttons: true shows pause and false shows play.
     */
    public final void updatePlayPause(boolean isPlaying) {
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }
}
