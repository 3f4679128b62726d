/*
 * Singleton for the whole process, wrapping SmackHelper. connect, login and reset each start their
 * own thread and return at once. They report nothing back and are not ordered against one another.
 * syncContacts and likeTrivia run on the caller's thread. It keeps the application context, so it
 * outlives any screen.
 */
package app.common.core.base.xmpp;

import android.content.ContentValues;
import android.content.Context;

import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.json.JSONObject;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactUri;
import app.feed2.UserSession;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;

/**
 * The chat connection as LiveTriviaActivity names it: the work is SmackHelper's (connect, log in,
 * the stored rooms), plus the roster sync into the contact table and the trivia like.
 */
public class ContactManager {
    /** Set while syncContacts runs, so overlapping syncs are not started. */
    public static volatile boolean syncing;
    private static ContactManager instance;

    private final Context context;
    private final SmackHelper smack;

    private ContactManager(Context context) {
        // The application context keeps the static instance from holding an activity alive.
        this.context = context.getApplicationContext();
        this.smack = SmackHelper.getInstance(context);
    }

    /**
     * synchronized so that two first calls on different threads cannot create two instances; the
     * context passed on later calls is not used.
     */
    public static synchronized ContactManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContactManager(context);
        }
        return instance;
    }

    /** Drops the current connection (the next connect opens a new one). */
    public void reset() {
        new Thread(smack::disconnect).start();
    }

    /** Connects and logs in with the stored account, off the main thread. */
    public void connect() {
        new Thread(smack::startConnection).start();
    }

    /** Logs in as user, off the main thread; a failed login is only logged. */
    public void login(String user, String password) {
        new Thread(() -> {
            try {
                smack.login(user, password, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public boolean isConnected() {
        // True only once logged in, not merely connected.
        return smack.isAuthenticated();
    }

    /** The messages stored for jid (offline) are shown again: the message list is told to reload. */
    public void loadOfflineMessages(String jid, long since) {
        // Only notifies observers of the message URI; loaders watching that URI query the stored
        // rows again.
        context.getContentResolver().notifyChange(ContactContract.CONTENT_URI, null);
    }

    /** Copies the roster's contacts that the contact table lacks into it. */
    public void syncContacts() {
        // Set before the auth check, so even the early return passes through finally and clears
        // the flag.
        syncing = true;
        try {
            if (!smack.isAuthenticated()) {
                return;
            }
            ChatDbHelper db = ChatDbHelper.getInstance(context);
            // Runs on the calling thread and does one lookup, and perhaps one insert, per roster
            // entry, so call it off the main thread.
            for (RosterEntry entry : Roster.getInstanceFor(smack.getConnection()).getEntries()) {
                String jid = entry.getJid().toString();
                if (!db.hasContact(jid)) {
                    ContentValues values = new ContentValues();
                    values.put("jid", jid);
                    values.put("nickname", entry.getName() != null ? entry.getName() : jid.split("@")[0]);
                    context.getContentResolver().insert(ContactUri.CONTENT_URI, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            syncing = false;
        }
    }

    /** The nickname this user has in the room, or null when not in it. */
    public String getRoomNameFor(String roomJid) {
        return smack.getNicknameFromDb(roomJid);
    }

    /** Sends this user's like of the trivia room to the backend (liketrivia). */
    public void likeTrivia(String roomJid) {
        try {
            // A failure while building the JSON is only logged; ApiRequest2 gets no callback, so
            // the result is not reported.
            new ApiRequest2(null, "liketrivia", new JSONObject().put("username", UserSession.getUsername(context))
                    .put("jid", roomJid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
