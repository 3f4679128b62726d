/*
 * Runs JoinMultiUserService end to end under Robolectric, against a local backend stub and a chat
 * server started by a shell script, and checks that the user's rooms reach the chat database and
 * the joined-room list. Each test signs fan1 in and creates groups through SmackHelper, polling
 * until the backend registers each one. It then starts the service and polls until the service
 * saves a nonzero roomVersion preference. State is shared through two singletons, SmackHelper and
 * ChatDbHelper, and signedIn and the @After reset clear both, so each test builds its connection
 * and database for its own application.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;

import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactUri;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.xmpp.SmackHelper;
import backend.StubBackend;

/** JoinMultiUserService: the user's rooms, as the backend lists them (getuserrooms), synced into the chat database and joined. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomJoinJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubBackend.start();
        // Runs the script in the foreground with its output shown, and waits for it to exit.
        Process prosody = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath()).inheritIO().start();
        // A nonzero exit code fails the class setup before any test runs.
        assertEquals(0, prosody.waitFor());
    }

    /** Drops the chat connection: the next user of SmackHelper logs in afresh. */
    private static void disconnect(Application app) throws Exception {
        SmackHelper helper = SmackHelper.getInstance(app);
        // The helper may never have connected, in which case its connection is null and there is
        // nothing to close.
        if (helper.connection != null) {
            helper.disconnect();
        }
        // Clears the private static singleton by reflection, so the next getInstance builds a new
        // helper bound to the current application instead of reusing the old connection.
        Field instance = SmackHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void reset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        disconnect(app);
        // The database is closed before its singleton is dropped, so the next test opens a new
        // helper rather than one tied to a closed database.
        ChatDbHelper.getInstance(app).close();
        ChatDbHelper.instance = null;
    }

    /** A group fan1 makes (SmackHelper.createRoom, as the naming screens do; no one invited), registered at the backend. */
    private static String group(Application app, String name) throws Exception {
        // The random local part keeps room addresses apart across tests and runs on the shared
        // server.
        String room = FanUtils.randomString() + "@conference.chat.example";
        SmackHelper.getInstance(app).createRoom(room, name, new JSONArray(), new JSONObject().put("roomtype", "group"), 4, 1);
        // Backend registration happens asynchronously, so this polls every 50 ms for up to 200
        // tries, about 10 seconds; the assertion after it fails if the room never appeared.
        for (int i = 0; i < 200 && StubBackend.room(room) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(StubBackend.room(room));
        return room;
    }

    /** Starts the service as the app does (TeamActivity: "SmackHelper"; the LoadBanterRoom receiver: "LoadBantersNoJoin"); waits for the pass to save the room version. */
    private static void join(Application app, String type) throws Exception {
        // The type extra picks which start path the service takes, and the tests pass the values
        // the app sends.
        Intent intent = new Intent(app, JoinMultiUserService.class).putExtra("type", type);
        // handleIntent hands the intent to onHandleIntent directly on the test thread.
        Robolectric.buildIntentService(JoinMultiUserService.class, intent).create().handleIntent();
        // Polls up to 300 times at 50 ms, about 15 seconds, until roomVersion differs from its
        // default of 0; a pass that saved 0 would look like no pass and fail the assertion.
        for (int i = 0; i < 300 && PreferenceManager.getDefaultSharedPreferences(app).getInt("roomVersion", 0) == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getInt("roomVersion", 0) != 0);
    }

    private static Application signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        disconnect(app); // a helper an earlier test class left holds that test's application
        // The database singleton is dropped as well, so the test's first getInstance opens it for
        // this application.
        ChatDbHelper.instance = null;
        // The saved credentials and the registered flag let the service and SmackHelper log in as
        // fan1 without a sign-up step.
        UserSession.saveCredentials(app, "fan1", "secret");
        UserSession.markAlreadyRegistered(app);
        return app;
    }

    @Test
    public void theUsersRoomIsSyncedIntoTheChatDatabase() throws Exception {
        Application app = signedIn();
        String room = group(app, "Five-a-side");
        ChatDbHelper.getInstance(app).deleteChatByJid(JidCreate.entityBareFrom(room)); // a fresh install: nothing local
        // Disconnecting makes the service log in afresh, so the room has to come from the
        // backend's list and not from the session that created it.
        disconnect(app);

        join(app, "SmackHelper");
        // The manager is taken for the connection the service left in the SmackHelper singleton,
        // so it reports the rooms that the service joined.
        MultiUserChatManager rooms = MultiUserChatManager.getInstanceFor(SmackHelper.getInstance(app).connection);
        // Joining completes asynchronously; this polls for up to about 10 seconds.
        for (int i = 0; i < 200 && !rooms.getJoinedRooms().contains(JidCreate.entityBareFrom(room)); i++) {
            Thread.sleep(50);
        }
        assertTrue(rooms.getJoinedRooms().contains(JidCreate.entityBareFrom(room)));

        // Reads the synced row back through the content provider, looking it up by the room's
        // address.
        try (Cursor c = app.getContentResolver().query(ContactUri.CONTENT_URI, new String[]{"nickname", "contacttype", "isadmin", "fancount"},
                "jid=?", new String[]{room}, null)) {
            // moveToFirst returns false when the sync inserted no row for the room.
            assertTrue(c.moveToFirst());
            assertEquals("Five-a-side", c.getString(0));
            assertEquals(4, c.getInt(1));
            assertEquals(1, c.getInt(2));
            assertEquals(1, c.getInt(3));
        }
    }

    @Test
    public void aLeftRoomIsNotSyncedAndADeletedOneIsRemoved() throws Exception {
        Application app = signedIn();
        String left = group(app, "Old squad");
        String deleted = group(app, "Cup run");
        String kept = group(app, "Sunday league");
        // The local rows of the left room and the kept room are removed, so only the sync can
        // bring them back; the deleted room keeps its local row, which the sync must remove.
        ChatDbHelper.getInstance(app).deleteChatByJid(JidCreate.entityBareFrom(left));
        ChatDbHelper.getInstance(app).deleteChatByJid(JidCreate.entityBareFrom(kept));
        JSONObject leave = new JSONObject().put("username", "fan1").put("leaveroomid", left).put("deleteroomid", deleted);
        // A single leaveroom request leaves the first room and deletes the second at the backend,
        // and it must report success before the sync runs.
        assertTrue(new JSONObject(FanUtils.postRequest(new JSONObject().put("cmd", "leaveroom").put("requestData", leave))).getBoolean("success"));

        // This test checks only the database rows, not the joined rooms.
        join(app, "LoadBantersNoJoin");

        ChatDbHelper db = ChatDbHelper.getInstance(app);
        assertFalse(db.hasContact(left));
        assertFalse(db.hasContact(deleted));
        assertTrue(db.hasContact(kept));
    }

    @Test
    public void aHandledStartLeavesTheServiceToTheStartsQueuedBehindIt() throws Exception {
        signedIn();
        // get returns the created service without delivering any intent, so onHandleIntent is
        // called by hand with null.
        JoinMultiUserService service = Robolectric.buildIntentService(JoinMultiUserService.class).create().get();
        service.onHandleIntent(null); // a banter refresh; IntentService stops the service by start id once the queue is empty
        // isStoppedBySelf records a stopSelf call made by the pass itself, and the pass must not
        // make one.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
