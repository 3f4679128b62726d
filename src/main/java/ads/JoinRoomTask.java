/*
 * Joins an XMPP multi-user chat room on the JoinMultiUserService's connection, starting that
 * connection first when none exists. The nickname is the logged-in user's JID as text. With a
 * non-zero sinceTime the enter configuration asks for history since sinceDate; otherwise it caps
 * history at ten stanzas. Errors are printed and swallowed.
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

public final class JoinRoomTask
        implements Runnable {
    public final JoinMultiUserService service;
    public final String roomJid;
    public final long sinceTime;
    public final Calendar sinceDate;

    public JoinRoomTask(JoinMultiUserService service, String roomJid, long sinceTime, Calendar sinceDate) {
        this.service = service;
        this.roomJid = roomJid;
        this.sinceTime = sinceTime;
        this.sinceDate = sinceDate;
    }

    @Override
    public void run() {
        try {
            // If startConnection leaves the connection null, the next line throws and the catch
            // ends the run without joining.
            if (service.connectionManager.getConnection() == null) {
                service.connectionManager.startConnection();
            }
            // Joining needs a non-empty user JID, because it becomes the room nickname.
            if (service.connectionManager.getConnection().getUser() != null
                    && !service.connectionManager.getConnection().getUser().toString().isEmpty()) {
                MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(service.connectionManager.getConnection())
                        .getMultiUserChat(JidCreate.entityBareFrom(roomJid));
                MucEnterConfiguration.Builder enterConfigurationBuilder = multiUserChat.getEnterConfigurationBuilder(
                        Resourcepart.from(service.connectionManager.getConnection().getUser().toString()));
                MUCInitialPresence.History history = null; // Smack 4.4: a History without limits is null
                // sinceDate is read only here, so it may be null when sinceTime is 0.
                if (sinceTime != 0L) {
                    history = new MUCInitialPresence.History(-1, -1, -1, sinceDate.getTime());
                    if (enterConfigurationBuilder != null) {
                        enterConfigurationBuilder.requestHistorySince(sinceDate.getTime());
                    }
                }
                // Example: a sinceTime of 0 leaves history null, so the builder requests at most
                // 10 stanzas before the join. A non-zero sinceTime takes the other branch and
                // joins with the since request already built.
                if (history == null) {
                    if (enterConfigurationBuilder != null) {
                        enterConfigurationBuilder.requestMaxStanzasHistory(10);
                        history = new MUCInitialPresence.History(-1, 10, -1, history == null ? null : history.getSince());
                        multiUserChat.join(enterConfigurationBuilder.build());
                    }
                } else if (enterConfigurationBuilder != null) {
                    multiUserChat.join(enterConfigurationBuilder.build());
                    enterConfigurationBuilder.requestMaxStanzasHistory(10);
                    history = new MUCInitialPresence.History(-1, 10, -1, history == null ? null : history.getSince());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
