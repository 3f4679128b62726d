/*
 * Builds the column sets written to the message table and reads a message's kind back from its
 * type code. Every builder goes through messageValues for the shared columns and through directed,
 * which turns a kind's odd received code into its even sent code. Each builder then adds its own
 * columns: reply and location for text, location for a location message, and file URLs and
 * download state for media. The type tests work on a bare code, or on the current row of a Cursor
 * through typeOf, so that Cursor must already be on a row. The class holds no state.
 */
package chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

/**
 * ContentValues builders and type tests for rows of the message table. Message types come in
 * pairs, odd for a received message and even for a sent one: 5/6 image, 7/8 video (the list
 * adapter labels 5 "incoming image", 6 "TYPE_OUTGOING_IMAGE", 7 incoming video, 8 outgoing video).
 * The message list adapter makes the rest: 1/2 text, 3/4 location, 9/10 audio, 11/12 document (the
 * file types; image, video, audio and document rows share the attachment views) and 13 a system
 * line (room status, joins, profile changes) with no direction.
 */
public final class ChatValues {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ChatValues() {
    }

    /** Puts a message whose download was left pending (download = 2) back to not downloaded. */
    public static ContentValues downloadResetValues() {
        // Only the download key is put, so an update with these values leaves every other column
        // of the row unchanged.
        ContentValues values = new ContentValues();
        values.put("download", 0);
        return values;
    }

    /** The download state of a message together with the local media it now points at. */
    public static ContentValues mediaDownloadValues(int download, String mediaUrl) {
        ContentValues values = new ContentValues();
        values.put("download", download);
        // The key is put even when mediaUrl is null, so an update then writes NULL into media_url
        // instead of keeping the old path.
        values.put("media_url", mediaUrl);
        return values;
    }

    /**
     * Sent means even and positive: 2, 4, up to 12 pass, while 0, negative codes and the odd 13
     * fail.
     */
    public static boolean isOutgoing(int type) {
        return type > 0 && type % 2 == 0;
    }

    /**
     * Received means odd and positive: 1, 3, up to 11 pass, and so does 13, because only sign and
     * parity are tested; -1 fails the sign test, and in Java -1 % 2 is -1 anyway.
     */
    public static boolean isIncomingType(int type) {
        return type > 0 && type % 2 == 1;
    }

    public static boolean isImageType(int type) {
        return type == 5 || type == 6;
    }

    public static boolean isVideoType(int type) {
        return type == 7 || type == 8;
    }

    /**
     * Delegates to isImageType, so the two names always agree; isVideo, isLocation, isAudio,
     * isDocument and isFile below delegate the same way.
     */
    public static boolean isImage(int type) {
        return isImageType(type);
    }

    public static boolean isVideo(int type) {
        return isVideoType(type);
    }

    /**
     * Reads the type of the Cursor's current row; every cursor-taking test here goes through
     * typeOf, so each one throws if the row set has no type column.
     */
    public static boolean isOutgoingMessage(Cursor cursor) {
        return isOutgoing(typeOf(cursor));
    }

    public static boolean isIncomingMessage(Cursor cursor) {
        return isIncomingType(typeOf(cursor));
    }

    public static boolean isImageMessage(Cursor cursor) {
        return isImageType(typeOf(cursor));
    }

    public static boolean isVideoMessage(Cursor cursor) {
        return isVideoType(typeOf(cursor));
    }

    public static boolean isLocationType(int type) {
        return type == 3 || type == 4;
    }

    public static boolean isLocation(int type) {
        return isLocationType(type);
    }

    public static boolean isAudioType(int type) {
        return type == 9 || type == 10;
    }

    public static boolean isAudio(int type) {
        return isAudioType(type);
    }

    public static boolean isDocumentType(int type) {
        return type == 11 || type == 12;
    }

    public static boolean isDocument(int type) {
        return isDocumentType(type);
    }

    /** Audio and document messages: a file the user opens rather than a picture shown in the row. */
    public static boolean isFileType(int type) {
        // Either direction counts, so 9, 10, 11 and 12 pass and image or video codes do not.
        return isAudioType(type) || isDocumentType(type);
    }

