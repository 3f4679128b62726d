/*
 * Inserts two rows into the blockcontact table through the content resolver, then brings up
 * BlockContactActivity and checks that its list adapter counts exactly two entries. After each
 * test the ChatDbHelper singleton is closed and dropped, so the next test opens the database for
 * its own Application.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chatdb.BlockContactUris;
import app.chatdb.ChatDbHelper;

/** The blocked-contacts screen lists the rows of the blockcontact table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlockContactActivityTest {

    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    @Test
    public void blockedContactsAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row is inserted separately with the same contacttype, giving two distinct jids.
        for (String jid : new String[]{"troll@xmpp.example", "spam@xmpp.example"}) {
            ContentValues row = new ContentValues();
            row.put("jid", jid);
            row.put("contacttype", 1);
            app.getContentResolver().insert(BlockContactUris.CONTENT_URI, row);
        }

        BlockContactActivity screen = Robolectric.buildActivity(BlockContactActivity.class).setup().get();
        // Idling lets work posted during setup run before the adapter count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.contactList.getAdapter().getCount());
    }
}
