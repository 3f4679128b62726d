/*
 * Exercises the chat database through the application's ContentResolver, so every call passes the
 * provider registered in the manifest and its URI matching. Each test inserts rows with small
 * helpers and reads them back through counts or cursors. After each test the ChatDbHelper
 * singleton is closed and its static instance cleared, so state held by the helper does not carry
 * into the next test.
 */
package com.lorberex.sportsfan.footballfan.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.chatdb.BlockContactUris;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;

/** The chat database through the manifest's provider: item and collection URIs, refused URIs, all-or-nothing batches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseContentProviderTest {
    /**
     * Resolver of the application; tests never touch the database directly, only through URIs.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void closeDatabase() {
        // Closing alone would leave the static instance pointing at a closed helper, so the field
        // is cleared as well.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /**
     * Inserts a blocked-contact row with contacttype 2 and returns the item URI the provider hands
     * back, which the update test then addresses directly.
     */
    private Uri block(String jid) {
        ContentValues row = new ContentValues();
        row.put("jid", jid);
        row.put("contacttype", 2);
        return resolver.insert(BlockContactUris.CONTENT_URI, row);
    }

    /**
     * Counts every row at a URI; try-with-resources closes the cursor even when the caller's
     * assert later fails.
     */
    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void itemUriUpdatesOneRowAndSelectionDeletesAnother() {
        Uri troll = block("troll@xmpp.example");
        block("spam@xmpp.example");
        ContentValues room = new ContentValues();
        room.put("roomname", "Derby day");

        // An update on the item URI touches exactly the inserted row, with no selection needed.
        assertEquals(1, resolver.update(troll, room, null, null));
        try (Cursor cursor = resolver.query(troll, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Derby day", cursor.getString(cursor.getColumnIndexOrThrow("roomname")));
        }
        // A delete on the collection URI is narrowed by the selection to the spam row, leaving the
        // troll row as the only one.
        assertEquals(1, resolver.delete(BlockContactUris.CONTENT_URI, "jid = ?", new String[]{"spam@xmpp.example"}));
        assertEquals(1, count(BlockContactUris.CONTENT_URI));
    }

    @Test
    public void insertOnAnItemUriIsRefused() {
        try {
            block("troll@xmpp.example");
            // An insert aimed at an item URI must throw IllegalArgumentException and add nothing
            // beside the earlier row.
            resolver.insert(ContentUris.withAppendedId(BlockContactUris.CONTENT_URI, 1), new ContentValues());
            fail("an item URI takes no insert");
        } catch (IllegalArgumentException expected) {
            assertEquals(1, count(BlockContactUris.CONTENT_URI));
        }
    }

    @Test
    public void aBatchWithAFailingInsertStoresNothing() throws Exception {
        ContentValues good = new ContentValues();
        good.put("jid", "fan2@xmpp.example");
        good.put("message", "Goal!");
        good.put("type", 2);
        ContentValues noText = new ContentValues(good);
        noText.remove("message"); // message is NOT NULL
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // The first insert is valid and the second lacks the NOT NULL column. applyBatch must roll
        // back the first too, so the table ends empty.
        batch.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(good).build());
        batch.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(noText).build());
        try {
            // Batches are addressed by the provider's authority string, not by a URI.
            resolver.applyBatch("com.lorberex.sportsfan.footballfan.provider", batch);
            fail("the second insert must fail");
        } catch (SQLException expected) {
            assertEquals(0, count(ContactContract.CONTENT_URI));
        }
    }
}
