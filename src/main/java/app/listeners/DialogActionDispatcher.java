/*
 * Every kind reaches the single default branch, which builds a JSON block payload and passes it,
 * with a FanShareCallback for the same holder and user, to ApiRequest2 under the name "userblock".
 * The current username comes from preferences read through the holder's activity.
 */
package app.listeners;

import android.content.DialogInterface;

import app.dalbevia.FanShareCallback;
import app.dalbevia.PostFanUpdateViewHolder;
import app.network.ApiRequest2;
import app.feed2.PrefUtils;

import org.json.JSONObject;

/**
 * Dialog button handler: blocks a user for stories.
 */
public final class DialogActionDispatcher implements DialogInterface.OnClickListener {

    public final Object first;
    public final Object second;
    public final int kind;

    public DialogActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                PostFanUpdateViewHolder holder = (PostFanUpdateViewHolder) first;
                String targetUser = (String) second;
                try {
                    // blockedtime is the click time in milliseconds, unblockedtime is 0 and the
                    // type field is stories.
                    JSONObject payload = new JSONObject();
                    payload.put("blockedusername", targetUser);
                    payload.put("username", PrefUtils.getUsername(holder.activity));
                    payload.put("blockedtime", System.currentTimeMillis());
                    payload.put("type", "stories");
                    payload.put("unblockedtime", 0);
                    // Any exception from building the payload or the request is printed and
                    // swallowed, so the dialog sees no error.
                    new ApiRequest2(
                            new FanShareCallback(holder, targetUser),
                            "userblock",
                            payload
                    );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
