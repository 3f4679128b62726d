/*
 * Shows one news item's title and HTML description and opens its comments. onCreate either takes a
 * NewsFeedData from the "object" extra and shows it at once, or posts "getnewsbyid" for the "id"
 * extra and leaves NewsFeedCallback to call loadFeed with the answer. The comments button stays
 * disabled until loadFeed has run, so it always opens with a known news id.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.callbacks.NewsFeedCallback;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.FormPostTask;
import news.NewsFeedData;

/**
 * One news item. Opened with the item itself ("object", a NewsFeedData, from the timeline's view
 * holders) or with its "id" (notifications, search, deep links), in which case the item is fetched
 * with "getnewsbyid" (NewsFeedCallback hands it to loadFeed). Its comments open in NewsCommentActivity.
 */
public class NewsFeedDetailActivity extends AppCompatActivity {
    public Activity activity;
    public NewsFeedData feed;
    public View loadingView;
    public TextView titleText;
    public TextView newsTitle;
    public TextView newsDescription;
    public View commentsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_news_feed_detail);
        loadingView = findViewById(R.id.loadingView);
        titleText = findViewById(R.id.titleText);
        newsTitle = findViewById(R.id.newsTitle);
        newsDescription = findViewById(R.id.newsDescription);
        commentsButton = findViewById(R.id.commentsButton);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        // Until loadFeed runs the button also has no click listener.
        commentsButton.setEnabled(false);
        Intent intent = getIntent();
        // A NewsFeedData passed in takes priority; any "id" extra is then ignored and no request
        // is made.
        if (intent.getSerializableExtra("object") instanceof NewsFeedData) {
            feed = (NewsFeedData) intent.getSerializableExtra("object");
            loadFeed(feed);
            return;
        }
        if (intent.hasExtra("title")) {
            // A plain title extra fills the heading while the item loads; loadFeed later replaces
            // it with the decoded title.
            newsTitle.setText(intent.getStringExtra("title"));
        }
        int id = intent.getIntExtra("id", 0);
        // An id of 0 means none was given. Either failure shows a toast and leaves the screen with
        // at most the title and a disabled comments button.
        if (id == 0 || !NetworkUtils.isNetworkAvailable(this)) {
            FanUtils.showToastMessage(this, getString(id == 0 ? R.string.no_record_found : R.string.noInternet));
            return;
        }
        FanUtils.logDebug(":::NewsFeedDetailActivity:api call for news id " + id);
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "getnewsbyid");
        params.put("id", String.valueOf(id));
        params.put("username", PrefUtils.getUsername(this));
        new FormPostTask(new NewsFeedCallback(this), params).execute(new String[0]);
    }

    /** Shows the item (its texts in the backend's Base64 form; the description is HTML) and lets its comments open. */
    public void loadFeed(NewsFeedData newsFeedData) {
        titleText.setText(R.string.news);
        // The title is decoded for display here, while the still-encoded title goes into the
        // comments intent below.
        newsTitle.setText(FanUtils.base64Decode(newsFeedData.title));
        // A null description leaves the description view as it was.
        if (newsFeedData.description != null) {
            newsDescription.setText(Html.fromHtml(FanUtils.base64Decode(newsFeedData.description), Html.FROM_HTML_MODE_LEGACY));
        }
        commentsButton.setEnabled(true);
        // newsid carries the item's id, which NewsCommentActivity reads with a default of 0.
        commentsButton.setOnClickListener(v -> startActivity(new Intent(this, NewsCommentActivity.class)
                .putExtra("newsid", newsFeedData.id).putExtra("title", newsFeedData.title)));
    }
}
