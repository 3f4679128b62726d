/*
 * Joins a multi-user chat room over the helper's connection and reports whether the join took
 * hold, returning false instead of throwing. It triggers startConnection, then requires a
 * non-null, connected, authenticated connection with a user JID. Next it sends an available
 * presence and enters the room, using the user's JID text as nickname and asking for at most ten
 * history stanzas. Every failure, checked or thrown, ends as false, so callers get a single
 * boolean for all outcomes.
 */
package app.xmpp;

import app.feed2.AppLog;

import java.util.function.Supplier;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCInitialPresence;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

public final class JoinRoomCheckedSupplier implements Supplier<Boolean> {

    public final SmackHelper xmppManager;

    public final String roomJid;

    /**
     * Constructor of JoinRoomCheckedSupplier
     *
     * @param xmppManager SmackHelper
     * @param roomJid     String
     */
    public JoinRoomCheckedSupplier(SmackHelper xmppManager, String roomJid) {
        this.xmppManager = xmppManager;
        this.roomJid = roomJid;
    }

    @Override
    public final Boolean get() {
        final SmackHelper xmppManager = this.xmppManager;
        final String roomJid = this.roomJid;

        try {
            // startConnection runs on every call. The three checks after it cover the case where
            // it did not leave a usable, logged-in connection.
            xmppManager.startConnection();
            if (xmppManager.connection == null || !xmppManager.connection.isConnected()) {
                AppLog.logDebug("Connection is not established or is null.");
                return false;
            }

            if (!xmppManager.connection.isAuthenticated()) {
                AppLog.logDebug("User is not authenticated.");
                return false;
            }

            Presence presence = new Presence(Presence.Type.available, "", 0, Presence.Mode.available);
            xmppManager.connection.sendStanza(presence);
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(xmppManager.connection);

            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            if (xmppManager.connection.getUser() == null) {
                AppLog.logDebug("User Jid is null.");
                return false;
            }

            // The whole user JID text, for example "name@host/res", becomes the room nickname;
            // Resourcepart.from throws on text it rejects, and the catch below turns that into
            // false.
            MucEnterConfiguration.Builder enterConfigurationBuilder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(xmppManager.connection.getUser().toString()));

            MUCInitialPresence.History history = null; // Smack 4.4: a History without limits is null
            history = new MUCInitialPresence.History(-1, 10, -1, history == null ? null : history.getSince());
            // Only the last ten stanzas of room history are requested on entry.
            enterConfigurationBuilder.requestMaxStanzasHistory(10);
            multiUserChat.join(enterConfigurationBuilder.build());

            // The result comes from the room's own joined state after join returns, not merely
            // from join not throwing.
            return multiUserChat.isJoined();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
