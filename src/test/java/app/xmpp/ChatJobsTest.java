/*
 * Drives the chat stack against a loopback XMPP server started once for the class. MessageService
 * logs fan1 in, and a second XMPP client plays the other fan and collects what the app sends.
 * Activities drive the user side. Started services are not run on their own, so until() hands each
 * queued MessageService start to the one connected instance, builds a new OfflineMessageService
 * for each of its starts, and idles the main looper. connect() saves the credentials, sends
 * CONNECT and waits for the first start that is not a presence. After each test the XMPP and
 * database singletons are disconnected, closed and dropped.
 */
package app.xmpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ContactActivity;
import com.lorberex.sportsfan.footballfan.GalleryReviewActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SettingChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.SignInJobsTest;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jxmpp.jid.impl.JidCreate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.ContactValueFactory;
import app.chat.IncomingPlainTextView;
import app.chatdb.ContactUri;
import app.chatdb.MessageStatusUris;
import app.feed2.AdConfig;

import app.chatdb.ChatDbHelper;
import app.feed2.UserSession;
import app.network.ApiRequest2;
import backend.StubBackend;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/** MessageService's CONNECT (login through the loopback prosody); a chat with fan2: receiving, sending once with receipts, sending after the network is back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatJobsTest {
    /**
     * Prefix of every intent action the service uses; the action name is appended to it.
     */
    private static final String ACTION = "com.lorberex.sportsfan.footballfan.intent.action.";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the whole class, so every test shares the same XMPP server and its
        // accounts.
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
        // Only a connection that was made is disconnected. A failed login still leaves one, so the
        // wrong-password test is covered as well.
        if (helper.connection != null) {
            helper.disconnect();
        }
        // Dropping the helpers after closing them makes the next test build new ones for its own
        // Application.
        SmackHelper.instance = null;
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    private static MessageService connect(Application app, String password) throws InterruptedException {
        return connect(app, "fan1", password);
    }

    /** Starts MessageService with CONNECT as the fan and waits for ConnectTask's answer (the next service it starts). */
    private static MessageService connect(Application app, String user, String password) throws InterruptedException {
        // Saved before the service starts, so they are in place when it handles CONNECT.
        UserSession.saveCredentials(app, user, password);
        MessageService service = Robolectric.buildService(MessageService.class, new Intent(ACTION + "CONNECT"))
                .create().startCommand(0, 1).get();
        // startCommand only queues the work on the service's looper; idling that looper runs the
        // connect.
        shadowOf(service.serviceLooper).idle();
        // Up to 200 passes of 50 ms, so about 10 s. The loop stops as soon as a start other than a
        // presence is queued, and leaves it queued for the caller to read.
        for (int i = 0; i < 200 && nextAfterPresences(app) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    /** The next service start that is not a presence (prosody's presences are handed on as they come), not taken. */
    private static Intent nextAfterPresences(Application app) {
        // Takes only the leading presence starts. For a queue of PRESENCE, PRESENCE,
        // ACTION_LOGIN_CALL, it removes the two presences and returns ACTION_LOGIN_CALL without
        // taking it.
        while (shadowOf(app).peekNextStartedService() != null
                && (ACTION + "PRESENCE_RECEIVED").equals(shadowOf(app).peekNextStartedService().getAction())) {
            shadowOf(app).getNextStartedService();
        }
        return shadowOf(app).peekNextStartedService();
    }

    @Test
    public void connectLogsInThenAsksForPresenceAndRooms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = connect(app, "secret");

        assertTrue(service.connection.isAuthenticated());
        // ownJid carries a resource after the slash; splitting there keeps the bare address.
        assertEquals("fan1@xmpp.example", MessageService.ownJid.split("/")[0]);
        assertEquals(ACTION + "ACTION_LOGIN_CALL", nextAfterPresences(app).getAction());
        // Takes ACTION_LOGIN_CALL, so the next lookup skips any newer presences and finds what
        // follows it.
        shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "ACTION_GET_ROOMS", nextAfterPresences(app).getAction());
    }

    @Test
    public void wrongPasswordSchedulesAReconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = connect(app, "not-the-password");

        assertFalse(service.connection.isAuthenticated());
        // RECONNECT is expected as the very next start, without skipping any presences.
        assertEquals(ACTION + "RECONNECT", shadowOf(app).getNextStartedService().getAction());
    }

    /** fan2 as another client on the loopback prosody; messages with a body go to the inbox. */
    private static XMPPTCPConnection fan2(BlockingQueue<Message> inbox) throws Exception {
        return XmppServer.client("fan2", "secret", inbox);
    }

    private static Message to(String jid, String id, JSONObject body) throws Exception {
        // The stanza id is the one the app's status replies must echo; the read reply below is
        // checked for msgid in-1.
        Message message = new Message(JidCreate.from(jid), Message.Type.chat);
        message.setStanzaId(id);
        message.setBody(body.toString());
        return message;
    }

    private static ActivityController<ChatActivity> chatWithFan2(Application app) {
        return chatWith(app, "fan2@xmpp.example");
    }

    private static ActivityController<ChatActivity> chatWith(Application app, String jid) {
        // setup brings the chat to the resumed state, so it counts as the chat in front.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", jid)
                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup();
    }

    private static void send(ChatActivity screen, String text) {
        // The text is set first because the send button's handler reads the composer.
        screen.chatEditText.setText(text);
        screen.findViewById(R.id.sendButton).performClick();
    }

    /**
     * Runs the chat services the app starts, as Android would (MessageService on the given instance, each
     * OfflineMessageService start on a new one), with the main looper, until done holds (at most 10 s).
     */
    private static boolean until(Application app, MessageService service, BooleanSupplier done) throws InterruptedException {
        // Up to 200 passes of 50 ms, about 10 s in all. A pass drains every queued start, because
        // handling one start can queue more. The final value of done is returned, so callers can
        // assert that something happened, or that nothing did, which takes the full 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
                if (started.getComponent().getClassName().equals(MessageService.class.getName())) {
                    // The start is given to the already connected instance; a newly built
                    // MessageService would have no login.
                    service.onStartCommand(started, 0, 1);
                    shadowOf(service.serviceLooper).idle();
                } else if (started.getComponent().getClassName().equals(OfflineMessageService.class.getName())) {
                    // Each OfflineMessageService start gets its own instance, and its looper is
                    // idled so the queued send runs before the next start is handled.
                    OfflineMessageService queue = Robolectric.buildService(OfflineMessageService.class, started).create().startCommand(0, 1).get();
                    shadowOf(queue.looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aFansMessageShowsInTheOpenChatIsReadThereAndIsNotifiedWhenTheChatIsClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.markMobileEntered(app); // a fan who finished signing up
        UserSession.markOtpVerified(app);
        UserSession.setPrimaryTeamSelected(app, true);
        MessageService service = connect(app, "secret");
        // A capacity of 8 leaves room for the two status replies this test expects.
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(8);
        XMPPTCPConnection fan2 = fan2(inbox);
        try {
            ActivityController<ChatActivity> chat = chatWithFan2(app);
            ListView list = chat.get().lvChat;
            fan2.sendStanza(to("fan1@xmpp.example", "in-1", new JSONObject().put("type", "text").put("value", "Goal!").put("time", 1000L)));
            // Until the services are pumped, the incoming message is neither stored nor shown.
            assertTrue(until(app, service, () -> list.getCount() == 1));
            View row = list.getAdapter().getView(0, null, list);
            assertTrue(row instanceof IncomingPlainTextView);
            assertEquals("Goal!", ((IncomingPlainTextView) row).getMessageTextView().getText().toString());
            // Two replies arrive in order: status 6 when the message is received, then status 3
            // because the open chat reads it.
            JSONObject received = new JSONObject(inbox.poll(10, TimeUnit.SECONDS).getBody());
            assertEquals(6, received.getInt("status")); // received, then read: the chat is in front
            JSONObject read = new JSONObject(inbox.poll(10, TimeUnit.SECONDS).getBody());
            assertEquals(3, read.getInt("status"));
            assertEquals("in-1", read.getString("msgid"));
            NotificationManager tray = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // No notification while the chat is open in front.
            assertEquals(0, shadowOf(tray).size());

            // Pausing the chat takes it out of the front, so the next message is notified instead
            // of shown.
            chat.pause();
            fan2.sendStanza(to("fan1@xmpp.example", "in-2", new JSONObject().put("type", "text").put("value", "Two-nil").put("time", 2000L)));
            assertTrue(until(app, service, () -> shadowOf(tray).size() == 1));
            Notification shown = shadowOf(tray).getAllNotifications().get(0);
            assertEquals("fan2", shadowOf(shown).getContentTitle().toString());
            assertEquals("Two-nil", shadowOf(shown).getContentText().toString());
        } finally {
            fan2.disconnect();
        }
    }

    /** A message from a fan who already is a contact adds no second row: the New chat picker lists each contact once, by nickname. */
    @Test
    public void aMessageFromAContactLeavesOneRowPerContactInTheNewChatPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both fans are contacts before the message arrives, with nicknames Fan Two and Fan Three.
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("fan2@xmpp.example",
                "Fan Two", "", 1, 1, 0, "", 0, 0, "", 1, "", "fan2", 0, 0));
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("fan3@xmpp.example",
                "Fan Three", "", 1, 1, 0, "", 0, 0, "", 1, "", "fan3", 0, 0));
        MessageService service = connect(app, "secret");
        XMPPTCPConnection fan2 = fan2(new ArrayBlockingQueue<>(8));
        try {
            fan2.sendStanza(to("fan1@xmpp.example", "in-contact", new JSONObject().put("type", "text").put("value", "Pints after?").put("time", 3000L)));
            // The wait ends only once the message id is in the database, so the incoming message
            // has been fully stored before the picker reads the contacts.
            assertTrue(until(app, service, () -> ChatDbHelper.getInstance(app).hasMessageId("in-contact")));
        } finally {
            fan2.disconnect();
        }

        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class, new Intent(app, ContactActivity.class)
                .putExtra(ContactActivity.NEW_CHAT, true)).setup().get();
        // Two rows, not three: the message from fan2 added no second row for it.
        assertEquals(2, picker.listView.getAdapter().getCount());
        View first = picker.listView.getAdapter().getView(0, null, picker.listView);
        View second = picker.listView.getAdapter().getView(1, null, picker.listView);
        // Fan Three comes before Fan Two, which matches the alphabetical order of the two
        // nicknames.
        assertEquals("Fan Three", ((TextView) first.findViewById(R.id.blocked_contact_name)).getText().toString());
        assertEquals("Fan Two", ((TextView) second.findViewById(R.id.blocked_contact_name)).getText().toString());
    }

    @Test
    public void eachMessageGoesOutOnceAndItsStatusFollowsTheReceiptsToRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = connect(app, "secret");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(8);
        XMPPTCPConnection fan2 = fan2(inbox);
        try {
            ChatActivity screen = chatWithFan2(app).get();
            screen.findViewById(R.id.sendButton).performClick(); // empty composer: nothing is queued
            assertEquals(0, screen.lvChat.getCount());
            send(screen, "Kick-off!");
            // Waits for the first message to arrive before sending the second, which fixes their
            // order in the inbox.
            assertTrue(until(app, service, () -> inbox.size() == 1));
            send(screen, "Half-time");
            // Expected to run the full 10 s: the inbox never holds more than the two messages, so
            // neither was sent twice.
            assertFalse(until(app, service, () -> inbox.size() > 2));
            JSONObject first = new JSONObject(inbox.poll().getBody());
            assertEquals("Kick-off!", first.getString("value"));
            assertEquals("chat", first.getString("roomtype"));
            assertEquals("Half-time", new JSONObject(inbox.poll().getBody()).getString("value"));

            // The first shown message is the Kick-off one.
            String id = screen.shownMessageIds.get(0);
            ChatDbHelper db = ChatDbHelper.getInstance(app);
            assertEquals(1, db.getMessageStatus(id)); // sent
            // A bare delivery receipt with no body moves the status from 1 to 2.
            Message delivered = new Message(JidCreate.from("fan1@xmpp.example"), Message.Type.chat);
            delivered.addExtension(new DeliveryReceipt(id));
            fan2.sendStanza(delivered);
            assertTrue(until(app, service, () -> db.getMessageStatus(id) == 2));
            // A status message with status 3 for the same id, which also carries a receipt.
            Message read = to("fan1@xmpp.example", "r-1", new JSONObject().put("type", "status").put("status", 3).put("msgid", id));
            read.addExtension(new DeliveryReceipt(id));
            fan2.sendStanza(read);
            assertTrue(until(app, service, () -> db.getMessageStatus(id) == 3));
            // The stored status changes first; the shown list catches up only after it reloads.
            assertTrue(until(app, service, () -> screen.shownMessages.get(0).messageStatus == 3)); // the list reloads after the store

            View row = screen.lvChat.getAdapter().getView(0, null, screen.lvChat);
            assertEquals("Read", ((TextView) row.findViewById(R.id.time_status)).getText().toString());
            // The per-recipient row records both a delivery time and a seen time for fan2.
            try (Cursor delivery = app.getContentResolver().query(MessageStatusUris.CONTENT_URI, null, "messageid=?", new String[]{id}, null)) {
                assertTrue(delivery.moveToFirst()); // MessageInfoActivity's row for fan2
                assertEquals("fan2@xmpp.example", delivery.getString(delivery.getColumnIndexOrThrow("jid")));
                assertTrue(delivery.getLong(delivery.getColumnIndexOrThrow("deliver_time")) > 0);
                assertTrue(delivery.getLong(delivery.getColumnIndexOrThrow("seen_time")) > 0);
            }
        } finally {
            fan2.disconnect();
        }
    }

    @Test
    public void aFanWhoSignedUpInTheAppGetsChatWritesToFan1AndChangesThePasswordInSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend.start();
        // Current milliseconds in base 36 give a short account name that is new on each run.
        String fan = "newfan" + Long.toString(System.currentTimeMillis(), 36); // prosody keeps its accounts until mvn clean
        // Creates the backend account that the app then signs in with.
        SignInJobsTest.account(fan, fan + "@example.org", "first1");

        // Signs in with the new fan's name and first password rather than as fan1.
        MessageService service = connect(app, fan, "first1"); // the first connect registers the fan's chat account
        assertTrue(service.connection.isAuthenticated());
        BlockingQueue<Message> inbox = new LinkedBlockingQueue<>(); // with any messages left for fan1 while away
        XMPPTCPConnection fan1 = XmppServer.client("fan1", "secret", inbox);
        try {
            send(chatWith(app, "fan1@xmpp.example").get(), "New here");
            // anyMatch, because messages left for fan1 in earlier tests can arrive ahead of this
            // one.
            assertTrue(until(app, service, () -> inbox.stream().anyMatch(m -> m.getBody().contains("New here"))));
        } finally {
            fan1.disconnect();
        }

        SettingChangePasswordActivity settings = Robolectric.buildActivity(SettingChangePasswordActivity.class).setup().get();
        settings.oldPasswordInput.setText("first1");
        settings.newPasswordInput.setText("second2");
        settings.findViewById(R.id.savePasswordButton).performClick();
        // The screen finishes only after the save goes through.
        assertTrue(settings.isFinishing());
        // A new XMPP login with the new password shows the chat account's password changed; it is
        // disconnected right away.
        XmppServer.client(fan, "second2", inbox).disconnect();
        // The backend login with the new password must succeed as well.
        assertTrue(ApiRequest2.execute("login", new JSONObject().put("username", fan).put("password", "second2")).optBoolean("success"));
    }

    @Test
    public void aMessageWrittenOfflineGoesOutWhenTheNetworkIsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Credentials only; nothing is connected until the network returns.
        UserSession.saveCredentials(app, "fan1", "secret");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(8);
        XMPPTCPConnection fan2 = fan2(inbox);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline phase.
        NetworkInfo online = network.getActiveNetworkInfo();
        try {
            // With no active network the device counts as offline.
            shadowOf(network).setActiveNetworkInfo(null);
            ChatActivity screen = chatWithFan2(app).get();
            // Created but given no CONNECT; until() hands it whatever starts the app queues.
            MessageService service = Robolectric.buildService(MessageService.class).create().get();
            send(screen, "Written on the train");
            // Runs the full 10 s, and nothing may reach fan2 while the device is offline.
            assertFalse(until(app, service, () -> !inbox.isEmpty()));

            shadowOf(network).setActiveNetworkInfo(online);
            AdConfig.getInstance(app).activeCount = 1; // the chat screen is in front (FootBallFanApp counts them)
            // The connectivity broadcast is what brings the service back and sends the waiting
            // message.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(until(app, service, () -> !inbox.isEmpty()));
            assertEquals("Written on the train", new JSONObject(inbox.poll().getBody()).getString("value"));
        } finally {
            // Released in finally so the activeCount set above does not carry into other tests.
            AdConfig.release(app);
            fan2.disconnect();
        }
    }

    @Test
    public void aPhotoReviewedForTheChatIsUploadedAndGoesToTheFanAsItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend.start(); // the media upload host as well
        MessageService service = connect(app, "secret");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(8);
        XMPPTCPConnection fan2 = fan2(inbox);
        try {
            File photo = new File(app.getCacheDir(), "IMG_9.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a small 8 by 8 JPEG as the picked photo.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> images = new ArrayList<>();
            images.add(photo.getPath());
            GalleryReviewActivity review = Robolectric.buildActivity(GalleryReviewActivity.class, new Intent(app, GalleryReviewActivity.class)
                    .putExtra("images", images).putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@xmpp.example")
                    .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
            review.captionView.inputField.setText("The crowd");
            review.findViewById(R.id.sendBtn).performClick();

            assertTrue(until(app, service, () -> !inbox.isEmpty()));
            JSONObject sent = new JSONObject(inbox.poll().getBody());
            assertEquals("image", sent.getString("type"));
            assertEquals("The crowd", sent.getString("caption"));
            // The message value is a URL to the uploaded file. Its bytes are compared with the
            // file the review screen holds, not with the original photo path.
            HttpURLConnection link = (HttpURLConnection) new URL(sent.getString("value")).openConnection();
            try (InputStream in = link.getInputStream()) {
                assertArrayEquals(java.nio.file.Files.readAllBytes(new File(review.images.get(0)).toPath()), in.readAllBytes());
            }
        } finally {
            fan2.disconnect();
        }
    }
}
