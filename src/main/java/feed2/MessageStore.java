/*
 * Writes chat, contact, room-membership, message-status and fan-club rows through the app's
 * content provider, using static helpers that each take a Context. Most methods collect one or
 * more ContentProviderOperations in a list, sometimes after a query that decides between update
 * and insert, and then send the whole list in a single applyBatch call on the same provider
 * authority. Batch failures reach callers as the unchecked android.database.SQLException, so
 * callers need no checked-exception handling. The fan-club methods share one details row, keyed by
 * _id 1 on insert and in most updates. No state is held between calls; every method reads and
 * writes the provider directly.
 */
package feed2;

import app.feed2.AppLog;
import app.feed2.UserSession;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.ContactValueFactory;
import app.model.TeamValues;
import app.chatdb.BlockContactUris;
import app.chatdb.ChatContract;
import app.chatdb.ContactContract;
import app.chatdb.ContactRequestUris;
import app.chatdb.ContactUri;
import app.chatdb.FanClubDetails;
import app.chatdb.MessageStatusUris;
import app.chatdb.RoomUserUris;
import messages.MessageStatusValues;

/**
 * All members are static and the class declares no fields, so calls share nothing but the provider
 * they write to.
 */
public class MessageStore {

    /**
     * Inserts a message-status row for the pair of jid and message id only when no such row exists
     * yet, so repeated calls for the same pair leave a single row. The inserted values come from
     * MessageStatusValues.buildStatusValues; the debug line reports status 0 as a fixed literal.
     */
    public static void addMessageStatus(Context context, String jid, String msgId) {
        AppLog.logDebug("BanterRoom=>  addMessageStatus::jid::" + jid + "::msgid==>" + msgId + "::msgstatus==>" + 0);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Only _id is projected because the query is used purely as an existence check.
        Cursor cursor = context.getContentResolver().query(MessageStatusUris.CONTENT_URI, new String[]{"_id"}, "jid=? AND messageid=?", new String[]{jid, msgId}, null);
        try {
            // A null cursor is treated like an empty result, so a failed query still leads to an
            // insert rather than an exception.
            if (cursor == null || !cursor.moveToFirst()) {
                AppLog.logDebug("BanterRoom=>  addMessageStatus::cursor.moveToFirst() else::");
                operations.add(ContentProviderOperation.newInsert(MessageStatusUris.CONTENT_URI).withValues(MessageStatusValues.buildStatusValues(msgId, jid)).build());
            } else {
                AppLog.logDebug("ProviderUtils::addMessageStatus");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including when the check above
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the row already existed the list is empty; applyBatch then runs nothing and returns
        // normally.
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            // Checked batch exceptions and runtime failures alike become the unchecked
            // SQLException, so callers see one exception type.
            throw new SQLException("Failed to add room user.");
        }
    }

    /**
     * Adds a contact row and marks every pending contact request from the same jid with status 2,
     * sending both changes in one batch. ContactValueFactory.buildContactValues maps the fifteen
     * contact fields to columns.
     */
    public static void addContactWithStatus(Context context, String jid, String name, String avatar, int profilePhoto, int profileStatus, int contactType, String roomName, int adminRow, int canJoin, String roomJid, int isChatAvailable, String displayName, String userTeam, int supportTeam, int opponentTeam) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The insert is first in the list, so it is applied before the request update; no
        // existence check runs here, so whether a second call for the same jid duplicates or fails
        // is up to the provider.
        operations.add(ContentProviderOperation.newInsert(ContactUri.CONTENT_URI).withValues(ContactValueFactory.buildContactValues(jid, name, avatar, profilePhoto, profileStatus, contactType, roomName, adminRow, canJoin, roomJid, isChatAvailable, displayName, userTeam, supportTeam, opponentTeam)).build());
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(2));
        // The update selects by jid alone; if no request row matches, it changes nothing and the
        // batch still succeeds.
        operations.add(ContentProviderOperation.newUpdate(ContactRequestUris.CONTENT_URI).withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Upserts the row for a contact inside a given room in the table behind BlockContactUris,
     * keyed by the pair jid and roomjid. An existing row only gets its contact type and room name
     * rewritten; a missing one is inserted with all four columns.
     */
    public static void addRoomContact(Context context, String roomJid, String jid, int contactType, String roomName) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = BlockContactUris.CONTENT_URI;
        // Only _id is fetched, because an existing row is then addressed by its own URI.
        Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "jid=? AND roomjid=?", new String[]{jid, roomJid}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // A null cursor throws NullPointerException here, before any write is attempted.
        Objects.requireNonNull(cursor);
        // On a fresh cursor moveToNext lands on the first row, so only the first matching _id is
        // updated even if duplicates exist.
        if (cursor.moveToNext()) {
            // Updating by row URI rather than by selection touches exactly the row found above;
            // for example _id 12 gives the content URI with /12 appended.
            Uri _uri = ContentUris.withAppendedId(uri, cursor.getInt(cursor.getColumnIndex("_id")));
            ContentValues values = new ContentValues();
            values.put("contacttype", Integer.valueOf(contactType));
            values.put("roomname", roomName);
            operations.add(ContentProviderOperation.newUpdate(_uri).withValues(values).build());
        } else {
            ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(uri);
            ContentValues values = new ContentValues();
            values.put("jid", jid);
            values.put("contacttype", Integer.valueOf(contactType));
            values.put("roomjid", roomJid);
            values.put("roomname", roomName);
            operations.add(newInsert.withValues(values).build());
        }
        // The cursor is closed before the batch is applied, so it is not held open while the
        // provider writes.
        cursor.close();

        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Writes the same support and opponent team codes to two tables: the contact rows whose jid
     * matches and the chat rows whose name equals that jid. Both updates go in one batch, so the
     * caller passes the jid once for both.
     */
    public static void updateTeams(Context context, int supportTeam, int opponentTeam, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("supportteam", Integer.valueOf(supportTeam));
        contentValues.put("opponentteam", Integer.valueOf(opponentTeam));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        ContentProviderOperation.Builder newUpdate2
                = ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI);
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("supportteam", Integer.valueOf(supportTeam));
        contentValues2.put("opponentteam", Integer.valueOf(opponentTeam));
        // The chat table is matched on its name column compared with the jid; a chat row whose
        // name holds something else is left unchanged.
        operations.add(newUpdate2.withValues(contentValues2).withSelection("name = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Upserts a room member row keyed by room id and user jid. Several arguments land in columns
     * with other names: profilePhoto goes to userteam, lastSeen to profilephoto, language to
     * profilestatus, lastSeenStatus to lastseen, fcLevel to status, fcCount to avatar, status to
     * email and teamCode to userstatus. Check this mapping before reading the columns back.
     */
    public static void addRoomUser(Context context, String roomId, String nickname, String jid, int profilePhoto, int lastSeen, int language, int lastSeenStatus, int readReceipt, String fcLevel, String fcCount, boolean isFanClubMember, String status, String contactNo, int teamCode) {
        Cursor cursor = context.getContentResolver().query(RoomUserUris.CONTENT_URI, new String[]{"_id"}, "roomid=? AND userjid=?", new String[]{roomId, jid}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // isadmin is stored as 1 for admins and 2 for other users
        int isFanClubMemberInt = 2;
        // A null cursor throws NullPointerException before anything is written.
        Objects.requireNonNull(cursor);
        // For an existing member only nickname, userteam, isadmin and userstatus are rewritten;
        // photo, last-seen, receipt, status, avatar, email and contact number keep their earlier
        // values. For example, isFanClubMember true with teamCode 5 sets isadmin 1 and userstatus
        // 5 on the found row.
        if (cursor.moveToFirst()) {
            int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri _uri = ContentUris.withAppendedId(RoomUserUris.CONTENT_URI, rowId);
            ContentValues values = new ContentValues();
            values.put("nickname", nickname);
            values.put("userteam", Integer.valueOf(profilePhoto));
            if (isFanClubMember) {
                isFanClubMemberInt = 1;
            }
            values.put("isadmin", Integer.valueOf(isFanClubMemberInt));
            values.put("userstatus", Integer.valueOf(teamCode));
            operations.add(ContentProviderOperation.newUpdate(_uri).withValues(values).build());
        } else {
            ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(RoomUserUris.CONTENT_URI);
            ContentValues values = new ContentValues();
            values.put("roomid", roomId);
            values.put("nickname", nickname);
            values.put("userjid", jid);
            values.put("userteam", Integer.valueOf(profilePhoto));
            values.put("profilephoto", Integer.valueOf(lastSeen));
            values.put("profilestatus", Integer.valueOf(language));
            values.put("lastseen", Integer.valueOf(lastSeenStatus));
            values.put("readreceipt", Integer.valueOf(readReceipt));
            values.put("status", fcLevel);
            values.put("avatar", fcCount);
            // The insert branch derives isadmin straight from the flag; both branches give 1 for
            // true and 2 for false.
            values.put("isadmin", Integer.valueOf(isFanClubMember ? 1 : 2));
            values.put("email", status);
            values.put("contactno", contactNo);
            values.put("userstatus", Integer.valueOf(teamCode));
            operations.add(newInsert.withValues(values).build());
        }
        cursor.close();
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add room user.");
        }
    }

    /**
     * Removes the membership row for one user in one room; with no matching row the delete affects
     * nothing and no exception is raised.
     */
    public static void deleteRoomUser(Context context, String roomId, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(RoomUserUris.CONTENT_URI).withSelection("roomid = ? AND userjid=?", new String[]{roomId, jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Removes every member row of the room in a single delete, leaving other rooms alone; the
     * trailing space in the selection does not change what it matches.
     */
    public static void deleteRoomContacts(Context context, String roomId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(RoomUserUris.CONTENT_URI).withSelection("roomid = ? ", new String[]{roomId}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Deletes a contact from the table behind BlockContactUris, choosing the scope by contact
     * type. Types 2 and 4 remove only the row for this room, type 1 removes the jid's rows in
     * every room, and any other type adds no operation, so the batch applies nothing.
     */
    public static void removeContact(Context context, int contactType, String roomjid, String contactjid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (contactType == 2 || contactType == 4) {
            operations.add(ContentProviderOperation.newDelete(BlockContactUris.CONTENT_URI).withSelection("roomjid = ? AND jid=?", new String[]{roomjid, contactjid}).build());
        } else if (contactType == 1) {
            // roomjid is ignored in this branch, so one call can remove several rows; the same jid
            // listed in three rooms yields three deletions.
            operations.add(ContentProviderOperation.newDelete(BlockContactUris.CONTENT_URI).withSelection("jid=?", new String[]{contactjid}).build());
        }
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Sets the nickname on the contact rows and updates the matching chat rows with values from
     * TeamValues.buildNicknameValues, both selected by the same jid. As in updateTeams, chat rows
     * are found through their name column.
     */
    public static void updateNickname(Context context, String jid, String nickName) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("nickname", nickName);
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        operations.add(ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI).withValues(TeamValues.buildNicknameValues(nickName)).withSelection("name = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Changes only the avatar column of contact rows whose jid matches; unlike updateNickname, the
     * chat table is left untouched.
     */
    public static void updateAvatar(Context context, String jid, String avatar) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("avatar", avatar);
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Replaces the contact's blocked flag and its blocked and unblocked times in a single update;
     * the column mapping lives in the value factory.
     */
    public static void updateContactSettings(Context context, String jid, int contactSettings, long contactSettingsMuteTime, long muteTillTime) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        // The three arguments are passed unchanged to ContactValueFactory.buildBlockValues, which
        // alone decides which columns are written.
        ContentValues contentValues = ContactValueFactory.buildBlockValues(contactSettings, contactSettingsMuteTime, muteTillTime);
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Stores the contact's mute setting: 1 muted (sound off), 0 sound on.
     */
    public static void setMuteStatus(Context context, String jid, int mute) {
        // Calls update directly instead of a batch, so there is no SQLException wrapping and any
        // provider exception reaches the caller as thrown; the updated-row count is discarded.
        ContentValues contentValues = new ContentValues();
        contentValues.put("mute", Integer.valueOf(mute));
        context.getContentResolver().update(ContactUri.CONTENT_URI, contentValues, "jid = ?", new String[]{jid});
    }

    /**
     * Stores the given integer in ischatavailable without any range check; the value comes before
     * the jid, as in setCanJoin, updateUserTeam and updateFanCount.
     */
    public static void setChatAvailable(Context context, int chatAvailable, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("ischatavailable", Integer.valueOf(chatAvailable));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Writes canjoin for the contact rows with this jid; with no matching row the batch succeeds
     * and nothing changes.
     */
    public static void setCanJoin(Context context, int canJoin, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("canjoin", Integer.valueOf(canJoin));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Sets share_info to 1 for the contact with this jid; this method cannot set it back. Only the
     * activity's ContentResolver is used.
     */
    public static void updateShareInfo(final AppCompatActivity context, final String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("share_info", Integer.valueOf(1));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Stores the team code in the userteam column of the contact rows; unlike updateTeams, the
     * chat table is not updated.
     */
    public static void updateUserTeam(Context context, int userTeam, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("userteam", Integer.valueOf(userTeam));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Overwrites fancount with the given value rather than adding to it, so callers pass the full
     * count.
     */
    public static void updateFanCount(Context context, int fanCount, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("fancount", Integer.valueOf(fanCount));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to update Fan Count");
        }
    }

    /**
     * Forces contacttype to the fixed value 6 for the contact rows with this jid, whatever type
     * they had before.
     */
    public static void setContactTypeSix(Context context, String jid) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("contacttype", Integer.valueOf(6));
        operations.add(newUpdate.withValues(contentValues).withSelection("jid = ?", new String[]{jid}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Changes userstatus for one room member found by room id and jid. If the member is absent, no
     * operation is added and the call ends without error, whereas addRoomUser would insert.
     */
    public static void updateRoomUserStatus(Context context, int userStatus, String roomId, String jid) {
        Cursor cursor = context.getContentResolver().query(RoomUserUris.CONTENT_URI, new String[]{"_id"}, "roomid=? AND userjid=?", new String[]{roomId, jid}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // A null cursor throws NullPointerException before any write.
        Objects.requireNonNull(cursor);
        if (cursor.moveToFirst()) {
            int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri _uri = ContentUris.withAppendedId(RoomUserUris.CONTENT_URI, rowId);
            ContentValues values = new ContentValues();
            values.put("userstatus", Integer.valueOf(userStatus));
            operations.add(ContentProviderOperation.newUpdate(_uri).withValues(values).build());
        }
        cursor.close();

        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add contact");
        }
    }

    /**
     * Inserts the fan-club details row with _id fixed to 1, the row that updateCurrentLevel,
     * updateActivityCount and updateCoinBalance later select. Flags are put as Boolean values, and
     * activitycount always starts at 0.
     */
    public static void insertFanClubDetails(Context context, boolean isFcSignup, int fcSignup, boolean isFcJoinBanter, int fcJoinBanter, int fcBanterTh, boolean isFcActivity, int fcActivity, int fcActivityTh, boolean isGroupChat, boolean isBanterChat, boolean isNewFu, boolean isFuLike, boolean isFuComment, boolean isNewsLike, boolean isNewsComment, int fcBronzeTh, int fcSilverTh, int fcGoldTh, int fcPlatinumTh, int fcDiamondTh, int fcBonusThB, int fcBonusThS, int fcBonusThG, int fcBonusThP, int fcBonusThD, int fcRedeemTh, int fcRedeemAmt, String fcBronzeImage, String fcSilverImage, String fcGoldImage, String fcPlatinumImage, String fcDiamondImage, String fcBronzeImageH, String fcSilverImageH, String fcGoldImageH, String fcPlatinumImageH, String fcDiamondImageH, int totalCoins, int availableCoins, String currentLevel, boolean isFcReferral, int fcReferral, boolean isFcFanStory, int fcFanStory, int fcFanStoryTh) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(FanClubDetails.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        // Fixing _id gives every later update a known row; whether a second insert with _id 1
        // replaces or fails is decided by the provider, and a failure reaches the caller as
        // SQLException.
        contentValues.put("_id", (Integer) 1);
        contentValues.put("isfcsignup", Boolean.valueOf(isFcSignup));
        contentValues.put("fcsignup", Integer.valueOf(fcSignup));
        contentValues.put("isfcjoinbanter", Boolean.valueOf(isFcJoinBanter));
        contentValues.put("fcjoinbanter", Integer.valueOf(fcJoinBanter));
        contentValues.put("fcbanterth", Integer.valueOf(fcBanterTh));
        contentValues.put("isfcactivity", Boolean.valueOf(isFcActivity));
        contentValues.put("fcactivity", Integer.valueOf(fcActivity));
        contentValues.put("fcactivityth", Integer.valueOf(fcActivityTh));
        contentValues.put("isgroupchat", Boolean.valueOf(isGroupChat));
        contentValues.put("isbanterchat", Boolean.valueOf(isBanterChat));
        contentValues.put("isnewfu", Boolean.valueOf(isNewFu));
        contentValues.put("isfulike", Boolean.valueOf(isFuLike));
        contentValues.put("isfucomment", Boolean.valueOf(isFuComment));
        contentValues.put("isnewslike", Boolean.valueOf(isNewsLike));
        contentValues.put("isnewscomment", Boolean.valueOf(isNewsComment));
        contentValues.put("fcbronzeth", Integer.valueOf(fcBronzeTh));
        contentValues.put("fcsilverth", Integer.valueOf(fcSilverTh));
        contentValues.put("fcgoldth", Integer.valueOf(fcGoldTh));
        contentValues.put("fcplatinumth", Integer.valueOf(fcPlatinumTh));
        contentValues.put("fcdiamondth", Integer.valueOf(fcDiamondTh));
        contentValues.put("fcbonusthb", Integer.valueOf(fcBonusThB));
        contentValues.put("fcbonusths", Integer.valueOf(fcBonusThS));
        contentValues.put("fcbonusthg", Integer.valueOf(fcBonusThG));
        contentValues.put("fcbonusthp", Integer.valueOf(fcBonusThP));
        contentValues.put("fcbonusthd", Integer.valueOf(fcBonusThD));
        contentValues.put("fcredeemth", Integer.valueOf(fcRedeemTh));
        contentValues.put("fcredeemamt", Integer.valueOf(fcRedeemAmt));
        contentValues.put("fcbronzeimage", fcBronzeImage);
        contentValues.put("fcsilverimage", fcSilverImage);
        contentValues.put("fcgoldimage", fcGoldImage);
        contentValues.put("fcplatinumimage", fcPlatinumImage);
        contentValues.put("fcdiamondimage", fcDiamondImage);
        contentValues.put("fcbronzeimageh", fcBronzeImageH);
        contentValues.put("fcsilverimageh", fcSilverImageH);
        contentValues.put("fcgoldimageh", fcGoldImageH);
        contentValues.put("fcplatinumimageh", fcPlatinumImageH);
        contentValues.put("fcdiamondimageh", fcDiamondImageH);
        contentValues.put("totalcoins", Integer.valueOf(totalCoins));
        contentValues.put("availablecoins", Integer.valueOf(availableCoins));
        contentValues.put("currentlevel", currentLevel);
        contentValues.put("activitycount", (Integer) 0);
        contentValues.put("isfcreferral", Boolean.valueOf(isFcReferral));
        contentValues.put("fcreferral", Integer.valueOf(fcReferral));
        contentValues.put("isfcfanstory", Boolean.valueOf(isFcFanStory));
        contentValues.put("fcfanstory", Integer.valueOf(fcFanStory));
        contentValues.put("fcfanstoryth", Integer.valueOf(fcFanStoryTh));
        operations.add(newInsert.withValues(contentValues).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add details.");
        }
    }

    /**
     * Rewrites only currentlevel on the details row with _id 1; if that row has not been inserted
     * yet, the update matches nothing and still succeeds.
     */
    public static void updateCurrentLevel(Context context, String currentLevel) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("currentlevel", currentLevel);
        // The selection argument is the string "1", matching the _id used by insertFanClubDetails.
        operations.add(ContentProviderOperation.newUpdate(FanClubDetails.CONTENT_URI).withValues(contentValues).withSelection("_id = ?", new String[]{String.valueOf(1)}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to update details.");
        }
    }

    /**
     * Stores the given number as activitycount on row _id 1, replacing the old count rather than
     * adding to it.
     */
    public static void updateActivityCount(Context context, int fuLike) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("activitycount", Integer.valueOf(fuLike));
        operations.add(ContentProviderOperation.newUpdate(FanClubDetails.CONTENT_URI).withValues(contentValues).withSelection("_id = ?", new String[]{String.valueOf(1)}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to update details.");
        }
    }

    /**
     * Rewrites every details column except _id on the row whose _id equals the id argument, so
     * unlike the other updates it can target a row other than 1, and unlike the insert it takes
     * activityCount from the caller. Every column is written, so a caller changing one field must
     * pass current values for all the others.
     */
    public static void updateFanClubDetails(Context context, int id, boolean isFcSignup, int fcSignup, boolean isFcJoinBanter, int fcJoinBanter, int fcBanterTh, boolean isFcActivity, int fcActivity, int fcActivityTh, boolean isGroupChat, boolean isBanterChat, boolean isNewFu, boolean isFuLike, boolean isFuComment, boolean isNewsLike, boolean isNewsComment, int fcBronzeTh, int fcSilverTh, int fcGoldTh, int fcPlatinumTh, int fcDiamondTh, int fcBonusThB, int fcBonusThS, int fcBonusThG, int fcBonusThP, int fcBonusThD, int fcRedeemTh, int fcRedeemAmt, String fcBronzeImage, String fcSilverImage, String fcGoldImage, String fcPlatinumImage, String fcDiamondImage, String fcBronzeImageH, String fcSilverImageH, String fcGoldImageH, String fcPlatinumImageH, String fcDiamondImageH, int totalCoins, int availableCoins, String currentLevel, int activityCount, boolean isFcReferral, int fcReferral, boolean isFcFanStory, int fcFanStory, int fcFanStoryTh) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(FanClubDetails.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("isfcsignup", Boolean.valueOf(isFcSignup));
        contentValues.put("fcsignup", Integer.valueOf(fcSignup));
        contentValues.put("isfcjoinbanter", Boolean.valueOf(isFcJoinBanter));
        contentValues.put("fcjoinbanter", Integer.valueOf(fcJoinBanter));
        contentValues.put("fcbanterth", Integer.valueOf(fcBanterTh));
        contentValues.put("isfcactivity", Boolean.valueOf(isFcActivity));
        contentValues.put("fcactivity", Integer.valueOf(fcActivity));
        contentValues.put("fcactivityth", Integer.valueOf(fcActivityTh));
        contentValues.put("isgroupchat", Boolean.valueOf(isGroupChat));
        contentValues.put("isbanterchat", Boolean.valueOf(isBanterChat));
        contentValues.put("isnewfu", Boolean.valueOf(isNewFu));
        contentValues.put("isfulike", Boolean.valueOf(isFuLike));
        contentValues.put("isfucomment", Boolean.valueOf(isFuComment));
        contentValues.put("isnewslike", Boolean.valueOf(isNewsLike));
        contentValues.put("isnewscomment", Boolean.valueOf(isNewsComment));
        contentValues.put("fcbronzeth", Integer.valueOf(fcBronzeTh));
        contentValues.put("fcsilverth", Integer.valueOf(fcSilverTh));
        contentValues.put("fcgoldth", Integer.valueOf(fcGoldTh));
        contentValues.put("fcplatinumth", Integer.valueOf(fcPlatinumTh));
        contentValues.put("fcdiamondth", Integer.valueOf(fcDiamondTh));
        contentValues.put("fcbonusthb", Integer.valueOf(fcBonusThB));
        contentValues.put("fcbonusths", Integer.valueOf(fcBonusThS));
        contentValues.put("fcbonusthg", Integer.valueOf(fcBonusThG));
        contentValues.put("fcbonusthp", Integer.valueOf(fcBonusThP));
        contentValues.put("fcbonusthd", Integer.valueOf(fcBonusThD));
        contentValues.put("fcredeemth", Integer.valueOf(fcRedeemTh));
        contentValues.put("fcredeemamt", Integer.valueOf(fcRedeemAmt));
        contentValues.put("fcbronzeimage", fcBronzeImage);
        contentValues.put("fcsilverimage", fcSilverImage);
        contentValues.put("fcgoldimage", fcGoldImage);
        contentValues.put("fcplatinumimage", fcPlatinumImage);
        contentValues.put("fcdiamondimage", fcDiamondImage);
        contentValues.put("fcbronzeimageh", fcBronzeImageH);
        contentValues.put("fcsilverimageh", fcSilverImageH);
        contentValues.put("fcgoldimageh", fcGoldImageH);
        contentValues.put("fcplatinumimageh", fcPlatinumImageH);
        contentValues.put("fcdiamondimageh", fcDiamondImageH);
        contentValues.put("totalcoins", Integer.valueOf(totalCoins));
        contentValues.put("availablecoins", Integer.valueOf(availableCoins));
        contentValues.put("currentlevel", currentLevel);
        contentValues.put("activitycount", Integer.valueOf(activityCount));
        contentValues.put("isfcreferral", Boolean.valueOf(isFcReferral));
        contentValues.put("fcreferral", Integer.valueOf(fcReferral));
        contentValues.put("isfcfanstory", Boolean.valueOf(isFcFanStory));
        contentValues.put("fcfanstory", Integer.valueOf(fcFanStory));
        contentValues.put("fcfanstoryth", Integer.valueOf(fcFanStoryTh));
        // The id becomes the string selection argument; for example, id 1 gives "1".
        operations.add(newUpdate.withValues(contentValues).withSelection("_id = ?", new String[]{String.valueOf(id)}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to update details.");
        }
    }

    /**
     * Stores total and available coins on row _id 1, saves the total through UserSession and
     * announces the change with a local broadcast.
     */
    public static void updateCoinBalance(Context context, int totalCoins, int availableCoins) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(FanClubDetails.CONTENT_URI);
        ContentValues contentValues = new ContentValues();
        contentValues.put("totalcoins", Integer.valueOf(totalCoins));
        contentValues.put("availablecoins", Integer.valueOf(availableCoins));
        operations.add(newUpdate.withValues(contentValues).withSelection("_id = ?", new String[]{String.valueOf(1)}).build());

        try {
            // The steps run in order: session value, broadcast, then the batch. If applyBatch
            // fails, the session and broadcast have already happened and the caller still gets
            // SQLException; if setFanCoin throws, nothing is written.
            UserSession.setFanCoin(totalCoins, context);
            // The intent carries only its action and no extras, so receivers are told that a
            // change happened, not the new numbers.
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.latestFcBalFetched");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to update details.");
        }

    }

    /**
     * Sets message_status on every status row for the message id, whatever its jid, with one
     * update per row. A message recorded for three jids through addMessageStatus yields three
     * update operations in one batch; with no rows the batch is empty.
     */
    public static void updateMessageStatus(Context context, int messageStatus, String messageId) {
        Cursor cursor = context.getContentResolver().query(MessageStatusUris.CONTENT_URI, new String[]{"_id"}, "messageid=?", new String[]{messageId}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Objects.requireNonNull(cursor);
        while (cursor.moveToNext()) {
            // _id is read with getInt and then widened to long for withAppendedId.
            Uri uri = ContentUris.withAppendedId(MessageStatusUris.CONTENT_URI, cursor.getInt(cursor.getColumnIndex("_id")));
            ContentValues values = new ContentValues();
            values.put("message_status", Integer.valueOf(messageStatus));
            operations.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
        }
        cursor.close();
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add room user.");
        }
    }

    /**
     * Follows the per-row pattern of updateMessageStatus on the table behind ContactContract,
     * matched by its message_id column and writing progress_status. Each matching row gets its own
     * update in the batch, and no match gives an empty batch that changes nothing.
     */
    public static void updateProgressStatus(Context context, int uploadingStatus, String messageId) {
        Cursor cursor = context.getContentResolver().query(ContactContract.CONTENT_URI, new String[]{"_id"}, "message_id=?", new String[]{messageId}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // A null cursor throws NullPointerException before any write.
        Objects.requireNonNull(cursor);
        while (cursor.moveToNext()) {
            Uri uri = ContentUris.withAppendedId(ContactContract.CONTENT_URI, cursor.getInt(cursor.getColumnIndex("_id")));
            ContentValues values = new ContentValues();
            values.put("progress_status", Integer.valueOf(uploadingStatus));
            operations.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
        }
        cursor.close();
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e2) {
            throw new SQLException("Failed to add room user.");
        }
    }
}
