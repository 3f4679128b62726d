/*
 * Shows image folders in a list, each row with the folder name, its image count and a cover
 * thumbnail loaded by Glide. Rows are recycled through a ThumbnailHolder stored as the view tag,
 * so the three views are looked up once per inflated row.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import model.ImageFolder;

public final class ThumbnailListAdapter extends BaseAdapter {
    public final Context context;
    public final List<ImageFolder> items;

    public ThumbnailListAdapter(Context context, ArrayList<ImageFolder> items) {
        this.context = context;
        this.items   = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        ImageFolder item = this.items.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ThumbnailHolder handle;
        View v = view;

        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            // Inflated with no parent, so the row's root layout params are not taken from the
            // list.
            v = inflater.inflate(2131558647, (ViewGroup) null);
            handle = new ThumbnailHolder(v);
            v.setTag(handle);
        } else {
            handle = (ThumbnailHolder) v.getTag();
        }

        ImageFolder item = this.items.get(i);
        handle.title.setText(item.name);

        StringBuilder sb = new StringBuilder();
        // The count is written as plain decimal text; an imageCount of 12 shows "12".
        handle.subtitle.setText(sb.append(item.imageCount).toString());

        // The placeholder fills the view until the cover loads, and dontAnimate shows the cover
        // with no transition.
        Glide.with(this.context)
                .load(item.coverPath)
                .placeholder(2131099712)
                .dontAnimate()
                .into(handle.thumbnail);

        return v;
    }

    // Caches the row's views
    public static final class ThumbnailHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView thumbnail;

        public ThumbnailHolder(View root) {
            this.title     = root.findViewById(R.id.textView);
            this.subtitle  = root.findViewById(R.id.subItemCount);
            this.thumbnail = root.findViewById(R.id.imageView);
        }
    }
}
