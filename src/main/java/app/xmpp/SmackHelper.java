/*
 * Keeps one XMPP connection per process behind getInstance. connect creates it lazily, and
 * startConnection logs it in from the stored credentials; nearly every operation calls
 * startConnection first, and it does nothing once the session is authenticated. Sent chat messages
 * ask for receipts, and onReceipt moves each message's status forward in the local chat database.
 * Rooms are remembered as "jointime_" preference keys: joinRoom and createRoom add them, leaveRoom
 * and destroyRoom remove them, and joinMultiUserRoom re-enters each one. The static initializer
 * installs Smack's Base64 encoder and the location provider before any connection exists.
 */
package app.xmpp;

import android.content.Context;
import android.content.ContentValues;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.MessageStatusUris;
import feed2.MessageStore;
import app.chatdb.ContactUri;
import app.feed2.HttpUploader;
import app.model.TeamValues;
import app.network.ApiRequest2;
import java.io.File;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.SmackInvocationException;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.json.JSONObject;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's one XMPP connection (Smack over TCP): connect, log in with the stored account, send chat and room
 * messages with receipts, join/leave/destroy rooms, block lists. The server comes from settings (system
 * properties footballfan.xmpp.host / .port / .domain), defaulting to the XMPP domain the app's JIDs name.
 */
public class SmackHelper {
    public static final String TAG = "SmackHelper";
    public static final String DOMAIN = System.getProperty("footballfan.xmpp.domain", "xmpp.example");
    /**
     * Without a host property, the server is reached at the domain name itself.
     */
    public static final String HOST = System.getProperty("footballfan.xmpp.host", DOMAIN);
    /**
     * Integer.getInteger gives 5222 when the property is missing or not a number.
     */
    public static final int PORT = Integer.getInteger("footballfan.xmpp.port", 5222);
    public static final String RESOURCE = "Smack";

    public static volatile boolean joinRoomPending;
    public static volatile boolean isJoiningRooms;
    /** True while login() is connecting and logging in (screens title themselves "Connecting..."). */
    public static volatile boolean connecting;
    /** The last incoming chat entry handed to the open chat screen (set by MessagePacketListener). */
    public static Object messageinBroadcaste;

    /**
     * Created by the first getInstance call and kept for the life of the process; access goes
     * through getInstance's lock.
     */
    static SmackHelper instance;

    static {
        // What smack-android's initializer does (that artifact is not served for Smack 4.4): Base64 through Android's.
        org.jivesoftware.smack.util.stringencoder.Base64.setEncoder(new org.jivesoftware.smack.util.stringencoder.Base64.Encoder() {
            @Override
            public byte[] decode(String string) {
                // Decoding uses DEFAULT, which accepts input with or without line breaks; encoding
                // uses NO_WRAP, so no line breaks end up inside stanza text.
                return android.util.Base64.decode(string, android.util.Base64.DEFAULT);
            }

            @Override
            public String encodeToString(byte[] input) {
                return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
            }

            @Override
            public String encodeToStringWithoutPadding(byte[] input) {
                // Adds NO_PADDING to NO_WRAP, dropping the trailing '=' characters.
                return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            }

            @Override
            public byte[] encode(byte[] input) {
                return android.util.Base64.encode(input, android.util.Base64.NO_WRAP);
            }
        });
        // Location chat messages carry a UserLocation extension; incoming ones are parsed by LocationExtensionProvider.
        org.jivesoftware.smack.provider.ProviderManager.addExtensionProvider(UserLocation.ELEMENT, UserLocation.NAMESPACE, new LocationExtensionProvider());
    }

    /**
     * Always the application context, so the singleton holds no activity.
     */
    public final Context context;
    public XMPPTCPConnection connection;
    /**
     * Reset each time connect builds a new connection object.
     */
    public long createdAt = new Date().getTime();
    /** Connection state for the chat screens: 5 = offline (network lost). */
    public int state;
    /**
     * Holds bare JIDs as blockUser and unblockUser write them. The synchronized wrapper allows
     * calls from network threads and the UI at the same time.
     */
    public final Set<String> blockedJids = Collections.synchronizedSet(new HashSet<>());
    /** True while the app closes the connection on purpose (ConnectionStateListener then opens no new one). */
    private volatile boolean closing;

