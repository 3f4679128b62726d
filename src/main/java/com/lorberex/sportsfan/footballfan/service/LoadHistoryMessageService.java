/*
 * Fetches older chat messages from a server and turns history entries into local message rows.
 * When the network is up, onHandleIntent copies the intent's extras into fields and sends a
 * "getchathistory" request tagged with a chat type, passing a HistoryLoadCallback bound to this
 * service. Four static builders each map one history entry for one chat kind to ContentValues.
 * They return null for an already stored message, an unknown message type or a parse error. For
 * image and video they first download the thumbnail through downloadThumbnail on the calling
 * thread. The kind code 1, 2, 4 or 6 serves both the duplicate lookup and the built values.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.lorberex.sportsfan.footballfan.R;

import ads.HistoryLoadCallback;

import app.chatdb.ChatDbHelper;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import chat.ChatValues;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The fields hold the request parameters of the intent being handled; IntentService delivers
 * intents one at a time, so each new intent overwrites them.
 */
public class LoadHistoryMessageService extends IntentService {
    public static final int DEFAULT_HISTORY_TYPE = 0;
    public String messageId;
    public Long messageTime;
    public String recipient;
    public int chatType;
    /**
     * Read from the "receiver" extra and kept here; onHandleIntent itself never sends anything to
     * it.
     */
    public ResultReceiver resultReceiver;

    public LoadHistoryMessageService() {
        super("LoadHistoryMessageService");
    }

