/*
 * Drives the chat screen's menu and the screens it opens (message info, user profile, group
 * add-user), plus the blocked-contacts list. Results are checked in the local chat database
 * through the content resolver and ChatDbHelper, and on the XMPP server through SmackHelper. Tests
 * save a user with UserSession.saveCredentials and insert contact rows built by
 * ContactValueFactory. They then build ChatActivity or UserProfileActivity with the "To" JID extra
 * and follow the intents those screens start. Before each test the emoji categories are set to an
 * empty array. After each test the SmackHelper singleton is disconnected and cleared by
 * reflection, and the ChatDbHelper singleton is closed and cleared. Background work is waited for
 * with idleUntil.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.Menu;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lorberex.sportsfan.footballfan.views.OutgoingPlainTextView;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.ContactValueFactory;
import app.chatdb.BlockContactUris;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactUri;
import app.feed2.UserSession;
import app.xmpp.SmackHelper;
import app.xmpp.XmppServer;
import backend.StubBackend;
import chat.DeliveryCursorAdapter;
import feed2.MessageStore;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/** The chat's menu and info screens: a sent message's delivery info, the other fan's profile, mute and delete, a group's add-user; unblocking from the blocked list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageInfoProfileJobsTest {

    /** FootBallFanApp installs the emoji categories that the chat composer checks; here the app is a plain Application. */
    @Before
    public void emojiCategories() {
        // EmojiManager.INSTANCE is a shared singleton, so the categories are set again before
        // every test.
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    @After
    public void closeDatabase() throws Exception {
        // The singleton's instance field is private, so it is reached and reset by reflection.
        Field helper = SmackHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        SmackHelper smack = (SmackHelper) helper.get(null);
        // Disconnects only when a helper exists and holds a connection.
        if (smack != null && smack.getConnection() != null) {
            smack.disconnect();
        }
        // Nulling the static instance makes the next getInstance build a new helper on the next
        // test's application.
        helper.set(null, null);
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        // Cleared the same way as the XMPP helper, so the next test opens a new database helper.
        ChatDbHelper.instance = null;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of sleeping 50 ms and then draining the main looper, which is about
        // five seconds at most. Sleeping gives background threads time to finish, and idling runs
        // the callbacks they posted. On timeout it returns quietly and leaves the caller's
        // assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sentMessageInfoShowsTheTextAndItsRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Messages sent from the chat go out as fan1.
        UserSession.saveCredentials(app, "fan1", "secret");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@xmpp.example")
                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
        chat.chatEditText.setText("Kick-off at three");
        chat.findViewById(R.id.sendButton).performClick();
        // The first id in shownMessageIds is the message just sent.
        String messageId = chat.shownMessageIds.get(0);
        MessageStore.addMessageStatus(app, "fan2@xmpp.example", messageId); // the recipient's delivery row

        // Selecting the row puts the chat into selection mode, and the selection menu item then
        // opens the message's info screen.
        chat.lvChat.performItemClick(null, 0, 0);
        shadowOf(chat).clickMenuItem(R.id.menu_chat_selection);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(messageId, opened.getStringExtra("com.lorberex.sportsfan.footballfan.messageid"));

        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, opened).setup().get();
        // The info screen loads the delivery rows in the background.
        idleUntil(() -> info.messageList.getCount() > 0);

        OutgoingPlainTextView text = info.findViewById(R.id.status_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Kick-off at three", text.getMessageTextView().getText().toString());
        assertEquals(1, info.messageList.getCount());
        // The row is built straight from the list's adapter, so its text fields can be read.
        View row = info.messageList.getAdapter().getView(0, null, info.messageList);
        // not yet delivered nor seen (a one-to-one chat's row names no one: the adapter names room members only)
        assertEquals("-", ((TextView) row.findViewById(R.id.deliver_text)).getText().toString());
        assertEquals("-", ((TextView) row.findViewById(R.id.seen_text)).getText().toString());
    }

    @Test
    public void groupMessageInfoNamesTheUsersOwnRowOnARecycledRow() {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        // The columns the delivery adapter reads, with two rows whose delivery and seen times are
        // both zero.
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "jid", "deliver_time", "seen_time"});
        rows.addRow(new Object[]{1, "fan2@xmpp.example", 0, 0});
        rows.addRow(new Object[]{2, "fan1@xmpp.example", 0, 0});
        // The second argument, 4, is the chat type the test's comment marks as a group.
        DeliveryCursorAdapter adapter = new DeliveryCursorAdapter(app, 4); // a group's delivery rows
        adapter.swapCursor(rows);
        ListView list = new ListView(app);
        View row = adapter.getView(0, null, list);
        assertEquals("fan2", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Passing the first row back as the convertView makes the adapter rebind the same view.
        // Its name must then change to "You", because fan1 is the saved user.
        adapter.getView(1, row, list); // scrolled: fan2's row is reused for the user's own
        assertEquals("You", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aDeliveryOnThisDayLastYearIsNotShownAsToday() {
        // Takes today's day-of-year number, moves back one year and sets the same number. For
        // example, day 150 of this year becomes day 150 of last year.
        Calendar lastYear = Calendar.getInstance();
        int day = lastYear.get(Calendar.DAY_OF_YEAR);
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_YEAR, day);
        String shown = new DeliveryCursorAdapter(RuntimeEnvironment.getApplication(), 4).formatTimestamp(lastYear.getTimeInMillis());
        // The formatted text is used as the failure message, so a wrong label shows up in the
        // report.
        assertFalse(shown, shown.startsWith("Today"));
    }

    @Test
    public void otherFansProfileShowsThemMutesAndBlocksThemOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        String keeper = "keeper7@xmpp.example";
        // Inserts the keeper's contact with a display name and a status, which the profile screen
        // shows.
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues(keeper, "Keeper Seven",
                "Saving everything", 1, 1, 0, "", 0, 0, "", 1, "", "keeper7", 0, 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", keeper)
                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
        // The chat's info menu item opens the other fan's profile, built here from the intent it
        // started.
        shadowOf(chat).clickMenuItem(R.id.menu_chat_info);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        assertEquals("Keeper Seven", profile.floatHeaderView.titleView.getText().toString());
        assertEquals("Saving everything", profile.statusText.getText().toString());
        profile.muteSwitch.performClick();
        // The mute switch stores mute state 1 for this JID in the local database.
        assertEquals(1, ChatDbHelper.getInstance(app).getMute(keeper));

        profile.blockCard.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Blocking runs off the main thread, and the card's title only changes to "Unblock" once
        // it has finished.
        idleUntil(() -> "Unblock".contentEquals(profile.blockTitle.getText()));
        assertEquals("Unblock", profile.blockTitle.getText().toString());
        assertEquals(1, ChatDbHelper.getInstance(app).getBlocked(keeper));
        SmackHelper smack = SmackHelper.getInstance(app);
        // Clearing the cached set first means a match after loadBlockedUsers can only have come
        // from the server's list.
        smack.blockedJids.clear();
        smack.loadBlockedUsers(); // read back from the server
        assertTrue(smack.blockedJids.contains(keeper));
    }

    @Test
    public void aContactWhoseStatusIsForContactsOnlyShowsTheStoredStatus() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues keeper = ContactValueFactory.buildContactValues("keeper8@xmpp.example", "Keeper Eight",
                "Between the posts", 1, 1, 0, "", 0, 0, "", 1, "", "keeper8", 0, 0);
        keeper.put("profilestatus", 1); // "My contacts"
        app.getContentResolver().insert(ContactUri.CONTENT_URI, keeper);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent(app, UserProfileActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "keeper8@xmpp.example")
                .putExtra("com.lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
        // Even with profilestatus set to 1, the stored status is shown for this contact.
        assertEquals("Between the posts", profile.statusText.getText().toString());
    }

    @Test
    public void confirmingABlockLeavesTheUiThreadsPolicyInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("keeper9@xmpp.example",
                "Keeper Nine", "", 1, 1, 0, "", 0, 0, "", 1, "", "keeper9", 0, 0));
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent(app, UserProfileActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "keeper9@xmpp.example")).setup().get();
        // The current policy is kept so that finally can put it back for later tests.
        StrictMode.ThreadPolicy before = StrictMode.getThreadPolicy();
        // A policy that detects network use and only logs it, so the test runs on while the block
        // call runs.
        StrictMode.ThreadPolicy device = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(device); // a device reports network use on the UI thread
        try {
            profile.blockCard.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> "Unblock".contentEquals(profile.blockTitle.getText()));
            assertEquals("Unblock", profile.blockTitle.getText().toString());
            // After the block, the thread policy in force must equal the device policy set above,
            // compared through toString.
            assertEquals(device.toString(), StrictMode.getThreadPolicy().toString());
        } finally {
            // StrictMode's thread policy is shared across tests in this thread, so it is restored
            // even when an assertion fails.
            StrictMode.setThreadPolicy(before);
        }
    }

    @Test
    public void theChatsMenuShowsAndMutesThenDeletesTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String keeper = "keeper7@xmpp.example";
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues(keeper, "Keeper Seven",
                "", 1, 1, 0, "", 0, 0, "", 1, "", "keeper7", 0, 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", keeper)).setup().get();
        chat.chatEditText.setText("Clean sheet");
        chat.findViewById(R.id.sendButton).performClick();
        // The chat's menu lives on its own toolbar, so its items are read from there.
        Menu menu = ((Toolbar) chat.findViewById(R.id.chatToolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_chat_info).isVisible() && menu.findItem(R.id.menu_chat_delete).isVisible());

        shadowOf(chat).clickMenuItem(R.id.menu_chat_mute);
        assertEquals(1, ChatDbHelper.getInstance(app).getMute(keeper));
        // After muting, the same menu item reads "Unmute".
        assertEquals("Unmute", menu.findItem(R.id.menu_chat_mute).getTitle().toString());
        shadowOf(chat).clickMenuItem(R.id.menu_chat_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper runs the work posted by the confirmation, after which the chat
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        // Both tables are queried for the keeper: ContactContract by jid and ChatContract by name.
        // A total of 0 means rows are gone from both.
        try (Cursor messages = app.getContentResolver().query(ContactContract.CONTENT_URI, null, "jid=?", new String[]{keeper}, null);
             Cursor chats = app.getContentResolver().query(ChatContract.CONTENT_URI, null, "name=?", new String[]{keeper}, null)) {
            assertEquals(0, messages.getCount() + chats.getCount());
        }
    }

    @Test
    public void unblockingAFanOnTheBlockedListLetsMessagesThroughAgain() throws Exception {
        StubBackend.start(); // it hears of the unblock (userunblock)
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        // Collects up to 8 messages that reach fan2.
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(8);
        // fan2 signs in as a separate XMPP client, so it can receive fan1's notice.
        XMPPTCPConnection fan2 = XmppServer.client("fan2", "secret", inbox);
        try {
            // The block is made on the server first, and the local blocked row is inserted
            // afterwards so the blocked list has an entry to show.
            SmackHelper.getInstance(app).blockUser("fan2@xmpp.example", "Fan Two");
            ContentValues blocked = new ContentValues();
            blocked.put("jid", "fan2@xmpp.example");
            blocked.put("contacttype", 1);
            app.getContentResolver().insert(BlockContactUris.CONTENT_URI, blocked);
            BlockContactActivity screen = Robolectric.buildActivity(BlockContactActivity.class).setup().get();
            // The blocked list loads in the background, so the test waits for its single row.
            idleUntil(() -> screen.contactList.getCount() == 1);
            // The row is checked and the floating button pressed, and the unblock only goes ahead
            // after the dialog's positive button.
            screen.contactList.setItemChecked(0, true);
            screen.addFab.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Waits up to 10 seconds for the notice. Its body is JSON whose "type" says what
            // happened.
            String notice = inbox.poll(10, TimeUnit.SECONDS).getBody(); // fan1's unblock notice reaches fan2
            assertEquals("userunblock", new JSONObject(notice).getString("type"));
            SmackHelper smack = SmackHelper.getInstance(app);
            smack.loadBlockedUsers(); // read back from the server
            // Read back from the server, fan2 must no longer be in the blocked set.
            assertFalse(smack.blockedJids.contains("fan2@xmpp.example"));
        } finally {
            // fan2's connection is closed even when an assertion fails.
            fan2.disconnect();
        }
    }

    @Test
    public void groupAdminAddsAFanFromTheGroupsProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The group's JID lies on the conference domain.
        String group = "derby-night@conference.xmpp.example";
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues(group, "Derby night",
                "", 4, 1, 1, "", 0, 0, "", 1, "", "", 0, 0)); // this user is the group's admin
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("fan5@xmpp.example",
                "Fan Five", "", 1, 1, 0, "", 0, 0, "", 1, "", "fan5", 0, 0));
        // The controller is kept so the profile can be paused and resumed after the add screen
        // closes.
        ActivityController<UserProfileActivity> screen = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("com.lorberex.sportsfan.footballfan.To", group)
                        .putExtra("com.lorberex.sportsfan.footballfan.chattype", 4)).setup();
        UserProfileActivity profile = screen.get();
        // The add-user card is visible for a group whose admin is this user.
        assertEquals(View.VISIBLE, profile.addUserCard.getVisibility());

        profile.addUserCard.performClick();
        GroupUpdateUserActivity add = Robolectric.buildActivity(GroupUpdateUserActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The add screen lists contacts by name, and Fan Five is its first entry.
        assertEquals("Fan Five", add.contactList.getAdapter().getItem(0));
        add.contactList.performItemClick(null, 0, 0);
        // Choosing a fan adds them and closes the add screen.
        assertTrue(add.isFinishing());

        screen.pause().resume(); // back on the profile: the member list reloads
        idleUntil(() -> profile.userListView.getCount() > 0);
        // After the reload, the group's member list holds one row.
        assertEquals(1, profile.userListView.getCount());
    }
}