    private SmackHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized SmackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SmackHelper(context);
        }
        return instance;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    public boolean isAuthenticated() {
        return connection != null && connection.isAuthenticated();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String storedUser() {
        String s = app.feed2.UserSession.getUsername(context);
        // Trimmed so that stray whitespace in the stored name never reaches login.
        return s == null ? null : s.trim();
    }

    /** The password UserSession.saveCredentials stored (encrypted under "password"). */
    private String storedPassword() {
        String s = prefs().getString("password", null);
        // Decrypted through CipherUtils and trimmed; null when nothing is stored under "password".
        return s == null ? null : app.feed2.CipherUtils.decrypt(context, s).trim();
    }

    private synchronized XMPPTCPConnection connect() throws Exception {
        // The connection object, its listeners and its managers are built only once; later calls
        // reuse the object and only reconnect it.
        if (connection == null) {
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(DOMAIN)
                    .setHostAddress(InetAddress.getByName(HOST))
                    .setPort(PORT)
                    .setResource(RESOURCE)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setSendPresence(true)
                    .build();
            connection = new XMPPTCPConnection(config);
            // what the app hears: chat messages (receipts aside), room messages, presences, connection losses, receipts
            StanzaExtensionFilter receipt = new StanzaExtensionFilter(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE);
            // Chat stanzas carrying a delivery receipt are filtered out here, so
            // MessagePacketListener sees only ordinary chat messages.
            connection.addAsyncStanzaListener(new MessagePacketListener(context), new AndFilter(MessageTypeFilter.CHAT, new NotFilter(receipt)));
            connection.addAsyncStanzaListener(new GroupChatMsgListener(context), MessageTypeFilter.GROUPCHAT);
            connection.addAsyncStanzaListener(new PresenceListener(context), StanzaTypeFilter.PRESENCE);
            // All listeners are in place before the first connect, so stanzas that arrive right
            // after login are not missed.
            connection.addConnectionListener(new ConnectionStateListener(this));
            new ReceiptConnectionListener().connectionCreated(connection);
            ((DeliveryReceiptManager) DeliveryReceiptManager.connectionManagers.get(connection)).pendingReceipts.add((ReceiptReceivedListener) this::onReceipt);
            // Smack then reconnects on its own after an unexpected drop.
            ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
            org.jivesoftware.smackx.ping.PingManager.getInstanceFor(connection).registerPingFailedListener(new PingFailureHandler(this));
            createdAt = new Date().getTime();
        }
        // Checked on every call, so a connection closed by disconnect is opened again with the
        // same configuration.
        if (!connection.isConnected()) {
            connection.connect();
        }
        return connection;
    }

    /** Connects and logs in with the stored account; does nothing when already logged in, closing or no account is saved. */
    public synchronized void startConnection() {
        // closing stops a login from racing a close that disconnect has started.
        if (isAuthenticated() || closing) {
            return;
        }
        String user = storedUser();
        String password = storedPassword();
        // Missing or empty credentials end here without a connection attempt, and isAuthenticated
        // stays false for callers.
        if (user == null || password == null || user.isEmpty() || password.isEmpty()) {
            Log.d(TAG, "startConnection: no stored account");
            return;
        }
        try {
            // Failures are only logged. Callers that need a session check isAuthenticated
            // afterwards; the rest let their own next call fail into their catch.
            login(user, password, false);
        } catch (Exception e) {
            Log.w(TAG, "startConnection failed", e);
        }
    }

    /** Logs in as user; with createAccount an unknown account is registered first (in-band registration). */
    public synchronized void login(String user, String password, boolean createAccount) throws SmackInvocationException {
        // Set before connecting and cleared in finally on every path, including the early return
        // and failures.
        connecting = true;
        try {
            connect();
            // An already authenticated session returns here without running onAuthenticated again.
            if (connection.isAuthenticated()) {
                return;
            }
            try {
                connection.login(user, password);
            } catch (Exception e) {
                // Without createAccount, any login failure is rethrown. With it, any failure, not
                // only an unknown account, leads to a registration attempt followed by a second
                // login.
                if (!createAccount) {
                    throw e;
                }
                AccountManager accounts = AccountManager.getInstance(connection);
                // Smack refuses account operations over a connection without TLS unless this flag
                // allows them.
                accounts.sensitiveOperationOverInsecureConnection(true);
                accounts.createAccount(org.jxmpp.jid.parts.Localpart.from(user), password);
                connection.login(user, password);
            }
            // false skips loading the block list at login.
            onAuthenticated(false);
        } catch (Exception e) {
            // Every failure, whether from connect, login or registration, reaches callers as a
            // SmackInvocationException.
            throw new SmackInvocationException(e);
        } finally {
            connecting = false;
        }
    }

    public void authenticate(String user, String password) throws SmackInvocationException {
        login(user, password, false);
    }

    /** Logs in again with new credentials (after a password change) and rejoins the rooms. */
    public synchronized void loginWithBanterRoom(String user, String password) throws SmackInvocationException {
        // disconnect keeps the connection object, so login reconnects that same object and logs in
        // with the new credentials before the rooms are re-entered.
        disconnect();
        login(user, password, false);
        joinMultiUserRoom();
    }

    /**
     * The server-side change: signs in to chat with the stored account when not signed in (a missing
     * chat account is registered, as MessageService's connect does), changes the backend's password,
     * with which the fan signs in (SignInTask), then the chat account's. Throws when any step fails.
     */
    public void changePassword(String newPassword) throws SmackInvocationException {
        try {
            if (!isAuthenticated()) {
                // true lets a missing chat account be registered before the change.
                login(storedUser(), storedPassword(), true);
            }
            JSONObject answer = ApiRequest2.execute("changepassword",
                    new JSONObject().put("username", storedUser()).put("password", newPassword));
            // A refusal by the backend stops here, before the chat password is touched.
            if (!answer.optBoolean("success")) {
                throw new IllegalStateException(answer.optString("error"));
            }
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.sensitiveOperationOverInsecureConnection(true);
            // Runs only after the backend accepted the change. If this step fails, the backend
            // already holds newPassword while the chat account keeps the old one. The stored
            // password in preferences is not updated here.
            accounts.changePassword(newPassword);
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    /** After login: announce availability, remember the own JID, and (when asked) load the block list. */
    public void onAuthenticated(boolean loadBlocked) throws SmackInvocationException {
        try {
            connection.sendStanza(new Presence(Presence.Type.available));
            // 0 is set only after the available presence has been sent.
            state = 0;
            if (loadBlocked) {
                loadBlockedUsers();
            }
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void startReconnect() {
        // disconnect clears closing in its finally, so startConnection proceeds and logs in again.
        disconnect();
        startConnection();
    }

    /** Closes the connection (the app went to the background); the next startConnection opens it again. */
    public void disconnect() {
        if (connection != null && connection.isConnected()) {
            // Raised only while the close runs, and lowered even if disconnect throws.
            closing = true;
            try {
                connection.disconnect();
            } finally {
                closing = false;
            }
        }
    }

    public void sendUnavailablePresence() {
        try {
            // Skipped when there is no session; send errors are only logged.
            if (isAuthenticated()) {
                connection.sendStanza(new Presence(Presence.Type.unavailable));
            }
        } catch (Exception e) {
            Log.d(TAG, "sendUnavailablePresence: " + e);
        }
    }

    /** Sends a one-to-one message with a receipt request, and the location extension when given. */
    public void sendChatMessage(Message message, UserLocation location) throws SmackInvocationException {
        try {
            // startConnection never throws; a missing session shows up as this send's own
            // exception instead.
            startConnection();
            if (location != null) {
                message.addExtension(location);
            }
            // Every chat message asks for a receipt, and those receipts are what later reach
            // onReceipt.
            message.addExtension(new DeliveryReceiptRequest());
            connection.sendStanza(message);
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
        // sent: it leaves the queue, and its recipient's delivery row waits for the receipts
        String to = message.getTo().asBareJid().toString();
        // Reached only when the send did not throw. Status 1 is set on the message and on the
        // conversation, which is keyed by the recipient's bare JID without its resource.
        ChatDbHelper.getInstance(context).updateMessageStatus(1, message.getStanzaId());
        ChatDbHelper.getInstance(context).updateConversationStatus(1, to);
        MessageStore.addMessageStatus(context, to, message.getStanzaId());
    }

    /**
     * A receipt (DeliveryReceiptManager) for a sent message: a plain one, or one that carries a status under another
     * code, says delivered (2); one carrying status 3 says read. The status only moves forward; the recipient's
     * delivery row gets its delivered or seen time.
     */
    void onReceipt(Jid from, Jid to, String messageId, Stanza receipt) {
        // Defaults to 2: a receipt whose body is missing, is not JSON, or has any status other
        // than 3 counts as delivered. Example: body {"status":3} gives 3, and body {"status":1}
        // gives 2.
        int status = 2;
        try {
            JSONObject body = new JSONObject(((Message) receipt).getBody());
            status = body.optInt("status") == 3 ? 3 : 2;
        } catch (Exception e) {
            // a receipt without a status body
        }
        ChatDbHelper db = ChatDbHelper.getInstance(context);
        // A status never moves back. With 3 stored, a late delivery receipt (2) returns here; with
        // 1 stored, a read receipt moves the message straight to 3.
        if (db.getMessageStatus(messageId) >= status) {
            return;
        }
        // The sender's bare JID selects both the conversation and the delivery row.
        String jid = from.asBareJid().toString();
        db.updateMessageStatus(status, messageId);
        db.updateConversationStatus(status, jid);
        MessageStore.updateMessageStatus(context, status, messageId);
        ContentValues time = new ContentValues();
        // Status 3 fills seen_time and status 2 fills deliver_time, both in epoch milliseconds.
        time.put(status == 3 ? "seen_time" : "deliver_time", new Date().getTime());
        context.getContentResolver().update(MessageStatusUris.CONTENT_URI, time, "messageid=? AND jid=?", new String[]{messageId, jid});
    }

    /** Sends the JSON payload to a joined room (group chat), under the app's message id. */
    public void sendRoomMessage(String roomJid, String messageId, JSONObject payload) throws SmackInvocationException {
        try {
            startConnection();
            // The MultiUserChat object is fetched whether or not the room has been joined.
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            Message message = new Message(JidCreate.entityBareFrom(roomJid), Message.Type.groupchat);
            // The app's own message id becomes the stanza id, so the sent stanza and the local
            // message row share one id.
            message.setStanzaId(messageId);
            message.setBody(payload.toString());
            muc.sendMessage(message);
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    /** Tells the sender of messageId its new status (receipt plus the status code in the body). */
    public void sendDeliveryStatus(int status, String jid, String messageId) {
        try {
            if (!isAuthenticated() || messageId == null) {
                return;
            }
            // Addressed to jid exactly as given, including a resource when it has one.
            Message message = new Message(JidCreate.from(jid), Message.Type.chat);
            JSONObject body = new JSONObject();
            body.put("type", "status");
            body.put("status", status);
            body.put("msgid", messageId);
            message.setBody(body.toString());
            // The receipt names the original messageId, and the body carries the status that the
            // sender's onReceipt reads: 3 means read, anything else delivered.
            message.addExtension(new DeliveryReceipt(messageId));
            connection.sendStanza(message);
        } catch (Exception e) {
            Log.d(TAG, "sendDeliveryStatus: " + e);
        }
    }

    /**
     * Forwards to sendDeliveryStatus with the arguments in the same order.
     */
    public void updateMessageStatus(int status, String jid, String messageId) {
        sendDeliveryStatus(status, jid, messageId);
    }

    /** Remembers the last message id seen in a conversation (history is fetched after it). */
    public void saveLastMessageId(int chatType, String jid, String messageId) {
        // Writes two keys per conversation, suffixed with the jid: the message id and the chat
        // type. A later call for the same jid overwrites both.
        prefs().edit().putString("lastmsgid_" + jid, messageId).putInt("lastmsgtype_" + jid, chatType).apply();
    }

    public void saveJoinTime(long time, String roomJid) {
        prefs().edit().putLong("jointime_" + roomJid, time).apply();
    }

    /** Joins a room the user was added to at time, and remembers the join time. */
    public boolean joinRoom(long time, String roomJid) {
        // The join time is stored before entering, so the room stays on the rejoin list even if
        // entering fails now.
        saveJoinTime(time, roomJid);
        return enterRoom(roomJid);
    }

    /** Rejoins every room the user belongs to (the rooms are the MUC bookmarks kept in preferences). */
    public void joinMultiUserRoom() {
        isJoiningRooms = true;
        try {
            // Every preference key is scanned, and each "jointime_" key names a room by what
            // follows the prefix; "jointime_room1", for example, yields "room1".
            for (String key : prefs().getAll().keySet()) {
                if (key.startsWith("jointime_")) {
                    enterRoom(key.substring("jointime_".length()));
                }
            }
        } finally {
            // Cleared even if a room fails, although enterRoom already catches its own errors.
            isJoiningRooms = false;
        }
    }

    /** Enters a room (creating it when new) under the user's JID as nickname, with the last 10 messages. */
    private boolean enterRoom(String roomJid) {
        try {
            startConnection();
            if (!isAuthenticated()) {
                return false;
            }
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // A room that is already joined counts as success without a second join.
            if (muc.isJoined()) {
                return true;
            }
            // The nickname in the room is the user's own bare JID.
            Resourcepart nick = Resourcepart.from(connection.getUser().asEntityBareJidString());
            // createOrJoin returns a handle only when this call created the room; makeInstant then
            // accepts the default configuration so the room opens without a form.
            MultiUserChat.MucCreateConfigFormHandle handle = muc.createOrJoin(muc.getEnterConfigurationBuilder(nick).requestMaxStanzasHistory(10).build());
            if (handle != null) {
                handle.makeInstant();
            }
            return muc.isJoined();
        } catch (Exception e) {
            Log.d(TAG, "enterRoom " + roomJid + ": " + e);
            return false;
        }
    }

    public boolean joinBanterRoom(int userTeam, String roomJid, String roomName) {
        // The team and name are stored per room under roomteam_ and roomname_ keys before the
        // join.
        prefs().edit().putInt("roomteam_" + roomJid, userTeam).putString("roomname_" + roomJid, roomName).apply();
        return joinRoom(new Date().getTime(), roomJid);
    }

    public void updateBanterCoins(int totalCoins, int availableCoins, String roomJid, String roomName, String adminUsername) {
        // Only writes preferences; nothing is sent to the server.
        prefs().edit().putInt("admintotalcoins_" + roomJid, totalCoins).putInt("adminavailablecoins_" + roomJid, availableCoins)
                .putString("adminusername_" + roomJid, adminUsername).putString("roomname_" + roomJid, roomName).apply();
    }

    public String getNicknameFromDb(String roomJid) {
        MultiUserChat muc = mucFor(roomJid);
        // Reads the nickname from Smack's MultiUserChat, which reports null for a room that is not
        // joined; also null when there is no connection.
        return muc == null || muc.getNickname() == null ? null : muc.getNickname().toString();
    }

    private MultiUserChat mucFor(String roomJid) {
        try {
            if (connection == null) {
                return null;
            }
            // Returns null for a missing connection or a JID that doesn't parse.
            return MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        } catch (Exception e) {
            return null;
        }
    }

    /** Leaves a room and forgets it; notify asks the room lists to refresh. */
    public void leaveRoom(String roomJid, boolean notify, boolean banter) {
        try {
            startConnection();
            MultiUserChat muc = mucFor(roomJid);
            if (muc != null && muc.isJoined()) {
                muc.leave();
            }
        } catch (Exception e) {
            Log.d(TAG, "leaveRoom: " + e);
        }
        // Removed whether or not leaving worked, so joinMultiUserRoom stops re-entering the room;
        // the roomteam_ and roomname_ keys stay.
        prefs().edit().remove("jointime_" + roomJid).apply();
        // The refresh broadcast needs both notify and banter to be true.
        if (notify && banter) {
            refreshBanterFragment();
        }
    }

    /** Destroys a room the user owns. */
    public void destroyRoom(String roomJid, boolean notify, boolean banter) {
        try {
            startConnection();
            MultiUserChat muc = mucFor(roomJid);
            if (muc != null) {
                // No alternate room is given to the occupants.
                muc.destroy("deleted by owner", null);
            }
        } catch (Exception e) {
            Log.d(TAG, "destroyRoom: " + e);
        }
        prefs().edit().remove("jointime_" + roomJid).apply();
        if (notify && banter) {
            refreshBanterFragment();
        }
    }

    public void refreshBanterFragment() {
        // A local broadcast, delivered only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.action.BanterRefresh"));
    }

    /** Blocks a contact on the server block list (XEP-0191). */
    public void blockUser(String jid, String nickname) {
        try {
            startConnection();
            List<Jid> jids = new ArrayList<>();
            // Everything from the first '/' on is dropped, so blocking works on the bare JID;
            // "user/phone", for example, becomes "user".
            jids.add(JidCreate.from(jid.split("/")[0]));
            BlockingCommandManager.getInstanceFor(connection).blockContacts(jids);
            // The local set changes only after the server call returned without an exception.
            blockedJids.add(jid.split("/")[0]);
        } catch (Exception e) {
            Log.d(TAG, "blockUser: " + e);
        }
    }

    /** Takes a contact off the server block list (XEP-0191). */
    public void unblockUser(String jid) {
        try {
            startConnection();
            List<Jid> jids = new ArrayList<>();
            jids.add(JidCreate.from(jid.split("/")[0]));
            BlockingCommandManager.getInstanceFor(connection).unblockContacts(jids);
            blockedJids.remove(jid.split("/")[0]);
        } catch (Exception e) {
            Log.d(TAG, "unblockUser: " + e);
        }
    }

    /** Removes a member from a room (owners ban, which keeps them out). */
    public void blockUserInRoom(int chatType, String roomJid, String userJid) throws SmackInvocationException {
        try {
            startConnection();
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // A ban gives the user the outcast affiliation, which keeps them out of the room from
            // then on.
            muc.banUser(JidCreate.from(userJid.split("/")[0]), "blocked");
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    public void unblockUserInRoom(int chatType, String roomJid, String userJid) throws SmackInvocationException {
        try {
            startConnection();
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // Granting membership replaces the ban with member affiliation, which lets the user
            // back in.
            muc.grantMembership(JidCreate.from(userJid.split("/")[0]));
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    /** Reads the server block list into blockedJids. */
    public void loadBlockedUsers() {
        try {
            startConnection();
            if (!isAuthenticated()) {
                return;
            }
            List<Jid> list = BlockingCommandManager.getInstanceFor(connection).getBlockList();
            // Cleared only after getBlockList succeeded, so a failure keeps the previous set; the
            // server's JIDs are stored in their toString form.
            blockedJids.clear();
            for (Jid jid : list) {
                blockedJids.add(jid.toString());
            }
        } catch (Exception e) {
            Log.d(TAG, "loadBlockedUsers: " + e);
        }
    }

    public VCard loadVCardFor(String jid) throws SmackInvocationException {
        try {
            startConnection();
            EntityBareJid bare = JidCreate.entityBareFrom(jid.split("/")[0]);
            // The resource is stripped, because a vCard belongs to the bare JID.
            return VCardManager.getInstanceFor(connection).loadVCard(bare);
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    /** Publishes the stored push token in the user's vCard so other clients can notify this device. */
    public void updateAndroidFcm() {
        try {
            startConnection();
            if (!isAuthenticated()) {
                return;
            }
            VCardManager manager = VCardManager.getInstanceFor(connection);
            // Loads the user's own vCard first, so its other fields are saved back unchanged.
            VCard vCard = manager.loadVCard();
            // An empty string is published when no token is stored.
            vCard.setField("androidFCM", prefs().getString("androidFCM", ""));
            manager.saveVCard(vCard);
        } catch (Exception e) {
            Log.d(TAG, "updateAndroidFcm: " + e);
        }
    }

    /**
     * Creates a room the user owns (CreateGroupChat and GroupAddUserActivity: a group, chat type 4; CreateNewBanter:
     * a banter room, 2): the MUC room with roomName as its subject, an invitation to each participant ("username"),
     * who is stored as a member (roomuser),
     * the room registered with the backend (savebanterroomdetails, with roomInfo's teams, type and avatar), and the
     * room stored in the local chat lists as joined and available. Throws when the room can't be made.
     */
    public void createRoom(String roomJid, String roomName, JSONArray participants, JSONObject roomInfo, int chatType,
                           int userCount) throws SmackInvocationException {
        try {
            startConnection();
            // Unlike most methods here, a missing session throws instead of returning quietly.
            if (!isAuthenticated()) {
                throw new IllegalStateException("not logged in");
            }
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // Smack's create fails for a room that already exists, and then nothing below runs and
            // nothing is stored. makeInstant opens the room with the default configuration.
            muc.create(Resourcepart.from(connection.getUser().asEntityBareJidString())).makeInstant();
            muc.changeSubject(roomName);
            JSONArray users = new JSONArray();
            for (int i = 0; i < participants.length(); i++) {
                String user = participants.getJSONObject(i).getString("username");
                // A bare username gets DOMAIN appended: "fan1" becomes "fan1@" followed by DOMAIN.
                // A value that already contains '@' is used as is.
                EntityBareJid member = JidCreate.entityBareFrom(user.contains("@") ? user : user + "@" + DOMAIN);
                muc.invite(member, roomName);
                // The backend request lists participants by localpart only.
                users.put(member.getLocalpart().toString());
                // The roomuser row takes the nickname from the chat database when there is one,
                // else the localpart.
                String nickname = ChatDbHelper.getInstance(context).getNickname(member.toString());
                MessageStore.addRoomUser(context, roomJid, nickname != null ? nickname : member.getLocalpart().toString(),
                        member.toString(), 0, 0, 0, 0, 0, "", "", false, "", "", 1);
            }
            long now = new Date().getTime();
            // Puts the room on the rejoin list that joinMultiUserRoom reads.
            saveJoinTime(now, roomJid);

            // optInt gives 0 and optString gives "" when roomInfo lacks a key, and those defaults
            // are stored locally and sent to the backend.
            int supportTeam = roomInfo.optInt("supportteam");
            int opponentTeam = roomInfo.optInt("opponentteam");
            String avatar = roomInfo.optString("avatar");
            ContentValues contact = new ContentValues();
            contact.put("jid", roomJid);
            contact.put("nickname", roomName);
            contact.put("status", "");
            contact.put("contacttype", chatType);
            contact.put("ischatavailable", 1);
            // The creator is stored as admin, with the chat available and joinable.
            contact.put("isadmin", 1);
            contact.put("canjoin", 1);
            contact.put("supportteam", supportTeam);
            contact.put("opponentteam", opponentTeam);
            contact.put("avatar", avatar);
            contact.put("fancount", userCount);
            // Both local rows are written before the backend hears of the room.
            context.getContentResolver().insert(ContactUri.CONTENT_URI, contact);
            context.getContentResolver().insert(ChatContract.CONTENT_URI, TeamValues.buildInsertValues(roomJid, roomName, "",
                    now, 0, 2, false, chatType, supportTeam, opponentTeam));

            JSONObject requestData = new JSONObject();
            requestData.put("roomid", roomJid);
            requestData.put("roomname", roomName);
            requestData.put("roomtype", roomInfo.optString("roomtype"));
            requestData.put("supportteam", supportTeam);
            requestData.put("opponentteam", opponentTeam);
            requestData.put("avatar", avatar);
            requestData.put("username", storedUser());
            requestData.put("users", users);
            requestData.put("maxusers", userCount);
            // The backend's answer is only logged. A failure there does not throw, so the room
            // stays created on the server and stored locally.
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    Log.d(TAG, "savebanterroomdetails " + roomJid + ": " + response.optBoolean("success"));
                }

                @Override
                public void onError(Throwable t) {
                    Log.d(TAG, "savebanterroomdetails " + roomJid + ": " + t);
                }
            }, "savebanterroomdetails", requestData);
        } catch (Exception e) {
            throw new SmackInvocationException(e);
        }
    }

    /** GroupAddUserActivity's name for createRoom. */
    public void createGroupRoom(String roomJid, String roomName, JSONArray participants, JSONObject roomInfo, int chatType,
                                int userCount) throws SmackInvocationException {
        createRoom(roomJid, roomName, participants, roomInfo, chatType, userCount);
    }

    /** Uploads an image (a group avatar) the way chat media is uploaded (cmd "image") and returns its link. */
    public String uploadImage(String path) throws IOException, JSONException {
        return uploadMedia(path, "image");
    }

    /** Uploads a file the way chat media is uploaded (cmd "image", "video"...) and returns its link. */
    public String uploadMedia(String path, String cmd) throws IOException, JSONException {
        HttpUploader uploader = new HttpUploader("UTF-8");
        try {
            uploader.addFormField("key", "YOUR_UPLOAD_KEY");
            uploader.addFormField("cmd", cmd);
            uploader.addFormField("device", "android");
            // Only the localpart of the stored user is sent as jid.
            uploader.addFormField("jid", storedUser().split("@")[0]);
            uploader.uploadFileWithoutProgress(new File(path));
            JSONObject response = new JSONObject(uploader.finishAndReadResponse());
            // A reply without success true becomes an IOException; a reply that is not JSON has
            // already thrown a JSONException on the line above.
            if (!response.optBoolean("success")) {
                throw new IOException("image upload refused");
            }
            // Returns an empty string when the reply has no link.
            return response.optString("link");
        } finally {
            // closes the request also when a step fails, so the server is not left waiting for the rest of its body
            uploader.connection.disconnect();
        }
    }
}
