/*
 * Inserts three conversations through the chat content provider and attaches BanterRoomFragment to
 * a bare FragmentActivity. It then waits for the fragment's adapter to load and checks that only
 * two rows are listed. A tap on the first row after the header must start ChatActivity for the
 * derby room, and the test then builds that activity from the captured intent to check the chat
 * type it reads. The database and XMPP helper singletons are closed and dropped after the test, so
 * the next test's Application gets new ones.
 */
package app.xmpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.model.TeamValues;
import app.lineup.BanterRoomFragment;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/** The banter tab lists the banter and team rooms of the chat database; a tap opens the room's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BanterRoomFragmentTest {

    /** FootBallFanApp installs the emoji categories that the chat composer checks; here the app is a plain Application. */
    @Before
    public void emojiCategories() {
        // Set before any fragment or activity is built, so the chat screen finds categories in
        // place.
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    @After
    public void closeDatabase() {
        // Closes the database before the singleton is dropped, so the open handle is released
        // rather than left behind.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        // With instance null, the next getInstance builds a helper bound to the next test's
        // Application.
        ChatDbHelper.instance = null;
        SmackHelper.instance = null; // the list's onStart made one for this test's Application
    }

    /** The list's loader and the tap's query handler read the database off the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 passes of 20 ms, so at most about 2 s. Each pass idles the main looper so
        // results posted from the background readers are delivered. On timeout the loop just ends,
        // and the assertion that follows reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void roomsAreListedAndATapOpensTheRoomChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("derby@conference.chat.example",
                "Derby day", "1-0", 3L, 1, 2, false, 2, 10, 20));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("spurs@conference.chat.example",
                "Spurs fans", "Come on", 2L, 0, 2, false, 6, 10, 0));
        resolver.insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues("fan2@xmpp.example",
                "Fan two", "hey", 1L, 0, 2, false, 1, 0, 0));
        // setup drives the host through create, start and resume, so the fragment is added to a
        // resumed activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BanterRoomFragment rooms = new BanterRoomFragment();
        // commitNow adds the fragment at once, so its list view and adapter exist before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        await(() -> rooms.adapter.getCount() > 0);
        // Three rows were inserted but only two are listed.
        assertEquals(2, rooms.adapter.getCount());

        // Position 1 is the derby room. Passing the list's own id for that position gives the
        // click handler the id a real tap would give.
        rooms.listView.performItemClick(null, 1, rooms.listView.getItemIdAtPosition(1)); // 0 is the header
        // The chat is started only after the tap's query comes back off the main thread, hence the
        // wait.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("derby@conference.chat.example", chat.getStringExtra("com.lorberex.sportsfan.footballfan.To"));
        // Building ChatActivity from the captured intent checks that the type the tap passed on
        // ends up as chatType 2.
        assertEquals(2, Robolectric.buildActivity(ChatActivity.class, chat).setup().get().chatType);
    }
}
