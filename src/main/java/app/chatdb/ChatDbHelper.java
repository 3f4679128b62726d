/*
 * Keeps the app's local SQLite store for chat, teams and config: it creates and migrates the
 * contact, message, conversation, team, room-user and config tables, and offers one method per
 * read, check, update or delete that the rest of the app calls. Most reads run directly on the
 * helper's own readable database. Most message and team writes go through content provider URIs:
 * the method first queries the row's _id by message_id or jid, builds a ContentProviderOperation
 * on the id-appended URI, and then applies the batch under one provider authority. getInstance
 * hands out one shared helper that holds the application context, which the resolver calls, the
 * session lookup and the contacts permission check use. Most methods catch their own exceptions
 * and fall back to 0, false, null or an empty list, so a caller cannot tell a missing row from a
 * failed query.
 */
package app.chatdb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.feed2.AppLog;
import app.feed2.ErrorLogger;
import app.feed2.ProviderUtils;
import app.feed2.UserSession;

import java.util.ArrayList;

import chat.ChatValues;

import org.jxmpp.jid.EntityBareJid;

import model.ContactItem;
import model.ContactRow;
import model.ChatMessage;
import model.FanContact;
import model.TeamRow;

/**
 * As an SQLiteOpenHelper, the framework calls onCreate the first time the database file is opened
 * and onUpgrade when the stored version is lower than the one passed to super.
 */
public final class ChatDbHelper extends SQLiteOpenHelper {

    /**
     * Built lazily by getInstance from the application context, so this static reference keeps no
     * activity alive; the lint warning about static contexts is suppressed for that reason.
     */
    @SuppressLint("StaticFieldLeak")
    public static ChatDbHelper instance;
    /**
     * Used for content resolver calls, the contacts permission check and the session username.
     * getInstance supplies the application context, while a direct constructor call keeps whatever
     * context its caller passes.
     */
    public final Context context;

    public ChatDbHelper(Context context) {
        // Schema version 6. A fresh install runs onCreate, which already contains every column
        // that the upgrade steps add; a database stored under a lower version runs onUpgrade with
        // that old version.
        super(context, "footballfan.db", null, 6);
        this.context = context;
    }

    /**
     * synchronized so that two threads calling at the same moment cannot both see null and each
     * build their own helper for the same file.
     */
    public static synchronized ChatDbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so holding it in the static
            // field does not pin the activity or service that called first.
            instance = new ChatDbHelper(context.getApplicationContext());
        }
        return instance;
    }
//DELETE Queries
//1.Delete Media Chat which are Automatically Deleted Time is over
    public void deleteExpiredMedia(long timeNow){
        // Each statement removes rows of one type (5, 6, 7 or 8) whose download flag is 1 and
        // whose time is at or before timeNow. For example, timeNow 1000 removes a type-7 row with
        // time 1000, but keeps one with time 1001 or one with download 0.
        String queryStatusImage = "DELETE FROM message WHERE type = 5 AND download = 1 AND time <= " + String.valueOf(timeNow);
        String queryStatusVideo = "DELETE FROM message WHERE type = 6 AND download = 1 AND time <= " + String.valueOf(timeNow);
        String queryChatImage   = "DELETE FROM message WHERE type = 7 AND download = 1 AND time <= " + String.valueOf(timeNow);
        String queryChatVideo   = "DELETE FROM message WHERE type = 8 AND download = 1 AND time <= " + String.valueOf(timeNow);

        // The four deletes share one try and no transaction, so an exception in one skips the
        // statements after it, while rows already deleted stay deleted.
        try {
            getWritableDatabase().execSQL(queryStatusImage);
            getWritableDatabase().execSQL(queryStatusVideo);
            getWritableDatabase().execSQL(queryChatImage);
            getWritableDatabase().execSQL(queryChatVideo);
        }
        catch (Exception e){
            ErrorLogger.logException(e);
        }
    }
//2. Clear All Chats from the database
    public void clearAllData() {

        // Empties seven tables without a try, so a failure propagates to the caller and leaves the
        // later tables untouched. myteam, masterteamcategory and ffconfig keep their rows.
        getWritableDatabase().execSQL("delete from contact");
        getWritableDatabase().execSQL("delete from message");
        getWritableDatabase().execSQL("delete from contactrequest");
        getWritableDatabase().execSQL("delete from conversation");
        getWritableDatabase().execSQL("delete from blockcontact");
        getWritableDatabase().execSQL("delete from messagestatus");
        getWritableDatabase().execSQL("delete from roomuser");
        // Teams are kept but all marked checked again, the same state saveTeamCategories gives new
        // teams, so isAllTeamsChecked reports true right after a clear.
        getWritableDatabase().execSQL("UPDATE myteam SET multicheck = 1 ");
        // Runs only after every delete and the team update succeeded, since any failure above
        // throws before this line.
        ProviderUtils.updateActivityCount(context,0);

    }
// 3. Delete chat for a group or single
    public void deleteChatByJid(EntityBareJid roomid) {
        // Removes the jid's messages, its conversation (keyed by name), its room members (keyed by
        // roomid) and its contact row, each matched against the jid's string form. The four
        // deletes run without a transaction.
        getWritableDatabase().execSQL("delete from message WHERE jid = ?", new Object[]{String.valueOf(roomid)});
        getWritableDatabase().execSQL("delete from conversation WHERE name = ?", new Object[]{String.valueOf(roomid)});
        getWritableDatabase().execSQL("delete from roomuser WHERE roomid = ?", new Object[]{String.valueOf(roomid)});
        getWritableDatabase().execSQL("delete from contact WHERE jid = ?", new Object[]{String.valueOf(roomid)});
    }


//Add Queries
//1.Update the Status of the Message
    public void updateMessageStatus(int cstatus, String messageid){
        // Works in two phases: the query collects one update operation for the first row whose
        // message_id matches, and the batch is applied only after the cursor is closed. With
        // duplicate message ids, only that first row changes.
        long id = 0;
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        Cursor  cursor = null;
        try {
            // context is final and set in the constructor, so this guard returns early only when
            // the constructor itself was given null.
            if (context == null) {
                AppLog.logDebug("Context is null. Unable to update chat status.");
                return;
            }
            // The lookup by message_id only serves to learn the row's _id; the update then targets
            // that single row through the id-appended URI.
            cursor = context.getContentResolver().query(ContactContract.CONTENT_URI,
                    new String[]{"_id", "message_id", "jid"},
                    "message_id=?",
                    new String[]{messageid}, null);

            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                // withAppendedId adds the id as the last path segment, for example _id 42 gives
                // the content URI followed by /42, which addresses exactly one row.
                Uri uriAnConSync = ContentUris.withAppendedId(ContactContract.CONTENT_URI, id);
                ContentValues values = new ContentValues();
                values.put("message_status", cstatus);
                anContactCPO.add(ContentProviderOperation.newUpdate(uriAnConSync).withValues(values).build());
            } else {
                AppLog.logDebug("No chat message found with message ID: " + messageid);
            }
        } catch (Exception e) {
            AppLog.logDebug("Error updating chat status: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            // An empty list means no row matched or the query threw. In that case nothing is sent
            // to the provider and only a debug line is written.
            if (!anContactCPO.isEmpty()) {
                // applyBatch runs the collected operation under the provider's authority string. A
                // failure here is logged and swallowed, so the caller sees no difference from a
                // success.
                context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
                AppLog.logDebug("Chat status updated successfully for message ID: " + messageid);
            } else {
                AppLog.logDebug("No chat message found to update with message ID: " + messageid);
            }
        } catch (Exception e) {
            AppLog.logDebug("Error applying batch update: " + e.getMessage());
        }
    }

