/*
 * Starts the test XMPP server through a shell script and checks that the loopback port accepts a
 * TCP connection. It also builds plain Smack clients that play other fans. ensureRunning writes
 * the host and port into system properties, so code that reads them connects to the loopback
 * server.
 */
package app.xmpp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;

/** Test helper: runs src/test/prosody/start.sh (loopback prosody, test accounts) and points the app at it; other fans' clients. */
public final class XmppServer {
    /**
     * Integer.getInteger reads the footballfan.xmpp.port property once, when the class loads, and
     * falls back to 5222 if it is absent or not a number.
     */
    static final int PORT = Integer.getInteger("footballfan.xmpp.port", 5222);

    public static void ensureRunning() throws Exception {
        System.setProperty("footballfan.xmpp.host", "127.0.0.1");
        // Written back so the property holds the port actually used, including the 5222 default.
        System.setProperty("footballfan.xmpp.port", String.valueOf(PORT));
        // The script gets the port as its only argument. inheritIO sends its output to the test
        // console, and it runs on every call.
        Process p = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath(), String.valueOf(PORT))
                .inheritIO().start();
        // A zero exit alone is not enough; the port must also accept one connection, checked once
        // with no retry.
        if (p.waitFor() != 0 || !listening()) {
            throw new IllegalStateException("prosody did not start on 127.0.0.1:" + PORT);
        }
    }

    /** A fan as another client on the loopback prosody; messages with a body go to the inbox. */
    public static XMPPTCPConnection client(String user, String password, BlockingQueue<Message> inbox) throws Exception {
        XMPPTCPConnection client = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // The filter runs before the listener, so the cast only ever sees Message stanzas.
        client.addSyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        client.connect().login(user, password);
        return client;
    }

    private static boolean listening() {
        // Any exception counts as not listening; try-with-resources closes the probe socket at
        // once.
        try (Socket s = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
