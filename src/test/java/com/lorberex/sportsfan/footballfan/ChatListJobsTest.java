/*
 * Drives the chats page of MessageFragment against the stub backend and a local Prosody server.
 * The tests cover deleting checked chats, including destroying a group fan1 made; leaving a group
 * that another user owns; a chat started from the Messages menu appearing in the list; and the
 * listing of stored rows. Chat rows are inserted directly through the content resolver with
 * TeamValues.buildInsertValues. chatsTab hosts the fragment in a bare activity, turns its pager to
 * page 1 and picks out the ContactListFragment child. The before-and-after step disconnects and
 * clears the SmackHelper and ChatDbHelper singletons, so each test gets a fresh connection and
 * database for its own Application. Room membership is read from MultiUserChatManager's joined
 * rooms on the app's own connection.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import app.ads.ContactValueFactory;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactUri;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.lineup.ContactListFragment;
import app.model.TeamValues;
import app.xmpp.SmackHelper;
import backend.StubBackend;

/** The chats tab of MessageFragment lists the one-to-one chats of the chat database, newest first; its selection deletes chats or exits groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubBackend.start();
        // The server script must exit with 0 before any test runs.
        Process prosody = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath()).inheritIO().start();
        assertEquals(0, prosody.waitFor());
    }

    @Before
    @After
    public void closeDatabase() throws Exception { // before too: a helper an earlier test class left holds its application
        SmackHelper helper = SmackHelper.getInstance(RuntimeEnvironment.getApplication());
        if (helper.connection != null) {
            helper.disconnect();
        }
        // The database is closed before its singleton is dropped, so the next test opens a new
        // one.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
        java.lang.reflect.Field smack = SmackHelper.class.getDeclaredField("instance"); // made for this test's Application
        smack.setAccessible(true);
        smack.set(null, null);
    }

    /**
     * Polls at most 100 times with a 20 ms sleep, about 2 s, and returns without failing on
     * timeout, so callers assert the result themselves.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** MainActivity's chat tab as the app shows it: MessageFragment on its chats page. */
    private static ContactListFragment chatsTab() {
        // A bare AppCompatActivity is enough to host the fragment and its menu.
        return chatsTab(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    private static ContactListFragment chatsTab(AppCompatActivity host) {
        MessageFragment message = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, message).commitNow();
        ((ViewPager) message.requireView().findViewById(R.id.messagePager)).setCurrentItem(1); // the chats tab
        // Idling lets the pager create the child fragment for the page just selected.
        shadowOf(Looper.getMainLooper()).idle();
        ContactListFragment chats = null;
        // Keeps the last ContactListFragment among the children, or null if the pager has not
        // created one.
        for (Fragment f : message.getChildFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment) chats = (ContactListFragment) f;
        }
        return chats;
    }

    /** Long-press selection of the listed rows (position 0 is the header), a tap on the button, OK in its dialog. */
    private static void selectTapAndConfirm(ContactListFragment list, int rows, int button) throws InterruptedException {
        // The adapter is created asynchronously, so the test waits until it holds exactly the
        // expected number of chats before checking rows.
        await(() -> list.chatAdapter != null && list.chatAdapter.getCount() == rows);
        for (int position = 1; position <= rows; position++) {
            list.contactListView.setItemChecked(position, true);
        }
        // The button opens a confirmation dialog; its positive button is pressed on the most
        // recent dialog shown.
        list.requireView().findViewById(button).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the confirmation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean joined(String room) throws Exception {
        // Looks at the app's own connection, so this reports fan1's membership and not that of any
        // other client.
        return MultiUserChatManager.getInstanceFor(SmackHelper.getInstance(RuntimeEnvironment.getApplication()).connection)
                .getJoinedRooms().contains(JidCreate.entityBareFrom(room));
    }

    @Test
    public void theDeleteButtonDeletesTheCheckedChatsAndDestroysTheOwnedGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        // A random room name keeps repeated runs against the same server from reusing a room.
        String room = FanUtils.randomString() + "@conference.chat.example";
        // fan1 creates the group through the app's helper, which leaves fan1 in the room, as the
        // assertion below confirms.
        SmackHelper.getInstance(app).createRoom(room, "Five-a-side", new JSONArray(), new JSONObject().put("roomtype", "group"), 4, 1);
        // A one-to-one chat with fan2 is stored alongside, so the tab lists two rows.
        app.getContentResolver().insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan2@xmpp.example",
                "Fan two", "see you at the game", 1L, 0, 2, false, 1, 0, 0));
        assertTrue(joined(room));

        ContactListFragment list = chatsTab();
        // Both rows are checked and deleted with the main button.
        selectTapAndConfirm(list, 2, R.id.contact_list_fab);

        // Both chat rows must be gone from the database.
        try (Cursor chats = app.getContentResolver().query(ChatContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, chats.getCount());
        }
        // Destroying the room finishes asynchronously; a failed membership check counts as not
        // done yet.
        await(() -> { try { return !joined(room); } catch (Exception e) { return false; } });
        assertFalse(joined(room));
    }

    @Test
    public void theExitButtonLeavesTheCheckedGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        // fan2 signs in on its own connection to own the group that fan1 will later leave.
        XMPPTCPConnection fan2 = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(SmackHelper.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        fan2.connect().login("fan2", "secret");
        try {
            String room = FanUtils.randomString() + "@conference.chat.example";
            MultiUserChat owned = MultiUserChatManager.getInstanceFor(fan2).getMultiUserChat(JidCreate.entityBareFrom(room));
            owned.create(Resourcepart.from("fan2")).makeInstant(); // fan2's group, which fan1 was added to
            // fan1 joins fan2's room through the app's helper, which must report success.
            assertTrue(SmackHelper.getInstance(app).joinRoom(1L, room));
            // The group is stored as a contact of type 4 with isadmin 0, so fan1 appears as an
            // ordinary member.
            ContentValues group = new ContentValues();
            group.put("jid", room);
            group.put("nickname", "Sunday league");
            group.put("contacttype", 4);
            group.put("ischatavailable", 1);
            group.put("isadmin", 0);
            app.getContentResolver().insert(ContactUri.CONTENT_URI, group);
            // The chat row uses the room's jid, which ties it to the contact row above.
            app.getContentResolver().insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues(room,
                    "Sunday league", "kick-off at ten", 2L, 0, 2, false, 4, 0, 0));

            ContactListFragment list = chatsTab();
            await(() -> list.chatAdapter != null && list.chatAdapter.getCount() == 1);
            // Checking the group's row must bring up the second button, the exit button.
            list.contactListView.setItemChecked(1, true);
            assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.contact_list_fab2).getVisibility());
            // The helper checks the same single row again, taps exit and confirms.
            selectTapAndConfirm(list, 1, R.id.contact_list_fab2);

            assertFalse(joined(room));
            try (Cursor chats = app.getContentResolver().query(ChatContract.CONTENT_URI, null, null, null, null)) {
                assertEquals(0, chats.getCount()); // the group left is no longer listed
            }
            // The owner's view of the room drops to one occupant, fan2 itself, once fan1's
            // departure arrives.
            await(() -> owned.getOccupantsCount() == 1);
            assertEquals(1, owned.getOccupantsCount());
        } finally {
            fan2.disconnect();
        }
    }

    @Test
    public void aChatStartedFromTheMessagesMenuShowsInTheChatsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        // fan2 is stored with the nickname "Fan Two" and the user name "fan2", so the test can
        // tell which of the two the screens display.
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("fan2@xmpp.example",
                "Fan Two", "", 1, 1, 0, "", 0, 0, "", 1, "", "fan2", 0, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The chats tab is opened before the chat starts, so the test shows that an open list
        // picks up the new row.
        ContactListFragment list = chatsTab(host);
        // The menu item belongs to MessageFragment and is clicked through the host activity.
        shadowOf(host).clickMenuItem(R.id.menu_new_chat);
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View contact = picker.listView.getAdapter().getView(0, null, picker.listView);
        assertEquals("Fan Two", ((TextView) contact.findViewById(R.id.blocked_contact_name)).getText().toString()); // the nickname, not "fan2"

        // Tapping the contact must start ChatActivity for fan2.
        shadowOf(picker.listView).performItemClick(0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Fan Two", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        chat.chatEditText.setText("See you at the game");
        chat.findViewById(R.id.sendButton).performClick();

        // Sending the message must add a chat row to the tab that has stayed open.
        await(() -> list.chatAdapter != null && list.chatAdapter.getCount() == 1);
        View row = list.chatAdapter.getView(0, null, list.contactListView);
        assertEquals("See you at the game", ((TextView) row.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void theChatsTabListsStoredChats() throws Exception {
        // Inserts three stored rows; the test expects only two of them to be listed.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan2@xmpp.example",
                "Fan two", "see you at the game", 1L, 0, 2, false, 1, 0, 0));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan3@xmpp.example",
                "Fan three", "what a goal", 2L, 1, 2, false, 1, 0, 0));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("derby@conference.chat.example",
                "Derby day", "1-0", 3L, 0, 2, false, 2, 10, 20));
        // Builds the same tab as chatsTab does, inline.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageFragment message = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, message).commitNow();
        ((ViewPager) message.requireView().findViewById(R.id.messagePager)).setCurrentItem(1); // the chats tab
        shadowOf(Looper.getMainLooper()).idle();
        ContactListFragment chats = null;
        for (Fragment f : message.getChildFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment) chats = (ContactListFragment) f;
        }
        ContactListFragment list = chats;
        // Although the derby row has the largest fourth value, 3, it is not among the two listed
        // rows, and fan3's row (2) comes before fan2's (1).
        await(() -> list.chatAdapter != null && list.chatAdapter.getCount() == 2);
        assertEquals(2, list.chatAdapter.getCount());
        // Position 0 is the list's header; the newest chat comes first.
        android.view.View row = list.chatAdapter.getView(0, null, list.contactListView);
        assertEquals("what a goal", ((TextView) row.findViewById(R.id.message)).getText().toString());
    }
}
