/*
 * Passes presence stanzas on to MessageService as PRESENCE_RECEIVED intents. Each intent carries
 * the sender JID, the presence type ordinal and any status text. This happens only while AdConfig
 * reports the app is not in the background; non-presence stanzas and presences without a sender
 * are ignored.
 */
package app.xmpp;

import android.content.Context;
import android.content.Intent;

import app.feed2.AdConfig;

import com.lorberex.sportsfan.footballfan.service.MessageService;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

public final class PresenceListener implements StanzaListener {

    public final Context context;

    @Override
    public final void processStanza(Stanza packet) {
        if (!(packet instanceof Presence)) {
            return;
        }
        Presence presence = (Presence) packet;
        Presence.Type presenceType = presence.getType();
        if (presence.getFrom() == null) {
            return;
        } else if (!AdConfig.isAppInBackground(context)) {
            Intent msgIntent = new Intent(
                    "com.lorberex.sportsfan.footballfan.intent.action.PRESENCE_RECEIVED", null, context,
                    MessageService.class);
            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", presence.getFrom().toString());

            // The type is sent as an enum ordinal, so a receiver must map it back with the same
            // order, as in Presence.Type.values()[n].
            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", presenceType.ordinal());
            // The Status extra is left out when the presence has no status text.
            if (presence.getStatus() != null)
                msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Status", presence.getStatus());

            context.startService(msgIntent);
        }
    }

    public PresenceListener(Context mContext) {
        context = mContext;
    }
}
