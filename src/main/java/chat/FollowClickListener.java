/*
 * Handles a tap on a follow suggestion. The tap first animates the row's name text. When the
 * network is available, the text, color and background change at once. Then a "savefollowers"
 * request is built with the current user, the target username, the type "fan" and the current
 * time. That request is handed a FollowToggleCallback carrying the adapter, the row binding, the
 * position and the username. Without a network, a toast is shown and nothing is sent.
 */
package chat;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import app.binding.ItemMessageBinding;

import org.json.JSONObject;

import models.FollowSuggestion;

public final class FollowClickListener implements View.OnClickListener {

    public final FollowSuggestionAdapter adapter;
    public final FollowSuggestionAdapter.SuggestionHolder holder;
    public final FollowSuggestion user;
    public final int position;

    public FollowClickListener(FollowSuggestionAdapter adapter, FollowSuggestionAdapter.SuggestionHolder holder, FollowSuggestion user, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnimationPresets.startAnimation(holder.binding.nameText);
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            String username = user.username;
            ItemMessageBinding binding = holder.binding;
            // The row changes to its new look before the request is built, so a failure in the try
            // below leaves that look in place.
            binding.nameText.setText(adapter.context.getString(2132017287));
            binding.nameText.setTextColor(ContextCompat.getColor(adapter.context, 2131100842));
            binding.nameText.setBackgroundResource(2131232486);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", PrefUtils.getUsername(adapter.context));
                jsonObject.put("followusername", username);
                jsonObject.put("type", "fan");
                // Epoch milliseconds at the moment of the tap.
                jsonObject.put("time", System.currentTimeMillis());
                // The request object is not kept; only the FollowToggleCallback holds the state
                // needed to update the row afterward.
                new ApiRequest2(new FollowToggleCallback(adapter, binding, position, username), "savefollowers", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Context context = adapter.context;
            FanUtils.showToastMessage(context, context.getResources().getString(2132017950));
        }
    }
}
