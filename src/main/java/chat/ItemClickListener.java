/*
 * One click-listener class serves two adapters and picks its behaviour from the type code given to
 * the constructor. Type 0 treats the adapter and holder as FollowerListAdapter types and the data
 * as the row's ColorDrawable, and swaps the row between a white look and a message-background
 * look. Any other type treats the data as a FollowSuggestion. When the network is available, it
 * sends a savefollowers request whose outcome goes to FollowerFollowCallback; when offline, it
 * shows a toast. The adapter, holder and data must match the type, or the casts throw
 * ClassCastException.
 */
package chat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FollowItemBinding;
import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import models.FollowSuggestion;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object data, int i) {
        this.type = i;
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FollowerListAdapter adapter = (FollowerListAdapter) this.adapter;
                FollowerListAdapter.FollowerViewHolder holder = (FollowerListAdapter.FollowerViewHolder) this.holder;
                ColorDrawable colorDrawable = (ColorDrawable) this.data;

                // Toggles the row between its plain and highlighted look, based on the current background.
                if(holder.followButton.getVisibility() == View.VISIBLE) {
                    // With the follow button visible, the click only forces the background to
                    // white and leaves the badge, icon and text colours as they are.
                    holder.container.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.white));
                }
                else {
                    // Both branches compare exact colour ints, so a background of any other colour
                    // matches neither branch and the click changes nothing.
                    if (colorDrawable.getColor() == ContextCompat.getColor(adapter.context, R.color.white)) {
                        holder.container.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.message_background));
                        holder.youBadge.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setClickable(true);
                        holder.nameText.setTextColor(ContextCompat.getColor(adapter.context, 2131100535));
                        holder.messageText.setTextColor(ContextCompat.getColor(adapter.context, 2131100535));
                    }
                    else if (colorDrawable.getColor() == ContextCompat.getColor(adapter.context, R.color.message_background)) {
                        // This reverses the branch above and also makes the badge non-clickable.
                        // The other branch makes the icon clickable but never resets the badge's
                        // clickable state.
                        holder.container.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.white));
                        holder.iconView.setVisibility(View.GONE);
                        holder.youBadge.setVisibility(View.VISIBLE);

                        holder.nameText.setTextColor(ContextCompat.getColor(adapter.context, R.color.black));
                        holder.messageText.setTextColor(ContextCompat.getColor(adapter.context, R.color.black));
                        holder.youBadge.setBackgroundResource(R.drawable.message_shape_bgcolor_sent_no_arrow);
                        holder.youBadge.setClickable(false);
                    }
                }
                break;
            default:
                FollowerListAdapter2 adapter2 = (FollowerListAdapter2) this.adapter;
                FollowerListAdapter2.FollowerViewHolder holder2 = (FollowerListAdapter2.FollowerViewHolder) this.holder;
                FollowSuggestion followSuggestion = (FollowSuggestion) this.data;

                Context context = adapter2.context;
                // The button animation starts before the connectivity check, so it plays even when
                // no request is sent.
                AnimationPresets.startAnimation(holder2.binding.followButton);
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String username = followSuggestion.username;
                    FollowItemBinding binding = holder2.binding;
                    // The position is read at click time and handed to the callback so it can
                    // update the matching row. It is RecyclerView.NO_POSITION (-1) if the row is
                    // no longer bound.
                    int adapterPosition = holder2.getAdapterPosition();
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("username", PrefUtils.getUsername(context));
                        jSONObject.put("followusername", username);
                        jSONObject.put("type", "fan");
                        // time is epoch milliseconds taken from the device clock.
                        jSONObject.put("time", System.currentTimeMillis());
                        FollowerFollowCallback followerFollowCallback = new FollowerFollowCallback(adapter2, binding, adapterPosition);
                        // The new ApiRequest2 object is not stored, so anything the request does
                        // has to be set off by its constructor.
                        new ApiRequest2(followerFollowCallback, "savefollowers", jSONObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here skips the offline toast below.
                    return;
                }
                Context context2 = adapter2.context;
                FanUtils.showToastMessage(context2, context2.getResources().getString(R.string.no_connection_error));
                break;
        }
    }
}
