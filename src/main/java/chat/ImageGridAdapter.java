/*
 * Supplies fixed-height image tiles for an AbsListView grid from an array of drawable resource
 * IDs, reusing recycled ImageViews and rebinding only their image.
 */
package chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.feed2.AppConstants;

public final class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Starts empty, so getCount returns 0 until a caller assigns resource IDs; each entry is
     * passed to setImageResource by position.
     */
    public Integer[] imageIds = AppConstants.EMPTY_INTEGERS;

    public ImageGridAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(context);
            // Each new tile fills the column width and is 500 pixels tall, and CENTER_CROP crops
            // the image to fill that box.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }

}
