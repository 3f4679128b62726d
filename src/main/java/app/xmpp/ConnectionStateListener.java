/*
 * Logs authentication and connect events from a Smack connection. Whenever the connection closes,
 * cleanly or on an error, it asks the shared SmackHelper to start a connection again. The helper
 * is the only state it holds, so all reconnect behaviour, including how repeated calls are
 * handled, lives in SmackHelper.startConnection.
 */
package app.xmpp;

import app.feed2.AppLog;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public final class ConnectionStateListener implements ConnectionListener {
    /**
     * Helper whose startConnection is called from both close callbacks; it is never replaced after
     * construction.
     */
    public final SmackHelper xmppManager;

    public ConnectionStateListener(SmackHelper xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public final void authenticated(XMPPConnection connection, boolean resumed) {
        AppLog.logDebug(new StringBuilder("SmackHelper::Inside Method createConnectionListener:authenticated::").append(connection.isAuthenticated()).toString());
    }

    @Override
    public final void connected(XMPPConnection connection) {
        AppLog.logDebug(new StringBuilder("SmackHelper::Inside  Method createConnectionListener:connected::").append(connection.isConnected()).toString());
    }

    @Override
    public final void connectionClosed() {
        AppLog.logDebug("SmackHelper::Inside Method createConnectionListener:connectionClosed");
        // A clean close also leads straight to a new connection attempt, so closing the connection
        // on purpose will not leave it closed.
        xmppManager.startConnection();
    }

    @Override
    public final void connectionClosedOnError(Exception e) {
        // The error is printed and logged, then a reconnect is attempted; the exception is not
        // rethrown to Smack.
        e.printStackTrace();
        AppLog.logDebug(new StringBuilder("SmackHelper::Inside Method createConnectionListener:connectionClosedOnError").append(e.toString()).toString());
        xmppManager.startConnection();
    }
}
