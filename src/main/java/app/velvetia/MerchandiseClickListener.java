/*
 * Sends a tap to one of four targets chosen by mode, with target cast to suit. Mode 0 asks an
 * NftPostFragment to refresh the item at position, passing position as both arguments. Modes 1 and
 * 2 pass position as the chosen sort option to the merchandise fragment's sort adapter or the
 * product list's sort adapter. Any other mode reports change 1 for position to a NewsListAdapter's
 * listener.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;

import app.feed.NewsListAdapter;

public final class MerchandiseClickListener implements View.OnClickListener {
    /**
     * target is typed Object so that one class can serve all four modes. If the mode and the
     * target's class do not match, the tap throws ClassCastException.
     */
    public final Object target;
    public final int position;
    public final int mode;

    public MerchandiseClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                int position = this.position;
                ((NftPostFragment)this.target).refreshItem(position, position);
                return;
            }
            case 1: {
                int sortPosition = this.position;
                int initialIndex = MerchandiseFragment.SortOptionAdapter.INITIAL_INDEX;
                ((MerchandiseFragment.SortOptionAdapter)this.target).onSortSelected(sortPosition);
                return;
            }
            case 2: {
                int sortPosition = this.position;
                int initialIndex = ProductListActivity.SortOptionAdapter.INITIAL_INDEX;
                ((ProductListActivity.SortOptionAdapter)this.target).applySortOption(sortPosition);
                return;
            }
            default: {
                ((NewsListAdapter)this.target).listener.onChanged(1, this.position);
            }
        }
    }
}
