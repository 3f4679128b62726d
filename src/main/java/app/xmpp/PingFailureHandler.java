/*
 * Asks SmackHelper to reconnect when a ping fails, at most once every 10 seconds. The helper's
 * createdAt field serves as the time of the last attempt.
 */
package app.xmpp;

import java.util.Date;

import org.jivesoftware.smackx.ping.PingFailedListener;

public final class PingFailureHandler implements PingFailedListener {

    public final SmackHelper xmppManager;

    @Override
    public final void pingFailed() {
        SmackHelper xmppManager = this.xmppManager;
        long currentTime = new Date().getTime();
        // With createdAt 50000, a failure at 58000 (8000 ms later) is ignored, while one at 61000
        // reconnects and sets createdAt to 61000. The clock moves only when a reconnect is
        // started.
        if (currentTime - xmppManager.createdAt > 10000L) {
            xmppManager.startReconnect();
            xmppManager.createdAt = currentTime;
        }
    }

    public PingFailureHandler(SmackHelper xmppManager) {
        this.xmppManager = xmppManager;
    }
}
