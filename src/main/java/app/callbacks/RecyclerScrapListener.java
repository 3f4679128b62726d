/*
 * List recycler listener whose scrap callback only reads a static field and leaves the recycled
 * view unchanged.
 */
package app.callbacks;

import android.view.View;
import android.widget.AbsListView;

import com.lorberex.sportsfan.footballfan.ChatActivity;

public final class RecyclerScrapListener implements AbsListView.RecyclerListener {
    @Override
    public final void onMovedToScrapHeap(View view) {
        int i = ChatActivity.DEFAULT_STATE;
    }
}
