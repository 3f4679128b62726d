package com.lorberex.sportsfan.footballfan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.c_2;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;
import com.lorberex.sportsfan.footballfan.views.PhotoView;

import app.chat.ImageZoomAttacher;
import app.request.f_2;
import app.request.g_2;

import k3.d_2;

import java.util.Objects;

/**
 * Shows a single image or video from the "url" extra, with an optional caption from the "caption"
 * extra.
 */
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
		// Throws if the theme provides no action bar.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);

		imageView = findViewById(R.id.background);
		progressBar = findViewById(com.lorberex.sportsfan.footballfan.R.id.progressBar);
		photoView = findViewById(R.id.image_view);
		captionView = findViewById(R.id.captionView);


		// An empty caption hides the whole bottom sheet.
		if(!caption.isEmpty()){
			captionView.setText(caption);
		}else{
			findViewById(R.id.bottomSheet).setVisibility(View.GONE);
		}
		videoPlayer = findViewById(R.id.videoplayer);


		// The kind is chosen by a substring anywhere in the URL, with images checked first, so a
		// URL holding both ".png" and ".mp4" shows as an image. Any other URL loads nothing and
		// leaves the background visible.
		if (mediaUrl.contains(".jpg") || mediaUrl.contains(".jpeg") || mediaUrl.contains(".png")) {

			imageView.setVisibility(View.GONE);
			
			g_2 requestOptions = (g_2) new g_2().g(s2.l.a);


			c_2.b(this).d(this).s(mediaUrl).H_2(requestOptions.y(new d_2(System.currentTimeMillis()))).O(new f_2<Drawable>() {
				@Override
				public void a(Object resource) {
					Drawable dr = (Drawable) resource;
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void b() {
					progressBar.setVisibility(View.GONE);
				}
			}).M(photoView);

		} else if (mediaUrl.contains(".mp4")) {
			imageView.setVisibility(View.GONE);
			

			// The player plays the URL itself, and the same URL is loaded below into its
			// thumbnail.
			videoPlayer.setUp(mediaUrl, mediaUrl, true);

			c_2.b(MediaViewerActivity.this).d(MediaViewerActivity.this).s(mediaUrl).O(new f_2<Drawable>() {
				@Override
				public void a(Object resource) {
					
					Drawable dr = (Drawable) resource;
					ImageZoomAttacher imageViewAttacher = new ImageZoomAttacher(videoPlayer.thumbImageView);
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void b() {
					
					progressBar.setVisibility(View.GONE);
				}
			}).M(videoPlayer.thumbImageView);

			// INVISIBLE keeps the photo view's space in the layout.
			photoView.setVisibility(View.INVISIBLE);
			
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops playback on leaving; failures are only logged.
		try {
			JCVideoPlayer.releaseAll();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
