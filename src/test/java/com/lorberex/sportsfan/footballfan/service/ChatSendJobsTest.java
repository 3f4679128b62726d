/*
 * Runs the chat send paths against the ChatDbHelper database, reached through the content resolver
 * and seeded by the message and contact helpers. The tests cover OfflineMessageService's queue,
 * the chat and group stanza listeners, the forward screen opened from ChatActivity,
 * DownloadService reporting to MessageService's receiver, and OfflineService's background check.
 * Results are read back from the database, from the services and activities Robolectric records as
 * started or stopped, and from toasts and dialogs. After each test the helper singleton is closed
 * and cleared, so the next test gets a new instance.
 */
package com.lorberex.sportsfan.footballfan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ForwardMessageActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactUri;
import app.feed2.UserSession;
import app.xmpp.GroupChatMsgListener;
import app.xmpp.MessagePacketListener;
import chat.ForwardContactAdapter;
import emojimodel.EmojiCategory;
import emoji.EmojiManager;

/** The chat send jobs: the pending-message queue, an incoming chat stanza, forwarding messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSendJobsTest {

    /** FootBallFanApp installs the emoji categories that the chat composer checks; here the app is a plain Application. */
    @Before
    public void emojiCategories() {
        // An empty array is enough, since no test here sends an emoji.
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    @After
    public void closeDatabase() {
        // Close first, then null the static, so the next getInstance builds a new helper rather
        // than returning the closed one.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /**
     * Inserts one message row with the fixed text "Goal!" and time 1000 and returns its row id,
     * parsed from the last path segment of the Uri the insert returns; type, status and chat type
     * are the numeric codes the tests assert on.
     */
    private static long message(Context context, String jid, String id, int type, int status, int chatType) {
        ContentValues row = new ContentValues();
        row.put("jid", jid);
        row.put("message", "Goal!");
        row.put("type", type);
        row.put("message_id", id);
        row.put("message_status", status);
        row.put("chattype", chatType);
        row.put("media_url", "/sdcard/none.jpg");
        row.put("time", 1000L);
        return Long.parseLong(context.getContentResolver().insert(ContactContract.CONTENT_URI, row).getLastPathSegment());
    }

    /**
     * Inserts a contact who has the app, is available for chat, is not blocked and is the user's
     * own contact; these tests use contact type 1 for a person and 4 for the group room.
     */
    private static void contact(Context context, String jid, String nickname, int contactType) {
        ContentValues row = new ContentValues();
        row.put("jid", jid);
        row.put("nickname", nickname);
        row.put("hasapp", 1);
        row.put("ischatavailable", 1);
        row.put("blocked", 0);
        row.put("contacttype", contactType);
        row.put("ismycontact", 1);
        context.getContentResolver().insert(ContactUri.CONTENT_URI, row);
    }

    @Test
    public void offlineQueueMarksOutgoingImagesFailedAndKeepsTextPending() {
        Application app = RuntimeEnvironment.getApplication();
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        // An image row with status 4 and a text row with status 0, both in the room (chat type 4).
        message(app, "derby@conference.example", "m-img", 6, 4, 4);
        message(app, "derby@conference.example", "m-text", 2, 0, 4);
        // A null active network makes the device look offline to the service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        OfflineMessageService service = Robolectric.buildService(OfflineMessageService.class,
                new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND")).create().startCommand(0, 1).get();
        // The service does its work on its own looper, so that looper is idled rather than the
        // main one.
        shadowOf(service.looper).idle();

        // Offline, the image moves from status 4 to 7 and the text stays pending at 0.
        assertEquals(7, helper.getMessageStatus("m-img"));
        assertEquals(0, helper.getMessageStatus("m-text"));
    }

    @Test
    public void incomingChatTextIsHandedToMessageService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Message stanza = new Message(JidCreate.from("me@xmpp.example"), Message.Type.chat);
        stanza.setFrom(JidCreate.from("fan1@xmpp.example/phone"));
        stanza.setStanzaId("s-1");
        // The body is JSON with type, value and time; the sender's JID carries a "/phone"
        // resource.
        stanza.setBody(new JSONObject().put("type", "text").put("value", "Goal!").put("time", 1000L).toString());

        new MessagePacketListener(app).processStanza(stanza);

        // The listener starts a service instead of writing the message itself; the intent carries
        // the body's value and the stanza id.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", started.getAction());
        assertEquals("Goal!", started.getStringExtra("com.lorberex.sportsfan.footballfan.MessageBody"));
        assertEquals("s-1", started.getStringExtra("com.lorberex.sportsfan.footballfan.msgid"));
    }

    /**
     * Builds a groupchat stanza from the room with nick ann; the stanza id adds the subtype,
     * giving "r-deletegroup" and "r-text", so the two stanzas in the test have different ids.
     */
    private static Message roomMessage(JSONObject body) throws Exception {
        Message stanza = new Message(JidCreate.from("me@xmpp.example"), Message.Type.groupchat);
        stanza.setFrom(JidCreate.from("derby@conference.example/ann@xmpp.example"));
        stanza.setStanzaId("r-" + body.optString("subtype"));
        stanza.setBody(body.put("roomtype", "group").put("username", "ann@xmpp.example").put("time", 1000L).toString());
        return stanza;
    }

    @Test
    public void deletedRoomIsClosedAndItsLaterMessagesAreIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "me", "secret");
        // The room starts available (1) and joinable (1), so the changes to 2 asserted below come
        // from the delete notice.
        ContentValues room = new ContentValues();
        room.put("jid", "derby@conference.example");
        room.put("contacttype", 4);
        room.put("ischatavailable", 1);
        room.put("canjoin", 1);
        room.put("blocked", 0);
        app.getContentResolver().insert(ContactUri.CONTENT_URI, room);
        GroupChatMsgListener listener = new GroupChatMsgListener(app);

        listener.processStanza(roomMessage(new JSONObject().put("type", "header").put("subtype", "deletegroup")
                .put("value", "Ann deleted the group")));
        Intent notice = shadowOf(app).getNextStartedService();
        // The deletegroup header starts a service with type 13 and sets both room flags to 2.
        assertEquals(13, notice.getIntExtra("com.lorberex.sportsfan.footballfan.Type", 0));
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        assertEquals(2, helper.getChatAvailable("derby@conference.example"));
        assertEquals(2, helper.getCanJoin("derby@conference.example"));

        // Clears the record, so a null result afterwards shows that the text stanza started
        // nothing.
        shadowOf(app).clearStartedServices();
        listener.processStanza(roomMessage(new JSONObject().put("type", "text").put("subtype", "text").put("value", "Hi")));
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** The chat with source@xmpp.example: its one message selected, then Forward in the chat's menu. */
    private static ForwardMessageActivity forwardScreen(Application app, long id) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "source@xmpp.example")).setup().get();
        // Position 0 selects the chat's one message; the Forward item then starts
        // ForwardMessageActivity with the row id first in "ids".
        chat.lvChat.performItemClick(null, 0, 0);
        shadowOf(chat).clickMenuItem(R.id.menu_chat_forward);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(id, intent.getLongArrayExtra("ids")[0]);
        return Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup().get();
    }

    private static void pick(ForwardMessageActivity screen, int position) {
        // toggleSelection needs the row's holder, which the adapter stores as the tag of the view
        // it builds.
        View row = screen.adapter.getView(position, null, screen.contactList);
        screen.adapter.toggleSelection(position, (ForwardContactAdapter.ForwardItemHolder) row.getTag());
    }

    @Test
    public void forwardedMessageIsQueuedForEachPickedChat() {
        Application app = RuntimeEnvironment.getApplication();
        contact(app, "ann@xmpp.example", "Ann", 1);
        contact(app, "derby@conference.example", "Derby", 4);
        contact(app, "source@xmpp.example", "Source", 1);
        long id = message(app, "source@xmpp.example", "orig", 1, 1, 1);

        ForwardMessageActivity screen = forwardScreen(app, id);
        // Three contacts are stored, but the list shows two, so the source chat is left out.
        assertEquals(2, screen.contactList.getAdapter().getCount());
        pick(screen, 0);
        pick(screen, 1);
        // The button opens a dialog, and its send button confirms the forward.
        screen.floatingActionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.composer_send).performClick();

        // Copies are stored as type 2 with status 0 and a new message id, although the original
        // has type 1; ordering by jid puts ann before derby, so the chat types read 1 then 4.
        try (Cursor copies = app.getContentResolver().query(ContactContract.CONTENT_URI, null,
                "message = ? AND type = 2 AND message_status = 0 AND message_id != 'orig'", new String[]{"Goal!"}, "jid")) {
            assertEquals(2, copies.getCount());
            copies.moveToFirst();
            assertEquals("ann@xmpp.example", copies.getString(copies.getColumnIndexOrThrow("jid")));
            assertEquals(1, copies.getInt(copies.getColumnIndexOrThrow("chattype")));
            copies.moveToNext();
            assertEquals(4, copies.getInt(copies.getColumnIndexOrThrow("chattype")));
        }
        // Once the copies are queued, OfflineMessageService is started to send them and the
        // forward screen finishes.
        assertEquals(OfflineMessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSixthPickIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // Six contacts besides the source fill six rows, one more than the limit.
        for (int i = 0; i < 6; i++) {
            contact(app, "fan" + i + "@xmpp.example", "Fan " + i, 1);
        }
        ForwardMessageActivity screen = forwardScreen(app, message(app, "source@xmpp.example", "orig", 1, 1, 1));
        for (int i = 0; i < 6; i++) {
            pick(screen, i);
        }

        // The first five picks (indexes 0 to 4) are kept; the sixth is refused with the limit
        // toast.
        assertFalse(ForwardMessageActivity.allContacts.get(5).selected);
        assertTrue(ForwardMessageActivity.allContacts.get(4).selected);
        assertEquals(app.getString(R.string.forward_limit_msg), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A chat photo being downloaded (download 2, as MessageService marks it) whose link leads nowhere: the
     * download's receiver is told, and the message is no longer marked as downloading.
     */
    @Test
    public void aChatPhotoWhoseDownloadFailsIsNoLongerMarkedDownloading() {
        Application app = RuntimeEnvironment.getApplication();
        // A photo row (type 5) marked as downloading with status 2, as the receiver expects.
        message(app, "ann@xmpp.example", "m-photo", 5, 0, 1);
        ChatDbHelper.getInstance(app).updateDownloadStatus(2, "m-photo");
        // MessageService is only built, not created; it serves as the receiver's target.
        MessageService chat = Robolectric.buildService(MessageService.class).get();
        Intent download = new Intent(app, DownloadService.class)
                .putExtra("position", 0)
                .putExtra("msgid", "m-photo")
                .putExtra("url", "https://media.example/photo.jpg")
                .putExtra("filepath", new File(app.getCacheDir(), "photo.jpg").getAbsolutePath())
                .putExtra("receiver", new MessageService.DownloadReceiver(new Handler(Looper.getMainLooper()), chat));

        // onHandleIntent runs on the test thread; the failed download is reported to the receiver,
        // whose handler posts to the main looper, idled next.
        Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor row = app.getContentResolver().query(ContactContract.CONTENT_URI, new String[]{"download"},
                "message_id = ?", new String[]{"m-photo"}, null)) {
            row.moveToFirst();
            // After the failure the download column is back at 0.
            assertEquals(0, row.getInt(0));
        }
    }

    @Test
    public void appInTheBackgroundStopsTheChatServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty process list makes the app look as if it is in the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        OfflineService service = Robolectric.buildService(OfflineService.class).create().get();
        // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each round so
        // that work posted there can run.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20); // the first check runs at once on the service's timer thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        // The four chat services are expected to be stopped in this order.
        for (Class<?> stopped : new Class<?>[]{ContactService.class, JoinMultiUserService.class, MessageService.class, OfflineMessageService.class}) {
            assertEquals(stopped.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
    }
}
