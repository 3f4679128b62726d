/*
 * Sends the messages that ChatDbHelper returns as pending, on a background HandlerThread. Each
 * start command is queued to ServiceHandler, which runs sendOfflineMessages for the send action or
 * for a null intent. That method uploads local media through HttpUploader where needed, builds a
 * JSON body and delivers it through SmackHelper as a chat stanza or a room message, then records
 * statuses. The static currentRoomId, set by the stop broadcast, makes a pass skip or cancel work
 * for that room. The uploader field lets that receiver close an upload while it is still running.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import app.feed2.AdConfig;
import common.FileNameGenerator;
import app.feed2.FanUtils;
import app.feed2.HttpUploader;
import feed2.MessageStore;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;

import app.chatdb.ChatDbHelper;

import media.MediaExtractorHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.xmpp.SmackHelper;

import chat.ChatValues;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import model.ChatMessage;

import storage.FileStorage;

/**
 * The service can be started and bound. Started work runs one request at a time on a single worker
 * thread. Binding only affects lifetime, because the binder exposes nothing and onUnbind stops the
 * service.
 */
public class OfflineMessageService extends Service {


    /**
     * The same binder object is returned to every client that binds. It carries no methods of its
     * own, so a bound client gets nothing from it beyond keeping the service alive until it
     * unbinds.
     */
    public final LocalBinder binder = new LocalBinder();
    /**
     * This character set name is passed to the constructor of every HttpUploader that
     * sendOfflineMessages creates, for image, video, audio and document uploads alike.
     */
    public String charset = "UTF-8";
    /**
     * This is the looper of the worker HandlerThread. onDestroy quits it, which ends the thread
     * once the handler returns from whatever message it is handling.
     */
    public Looper looper;
    /**
     * SmackHelper instance obtained in onCreate. It delivers room type 1 messages as chat stanzas,
     * and room types 2, 4 and 6 through sendRoomMessage.
     */
    public SmackHelper smackConnection;
    /**
     * This handler is bound to the worker looper. Every start command is posted here, so passes
     * over the pending list never overlap and run in the order the starts arrived.
     */
    public ServiceHandler handler;
    /**
     * This database helper supplies the pending list. It also receives every status, media URL,
     * uploaded-path and live-URL update made during a pass.
     */
    public ChatDbHelper messageDatabase;
    /**
     * Holds the most recently created uploader. It is a field rather than a local so that
     * stopReceiver can call closeResources on an upload that is still under way. It is replaced
     * for each media upload and stays null until the first one.
     */
    public HttpUploader uploader;
    /**
     * Names the room whose sending has been asked to stop, or is empty when there is none. Because
     * it is static, every instance in the process shares it and it outlives a destroyed service.
     * It is cleared at the end of a pass that had rows, at the end of an offline pass, on task
     * removal and on destroy.
     */
    public static String currentRoomId = "";
    /**
     * Listens for the StopSendMessage local broadcast. The intent is expected to carry a roomid
     * string extra. LocalBroadcastManager delivers on the main thread, so this receiver changes
     * currentRoomId and uploader while the worker thread may be in the middle of using them.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // An empty room id lifts any stop that is set, and in that case the current upload is
            // left running. A non-empty id records the room for the checks made in
            // sendOfflineMessages.
            if (intent.getStringExtra("roomid").isEmpty() || intent.getStringExtra("roomid").equals(""))
                currentRoomId = "";
            else {
                currentRoomId = intent.getStringExtra("roomid");

                // The uploader is closed whatever room its current upload belongs to. The stop
                // checks after each upload then decide, by comparing room JIDs, whether the reply
                // is still read.
                if (null != uploader)
                    uploader.closeResources();
            }
        }
    };

    @Override
    public final void onCreate() {
        // onCreate runs before any onStartCommand, so the handler built here always exists by the
        // time a start command is posted.
        super.onCreate();
        // Running on a dedicated thread keeps uploads, video compression, file copies and network
        // sends off the main thread, where the service's lifecycle callbacks run.
        HandlerThread thread = new HandlerThread("OfflineMessageService");
        thread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
        // handler can be built on the next line without waiting for anything else.
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
        // Both helpers are fetched through getInstance with this service as the context. They are
        // kept for the whole life of the service.
        smackConnection = SmackHelper.getInstance(this);
        messageDatabase = ChatDbHelper.getInstance(this);

        // Only intents with exactly this action reach stopReceiver. Because it is registered with
        // LocalBroadcastManager, only broadcasts sent through that manager inside this process are
        // delivered.
        IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.StopSendMessage");
        try {
            // A failed registration is logged and the service carries on. In that case stop
            // requests never reach it, and currentRoomId changes only where this class clears it.
            LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, intentFilter);
        } catch (Exception e) {
            // The exception is only printed; onCreate still finishes normally, and start commands
            // are handled as usual.
            e.printStackTrace();
        }

    }

    /**
     * Empty binder: it adds no methods, so clients that bind obtain no API and binding serves only
     * to keep the service running until onUnbind.
     */
    public final class LocalBinder extends Binder {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Hand the intent and its start id over to the worker thread
        android.os.Message msg = handler.obtainMessage();
        // The intent travels in obj, where ServiceHandler reads it back on the worker thread. Each
        // start becomes a separate queued message, so starts that arrive during a pass wait until
        // that pass returns.
        msg.arg1 = startId;
        msg.obj = intent;
        // sendMessage only queues the message, so onStartCommand returns at once and the main
        // thread is never held up by a pass.
        handler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Clearing the stop here means that once the app's task is removed, the next pass sends to
        // every room again, including the one that was stopped.
        super.onTaskRemoved(rootIntent);
        currentRoomId = "";
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // All clients have unbound with unbindService()
        this.stopSelf();
        // With all clients gone, stopSelf without a start id stops the service even if start
        // commands are still queued. The default onUnbind returns false, so onRebind is never
        // called for later binds.
        return super.onUnbind(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Every bind receives the same LocalBinder instance, created once when the service object
        // is built.
        return binder;
    }

    @Override
    public final void onDestroy() {
        // The stop is cleared before teardown, so a service created later in the same process
        // starts with no room stopped.
        super.onDestroy();
        currentRoomId = "";
        try {
            // The receiver is unregistered at most once. Setting the field to null makes a
            // repeated onDestroy skip the call, and an IllegalArgumentException leaves the field
            // null as well.
            if (null != stopReceiver) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
                stopReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            stopReceiver = null;
        }
        // Lifts every StrictMode thread check for the thread running onDestroy, which for a
        // service is the main thread. The policy stays in force after this method returns, not
        // only for the lines below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        FanUtils.logDebug("SmackHelper::onDestroy call");
        FanUtils.logDebug("MSS-SmackHelper::onDestroy call");

        // Looper.quit drops the messages still queued on the worker, so start commands not yet
        // handled are lost. A pass that is already running is not interrupted and goes on until it
        // returns.
        looper.quit();

    }

