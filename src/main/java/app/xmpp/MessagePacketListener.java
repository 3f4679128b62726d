/*
 * Handles each incoming chat message stanza. Messages from contacts that ChatDbHelper marks as
 * blocked are dropped; all others first send delivery status 6 to the sender's bare JID. A message
 * with no body is read as a chat-state notification and becomes a local broadcast. A body is
 * parsed as JSON and routed on its "type": control types send broadcasts, header invites look up
 * the room over ApiRequest2 and may join it, and content types start MessageService with a
 * MESSAGE_RECEIVED intent whose Type extra gives the kind.
 */
package app.xmpp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.Constants;
import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import app.feed2.AppLog;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.chatdb.ChatDbHelper;
import app.network.ApiRequest2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.json.JSONArray;
import org.json.JSONObject;

import model.ChatMessage;
import model.ContactItem;

public final class MessagePacketListener implements StanzaListener {

    /**
     * Broadcast action for the chat state of a sender that MessageService.isSameUser accepts; the
     * state text travels in "extra_chatstatus".
     */
    public static final String chatStatusAction = MessagePacketListener.class.getName() + "ChatStatusBroadcast";
    /**
     * Broadcast action for the chat state of any other sender; it also carries that sender's full
     * JID so receivers can tell the conversations apart.
     */
    public static final String chatStatusConversionAction = MessagePacketListener.class.getName() + "ChatStatusConversionBroadcast";

    /**
     * Used for the permission check, database access, broadcasts and service starts;
     * RoomUsersResponseHandler also reads it through its listener.
     */
    final Context context;

    public MessagePacketListener(Context context) {
        this.context = context;
    }

    /**
     * Both ends are inclusive: with blocked 100 and unblocked 200, a checking date of 100, 150 or
     * 200 gives true, while 99 or 201 gives false. If the unblocked time is 0 and the blocked time
     * is positive, no date is in range.
     */
    public final boolean isWithinRange(Date checkingDate, Date blockedDate, Date unblockedDate) {
        return (!checkingDate.before(blockedDate) && !checkingDate.after(unblockedDate));
    }

    // Every extension of the message is checked for a location (Smack 4.4 lists the body as one, before it).
    public final void attachLocationExtra(Intent intent, Message xmppMsg) {
        Collection<ExtensionElement> exts = xmppMsg.getExtensions();
        // A message without extensions adds no location extra.
        if (exts != null) {
            Iterator<ExtensionElement> iterator = exts.iterator();
            while (iterator.hasNext()) {
                ExtensionElement ext = iterator.next();
                if (ext instanceof UserLocation) {
                    // Each match is written under the same key, so when several UserLocation
                    // extensions are present the last one wins.
                    intent.putExtra("com.lorberex.sportsfan.footballfan.Location", (UserLocation) ext);
                }
            }
        }
    }

