/*
 * Draws each JSONObject of the shared list as a row with a name and an avatar; because the list
 * belongs to the caller, rows appended there appear once the caller notifies this adapter.
 */
package com.lorberex.sportsfan.footballfan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fans who liked a post (ViewLikesActivity): one row each, the getupdatelikes entry's avatar and
 * nickname (its username when it has none). The list is the screen's own, which it pages into.
 */
public class LikesAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<JSONObject> likes;

    public LikesAdapter(Context context, ArrayList<JSONObject> likes) {
        this.context = context;
        this.likes = likes;
    }

    @Override
    public int getCount() {
        return likes.size();
    }

    @Override
    public Object getItem(int position) {
        return likes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since no id from the entries is used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both the name and the picture are set below every
        // time, so nothing from a previous fan shows through.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.likes_row, parent, false);
        JSONObject like = likes.get(position);
        String nickname = like.optString("nickname");
        ((TextView) row.findViewById(R.id.like_name)).setText(nickname.isEmpty() ? like.optString("username") : nickname);
        ImageView avatar = row.findViewById(R.id.like_avatar);
        if (!like.optString("avatar").isEmpty()) {
            Glide.with(context).load(like.optString("avatar")).into(avatar);
        } else {
            // Loading null clears the picture left over from the row's previous fan.
            Glide.with(context).load((String) null).into(avatar);
        }
        return row;
    }
}
