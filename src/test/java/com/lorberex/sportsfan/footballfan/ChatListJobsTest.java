package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.lineup.ContactListFragment;
import app.model.TeamValues;
import app.xmpp.SmackHelper;

/** The chats tab of MessageFragment lists the one-to-one chats of the chat database, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListJobsTest {

    @After
    public void closeDatabase() throws Exception {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
        java.lang.reflect.Field smack = SmackHelper.class.getDeclaredField("instance"); // made for this test's Application
        smack.setAccessible(true);
        smack.set(null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theChatsTabListsStoredChats() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan2@xmpp.example",
                "Fan two", "see you at the game", 1L, 0, 2, false, 1, 0, 0));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan3@xmpp.example",
                "Fan three", "what a goal", 2L, 1, 2, false, 1, 0, 0));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("derby@conference.chat.example",
                "Derby day", "1-0", 3L, 0, 2, false, 2, 10, 20));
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
        await(() -> list.chatAdapter != null && list.chatAdapter.getCount() == 2);
        assertEquals(2, list.chatAdapter.getCount());
        // Position 0 is the list's header; the newest chat comes first.
        android.view.View row = list.chatAdapter.getView(0, null, list.contactListView);
        assertEquals("what a goal", ((TextView) row.findViewById(R.id.message)).getText().toString());
    }
}
