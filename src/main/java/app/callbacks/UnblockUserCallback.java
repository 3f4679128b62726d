/*
 * Does for unblocking what the block callback does for blocking. On API success it sends the
 * target JID a chat message whose body is a JSON notice of type userunblock. The notice carries
 * descriptive text, the given time and the sender's bare JID. It then refreshes the user screen.
 * An exception anywhere is logged and skips the refresh, and API errors are ignored.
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

public final class UnblockUserCallback implements ApiRequest2.ApiCallback {

    public final UserActivity activity;
    public final String jid;
    public final long time;

    public UnblockUserCallback(UserActivity userActivity, String jid, long time) {
        this.activity = userActivity;
        this.jid = jid;
        this.time = time;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", "userunblock");
            payload.put("value", jid + " unblocked by " + PrefUtils.getUsername(activity.context) + ".");
            payload.put("time", time);
            // Keeps only the part before '/', dropping the connection's resource.
            payload.put("username", SmackHelper.getInstance(activity.context).getConnection().getUser().toString().split("/")[0]);
            Message msg = new Message(JidCreate.from(jid), Message.Type.chat);
            // Each message gets a new random stanza id from FanUtils.
            msg.setStanzaId(FanUtils.randomString());
            msg.setBody(payload.toString());
            SmackHelper.getInstance(activity.context).sendChatMessage(msg, null);
            // Reached only when every step above succeeded.
            activity.refreshUserDetails();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
