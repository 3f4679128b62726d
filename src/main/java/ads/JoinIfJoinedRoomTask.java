package ads;

import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;

import java.util.Calendar;

import app.feed2.FanUtils;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCInitialPresence;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * Joins a room the user is a member of (alreadyJoined: active or blocked in it). History is
 * requested from sinceDate only when sinceTime is non-zero.
 */
public final class JoinIfJoinedRoomTask
        implements Runnable {
    /**
     * Supplies the connectionManager whose XMPP connection is used for the join, and started if
     * needed.
     */
    public final JoinMultiUserService service;
    public final String roomJid;
    public final long sinceTime;
    /**
     * Read only when sinceTime is non-zero, so it may be null otherwise.
     */
    public final Calendar sinceDate;
    public final boolean alreadyJoined;

    public JoinIfJoinedRoomTask(JoinMultiUserService service, String roomJidIfJoined, long sinceIfJoinedRoom, Calendar sinceDateIfJoinedRoom, boolean alreadyJoined) {
        this.service = service;
        roomJid = roomJidIfJoined;
        sinceTime = sinceIfJoinedRoom;
        sinceDate = sinceDateIfJoinedRoom;
        this.alreadyJoined = alreadyJoined;
    }

    @Override
    public void run() {
        FanUtils.logDebug("joinMultiUserChatRoom join room start");
        try {
            // A null connection triggers startConnection first. The next check reads the
            // connection again, so one that is still null skips the join.
            if (service.connectionManager.getConnection() == null) {
                service.connectionManager.startConnection();
            }
            // The connection's string form must be non-empty. The room nickname is the connected
            // user's full JID as text, passed through Resourcepart.
            if (service.connectionManager.getConnection() != null
                    && !service.connectionManager.getConnection().toString().isEmpty()) {
                MucEnterConfiguration.Builder enterConfigurationBuilder = MultiUserChatManager
                        .getInstanceFor(service.connectionManager.getConnection())
                        .getMultiUserChat(JidCreate.entityBareFrom(roomJid))
                        .getEnterConfigurationBuilder(Resourcepart.from(
                                service.connectionManager.getConnection().getUser().toString()));
                // history only records whether a since time was requested; the builder carries the
                // actual history request.
                MUCInitialPresence.History history = null; // Smack 4.4: a History without limits is null
                if (sinceTime != 0L) {
                    history = new MUCInitialPresence.History(-1, -1, -1, sinceDate.getTime());
                    enterConfigurationBuilder.requestHistorySince(sinceDate.getTime());
                }
                // When alreadyJoined is false nothing is joined, although the enter configuration
                // was still built.
                if (alreadyJoined) {
                    FanUtils.logDebug("joinMultiUserChatRoom  join room if user joined");
                    if (history == null) {
                        // With no since time, zero stanzas are requested, so rejoining fetches no
                        // old messages. With a since time, the server is asked for messages after
                        // sinceDate.
                        enterConfigurationBuilder.requestMaxStanzasHistory(0);
                        FanUtils.logDebug("joinMultiUserChatRoom join room if date 0");
                    } else {
                        FanUtils.logDebug("joinMultiUserChatRoom  join room if date exist");
                    }
                    MultiUserChatManager.getInstanceFor(service.connectionManager.getConnection())
                            .getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(enterConfigurationBuilder.build());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed room JID or a failed join, is logged and swallowed,
            // so callers get no signal.
            FanUtils.logDebug("joinMultiUserChatRoom error ====> " + e.getMessage());
            e.printStackTrace();
        }
    }
}
