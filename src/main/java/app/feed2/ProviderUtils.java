/*
 * Gives MessageStore's provider writes the names callers use, mostly as one-line pass-throughs in
 * which several names lead to the very same inherited write, and adds two writes of its own. The
 * two added writes each build a single ContentProviderOperation and hand it to apply, which sends
 * it as a one-item batch. Callers get no result back and see a failure only as a runtime
 * exception, so they need no try/catch but must not assume a write landed unless the call
 * returned.
 */
package app.feed2;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.net.Uri;

import java.util.ArrayList;

import app.chatdb.ChatContract;
import app.chatdb.ContactContract;
import feed2.MessageStore;

/**
 * The provider write helpers under the name most callers use. feed2.MessageStore is the same class
 * under its older name (its log lines say "ProviderUtils::"), so its members are inherited here;
 * this class adds the names the callers use beside them and the few writes it lacks. Like
 * MessageStore, every write goes through one applyBatch and a failure is rethrown as an unchecked
 * android.database.SQLException.
 */
public final class ProviderUtils extends MessageStore {

    /**
     * Only static members are declared here, so this class is never instantiated.
     */
    private ProviderUtils() {
    }

    /**
     * Pure pass-through; any rule on count lives in the inherited updateActivityCount.
     */
    public static void saveActivityCount(Context context, int count) {
        updateActivityCount(context, count);
    }

    public static void updateCoins(Context context, int totalCoins, int availableCoins) {
        updateCoinBalance(context, totalCoins, availableCoins);
    }

    /** Adds a member row of a room, or refreshes it when the member is already stored. */
    public static void addRoomMember(Context context, String roomId, String nickname, String jid, int userTeam,
                                     int profilePhoto, int profileStatus, int lastSeen, int readReceipt,
                                     String status, String avatar, boolean isAdmin, String email,
                                     String contactNo, int userStatus) {
        // Arguments go on in the same order, so a swapped int here, such as lastSeen and
        // readReceipt, would be stored silently in the wrong column.
        addRoomUser(context, roomId, nickname, jid, userTeam, profilePhoto, profileStatus, lastSeen, readReceipt,
                status, avatar, isAdmin, email, contactNo, userStatus);
    }

    public static void removeRoomMember(Context context, String roomId, String jid) {
        deleteRoomUser(context, roomId, jid);
    }

    /** The status of one member of a room (1 active, 3 blocked). */
    public static void updateMemberBlockState(Context context, int userStatus, String roomId, String jid) {
        // This and updateContactStatus make the identical call, so both names change the same
        // member status.
        updateRoomUserStatus(context, userStatus, roomId, jid);
    }

    public static void updateContactStatus(Context context, int userStatus, String roomId, String jid) {
        updateRoomUserStatus(context, userStatus, roomId, jid);
    }

    public static void insertRoomContact(Context context, String jid, String name, String status, int contactType,
                                         int canJoin, int isAdmin, String roomJid, int supportTeam, int opponentTeam,
                                         String contactNo, int isChatAvailable, String avatar, String nickname,
                                         int fanCount, int userTeam) {
        addContactWithStatus(context, jid, name, status, contactType, canJoin, isAdmin, roomJid, supportTeam,
                opponentTeam, contactNo, isChatAvailable, avatar, nickname, fanCount, userTeam);
    }

    public static void updateRoomTeams(Context context, int supportTeam, int opponentTeam, String roomId) {
        updateTeams(context, supportTeam, opponentTeam, roomId);
    }

    /**
     * updateRoomSubject makes the same updateNickname call, so a room's name and subject share one
     * stored value and the later write wins.
     */
    public static void updateRoomName(Context context, String roomId, String roomName) {
        updateNickname(context, roomId, roomName);
    }

    public static void updateRoomSubject(Context context, String roomId, String subject) {
        updateNickname(context, roomId, subject);
    }

    public static void updateRoomAvatar(Context context, String roomId, String avatar) {
        updateAvatar(context, roomId, avatar);
    }

    /** Whether the room is active (1) or not (2), kept in the room contact's ischatavailable. */
    public static void updateRoomStatus(Context context, int status, String roomId) {
        // Same call as updateChatAvailability; the two names cannot hold different values.
        setChatAvailable(context, status, roomId);
    }

    public static void updateChatAvailability(Context context, int status, String roomId) {
        setChatAvailable(context, status, roomId);
    }

    /** Whether the user may take part in the room (1) or not (2), kept in the room contact's canjoin. */
    public static void updateMemberStatus(Context context, int status, String roomId) {
        // Same setCanJoin call as setUserStatus, so joining state and membership state are one
        // field.
        setCanJoin(context, status, roomId);
    }

    /** The current user's status in the room: 1 while a member, 2 after leaving. */
    public static void setUserStatus(Context context, int status, String roomId) {
        setCanJoin(context, status, roomId);
    }

    public static void updateUserCount(Context context, int userCount, String roomId) {
        // updateRoomUserCount makes the same call, so both counts land in the fan count.
        updateFanCount(context, userCount, roomId);
    }

    public static void updateRoomUserCount(Context context, int userCount, String roomId) {
        updateFanCount(context, userCount, roomId);
    }

    /** Blocked flag with the times it was last blocked and unblocked, on the contact row of jid. */
    public static void updateRoomBlockTimes(Context context, String jid, int blocked, long blockedTime,
                                            long unblockedTime) {
        // Same as updateBlockState; the two times are passed as given, with no check that they are
        // ordered.
        updateContactSettings(context, jid, blocked, blockedTime, unblockedTime);
    }

    public static void updateBlockState(Context context, String jid, int blocked, long blockedTime,
                                        long unblockedTime) {
        updateContactSettings(context, jid, blocked, blockedTime, unblockedTime);
    }

    /** Deletes every message of one chat or room. */
    public static void clearRoomMessages(Context context, String jid) {
        // Deletes from ContactContract's URI every row whose jid equals the argument; the
        // selection argument is bound, not spliced into the SQL text.
        apply(context, ContentProviderOperation.newDelete(ContactContract.CONTENT_URI)
                .withSelection("jid = ?", new String[]{jid}).build());
    }

    /** Sets the unread count of the conversation row named jid. */
    public static void setUnreadCount(Context context, int unread, String jid) {
        // Only the unread column is put, so the rest of the row is left as it was.
        ContentValues values = new ContentValues();
        values.put("unread", unread);
        // Matches by name, not by _id; if no row has that name nothing changes and no exception
        // follows, because apply ignores the results.
        apply(context, ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI).withValues(values)
                .withSelection("name = ?", new String[]{jid}).build());
    }

    /**
     * Wraps one operation in a list because applyBatch takes only a list; the result array it
     * returns is dropped.
     */
    private static void apply(Context context, ContentProviderOperation operation) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(operation);
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e) {
            // Every exception from the batch, checked or not, becomes an unchecked SQLException
            // whose message names only the operation's URI.
            throw new SQLException("Failed to update " + operation.getUri());
        }
    }
}
