/*
 * Joins a multi-user chat room with fewer checks than the checked variant. It triggers
 * startConnection, sends an available presence and enters the room, using the user's JID text as
 * nickname and default entry settings. It returns true once join returns. Any exception gives
 * false, including the NullPointerException from a null connection or user.
 */
package app.xmpp;

import java.util.function.Supplier;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

public final class JoinRoomSupplier implements Supplier<Boolean> {

    public final SmackHelper xmppManager;

    public final String roomJid;

    public JoinRoomSupplier(SmackHelper xmppManager, String roomJid) {
        this.xmppManager = xmppManager;
        this.roomJid = roomJid;
    }

    @Override
    public final Boolean get() {
        final SmackHelper xmppManager = this.xmppManager;
        final String roomJid = this.roomJid;

        try {
            xmppManager.startConnection();

            Presence presence = new Presence(Presence.Type.available, "", 0, Presence.Mode.available);
            xmppManager.connection.sendStanza(presence);
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(xmppManager.connection);

            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(JidCreate.entityBareFrom(roomJid));

            MucEnterConfiguration.Builder enterConfigurationBuilder = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(xmppManager.connection.getUser().toString()));
            multiUserChat.join(enterConfigurationBuilder.build());
            // True only means join did not throw; unlike the checked variant, isJoined is not
            // consulted.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
    }
}