    @Override
    public final void processStanza(Stanza packet) {
        try {
            // App directories are created only when read permission for external storage is
            // granted. A failure here is printed and message handling goes on.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                AppLog.createAppDirectories(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast assumes this listener is registered for message stanzas only; any other stanza
        // type would throw ClassCastException here.
        Message message = (Message) packet;

        // The blocked flag is looked up by the full sender JID string. Only 0 lets processing
        // continue; any other value drops the stanza silently and sends no delivery status.
        int isBlockedCurrentenContact = ChatDbHelper.getInstance(context).getBlocked(message.getFrom().toString());
        if (isBlockedCurrentenContact == 0) {
            String msgId = message.getStanzaId();

            AppLog.logDebug("BanterRoom=> MessagePacketListener ContactBlockedStatus::");
            // The status goes to the bare JID, since "user@host/res".split("/")[0] gives
            // "user@host". It is sent before the body is examined, so chat-state and control
            // messages are acknowledged too.
            SmackHelper.getInstance(context).sendDeliveryStatus(6, (message.getFrom().toString().split("/")[0]), msgId);

            String messageBody = message.getBody();
            // With no body, the chat state is found by searching the stanza's text for the state
            // name, not by reading a parsed extension.
            if (messageBody == null) {
                if (MessageService.isSameUser(message.getFrom().toString())) {
                    String messageBodyString = message.toString();
                    // Composing is tested first, so if the text holds both names the status
                    // becomes "typing...".
                    if (messageBodyString.contains(ChatState.composing.toString())) {
                        //composing
                        Intent viewIntent = new Intent(chatStatusAction);
                        viewIntent.putExtra("extra_chatstatus", "typing...");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (messageBodyString.contains(ChatState.active.toString())) {
                        Intent viewIntent = new Intent(chatStatusAction);
                        viewIntent.putExtra("extra_chatstatus", "online");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent viewIntent = new Intent(chatStatusAction);
                        viewIntent.putExtra("extra_chatstatus", "");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For other senders only composing is told apart; every other state, active
                    // included, clears the status.
                    if (message.toString().contains(ChatState.composing.toString())) {
                        //composing
                        Intent viewIntent = new Intent(chatStatusConversionAction);
                        // The full sender JID, resource included, is passed on so receivers can
                        // match the conversation.
                        viewIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                        viewIntent.putExtra("extra_chatstatus", "typing...");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent viewIntent = new Intent(chatStatusConversionAction);
                        viewIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                        viewIntent.putExtra("extra_chatstatus", "");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    // A body that is not valid JSON throws here and is caught by the outer catch,
                    // so such messages are dropped after their delivery status has already been
                    // sent.
                    JSONObject jsonObject = new JSONObject(message.getBody());

                    AppLog.logDebug("BanterRoom=> MessagePacketListener  message body::::" + jsonObject);

                    // Block window timestamps are read per full sender JID; a blocked time of 0
                    // skips the window check entirely.
                    long blocked_time = ChatDbHelper.getInstance(context).getBlockedTime(message.getFrom().toString());
                    long unblocked_time = ChatDbHelper.getInstance(context).getUnblockedTime(message.getFrom().toString());

                    if (blocked_time != 0) {
                        // The message "time" is in milliseconds. With blocked 1000 and unblocked
                        // 5000, a time of 3000 is dropped and 6000 is kept. A missing "time" gives
                        // 0, which falls before any positive blocked time, so the message is kept.
                        if (isWithinRange(new Date(jsonObject.optLong("time")), new Date(blocked_time), new Date(unblocked_time))) {
                            return;
                        }
                    }

                    // Control types broadcast and return at once; they never reach MessageService.
                    if (jsonObject.optString("type").equals("verification")) {
                        Intent viewIntent = new Intent(OTPChoiceActivity.verificationBroadcast);
                        viewIntent.putExtra("extra_verifystatus", true);
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (jsonObject.optString("type").equals("userblock")) {
                        Intent viewIntent = new Intent(GroupChatMsgListener.chatOnResumeBroadcast);
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (jsonObject.optString("type").equals("userunblock")) {
                        Intent viewIntent = new Intent(GroupChatMsgListener.chatOnResumeBroadcast);
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // Header messages always return here; only the "invite" subtype does any work,
                    // and no header ever starts MessageService.
                    if (jsonObject.optString("type").equals("header")) {
                        if (jsonObject.optString("subtype").equals("invite")) {
                            try {
                                final String roomId = jsonObject.optString("roomid");

                                // Request parameters for the room lookup: the invited room id and
                                // the local username.
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("roomid", roomId);
                                jsonObj.put("username", PrefUtils.getUsername(context));

                                // The invite is resolved asynchronously. processStanza returns
                                // right after creating the request, and the callback later uses
                                // the captured roomId, jsonObject and msgId.
                                new ApiRequest2(new ApiRequest2.ApiCallback() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        // Only a response with "success" true is acted on; onError
                                        // is empty, so a failed lookup leaves no trace.
                                        if (response.optBoolean("success")) {
                                            JSONArray profileArr = response.optJSONArray("responseData");

                                            // A room that is already a contact is only refreshed:
                                            // its nickname is updated and its avatar fetched. It
                                            // then returns before any join, ChatInfo or member
                                            // count.
                                            if (ChatDbHelper.getInstance(context).hasContact(roomId)) {
                                                ProviderUtils.updateNickname(context, roomId, profileArr.optJSONObject(0).optString("roomname"));
                                                ChatDbHelper.ChatEntry chatEntry = ChatDbHelper.getInstance(context).fetchChatEntry(roomId);
                                                ContactItem contact = new ContactItem();
                                                contact.nickname = profileArr.optJSONObject(0).optString("roomname");
                                                contact.jid = chatEntry.getJid();
                                                // run() is called directly, so the avatar fetch runs
                                                // on the callback's own thread rather than being
                                                // scheduled.
                                                new AvatarFetchHandler(context, contact, null).run();
                                                return;
                                            }

                                            try {
                                                boolean isGroup = false;

                                                // Only roomtype "group" joins the room and sets
                                                // isGroup. "banter", "fanupdate" and any other type
                                                // are not joined here and take the non-group
                                                // ChatInfo path.
                                                if (!profileArr.optJSONObject(0).optString("roomtype").equals("banter")) {
                                                    if (!profileArr.optJSONObject(0).optString("roomtype").equals("fanupdate")) {
                                                        if (profileArr.optJSONObject(0).optString("roomtype").equals("group")) {
                                                            // The join is given the invite message's "time", 0
                                                            // if it is absent, along with the room id.
                                                            SmackHelper.getInstance(context).joinRoom(jsonObject.optLong("time"), roomId);
                                                            isGroup = true;
                                                        }
                                                    }
                                                }

                                                // A ChatInfo is built only for rooms whose status is
                                                // "active"; any other status goes straight to the
                                                // member-count request and avatar update.
                                                if (profileArr.optJSONObject(0).optString("roomstatus").equals("active")) {
                                                    Intent newChatIntent = new Intent(context, ChatActivity.class);
                                                    newChatIntent.putExtra("com.lorberex.sportsfan.footballfan.To", roomId);
                                                    newChatIntent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", 1);

                                                    Intent newMsgIntent = new Intent(
                                                            "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                                            MessageService.class);
                                                    newMsgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", roomId);
                                                    if (isGroup) {
                                                        // Group rooms get GROUP_CHAT and an empty fourth
                                                        // text field, where non-group rooms pass the room
                                                        // logo and BANTER_ROOM.
                                                        ChatInfo chatInfo = new ChatInfo(
                                                                jsonObject.optString("type"),
                                                                roomId,
                                                                jsonObject.optLong("time"),
                                                                msgId,
                                                                Constants.SUCCESS_CODE,
                                                                Constants.GROUP_CHAT,
                                                                profileArr.optJSONObject(0).optString("roomname"),
                                                                "",
                                                                profileArr.optJSONObject(0).optString("avatar"),
                                                                Constants.CHAT_AVAILABLE,
                                                                true,
                                                                jsonObject.optString("subtype"));

                                                        String replyMsgid = jsonObject.optString("reply_messageid");
                                                        // For shared contacts the entity JID is set to the
                                                        // room. The Snackbar is posted to the main looper
                                                        // because this callback may not run on the UI
                                                        // thread, and it attaches to MainActivity's static
                                                        // bottomNavigation.
                                                        if (chatInfo.getSubtype().equals("sharecontact")) {
                                                            chatInfo.setEntityJId(roomId);
                                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Snackbar.make(com.lorberex.sportsfan.footballfan.MainActivity.bottomNavigation,
                                                                            "You have received contact(s)", Snackbar.LENGTH_LONG).show();
                                                                }
                                                            });
                                                        }
                                                        // optString returns "" for a missing key, so the
                                                        // reply fields are copied only when
                                                        // "reply_messageid" is present and non-empty.
                                                        if (!replyMsgid.equals("")) {
                                                            chatInfo.setReplysender(jsonObject.optString("reply_sender"));
                                                            chatInfo.setReplyMessageid(jsonObject.optString("reply_messageid"));
                                                            chatInfo.setReplyMessage(jsonObject.optString("reply_message"));
                                                            chatInfo.setReplyMessageType(jsonObject.optInt("reply_messagetype"));
                                                        }
                                                        newMsgIntent.putExtra("com.lorberex.sportsfan.footballfan.ChatBundle", chatInfo);
                                                        // The newest ChatInfo goes into a static field on
                                                        // SmackHelper, replacing whatever was there before.
                                                        SmackHelper.messageinBroadcaste = chatInfo;
                                                    } else {
                                                        ChatInfo chatInfo = new ChatInfo(
                                                                jsonObject.optString("type"),
                                                                roomId,
                                                                jsonObject.optLong("time"),
                                                                msgId, Constants.SUCCESS_CODE, Constants.BANTER_ROOM,
                                                                profileArr.optJSONObject(0).optString("roomname"),
                                                                profileArr.optJSONObject(0).optString("roomlogo"),
                                                                profileArr.optJSONObject(0).optString("avatar"),
                                                                Constants.CHAT_AVAILABLE,
                                                                true,
                                                                jsonObject.optString("subtype"));

                                                        String replyMsgid = jsonObject.optString("reply_messageid");
                                                        // Same shared-contact handling as the group branch,
                                                        // for every non-group room type.
                                                        if (chatInfo.getSubtype().equals("sharecontact")) {
                                                            chatInfo.setEntityJId(roomId);
                                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Snackbar.make(com.lorberex.sportsfan.footballfan.MainActivity.bottomNavigation,
                                                                            "You have received contact(s)", Snackbar.LENGTH_LONG).show();
                                                                }
                                                            });
                                                        }
                                                        // Same reply rule as above: the reply fields are
                                                        // copied only when "reply_messageid" is non-empty.
                                                        if (!replyMsgid.equals("")) {
                                                            chatInfo.setReplysender(jsonObject.optString("reply_sender"));
                                                            chatInfo.setReplyMessageid(jsonObject.optString("reply_messageid"));
                                                            chatInfo.setReplyMessage(jsonObject.optString("reply_message"));
                                                            chatInfo.setReplyMessageType(jsonObject.optInt("reply_messagetype"));
                                                        }
                                                        newMsgIntent.putExtra("com.lorberex.sportsfan.footballfan.ChatBundle", chatInfo);
                                                        SmackHelper.messageinBroadcaste = chatInfo;
                                                    }
                                                }

                                                // The member lookup uses the room id from the
                                                // response, not the one in the invite;
                                                // RoomUsersResponseHandler reads it back from
                                                // usersParams to key the fan count.
                                                String responseRoomId = profileArr.optJSONObject(0).optString("roomid");
                                                try {
                                                    JSONObject usersParams = new JSONObject();
                                                    usersParams.put("roomid", responseRoomId);
                                                    usersParams.put("username", PrefUtils.getUsername(context));
                                                    new ApiRequest2(new RoomUsersResponseHandler(MessagePacketListener.this, usersParams),
                                                            "getbanterroomusers", usersParams);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // The avatar is stored for every newly seen room,
                                                // whatever its type or status.
                                                ProviderUtils.updateAvatar(context, roomId, profileArr.optJSONObject(0).optString("avatar"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                    }
                                }, "getroomdetails", jsonObj);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        // Headers that are not invites are ignored.
                        return;
                    }

                    // Content types each start MessageService with Type 1 for text, 3 for
                    // location, 2 for image, 7 for video, 5 for audio and 9 for document.
                    // Chat_Type and Chat_available are always 1. A "type" outside this list does
                    // nothing.
                    if (jsonObject.optString("type").equals("text")) {
                        List<ChatMessage> chatMessages = new ArrayList<>();
                        // If the message being replied to is stored locally, the first match's
                        // mediaUrl is passed as FilePath; otherwise FilePath is null.
                        if (ChatDbHelper.getInstance(context).hasMessageId(jsonObject.optString("reply_messageid")))
                            chatMessages = ChatDbHelper.getInstance(context).getMessagesById(jsonObject.optString("reply_messageid"));

                        String replyfilepath = null;
                        if (chatMessages.size() > 0) replyfilepath = chatMessages.get(0).mediaUrl;
                        Intent msgIntent = new Intent(
                                "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                MessageService.class);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                        // Only text messages carry reply fields and FilePath; the other content
                        // types send the same core extras without them.
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 1);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", replyfilepath);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.replysender", jsonObject.optString("reply_sender"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgid", jsonObject.optString("reply_messageid"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msg", jsonObject.optString("reply_message"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgtype", jsonObject.optInt("reply_messagetype"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                        // Any UserLocation extension on the stanza is added to the intent,
                        // whatever the message type.
                        this.attachLocationExtra(msgIntent, message);
                        context.startService(msgIntent);
                    } else if (jsonObject.optString("type").equals("location")) {
                        Intent msgIntent = new Intent(
                                "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                MessageService.class);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 3);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                        // Location messages carry only the value, related team, sender nickname
                        // and sub type, with no caption or reply data.
                        msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                        this.attachLocationExtra(msgIntent, message);
                        context.startService(msgIntent);
                    } else if (jsonObject.optString("type").equals("image")) {
                        try {
                            Intent msgIntent = new Intent(
                                    "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                    MessageService.class);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                            // Media types also pass caption and thumblink; audio adds audiotime,
                            // and document adds file extension, name and size in place of
                            // thumblink.
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.caption", jsonObject.optString("caption"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.thumblink", jsonObject.optString("thumblink"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 2);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                            this.attachLocationExtra(msgIntent, message);
                            context.startService(msgIntent);
                        } catch (Exception e) {
                            // Image failures are logged through AppLog rather than printed; if
                            // logging itself fails, that error is printed.
                            try {
                                AppLog.logDebug("Error: " + e.getMessage());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else if (jsonObject.optString("type").equals("video")) {
                        try {
                            Intent msgIntent = new Intent(
                                    "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                    MessageService.class);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.caption", jsonObject.optString("caption"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.thumblink", jsonObject.optString("thumblink"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 7);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                            this.attachLocationExtra(msgIntent, message);
                            context.startService(msgIntent);
                        } catch (Exception e) {
                            // A failure to build or start the intent skips this message; nothing
                            // retries it.
                            e.printStackTrace();
                        }
                    } else if (jsonObject.optString("type").equals("audio")) {
                        try {
                            Intent msgIntent = new Intent(
                                    "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                    MessageService.class);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.caption", jsonObject.optString("caption"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.thumblink", jsonObject.optString("thumblink"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.audiotime", jsonObject.optString("audiotime"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 5);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                            this.attachLocationExtra(msgIntent, message);
                            context.startService(msgIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonObject.optString("type").equals("document")) {
                        try {
                            Intent msgIntent = new Intent(
                                    "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context,
                                    MessageService.class);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString());
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonObject.optString("value"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonObject.optInt("relatedteam"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.fileExtension", jsonObject.optString("fileextension"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.caption", jsonObject.optString("caption"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.filename", jsonObject.optString("filename"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.filesize", jsonObject.optString("filesize"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 9);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msgId);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonObject.optLong("time"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonObject.optString("banternickname"));
                            msgIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonObject.optString("sub_type"));
                            this.attachLocationExtra(msgIntent, message);
                            context.startService(msgIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors, database lookup errors and failures in the text
                    // and location branches, which have no catch of their own.
                    e.printStackTrace();
                }
            }
        }
    }
}
