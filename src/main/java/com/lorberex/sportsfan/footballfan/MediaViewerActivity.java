/*
 * Displays one image or video given by the url extra, with an optional caption sheet. The media
 * kind is chosen from substrings of the url. An image extension loads it through Glide into the
 * zoomable photo view, while .mp4 sets up the video player and loads the same url into its
 * thumbnail. In both cases the progress bar is hidden once Glide reports success or failure, and
 * leaving the screen releases all video players.
 */
package com.lorberex.sportsfan.footballfan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;
import com.lorberex.sportsfan.footballfan.views.PhotoView;

import app.chat.ImageZoomAttacher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.signature.ObjectKey;

import java.util.Objects;

public class MediaViewerActivity extends AppCompatActivity {
	public ImageView imageView;
	public ProgressBar progressBar;
	public PhotoView photoView;
	public EmojiTextView captionView;
	public JCVideoPlayer videoPlayer;
	public String mediaUrl;
	public String caption;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mediaUrl = getIntent().getStringExtra("url");
		caption = getIntent().getStringExtra("caption");


		setContentView(R.layout.activity_media_viewer);
		// Throws if the theme gives this activity no action bar.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);

		imageView = findViewById(R.id.background);
		progressBar = findViewById(com.lorberex.sportsfan.footballfan.R.id.progressBar);
		photoView = findViewById(R.id.image_view);
		captionView = findViewById(R.id.captionView);


		// A null or empty caption hides the whole bottom sheet rather than showing an empty label.
		if(caption != null && !caption.isEmpty()){
			captionView.setText(caption);
		}else{
			findViewById(R.id.bottomSheet).setVisibility(View.GONE);
		}
		videoPlayer = findViewById(R.id.videoplayer);


		// Matched anywhere in the url, not only at its end; a url with none of these substrings
		// and no .mp4 shows neither media view and leaves the progress bar as the layout set it.
		if (mediaUrl.contains(".jpg") || mediaUrl.contains(".jpeg") || mediaUrl.contains(".png")) {

			imageView.setVisibility(View.GONE);
			
			RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);


			// The time-based signature gives every load a new cache key, so each visit fetches the
			// image again instead of reusing an earlier cached copy.
			Glide.with(this).load(mediaUrl).apply(requestOptions.signature(new ObjectKey(System.currentTimeMillis()))).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					Drawable dr = (Drawable) resource;
					progressBar.setVisibility(View.GONE);
				    // Returning false lets Glide go on to set the resource on the target, so the
				    // listener only hides the progress bar.
				    return false;
				}

				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					progressBar.setVisibility(View.GONE);
				    return false;
				}
			}).into(photoView);

		} else if (mediaUrl.contains(".mp4")) {
			imageView.setVisibility(View.GONE);
			

			videoPlayer.setUp(mediaUrl, mediaUrl, true);

			Glide.with(MediaViewerActivity.this).load(mediaUrl).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					
					Drawable dr = (Drawable) resource;
					// Zoom handling is attached to the thumbnail only after it has loaded.
					ImageZoomAttacher imageViewAttacher = new ImageZoomAttacher(videoPlayer.thumbImageView);
					progressBar.setVisibility(View.GONE);
				    return false;
				}

				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					
					progressBar.setVisibility(View.GONE);
				    return false;
				}
			}).into(videoPlayer.thumbImageView);

			// Hidden with INVISIBLE, so the photo view still takes its space in the layout.
			photoView.setVisibility(View.INVISIBLE);
			
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			
			finish();
			// Consumes the event so the superclass does not handle the back arrow as well.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			JCVideoPlayer.releaseAll();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