    public static boolean isFile(int type) {
        return isFileType(type);
    }

    /** Image and video messages, shown with a thumbnail. */
    public static boolean isThumbnailType(int type) {
        // Codes 5 to 8 pass; the test looks only at the code pair, not at whether a thumbnail URL
        // was stored.
        return isImageType(type) || isVideoType(type);
    }

    public static boolean isPlainTextMessage(Cursor cursor) {
        int type = typeOf(cursor);
        // Tested inline: 1 for received and 2 for sent are the only plain-text codes.
        return type == 1 || type == 2;
    }

    public static boolean isLocationMessage(Cursor cursor) {
        return isLocationType(typeOf(cursor));
    }

    public static boolean isFileMessage(Cursor cursor) {
        return isFileType(typeOf(cursor));
    }

    public static boolean isThumbnailMessage(Cursor cursor) {
        return isThumbnailType(typeOf(cursor));
    }

    /** The columns every message row has; the type is the incoming (odd) or outgoing (even) one of a pair. */
    private static ContentValues messageValues(String jid, String message, long time, int type, String messageId,
                                               int messageStatus, int chatType, String banterNickname,
                                               String sender, int recipientCount, int relatedTeam, String subType) {
        // The message argument is the only one replaced when null, by an empty string; every other
        // String is put as given, null included, so its column is written as NULL.
        ContentValues values = new ContentValues();
        values.put("jid", jid);
        values.put("message", message != null ? message : "");
        // The code is stored exactly as passed; direction has already been applied by the caller
        // through directed, or deliberately not, as for 13.
        values.put("type", type);
        values.put("time", time);
        values.put("message_id", messageId);
        values.put("message_status", messageStatus);
        values.put("chattype", chatType);
        values.put("banternickname", banterNickname);
        values.put("sender", sender);
        values.put("recipient_count", recipientCount);
        values.put("relatedteam", relatedTeam);
        values.put("sub_type", subType);
        return values;
    }

    /**
     * Adds one to get the sent partner of a received code: directed(5, true) is 6 and directed(5,
     * false) stays 5. Callers must pass the odd code of the pair; passing 6 with outgoing true
     * would give 7, a video code.
     */
    private static int directed(int incomingType, boolean outgoing) {
        return outgoing ? incomingType + 1 : incomingType;
    }

    private static void putLocation(ContentValues values, UserLocation location) {
        // With a null location the three keys are left out entirely, so an insert does not set
        // those columns and an update leaves them as they were.
        if (location != null) {
            values.put("latitude", location.latitude);
            values.put("longitude", location.longitude);
            values.put("address", location.address);
        }
    }

    /** A text message, with the message it replies to (if any). */
    public static ContentValues getChatContentValuesObject(String jid, String message, long time, boolean outgoing,
                                                           String messageId, int messageStatus, int chatType,
                                                           String banterNickname, String sender, int recipientCount,
                                                           String replySender, int replyMessageType,
                                                           String replyMediaUrl, String replyMessageId,
                                                           String replyMessage, UserLocation location,
                                                           int relatedTeam, String subType) {
        // directed(1, outgoing) gives 1 for a received text and 2 for a sent one.
        ContentValues values = messageValues(jid, message, time, directed(1, outgoing), messageId, messageStatus,
                chatType, banterNickname, sender, recipientCount, relatedTeam, subType);
        // The reply keys are always put, even without a reply, so null reply strings are written
        // as NULL, while replyMessageType is an int and always stores a number.
        values.put("reply_sender", replySender);
        values.put("reply_messagetype", replyMessageType);
        values.put("reply_mediaurl", replyMediaUrl);
        values.put("reply_messageid", replyMessageId);
        values.put("reply_message", replyMessage);
        // A text row may also carry coordinates; they are added only when a location is given.
        putLocation(values, location);
        return values;
    }

