/*
 * Runs as a task that sends a getroomdetails request and is also that request's callback, so the
 * same object carries the contact from run to onSuccess.
 */
package app.xmpp;

import android.content.Context;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import model.ContactItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Refreshes the stored avatar of a room contact: asks the backend for the room's details and
 * writes the avatar they name into the contact row, then runs onUpdated when one is given.
 */
public final class AvatarFetchHandler implements Runnable, ApiRequest2.ApiCallback {

    public final Context context;
    public final ContactItem contact;
    public final Runnable onUpdated;

    public AvatarFetchHandler(Context context, ContactItem contact, Runnable onUpdated) {
        this.context = context;
        this.contact = contact;
        this.onUpdated = onUpdated;
    }

    @Override
    public void run() {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("roomid", contact.jid);
            requestData.put("username", PrefUtils.getUsername(context));
            new ApiRequest2(this, "getroomdetails", requestData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONArray rooms = response.optJSONArray("responseData");
        // Only a reply with success true and at least one room changes anything. The first room's
        // avatar is written, or an empty string when that room has no "avatar" key.
        if (response.optBoolean("success") && rooms != null && rooms.length() > 0) {
            ProviderUtils.updateAvatar(context, contact.jid, rooms.optJSONObject(0).optString("avatar"));
            // onUpdated runs only after a stored avatar was written, never on a refused reply or
            // an error.
            if (onUpdated != null) {
                onUpdated.run();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; the stored avatar stays as it was.
        FanUtils.logDebug("AvatarFetchHandler: no room details for " + contact.jid + ": " + t);
    }
}
