package app.dispatch;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;

import ads.listener.ChangeListener;

// Delegates each listener callback to one captured target. The project uses it as the news search
// results' ChangeListener (kind 12); the callbacks merged from library code and from another
// version of the follower list are left out (README).
public final class DelegatingListener implements ChangeListener {

    public final int kind;
    public final Object target;

    /**
     * Each method casts target to its own type, so an instance is usable only through the
     * interface its target matches.
     */
    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(int index, int adapterPos) {
        UserSearchActivity activity = (UserSearchActivity) target;
        try {
            FanUtils.log(":::NewsFeedDetailActivity:intent from search activity");
            Intent intent = new Intent(activity.searchActivity, NewsFeedDetailActivity.class);
            // The index argument is unused; adapterPos picks the search result. A non-numeric id
            // or an out-of-range position is caught and printed, and no screen opens.
            intent.putExtra("id", Integer.parseInt(activity.newsSearchItems.get(adapterPos).getId()));
            activity.searchActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
