/*
 * Exposes the app's chat SQLite tables (contacts, contact requests, messages, conversations,
 * teams, room users, message statuses, blocked contacts, team categories and config) through
 * Android's ContentProvider interface under one authority. The constructor maps each URI path to
 * an integer code, and every operation switches on uriMatcher.match(uri) to pick a table name
 * before running the matching SQLiteDatabase call through the helper obtained in onCreate. In the
 * matcher, odd codes address a whole table and even codes address one row by its numeric _id.
 * Writes notify the content resolver so that cursors returned by query, which watch their request
 * URI, can reload. applyBatch runs the framework's per-operation dispatch inside one database
 * transaction.
 */
package com.lorberex.sportsfan.footballfan.providers;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.chatdb.BlockContactUris;
import app.chatdb.CategoryProvider;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactRequestUris;
import app.chatdb.ContactUri;
import app.chatdb.FanClubDetails;
import app.chatdb.MessageStatusUris;
import chatdb.MessageUris;
import app.chatdb.MyTeamUris;
import app.chatdb.RoomUserUris;

import java.util.ArrayList;

/**
 * Each table gets a pair of codes: the bare path (for example "message", code 5) for the whole
 * table and the same path with "/#" (code 6) for one row, and every method below switches on these
 * numbers.
 */
public class DatabaseContentProvider extends ContentProvider {
    /**
     * Filled completely in the constructor and only read afterwards; query, getType, insert,
     * update and delete all rely on the same code numbers registered here.
     */
    public final UriMatcher uriMatcher;
    /**
     * Stays null until the framework calls onCreate, so every operation below depends on onCreate
     * having run first.
     */
    public ChatDbHelper dbHelper;

