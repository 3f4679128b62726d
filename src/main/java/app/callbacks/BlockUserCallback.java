/*
 * Reacts to the result of a block-user API call. On success it builds a JSON notice of type
 * userblock with the blocked JID, the local username, the given time and the logged-in XMPP user's
 * bare JID. It sends that notice as a chat message to the blocked JID through the shared
 * SmackHelper connection, then refreshes the user screen. Any exception while building or sending
 * is logged, and the refresh is skipped. An API error is only written to the debug log.
 */
package app.callbacks;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;

import com.lorberex.sportsfan.footballfan.UserActivity;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

public final class BlockUserCallback implements ApiRequest2.ApiCallback {
    public final UserActivity activity;
    public final String jid;
    public final long time;

    public BlockUserCallback(UserActivity userActivity, String jid, long time) {
        this.activity = userActivity;
        this.jid = jid;
        this.time = time;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", "userblock");
            payload.put("value", jid + " blocked by " + PrefUtils.getUsername(activity.context) + ".");
            payload.put("time", time);
            // Splitting on '/' keeps the part before the resource, so 'fan1@host/phone' becomes
            // 'fan1@host'.
            payload.put("username", SmackHelper.getInstance(activity.context).getConnection().getUser().toString().split("/")[0]);
            // JidCreate.from throws on a malformed JID, and that lands in the catch below.
            Message msg = new Message(JidCreate.from(jid), Message.Type.chat);
            msg.setStanzaId(FanUtils.randomString());
            msg.setBody(payload.toString());
            SmackHelper.getInstance(activity.context).sendChatMessage(msg, null);
            FanUtils.logDebug("Blocked-Fan::clicked from isFanStory Blocked not then local status update === blocked send message ::   :::" + payload);
            // Runs only after the send returns without throwing, so a failed send leaves the
            // screen unrefreshed.
            activity.refreshUserDetails();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            android.support.v4.media.a_2.e(e, new StringBuilder().append("blockUser failed =====> "));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        FanUtils.logDebug("blockUser failed =====> " + throwable.getMessage());
    }
}
