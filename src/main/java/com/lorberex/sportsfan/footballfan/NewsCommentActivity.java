/*
 * Lists the comments on one news item and lets a signed-in user add one. onCreate reads the item
 * id, binds the comments list to NewsCommentAdapter and calls loadComments, which refills the list
 * from the server's rows. postComment appends the saved comment the server returns. Both paths
 * keep the static commentCount equal to the list size and end with showEmpty, whose message shows
 * only while the list is empty.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.clicklisteners.ClickHandler;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.FormPostTask;
import app.network.ResponseListener;
import chat.NewsCommentAdapter;

/**
 * The comments on a news item ("newsid", from NewsFeedDetailActivity): the list from
 * "getnewscomments", newest last, and a box that posts a comment ("savenewscomment"; signed-in
 * users only). NewsCommentAdapter deletes the user's own comments and keeps commentCount.
 */
public class NewsCommentActivity extends AppCompatActivity {
    /** Comments on the open news item, as the list shows them. */
    public static int commentCount;

    /**
     * From the "newsid" extra. It is 0 when the extra is missing, and that 0 is still sent to the
     * server.
     */
    public int newsId;
    /**
     * The one list the adapter reads. It is cleared and refilled in place rather than replaced, so
     * the adapter always sees the current rows.
     */
    public final ArrayList<JSONObject> comments = new ArrayList<>();
    public NewsCommentAdapter adapter;
    public ListView listView;
    public TextView emptyText;
    public EditText commentInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
        newsId = getIntent().getIntExtra("newsid", 0);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.news_comments);
        findViewById(R.id.backButton).setOnClickListener(new ClickHandler(this, 10));
        listView = findViewById(R.id.commentList);
        emptyText = findViewById(R.id.emptyText);
        commentInput = findViewById(R.id.commentInput);
        progressBar = findViewById(R.id.progressBar);
        adapter = new NewsCommentAdapter(this, comments);
        listView.setAdapter(adapter);
        findViewById(R.id.sendButton).setOnClickListener(v -> postComment());
        // Reset before loading so a count left by an earlier news item is not shown for this one.
        commentCount = 0;
        loadComments();
    }

    public void loadComments() {
        // Without a connection no request is made, and the empty view shows the no-internet text
        // over the empty list.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showEmpty(R.string.noInternet);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "getnewscomments");
        params.put("newsid", String.valueOf(newsId));
        params.put("username", PrefUtils.getUsername(this));
        new FormPostTask(new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                progressBar.setVisibility(View.GONE);
                comments.clear();
                // A null answer or success false gives no rows, so the list ends empty and the "no
                // comments" text shows rather than an error.
                JSONArray rows = jsonObject != null && jsonObject.optBoolean("success") ? jsonObject.optJSONArray("responseData") : null;
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    // optJSONObject returns null for a row that is not an object, and that null is
                    // still added to the list.
                    comments.add(rows.optJSONObject(i));
                }
                commentCount = comments.size();
                adapter.notifyDataSetChanged();
                // Passing the "no comments" text is harmless when rows arrived, since showEmpty
                // hides the view for a non-empty list.
                showEmpty(R.string.no_comments_yet);
            }

            @Override
            public void onFailure() {
                progressBar.setVisibility(View.GONE);
                showEmpty(R.string.network_error);
            }
        }, params).execute(new String[0]);
    }

    /** Sends the typed comment (Base64, as the adapter decodes it); an empty box sends nothing. */
    public void postComment() {
        String text = commentInput.getText().toString().trim();
        // Checked before login, so an empty box never sends the user to sign-in.
        if (text.isEmpty()) {
            return;
        }
        if (!PrefUtils.isLoggedIn(this)) {
            // Guests are sent to the mobile sign-in screen, and the typed text stays in the box.
            FanUtils.openMobileActivity(this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "savenewscomment");
        params.put("newsid", String.valueOf(newsId));
        params.put("username", PrefUtils.getUsername(this));
        params.put("comment", FanUtils.encode(text));
        new FormPostTask(new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The server answers with the saved comment object. Without it, the server's
                // "error" text is shown, or a network error when the body is null, and the box
                // keeps the text.
                JSONObject comment = jsonObject != null && jsonObject.optBoolean("success") ? jsonObject.optJSONObject("responseData") : null;
                if (comment == null) {
                    FanUtils.showToastMessage(NewsCommentActivity.this, jsonObject != null ? jsonObject.optString("error") : getString(R.string.network_error));
                    return;
                }
                commentInput.setText("");
                // Appended at the end, matching the newest-last order of the loaded list, and the
                // count grows by one.
                comments.add(comment);
                commentCount++;
                adapter.notifyDataSetChanged();
                showEmpty(R.string.no_comments_yet);
            }

            @Override
            public void onFailure() {
                FanUtils.showToastMessage(NewsCommentActivity.this, getString(R.string.network_error));
            }
        }, params).execute(new String[0]);
    }

    private void showEmpty(int text) {
        emptyText.setText(text);
        // The text is always set but visible only while the list is empty. For example, posting
        // one comment to an empty list hides the view.
        emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
