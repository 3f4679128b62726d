package app.xmpp;

import java.io.File;
import java.net.Socket;

/** Test helper: runs src/test/prosody/start.sh (loopback prosody, test accounts) and points the app at it. */
final class XmppServer {
    static final int PORT = Integer.getInteger("footballfan.xmpp.port", 5222);

    static void ensureRunning() throws Exception {
        System.setProperty("footballfan.xmpp.host", "127.0.0.1");
        System.setProperty("footballfan.xmpp.port", String.valueOf(PORT));
        Process p = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath(), String.valueOf(PORT))
                .inheritIO().start();
        if (p.waitFor() != 0 || !listening()) {
            throw new IllegalStateException("prosody did not start on 127.0.0.1:" + PORT);
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