//2.Update the media after media file is Uploaded
    public void markMessageUploaded(String messageId, String mediaUrl) {

        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();

        // try-with-resources closes the cursor even when applyBatch throws. Unlike
        // updateMessageStatus, the batch here is applied while the cursor is still open.
        try (Cursor cursor = context.getContentResolver().query(
                ContactContract.CONTENT_URI,
                new String[]{"_id", "message_id"},
                "message_id=?",
                new String[]{messageId},
                null
        )) {

            if (cursor != null && cursor.moveToFirst()) {

                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                Uri uri = ContentUris.withAppendedId(ContactContract.CONTENT_URI, dbId);

                ContentValues values = new ContentValues();
                // message_status 4 and the uploaded media_url are written in one operation, so
                // both change together. Status 4 is one of the values that getPendingMessages and
                // getPendingSendCount select on.
                values.put("message_status", 4);
                values.put("media_url", mediaUrl);

                anContactCPO.add(
                        ContentProviderOperation.newUpdate(uri)
                                .withValues(values)
                                .build()
                );

                context.getContentResolver().applyBatch(
                        "com.lorberex.sportsfan.footballfan.provider",
                        anContactCPO
                );

            } else {
                AppLog.logDebug(
                        "UpdateChatStatusWithFile Message ID not found: " + messageId
                );
            }

        } catch (Exception e) {
            android.util.Log.e("UpdateStatus", "UpdateChatStatusWithFile Error updating chat status with file", e);
        }
    }


