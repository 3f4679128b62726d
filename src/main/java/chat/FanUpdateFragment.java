package chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The grid under LoadMoreGridView (R8 gave it this name): a GridView that keeps the footer rows
 * shown below its items. items holds those rows; UpdateAdapter is the adapter that shows them after
 * the wrapped items.
 */
public class FanUpdateFragment extends GridView {
    /** The footer rows, in order. */
    public final ArrayList<UpdateItem> items = new ArrayList<>();

    public FanUpdateFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One footer row: its view. */
    public static class UpdateItem {
        public View view;
    }

    /** Adapter that shows the footer rows in items after the grid's own items. */
    public abstract static class UpdateAdapter extends BaseAdapter {
        public final ArrayList<UpdateItem> items = new ArrayList<>();
    }
}
