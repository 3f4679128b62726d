/*
 * Exercises the three screens that name a new chat: CreateGroupChat from contacts picked in
 * ContactActivity, CreateNewBanter between the primary team and an opponent, and
 * GroupAddUserActivity. Each flow must end with ChatActivity started and the room registered on
 * the stub backend. Before any test, the stub backend starts and a local Prosody XMPP server is
 * started by script. Before and after each test, the SmackHelper and ChatDbHelper singletons are
 * disconnected, closed and cleared, so each test gets a fresh connection and database bound to its
 * own Application. signedIn stores fan1's credentials and a single contact, fan2, which is why the
 * pickers' row 0 is fan2. await polls the main looper until the awaited value appears.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactUri;
import app.chatdb.MyTeamUris;
import app.feed2.UserSession;
import app.xmpp.SmackHelper;
import backend.StubBackend;

/** The chat naming screens (from the Messages tab's menu): a group from picked contacts, a banter room between two teams, a group with its fans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGroupJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubBackend.start();
        // The script must finish with exit code 0 before any test runs; inheritIO sends its output
        // to the test log.
        Process prosody = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath()).inheritIO().start();
        assertEquals(0, prosody.waitFor());
    }

    @Before
    @After
    public void reset() throws Exception { // before too: FootBallFanApp.onTerminate leaves a chat helper holding its application
        Application app = RuntimeEnvironment.getApplication();
        SmackHelper helper = SmackHelper.getInstance(app);
        // A helper that never connected has nothing to disconnect.
        if (helper.connection != null) {
            helper.disconnect();
        }
        // The instance field is private, so reflection clears it; the next getInstance call then
        // builds a helper for the current Application.
        Field instance = SmackHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The database is closed before its reference is dropped, so the next getInstance opens it
        // afresh.
        ChatDbHelper.getInstance(app).close();
        ChatDbHelper.instance = null;
    }

    /**
     * Saves fan1's credentials and inserts fan2 through the content resolver with the full set of
     * contact columns, returning the application for the test's later lookups.
     */
    private static Application signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        ContentValues fan2 = new ContentValues();
        fan2.put("jid", "fan2@xmpp.example");
        fan2.put("nickname", "Fan Two");
        fan2.put("hasapp", 1);
        fan2.put("contacttype", 1);
        fan2.put("share_info", 1);
        fan2.put("profilephoto", 0);
        fan2.put("profilestatus", 0);
        fan2.put("lastseen", 0);
        fan2.put("readreceipt", 1);
        fan2.put("status", "Up the Spurs");
        fan2.put("avatar", "");
        app.getContentResolver().insert(ContactUri.CONTENT_URI, fan2);
        return app;
    }

    /** Runs the main looper until the condition holds (background tasks and backend answers), up to 15 s. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // 300 rounds with a 50 ms sleep each give about 15 s. The method returns the first value
        // that is neither null nor Boolean.FALSE, so it works for both boolean conditions and
        // looked-up objects. On timeout it returns null, which the callers' assertions then
        // reject.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * setup takes the activity through create, start and resume, so its views and menu exist when
     * the test uses them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap on an item of the Messages tab's menu (MessageFragment in MainActivity): the screen it starts. */
    private static Intent fromMessagesMenu(Application app, int item) {
        // A bare AppCompatActivity hosts MessageFragment so the fragment's menu items can be
        // clicked. getNextStartedActivity removes and returns the intent started, or null if none
        // was started.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        shadowOf(host).clickMenuItem(item);
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent startedChat(Application app) throws InterruptedException {
        // Each round removes one started intent, so intents for other screens are used up and
        // skipped until a ChatActivity intent appears.
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ChatActivity.class.getName()) ? next : null;
        });
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * compares the characters of any CharSequence; the method returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedContactsBecomeANamedGroup() throws Exception {
        Application app = signedIn();
        // Row 0 of the picker is fan2, the only contact signedIn stored.
        ContactActivity picker = open(ContactActivity.class, new Intent());
        picker.listView.setItemChecked(0, true);
        // Done with one contact checked must start the naming screen, CreateGroupChat.
        shadowOf(picker).clickMenuItem(R.id.action_menu_done);
        Intent naming = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateGroupChat.class.getName(), naming.getComponent().getClassName());

        CreateGroupChat screen = open(CreateGroupChat.class, naming);
        // The naming screen receives the picked contact as its first participant.
        assertEquals("fan2@xmpp.example", screen.participants.getJSONObject(0).getString("username"));
        screen.statusEditor.editText.setText("Five-a-side");
        shadowOf(screen).clickMenuItem(R.id.action_menu_done);

        Intent chat = startedChat(app);
        assertNotNull(chat);
        String room = chat.getStringExtra("com.lorberex.sportsfan.footballfan.To");
        // The new room's jid is on the conference domain, and this kind of group chat is opened
        // with chattype 4.
        assertTrue(room.endsWith("@conference.chat.example"));
        assertEquals(4, chat.getIntExtra("com.lorberex.sportsfan.footballfan.chattype", 0));
        // The room is registered with the backend asynchronously, so the test waits until
        // StubBackend.room returns it.
        JsonObject registered = await(() -> StubBackend.room(room));
        assertEquals("Five-a-side", registered.get("roomname").getAsString());
        // The users list must hold the creator first, then the picked fan.
        assertEquals("[\"fan1\",\"fan2\"]", registered.get("users").toString());
        // Both the naming screen and the picker close once the chat opens.
        assertTrue(screen.isFinishing() && picker.isFinishing());
    }

    @Test
    public void banterRoomIsMadeBetweenTwoTeams() throws Exception {
        Application app = signedIn();
        // Stores two teams, 8 named Spurs and 33 named Arsenal, for the banter screen to look up
        // by id.
        for (int team : new int[]{8, 33}) {
            ContentValues row = new ContentValues();
            row.put("teamid", team);
            row.put("teamname", team == 8 ? "Spurs" : "Arsenal");
            row.put("teamlogo", "");
            app.getContentResolver().insert(MyTeamUris.CONTENT_URI, row);
        }
        // Team 8 is made the primary team, so the screen shows Spurs as the supported side.
        UserSession.setPrimaryTeam(8, app);
        UserSession.setPrimaryTeamSelected(app, true);
        CreateNewBanter screen = open(CreateNewBanter.class, fromMessagesMenu(app, R.id.menu_new_banter));
        assertEquals("Spurs", screen.teamName.getText().toString());

        screen.statusEditor.editText.setText("North London derby");
        // Done is tapped before any opponent has been chosen.
        shadowOf(screen).clickMenuItem(R.id.action_menu_done);
        // no opponent yet: the screen says so and stays
        assertEquals(screen.getString(R.string.oppoteam_banter_msg), await(ShadowToast::getTextOfLatestToast));
        // The missing opponent must stop the send: the screen neither starts sending nor finishes.
        assertTrue(!screen.isSending && !screen.isFinishing());

        // The opponent card starts TeamCategoryActivity; its result carrying teamid 33 is handed
        // back by hand and resolved to Arsenal from the team rows.
        screen.opponentTeamCard.performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamCategoryActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("teamid", 33));
        assertEquals("Arsenal", screen.opponentTeamName.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.action_menu_done);

        Intent chat = startedChat(app);
        assertNotNull(chat);
        // A banter room opens its chat with chattype 2.
        assertEquals(2, chat.getIntExtra("com.lorberex.sportsfan.footballfan.chattype", 0));
        JsonObject registered = await(() -> StubBackend.room(chat.getStringExtra("com.lorberex.sportsfan.footballfan.To")));
        assertEquals("banter", registered.get("roomtype").getAsString());
        assertEquals(8, registered.get("supportteam").getAsInt());
        assertEquals(33, registered.get("opponentteam").getAsInt());
    }

    @Test
    public void groupIsMadeWithTheCheckedFansWhoAreInvited() throws Exception {
        Application app = signedIn();
        // A second client logs in as fan2 on the local server, without TLS, so that invitations
        // sent by the app can be observed.
        XMPPTCPConnection fan2 = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackHelper.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(SmackHelper.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        fan2.connect().login("fan2", "secret");
        try {
            // Holds up to 64 invitations; offer drops any beyond that instead of blocking the
            // listener.
            BlockingQueue<String> invitations = new ArrayBlockingQueue<>(64);
            // Each invitation is recorded as "room reason", and the group's name is expected to
            // arrive as the reason.
            MultiUserChatManager.getInstanceFor(fan2).addInvitationListener(
                    (conn, room, inviter, reason, password, message, invitation) -> invitations.offer(room.getRoom() + " " + reason));

            // The Messages menu opens ContactActivity, and that screen's own new-group item then
            // starts GroupAddUserActivity.
            ContactActivity picker = open(ContactActivity.class, fromMessagesMenu(app, R.id.menu_new_group));
            shadowOf(picker).clickMenuItem(R.id.menu_new_group);
            GroupAddUserActivity screen = open(GroupAddUserActivity.class, shadowOf(app).getNextStartedActivity());
            ListView list = screen.listView;
            // The list fills asynchronously; await returns TRUE once it has rows, or null on
            // timeout.
            assertNotNull(await(() -> list.getCount() > 0));
            screen.groupNameLayout.editText.setText("Sunday league");
            list.setItemChecked(0, true);
            // The Done button is located by its label, searched from the window's decor view.
            findText(screen.getWindow().getDecorView(), "Done").performClick();

            Intent chat = startedChat(app);
            assertNotNull(chat);
            String room = chat.getStringExtra("com.lorberex.sportsfan.footballfan.To");
            assertEquals(4, chat.getIntExtra("com.lorberex.sportsfan.footballfan.chattype", 0));
            // The group chat must be opened with isjoin set to 1.
            assertEquals(1, chat.getIntExtra("com.lorberex.sportsfan.footballfan.isjoin", 0));
            String invitation;
            do { // invitations to earlier tests' rooms, kept offline for fan2, come first
                // poll returns null after 10 s with nothing queued, which ends the loop and makes
                // the assertion below fail.
                invitation = invitations.poll(10, TimeUnit.SECONDS);
            } while (invitation != null && !invitation.startsWith(room));
            assertEquals(room + " Sunday league", invitation);
            // The backend must count two members, fan1 and the checked fan2.
            assertEquals(2, await(() -> StubBackend.room(room)).get("userCount").getAsInt());
            assertEquals("Fan Two", ChatDbHelper.getInstance(app).getRoomUserNickname("fan2@xmpp.example")); // a member of it
        } finally {
            // fan2's session is closed even when an assertion fails, so it does not carry over
            // into later tests.
            fan2.disconnect();
        }
    }
}
