/*
 * Joins an XMPP multi-user chat room with Smack, on whatever thread runs this task, using the chat
 * client held by the given JoinMultiUserService. It connects first if the client has no
 * connection, gets a room handle from roomJid, and enters under a nickname taken from the
 * connection's user id. When sinceMillis is nonzero it asks for history since the given time, and
 * otherwise for zero stanzas. It joins only when userJoined is true, and any failure is logged
 * rather than thrown.
 */
package ads;

import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;

import java.util.Calendar;

import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCInitialPresence;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import app.feed2.FanUtils;

public final class MultiUserChatJoinTask implements Runnable {
    public final JoinMultiUserService service;
    public final String roomJid;
    /**
     * Zero means no start time; any other value turns on the since-time history request, while the
     * time itself comes from since.
     */
    public final long sinceMillis;
    /**
     * Read only when sinceMillis is nonzero, and must then be non-null.
     */
    public final Calendar since;
    /**
     * When false, run connects and builds the configuration but never joins.
     */
    public final boolean userJoined;

    public MultiUserChatJoinTask(JoinMultiUserService service, String roomJid, long sinceMillis, Calendar since, boolean userJoined) {
        this.service = service;
        this.roomJid = roomJid;
        this.sinceMillis = sinceMillis;
        this.since = since;
        this.userJoined = userJoined;
    }

    @Override
    public final void run() {
        FanUtils.logDebug("joinMultiUserChatRoom join room start");
        try {
            if (service.chatClient.getConnection() == null) {
                service.chatClient.connect();
            }
            // Checked again after connect(), which may still leave the connection null; a
            // connection whose string form is empty is also skipped.
            if (service.chatClient.getConnection() != null && !service.chatClient.getConnection().toString().isEmpty()) {
                MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(service.chatClient.getConnection())
                        .getMultiUserChat(JidCreate.entityBareFrom(roomJid));
                // The nickname is the connection's full user string, parsed as a resourcepart.
                MucEnterConfiguration.Builder enterConfigurationBuilder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(service.chatClient.getConnection()
                        .getUser().toString()));
                // history is never passed to the builder; it only marks below whether a since-time
                // was set.
                MUCInitialPresence.History history = null; // Smack 4.4: a History without limits is null
                // For example, sinceMillis 0 leaves history null, so the join below asks for zero
                // stanzas; 1 or any other nonzero value asks for messages since since.getTime().
                if (sinceMillis != 0L) {
                    history = new MUCInitialPresence.History(-1, -1, -1, since.getTime());
                    enterConfigurationBuilder.requestHistorySince(since.getTime());
                }
                if (userJoined) {
                    FanUtils.logDebug("joinMultiUserChatRoom join room if user joined");
                    // Without any history criteria, request no history at all
                    if (history == null) {
                        enterConfigurationBuilder.requestMaxStanzasHistory(0);
                        FanUtils.logDebug("joinMultiUserChatRoom  join room if date 0");
                        multiUserChat.join(enterConfigurationBuilder.build());
                    } else {
                        FanUtils.logDebug("joinMultiUserChatRoom  join room if date exist");
                        // The builder already carries the since-time requested above.
                        multiUserChat.join(enterConfigurationBuilder.build());
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from connect, JID parsing or join all end here, and the task finishes
            // without retrying.
            FanUtils.logDebug(unnamed.StringUtils.builder("joinMultiUserChatRoom error ====> ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
}