    /**
     * Runs one pass over the pending list on the worker thread. When the network is available,
     * each outgoing row is dispatched by the kind its direction value marks: text, location,
     * video, audio, image or document. Media of type 4 is uploaded first and sent with the
     * returned link. Video and images of types 5 and 7 are compressed or copied first. Media of
     * any other type is sent with its stored URL. When the network is unavailable, outgoing image
     * and video rows get status 7 instead.
     */
    public final void sendOfflineMessages() {

        FanUtils.logDebug("BanterRoom=> Offline sendOfflineMessage call::");
        // Network availability is tested once for the whole pass. Only the video paths test it
        // again right before uploading; the other kinds find out about a lost connection through
        // failing uploads or sends.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The list is read once per pass. Rows added while the pass runs are handled by the
            // next MESSAGE_SEND request.
            ArrayList<ChatMessage> list = messageDatabase.getPendingMessages();
            // With an empty list the method returns without reaching the reset below. A stop that
            // is set therefore stays in force until a pass that has rows, or an offline pass.
            if (list.size() > 0) {

                // A continue anywhere inside the loop moves on to the next row. The current row
                // keeps the status it had, and any files already written for it stay on disk.
                for (int k = 0; k < list.size(); k++) {
                    // This try covers the whole row. Any Exception that the inner catches do not
                    // handle is logged, and the loop goes on with the next row.
                    try {


                        // A new JSON object is built for each row, so no field from the previous
                        // message can leak into the next body. The text branch and a later media
                        // branch both write into this same object.
                        JSONObject jsonObject = new JSONObject();
                        // Set only when a text message replies to a location. It is handed to
                        // sendChatMessage along with the stanza, and stays null otherwise.
                        UserLocation userLocation = null;

                        // Rows that are not outgoing get no further handling and keep their
                        // status. Only outgoing directions are formatted and sent.
                        if (ChatValues.isOutgoing(list.get(k).getDirection())) {
                            FanUtils.logDebug("BanterRoom=> Offline sendOfflineMessage call ::isOutGoing Message Type:::" + list.get(k).getDirection());
                            FanUtils.logDebug("BanterRoom=> Offline sendOfflineMessage call ::isOutGoing Message Type:::" + list.get(k).getRoomType());
                            FanUtils.logDebug("BanterRoom=> Offline sendOfflineMessage call ::isOutGoing Message Type is:::True");


                            // Maps the numeric room type to the roomtype string written into every
                            // body: 1 becomes chat, 4 group, 2 banter, 3 fanupdate and 6 teambr.
                            // Any other value leaves it null, and JSONObject.put with a null value
                            // removes the key, so that body carries no roomtype.
                            String roomtype = null;
                            if (list.get(k).getRoomType() == 1) {
                                roomtype = "chat";
                            } else if (list.get(k).getRoomType() == 4) {
                                roomtype = "group";
                            } else if (list.get(k).getRoomType() == 2) {
                                roomtype = "banter";
                            } else if (list.get(k).getRoomType() == 3) {
                                roomtype = "fanupdate";
                            } else if (list.get(k).getRoomType() == 6) {
                                roomtype = "teambr";
                            }

                            // The same direction value is tested both for being outgoing and for
                            // the content kind. Values 1 and 2 mark a plain-text message.
                            int type = list.get(k).getDirection();

                            boolean isPlainTextMessage = (type == 1 ||
                                    type == 2);


                            // No else follows this block. After the text branch, the direction is
                            // still tested against the location, video, audio, image and document
                            // checks below.
                            if (isPlainTextMessage) {


                                FanUtils.logDebug("BanterRoom=> Offline sendOfflineMessage call ::isPlainTextMessage");
                                // The text body puts the message text in value. The reply_ fields
                                // describe the quoted message, if there is one. username is this
                                // user's XMPP JID, taken from UserSession.
                                jsonObject.put("type", "text");
                                jsonObject.put("value", list.get(k).getBody());
                                jsonObject.put("time", list.get(k).getTime());
                                jsonObject.put("roomtype", roomtype);
                                jsonObject.put("banternickname", list.get(k).getNickname());
                                jsonObject.put("reply_sender", list.get(k).getReplySender());
                                jsonObject.put("reply_mediaurl", list.get(k).getReplyMediaUrl());
                                jsonObject.put("reply_message", list.get(k).getReplyMessage());
                                jsonObject.put("reply_messageid", list.get(k).getReplyMessageId());
                                jsonObject.put("reply_messagetype", list.get(k).getReplyMessageType());
                                jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                jsonObject.put("messageid", list.get(k).getMessageId());
                                jsonObject.put("username", UserSession.getXmppJid(this));
                                jsonObject.put("sub_type", list.get(k).getSubType());
                                FanUtils.logDebug("BanterRoom=> Offline send::isPlainTextMessage::Body:::" + list.get(k).getBody());
                                // When the quoted message is a location, the coordinates, address
                                // and body travel alongside as a UserLocation. Only the chat
                                // branch passes that object on.
                                if (ChatValues.isLocationType(list.get(k).getReplyMessageType())) {
                                    userLocation = new UserLocation();
                                    userLocation.setLatitude(list.get(k).getLatitude());
                                    userLocation.setLongitude(list.get(k).getLongitude());
                                    userLocation.setAddress(list.get(k).getAddress());
                                    userLocation.setBody(list.get(k).getBody());
                                }

                                // The row is sent unless a stop names its own room. If
                                // currentRoomId is empty or names another room, the message goes
                                // out; if it equals this row's room JID, the row is skipped and
                                // keeps its status. Example: with a stop for room A, a row in room
                                // B is sent and a row in room A is not.
                                if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                    // Room type 1 goes out as a chat stanza, and room types 2, 6
                                    // and 4 go through sendRoomMessage. Any other room type, 3
                                    // included, passes both tests and nothing is sent for it in
                                    // this branch.
                                    if (list.get(k).getRoomType() == 1) {
                                        if (!currentRoomId.isEmpty() && !currentRoomId.equals(""))
                                            FanUtils.logDebug("Offline message send::body");
                                        // A room JID that JidCreate cannot parse throws here. The
                                        // row is then only logged by the catch at the end of the
                                        // loop.
                                        Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                        Message message = new Message(jid, Message.Type.chat);
                                        // The stanza id is set to the stored message id, the same
                                        // value that the body's messageid field carries.
                                        message.setStanzaId(list.get(k).getMessageId());
                                        message.setBody(jsonObject.toString());
                                        // After the chat send, this branch makes no status update
                                        // of its own, unlike the room branch below.
                                        smackConnection.sendChatMessage(message, userLocation);
                                    } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {

                                        // After sendRoomMessage returns, status 1 is written for
                                        // the message, for its conversation and in MessageStore.
                                        // If the send throws, none of the three updates happen.
                                        smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                        messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                        messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                        MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                    }
                                }

                            }


                            // The location body puts the address in both value and address, with
                            // latitude and longitude as separate fields. The same data reaches
                            // sendChatMessage as a UserLocation.
                            if (ChatValues.isLocationType(list.get(k).getDirection())) {

                                jsonObject.put("type", "location");
                                jsonObject.put("roomtype", roomtype);
                                jsonObject.put("value", list.get(k).getAddress());
                                jsonObject.put("banternickname", list.get(k).getNickname());
                                jsonObject.put("time", list.get(k).getTime());
                                jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                jsonObject.put("latitude", list.get(k).getLatitude());
                                jsonObject.put("longitude", list.get(k).getLongitude());
                                jsonObject.put("address", list.get(k).getAddress());
                                jsonObject.put("messageid", list.get(k).getMessageId());
                                jsonObject.put("username", UserSession.getXmppJid(this));
                                jsonObject.put("sub_type", list.get(k).getSubType());

                                UserLocation userLocation1 = new UserLocation();
                                userLocation1.setLatitude(list.get(k).getLatitude());
                                userLocation1.setLongitude(list.get(k).getLongitude());
                                userLocation1.setAddress(list.get(k).getAddress());
                                userLocation1.setBody(list.get(k).getBody());


                                // The same room-stop test and the same routing by room type apply
                                // as in the text branch. The location object is passed only to the
                                // chat send.
                                if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                    if (list.get(k).getRoomType() == 1) {
                                        Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                        Message message = new Message(jid, Message.Type.chat);
                                        message.setStanzaId(list.get(k).getMessageId());
                                        message.setBody(jsonObject.toString());
                                        smackConnection.sendChatMessage(message, userLocation1);
                                    } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                        smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                        messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                        messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                        MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                    }
                                }
                            } else if (ChatValues.isVideoType(list.get(k).getDirection())) {


                                // Media types 4, 5 and 7 need work before sending. Any other media
                                // type is sent straight away with the stored media URL and
                                // thumbnail link.
                                if (list.get(k).getMediaType() != 4 && list.get(k).getMediaType() != 5 && list.get(k).getMediaType() != 7) {
                                    jsonObject.put("type", "video");
                                    jsonObject.put("roomtype", roomtype);
                                    jsonObject.put("value", list.get(k).getMediaUrl());
                                    jsonObject.put("thumblink", list.get(k).getThumbLink());
                                    jsonObject.put("time", list.get(k).getTime());
                                    jsonObject.put("banternickname", list.get(k).getNickname());
                                    jsonObject.put("caption", list.get(k).getCaption());
                                    jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                    jsonObject.put("messageid", list.get(k).getMessageId());
                                    jsonObject.put("username", UserSession.getXmppJid(this));
                                    jsonObject.put("sub_type", list.get(k).getSubType());
                                    if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                        if (list.get(k).getRoomType() == 1) {
                                            Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                            Message message = new Message(jid, Message.Type.chat);
                                            message.setStanzaId(list.get(k).getMessageId());
                                            message.setBody(jsonObject.toString());
                                            // Media bodies pass no location object; the JSON body
                                            // alone carries the message.
                                            smackConnection.sendChatMessage(message, null);
                                        } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                            smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                            messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                        }
                                    }
                                } else if (list.get(k).getMediaType() == 4) {
                                    //upload the original video

                                    try {
                                        // The network is checked again right before the upload. If
                                        // it is gone, the else below marks outgoing image or video
                                        // rows with status 7 instead of uploading.
                                        if (NetworkUtils.isNetworkAvailable(this)) {
                                            // Builds the thumbnail at kind 1, the library's
                                            // MINI_KIND, and crops it to a square. It is then
                                            // compressed as JPEG at quality 80 and Base64-encoded
                                            // with Base64.DEFAULT, which breaks the text into
                                            // lines, and sent as the thumb_byte field. Any
                                            // exception on the way goes to the catch below.
                                            Bitmap thumbBmp = FanUtils.cropToSquare(ThumbnailUtils.createVideoThumbnail(list.get(k).getLocalPath(), 1));
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                            byte[] thumbByte = baos.toByteArray();
                                            String thumbBinary = Base64.encodeToString(thumbByte, Base64.DEFAULT);
                                            // A new uploader is made for each file. Storing it in
                                            // the shared field lets stopReceiver close it while
                                            // uploadFile or the reply read is under way.
                                            uploader = new HttpUploader(charset);
                                            uploader.addHeader("User-Agent", "CodeJava");
                                            uploader.addHeader("Test-Header", "Header-Value");
                                            uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                            uploader.addFormField("cmd", "video");
                                            uploader.addFormField("device", "android");
                                            // The jid field is the part of the session username
                                            // before the first @, so fan42@host becomes fan42. A
                                            // username without @ is sent whole.
                                            uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                            uploader.addFormField("thumb_byte", thumbBinary);
                                            uploader.addFormField("sourcetype", "chat");
                                            // uploadFile is given the file and the message id. The
                                            // reply is read separately by finishAndReadResponse,
                                            // which the stop test below may skip.
                                            uploader.uploadFile(this, new File(list.get(k).getLocalPath()), list.get(k).getMessageId());

                                            String response = "";

                                            // Because of the ||, this is true whenever
                                            // currentRoomId is non-empty. A stop for this same
                                            // room cancels this upload and skips the message,
                                            // which stays pending; a stop for a different room
                                            // still reads the response.
                                            if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                                if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                                    uploader.closeResources();
                                                    response = "";
                                                } else {
                                                    response = uploader.finishAndReadResponse();
                                                }
                                            } else {
                                                response = uploader.finishAndReadResponse();
                                            }

                                            // A null or empty reply, which includes the cancelled
                                            // case, skips the rest of this row. No status changes
                                            // and the local file stays where it is.
                                            if (response == null || response.equals("")) {
                                                continue;
                                            }
                                            // A reply that is not JSON throws JSONException here,
                                            // and the catch below then sets status 7 for outgoing
                                            // video. A JSON reply without success true leaves the
                                            // row unchanged.
                                            final JSONObject jsonResponse = new JSONObject(response);
                                            if (jsonResponse.optBoolean("success")) {

                                                String link = jsonResponse.optString("link");

                                                // Renames the local copy to the server's name. The
                                                // old file is the video directory plus the last
                                                // segment of the local path; the new one is that
                                                // directory plus the last segment of the link.
                                                // Example: local .../Video/a1.mp4 and link
                                                // .../v/b2.mp4 copy Video/a1.mp4 to Video/b2.mp4 and
                                                // then delete a1.mp4.
                                                String oldPath = FileStorage.getVideoDirectory(this).getAbsolutePath() + File.separator + list.get(k).getLocalPath().substring(list.get(k).getLocalPath().lastIndexOf("/") + 1);
                                                File oldfile = new File(oldPath);
                                                String newPath = FileStorage.getVideoDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                                File newfile = new File(newPath);
                                                FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                                oldfile.delete();
                                                //update media url in message db
                                                ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());

                                                // The body is filled with the server's link and
                                                // thumbnail link, so receivers get the uploaded
                                                // copies rather than local paths.
                                                jsonObject.put("type", "video");
                                                jsonObject.put("roomtype", roomtype);
                                                jsonObject.put("value", jsonResponse.optString("link"));
                                                jsonObject.put("thumblink", jsonResponse.optString("thumblink"));

                                                jsonObject.put("time", list.get(k).getTime());
                                                jsonObject.put("banternickname", list.get(k).getNickname());
                                                jsonObject.put("caption", list.get(k).getCaption());
                                                jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                                jsonObject.put("messageid", list.get(k).getMessageId());
                                                jsonObject.put("username", UserSession.getXmppJid(this));
                                                jsonObject.put("sub_type", list.get(k).getSubType());

                                                if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                                    if (list.get(k).getRoomType() == 1) {
                                                        Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                        Message message = new Message(jid, Message.Type.chat);
                                                        message.setStanzaId(list.get(k).getMessageId());
                                                        message.setBody(jsonObject.toString());
                                                        smackConnection.sendChatMessage(message, null);
                                                    } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                                        smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                                        messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                        messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                        MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                                    }
                                                }
                                                // The server links are stored after the send
                                                // attempt, whether or not the room-stop test let the
                                                // message go out in this pass.
                                                messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                            }
                                        } else if (ChatValues.isImageType(list.get(k).getDirection()) || ChatValues.isVideoType(list.get(k).getDirection())) {
                                            if (ChatValues.isOutgoing(list.get(k).getDirection())) {
                                                messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                                messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                                MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception in the original-video upload, including a
                                        // bad reply or a rename failure, gives outgoing video rows
                                        // status 7. The exception is then logged.
                                        if (ChatValues.isVideoType(list.get(k).getDirection()) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                                            messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                        }
                                        e.printStackTrace();
                                    }

                                } else {

                                    // Media types 5 and 7: the video is first written to a new
                                    // .mp4 file with a generated name in the video directory. It
                                    // is compressed when large and copied as it is when small.
                                    String mediaNewName = FileNameGenerator.generateFileName() + ".mp4";
                                    String fileName = FileStorage.getVideoDirectory(this).getAbsolutePath() + File.separator + mediaNewName;
                                    File file = new File(list.get(k).getLocalPath());
                                    // If the local file is missing, the row is skipped without any
                                    // message and keeps its status.
                                    if (file.exists()) {
                                        // Sizes come from integer division, so they round down.
                                        // Example: 15,728,640 bytes is 15,360 KB and 15 MB, which
                                        // takes the compress path; 10,000,000 bytes is 9,765 KB
                                        // and 9 MB, so it is only copied.
                                        long fileSizeInKB = file.length() / 1024;
                                        long fileSizeInMB = fileSizeInKB / 1024;

                                        if (fileSizeInMB >= 10) {// 10 mb or more: try to compress
                                            try {
                                                // Compression and upload run only while the network
                                                // is up. Otherwise the else below gives outgoing
                                                // video status 7, and nothing is written to the new
                                                // file name.
                                                if (NetworkUtils.isNetworkAvailable(this)) {

                                                    //compress the video
                                                    try {
                                                        // Reads the container bitrate and the frame size
                                                        // from the file's metadata. A missing value makes
                                                        // valueOf or parseInt throw, which leads to the
                                                        // catch that copies the file instead.
                                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                                                        retriever.setDataSource(list.get(k).getLocalPath());
                                                        Integer bitRate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                                                        String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                                        int videoW = Integer.parseInt(videoWidth);
                                                        String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                                        int videoH = Integer.parseInt(videoHeight);

                                                        // A separate extractor finds the video track and
                                                        // reads that track's own bitrate, which is distinct
                                                        // from the container bitrate above. A videoIndex of
                                                        // -1 means there is no video track, and the bitrate
                                                        // then stays 0.
                                                        MediaExtractor mediaExtractor = new MediaExtractorHelper().createExtractor(list.get(k).getLocalPath());
                                                        int videoIndex = new MediaExtractorHelper().findVideoTrack(mediaExtractor);
                                                        int bitrate = 0;
                                                        if (videoIndex != -1) {
                                                            MediaFormat videoFormat = mediaExtractor.getTrackFormat(videoIndex);
                                                            bitrate = videoFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                                                        }

                                                        retriever.release();

                                                        // Compression happens only when all of these hold: a
                                                        // video track exists, width and height reach
                                                        // MediaExtractorHelper's minimums, the frame is not
                                                        // square, the container bitrate is at least 524,288
                                                        // (512 × 1024), and the track bitrate is above
                                                        // 65,536 (64 × 1024). Example: 1280×720 with a
                                                        // container bitrate of 2,000,000 compresses, if
                                                        // those sizes meet the minimums.
                                                        if ((videoIndex != -1) && videoW >= MediaExtractorHelper.MIN_WIDTH && videoH >= MediaExtractorHelper.MIN_HEIGHT && videoW != videoH) {
                                                            if (bitRate >= 512 * 1024) {

                                                                if (bitrate > 64 * 1024) {


                                                                    MediaExtractorHelper mediaExtractorHelper = new MediaExtractorHelper();
                                                                    String path = list.get(k).getLocalPath();
                                                                    // compressVideo writes into fileName and returns an
                                                                    // output path. The next check looks at that returned
                                                                    // path, and the one after it looks at fileName
                                                                    // itself.
                                                                    String compressedOutputPath = mediaExtractorHelper.compressVideo(new File(path), new File(fileName));


                                                                    File tempFile = new File(compressedOutputPath);
                                                                    // If either file is missing, the row is left as it
                                                                    // is, with no copy, no upload and no status change.
                                                                    if (tempFile.exists()) {

                                                                        file = new File(fileName);
                                                                        if (file.exists()) {

                                                                            try {
                                                                                final JSONObject jsonObject1 = new JSONObject();
                                                                                // markMessageUploaded is called with the compressed
                                                                                // path before the upload starts. It has therefore
                                                                                // already run even when the upload then fails or is
                                                                                // cancelled.
                                                                                messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                                                                // The thumbnail and the upload both use the
                                                                                // compressed file, not the original recording.
                                                                                Bitmap thumbBmp = FanUtils.cropToSquare(ThumbnailUtils.createVideoThumbnail(fileName, 1));
                                                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                                                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                                                                byte[] thumbByte = baos.toByteArray();
                                                                                String thumbBinary = Base64.encodeToString(thumbByte, Base64.DEFAULT);
                                                                                uploader = new HttpUploader(charset);
                                                                                uploader.addHeader("User-Agent", "CodeJava");
                                                                                uploader.addHeader("Test-Header", "Header-Value");
                                                                                uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                                                                uploader.addFormField("cmd", "video");
                                                                                uploader.addFormField("device", "android");
                                                                                uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                                                                uploader.addFormField("thumb_byte", thumbBinary);
                                                                                uploader.addFormField("sourcetype", "chat");
                                                                                uploader.uploadFile(this, new File(fileName), list.get(k).getMessageId());

                                                                                String response = "";

                                                                                // This is the same stop test as for the
                                                                                // original-video upload above. A stop for this room
                                                                                // closes the uploader and skips the row.
                                                                                if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                                                                    if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                                                                        uploader.closeResources();
                                                                                        response = "";
                                                                                    } else {
                                                                                        response = uploader.finishAndReadResponse();
                                                                                    }
                                                                                } else {
                                                                                    response = uploader.finishAndReadResponse();
                                                                                }

                                                                                // When the row is skipped here, both the compressed
                                                                                // file and the original file stay on disk.
                                                                                if (response == null || response.equals("")) {
                                                                                    continue;
                                                                                }
                                                                                final JSONObject jsonResponse = new JSONObject(response);
                                                                                if (jsonResponse.optBoolean("success")) {

                                                                                    String link = jsonResponse.optString("link");

                                                                                    // fileName already lies in the video directory, so
                                                                                    // oldPath here comes out equal to fileName.
                                                                                    String oldPath = FileStorage.getVideoDirectory(this).getAbsolutePath() + File.separator + fileName.substring(fileName.lastIndexOf("/") + 1);
                                                                                    File oldfile = new File(oldPath);
                                                                                    String newPath = FileStorage.getVideoDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                                                                    File newfile = new File(newPath);
                                                                                    FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                                                                    oldfile.delete();
                                                                                    //update media url in message db
                                                                                    ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());


                                                                                    jsonObject1.put("type", "video");
                                                                                    jsonObject1.put("roomtype", roomtype);
                                                                                    jsonObject1.put("value", jsonResponse.optString("link"));
                                                                                    jsonObject1.put("thumblink", jsonResponse.optString("thumblink"));

                                                                                    jsonObject1.put("time", list.get(k).getTime());
                                                                                    jsonObject1.put("banternickname", list.get(k).getNickname());
                                                                                    jsonObject1.put("caption", list.get(k).getCaption());
                                                                                    jsonObject1.put("relatedteam", list.get(k).getRelatedTeam());
                                                                                    jsonObject1.put("messageid", list.get(k).getMessageId());
                                                                                    jsonObject1.put("username", UserSession.getXmppJid(this));
                                                                                    jsonObject1.put("sub_type", list.get(k).getSubType());

                                                                                    if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                                                                        if (list.get(k).getRoomType() == 1) {
                                                                                            Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                                                            Message message = new Message(jid, Message.Type.chat);
                                                                                            message.setStanzaId(list.get(k).getMessageId());
                                                                                            message.setBody(jsonObject1.toString());
                                                                                            smackConnection.sendChatMessage(message, null);
                                                                                        } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 4 || list.get(k).getRoomType() == 6) {
                                                                                            smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject1);
                                                                                            messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                                                            messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                                                            MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                                                                        }
                                                                                    }
                                                                                    messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                                                                    // The original recorded file is deleted only after a
                                                                                    // successful reply, whether or not the room-stop
                                                                                    // test sent the message.
                                                                                    String filepath = list.get(k).getLocalPath();
                                                                                    if (new File(filepath).exists()) {
                                                                                        String fpath = list.get(k).getLocalPath();
                                                                                        new File(fpath).delete();
                                                                                    }

                                                                                }
                                                                            } catch (Exception e) {
                                                                                // This is the same status 7 handling as for the
                                                                                // original-video upload, and it applies only to
                                                                                // outgoing video rows.
                                                                                if (ChatValues.isVideoType(list.get(k).getDirection()) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                                                                                    messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                                                                    messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                                                                    MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                                                                }
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                    }

                                                                } else {
                                                                    // A track bitrate at or below 65,536: the file is
                                                                    // copied unchanged to the new name, and
                                                                    // markMessageUploaded gets the copy's path. Nothing
                                                                    // is uploaded or sent in this pass.
                                                                    copyFile(Uri.parse(list.get(k).getLocalPath()), fileName);
                                                                    messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                                                }
                                                            } else {
                                                                // A container bitrate below 524,288: the same copy
                                                                // is made, with no upload or send in this pass.
                                                                copyFile(Uri.parse(list.get(k).getLocalPath()), fileName);
                                                                messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                                            }
                                                        } else {
                                                            // No video track, a frame below the minimums, or a
                                                            // square frame: the same copy is made, with no
                                                            // upload.
                                                            copyFile(Uri.parse(list.get(k).getLocalPath()), fileName);
                                                            messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                                        }

                                                    } catch (Exception e) {
                                                        // Any exception while probing or compressing falls
                                                        // back to a plain copy under the new name. A failure
                                                        // of that fallback is logged as well.
                                                        e.printStackTrace();
                                                        try {
                                                            copyFile(Uri.parse(list.get(k).getLocalPath()), fileName);
                                                            messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    } catch (Throwable t) {
                                                        // Errors as well as exceptions are caught here and
                                                        // only logged, so no fallback copy is made for them.
                                                        t.printStackTrace();
                                                    }

                                                } else {
                                                    // Offline at the recheck: outgoing video gets status
                                                    // 7 in all three places, and no file is written.
                                                    if (ChatValues.isVideoType(list.get(k).getDirection()) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                                                        messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                                        messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                                        MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else { // smaller files are kept as they are

                                            // Under 10 MB, the video is copied as it is and
                                            // markMessageUploaded gets the copy's path. Nothing is
                                            // uploaded or sent here.
                                            try {
                                                copyFile(Uri.parse(list.get(k).getLocalPath()), fileName);
                                                messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }

                            } else if (ChatValues.isAudioType(list.get(k).getDirection())) {


                                // Audio: media type 4 is uploaded first, and any other media type
                                // is sent with its stored URL. Unlike video and image, there is no
                                // compression path.
                                if (list.get(k).getMediaType() != 4) {
                                    jsonObject.put("type", "audio");
                                    jsonObject.put("roomtype", roomtype);
                                    jsonObject.put("value", list.get(k).getMediaUrl());
                                    jsonObject.put("banternickname", list.get(k).getNickname());
                                    jsonObject.put("time", list.get(k).getTime());
                                    jsonObject.put("caption", list.get(k).getCaption());
                                    jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                    jsonObject.put("messageid", list.get(k).getMessageId());
                                    jsonObject.put("username", UserSession.getXmppJid(this));
                                    jsonObject.put("sub_type", list.get(k).getSubType());

                                    if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                        if (list.get(k).getRoomType() == 1) {
                                            Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                            Message message = new Message(jid, Message.Type.chat);
                                            message.setStanzaId(list.get(k).getMessageId());
                                            message.setBody(jsonObject.toString());
                                            smackConnection.sendChatMessage(message, null);
                                        } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                            smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                            messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                        }
                                    }

                                } else if (list.get(k).getMediaType() == 4) {
                                    //upload audio

                                    uploader = new HttpUploader(charset);
                                    // The audio upload has no try of its own. An IOException or a
                                    // bad reply goes to the loop-level catch, which only logs it,
                                    // so the row keeps its status. No thumbnail is sent for audio.
                                    uploader.addHeader("User-Agent", "CodeJava");
                                    uploader.addHeader("Test-Header", "Header-Value");
                                    uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                    uploader.addFormField("cmd", "audio");
                                    uploader.addFormField("device", "android");

                                    uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                    uploader.uploadFile(this, new File(list.get(k).getLocalPath()), list.get(k).getMessageId());

                                    String response = "";

                                    // This is the same stop test as for the video uploads. A stop
                                    // naming this row's room closes the uploader and leaves the
                                    // reply empty.
                                    if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                        if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                            uploader.closeResources();
                                            response = "";
                                        } else {
                                            response = uploader.finishAndReadResponse();
                                        }
                                    } else {
                                        response = uploader.finishAndReadResponse();
                                    }

                                    if (response == null || response.equals("")) {
                                        continue;
                                    }
                                    // A reply that is not JSON throws here and reaches only the
                                    // loop-level catch.
                                    final JSONObject jsonResponse = new JSONObject(response);
                                    if (jsonResponse.optBoolean("success")) {

                                        String link = jsonResponse.optString("link");

                                        // This is the same rename as for video, but within the
                                        // audio directory. It assumes the local recording sits
                                        // directly in that directory under the same name.
                                        String oldPath = FileStorage.getAudioDirectory(this).getAbsolutePath() + File.separator + list.get(k).getLocalPath().substring(list.get(k).getLocalPath().lastIndexOf("/") + 1);
                                        File oldfile = new File(oldPath);
                                        String newPath = FileStorage.getAudioDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                        File newfile = new File(newPath);
                                        FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                        oldfile.delete();
                                        //update media url in message db
                                        ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());


                                        jsonObject.put("type", "audio");
                                        jsonObject.put("roomtype", roomtype);
                                        jsonObject.put("value", jsonResponse.optString("link"));

                                        jsonObject.put("banternickname", list.get(k).getNickname());
                                        jsonObject.put("time", list.get(k).getTime());
                                        jsonObject.put("caption", list.get(k).getCaption());
                                        jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                        jsonObject.put("messageid", list.get(k).getMessageId());
                                        jsonObject.put("username", UserSession.getXmppJid(this));
                                        jsonObject.put("sub_type", list.get(k).getSubType());

                                        if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                            if (list.get(k).getRoomType() == 1) {
                                                Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                Message message = new Message(jid, Message.Type.chat);
                                                message.setStanzaId(list.get(k).getMessageId());
                                                message.setBody(jsonObject.toString());
                                                smackConnection.sendChatMessage(message, null);
                                            } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                                smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                                messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                            }
                                        }

                                        // optString returns an empty string when the reply has no
                                        // thumblink, so the stored thumbnail link may be empty for
                                        // audio.
                                        messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                    }


                                }

                            } else if (ChatValues.isImageType(list.get(k).getDirection())) {


                                // Images use the same split as video. Media types 4, 5 and 7 need
                                // work first, and other media types are sent with the stored URL
                                // and thumbnail link.
                                if (list.get(k).getMediaType() != 4 && list.get(k).getMediaType() != 5 && list.get(k).getMediaType() != 7) {
                                    jsonObject.put("type", "image");
                                    jsonObject.put("roomtype", roomtype);
                                    jsonObject.put("value", list.get(k).getMediaUrl());
                                    jsonObject.put("thumblink", list.get(k).getThumbLink());
                                    jsonObject.put("time", list.get(k).getTime());
                                    jsonObject.put("banternickname", list.get(k).getNickname());
                                    jsonObject.put("caption", list.get(k).getCaption());
                                    jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                    jsonObject.put("messageid", list.get(k).getMessageId());
                                    jsonObject.put("username", UserSession.getXmppJid(this));
                                    jsonObject.put("sub_type", list.get(k).getSubType());
                                    if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                        if (list.get(k).getRoomType() == 1) {
                                            Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                            Message message = new Message(jid, Message.Type.chat);
                                            message.setStanzaId(list.get(k).getMessageId());
                                            message.setBody(jsonObject.toString());
                                            smackConnection.sendChatMessage(message, null);
                                        } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                            smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                            messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                        }
                                    }
                                } else if (list.get(k).getMediaType() == 4) {
                                    //upload the original image

                                    try {
                                        // Original image upload. Only an IOException sets status 7
                                        // here; other exceptions, such as a reply that is not
                                        // JSON, go to the loop-level catch and leave the status
                                        // unchanged.
                                        uploader = new HttpUploader(charset);
                                        uploader.addHeader("User-Agent", "CodeJava");
                                        uploader.addHeader("Test-Header", "Header-Value");
                                        uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                        uploader.addFormField("cmd", "image");
                                        uploader.addFormField("device", "android");

                                        uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                        uploader.uploadFile(this, new File(list.get(k).getLocalPath()), list.get(k).getMessageId());

                                        String response = "";

                                        // This is the same stop test as for the other uploads; a
                                        // stop for this room skips the reply.
                                        if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                            if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                                uploader.closeResources();
                                                response = "";
                                            } else {
                                                response = uploader.finishAndReadResponse();
                                            }
                                        } else {
                                            response = uploader.finishAndReadResponse();
                                        }

                                        if (response == null || response.equals(""))
                                            continue;
                                        final JSONObject jsonResponse = new JSONObject(response);
                                        if (jsonResponse.optBoolean("success")) {

                                            String link = jsonResponse.optString("link");

                                            // This is the same rename as for video, but within the
                                            // image directory.
                                            String oldPath = FileStorage.getImageDirectory(this).getAbsolutePath() + File.separator + list.get(k).getLocalPath().substring(list.get(k).getLocalPath().lastIndexOf("/") + 1);
                                            File oldfile = new File(oldPath);
                                            String newPath = FileStorage.getImageDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                            File newfile = new File(newPath);
                                            FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                            oldfile.delete();
                                            //update media url in message db
                                            ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());

                                            jsonObject.put("type", "image");
                                            jsonObject.put("roomtype", roomtype);
                                            jsonObject.put("value", jsonResponse.optString("link"));
                                            jsonObject.put("thumblink", jsonResponse.optString("thumblink"));

                                            jsonObject.put("banternickname", list.get(k).getNickname());
                                            jsonObject.put("time", list.get(k).getTime());
                                            jsonObject.put("caption", list.get(k).getCaption());
                                            jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                            jsonObject.put("messageid", list.get(k).getMessageId());
                                            jsonObject.put("username", UserSession.getXmppJid(this));
                                            jsonObject.put("sub_type", list.get(k).getSubType());

                                            if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                                if (list.get(k).getRoomType() == 1) {
                                                    Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                    Message message = new Message(jid, Message.Type.chat);
                                                    message.setStanzaId(list.get(k).getMessageId());
                                                    message.setBody(jsonObject.toString());
                                                    smackConnection.sendChatMessage(message, null);
                                                } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                                    smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                                    messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                    messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                    MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                                }
                                            }
                                            messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                        }
                                    } catch (IOException e) {
                                        if (ChatValues.isImageType(list.get(k).getDirection()) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                                            messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                        }
                                        e.printStackTrace();
                                    }

                                } else {

                                    // Media types 5 and 7: the image is first compressed into a
                                    // new .jpg file with a generated name in the image directory.
                                    String mediaNewName = FileNameGenerator.generateFileName() + ".jpg";
                                    String fileName = FileStorage.getImageDirectory(this).getAbsolutePath() + File.separator + mediaNewName;

                                    //compress the image
                                    boolean isCompressed = FanUtils.compressImage(this, list.get(k).getLocalPath(), fileName);
                                    // If compressImage returns false, the row is left untouched
                                    // and there is no upload. Any partial output is not removed
                                    // here.
                                    if (isCompressed) {

                                        // markMessageUploaded receives the compressed path before
                                        // the upload begins, so it has already run even if the
                                        // upload fails.
                                        messageDatabase.markMessageUploaded(list.get(k).getMessageId(), fileName);
                                        try {
                                            uploader = new HttpUploader(charset);
                                            uploader.addHeader("User-Agent", "CodeJava");
                                            uploader.addHeader("Test-Header", "Header-Value");
                                            uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                            uploader.addFormField("cmd", "image");
                                            uploader.addFormField("device", "android");

                                            uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                            uploader.uploadFile(this, new File(fileName), list.get(k).getMessageId());

                                            String response = "";

                                            if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                                if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                                    uploader.closeResources();
                                                    response = "";
                                                } else {
                                                    response = uploader.finishAndReadResponse();
                                                }
                                            } else {
                                                response = uploader.finishAndReadResponse();
                                            }

                                            // A second check of the stopped room after the
                                            // response was read. For the same room it cancels an
                                            // upload that has already been cancelled.
                                            if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                                if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                                    uploader.closeResources();
                                                }
                                            }

                                            // An empty reply skips the row and leaves both the
                                            // compressed file and the original in place.
                                            if (response == null || response.equals(""))
                                                continue;
                                            final JSONObject jsonResponse = new JSONObject(response);
                                            if (jsonResponse.optBoolean("success")) {

                                                String link = jsonResponse.optString("link");

                                                // fileName lies in the image directory, so oldPath
                                                // here is equal to fileName.
                                                String oldPath = FileStorage.getImageDirectory(this).getAbsolutePath() + File.separator + fileName.substring(fileName.lastIndexOf("/") + 1);
                                                File oldfile = new File(oldPath);
                                                String newPath = FileStorage.getImageDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                                File newfile = new File(newPath);
                                                FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                                oldfile.delete();
                                                //update media url in message db
                                                ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());

                                                jsonObject.put("type", "image");
                                                jsonObject.put("roomtype", roomtype);
                                                jsonObject.put("value", jsonResponse.optString("link"));
                                                jsonObject.put("thumblink", jsonResponse.optString("thumblink"));

                                                jsonObject.put("banternickname", list.get(k).getNickname());
                                                // The remaining fields come from the stored row, the
                                                // same ones the other media bodies use.
                                                jsonObject.put("time", list.get(k).getTime());
                                                jsonObject.put("caption", list.get(k).getCaption());
                                                jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                                jsonObject.put("messageid", list.get(k).getMessageId());
                                                jsonObject.put("username", UserSession.getXmppJid(this));
                                                jsonObject.put("sub_type", list.get(k).getSubType());

                                                if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                                    if (list.get(k).getRoomType() == 1) {
                                                        Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                        Message message = new Message(jid, Message.Type.chat);
                                                        message.setStanzaId(list.get(k).getMessageId());
                                                        message.setBody(jsonObject.toString());
                                                        smackConnection.sendChatMessage(message, null);
                                                    } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                                        smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                                        messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                        messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                        MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                                    }
                                                }
                                                messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                                // the original local file is no longer needed
                                                String filepath = list.get(k).getLocalPath();
                                                // The original image is removed only after a
                                                // successful reply. On failure or cancellation, both
                                                // files stay.
                                                File file = new File(filepath);
                                                if (file.exists()) {
                                                    String fpath = list.get(k).getLocalPath();
                                                    File fdelete = new File(fpath);
                                                    fdelete.delete();
                                                }


                                            }
                                        } catch (IOException e) {
                                            // An IOException sets status 7 for outgoing images.
                                            // Any other exception is only logged and leaves the
                                            // status as it was.
                                            if (ChatValues.isImageType(list.get(k).getDirection()) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                                                messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                                                messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                                                MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                                            }
                                            System.err.println(e);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }
                            } else if (ChatValues.isDocumentType(list.get(k).getDirection())) {

                                // Documents: media type 4 is uploaded with its file extension sent
                                // as doctype. Any other media type is sent with its stored URL.
                                if (list.get(k).getMediaType() != 4) {
                                    jsonObject.put("type", "document");
                                    jsonObject.put("roomtype", roomtype);
                                    jsonObject.put("value", list.get(k).getMediaUrl());
                                    jsonObject.put("time", list.get(k).getTime());
                                    jsonObject.put("banternickname", list.get(k).getNickname());
                                    jsonObject.put("caption", list.get(k).getCaption());
                                    jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                    jsonObject.put("messageid", list.get(k).getMessageId());
                                    jsonObject.put("username", UserSession.getXmppJid(this));
                                    jsonObject.put("sub_type", list.get(k).getSubType());
                                    if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                        if (list.get(k).getRoomType() == 1) {
                                            Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                            Message message = new Message(jid, Message.Type.chat);
                                            message.setStanzaId(list.get(k).getMessageId());
                                            message.setBody(jsonObject.toString());
                                            smackConnection.sendChatMessage(message, null);
                                        } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                            smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                            messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                            messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                            MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                        }
                                    }
                                } else if (list.get(k).getMediaType() == 4) {
                                    //upload documents

                                    uploader = new HttpUploader(charset);
                                    // There is no try here either. Failures go to the loop-level
                                    // catch and leave the row's status as it is.
                                    uploader.addHeader("User-Agent", "CodeJava");
                                    uploader.addHeader("Test-Header", "Header-Value");
                                    uploader.addFormField("key", "YOUR_UPLOAD_KEY");
                                    uploader.addFormField("cmd", "document");
                                    uploader.addFormField("device", "android");
                                    // doctype is the local file's extension as returned by
                                    // FanUtils.getFileExtension.
                                    uploader.addFormField("doctype", FanUtils.getFileExtension(list.get(k).getLocalPath()));

                                    uploader.addFormField("jid", UserSession.getUsername(this).split("@")[0]);
                                    uploader.uploadFile(this, new File(list.get(k).getLocalPath()), list.get(k).getMessageId());

                                    String response = "";

                                    // This is the same stop test as for the other uploads.
                                    if (!currentRoomId.isEmpty() || !currentRoomId.equals("")) {
                                        if (currentRoomId.equals(list.get(k).getRoomJid())) {
                                            uploader.closeResources();
                                            response = "";
                                        } else {
                                            response = uploader.finishAndReadResponse();
                                        }
                                    } else {
                                        response = uploader.finishAndReadResponse();
                                    }

                                    if (response == null || response.equals(""))
                                        continue;
                                    final JSONObject jsonResponse = new JSONObject(response);
                                    if (jsonResponse.optBoolean("success")) {

                                        String link = jsonResponse.optString("link");

                                        // This is the same rename as for video, but within the
                                        // document directory.
                                        String oldPath = FileStorage.getDocumentDirectory(this).getAbsolutePath() + File.separator + list.get(k).getLocalPath().substring(list.get(k).getLocalPath().lastIndexOf("/") + 1);
                                        File oldfile = new File(oldPath);
                                        String newPath = FileStorage.getDocumentDirectory(this).getAbsolutePath() + File.separator + link.substring(link.lastIndexOf("/") + 1);
                                        File newfile = new File(newPath);
                                        FanUtils.copyUriToFile(this, Uri.fromFile(oldfile), newfile.getAbsolutePath());
                                        oldfile.delete();
                                        //update media url in message db
                                        ChatDbHelper.getInstance(this).updateMediaUrl(list.get(k).getMessageId(), newfile.getAbsolutePath());


                                        jsonObject.put("type", "document");
                                        jsonObject.put("roomtype", roomtype);
                                        jsonObject.put("value", jsonResponse.optString("link"));

                                        jsonObject.put("time", list.get(k).getTime());
                                        jsonObject.put("banternickname", list.get(k).getNickname());
                                        jsonObject.put("caption", list.get(k).getCaption());
                                        jsonObject.put("relatedteam", list.get(k).getRelatedTeam());
                                        jsonObject.put("messageid", list.get(k).getMessageId());
                                        jsonObject.put("username", UserSession.getXmppJid(this));
                                        jsonObject.put("sub_type", list.get(k).getSubType());

                                        if (currentRoomId.isEmpty() || currentRoomId.equals("") || !currentRoomId.equals(list.get(k).getRoomJid())) {
                                            if (list.get(k).getRoomType() == 1) {
                                                Jid jid = JidCreate.from(list.get(k).getRoomJid());
                                                Message message = new Message(jid, Message.Type.chat);
                                                message.setStanzaId(list.get(k).getMessageId());
                                                message.setBody(jsonObject.toString());
                                                smackConnection.sendChatMessage(message, null);
                                            } else if (list.get(k).getRoomType() == 2 || list.get(k).getRoomType() == 6 || list.get(k).getRoomType() == 4) {
                                                smackConnection.sendRoomMessage(list.get(k).getRoomJid(), list.get(k).getMessageId(), jsonObject);
                                                messageDatabase.updateMessageStatus(1, list.get(k).getMessageId());
                                                messageDatabase.updateConversationStatus(1, list.get(k).getRoomJid());
                                                MessageStore.updateMessageStatus(this, 1, list.get(k).getMessageId());
                                            }
                                        }
                                        // thumblink is usually absent for documents, so optString
                                        // stores an empty string.
                                        messageDatabase.updateLiveUrls(list.get(k).getMessageId(), jsonResponse.optString("link"), jsonResponse.optString("thumblink"));

                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        // The row's failure is logged, and the loop goes on with the next row. The
                        // row's status is left as the code before the failure set it.
                        e.printStackTrace();
                    }
                }
                // The stop covers only the pass that was running. Clearing it lets the next pass
                // send to every room.
                currentRoomId = "";

            }
        } else {
            // Offline: nothing is sent. Every outgoing image or video row is marked status 7 in
            // the database, the conversation and MessageStore, while text, location, audio and
            // document rows keep their status.
            ArrayList<ChatMessage> list = messageDatabase.getPendingMessages();
            for (int k = 0; k < list.size(); k++) {
                if ((ChatValues.isImageType(list.get(k).getDirection()) || ChatValues.isVideoType(list.get(k).getDirection())) && ChatValues.isOutgoing(list.get(k).getDirection())) {
                    messageDatabase.updateMessageStatus(7, list.get(k).getMessageId());
                    messageDatabase.updateConversationStatus(7, list.get(k).getRoomJid());
                    MessageStore.updateMessageStatus(this, 7, list.get(k).getMessageId());
                }
            }
            // The stop is cleared here too, so it never outlasts an offline pass.
            currentRoomId = "";
        }
    }

    /**
     * Copies the file at the URI's path to fileName, overwriting any existing file. Only the path
     * part of the URI is used, so a plain file path wrapped with Uri.parse works. IOExceptions are
     * swallowed, so callers cannot tell a failed or partial copy from a complete one, and they
     * call markMessageUploaded either way.
     */
    public final void copyFile(Uri uri, String fileName) {

        // FanUtils.createAppDirectories is called before any stream is opened.
        FanUtils.createAppDirectories(this);

        final String path = uri.getPath();

        // try-with-resources closes both streams, and closing the buffered output flushes its last
        // partial buffer.
        try (InputStream is = new BufferedInputStream(new FileInputStream(path));
             OutputStream os = new BufferedOutputStream(new FileOutputStream(fileName, false))) {


            // Copies in chunks of 1024 bytes until read returns -1 at end of file. The last read
            // may return fewer than 1024 bytes, so exactly len bytes are written each time.
            final byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }

        } catch (IOException e) {
        }

    }

    /**
     * Runs on the worker looper and turns queued start intents into work. The send action runs a
     * full pass, the destroy-call action may start MessageService, and any other action is
     * ignored.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            // A null intent is what the system delivers when it restarts a START_STICKY service
            // with no pending start; it is treated as a send request.
            Intent intent = (Intent) msg.obj;
            if (intent == null) {
                // Start default action
                intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND");
            }
            String action = intent.getAction();
            // The null check on action covers intents that were started without an action. Such
            // intents match neither branch and are ignored.
            if (action != null && action.equals("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND")) {
                // The whole pass runs inside this call, so the next queued start waits until it
                // returns.
                sendOfflineMessages();
            } else if (action != null && action.equals("com.lorberex.sportsfan.footballfan.intent.action.ACTION_DESTROY_CALL")) {
                try {
                    // On a destroy-call action, starts MessageService with the CONNECT action, but
                    // only when AdConfig.hasActiveActivity() is true. Start failures, such as background
                    // start limits, are logged and ignored.
                    if (AdConfig.hasActiveActivity())
                        startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, OfflineMessageService.this, MessageService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
