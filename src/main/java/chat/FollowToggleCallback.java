/*
 * Handles the server reply to a follow toggle made from the suggestion list. On success it
 * restyles the row's toggle from the returned followed flag and drops the suggestion from the
 * adapter's list in either case. When the user is now followed, it also marks matching entries in
 * the app-wide fanUpdates list, then refreshes the adapter. Errors are ignored, so the row stays
 * as it was.
 */
package chat;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import app.binding.ItemMessageBinding;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import org.json.JSONObject;

public final class FollowToggleCallback implements ApiRequest2.ApiCallback {
    public final FollowSuggestionAdapter adapter;
    public final ItemMessageBinding binding;
    public final int position;
    public final String username;
    private final Object item;
    public FollowToggleCallback(FollowSuggestionAdapter adapter, ItemMessageBinding binding, int position, String username) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
        this.username = username;
        // The entry is captured now, not at reply time, so the later removal finds this object
        // even if earlier rows were removed in the meantime. An out-of-range position gives null.
        this.item = position >= 0 && position < adapter.users.size() ? adapter.users.get(position) : null;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onSuccess(JSONObject response) {
        int index;

        if (response.optBoolean("success")) {
            @SuppressWarnings("ConstantConditions")
            JSONObject first = response.optJSONArray("responseData").optJSONObject(0);
            boolean followed = first.optBoolean("followed");

            if (followed) {
                binding.nameText.setText(adapter.context.getString(2132017287));
                binding.nameText.setTextColor(
                        ContextCompat.getColor(adapter.context, 2131100842));
                binding.nameText.setBackgroundResource(2131232486);

                // Safe remove
                try {
                    adapter.users.remove(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Update fan updates flag
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    for (index = 0; index < FootBallFanApp.fanUpdates.size(); index++) {
                        if (FootBallFanApp.fanUpdates.get(index).username != null
                                && FootBallFanApp.fanUpdates.get(index).username.equalsIgnoreCase(username)) {
                            // Matching ignores case and skips entries with no username. followed
                            // is stored as the string "true", not a boolean.
                            FootBallFanApp.fanUpdates.get(index).followed = "true";
                        }
                    }
                }

            } else {
                binding.nameText.setText(adapter.context.getString(2132017856));
                binding.nameText.setTextColor(
                        ContextCompat.getColor(adapter.context, 2131100752));
                binding.nameText.setBackgroundResource(2131231513);

                // Safe remove
                try {
                    adapter.users.remove(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Rows are rebound because the list shrank by one entry.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
