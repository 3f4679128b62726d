/*
 * Fills a GridView with image thumbnails loaded by Glide from each cursor row's DATA path.
 * attachTo sets this adapter on the grid and routes item taps to ItemHandler. ItemHandler first
 * passes each tap to the screen's click listener and then tells the optional selection listener.
 */
package fanapp.common.core.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import fanapp.common.core.base.media.MediaSelectionListener;

/**
 * Thumbnail grid over a MediaStore cursor (WallPaperGalleryChildActivity). attachTo wires the
 * grid to the item handler, which hands a tap to the screen's click listener and tells the
 * selection listener.
 */
public class MediaGridAdapter extends CursorAdapter {
    /**
     * Made together with the adapter. The constructor fills in clickListener, while listener stays
     * null until a caller assigns it.
     */
    public final ItemHandler itemHandler = new ItemHandler();

    public MediaGridAdapter(Context context, Bundle savedInstanceState, AdapterView.OnItemClickListener clickListener,
                            Cursor cursor, int flags) {
        // The flags go unchanged to CursorAdapter and decide whether it watches the cursor for
        // changes.
        super(context, cursor, flags);
        itemHandler.clickListener = clickListener;
    }

    /**
     * Setting the adapter and the item listener together makes taps on this grid reach
     * ItemHandler. Without this call, taps would reach neither listener.
     */
    public void attachTo(GridView gridView) {
        gridView.setAdapter(this);
        gridView.setOnItemClickListener(itemHandler);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the GridView adds the cell itself. The inflater uses the
        // parent only to apply the layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.gallery_grid_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The DATA column holds the image's file path. dontAnimate stops Glide's fade, so a
        // recycled cell does not flash its previous thumbnail.
        Glide.with(context).load(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)))
                .placeholder(R.color.gallery_thumb_placeholder).dontAnimate()
                .into((ImageView) view.findViewById(R.id.imageView));
    }

    public static final class ItemHandler implements AdapterView.OnItemClickListener {
        public AdapterView.OnItemClickListener clickListener;
        public MediaSelectionListener listener;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The screen's listener runs first, so the selection listener is told only after the
            // tap has been applied. clickListener must be set, which the adapter's constructor
            // does.
            clickListener.onItemClick(parent, view, position, id);
            // The selection listener is optional, and a grid without one only forwards taps.
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
