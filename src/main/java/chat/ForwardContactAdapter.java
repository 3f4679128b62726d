/*
 * Lists items to pick for forwarding, each with a check box. Each item's selected flag is mirrored
 * into ForwardMessageActivity.allContacts, a static list matched by id. getView picks the avatar,
 * title, icon and subtitle by item type (1, 2, 4 or 6) and attaches the check box and row click
 * listeners. toggleSelection flips one item in both lists, counts selections across allContacts,
 * and undoes the change once more than five are selected. It then shows or hides the activity's
 * floating action button.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.ForwardMessageActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

import java.util.ArrayList;

public final class ForwardContactAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<model.ContactItem> items;
    /**
     * Used only in toggleSelection, where a non-null value is cast to ForwardMessageActivity. Any
     * other non-null type fails that cast.
     */
    public ForwardListener listener;

    /**
     * Declares no methods. It only types the object passed in as listener.
     */
    public interface ForwardListener {
    }

    public ForwardContactAdapter(Context context, ArrayList<model.ContactItem> items, ForwardListener forwardListener) {
        this.context = context;
        this.items = items;
        this.listener = forwardListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup convert) {
        ForwardItemHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558542, null);
            // The holder rides in the view's tag, so a recycled convertView skips the lookups.
            holder = new ForwardItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ForwardItemHolder) convertView.getTag();
        }

        final model.ContactItem forwardItem = items.get(position);
        // Type 1 shows a profile picture and a display name, type 4 a fixed image and the
        // nickname, type 2 home and away logos with icon and subtitle visible, and type 6 only the
        // home logo. Any other type leaves a recycled row's images and text as the previous item
        // set them.
        if (forwardItem.type == 1) {
            app.feed2.AppConstants.loadProfilePicture(context, holder.avatar, forwardItem.jid);
            String contactName = app.chatdb.ChatDbHelper.getInstance(context).getContactDisplayName(forwardItem.jid);
            if (contactName != null) {
                holder.title.setText(contactName);
            } else {
                // The jid prefix is shown, so "user@host" gives "user". A jid without "@" is shown
                // whole.
                holder.title.setText(forwardItem.jid.split("@")[0]);
            }

            holder.icon.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.GONE);
        } else if (forwardItem.type == 4) {
            holder.avatar.setImageResource(2131231023);
            holder.title.setText(forwardItem.nickname);
            holder.icon.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.GONE);
        } else if (forwardItem.type == 2) {
            Glide.with(context).load(app.chatdb.ChatDbHelper.getInstance(context).getTeamLogo(forwardItem.homeTeamId))
                    .into(holder.avatar);
            Glide.with(context).load(app.chatdb.ChatDbHelper.getInstance(context).getTeamLogo(forwardItem.awayTeamId))
                    .into(holder.icon);
            holder.title.setText(forwardItem.nickname);
            holder.icon.setVisibility(View.VISIBLE);
            holder.subtitle.setVisibility(View.VISIBLE);
        } else if (forwardItem.type == 6) {
            Glide.with(context).load(app.chatdb.ChatDbHelper.getInstance(context).getTeamLogo(forwardItem.homeTeamId))
                    .into(holder.avatar);
            holder.title.setText(forwardItem.nickname);
            holder.icon.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.GONE);
        }

        // This is set on every bind because views are recycled. Otherwise a reused row would keep
        // the previous item's check state.
        holder.checkBox.setChecked(forwardItem.selected);

        // New listeners are created on each bind, so they hold this bind's position and holder,
        // not those of an earlier item.
        holder.checkBox.setOnClickListener(new ActionClickListener(this, position, holder));

        holder.container.setOnClickListener(new RowClickListener(this, position, holder, 0));
        return convertView;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    public static final class ForwardItemHolder {

        public EmojiTextView title;
        public TextView subtitle;
        public ImageView avatar;
        public ImageView icon;
        public RelativeLayout container;
        public SmoothCheckBox checkBox;


        public ForwardItemHolder(View row) {
            title = (EmojiTextView) row.findViewById(2131364628);
            subtitle = (TextView) row.findViewById(2131364760);
            avatar = (ImageView) row.findViewById(2131362399);
            icon = (ImageView) row.findViewById(2131362400);
            checkBox = (SmoothCheckBox) row.findViewById(2131361981);
            container = (RelativeLayout) row.findViewById(2131363412);
        }
    }

    /**
     * Both branches keep items and allContacts in step by id: clearing sets both flags false and
     * unchecks the box, and setting does the reverse.
     */
    public final void toggleSelection(final int position, ForwardItemHolder holder) {
        int totalSelected = 0;
        if (items.get(position).selected) {
            int contactId = items.get(position).id;
            for (int j = 0; j < ForwardMessageActivity.allContacts.size(); j++) {
                if (ForwardMessageActivity.allContacts.get(j).id == contactId) {
                    ForwardMessageActivity.allContacts.get(j).selected = false;
                }
            }
            items.get(position).selected = false;
            holder.checkBox.setChecked(false);
        } else {
            items.get(position).selected = true;
            holder.checkBox.setChecked(true);
            int contactId = items.get(position).id;
            for (int j = 0; j < ForwardMessageActivity.allContacts.size(); j++) {
                if (ForwardMessageActivity.allContacts.get(j).id == contactId) {
                    ForwardMessageActivity.allContacts.get(j).selected = true;
                }
            }
        }
        // The count runs over allContacts, not items, so selections not in this adapter's list
        // count toward the limit too.
        for (int j = 0; j < ForwardMessageActivity.allContacts.size(); j++) {
            if (ForwardMessageActivity.allContacts.get(j).selected) {
                totalSelected++;
            }
        }

        // at most five recipients can be selected
        if (totalSelected > 5) {
            // The item is turned off again in both lists. totalSelected drops once for each
            // matching allContacts entry, so with one match 6 becomes 5. The box itself isn't
            // unchecked here; notifyDataSetChanged rebinds the rows, and getView resets it from
            // selected.
            items.get(position).selected = false;
            int contactId = items.get(position).id;
            for (int j = 0; j < ForwardMessageActivity.allContacts.size(); j++) {
                if (ForwardMessageActivity.allContacts.get(j).id == contactId) {
                    ForwardMessageActivity.allContacts.get(j).selected = false;
                    totalSelected--;
                }
            }
            notifyDataSetChanged();
            app.feed2.FanUtils.showToastMessage(context, context.getResources().getString(2132017877));
        }

        // The button shows while at least one entry is selected and hides at zero. The isShown
        // check skips show() when the button is already visible.
        if (listener != null) {
            ForwardMessageActivity activity = (ForwardMessageActivity) listener;
            if (totalSelected > 0) {
                if (!activity.floatingActionButton.isShown()) {
                    activity.floatingActionButton.show();
                }
            } else {
                activity.floatingActionButton.hide();
            }
        }
    }
}
