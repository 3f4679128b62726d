/*
 * Drives OfflineMessageService end to end against the loopback XMPP server. Account fan1 joins a
 * freshly named room through SmackHelper. A separate Smack connection as fan3 joins the same room
 * and queues every message that has a body. A pending row is then inserted through the content
 * resolver and the service is started with the send action. The test waits for the room message,
 * checks its JSON body, and reads the row's status back. The before/after hook resets both
 * singletons, so each test gets a new helper and a database opened for its own Application.
 */
package app.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.feed2.UserSession;

/** OfflineMessageService sends a pending banter-room message through the loopback prosody and marks it sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineRoomSendTest {

    /**
     * Runs once for the class; ensureRunning throws if the server does not answer, which fails
     * every test here before any helper tries to connect.
     */
    @BeforeClass
    public static void server() throws Exception {
        XmppServer.ensureRunning();
    }

    @Before
    @After
    public void disconnect() { // before too: a helper an earlier test class left holds its application and account
        // getInstance may build a helper only to drop it at once; disconnect is called only when
        // that helper actually holds a connection.
        SmackHelper helper = SmackHelper.getInstance(RuntimeEnvironment.getApplication());
        if (helper.connection != null) {
            helper.disconnect();
        }
        SmackHelper.instance = null;
        // The database is closed before its reference is dropped, so the next getInstance opens a
        // new one rather than leaving the old one open alongside it.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    @Test
    public void pendingRoomMessageReachesTheRoomAndIsMarkedSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        String room = "derby" + System.nanoTime() + "@conference.chat.example";
        // The join has to succeed here, before fan3 joins and before the pending row exists.
        assertTrue(SmackHelper.getInstance(app).joinBanterRoom(7, room, "Derby day"));
        // fan3 is a plain Smack client rather than SmackHelper, so it receives as an independent
        // member of the room; security is disabled for the plain loopback port.
        XMPPTCPConnection fan3 = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(XmppServer.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        fan3.connect().login("fan3", "secret");
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(fan3).getMultiUserChat(JidCreate.entityBareFrom(room));
            // Capacity 4 covers the single expected message; add would throw if a fifth unread
            // body arrived.
            BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
            // Bodiless stanzas such as the room subject are skipped, so the first poll returns the
            // sent message.
            muc.addMessageListener(m -> { if (m.getBody() != null) inbox.add(m); });
            // The listener is attached before joining, so a message sent right after the join is
            // not missed.
            muc.join(Resourcepart.from("fan3"));
            // message_status starts at 0 and is expected to be 1 after sending; message_id is the
            // key the final status check reads by.
            ContentValues row = new ContentValues();
            row.put("jid", room);
            row.put("message", "Kick-off!");
            row.put("type", 2);
            row.put("message_id", "m-room");
            row.put("message_status", 0);
            row.put("chattype", 2);
            row.put("time", 1000L);
            app.getContentResolver().insert(ContactContract.CONTENT_URI, row);

            // startCommand(0, 1) passes flags 0 and start id 1; get() returns the created service
            // instance.
            OfflineMessageService service = Robolectric.buildService(OfflineMessageService.class,
                    new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND")).create().startCommand(0, 1).get();
            // The service queues its work on its own looper; idling that looper runs the send on
            // this thread before the test waits on the room.
            shadowOf(service.looper).idle();

            // The poll waits up to 10 s. In the JSON body, the row's message text appears under
            // "value" and the room kind under "roomtype".
            JSONObject body = new JSONObject(inbox.poll(10, TimeUnit.SECONDS).getBody());
            assertEquals("Kick-off!", body.getString("value"));
            assertEquals("banter", body.getString("roomtype"));
            // The status is read only after the message has reached fan3, so it reflects the
            // service's state after the send.
            assertEquals(1, ChatDbHelper.getInstance(app).getMessageStatus("m-room"));
        } finally {
            // Disconnecting in finally ends fan3's session and its room presence even when an
            // assertion fails.
            fan3.disconnect();
        }
    }
}