//Check Queries
//1.Check if the contact is already found in the database
    public boolean hasContact(String name) {
        // Asks the provider behind ContactUri for any row whose jid equals name. The projection is
        // small because only the existence of a first row matters.
        try (Cursor cursor = context.getContentResolver().query(
                ContactUri.CONTENT_URI,
                new String[]{"_id", "jid"},
                "jid=?",
                new String[]{name},
                null)) {

            // true only when a cursor came back with at least one row. A null cursor or an
            // exception gives false, the same answer as an unknown contact.
            return cursor != null && cursor.moveToFirst();

        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

//2. Return whether all the teams are checked in Multiteam Collection
    public Boolean isAllTeamsChecked() {
        Cursor cursor = null;
        try {
            // The single-row result compares the total team count with the checked team count
            // inside SQLite, so no rows are transferred.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT (SELECT COUNT(*) FROM myteam) = (SELECT COUNT(*) FROM myteam WHERE multicheck = '1')",
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                // The comparison yields 1 or 0. For example, 5 teams with 5 checked gives 1 and
                // true; 5 teams with 4 checked gives 0 and false; an empty myteam gives 0 = 0 and
                // also true. Every path returns true or false, never null.
                return cursor.getInt(0) == 1;
            } else {
                AppLog.logDebug("ChatDbHelper::getAllTeamCheck else where movetofirst is does not return any value");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

//3. Count the messages with message_status 4 and type 8
    public int getPendingSendCount() {
        int count = 0;
        Cursor cursor = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            // Both values are bound as text; SQLite's INTEGER column affinity still matches them
            // numerically. For example, three rows with status 4 and type 8 plus one with status 4
            // and type 7 give 3.
            cursor = db.query(
                    "message",
                    new String[]{"COUNT(*)"},
                    "message_status = ? AND type = ?",
                    new String[]{String.valueOf(4), "8"},
                    null, null, null
            );

            // COUNT without GROUP BY returns exactly one row, so the else branch is only a log
            // line. count stays 0 when the query throws.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                AppLog.logDebug("ChatDbHelper:: esle when cursor is not moved to first");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }
//4.Checking whether the MessageId exist in the database
    public boolean hasMessageId(String messageId) {
        // Same existence check as hasContact, but through ContactContract and keyed by message_id.
        // Any number of matching rows counts as true.
        try (Cursor cursor = context.getContentResolver().query(
                ContactContract.CONTENT_URI,
                new String[]{"_id", "message_id"},
                "message_id=?",
                new String[]{messageId},
                null)//fetches the _id and message_id columns for that messageId.
        ) {
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }
//5.Checking whether the message exists for the jid, MessageId and chattype
    public boolean hasChatMessage(int chatType, String jid, String messageId) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            // All three conditions must hold, so the same message_id under another jid or chattype
            // reports false. chatType is bound as text and compared through the column's INTEGER
            // affinity.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT * FROM message WHERE jid = ? AND message_id = ? AND chattype = ?",
                    new String[]{jid, messageId, String.valueOf(chatType)}
            );
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }
//6.Check whether any team is stored in myteam
    public boolean hasMyTeams() {
        // true as soon as myteam holds one row, whether that team is checked or not.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM myteam", null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
//7.Store the team categories and their teams (masterteamcategory, myteam) that the launch answer carries
    /**
     * Each category is {"id", "name", "logo", "teams": [{"id", "name", "logo"}]}. Rows already stored
     * get the new name and logo and keep their choice (multicheck); new teams come in checked, as
     * clearAllData leaves every team. Returns all the teams given, in the form TeamService takes.
     */
    public @NonNull org.json.JSONArray saveTeamCategories(@NonNull org.json.JSONArray categories) {
        // Upserts by trying an update first and inserting only when no row matched. Each resolver
        // call stands alone, with no transaction around the loop, so a failure midway leaves
        // earlier categories saved.
        ContentResolver resolver = context.getContentResolver();
        org.json.JSONArray teams = new org.json.JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            org.json.JSONObject category = categories.optJSONObject(i);
            // categoryId is the text form used as a selection argument. optInt returns 0 when "id"
            // is missing, so such a category is keyed as "0".
            String categoryId = String.valueOf(category.optInt("id"));
            ContentValues values = new ContentValues();
            values.put("categoryname", category.optString("name"));
            values.put("categorylogo", category.optString("logo"));
            // Because insert happens only when the update touched no row, calling this twice with
            // the same input adds no second row. For example, stored category 3 gets its name and
            // logo replaced, while unseen category 9 is inserted with categoryid 9.
            if (resolver.update(CategoryProvider.CONTENT_URI, values, "categoryid = ?", new String[]{categoryId}) == 0) {
                // categoryid is put only on the insert path; the update path leaves the key it
                // matched alone.
                values.put("categoryid", category.optInt("id"));
                resolver.insert(CategoryProvider.CONTENT_URI, values);
            }
            org.json.JSONArray categoryTeams = category.optJSONArray("teams");
            // A category without a teams array is still stored but contributes nothing to the
            // returned list.
            for (int j = 0; categoryTeams != null && j < categoryTeams.length(); j++) {
                org.json.JSONObject team = categoryTeams.optJSONObject(j);
                ContentValues row = new ContentValues();
                row.put("teamname", team.optString("name"));
                row.put("teamlogo", team.optString("logo"));
                // Teams are keyed by the pair categoryid and teamid, so the same teamid under two
                // categories is two rows. The update writes only name and logo, so a stored
                // multicheck keeps the user's choice.
                if (resolver.update(MyTeamUris.CONTENT_URI, row, "categoryid = ? AND teamid = ?",
                        new String[]{categoryId, String.valueOf(team.optInt("id"))}) == 0) {
                    row.put("categoryid", category.optInt("id"));
                    row.put("teamid", team.optInt("id"));
                    // New teams start checked, the same value clearAllData writes to every team.
                    row.put("multicheck", 1);
                    resolver.insert(MyTeamUris.CONTENT_URI, row);
                }
                // Every team given is added, whether it was updated or inserted. The returned
                // array holds the same JSONObject instances taken from the input, in input order.
                teams.put(team);
            }
        }
        return teams;
    }
//get queries
//1. Get All Chat Messages with the MessageID
    @SuppressLint("Range")
    public @NonNull ArrayList<ChatMessage> getMessagesById(String messageID) {
        ArrayList<ChatMessage> messageobjects = new ArrayList<>();
        // Returns all rows with that message_id. The inner try drops only a row whose column read
        // throws, and the outer catch still returns whatever was collected before the failure.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT * FROM message WHERE message_id = ?",
                new String[]{messageID}
        )) {
            while (cursor.moveToNext()) {
                try {
                    ChatMessage messageobj = new ChatMessage();
                    messageobj.jid = cursor.getString(cursor.getColumnIndexOrThrow("jid"));
                    messageobj.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                    messageobj.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    messageobj.messageLiveUrl = cursor.getString(cursor.getColumnIndexOrThrow("message_live_url"));
                    messageobj.messageId = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
                    messageobj.mediaUrl = cursor.getString(cursor.getColumnIndexOrThrow("media_url"));
                    messageobj.messageStatus = cursor.getInt(cursor.getColumnIndexOrThrow("message_status"));
                    messageobj.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                    messageobj.messageCaption = cursor.getString(cursor.getColumnIndexOrThrow("message_caption"));
                    messageobj.chatType = cursor.getInt(cursor.getColumnIndexOrThrow("chattype"));
                    messageobj.banterNickname = cursor.getString(cursor.getColumnIndexOrThrow("banternickname"));
                    messageobj.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                    messageobj.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                    messageobj.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    messageobj.messageThumbLiveUrl = cursor.getString(cursor.getColumnIndexOrThrow("message_thumb_live_url"));

                    messageobjects.add(messageobj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageobjects;
    }

//2. Get the status of the user in a room
    public int getUserStatus(String roomid, String userid) {
        int state = 0;
        // Only the first match is read (limit "1"). 0 comes back when the user has no row in that
        // room or the query fails, the same value as a stored 0.
        try (Cursor cursor = getReadableDatabase().query(
                "roomuser",
                new String[]{"userstatus"},
                "roomid = ? AND userjid = ?",
                new String[]{roomid, userid},
                null, null, null, "1")) {
            if (cursor != null && cursor.moveToFirst()) {
                state = cursor.getInt(cursor.getColumnIndexOrThrow("userstatus"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
//3.Get the count of the checked Teams in a Category
    public int getCheckedTeamCount(int categoryId) {
        int teamcount = 0;
        Cursor cursor = null;
        try {
            // COUNT returns one row; for example, category 2 holding teams with multicheck 1, 1
            // and 0 gives 2. categoryId is an int, so the concatenated text is only digits.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT COUNT(multicheck) FROM myteam WHERE categoryid = '" + categoryId + "' AND multicheck = 1 ",
                    null);
            cursor.moveToNext();
            teamcount = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return teamcount;
    }
//4.Get the first MessageID of the Message in Chat
    @SuppressLint("Range")
    public String getFirstMessageId(String jid) {
        String firstMessageId = null;
        Cursor cursor = null;
        try {
            // Orders the jid's messages by time and returns the id of the first row whose type is
            // not 13. For example, rows at time 10 (type 13) and time 20 (type 2, id "b") give
            // "b"; a chat with no rows, or only type 13 rows, gives null.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT message_id, type FROM message WHERE jid = ? ORDER BY time ASC",
                    new String[]{jid}
            );
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    if (type == 13) {
                        // continue in a do-while jumps to the moveToNext condition, so a type-13
                        // row is skipped instead of ending the loop.
                        continue;
                    }
                    firstMessageId = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
                    break;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return firstMessageId;
    }
//5. Get the status of the Message using MessageId
    @SuppressLint("Range")
    public int getMessageStatus(String messageId){

        int msgstatus = 0;
        Cursor cursor = null;

        try {
            // LIMIT 1 reads one row even when the message_id repeats. An unknown id returns 0, the
            // same as a stored status 0.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT message_status FROM message WHERE message_id=? LIMIT 1",
                    new String[]{messageId}
            );

            if (cursor != null && cursor.moveToFirst()) {
                msgstatus = cursor.getInt(cursor.getColumnIndexOrThrow("message_status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgstatus;
    }
//6.Get the Total Number of Messages available in a Chat
    public int getMessageCount(String jid) {
        int messagecount = 0;
        Cursor cursor = null;

        try {
            // COUNT(*) returns one row even for an unknown jid, which gives 0.
            cursor = getReadableDatabase()
                    .rawQuery("SELECT COUNT(*) FROM message WHERE jid = ?", new String[]{jid});
            if (cursor != null && cursor.moveToFirst()){
                messagecount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messagecount;
    }
//7. To get the Roomuser
    @SuppressLint("Range")
    public @NonNull ArrayList getRoomUsers(String roomId, String jid) {
        ArrayList contactList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Joins roomuser to contact on room.roomid = contact.jid, so nickname and isadmin come
            // from the contact row whose jid is the room. Each roomuser row with that roomid and
            // userjid yields one item, and the list is empty when no such contact row exists.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT room.roomid, contact.nickname, contact.isadmin FROM roomuser AS room  JOIN contact AS contact  ON room.roomid = contact.jid WHERE room.roomid = ?  AND room.userjid = ?",
                    new String[]{roomId, jid}
            );
            while (cursor.moveToNext()) {
                try {
                    ContactItem rwObjects = new ContactItem();
                    rwObjects.roomId = cursor.getString(cursor.getColumnIndexOrThrow("roomid"));
                    rwObjects.nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
                    // isChecked is true only when isadmin is exactly 1; 0, 2 and NULL (read as 0)
                    // all give false.
                    rwObjects.isChecked = cursor.getInt(cursor.getColumnIndexOrThrow("isadmin")) == 1;
                    contactList.add(rwObjects);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactList;
    }

    @SuppressLint("Range")
    public @NonNull ArrayList getTeamsById(int teamId) {
        // Create a list to store team details
        ArrayList teamList = new ArrayList<>();

        // teamid is not unique in myteam, so one entry comes back for each category that holds the
        // team; for example, team 7 stored under categories 1 and 2 gives two entries.
        Cursor cursor = null;
        try {
            // Query to fetch team details by teamId
            cursor = getReadableDatabase()
                    .rawQuery("SELECT _id, teamid, teamname, teamlogo FROM myteam WHERE teamid = ?",
                            new String[]{String.valueOf(teamId)});
            // Check if cursor contains any data
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TeamRow team = new TeamRow(); // Create a new Team object for each team

                    // Retrieve data from cursor and populate Team object
                    cursor.getInt(cursor.getColumnIndexOrThrow("_id")); // Retrieve the _id column value
                    team.teamId = cursor.getInt(cursor.getColumnIndexOrThrow("teamid"));
                    team.teamName = cursor.getString(cursor.getColumnIndexOrThrow("teamname"));
                    team.teamLogo = cursor.getString(cursor.getColumnIndexOrThrow("teamlogo"));
                    teamList.add(team); // Add the Team object to the teamList
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Return the teamList
        return teamList;
    }
//8. Return roomuser nick name
    @SuppressLint("Range")
    public @Nullable String getRoomUserNickname(String uniquekey) {
        // Looks up by userjid alone, across all rooms, with limit 1. A user in several rooms
        // yields the nickname of whichever row SQLite returns first, and null when none exists.
        String Nickname = null;
        Cursor cursor = null;

        try {
            // Execute the query
            cursor = getReadableDatabase().query(
                    "roomuser",
                    new String[]{"nickname"},
                    "userjid=?",
                    new String[]{uniquekey},
                    null, null, null, "1"
            );//passing uniquekey as the arguments
            if (cursor != null && cursor.moveToFirst()) {
                Nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Nickname;
    }
//9. Get the Mute field from database
    public int getMute(String jid) {
        // No limit is given, but only the first row is read. A jid with no contact row gives 0,
        // the same as a stored 0.
        int mutestatus = 0;
        Cursor cursor = null;
        try {
            String[] columns = {"mute"};
            String selection = "jid=?";
            String[] selectionArgs = {jid};
            cursor = getReadableDatabase().query("contact", columns, selection, selectionArgs, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                mutestatus = cursor.getInt(cursor.getColumnIndexOrThrow("mute"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mutestatus;
    }
//10. Get the Nick Name of the User using JID
    @SuppressLint("Range")
    public @Nullable String getNickname(String name) {
        // Unlike getRoomUserNickname, this reads the contact table, so a room member without their
        // own contact row gets null here.
        String nickname = null;
        Cursor cursor = null;
        try {
            String[] columns = {"nickname"};
            String selection = "jid=?";
            String[] selectionArgs = {name};
            cursor = getReadableDatabase().query("contact", columns, selection, selectionArgs, null, null, null, "1");

            if (cursor != null && cursor.moveToFirst()) {
                nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return nickname;
    }

//11.Get other users(not me) in an MUC room
    @SuppressLint("Range")
    public @NonNull ArrayList getOtherRoomUsers(String roomId) {
        // Create a list to store OtherRoomUserItem objects
        ArrayList otherUserList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The current user's jid is built from the session username plus a fixed domain
            // suffix, so the query leaves that user out. Only members with userstatus 1 in the
            // room are returned.
            String[] whereArgs = {roomId, UserSession.getUsername(context) + "@xmpp.example", String.valueOf(1)};
            cursor = getReadableDatabase().query("roomuser", null, "roomid = ? AND userjid <> ? AND userstatus = ?", whereArgs, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    // Create a ContactItem object and set its values
                    ContactItem rwObjects = new ContactItem();
                    // Each member starts unselected; username holds the member's full jid from
                    // userjid.
                    rwObjects.isChecked = false; // Setting isChecked to false
                    rwObjects.username = cursor.getString(cursor.getColumnIndexOrThrow("userjid")); // Get value from cursor column "userjid" and set it to username
                    rwObjects.userNickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname")); // Get value from cursor column "nickname" and set it to userNickname

                    // Add the ContactItem object to the otherUserList
                    otherUserList.add(rwObjects);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Return the otherUserList
        return otherUserList;
    }
//12.  Get the contacts of contacttype 6
   @SuppressLint("Range")
   public @NonNull ArrayList<FanContact> getFanContacts() {
       ArrayList<FanContact> newfans = new ArrayList<>();
       Cursor cursor = null;
       try {
           // contacttype is compared with the text '6' but matches integer 6 through the column's
           // INTEGER affinity. Any exception ends the loop, and rows already read are still
           // returned.
           cursor = getReadableDatabase().rawQuery("SELECT * FROM contact WHERE contacttype = '6'", null);
           if (cursor != null && cursor.moveToFirst()) {
               do {
                   FanContact rwObjects = new FanContact();
                   rwObjects.jid = cursor.getString(cursor.getColumnIndex("jid"));
                   cursor.getString(cursor.getColumnIndex("nickname"));
                   rwObjects.supportTeam = cursor.getInt(cursor.getColumnIndex("supportteam"));
                   rwObjects.opponentTeam = cursor.getInt(cursor.getColumnIndex("opponentteam"));
                   rwObjects.userTeam = cursor.getInt(cursor.getColumnIndex("userteam"));
                   rwObjects.isAdmin = cursor.getInt(cursor.getColumnIndex("isadmin"));
                   rwObjects.isChatAvailable = cursor.getInt(cursor.getColumnIndex("ischatavailable"));
                   newfans.add(rwObjects);
               } while (cursor.moveToNext());
           }
       } catch (Exception e) {
           e.printStackTrace();
       } finally {
           if (cursor != null) {
               cursor.close();
           }
       }
       return newfans;
   }
//13. Get the First Message Time ID of the Message in Chat
    @SuppressLint("Range")
    public Long getFirstMessageTime(String jid) {
        Long firstMessageTime = null;
        Cursor cursor = null;
        try {
            // Same skip rule as getFirstMessageId, returning the time instead of the id. For
            // example, rows at time 5 (type 13) and time 8 (type 1) give 8. The result is null
            // when no row qualifies.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT time, type FROM message WHERE jid = ? ORDER BY time ASC",
                    new String[]{jid}
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    if (type == 13) {
                        continue;   // skip this row
                    }
                    firstMessageTime = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                    break; // got first valid row
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firstMessageTime;
    }
//14. Get the count of the messages of type 2, 4, 6, 8, 10 or 12 in the Chat
    public int getNonTextMessageCount(String jid) {
        int count = 0;
        Cursor cursor = null;
        try {
            // The type values are text but match the INTEGER column by affinity. For example, rows
            // of types 1, 2, 8 and 13 give 2.
            String query = "SELECT * FROM message WHERE jid=? AND ( type= '2' OR type= '4' OR type= '6' OR type= '8' OR type= '10' OR type= '12' )";
            cursor = getReadableDatabase().rawQuery(query, new String[]{jid});
            // getCount forces SQLite to step through every matching row to count them, which is
            // how the count is obtained without COUNT(*).
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }
//15 To Get the messages with message_status 0, 4, 5 or 7 from Message Table
    @SuppressLint("Range")
    public @NonNull ArrayList<ChatMessage> getPendingMessages() {
        // Create a list to store pending messages
        ArrayList<ChatMessage> pendingMessages = new ArrayList<>();

        // Selects message_status 0, 4, 5 or 7 in _id order, so rows inserted earlier come first.
        // For example, statuses 4, 1, 0 on ids 1, 2, 3 give ids 1 and 3.
        Cursor cursor = null;
        try {
            // Query to fetch pending messages
            cursor = getReadableDatabase()
                    .rawQuery("SELECT * FROM message WHERE message_status IN (?, ?, ?, ?)  ORDER BY _id ASC",
                            new String[]{String.valueOf(0), String.valueOf(4), String.valueOf(5), String.valueOf(7)});
            // Check if cursor contains any data
            while (cursor.moveToNext()) {
                // Create a ChatMessage object for each pending message
                ChatMessage messageobj = new ChatMessage();
                // There is no try per row here, so an exception on any row ends the loop; the list
                // then holds the rows read before it.
                messageobj.jid = cursor.getString(cursor.getColumnIndex("jid"));
                messageobj.message = cursor.getString(cursor.getColumnIndex("message"));
                messageobj.type = cursor.getInt(cursor.getColumnIndex("type"));
                messageobj.messageLiveUrl = cursor.getString(cursor.getColumnIndex("message_live_url"));
                messageobj.messageId = cursor.getString(cursor.getColumnIndex("message_id"));
                messageobj.mediaUrl = cursor.getString(cursor.getColumnIndex("media_url"));
                messageobj.messageStatus = cursor.getInt(cursor.getColumnIndex("message_status"));
                messageobj.time = cursor.getLong(cursor.getColumnIndex("time"));
                messageobj.messageCaption = cursor.getString(cursor.getColumnIndex("message_caption"));
                messageobj.chatType = cursor.getInt(cursor.getColumnIndex("chattype"));
                messageobj.banterNickname = cursor.getString(cursor.getColumnIndex("banternickname"));
                messageobj.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                messageobj.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                messageobj.address = cursor.getString(cursor.getColumnIndex("address"));
                // replyMediaUrl is filled from reply_mediaurl.
                messageobj.replyMediaUrl = cursor.getString(cursor.getColumnIndex("reply_mediaurl"));
                messageobj.replyMessageId = cursor.getString(cursor.getColumnIndex("reply_messageid"));
                messageobj.replyMessageType = cursor.getInt(cursor.getColumnIndex("reply_messagetype"));
                messageobj.replySender = cursor.getString(cursor.getColumnIndex("reply_sender"));
                messageobj.replyMessage = cursor.getString(cursor.getColumnIndex("reply_message"));
                messageobj.messageThumbLiveUrl = cursor.getString(cursor.getColumnIndex("message_thumb_live_url"));
                messageobj.relatedTeam = cursor.getInt(cursor.getColumnIndex("relatedteam"));
                messageobj.subType = cursor.getString(cursor.getColumnIndex("sub_type"));

                // Add the ChatMessage object to the pendingMessages list
                pendingMessages.add(messageobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pendingMessages;
    }
//16. To get the Value of the ConfigFlag using FieldName(is*)
   @SuppressLint("Range")
   public boolean getConfigFlag(String fieldName) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            // fieldName becomes part of the SQL text, so it must be a column of ffconfig. An
            // unknown name throws inside the try and the method returns false. Only the row with
            // _id 1 is read.
            String query = "SELECT " + fieldName + " FROM ffconfig" + " WHERE " + "_id" + " = 1";//fetch only 1 field
            cursor = getReadableDatabase().rawQuery(query, null);

            int found = 0;
            if (cursor != null && cursor.moveToFirst()) {
                // A NULL column reads as 0, so an unset flag counts as off, just like a missing
                // row.
                found = cursor.getInt(cursor.getColumnIndexOrThrow(fieldName));
            }
            // If found != 0 → flag enabled → return true, else false.
            exists = found != 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return exists;
    }
//17. To get the Value of the ConfigInteger using FieldName
    public int getConfigInt(String fieldName) {
        int fanstaticon = 0;
        Cursor cursor = null;

        try {
            // Same single-row read as getConfigFlag, returning the raw integer. 0 stands for a
            // missing row, a NULL column, an unknown field name and a stored 0 alike.
            String query = "SELECT " + fieldName + " FROM ffconfig" + " WHERE " + "_id" + " = 1";//fetch only 1 field
            cursor = getReadableDatabase().rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                fanstaticon = cursor.getInt(cursor.getColumnIndexOrThrow(fieldName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fanstaticon;
    }
//18. Get the fan count of the contact
    @SuppressLint("Range")
    public int getFanCount(String groupID) {
        int fanCount = 0;
        Cursor cursor = null;
        try {
            // Limit "1" reads the first contact row with that jid. 0 comes back for an unknown
            // jid.
            cursor = getReadableDatabase().query("contact",
                    new String[]{"fancount"}, "jid=?",
                    new String[]{groupID},
                    null,
                    null,
                    null,
                    "1");

            if (cursor != null && cursor.moveToFirst()) {
                fanCount = cursor.getInt(cursor.getColumnIndex("fancount"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fanCount;
    }

//19. Get the Avatar of the contact
    @SuppressLint("Range")
    public @NonNull String getAvatar(String jid) {

        // Starts as empty text, which is what a jid without a contact row, or a failed query,
        // returns.
        String avatarName = "";
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .rawQuery("SELECT avatar FROM contact WHERE jid = ? LIMIT 1", new String[]{jid});
            if (cursor.moveToFirst()) {
                avatarName = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarName;
    }
//20. Get the contacts with the JID
    @SuppressLint("Range")
    public @NonNull ArrayList getContactRows(String jid) {
        ArrayList contactRows = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Each row has its own try, so a row whose column read throws is dropped and the rest
            // still load. Every column named is looked up with getColumnIndexOrThrow, so each of
            // them must exist.
            cursor = getReadableDatabase().rawQuery("SELECT * FROM contact WHERE jid = ?", new String[]{jid});
            while (cursor.moveToNext()) {
                try {
                    ContactRow contactRow = new ContactRow();
                    // Columns are read but only some are kept in the row
                    cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    cursor.getString(cursor.getColumnIndexOrThrow("jid"));
                    cursor.getString(cursor.getColumnIndexOrThrow("banternickname"));
                    cursor.getString(cursor.getColumnIndexOrThrow("contactno"));
                    contactRow.nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hasapp"));
                    cursor.getString(cursor.getColumnIndexOrThrow("status"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("canjoin"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("contacttype"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("isadmin"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("ischatavailable"));
                    contactRow.supportTeam = cursor.getInt(cursor.getColumnIndexOrThrow("supportteam"));
                    contactRow.opponentTeam = cursor.getInt(cursor.getColumnIndexOrThrow("opponentteam"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("share_info"));
                    contactRows.add(contactRow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactRows;
    }
//21. Retrieve a list of team IDs where multicheck is set to 1
    public @NonNull ArrayList<Integer> getCheckedTeamIds() {
        ArrayList<Integer> checkedTeamIds = new ArrayList<>();
        Cursor c =  null;
        try {
             // One id per checked myteam row. A teamid checked under two categories appears twice,
             // for example [7, 7, 12].
             c = getReadableDatabase().rawQuery(
                            "SELECT teamid FROM myteam WHERE multicheck = '1'", null
                    );
            while (c .moveToNext()) {
                try {
                    int teamId = c.getInt(c.getColumnIndexOrThrow("teamid"));
                    checkedTeamIds.add(teamId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (c != null) {
                c.close();
            }
        }
        return checkedTeamIds;
    }

//23. Get the ShareInfo of the other user from the Database
    public int getShareInfo(String jid) {
        int shareinfo = 0;
        Cursor cursor = null;
        try {
            // LIMIT 1 in the SQL plays the role of the limit argument used elsewhere. An unknown
            // jid gives 0.
            cursor = getReadableDatabase()
                    .rawQuery("SELECT share_info FROM contact WHERE jid = ? LIMIT 1", new String[]{jid});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    shareinfo = cursor.getInt(cursor.getColumnIndexOrThrow("share_info"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return shareinfo;
    }
//24. Get the ContactType of the User using JID
    @SuppressLint("Range")
    public int getContactType(String jid) {

        int contacttype = 0;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query("contact",
                    new String[]{"contacttype"},
                    "jid=?",
                    new String[]{jid},
                    null,
                    null,
                    null,
                    "1");
            if (cursor != null && cursor.moveToFirst()) {
                contacttype = cursor.getInt(cursor.getColumnIndexOrThrow("contacttype"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacttype;
    }
//25. Get the Count of conversations with unread messages of chattype 2 or 6
    public int getUnreadGroupCount() {

        int messageCount = 0;
        // COUNT(unread) counts conversations, not messages. For example, chattype 2 rows with
        // unread 3, 0 and 5 give 2. The query runs outside the try, so a failure here reaches the
        // caller instead of returning 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(unread) FROM conversation WHERE unread > '0'  AND (chattype = '2' OR chattype = '6')",
                null);
        try {
            if (cursor.moveToFirst())
                messageCount = cursor.getInt(0);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return messageCount;
    }
 //26.Get the Count of conversations with unread messages of chattype 4 or 1
    public int getUnreadBanterCount() {
        int messageCount = 0;
        Cursor cursor = null;

        try {
            // Same counting as getUnreadGroupCount for chattype 4 or 1, but failures here are
            // caught and give 0.
            cursor = getReadableDatabase().rawQuery(
                    "SELECT COUNT(unread) FROM conversation WHERE unread > '0'  AND (chattype = 4 OR chattype = 1)",
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                messageCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageCount;
    }
//27. Get the canjoin field of the contact
    @SuppressLint("Range")
    public int getCanJoin(String teamName) {
        int canJoin = 0;
        Cursor cursor = null;

        try {
            // Query the database to fetch the canjoin value for the specified team name
            cursor = getReadableDatabase().query(
                    "contact",
                    new String[]{"canjoin"},
                    "jid=?",
                    new String[]{teamName},
                    null, null, null, "1"
            );

            // If a cursor is retrieved and data exists, extract the canjoin value
            if (cursor != null && cursor.moveToFirst()) {
                // The argument is matched against the contact's jid. 0 comes back when no contact
                // row exists.
                canJoin = cursor.getInt(cursor.getColumnIndexOrThrow("canjoin"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Return the value of the "canjoin" field for the specified team name
        return canJoin;
    }

//28. Get the AvatarName of the User using Jid
    @SuppressLint("Range")
    public @Nullable String getAvatarOrNull(String jid) {
        String avatarName = null;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"avatar"};
            String selection = "jid=?";
            String[] selectionArgs = new String[]{jid};
            // Unlike getAvatar, this starts from null, so a caller can tell a missing contact
            // (null) apart from one whose avatar column holds text.
            cursor = getReadableDatabase().query("contact", columns, selection, selectionArgs, null, null, null, "1");
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("avatar");
                avatarName = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return avatarName;
    }
//29. Get the AdminField of the User using JID
    public int isAdmin(String uniquekey) {
        int adminStatus = 0;
        Cursor cursor = null;
        try {
            // Returns the stored integer as is, not a boolean. No row, or a failed query, gives 0.
            cursor = getReadableDatabase().query(
                    "contact",
                    new String[]{"isadmin"},
                    "jid = ?",
                    new String[]{uniquekey},
                    null, null, null, "1"
            );
            if (cursor != null && cursor.moveToFirst()) {
                adminStatus = cursor.getInt(cursor.getColumnIndexOrThrow("isadmin"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return adminStatus;
    }
//30. Get the Unblock Time of the User using JID
    @SuppressLint("Range")
    public long getUnblockedTime(String jid) {
        long unBlockedTime = 0L;
        Cursor cursor = null;


        try {
            String[] columns = new String[]{"unblockedtime"};
            String selection = "jid=?";
            String[] selectionArgs = new String[]{jid};
            // Reads the first contact row for the jid. 0L stands for no row, a NULL value, or a
            // failed query.
            cursor = getReadableDatabase().query("contact", columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                unBlockedTime = cursor.getLong(cursor.getColumnIndexOrThrow("unblockedtime"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return unBlockedTime;
    }
//31. Get the display name of the other person from the phone contacts using JID
    @SuppressLint("Range")
    public @Nullable String getContactDisplayName(String contactObjectJid) {
        //we are checking permission here because the actual contact name comes from the phone contacts
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_CONTACTS, the method returns null before any query, so the phone
            // contacts are never touched.
            return null;
        }
        String contactname = null;
        String contactnumber = null;
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            // Get the contact number from the ContactId table
            String[] projection = new String[]{"contactno"};
            String selection = "jid=?";
            String[] selectionArgs = new String[]{contactObjectJid};
            String sortOrder = null;
            //fetch the contactnumber from the given jid
            cursor = context.getContentResolver().query(ContactUri.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

            // The number comes from the app's own contact rows through ContactUri, matched by jid.
            if (cursor != null && cursor.moveToFirst()) {
                contactnumber = cursor.getString(cursor.getColumnIndex("contactno"));
            }
            // A missing or empty number skips the phone lookup, leaving the result null.
            if (contactnumber != null && !contactnumber.isEmpty()) {
                // Use the contact number to query the ContactsContract Data table
                cursor1 = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactnumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);

                // PhoneLookup's filter URI takes the number as one path segment, which is why
                // Uri.encode escapes characters such as + and spaces. The first match's
                // DISPLAY_NAME becomes the result.
                if (cursor1 != null && cursor1.moveToFirst()) {
                    contactname = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return contactname;
    }


//32.Get the Block Time of the User using JID
    @SuppressLint("Range")
    public long getBlockedTime(String jid) {

        long blockedTime = 0L;
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"blockedtime"};
            String selection = "jid=?";
            String[] selectionArgs = new String[]{jid};
            // Same read pattern as getUnblockedTime, for blockedtime; 0L stands for no row or a
            // failed query.
            cursor = getReadableDatabase().query("contact", columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                blockedTime = cursor.getLong(cursor.getColumnIndexOrThrow("blockedtime"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return blockedTime;
    }

//33. Get the Blocked field of the User using JID
    @SuppressLint("Range")
    public int getBlocked(String jid) {
        int blocked = 0;
        Cursor cursor = null;

        try {
            String[] selectionArgs = new String[]{jid};
            // Reads the first contact row for the jid; no row gives 0, the same as a stored 0.
            cursor = getReadableDatabase().query("contact", new String[]{"blocked"}, "jid=?", selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                blocked = cursor.getInt(cursor.getColumnIndexOrThrow("blocked"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return blocked;
    }
//34.   Get the Team Logo of the Team Using Team Id
   @SuppressLint("Range")
   public @Nullable String getTeamLogo(int teamId) {
       // Ids of zero or below return null without a query; for example, 0 and -1 both give null.
       if(teamId <= 0){
          return null;
       }
        String logoName = null;
        Cursor cursor = null;
        try {
            // Reads through MyTeamUris. When a team sits in several categories, the first returned
            // row's logo is used.
            cursor = context.getContentResolver().query(
                    MyTeamUris.CONTENT_URI,
                    new String[]{"teamlogo"},
                    "teamid=?",
                    new String[]{String.valueOf(teamId)},
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                logoName = cursor.getString(cursor.getColumnIndexOrThrow("teamlogo"));
            }
        } catch (Exception e) {
           ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return logoName;
    }
//35. Get the Team Name using Team Id
    @SuppressLint("Range")
    public @Nullable String getTeamName(int teamId) {
        if(teamId <= 0){
            return null;
        }
        String teamName = null;
        Cursor cursor = null;

        try {
            // Same lookup as getTeamLogo, returning teamname.
            Uri uri = MyTeamUris.CONTENT_URI;
            String[] projection = new String[]{"teamname"};
            String selection = "teamid=?";
            String[] selectionArgs = new String[]{String.valueOf(teamId)};
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                teamName = cursor.getString(cursor.getColumnIndexOrThrow("teamname"));
            }
        } catch (Exception e) {
           ErrorLogger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return teamName;
    }
//36. Update the Fan Club Images in the ffconfig table
    public void updateFanClubImages(String bronzeImage, String silverImage, String goldImage, String platinumImage, String diamondImage, String bronzeImageHi, String silverImageHi, String goldImageHi, String platinumImageHi, String diamondImageHi) {
        try {
            // Placeholders bind by position, so the ten arguments must come in the same order as
            // the columns listed: five standard images, then the five images suffixed h.
            String query = "UPDATE ffconfig SET " +
                    "fcbronzeimage = ?, " +
                    "fcsilverimage = ?, " +
                    "fcgoldimage = ?, " +
                    "fcplatinumimage = ?, " +
                    "fcdiamondimage = ?, " +
                    "fcbronzeimageh = ?, " +
                    "fcsilverimageh = ?, " +
                    "fcgoldimageh = ?, " +
                    "fcplatinumimageh = ?, " +
                    "fcdiamondimageh = ? " +
                    "WHERE _id = 1 ";
            // Only the row with _id 1 is updated. If ffconfig has no such row, nothing is written
            // and no error is raised. Only SQLException is caught.
            getWritableDatabase().execSQL(query, new Object[]{bronzeImage, silverImage, goldImage, platinumImage, diamondImage,
                    bronzeImageHi, silverImageHi, goldImageHi, platinumImageHi, diamondImageHi});
        } catch (SQLException e) {
            ErrorLogger.logException(e);
        }
    }
//37. Get the config value as String for the respective field(name)
    @SuppressLint("Range")
    public @Nullable String getConfigString(String fieldName) {
        // fieldName is pasted into the SQL as in getConfigFlag. There is no try, so an unknown
        // name throws to the caller. Empty text is returned when no row has _id 1.
        String query = "SELECT " + fieldName + " FROM " + "ffconfig" + " WHERE " + "_id" + " = 1";//We are using field_name instead of * to fetch only the desired field.
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        String data = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            data = cursor.getString(cursor.getColumnIndex(fieldName));
        }
        cursor.close();
        return data;
    }
// Updating the LiveUrls of the chat message
    public void updateLiveUrls(String messageID, String messageUrl, String thumbnailMessageUrl) {
        // Finds the row by message_id and then updates both live URLs in one operation. The batch
        // is applied only when a row was found.
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = ContactContract.CONTENT_URI;
            String selection = "message_id=?";
            String[] selectionArgs = new String[]{messageID};
            String[] projection = new String[]{"_id"};
            // The inner try-with-resources closes the cursor before the batch is sent. Any failure
            // in the lookup leaves the list empty, so nothing is written.
            try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int indexId = cursor.getColumnIndexOrThrow("_id");
                    long chatID = cursor.getLong(indexId);

                    Uri contentUri = ContentUris.withAppendedId(ContactContract.CONTENT_URI, chatID);
                    ContentValues values = new ContentValues();
                    values.put("message_live_url", messageUrl);
                    values.put("message_thumb_live_url", thumbnailMessageUrl);
                    anContactCPO.add(
                            ContentProviderOperation.newUpdate(contentUri).withValues(values).build()
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!anContactCPO.isEmpty()) {
            try {
                context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }
//40. Get the ChatAvailable Field using Jid
    public int getChatAvailable(String jid) {
        int canChat = 0;
        Cursor cursor = null;
        try {
            // Returns the raw value, which getChatAvailable's callers must compare themselves. A
            // jid without a row gives 0.
            cursor = getReadableDatabase().query(
                    "contact",
                    new String[]{"ischatavailable"},
                    "jid=?",
                    new String[]{jid},
                    null, null, null, "1");

            if (cursor != null && cursor.moveToFirst()) {
                canChat = cursor.getInt(cursor.getColumnIndexOrThrow("ischatavailable"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return canChat;
    }
//41. Check whether the ChatAvailable Field is 1 using Jid
    public boolean isChatAvailable(String jid) {
        boolean available = false;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(
                    "contact",
                    new String[]{"ischatavailable"},
                    "jid=?",
                    new String[]{jid},
                    null, null, null, "1");

            // Only a stored value of exactly 1 counts. For example, a row holding 2 gives false
            // here, while getChatAvailable returns 2.
            if (cursor.moveToFirst() && 1 == cursor.getInt(cursor.getColumnIndexOrThrow("ischatavailable"))) {
                available = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return available;
    }
//42. Get the User Team using JID from database
    @SuppressLint("Range")
    public int getUserTeam(String uniquekey) {
        int team = 0;
        Cursor cursor = null;
        try {
            // Limit "1" on contact by jid. No row gives 0.
            cursor = getReadableDatabase().query(
                    "contact",
                    new String[]{"userteam"},
                    "jid=?",
                    new String[]{uniquekey},
                    null, null, null, "1"
            );

            if (cursor != null && cursor.moveToFirst()) {
                team = cursor.getInt(cursor.getColumnIndexOrThrow("userteam"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return team;
    }
//43. Check whether a message with the MediaURL exists
    public boolean hasMediaUrl(String media_url) {

        boolean exists = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{media_url};
            // Any number of matching rows counts. getCount walks the whole result to answer.
            cursor = getReadableDatabase().rawQuery("SELECT * FROM message WHERE media_url = ?", selectionArgs);
            exists = cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }
//Update Queries
//2. Reset the messages of the jid which are pending download (download = 2)
    public void resetPendingDownloads(String status) {
        // The argument named status is matched against the jid column. The method resets all of
        // that jid's rows whose download is 2, not just one.
        int id = 0;

        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (context == null) {
                AppLog.logDebug("Context is null. Unable to update chat status.");
                return;
            }
            // The projection asks only for the ids needed to build one update per row.
            cursor = context.getContentResolver().query(
                    ContactContract.CONTENT_URI,
                    new String[]{"_id", "message_id", "jid"},
                    "jid=? AND download = 2",
                    new String[]{status}, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    Uri uriAnConSync = ContentUris.withAppendedId(ContactContract.CONTENT_URI, id);
                    // A fresh ContentValues is taken from ChatValues.downloadResetValues for each
                    // row, so operations share no mutable object.
                    ContentValues values = ChatValues.downloadResetValues();
                    anContactCPO.add(ContentProviderOperation.newUpdate(uriAnConSync).withValues(values).build());
                }
            } else {
                AppLog.logDebug("Cursor is null. No chat messages found.");
            }
        } catch (Exception e) {
            AppLog.logDebug("Error updating chat status: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            // Every collected update goes to the provider in one applyBatch call. A jid with no
            // download-2 rows sends nothing.
            if (!anContactCPO.isEmpty()) {
                context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
                AppLog.logDebug("Chat status updated successfully.");
            } else {
                AppLog.logDebug("No chat messages found to update.");
            }
        } catch (Exception e) {
            AppLog.logDebug("Error applying batch update: " + e.getMessage());
        }
    }
//3. To update the download status and the media of the message
    public void updateMediaDownload(int mstatus, String messageid, String chatMediaUrl) {
        // Same lookup-then-batch pattern as updateMessageStatus. The cursor is closed in its own
        // finally before the batch is applied.
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = ContactContract.CONTENT_URI;
            String selection = "message_id=?";
            String[] selectionArgs = new String[]{messageid};
            String[] projection = new String[]{"_id", "message_id", "jid"};
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int chatColumnIndex = cursor.getColumnIndex("_id");
//Value is fetched
                        long chatID = cursor.getLong(chatColumnIndex);
//Building url
                        Uri chatUri = ContentUris.withAppendedId(ContactContract.CONTENT_URI, chatID);
                        // The written columns come from ChatValues.mediaDownloadValues, built from
                        // the given status and URL.
                        ContentValues values = ChatValues.mediaDownloadValues(mstatus, chatMediaUrl);
                        anContactCPO.add(
                                ContentProviderOperation.newUpdate(chatUri)
                                        .withValues(values)
                                        .build()
                        );
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        //Applies the batched operations
        if (!anContactCPO.isEmpty()) {
            try {
                context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
//4. Update the MediaURL of the message
    public void updateMediaUrl(String messageid, String chatMediaUrl) {
        // Writes only media_url. Unlike markMessageUploaded, message_status stays as it was.
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = ContactContract.CONTENT_URI;
            String selection = "message_id=?";
            String[] selectionArgs = new String[]{messageid};
            String[] projection = new String[]{"_id", "message_id"};
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int chatColumnIndex = cursor.getColumnIndexOrThrow("_id");
                        long chatID = cursor.getLong(chatColumnIndex);
                        Uri chatUri = ContentUris.withAppendedId(ContactContract.CONTENT_URI, chatID);
                        ContentValues values = new ContentValues();
                        values.put("media_url", chatMediaUrl);
                        anContactCPO.add(ContentProviderOperation.newUpdate(chatUri).withValues(values).build());
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//5. To update the DownloadStatus of the message
    public void updateDownloadStatus(int download, String messageid) {
        // Same two-phase pattern as updateMessageStatus, writing the download column of the first
        // row with that message_id.
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();
        Cursor cursor = null;

        try {
            if (context == null) {
                AppLog.logDebug("Context is null. Unable to update download status.");
                return;
            }

            cursor = context.getContentResolver().query(
                    ContactContract.CONTENT_URI,
                    new String[]{"_id", "message_id", "jid"},
                    "message_id=?",
                    new String[]{messageid}, null);//where the current messageid matches
//	Value is fetched
            if (cursor != null && cursor.moveToFirst()) {//move the pointer(cursor) to first row
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                Uri uriAnConSync = ContentUris.withAppendedId(ContactContract.CONTENT_URI, id);
                ContentValues values = new ContentValues();
                // download 1 is the value deleteExpiredMedia selects, and 2 is the value
                // resetPendingDownloads selects.
                values.put("download", download);
                anContactCPO.add(ContentProviderOperation.newUpdate(uriAnConSync).withValues(values).build());
            } else {
                AppLog.logDebug("No message found for ID: " + messageid);
            }
        } catch (Exception e) {
            AppLog.logDebug("Error updating download status: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            if (!anContactCPO.isEmpty()) {
                context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
                AppLog.logDebug("Download status updated successfully for message ID: " + messageid);
            } else {
                AppLog.logDebug("No message found for ID: " + messageid + ". No update applied.");
            }
        } catch (Exception e) {
            AppLog.logDebug("Error applying batch update: " + e.getMessage());
        }
    }
//6. To Update the ChatStatus of the Conversation Value
    public void updateConversationStatus(int cstatus, String jid) {
        // Matches rows reached through ChatContract by name equal to jid, and updates only the
        // first one's message_status.
        long id = 0;
        ArrayList<ContentProviderOperation> anContactCPO = new ArrayList<>();

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = ChatContract.CONTENT_URI;
            String selection = "name=?";
            String[] selectionArgs = new String[]{jid};
            String[] projection = new String[]{"_id"};
            try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idColumnIndex = cursor.getColumnIndex("_id");
                    id = cursor.getLong(idColumnIndex);

                    Uri uriAnConSync = ContentUris.withAppendedId(ChatContract.CONTENT_URI, id);
                    ContentValues values = new ContentValues();
                    values.put("message_status", cstatus);
                    anContactCPO.add(ContentProviderOperation.newUpdate(uriAnConSync).withValues(values).build());
                    // The batch is applied while the cursor is still open, inside the
                    // try-with-resources, so the cursor closes after the write.
                    context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", anContactCPO);
                } else {
                    AppLog.logDebug("UpdateConversionStatus No conversation found for " + jid);
                }
            }
        } catch (Exception e) {
            android.util.Log.e("UpdateStatus", "UpdateConversionStatus Error updating conversation status for ", e);
        }
    }
    /** The conversation with jid has no unread messages any more (LiveTriviaActivity, after a send). */
    public void markAllMessageRead(String jid) {
        // One update sets unread to 0 on every row whose name equals jid, with no lookup first. It
        // touches the same unread column that the unread counters test.
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        try {
            // The update's returned row count is ignored; a jid without a conversation changes
            // nothing and raises no error.
            context.getContentResolver().update(ChatContract.CONTENT_URI, values, "name=?", new String[]{jid});
        } catch (Exception e) {
            android.util.Log.e("MarkRead", "markAllMessageRead " + jid, e);
        }
    }
//OnCreate and OnUpdate during Table Migration
    @Override
    public void onCreate (SQLiteDatabase db){
        // CREATE TABLE IF NOT EXISTS makes each statement a no-op on a table that already exists,
        // so the columns listed here appear only on tables created now. Older tables get new
        // columns from onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS contact (_id INTEGER PRIMARY KEY AUTOINCREMENT,jid TEXT,nickname TEXT,status TEXT,hasapp INTEGER,contacttype INTEGER,ischatavailable INTEGER,isadmin INTEGER,contactno TEXT,canjoin INTEGER,supportteam INTEGER,opponentteam INTEGER,banternickname TEXT,share_info INTEGER,lastseen INTEGER,profilephoto INTEGER,profilestatus INTEGER,readreceipt INTEGER,blocked INTEGER,mute INTEGER,blockedtime LONG,unblockedtime LONG,avatar TEXT,email TEXT,ismycontact INTEGER,contactwithcc TEXT,fancount INTEGER,userteam INTEGER )");

        // jid, message and type are NOT NULL, so any insert must supply them. progress_status
        // defaults to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT,jid TEXT NOT NULL ,message TEXT NOT NULL ,type INTEGER NOT NULL ,status INTEGER,time LONG,latitude DOUBLE,longitude DOUBLE,address TEXT,media_url LONGTEXT,message_id TEXT,message_status INTEGER,message_live_url TEXT,message_caption TEXT,chattype INTEGER,banternickname TEXT,sender TEXT,recipient_count INTEGER,reply_sender TEXT,reply_messagetype INTEGER,reply_messageid TEXT,reply_mediaurl TEXT,reply_message TEXT,message_thumb_live_url TEXT,download INTEGER,relatedteam INTEGER,sub_type TEXT,progress_status INTEGER DEFAULT 0 )");

        db.execSQL("CREATE TABLE IF NOT EXISTS contactrequest (_id INTEGER PRIMARY KEY AUTOINCREMENT,jid TEXT,nickname TEXT,status INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS conversation (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,nickname TEXT,latestmessage TEXT,unread INTEGER,time LONG,message_status INTEGER,type INTEGER,chattype INTEGER,supportteam INTEGER,opponentteam INTEGER )");

        // No unique constraint covers categoryid and teamid; saveTeamCategories avoids duplicates
        // itself by updating before inserting.
        db.execSQL("CREATE TABLE IF NOT EXISTS myteam (_id INTEGER PRIMARY KEY AUTOINCREMENT,categoryid INTEGER,teamid INTEGER,teamname TEXT,teamlogo TEXT,multicheck INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS roomuser (_id INTEGER PRIMARY KEY AUTOINCREMENT,roomid TEXT,nickname TEXT,userjid TEXT,userteam INTEGER,lastseen INTEGER,profilephoto INTEGER,profilestatus INTEGER,readreceipt INTEGER,status TEXT,avatar TEXT,isadmin INTEGER,contactno TEXT,email TEXT,userstatus INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS messagestatus (_id INTEGER PRIMARY KEY AUTOINCREMENT,messageid TEXT,jid TEXT,message_status INTEGER,deliver_time LONG ,seen_time LONG )");

        db.execSQL("CREATE TABLE IF NOT EXISTS blockcontact (_id INTEGER PRIMARY KEY AUTOINCREMENT,jid TEXT,contacttype INTEGER,roomjid TEXT,roomname TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS masterteamcategory (_id INTEGER PRIMARY KEY AUTOINCREMENT,categoryid INTEGER,categoryname TEXT,categorylogo TEXT )");
        // ffconfig has no primary key. Readers and updateFanClubImages address the row whose _id
        // is 1, so they fall back to defaults or change nothing until such a row exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS ffconfig (_id INTEGER,isfcsignup BOOLEAN,fcsignup INTEGER,isfcjoinbanter BOOLEAN,fcjoinbanter INTEGER,fcbanterth INTEGER,isfcactivity BOOLEAN,fcactivity INTEGER,fcactivityth INTEGER,isgroupchat BOOLEAN,isbanterchat BOOLEAN,isnewfu BOOLEAN,isfulike BOOLEAN,isfucomment BOOLEAN,isnewslike BOOLEAN,isnewscomment BOOLEAN,fcbronzeth INTEGER,fcsilverth INTEGER,fcgoldth INTEGER,fcplatinumth INTEGER,fcdiamondth INTEGER,fcbonusthb INTEGER,fcbonusths INTEGER,fcbonusthg INTEGER,fcbonusthp INTEGER,fcbonusthd INTEGER,fcredeemth INTEGER,fcredeemamt INTEGER,fcbronzeimage TEXT,fcsilverimage TEXT,fcgoldimage TEXT,fcplatinumimage TEXT,fcdiamondimage TEXT,fcbronzeimageh TEXT,fcsilverimageh TEXT,fcgoldimageh TEXT,fcplatinumimageh TEXT,fcdiamondimageh TEXT,totalcoins INTEGER,availablecoins INTEGER,currentlevel TEXT,activitycount INTEGER,isfcreferral BOOLEAN,fcreferral INTEGER,isfcfanstory BOOLEAN,fcfanstory INTEGER,fcfanstoryth INTEGER )");
    }

    /**
     * The range checks decide which columns are added. For example, old 3 to new 6 adds userteam
     * and the fanstory columns; old 4 to 6 adds only userteam; old 5 to 6 adds neither.
     */
    @Override
    public void onUpgrade (SQLiteDatabase db,int oldVersion,int newVersion){
        if (db.getVersion() == 3) {
            db.execSQL("ALTER TABLE message ADD COLUMN progress_status INTEGER DEFAULT 0");
        }
        // Runs only when upgrading from a version below 5 to 5 or above, so a database that
        // already has userteam is left alone.
        if (oldVersion < 5 && newVersion >= 5) {
            db.execSQL("ALTER TABLE contact ADD COLUMN userteam INTEGER");
        }
        // Runs when upgrading from a version below 4 to 4 or above, adding the three fanstory
        // columns that tables made by onCreate already have.
        if (oldVersion < 4 && newVersion >= 4) {
            db.execSQL("ALTER TABLE ffconfig ADD COLUMN isfcfanstory BOOLEAN");
            db.execSQL("ALTER TABLE ffconfig ADD COLUMN fcfanstory INTEGER");
            db.execSQL("ALTER TABLE ffconfig ADD COLUMN fcfanstoryth INTEGER");
        }
    }

    /** A stored chat partner or room, as fetchChatEntry reads it from the contact table. */
    public static final class ChatEntry {
        /**
         * The jid as read from the contact table, fixed at construction.
         */
        private final String jid;

        public ChatEntry(String jid) {
            this.jid = jid;
        }

        public String getJid() {
            return jid;
        }
    }

    /** The contact row of jid, or null when none is stored. */
    public @Nullable ChatEntry fetchChatEntry(String jid) {
        // Reads only the jid column with limit "1", so the result shows that a contact row exists
        // and carries its stored jid.
        try (Cursor cursor = getReadableDatabase().query("contact", new String[]{"jid"},
                "jid=?", new String[]{jid}, null, null, null, "1")) {
            // The column index is 0 because jid is the only column requested.
            if (cursor.moveToFirst()) {
                return new ChatEntry(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no row matched or the query threw; both cases give null.
        return null;
    }
}
