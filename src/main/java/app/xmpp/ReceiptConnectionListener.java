/*
 * Makes sure every newly created XMPP connection gets exactly one DeliveryReceiptManager, recorded
 * in DeliveryReceiptManager.connectionManagers.
 */
package app.xmpp;

import java.util.WeakHashMap;

import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.XMPPConnection;

public final class ReceiptConnectionListener implements ConnectionCreationListener {
    @Override
    public final void connectionCreated(XMPPConnection connection) {
        // The class lock makes the check and the put one atomic step, so two callbacks for the
        // same connection cannot both create a manager.
        synchronized (DeliveryReceiptManager.class) {
            WeakHashMap receiptManagerWeakHashMap = DeliveryReceiptManager.connectionManagers;
            if (((DeliveryReceiptManager)receiptManagerWeakHashMap.get(connection)) == null) {
                receiptManagerWeakHashMap.put(connection, new DeliveryReceiptManager(connection));
            }
        }
    }
}