    /**
     * Banter entries use kind code 2. The duplicate check keys on the "messageto" jid and the
     * message id, so only entries not yet stored are parsed further.
     */
    public static ContentValues buildBanterMessageValues(LoadHistoryMessageService service, JSONObject responseObject) {
        try {
            String contactJid = responseObject.optString("messageto");
            String messageId = responseObject.optString("messageid");
            String messageFrom = responseObject.optString("messagefrom");
            boolean outgoing = responseObject.optBoolean("outgoing");
            // A message that is already stored returns null without "body" ever being parsed.
            if (!ChatDbHelper.getInstance(service).hasChatMessage(2, contactJid, messageId)) {
                // The body is JSON held as a string; a malformed or missing body throws
                // JSONException, because optString gives "" and "" is not valid JSON, and the
                // catch below turns that into null.
                JSONObject messageObject = new JSONObject(responseObject.optString("body"));
                long messageTime = messageObject.optLong("time");
                String messageType = messageObject.optString("type");
                String messageValue = messageObject.optString("value");
                String thumbLink = messageObject.optString("thumblink");
                String caption = messageObject.optString("caption");
                int relatedTeam = messageObject.optInt("relatedteam");
                int supportTeam = messageObject.optInt("supportteam");
                // optInt gives 0 for a missing "relatedteam", so a body carrying only
                // "supportteam": 7 ends with relatedTeam 7.
                if (relatedTeam == 0) {
                    relatedTeam = supportTeam;
                }
                String messageSubType = messageObject.optString("sub_type");
                // optString never returns null and gives "" for an absent key, so a missing
                // sub_type ends as "".
                if (messageSubType == null || messageSubType.equals("")) {
                    messageSubType = "";
                }

                ContentValues chatValues;
                // Any type other than text, image or video, including an empty one, falls through
                // to the final return null.
                if ("text".equals(messageType)) {
                    // The first 2 is passed by every builder in this class; the second number is
                    // the kind code, and the sender fills the slot after the empty string.
                    chatValues = ChatValues.buildTextMessageValues(contactJid, messageValue, messageTime,
                            outgoing, messageId, 2, 2,
                            "", messageFrom, 0,
                            "", 0, "", "",
                            "", null, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("image".equals(messageType)) {
                    // The download blocks until it finishes or fails; a failure is only logged
                    // inside downloadThumbnail, and the row is built either way.
                    service.downloadThumbnail(thumbLink);
                    // Image rows use a fixed localized placeholder as their text, pass
                    // messageValue twice and carry the thumbnail link; the kind code is the tenth
                    // argument.
                    chatValues = ChatValues.buildImageMessageValues(contactJid, service.getString(R.string.sent_media_image),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 2, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("video".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    chatValues = ChatValues.buildVideoMessageValues(contactJid, service.getString(R.string.sent_media_video),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 2, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                }
            }
        } catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
        // Reached for duplicates, unknown types and caught exceptions alike, so a null result does
        // not tell the caller which case occurred.
        return null;
    }

    /**
     * Same shape as the banter builder, but with kind code 4 for both the lookup and the values.
     */
    public static ContentValues buildGroupMessageValues(LoadHistoryMessageService service, JSONObject responseObject) {
        try {
            String contactJid = responseObject.optString("messageto");
            String messageId = responseObject.optString("messageid");
            String messageFrom = responseObject.optString("messagefrom");
            boolean outgoing = responseObject.optBoolean("outgoing");
            if (!ChatDbHelper.getInstance(service).hasChatMessage(4, contactJid, messageId)) {
                JSONObject messageObject = new JSONObject(responseObject.optString("body"));
                long messageTime = messageObject.optLong("time");
                String messageType = messageObject.optString("type");
                String messageValue = messageObject.optString("value");
                String thumbLink = messageObject.optString("thumblink");
                String caption = messageObject.optString("caption");
                String messageSubType = messageObject.optString("sub_type");
                if (messageSubType == null || messageSubType.equals("")) {
                    messageSubType = "";
                }
                // No supportteam fallback here, so a missing "relatedteam" stays 0.
                int relatedTeam = messageObject.optInt("relatedteam");
                ContentValues chatValues;
                if ("text".equals(messageType)) {
                    chatValues = ChatValues.buildTextMessageValues(contactJid, messageValue, messageTime,
                            outgoing, messageId, 2, 4,
                            "", messageFrom, 0,
                            "", 0, "", "",
                            "", null, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("image".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    chatValues = ChatValues.buildImageMessageValues(contactJid, service.getString(R.string.sent_media_image),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 4, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("video".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    chatValues = ChatValues.buildVideoMessageValues(contactJid, service.getString(R.string.sent_media_video),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 4, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                }
            }
        } catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
        return null;
    }

    /**
     * Team-banter builder, using kind code 6; otherwise it matches the banter one, including the
     * supportteam fallback for relatedTeam.
     */
    public static ContentValues buildTeamBanterMessageValues(LoadHistoryMessageService service, JSONObject responseObject) {
        try {
            String contactJid = responseObject.optString("messageto");
            String messageId = responseObject.optString("messageid");
            String messageFrom = responseObject.optString("messagefrom");
            boolean outgoing = responseObject.optBoolean("outgoing");
            if (!ChatDbHelper.getInstance(service).hasChatMessage(6, contactJid, messageId)) {
                JSONObject messageObject = new JSONObject(responseObject.optString("body"));
                long messageTime = messageObject.optLong("time");
                String messageType = messageObject.optString("type");
                String messageValue = messageObject.optString("value");
                String thumbLink = messageObject.optString("thumblink");
                String caption = messageObject.optString("caption");
                int relatedTeam = messageObject.optInt("relatedteam");
                int supportTeam = messageObject.optInt("supportteam");
                if (relatedTeam == 0) {
                    relatedTeam = supportTeam;
                }
                String messageSubType = messageObject.optString("sub_type");
                if (messageSubType == null || messageSubType.equals("")) {
                    messageSubType = "";
                }
                ContentValues chatValues;
                if ("text".equals(messageType)) {
                    chatValues = ChatValues.buildTextMessageValues(contactJid, messageValue, messageTime,
                            outgoing, messageId, 2, 6,
                            "", messageFrom, 0,
                            "", 0, "", "",
                            "", null, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("image".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    chatValues = ChatValues.buildImageMessageValues(contactJid, service.getString(R.string.sent_media_image),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 6, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                } else if ("video".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    chatValues = ChatValues.buildVideoMessageValues(contactJid, service.getString(R.string.sent_media_video),
                            messageTime, outgoing, messageValue,
                            messageId, 2, messageValue,
                            caption, 6, "",
                            messageFrom, 0, thumbLink,
                            0, relatedTeam, messageSubType);
                    return chatValues;
                }
            }
        } catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
        return null;
    }

    /**
     * Direct chats use kind code 1 and depend on direction: the peer is the recipient for outgoing
     * messages and the sender for incoming ones.
     */
    public static ContentValues buildChatMessageValues(LoadHistoryMessageService service, JSONObject responseObject) {
        try {
            String contactJid = responseObject.optString("messageto");
            String messageId = responseObject.optString("messageid");
            boolean outgoing = responseObject.optBoolean("outgoing");
            // Unlike the other builders, "body" is parsed before the duplicate check, so a bad
            // body is logged even for a message already stored.
            JSONObject messageObject = new JSONObject(responseObject.optString("body"));
            long messageTime = messageObject.optLong("time");
            String messageType = messageObject.optString("type");
            String messageValue = messageObject.optString("value");
            String thumbLink = messageObject.optString("thumblink");
            String caption = messageObject.optString("caption");
            String messageSubType = messageObject.optString("sub_type");
            if (messageSubType == null || messageSubType.equals("")) {
                messageSubType = "";
            }
            // An empty "messagefrom" is filled from the body's "username".
            String senderJid = responseObject.optString("messagefrom");
            if (senderJid.equals("")) {
                senderJid = messageObject.optString("username");
            }
            // The lookup keys on the peer: an outgoing message to "ann@x" is checked under ann, an
            // incoming one from "bob@x" under bob.
            boolean hasMessage = outgoing
                    ? ChatDbHelper.getInstance(service).hasChatMessage(1, contactJid, messageId)
                    : ChatDbHelper.getInstance(service).hasChatMessage(1, senderJid, messageId);
            if (!hasMessage) {
                int relatedTeam = messageObject.optInt("relatedteam");
                ContentValues chatValues;
                if ("text".equals(messageType)) {
                    if (outgoing) {
                        chatValues = ChatValues.buildTextMessageValues(contactJid, messageValue, messageTime,
                                outgoing, messageId, 2, 1,
                                "", senderJid, 0,
                                "", 0, "", "",
                                "", null, relatedTeam, messageSubType);
                        return chatValues;
                    } else {
                        // Incoming rows are keyed by the sender, and the recipient jid goes into
                        // the sender slot, mirroring the outgoing layout.
                        chatValues = ChatValues.buildTextMessageValues(senderJid, messageValue, messageTime,
                                outgoing, messageId, 2, 1,
                                "", contactJid, 0,
                                "", 0, "", "",
                                "", null, relatedTeam, messageSubType);
                        return chatValues;
                    }
                } else if ("image".equals(messageType)) {
                    // The thumbnail is fetched once before the direction split, and the video
                    // branch does the same.
                    service.downloadThumbnail(thumbLink);
                    if (outgoing) {
                        chatValues = ChatValues.buildImageMessageValues(contactJid, service.getString(R.string.sent_media_image),
                                messageTime, outgoing, messageValue,
                                messageId, 2, messageValue,
                                caption, 1, "",
                                senderJid, 0, thumbLink,
                                0, relatedTeam, messageSubType);
                        return chatValues;
                    } else {
                        chatValues = ChatValues.buildImageMessageValues(senderJid, service.getString(R.string.sent_media_image),
                                messageTime, outgoing, messageValue,
                                messageId, 2, messageValue,
                                caption, 1, "",
                                contactJid, 0, thumbLink,
                                0, relatedTeam, messageSubType);
                        return chatValues;
                    }
                } else if ("video".equals(messageType)) {
                    service.downloadThumbnail(thumbLink);
                    if (outgoing) {
                        chatValues = ChatValues.buildVideoMessageValues(contactJid, service.getString(R.string.sent_media_video),
                                messageTime, outgoing, messageValue,
                                messageId, 2, messageValue,
                                caption, 1, "",
                                senderJid, 0, thumbLink,
                                0, relatedTeam, messageSubType);
                        return chatValues;
                    } else {
                        chatValues = ChatValues.buildVideoMessageValues(senderJid, service.getString(R.string.sent_media_video),
                                messageTime,
                                outgoing, messageValue,
                                messageId, 2, messageValue,
                                caption, 1, "",
                                contactJid, 0, thumbLink,
                                0, relatedTeam, messageSubType);
                        return chatValues;
                    }
                }
            }
        } catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
        return null;
    }

    /**
     * Saves the file behind urlString into app storage under its last path segment, so a link
     * ending "/media/p1.jpg" is saved as "p1.jpg", and a string with no "/" is used whole as the
     * name. Null or empty input does nothing.
     */
    public final void downloadThumbnail(String urlString) {
        try {
            if (urlString != null) {
                if (!urlString.equals("")) {
                    // The directory is the files-dir path with "thumb" appended, and it is created
                    // only when absent.
                    String filePath = getFilesDir().getAbsolutePath() +
                            "thumb";
                    File thumbDir = new File(filePath);
                    if (!thumbDir.exists()) {
                        thumbDir.mkdir();
                    }
                    // The target path joins the files dir, AppConstants.THUMB_DIR and the file
                    // name; FileOutputStream overwrites any existing file of that name.
                    filePath = getFilesDir().getAbsolutePath() +
                            AppConstants.THUMB_DIR +
                            urlString.substring(urlString.lastIndexOf("/") + 1);
                    OutputStream output;
                    InputStream input;
                    // Permits every StrictMode check on the calling thread, and the policy stays
                    // on that thread after this method returns.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    URL url = new URL(urlString);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    connection.getContentLength();

                    // Copies in 1024-byte chunks, writing only the count read each time, until
                    // read returns -1 at end of stream.
                    input = new BufferedInputStream(connection.getInputStream());
                    output = new FileOutputStream(filePath);
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            }
        } catch (IOException e) {
            // Both catches only log, so callers get no signal and the message row is still built.
            ErrorLogger.logException(e);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * With no network nothing is requested and nothing is sent to any receiver.
     */
    @Override
    public final void onHandleIntent(@Nullable Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            //if network not available
        } else {
            messageId = intent.getStringExtra("messageid");
            // A missing "time" extra defaults to now, and a missing "type" to 4, which maps to
            // "group" below.
            messageTime = intent.getLongExtra("time", System.currentTimeMillis());
            recipient = intent.getStringExtra("to");
            chatType = intent.getIntExtra("type", 4);
            intent.getBooleanExtra("historyChatLoad", true);
            resultReceiver = intent.getParcelableExtra("receiver");

            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("messageid", messageId);
                requestObject.put("time", messageTime);
                // Only the part before "@" is sent, so "fan42@chat" becomes "fan42"; a missing
                // "to" extra throws here and is logged, and no request goes out.
                requestObject.put("to", recipient.split("@")[0]);
                requestObject.put("from", PrefUtils.getUsername(this));

                // 1 maps to "chat", 2 to "banter" and 6 to "teambr"; every other value, including
                // 4, maps to "group".
                switch (chatType) {
                    case 1:
                        requestObject.put("chattype", "chat");
                        break;
                    case 2:
                        requestObject.put("chattype", "banter");
                        break;
                    case 6:
                        requestObject.put("chattype", "teambr");
                        break;
                    default:
                        requestObject.put("chattype", "group");
                        break;
                }
                // The request instance is not stored; it gets a callback wrapping this service,
                // the "getchathistory" name and the request JSON.
                new ApiRequest2(new HistoryLoadCallback(this), "getchathistory", requestObject);
            } catch (Exception ignored) {
                ErrorLogger.logException(ignored);
            }
        }
    }

}
