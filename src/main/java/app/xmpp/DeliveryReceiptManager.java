/*
 * Gives each XMPP connection a manager that advertises delivery-receipt support and receives
 * stanzas carrying a receipt extension. It passes each receipt to every listener held in
 * pendingReceipts. The static initializer registers ReceiptConnectionListener with the connection
 * registry, which builds one manager per new connection and keeps it in connectionManagers.
 * addDeliveryReceiptRequest marks an outgoing message so that the peer is asked to return a
 * receipt.
 */
package app.xmpp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

public final class DeliveryReceiptManager extends Manager implements StanzaListener {
    /**
     * The map uses weak keys, so a connection's entry disappears once that connection is no longer
     * referenced anywhere else.
     */
    public static final WeakHashMap connectionManagers = new WeakHashMap();

    static {
        XMPPConnectionRegistry.addConnectionCreationListener(new ReceiptConnectionListener());
    }

    /**
     * processStanza casts every element to ReceiptReceivedListener, so anything else stored here
     * causes a ClassCastException, which the catch block there absorbs.
     */
    public final Set<Object> pendingReceipts = Collections.synchronizedSet(new HashSet<>());

    public DeliveryReceiptManager(XMPPConnection connection) {
        super(connection);
        // Advertising the namespace through service discovery lets peers see that this client
        // understands receipts.
        ServiceDiscoveryManager.getInstanceFor(connection).addFeature(DeliveryReceipt.NAMESPACE);
        // The filter hands this listener only stanzas that carry a receipt extension, and they are
        // delivered off the connection's reading thread.
        connection.addAsyncStanzaListener(this, new StanzaExtensionFilter(DeliveryReceipt.NAMESPACE));
    }

    public static void addDeliveryReceiptRequest(Message message) {
        message.addExtension(new DeliveryReceiptRequest());
        message.getStanzaId();
    }

    @Override
    public final void processStanza(Stanza packet) {
        try {
            // A stanza that is not a Message fails this cast, and the catch below prints the
            // exception instead of letting it escape.
            if (DeliveryReceipt.from((Message) packet) != null) {
                Iterator<Object> iterator = pendingReceipts.iterator();
                while (iterator.hasNext()) {
                    ((ReceiptReceivedListener) iterator.next()).onReceiptReceived(packet.getFrom(), packet.getTo(), DeliveryReceipt.from((Message) packet).getId(), packet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