    public static ContentValues buildTextMessageValues(String jid, String message, long time, boolean outgoing,
                                                       String messageId, int messageStatus, int chatType,
                                                       String banterNickname, String sender, int recipientCount,
                                                       String replySender, int replyMessageType,
                                                       String replyMediaUrl, String replyMessageId,
                                                       String replyMessage, UserLocation location,
                                                       int relatedTeam, String subType) {
        // Passes every argument through unchanged and in the same order, so the result always
        // equals that of getChatContentValuesObject.
        return getChatContentValuesObject(jid, message, time, outgoing, messageId, messageStatus, chatType,
                banterNickname, sender, recipientCount, replySender, replyMessageType, replyMediaUrl,
                replyMessageId, replyMessage, location, relatedTeam, subType);
    }

    public static ContentValues getChatLocationContentValuesObject(String jid, String message, long time,
                                                                   UserLocation location, boolean outgoing,
                                                                   String messageId, int messageStatus, int chatType,
                                                                   String banterNickname, String sender,
                                                                   int recipientCount, int relatedTeam,
                                                                   String subType) {
        // directed(3, outgoing) gives 3 for a received location and 4 for a sent one; the message
        // text is still stored beside the coordinates.
        ContentValues values = messageValues(jid, message, time, directed(3, outgoing), messageId, messageStatus,
                chatType, banterNickname, sender, recipientCount, relatedTeam, subType);
        // Unlike the text builder, no reply keys are put for a location message.
        putLocation(values, location);
        return values;
    }

    /** A media message: mediaUrl is the local file, liveUrl the uploaded one, download its download state. */
    private static ContentValues mediaValues(int incomingType, String jid, String message, long time,
                                             boolean outgoing, String mediaUrl, String messageId, int messageStatus,
                                             String liveUrl, String caption, int chatType, String banterNickname,
                                             String sender, int recipientCount, String thumbLiveUrl, int download,
                                             int relatedTeam, String subType) {
        // incomingType must be the odd code of the kind; directed turns it into the sent code only
        // when outgoing is true.
        ContentValues values = messageValues(jid, message, time, directed(incomingType, outgoing), messageId,
                messageStatus, chatType, banterNickname, sender, recipientCount, relatedTeam, subType);
        values.put("media_url", mediaUrl);
        values.put("message_live_url", liveUrl);
        values.put("message_caption", caption);
        values.put("message_thumb_live_url", thumbLiveUrl);
        // The download state is stored as given; downloadResetValues above puts 0 for this column.
        values.put("download", download);
        return values;
    }

    public static ContentValues getChatImageContentValuesObject(String jid, String message, long time,
                                                                boolean outgoing, String mediaUrl, String messageId,
                                                                int messageStatus, String liveUrl, String caption,
                                                                int chatType, String banterNickname, String sender,
                                                                int recipientCount, String thumbLiveUrl, int download,
                                                                int relatedTeam, String subType) {
        // 5 yields 5 for a received image and 6 for a sent one.
        return mediaValues(5, jid, message, time, outgoing, mediaUrl, messageId, messageStatus, liveUrl, caption,
                chatType, banterNickname, sender, recipientCount, thumbLiveUrl, download, relatedTeam, subType);
    }

    public static ContentValues buildImageMessageValues(String jid, String message, long time,
                                                        boolean outgoing, String mediaUrl, String messageId,
                                                        int messageStatus, String liveUrl, String caption,
                                                        int chatType, String banterNickname, String sender,
                                                        int recipientCount, String thumbLiveUrl, int download,
                                                        int relatedTeam, String subType) {
        // Forwards every argument unchanged to getChatImageContentValuesObject.
        return getChatImageContentValuesObject(jid, message, time, outgoing, mediaUrl, messageId, messageStatus,
                liveUrl, caption, chatType, banterNickname, sender, recipientCount, thumbLiveUrl, download,
                relatedTeam, subType);
    }

    public static ContentValues getChatVideoContentValuesObject(String jid, String message, long time,
                                                                boolean outgoing, String mediaUrl, String messageId,
                                                                int messageStatus, String liveUrl, String caption,
                                                                int chatType, String banterNickname, String sender,
                                                                int recipientCount, String thumbLiveUrl, int download,
                                                                int relatedTeam, String subType) {
        // 7 yields 7 for a received video and 8 for a sent one.
        return mediaValues(7, jid, message, time, outgoing, mediaUrl, messageId, messageStatus, liveUrl, caption,
                chatType, banterNickname, sender, recipientCount, thumbLiveUrl, download, relatedTeam, subType);
    }

