/*
 * Exercises SmackHelper against the loopback XMPP server, using real Smack connections as the
 * other fans. The tests cover login with credentials stored through UserSession, one-to-one chat
 * with delivery receipt requests and a location extension, joining, sending to and leaving a room,
 * blocking on the server, and a rejected password. Each test stores an account through
 * helperWithAccount, which saves the credentials before calling getInstance. Receiving clients put
 * every message with a body into a small queue that the test polls with a 10 s limit. The
 * before/after hook disconnects and drops the singleton, so no test reuses a helper bound to an
 * earlier Application.
 */
package app.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.SmackInvocationException;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.json.JSONObject;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.feed2.UserSession;

/** SmackHelper against the loopback prosody: log in with the stored account, send chat with receipts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmackHelperTest {

    @BeforeClass
    public static void server() throws Exception {
        XmppServer.ensureRunning();
    }

    @Before
    @After
    public void disconnect() { // before too: a helper an earlier test class left holds its application and account
        // getInstance may build a helper only to discard it; disconnect runs only when a
        // connection exists.
        SmackHelper helper = SmackHelper.getInstance(RuntimeEnvironment.getApplication());
        if (helper.connection != null) {
            helper.disconnect();
        }
        SmackHelper.instance = null; // each test has a new Application
    }

    /**
     * Credentials are saved first and the helper is requested after, so a helper built here is
     * created with this account already stored.
     */
    private static SmackHelper helperWithAccount(String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, user, password);
        return SmackHelper.getInstance(app);
    }

    @Test
    public void storedAccountLogsInAndSendsChatWithReceiptRequestAndLocation() throws Exception {
        // fan2's listener is added before connect, so nothing arriving right after login is lost.
        // Its filter passes only messages with a body, which skips receipts and other bodiless
        // stanzas.
        XMPPTCPConnection fan2 = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(XmppServer.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        fan2.addSyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        SmackHelper.getInstance(RuntimeEnvironment.getApplication());
        fan2.connect().login("fan2", "secret");
        try {
            SmackHelper helper = helperWithAccount("fan1", "secret");
            // startConnection is expected to connect and log in with the stored fan1 account. The
            // next check compares the bare JID, ignoring the resource.
            helper.startConnection();
            assertTrue(helper.isAuthenticated());
            assertEquals("fan1@xmpp.example", helper.getConnection().getUser().asEntityBareJidString());

            // Two bodies are sent in order. The choice of location depends on whether the text
            // contains "location", so the text message gets null and the second gets the Anfield
            // Road UserLocation.
            for (String text : new String[]{"{\"type\":\"text\",\"message\":\"Kick-off!\"}", "{\"type\":\"location\"}"}) {
                Message message = new Message(JidCreate.from("fan2@xmpp.example"), Message.Type.chat);
                message.setBody(text);
                helper.sendChatMessage(message, text.contains("location") ? new UserLocation("Anfield Road", "Anfield", 53.43, -2.96) : null);
            }
            // Both arrive through one queue in send order; if second is non-null, first arrived
            // too, so only second is null-checked.
            Message first = inbox.poll(10, TimeUnit.SECONDS);
            Message second = inbox.poll(10, TimeUnit.SECONDS);
            assertNotNull(second);
            assertTrue(first.getBody().contains("Kick-off!"));
            // The receipt request is looked up by element and namespace; its presence shows
            // sendChatMessage added one to a message that was built without it.
            assertNotNull(first.getExtension(DeliveryReceiptRequest.ELEMENT, DeliveryReceiptRequest.NAMESPACE));
            // The location extension is checked through its XML, which must carry the street given
            // to UserLocation.
            assertTrue(second.getExtension(UserLocation.ELEMENT, UserLocation.NAMESPACE).toXML().toString().contains("Anfield Road"));
        } finally {
            fan2.disconnect();
        }
    }

    /**
     * Logs in a plain client on the loopback port; the caller must disconnect it.
     */
    private static XMPPTCPConnection fan(String user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(XmppServer.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        c.connect().login(user, "secret");
        return c;
    }

    @Test
    public void banterRoomJoinSendAndLeave() throws Exception {
        SmackHelper helper = helperWithAccount("fan1", "secret");
        // The nanoTime suffix makes the room new for each run.
        String room = "derby" + System.nanoTime() + "@conference.chat.example";
        assertTrue(helper.joinBanterRoom(7, room, "Derby day"));
        XMPPTCPConnection fan3 = fan("fan3");
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(fan3).getMultiUserChat(JidCreate.entityBareFrom(room));
            BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
            muc.addMessageListener(m -> { if (m.getBody() != null) inbox.add(m); });
            muc.join(Resourcepart.from("fan3"));
            // Sends ids goal-1-0 and goal-2-0; the polls below expect the bodies in that same
            // order.
            for (String goal : new String[]{"1-0", "2-0"}) {
                helper.sendRoomMessage(room, "goal-" + goal, new JSONObject().put("type", "text").put("message", goal));
            }
            assertTrue(inbox.poll(10, TimeUnit.SECONDS).getBody().contains("1-0"));
            assertTrue(inbox.poll(10, TimeUnit.SECONDS).getBody().contains("2-0"));
            // With both flags true, leaving must make the room report not joined on fan1's
            // connection and must remove the jointime_ preference stored for this room.
            helper.leaveRoom(room, true, true);
            assertFalse(MultiUserChatManager.getInstanceFor(helper.getConnection()).getMultiUserChat(JidCreate.entityBareFrom(room)).isJoined());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("jointime_" + room));
        } finally {
            fan3.disconnect();
        }
    }

    @Test
    public void blockedContactIsOnTheServerBlockList() {
        SmackHelper helper = helperWithAccount("fan1", "secret");
        helper.blockUser("fan3@xmpp.example/Smack", "Fan three");
        // Clearing the local set before reloading shows the entry comes from the server's block
        // list, not from what blockUser kept in memory.
        helper.blockedJids.clear();
        helper.loadBlockedUsers();
        assertTrue(helper.blockedJids.contains("fan3@xmpp.example"));
    }

    @Test
    public void wrongPasswordStaysLoggedOutAndLoginReportsIt() {
        SmackHelper helper = helperWithAccount("fan1", "not-the-password");
        // startConnection must not throw on a bad password; it only leaves the helper
        // unauthenticated.
        helper.startConnection();
        assertFalse(helper.isAuthenticated());
        try {
            helper.login("fan1", "not-the-password", false);
            // Reached only if login returns normally; AssertionError is not a
            // SmackInvocationException, so the catch below does not swallow it.
            throw new AssertionError("login with a wrong password must fail");
        } catch (SmackInvocationException expected) {
            assertFalse(helper.isAuthenticated());
        }
    }
}
