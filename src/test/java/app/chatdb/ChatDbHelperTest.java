/*
 * Exercises the chat database from two sides: rows go in through the app's content resolver and
 * are read back with ChatDbHelper's own query methods, so each test shows the provider and the
 * helper share one database. The helper is a process-wide singleton, so every test must close it
 * and clear the static instance afterwards. The last test reopens a database marked as an older
 * version, which drives the helper's upgrade path.
 */
package app.chatdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model.TeamValues;
import model.ChatMessage;

/** The chat database as the app reaches it: ChatDbHelper behind the manifest's DatabaseContentProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDbHelperTest {

    /**
     * Robolectric builds a fresh Application for each test, so a helper left in the static
     * instance would keep the previous test's context and closed database; closing and nulling it
     * makes the next getInstance open a new one.
     */
    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    @Test
    public void messageStoredThroughProviderIsReadAndUpdatedByHelper() {
        Application app = RuntimeEnvironment.getApplication();
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        ContentValues message = new ContentValues();
        message.put("jid", "fan1@xmpp.example");
        message.put("message", "Goal!");
        message.put("type", 2);
        message.put("message_id", "m-1");
        message.put("message_status", 0);
        message.put("time", 1000L);
        // The row goes in through the resolver rather than the helper, so reading it back below
        // proves both paths write and read the same message table.
        app.getContentResolver().insert(ContactContract.CONTENT_URI, message);

        ArrayList<ChatMessage> read = helper.getMessagesById("m-1");
        assertEquals(1, read.size());
        assertEquals("Goal!", read.get(0).message);
        assertTrue(helper.hasMessageId("m-1"));
        assertFalse(helper.hasMessageId("m-2"));

        // The status is changed by message id, and getMessageStatus reads it back from the stored
        // row, so 3 comes from the database and not from the ContentValues above.
        helper.updateMessageStatus(3, "m-1");
        assertEquals(3, helper.getMessageStatus("m-1"));
    }

    @Test
    public void unreadCountsSplitGroupAndBanterChatsWithUnreadMessages() {
        Application app = RuntimeEnvironment.getApplication();
        ChatDbHelper helper = ChatDbHelper.getInstance(app);
        ContentResolver resolver = app.getContentResolver();
        // Three chat rows go in, two groups and one banter chat; the expected counts of one each
        // mean the second group, the one with "read" as its last text, must not count as unread.
        resolver.insert(ChatContract.CONTENT_URI,
                TeamValues.buildInsertValues("g1@conf", "Group 1", "hi", 1L, 2, 2, false, 2, 10, 20));
        resolver.insert(ChatContract.CONTENT_URI,
                TeamValues.buildInsertValues("g2@conf", "Group 2", "read", 2L, 0, 2, false, 6, 10, 20));
        resolver.insert(ChatContract.CONTENT_URI,
                TeamValues.buildInsertValues("b1@conf", "Banter", "boo", 3L, 1, 2, false, 4, 10, 20));

        assertEquals(1, helper.getUnreadGroupCount());
        assertEquals(1, helper.getUnreadBanterCount());
    }

    /** An app update opens a version 5 database, which already has contact.userteam, at version 6. */
    @Test
    public void version5DatabaseOpensAfterUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // Forcing the stored version down to 5 and dropping the singleton makes the next
        // getInstance run the upgrade from 5 on a schema that already has the column that upgrade
        // adds.
        ChatDbHelper.getInstance(app).getWritableDatabase().setVersion(5);
        ChatDbHelper.getInstance(app).close();
        ChatDbHelper.instance = null;

        // Reaching version 6 without an exception shows the upgrade tolerates the existing column.
        assertEquals(6, ChatDbHelper.getInstance(app).getWritableDatabase().getVersion());
    }
}
