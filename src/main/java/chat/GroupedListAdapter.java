/*
 * Expandable list adapter that shows squad groups as headers and their members as player rows.
 * Group counts, child counts, views and ids are all read from the shared groups list by index on
 * every call. Each header expands its own group when drawn, so player rows show without a tap.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.List;

import model.SquadGroup;
import model.SquadMember;


public final class GroupedListAdapter extends BaseExpandableListAdapter {
    public final List<SquadGroup> groups;
    public final Context context;

    public GroupedListAdapter(Context context, List<SquadGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public Object getChild(int groupPosition, int childPosititon) {
        return groups.get(groupPosition).members;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, and a reused view is fully rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_list_item, parent, false);
        }

        CheckTextView name = convertView.findViewById(R.id.playerName);
        CheckTextView position = convertView.findViewById(R.id.playerPosition);
        CheckTextView no = convertView.findViewById(R.id.jersey_no);

        ImageView avatar = convertView.findViewById(R.id.playerAvatar);

        // getChildrenCount bounds childPosition by the current size of this group's members list.
        SquadMember item = groups.get(groupPosition).members.get(childPosition);

        // String concatenation turns the number into text, so a number of 7 shows as "7".
        no.setText(""+item.number);
        // The view found as playerPosition is filled with the player's nationality.
        position.setText(item.player.nationality);

        // A failure while setting the name or starting the image load is only printed, and the row
        // is still returned.
        try {
            name.setText(item.player.name);
            Glide.with(context)
                    .load(item.player.imagePath)
                    .placeholder(R.drawable.ic_user_avatar)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .into(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).members.size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // After the view is inflated or reused, the group is expanded on every draw, so a collapse
        // by the user is undone the next time the header is drawn. This cast requires the parent
        // to be an ExpandableListView.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_list_group, parent, false);
        }

        ((ExpandableListView) parent).expandGroup(groupPosition);

        SquadGroup item = groups.get(groupPosition);

        CheckTextView position = convertView.findViewById(R.id.position);

        position.setText(item.title);

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every player row accepts selection and clicks.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
