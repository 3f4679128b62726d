/*
 * Builds ContentValues for conversation rows through static methods. Every insert starts from the
 * update builder and then adds the row's identity and team columns, so a new row and an updated
 * row always write the latest-message columns the same way. Several methods are aliases that
 * forward their arguments unchanged. Nothing is written to the database here; callers pass the
 * result to their own insert or update.
 */
package app.model;

import android.content.ContentValues;

/**
 * ContentValues builders for rows of the conversation table (name is the chat or room jid,
 * nickname its display name). The boolean flag is stored as message_status 1 or 0.
 */
public final class TeamValues {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private TeamValues() {
    }

    /** A new conversation row with its latest message, unread count and teams. */
    public static ContentValues buildInsertValues(String name, String nickname, String latestMessage, long time,
                                                  int unread, int type, boolean status, int chatType,
                                                  int supportTeam, int opponentTeam) {
        // Starting from the update set keeps type, time, latestmessage and message_status
        // identical to what an update writes.
        ContentValues values = buildUpdateValues(type, time, latestMessage, status);
        // These keys must match the conversation table's columns; a new row gets all ten columns,
        // for example unread 3 together with the chattype, supportteam and opponentteam as passed.
        values.put("name", name);
        values.put("nickname", nickname);
        values.put("unread", unread);
        values.put("chattype", chatType);
        values.put("supportteam", supportTeam);
        values.put("opponentteam", opponentTeam);
        return values;
    }

    public static ContentValues buildChatValues(String name, String nickname, String latestMessage, long time,
                                                int unread, int type, boolean status, int chatType,
                                                int supportTeam, int opponentTeam) {
        // Same arguments and same result as buildInsertValues.
        return buildInsertValues(name, nickname, latestMessage, time, unread, type, status, chatType,
                supportTeam, opponentTeam);
    }

    public static ContentValues contactValues(String name, String nickname, String latestMessage, long time,
                                              int unread, int type, boolean status, int chatType,
                                              int supportTeam, int opponentTeam) {
        // Same arguments and same result as buildInsertValues.
        return buildInsertValues(name, nickname, latestMessage, time, unread, type, status, chatType,
                supportTeam, opponentTeam);
    }

    /** The latest-message columns of an existing conversation row. */
    public static ContentValues buildUpdateValues(int type, long time, String latestMessage, boolean status) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("time", time);
        values.put("latestmessage", latestMessage);
        // The boolean is stored as an integer column: true gives 1 and false gives 0.
        values.put("message_status", status ? 1 : 0);
        return values;
    }

    public static ContentValues latestMessageValues(int type, long time, String latestMessage, boolean status) {
        // Alias of buildUpdateValues.
        return buildUpdateValues(type, time, latestMessage, status);
    }

    /** The display name of a chat or room. */
    public static ContentValues buildNicknameValues(String nickname) {
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        return values;
    }

    public static ContentValues buildNameValues(String roomName) {
        // Writes the room name into the nickname column, which is the only column set.
        return buildNicknameValues(roomName);
    }
}
