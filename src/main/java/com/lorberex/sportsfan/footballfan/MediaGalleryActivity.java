/*
 * Shows the downloaded media of one chat as a swipeable pager with a horizontal thumbnail strip.
 * onCreate reads the chat id and the tapped message id from the intent and loads matching message
 * rows from the chat database into MediaItem2 objects. It then opens both adapters on the same
 * list at the tapped item. A page change moves the thumbnail highlight to match and releases every
 * video player, and onPause releases them too.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.adapters.CustomViewPager;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;

import app.feed2.AppConstants;
import app.feed2.MimeUtils;
import app.chatdb.ChatDbHelper;

import java.io.File;
import java.util.ArrayList;

import chat.ImageSelectorAdapter;
import chat.MediaPagerAdapter;

import model.MediaItem2;

public class MediaGalleryActivity extends AppCompatActivity {

	public RelativeLayout rootLayout;

	/**
	 * Static, so it is shared by every instance of this activity; onDestroy clears it only if it
	 * still holds this instance's view.
	 */
	public static CustomViewPager viewPager;
	public RecyclerView recyclerView;
	public ImageSelectorAdapter thumbAdapter;
	public LinearLayoutManager layoutManager;
	public ArrayList items;
	public String recipientId;
	public String messageId;

	public int selectedIndex;
	public Toolbar toolbar;

	@SuppressLint("NotifyDataSetChanged")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_gallery); 

		toolbar = findViewById(com.lorberex.sportsfan.footballfan.R.id.toolbar);

		recipientId = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
		messageId = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.messageid");

		// When the theme supplies no action bar the layout's toolbar is installed and shown;
		// otherwise the toolbar is hidden and the existing bar gets the same back arrow.
		if (getSupportActionBar() == null) {
			setSupportActionBar(toolbar);
			toolbar.setVisibility(View.VISIBLE);
			toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.black));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
		} else {
			toolbar.setVisibility(View.GONE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
		}



		SQLiteOpenHelper helper = ChatDbHelper.getInstance(this);
		ArrayList list = new ArrayList<>();
		Cursor cursor = null;
		// The outer try only makes sure the cursor is closed; a query failure is printed and
		// leaves the list with whatever rows were read so far.
		try {
			try {
				// downloaded messages of this chat whose type is 5, 7, 6 or 8
				String[] args = {recipientId, String.valueOf(1), String.valueOf(5), String.valueOf(7),
						String.valueOf(6), String.valueOf(8)};
				cursor = helper.getReadableDatabase()
						.rawQuery("SELECT * FROM message WHERE jid = ? AND download = ? AND (type = ? OR type = ? OR type = ? OR type = ?)",
								args);
				while (cursor.moveToNext()) {
					// A row that fails to parse is printed and skipped, so the list may hold fewer
					// items than the query returned.
					try {
						MediaItem2 item = new MediaItem2();
						item.messageId = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
						item.caption = cursor.getString(cursor.getColumnIndexOrThrow("message_caption"));
						String mediaUrl = cursor.getString(cursor.getColumnIndexOrThrow("media_url"));
						// use the local file when it exists, otherwise the live url
						if (mediaUrl != null && !mediaUrl.isEmpty() && new File(mediaUrl).exists()) {
							item.path = mediaUrl;
						} else {
							item.path = cursor.getString(cursor.getColumnIndexOrThrow("message_live_url"));
						}
						list.add(item);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		items = list;
		selectedIndex = 0;
		// Picks the first item whose id equals the tapped message id; with ids a, b, c and
		// messageId b the index is 1, and with no match it stays 0.
		for (int i = 0; i < items.size(); ++i) {
			if (((MediaItem2)items.get(i)).messageId.equals(messageId)) {
				selectedIndex = i;
				break;
			}
		}

		rootLayout = findViewById(R.id.root_layout);
		viewPager = findViewById(R.id.viewPager);
		recyclerView = findViewById(R.id.recyclerView);

		// Only the WHITE theme changes the background; any other value, or no extra at all, keeps
		// the layout's colour.
		if (((AppConstants.ThemeMode) getIntent().getSerializableExtra("bgColor")) == AppConstants.ThemeMode.WHITE) {
			rootLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white)); 
		}

		
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

		MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(this, items, toolbar, recyclerView, selectedIndex);  
		viewPager.setAdapter(pagerAdapter);


		// The selection callback does nothing here; the strip is driven from onPageSelected
		// instead.
		thumbAdapter = new ImageSelectorAdapter(this, items, value -> {}); 
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(thumbAdapter);
		thumbAdapter.notifyDataSetChanged();

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the strip in step with the pager: scroll to the page, mark it selected and
				// redraw, then stop any video still playing from the previous page.
				recyclerView.smoothScrollToPosition(position);
				thumbAdapter.selectedPosition = position;
				thumbAdapter.notifyDataSetChanged();

				JCVideoPlayer.releaseAll();

				MimeUtils.getMimeTypeFromPath(((MediaItem2)items.get(viewPager.getCurrentItem())).path);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		
		// Runs after the listener is attached, so moving to a nonzero index also drives
		// onPageSelected; for index 0 the pager does not change page, so the highlight is set
		// directly here.
		thumbAdapter.selectedPosition = selectedIndex;
		thumbAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(selectedIndex);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The back arrow behaves like the system back press.
			onBackPressed();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (viewPager == findViewById(R.id.viewPager)) {
			viewPager = null;
		}
	}
}
