package app.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.chatdb.ChatDbHelper;
import app.feed2.UserSession;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/** MessageService's CONNECT (login through the loopback prosody) and ChatActivity's send reaching the contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatJobsTest {
    private static final String ACTION = "com.lorberex.sportsfan.footballfan.intent.action.";

    @BeforeClass
    public static void server() throws Exception {
        XmppServer.ensureRunning();
    }

    /** FootBallFanApp installs the emoji categories that the chat composer checks; here the app is a plain Application. */
    @Before
    public void emojiCategories() {
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    @After
    public void disconnect() {
        SmackHelper helper = SmackHelper.getInstance(RuntimeEnvironment.getApplication());
        if (helper.connection != null) {
            helper.connection.disconnect();
        }
        SmackHelper.instance = null;
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /** Starts MessageService with CONNECT as fan1 and waits for ConnectTask's answer (the next service it starts). */
    private static MessageService connect(Application app, String password) throws InterruptedException {
        UserSession.saveCredentials(app, "fan1", password);
        MessageService service = Robolectric.buildService(MessageService.class, new Intent(ACTION + "CONNECT"))
                .create().startCommand(0, 1).get();
        shadowOf(service.serviceLooper).idle();
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    @Test
    public void connectLogsInThenAsksForPresenceAndRooms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = connect(app, "secret");

        assertTrue(service.connection.isAuthenticated());
        assertEquals("fan1@xmpp.example", MessageService.ownJid.split("/")[0]);
        assertEquals(ACTION + "ACTION_LOGIN_CALL", shadowOf(app).getNextStartedService().getAction());
        assertEquals(ACTION + "ACTION_GET_ROOMS", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void wrongPasswordSchedulesAReconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = connect(app, "not-the-password");

        assertFalse(service.connection.isAuthenticated());
        assertEquals(ACTION + "RECONNECT", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void chatScreenQueuesTheTextAndTheQueueDeliversItToTheContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        XMPPTCPConnection fan2 = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(XmppServer.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        fan2.addSyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        fan2.connect().login("fan2", "secret");
        try {
            ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                    .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@xmpp.example")
                    .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
            screen.findViewById(R.id.sendButton).performClick(); // empty composer: nothing is queued
            assertNull(shadowOf(app).getNextStartedService());

            screen.chatEditText.setText("Kick-off!");
            screen.findViewById(R.id.sendButton).performClick();
            assertEquals(1, screen.lvChat.getCount());
            Intent send = shadowOf(app).getNextStartedService();
            OfflineMessageService queue = Robolectric.buildService(OfflineMessageService.class, send).create().startCommand(0, 1).get();
            shadowOf(queue.looper).idle();

            JSONObject body = new JSONObject(inbox.poll(10, TimeUnit.SECONDS).getBody());
            assertEquals("Kick-off!", body.getString("value"));
            assertEquals("chat", body.getString("roomtype"));
        } finally {
            fan2.disconnect();
        }
    }
}
