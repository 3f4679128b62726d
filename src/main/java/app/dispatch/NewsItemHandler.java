/*
 * Turns a position reported by the news result list into the start of a screen. It keeps the
 * search activity, reads that activity's newsItems at tap time and launches the detail screen from
 * its searchActivity context.
 */
package app.dispatch;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;

/**
 * Tap on a news hit of the combined search view (NewsSearchAdapter): opens the news detail
 * screen for the item at the tapped position.
 */
public final class NewsItemHandler implements ChangeListener {
    public final UserSearchActivity activity;

    /** kind is the caller's dispatch number (12 for news); it selects nothing here. */
    public NewsItemHandler(UserSearchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int event, int position) {
        try {
            FanUtils.logDebug(":::NewsFeedDetailActivity:intent from search activity");
            Intent intent = new Intent(activity.searchActivity, NewsFeedDetailActivity.class);
            // The id must parse as an int; a non-numeric id or a stale position is logged and no
            // screen opens.
            intent.putExtra("id", Integer.parseInt(activity.newsItems.get(position).getId()));
            activity.searchActivity.startActivity(intent);
        } catch (Exception e) {
            FanUtils.logDebug("news item-" + e);
        }
    }
}
