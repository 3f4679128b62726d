/*
 * Feeds a list of LineupPlayer entries to a list view and fills each row with the player's number,
 * a role label, the name and a round-cropped photo. A row is inflated from lineup_list only when
 * there is no view to recycle; otherwise the recycled view is refilled. The item id is simply the
 * position.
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

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.model.LineupPlayer;
import com.lorberex.sportsfan.footballfan.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

public final class PlayerListAdapter extends BaseAdapter {
    public final Context context;
    public final List<LineupPlayer> items;

    public PlayerListAdapter(Context context2, List<LineupPlayer> list) {
        this.context = context2;
        this.items = list;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Ids follow positions, so they are not stable when the list changes.
     */
    public final long getItemId(int i) {
        return (long) i;
    }

    @SuppressLint("SetTextI18n")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.lineup_list, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.name);
        TextView textView2 = (TextView) view.findViewById(R.id.role);
        TextView textView3 = (TextView) view.findViewById(R.id.number);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        LineupPlayer lineupPlayer = (LineupPlayer) this.items.get(i);
        TextView textView4 = textView;
        // Appending number to a StringBuilder turns it into text whatever its type. An int passed
        // straight to setText would be read as a string resource id.
        StringBuilder sb = new StringBuilder();
        sb.append(lineupPlayer.number);
        textView3.setText(sb.toString());
        // Single-letter position codes map to labels regardless of case, so "d" shows Defender. An
        // unrecognised code leaves the role view unchanged, so a recycled row keeps whatever it
        // showed before. A null position throws NullPointerException here, outside the try.
        if (lineupPlayer.position.equalsIgnoreCase("G")) {
            textView2.setText("Goalkeeper");
        } else if (lineupPlayer.position.equalsIgnoreCase("D")) {
            textView2.setText("Defender");
        } else if (lineupPlayer.position.equalsIgnoreCase("A")) {
            textView2.setText("Attacker");
        } else if (lineupPlayer.position.equalsIgnoreCase("F")) {
            textView2.setText("Forward");
        } else if (lineupPlayer.position.equalsIgnoreCase("M")) {
            textView2.setText("Midfielder");
        } else if (lineupPlayer.position.equalsIgnoreCase("S")) {
            textView2.setText("Striker");
        }
        // If info is null, the name and the image are left as they were and the error is only
        // printed.
        try {
            textView4.setText(lineupPlayer.info.name);
            // Glide shows the default avatar until the image loads, caches both the source and the
            // transformed image on disk, and crops the picture into a circle.
            Glide.with(this.context).load(lineupPlayer.info.imagePath).placeholder(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
