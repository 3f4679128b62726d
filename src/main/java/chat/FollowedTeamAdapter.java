/*
 * Lists teams through a BaseAdapter, each row showing a team name and a logo loaded with Glide.
 * Rows reuse recycled views through an ItemHolder stored as the view's tag. getView also reads the
 * primary-team setting and three followed-team settings and looks each configured team up in the
 * chat database.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.chatdb.ChatDbHelper;
import app.feed2.PrefUtils;
import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import model.TeamRow;

public final class FollowedTeamAdapter extends BaseAdapter {
    public final Context context;
    public List<TeamRow> items;

    public FollowedTeamAdapter(ChatActivity chatActivity, ArrayList<TeamRow> arrayList) {
        this.context = chatActivity;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are positions, so an id stays stable only while the list is unchanged.
        return (long) i;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        if (view == null) {
            // The row is inflated without a parent, so its root layout params are not taken from
            // the list.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(2131558833, null);
            itemHolder = new ItemHolder();
            itemHolder.text = view.findViewById(2131362045);
            itemHolder.image = view.findViewById(2131362044);
            // The tag lets a recycled view skip the findViewById calls on later binds.
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        itemHolder.text.setText(this.items.get(i).teamName);
        Glide.with(this.context).load(this.items.get(i).teamLogo).into(itemHolder.image);
        // Each followed team is looked up; a match leaves the row unchanged
        if (PrefUtils.isPrimaryTeamSelected(this.context) && ((TeamRow) ChatDbHelper.getInstance(this.context).getTeamsById(PrefUtils.getPrimaryTeam(this.context)).get(0)).teamId == this.items.get(i).teamId) {
        }
        // The && short-circuits, so the database lookup runs only when the preference flag, which
        // defaults to false, is set. The same pattern repeats for the second and third followed
        // team.
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_followed1_team", false) && ((TeamRow) ChatDbHelper.getInstance(this.context).getTeamsById(PrefUtils.getFollowedTeam1(this.context)).get(0)).teamId == this.items.get(i).teamId) {
        }
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_followed2_team", false) && ((TeamRow) ChatDbHelper.getInstance(this.context).getTeamsById(PrefUtils.getFollowedTeam2(this.context)).get(0)).teamId == this.items.get(i).teamId) {
        }
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_followed3_team", false) && ((TeamRow) ChatDbHelper.getInstance(this.context).getTeamsById(PrefUtils.getFollowedTeam3(this.context)).get(0)).teamId == this.items.get(i).teamId) {
        }
        return view;
    }

    public static final class ItemHolder {
        public EmojiTextView text;
        public ImageView image;
    }
}
