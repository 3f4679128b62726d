/*
 * Handles the reply to a single news-item request for NewsFeedDetailActivity. On a successful
 * payload it clears the stored fan-update object, builds a NewsFeedData from the item's id, title
 * and description, and passes it to loadFeed. Whatever the outcome, the loading view is hidden
 * afterwards.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;

import org.json.JSONObject;

import news.NewsFeedData;
import app.network.ResponseListener;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class NewsFeedCallback implements ResponseListener {
    public final NewsFeedDetailActivity newsFeedActivity;

    public NewsFeedCallback(NewsFeedDetailActivity newsFeedDetailActivity) {
        this.newsFeedActivity = newsFeedDetailActivity;
    }

    @Override // app.network.ResponseListener
    public final void onResponse(JSONObject jSONObject) {
        // Needs both a non-null object and "success" set to true; anything else skips straight to
        // hiding the loader, with no message shown.
        if (jSONObject != null && jSONObject.optBoolean("success")) {
            FanUtils.logDebug(":::NewsFeedDetailActivity:api call for news Success::");
            PrefUtils.setFanUpdateObject(this.newsFeedActivity.activity, null);
            // A successful reply must carry a "data" object, because the reads below dereference
            // it directly.
            JSONObject data = jSONObject.optJSONObject("data");
            NewsFeedDetailActivity newsFeedDetailActivity = this.newsFeedActivity;
            data.optInt("commentcount");
            data.optInt("likecount");
            data.optInt("catid");
            data.optInt("feedid");
            int id = data.optInt("id");
            data.optLong("time");
            String description = data.optString("description");
            String title = data.optString("title");
            data.optString("type");
            data.optString("source");
            data.optString("urls");
            data.optString("credit");
            data.optBoolean("liked");
            data.optInt("viewcount");
            // The feed is replaced rather than updated, so any earlier fields are dropped;
            // description is set after construction.
            newsFeedDetailActivity.feed = new NewsFeedData(id, title);
            newsFeedDetailActivity.feed.description = description;
            NewsFeedDetailActivity newsFeedDetailActivity2 = this.newsFeedActivity;
            newsFeedDetailActivity2.loadFeed(newsFeedDetailActivity2.feed);
        }
        // 8 is View.GONE, so the loader is removed from the layout after success and after an
        // unsuccessful reply.
        this.newsFeedActivity.loadingView.setVisibility(8);
    }

    @Override // app.network.ResponseListener
    public final void onFailure() {
        // A failed request also only hides the loader and shows no message.
        this.newsFeedActivity.loadingView.setVisibility(8);
    }
}