    public static ContentValues buildVideoMessageValues(String jid, String message, long time,
                                                        boolean outgoing, String mediaUrl, String messageId,
                                                        int messageStatus, String liveUrl, String caption,
                                                        int chatType, String banterNickname, String sender,
                                                        int recipientCount, String thumbLiveUrl, int download,
                                                        int relatedTeam, String subType) {
        // Forwards every argument unchanged to getChatVideoContentValuesObject.
        return getChatVideoContentValuesObject(jid, message, time, outgoing, mediaUrl, messageId, messageStatus,
                liveUrl, caption, chatType, banterNickname, sender, recipientCount, thumbLiveUrl, download,
                relatedTeam, subType);
    }

    public static ContentValues getChatAudioContentValuesObject(String jid, String message, long time,
                                                                boolean outgoing, String mediaUrl, String messageId,
                                                                int messageStatus, String liveUrl, String caption,
                                                                int chatType, String banterNickname, String sender,
                                                                int recipientCount, int download, int relatedTeam,
                                                                String subType) {
        // 9 yields 9 or 10; audio takes no thumbnail URL, so null is passed and
        // message_thumb_live_url is written as NULL.
        return mediaValues(9, jid, message, time, outgoing, mediaUrl, messageId, messageStatus, liveUrl, caption,
                chatType, banterNickname, sender, recipientCount, null, download, relatedTeam, subType);
    }

    public static ContentValues getChatDocumentContentValuesObject(String jid, String message, long time,
                                                                   boolean outgoing, String mediaUrl, String messageId,
                                                                   int messageStatus, String liveUrl, String caption,
                                                                   int chatType, String banterNickname, String sender,
                                                                   int recipientCount, int download, int relatedTeam,
                                                                   String subType) {
        // 11 yields 11 or 12, again with a null thumbnail URL.
        return mediaValues(11, jid, message, time, outgoing, mediaUrl, messageId, messageStatus, liveUrl, caption,
                chatType, banterNickname, sender, recipientCount, null, download, relatedTeam, subType);
    }

    /** A system line (type 13) in a chat or room: a profile change, a join, the room's status. */
    public static ContentValues getChatProfileContentValuesObject(String jid, String message, long time,
                                                                  String messageId, int chatType,
                                                                  String banterNickname, String sender,
                                                                  int relatedTeam) {
        // 13 is passed straight to messageValues without directed, so a system line keeps one code
        // whoever sent it. The status and recipient count are fixed at 0, sub_type is fixed at an
        // empty string, and no reply, location or media keys are put.
        return messageValues(jid, message, time, 13, messageId, 0, chatType, banterNickname, sender, 0,
                relatedTeam, "");
    }

    public static ContentValues buildStatusMessageValues(String jid, String message, long time, String messageId,
                                                         int chatType, String banterNickname, String sender,
                                                         int relatedTeam) {
        // This and the next two builders forward unchanged to getChatProfileContentValuesObject,
        // so all three return the same values for the same arguments.
        return getChatProfileContentValuesObject(jid, message, time, messageId, chatType, banterNickname, sender,
                relatedTeam);
    }

    public static ContentValues createMessageValues(String jid, String message, long time, String messageId,
                                                    int chatType, String banterNickname, String sender,
                                                    int relatedTeam) {
        return getChatProfileContentValuesObject(jid, message, time, messageId, chatType, banterNickname, sender,
                relatedTeam);
    }

    public static ContentValues buildChatValues(String jid, String message, long time, String messageId,
                                                int chatType, String banterNickname, String sender,
                                                int relatedTeam) {
        return getChatProfileContentValuesObject(jid, message, time, messageId, chatType, banterNickname, sender,
                relatedTeam);
    }

    private static int typeOf(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when there is no type column, and
        // getInt reads the row the cursor is on, so the cursor must not be before the first row or
        // after the last.
        return cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    }
}
