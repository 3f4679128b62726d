/*
 * A frame that stacks a PlayerView under a clickable thumbnail. setUp stores the source and shows
 * the thumbnail. A tap, or autoStart, calls startVideo. startVideo first releases whatever
 * instance the static current points to, then builds an ExoPlayer lazily, loads the url and swaps
 * the visible view. release undoes all of this and clears current if this view owns it. Leaving
 * the window calls release, so a page scrolled out of view frees its player.
 */
package com.lorberex.sportsfan.footballfan.video.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * Video view of the media pagers and viewers: a thumbnail with a tap-to-play overlay; playing
 * swaps in an ExoPlayer view. Only one player plays at a time; releaseAll stops it.
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    /** The player that plays now, released when another one starts or on releaseAll. */
    public static JCVideoPlayer current;

    public final ImageView thumbImageView;
    public final PlayerView playerView;
    /**
     * Null until startVideo runs, and null again after release.
     */
    public ExoPlayer player;
    public String url;
    public String title;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setVisibility(View.GONE);
        // Added first, so the thumbnail added next draws on top of it in the frame.
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbImageView.setBackgroundColor(0xFF000000); // the video's area while its thumbnail loads
        thumbImageView.setVisibility(View.GONE); // shown once setUp gives a video: an image page is not covered
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the thumbnail has a click listener. A tap on it reaches onClick and starts the
        // video.
        thumbImageView.setOnClickListener(this);
    }

    /** Sets the source; with autoStart the video starts at once, else on a tap on the thumbnail. */
    public void setUp(String url, String title, boolean autoStart) {
        this.url = url;
        this.title = title;
        thumbImageView.setVisibility(View.VISIBLE);
        if (autoStart) {
            startVideo();
        }
    }

    public void startVideo() {
        // An empty or unset url does nothing: current and both views stay as they were.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Keeps a single player playing: the other instance is released before this one claims
        // current.
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        // On a second start the existing player is reused and only its media item is replaced.
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        Uri uri = url.startsWith("http") || url.startsWith("content:") || url.startsWith("file:")
                ? Uri.parse(url) : Uri.fromFile(new java.io.File(url));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
        thumbImageView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
    }

    public void release() {
        if (player != null) {
            // The view is unhooked before the player is released. The field is then nulled, so the
            // next start builds a fresh player.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        playerView.setVisibility(View.GONE);
        thumbImageView.setVisibility(View.VISIBLE);
        // The static reference is cleared only when this view owns it, so releasing an idle view
        // leaves another view's playback running.
        if (current == this) {
            current = null;
        }
    }

    public boolean isPlaying() {
        // True from startVideo until release, whether playback is paused or has ended.
        return player != null;
    }

    /** Stops and frees the playing video, if any. */
    public static void releaseAll() {
        if (current != null) {
            current.release();
        }
    }

    @Override
    public void onClick(View v) {
        startVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the player when the view leaves the window, so current does not keep pointing at a
        // detached view.
        release();
        super.onDetachedFromWindow();
    }
}
