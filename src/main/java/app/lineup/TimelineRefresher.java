/*
 * Runnable that makes the static HomeTimelineFragment.adapter redraw from its current data.
 */
package app.lineup;

import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;

public final class TimelineRefresher implements Runnable {
    @Override
    public final void run() {
        HomeTimelineFragment.adapter.notifyDataSetChanged();
    }
}