    //Constructor.
    public DatabaseContentProvider() {
        // The -1 passed here is returned both for the root URI and for any path not added below,
        // so unknown paths fall into each method's default branch and throw
        // IllegalArgumentException. The "#" wildcard only matches a numeric segment, so
        // "contact/abc" also yields -1.
        uriMatcher = new UriMatcher(-1);
        //Pattern for all records of Contact
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "contact", 1);
        //Pattern for single record of Contact
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "contact/#", 2);

        //Pattern for all records of ContactRequest
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "contactrequest", 3);
        //Pattern for single record of ContactRequest
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "contactrequest/#", 4);

        //Pattern for all records of Message
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "message", 5);
        //Pattern for single record of Message
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "message/#", 6);

        //Pattern for all records of Conversation
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "conversation", 7);
        //Pattern for single record of Conversation
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "conversation/#", 8);

        //Pattern for all records of MyTeam
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "myteam", 9);
        //Pattern for single record of MyTeam
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "myteam/#", 10);

        //Pattern for all records of RoomUser
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "roomuser", 11);
        //Pattern for single record of RoomUser
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "roomuser/#", 12);

        //Pattern for all records of MessageStatus
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "messagestatus", 13);
        //Pattern for single record of MessageStatus
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "messagestatus/#", 14);

        //Pattern for all records of BlockContact
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "blockcontact", 15);
        //Pattern for single record of BlockContact
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "blockcontact/#", 16);

        //Pattern for all records of MasterTeamCategory
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "masterteamcategory", 19);
        //Pattern for single record of MasterTeamCategory
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "masterteamcategory/#", 20);

        //Pattern for all records of ffconfig
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "ffconfig", 21);
        //Pattern for single record of ffconfig
        uriMatcher.addURI("com.lorberex.sportsfan.footballfan.provider", "ffconfig/#", 22);

    }

    @Override
    public final boolean onCreate() {
        // Only fetches the shared helper instance; no database is opened here, since each
        // operation asks the helper for a readable or writable database when it runs.
        dbHelper = ChatDbHelper.getInstance(getContext());
        // Returning true tells the framework the provider loaded successfully.
        return true;
    }
    //Query Provider

    @Override
    public final Cursor query(Uri uri, String[] columns, String selection,
                        String[] arguments, String orderBy) {
        // Set by every non-default case before use, so the compiler accepts the read after the
        // switch.
        String tableName;

        // A single-row code replaces the caller's filter entirely, while a table code passes
        // selection and arguments through unchanged; only orderBy receives a default in both
        // cases.
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "contact";
                // Caller ordering wins when given; otherwise contacts sort by nickname using
                // Android's LOCALIZED collation, so names follow the device locale instead of
                // plain byte order.
                orderBy = orderBy == null ? "nickname COLLATE LOCALIZED ASC" :
                        orderBy;
                break;
            case 2:
                tableName = "contact";
                // Any caller selection is discarded for a row URI. For "contact/42" the query
                // becomes "_id=?" with arguments {"42"}, so at most one row comes back.
                selection = "_id=?";
                orderBy = orderBy == null ? "nickname COLLATE LOCALIZED ASC" :
                        orderBy;
                // The matcher has already checked that the last segment is numeric, and binding it
                // as an argument keeps it out of the SQL text.
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 3:
                tableName = "contactrequest";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 4:
                tableName = "contactrequest";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 5:
                tableName = "message";
                // Messages default to ascending _id, giving oldest first, whereas most other
                // tables default to newest first with "_id DESC".
                orderBy = orderBy == null ? "_id ASC" : orderBy;
                break;
            case 6:
                tableName = "message";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id ASC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 7:
                tableName = "conversation";
                // Conversations sort on their time column instead of _id, so the most recently
                // active one comes first by default.
                orderBy = orderBy == null ? "time DESC" : orderBy;
                break;
            case 8:
                tableName = "conversation";
                selection = "_id=?";
                orderBy = orderBy==null?"time DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 9:
                tableName = "myteam";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 10:
                tableName = "myteam";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 11:
                tableName = "roomuser";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 12:
                tableName = "roomuser";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 13:
                tableName = "messagestatus";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 14:
                tableName = "messagestatus";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 15:
                tableName = "blockcontact";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 16:
                tableName = "blockcontact";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 19:
                tableName = "masterteamcategory";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 20:
                tableName = "masterteamcategory";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
            case 21:
                tableName = "ffconfig";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                break;
            case 22:
                tableName = "ffconfig";
                selection = "_id=?";
                orderBy = orderBy == null ? "_id DESC" : orderBy;
                arguments = new String[]{uri.getLastPathSegment()};
                break;
        default:
            // Reached for code -1, meaning a path not registered in the constructor.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No GROUP BY or HAVING is used; the null columns argument returns every column.
        Cursor cursor = db.query(tableName, columns, selection, arguments, null, null, orderBy);
        // Ties the cursor to the request URI, so a notifyChange on that URI, or on a descendant of
        // it if the observer asked for descendants, marks the cursor's data as changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
    //Get Type Provider
    @Override
    public final String getType(Uri uri) {
        // Follows Android's MIME convention: "vnd.android.cursor.dir/" for table codes that can
        // return many rows and "vnd.android.cursor.item/" for single-row codes, each followed by a
        // vendor type built from the authority and table name.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.contact";
            case 2:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.contact";
            case 3:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.contactrequest";
            case 4:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.contactrequest";
            case 5:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.message";
            case 6:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.message";
            case 7:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.conversation";
            case 8:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.conversation";
            case 9:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.myteam";
            case 10:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.myteam";
            case 11:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.roomuser";
            case 12:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.roomuser";
            case 13:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.messagestatus";
            case 14:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.messagestatus";
            case 15:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.blockcontact";
            case 16:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.blockcontact";
            case 19:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.masterteamcategory";
            case 20:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.masterteamcategory";
            case 21:
                return "vnd.android.cursor.dir/vnd.com.lorberex.sportsfan.footballfan.provider.ffconfig";
            case 22:
                return "vnd.android.cursor.item/vnd.com.lorberex.sportsfan.footballfan.provider.ffconfig";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    //Insert Provider
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // The writable database is requested before the URI is checked, so even an unknown URI
        // opens it before the exception is thrown.
        SQLiteDatabase db= dbHelper.getWritableDatabase();
        long _ID;
        String tableName;
        Uri contentUri;
        // Only table-level codes are accepted; a row URI such as "message/6" has no case here and
        // throws IllegalArgumentException.
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "contact";
                // The constant from the contract class, not the request URI, is the base for the
                // URI that gets returned and notified.
                contentUri = ContactUri.CONTENT_URI;
                break;
            case 3:
                tableName = "contactrequest";
                contentUri = ContactRequestUris.CONTENT_URI;
                break;
            case 5:
               tableName = "message";
               contentUri = MessageUris.CONTENT_URI;
                break;
            case 7:
                tableName = "conversation";
                contentUri = ChatContract.CONTENT_URI;
                break;
            case 9:
                tableName = "myteam";
                contentUri = MyTeamUris.CONTENT_URI;
                break;
            case 11:
                tableName = "roomuser";
                contentUri = RoomUserUris.CONTENT_URI;
                break;
            case 13:
                tableName = "messagestatus";
                contentUri = MessageStatusUris.CONTENT_URI;
                break;
            case 19:
                tableName = "masterteamcategory";
                contentUri = CategoryProvider.CONTENT_URI;
                break;
            case 21:
                tableName = "ffconfig";
                contentUri = FanClubDetails.CONTENT_URI;
                break;
            case 15:
                tableName = "blockcontact";
                contentUri = BlockContactUris.CONTENT_URI;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // SQLiteDatabase.insert reports a failure such as a constraint violation by returning -1
        // instead of throwing.
        _ID = db.insert(tableName,null,contentValues);

        // Positive ids count as success; -1 and any row id of 0 or below fall through to the
        // SQLException below.
        if (_ID > 0) {
            // Builds the new row's URI from the contract base plus the id; for example, id 7 gives
            // the base URI followed by "/7".
            Uri insertedUri = ContentUris.withAppendedId(contentUri, _ID);
            // Notifies on the new row's URI, so observers of the table URI see it only if they
            // registered for descendants.
            getContext().getContentResolver().notifyChange(insertedUri, null);
            return insertedUri;
        }
        // Callers must catch this unchecked exception; no partial URI is ever returned.
        throw new SQLException("Failed to insert row into " + uri);
    }

    // Update Provider
    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] arguments) {
        // Holds the affected-row count returned to the caller.
        String tableName;
        int update;
        // Table codes update whatever rows the caller's selection matches, and a null selection
        // updates every row. Row codes AND the id onto that selection. Codes without a case here
        // throw IllegalArgumentException.
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "contact";
                break;
            case 3:
                tableName = "contactrequest";
                break;
            case 4:
                tableName = "contactrequest";
                // concatenateWhere wraps both parts in parentheses and joins them with AND, or
                // returns the id clause alone when selection is empty. For "contactrequest/15"
                // with selection "status=?" the result is "(_id = 15) AND (status=?)", and the
                // caller's arguments still bind to the caller's placeholders.
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;

            case 6:
                tableName = "message";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;
            case 7:
                tableName = "conversation";
                break;
            case 8:
                tableName = "conversation";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;
            case 9:
                tableName = "myteam";
                break;
            case 10:
                tableName = "myteam";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;
            case 11:
                tableName = "roomuser";
                break;
            case 12:
                tableName = "roomuser";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;

            case 13:
                tableName = "messagestatus";
                break;
            case 14:
                tableName = "messagestatus";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;
            case 15:
                tableName = "blockcontact";
                break;
            case 16:
                tableName = "blockcontact";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;
            case 19:
                tableName = "masterteamcategory";
                break;
            case 20:
                tableName = "masterteamcategory";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;

            case 21:
                tableName = "ffconfig";
                break;
            case 22:
                tableName = "ffconfig";
                selection = DatabaseUtils.concatenateWhere(new StringBuilder("_id = ")
                        .append(ContentUris.parseId(uri)).toString(), selection);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows changed, which can be 0 when nothing matched.
        update = db.update(tableName, contentValues, selection, arguments);
        // Sends a notification even when no rows changed; it goes to the request URI, so watchers
        // of a row URI hear about updates made through the table URI only if they registered for
        // descendants.
        getContext().getContentResolver().notifyChange(uri, null);
        return update;
    }

    // Delete Provider
    @Override
    public final int delete(Uri uri, String selection, String[] arguments) {
        String tableName;
        // Only table-level codes are accepted, so rows are chosen solely by the caller's
        // selection; a row URI such as "contact/2" throws IllegalArgumentException, and a null
        // selection removes every row in the table.
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "contact";
                break;

            case 5:
                tableName = "message";
                break;

            case 7:
                tableName = "conversation";
                break;

            case 9:
                tableName = "myteam";
                break;

            case 11:
                tableName = "roomuser";
                break;
            case 13:
                tableName = "messagestatus";
                break;
            case 15:
                tableName = "blockcontact";
                break;
            case 19:
                tableName = "masterteamcategory";
                break;

            case 21:
                tableName = "ffconfig";
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The count of removed rows is returned as is, not a row id, despite the variable name.
        int deleteId = db.delete(tableName, selection, arguments);

        // Like update, notification goes out even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return deleteId;
    }
    //Apply Batch Method for Provider
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        // Stays unassigned if the batch throws; the catch branch returns before it would be read.
        ContentProviderResult[] results;
        // The helper hands back the same database that the nested insert, update and delete calls
        // use, which is what lets one transaction cover them all.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every operation applied inside this block joins this transaction, so the batch either
        // commits as a whole or rolls back as a whole.
        db.beginTransaction();
        try {
            // The base class applies the operations in list order and calls this provider's
            // insert, update and delete for each one, so their notifyChange calls fire during the
            // batch, before the commit.
            results = super.applyBatch(operations);
            // Marks the transaction for commit; it only takes effect when endTransaction runs in
            // the finally block.
            db.setTransactionSuccessful();

        } catch (OperationApplicationException oae) {
            // A failed operation skips setTransactionSuccessful, so the finally block rolls back
            // every earlier operation of the batch.
            oae.printStackTrace();
            // Callers get null rather than an exception on this path and must check for it.
            // Runtime exceptions from the operations, such as an unknown URI, are not caught here
            // and still propagate after the rollback.
            return null;

        } finally {
            // Runs on every path, committing when the transaction was marked successful and
            // rolling back otherwise.
            db.endTransaction();
        }
        // Holds one result per operation, in the same order as the input list.
        return results;
    }
}
