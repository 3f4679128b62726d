/*
 * Lists top fans in a ListView, each row showing a display name, points, a message, a formatted
 * count and a circular avatar. The name shown is "You" for the logged-in user, otherwise a stored
 * contact display name, otherwise the username with "@" in front. Rows are disabled as list items,
 * and the row container's own click listener opens a chat with that fan or, when signed out, the
 * sign-in flow.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import model.TopFanUser;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.TopFansActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;

public final class TopFansAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<TopFanUser> items;

    public TopFansAdapter(TopFansActivity context, ArrayList<TopFanUser> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }


    @Override
    public final boolean isEnabled(int position) {
        // Every row reports itself as disabled, so the list does not treat taps as item clicks;
        // the container listener handles them instead.
        return false;
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // All rows share id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public final View getView(int position, View view, ViewGroup parent) {
        TopFansHolder h;
        // Reuses the row and its holder when the list supplies an old view, and inflates only when
        // none is given.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(2131558975, null);
            h = new TopFansHolder(view);
            view.setTag(h);
        } else {
            h = (TopFansHolder) view.getTag();
        }
        try {
            TopFanUser item = items.get(position);

            if (item.username.equals(PrefUtils.getUsername(context))) {
                h.nameView.setText("You");
            } else {
                // The lookup key is the username plus the text before the slash in the suffix; the
                // query runs a second time when a name is found.
                if (ChatDbHelper.getInstance(context).getContactDisplayName(item.username + "@xmpp.example/Smack".split("/")[0]) != null) {
                    h.nameView.setText(ChatDbHelper.getInstance(context).getContactDisplayName(item.username + "@xmpp.example/Smack".split("/")[0]));
                } else {
                    h.nameView.setText("@" + item.username);
                }

            }

            h.pointsView.setText("" + item.points);

            h.messageView.setText(item.message);

            // The count goes into the view named time and is formatted by FanUtils.formatCount.
            h.timeView.setText("" + FanUtils.formatCount(item.count));

            // The same drawable serves as the placeholder while loading and as the fallback on
            // error.
            Glide.with(context)
                    .load(item.avatarUrl)
                    .error(2131231680)
                    .placeholder(2131231680)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCrop())
                    .into(h.avatarView);

            // The lambda captures this row's item, and a reused row gets a new listener on each
            // bind.
            h.container.setOnClickListener(v -> openFan(item));

        } catch (Exception e) {
            // Any error while filling the row is only logged, and the view is still returned,
            // possibly showing old data from a reused row.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Opens the fan's chat screen (UserActivity, by name) as the user list's rows do; users who are
     * not logged in are sent to the mobile sign-in flow.
     */
    private void openFan(TopFanUser item) {
        if (PrefUtils.isLoggedIn(context)) {
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".UserActivity");
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", item.username + "@xmpp.example/Smack".split("/")[0]);
            // the key UserActivity reads, spaces included
            intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
            context.startActivity(intent);
        } else {
            FanUtils.openMobileActivity(context);
        }
    }

    /**
     * Cache of a row's child views, found once in the constructor.
     */
    public static final class TopFansHolder {
        public LinearLayout container;
        public TextView nameView, timeView, pointsView;
        public ImageView avatarView;
        public EmojiTextView messageView;


        public TopFansHolder(View w) {
            container = (LinearLayout) w.findViewById(R.id.layoutFand);
            nameView = (TextView) w.findViewById(R.id.txtFandName);
            avatarView = (ImageView) w.findViewById(R.id.imgFand);
            messageView = (EmojiTextView) w.findViewById(R.id.txtFandMessage);
            timeView = (TextView) w.findViewById(R.id.txtFandTime);
            pointsView = (TextView) w.findViewById(R.id.txtFandPoints);
        }
    }
}
