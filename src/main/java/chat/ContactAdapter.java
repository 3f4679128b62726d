/*
 * List adapter that shows each ContactItem's text in an emoji text view beside a fixed image,
 * reading the items list it was given by reference. Row views are reused through a view holder
 * stored in each view's tag.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import models.ContactItem;

public final class ContactAdapter extends BaseAdapter {
    public List<ContactItem> items;
    public final Context context;

    public ContactAdapter(FragmentActivity activity, ArrayList<ContactItem> items) {
        context = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup parent) {
        EmojiViewHolder holder;
        if (view == null) {
            // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied to the row.
            view = inflater.inflate(R.layout.emojicon_item, null);
            holder = new EmojiViewHolder();
            holder.text = view.findViewById(R.id.emojicon_icon);
            holder.image = view.findViewById(R.id.emoji_image);
            view.setTag(holder);
        } else {
            // A reused view already has its holder in the tag, so no findViewById calls are
            // repeated.
            holder = (EmojiViewHolder) view.getTag();
        }
        holder.text.setText(items.get(position).text);
        // Every row gets the same image resource, and only the text changes from item to item.
        holder.image.setImageResource(2131231180);
        return view;
    }


    public static final class EmojiViewHolder {
        public EmojiTextView text;
        public ImageView image;
    }
}
