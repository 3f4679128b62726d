/*
 * Turns incoming one-to-one chat messages, whose bodies are JSON, into MESSAGE_RECEIVED intents
 * for MessageService. The sender's bare JID is taken from the "from" address. Messages from the
 * logged-in user, from blocked users, and those whose roomtype is not "chat" are dropped. For the
 * rest, the stored message status is updated and the handling branches on "type": text, image or
 * video. Each branch starts the service only while the app is in the foreground. Image and video
 * messages also start a background thumbnail download first.
 */
package app.xmpp;

import android.content.Context;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.EntityBareJid;

import app.chatdb.ChatDbHelper;
import wd.ChatMessage;

public final class IncomingMessageListener implements IncomingChatMessageListener {
    /**
     * The context is kept for the lifetime of the listener and is used for preferences, the chat
     * database, string resources and starting the service.
     */
    public final Context context;

    public IncomingMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public final void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {
        FanUtils.logDebug("Incoming chat Message fro::" + from + "::Msg::" + message + "::chat::" + chat);

        FanUtils.logDebug("Incoming chat Message body::" + message.getBody());
        // A message without a body is ignored completely, with nothing beyond the debug lines
        // above.
        if (message.getBody() != null) {
            try {


               // The body must be a JSON object. Anything else throws JSONException, which the
               // outer catch prints, and the message is dropped.
               JSONObject jsonMessage = new JSONObject(message.getBody());

                String chatFrom = message.getFrom().toString();
                // For a sender written as local@domain/resource, chatFrommyAll becomes
                // local@domain (the bare JID) and myFrom becomes local.
                String chatFrommyAll = chatFrom.split("/")[0];

                FanUtils.logDebug("Incoming chat Message from::" + chatFrommyAll);
                String myFrom = chatFrommyAll.split("@")[0];
                FanUtils.logDebug("Incoming chat Message from separated::" + myFrom);
                // The stored username is compared ignoring case. A message echoed back from the
                // user's own account goes to the else branch and is only logged.
                if (!myFrom.equalsIgnoreCase(PrefUtils.getUsername(context))) {
                    FanUtils.logDebug("Incoming chat Message from another user::");
                    if (!chatFrommyAll.equals("")) {
                        FanUtils.logDebug("Incoming chat Message from step 3::");
                        if (chatFrommyAll.split("@")[0].equalsIgnoreCase(PrefUtils.getUsername(context))) {
                            FanUtils.logDebug("Incoming chat Message from step 4::");
                            return;
                        }
                    }

                    // optString returns an empty string for a missing key, so messages without a
                    // roomtype never reach any handling below.
                    if (jsonMessage.optString("roomtype").equals("chat")) {
                        FanUtils.logDebug("Incoming chat Message-Send-receive processStanza in group chat else if roomType=Chat");
                        // The block status is looked up by bare JID, and only 0 lets the message
                        // through. Any other value drops it without updating its status.
                        if (ChatDbHelper.getInstance(context).getBlockStatus(message.getFrom().toString().split("/")[0]) == 0) {
                            FanUtils.logDebug("Incoming chat Message-type not blocked");
                            // The status is written before the type is checked, so even messages
                            // of unrecognised types get marked with 1.
                            SmackHelper.getInstance(context).updateMessageStatus(1, message.getFrom().toString().split("/")[0], message.getStanzaId());
                            if (jsonMessage.optString("type").equals("text")) {
                                FanUtils.logDebug("Incoming chat Message-type text");
                                FanUtils.logDebug("Incoming chat Message-type text::banter nick name ::" + jsonMessage.optString("banternickname"));
                                List<ChatMessage> msgList = new ArrayList<>();

                                // If the message being replied to is already stored locally, its
                                // file path is forwarded. Otherwise replyFileMessage stays null.
                                if (ChatDbHelper.getInstance(context).messageExists(jsonMessage.optString("reply_messageid"))) {
                                    msgList = ChatDbHelper.getInstance(context).getMessagesById(jsonMessage.optString("reply_messageid"));
                                }

                                String replyFileMessage = null;

                                // Only the first stored message with that id is used.
                                if (msgList.size() > 0) {
                                    replyFileMessage = msgList.get(0).filePath;
                                }

                                FanUtils.logDebug("Incoming message users profiles::" + jsonMessage.optString("avatar"));

                                // While the app is in the background, this listener starts no
                                // service and does no other work for the message.
                                if (!AdConfig.isAppInBackground(context)) {

                                    // The Type extra tells the service what kind of message this
                                    // is: 1 here, 5 for images, 7 for videos. Chat_Type and
                                    // Chat_available are always 1 in this listener.
                                    Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString().split("/")[0]);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", jsonMessage.optString("value"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonMessage.optInt("relatedteam"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", jsonMessage.optInt("relatedteam"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.Type", 1);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.msgid", message.getStanzaId());
                                    // optLong and optInt fall back to 0 when a key is missing, so
                                    // the service receives 0 rather than an error.
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonMessage.optLong("time"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonMessage.optString("banternickname"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", replyFileMessage);
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.replysender", jsonMessage.optString("reply_sender"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgid", jsonMessage.optString("reply_messageid"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.reply.msg", jsonMessage.optString("reply_message"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgtype", jsonMessage.optInt("reply_messagetype"));
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonMessage.optString("sub_type"));

                                    context.startService(intent);
                                }
                            } else if (jsonMessage.optString("type").equals("image")) {
                                try {
                                    if (!AdConfig.isAppInBackground(context)) {

                                        String thumb = jsonMessage.optString("thumblink");
                                        // The thumbnail download runs asynchronously and is not
                                        // waited for. The service is started right away, so the
                                        // thumbnail file may not exist yet when the service
                                        // handles the intent.
                                        ThumbnailDownloadTask task = new ThumbnailDownloadTask(this.context, new ThumbnailCallbackImpl());
                                        task.execute(new String[]{thumb});

                                        Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString().split("/")[0]);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.picture_label));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Type", 5);
                                        // Media messages send an empty FilePath. The remote file
                                        // and thumbnail locations travel in Live.FilePath and
                                        // Thumb.Live.FilePath instead.
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonMessage.optInt("relatedteam"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", jsonMessage.optInt("relatedteam"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", jsonMessage.optString("value"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", jsonMessage.optString("thumblink"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.msgid", message.getStanzaId());
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonMessage.optLong("time"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", jsonMessage.optString("caption"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonMessage.optString("banternickname"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonMessage.optString("sub_type"));
                                        context.startService(intent);
                                    }
                                } catch (Exception e) {
                                    // Failures for image messages are ignored silently.
                                }
                            } else if (jsonMessage.optString("type").equals("video")) {
                                // This branch matches the image branch except for the body label
                                // and Type 7, and it prints any exception instead of swallowing
                                // it.
                                try {
                                    if (!AdConfig.isAppInBackground(context)) {

                                        String thumb = jsonMessage.optString("thumblink");
                                        ThumbnailDownloadTask task = new ThumbnailDownloadTask(this.context, new ThumbnailCallbackImpl());
                                        task.execute(new String[]{thumb});

                                        Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.From", message.getFrom().toString().split("/")[0]);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.video_label));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", jsonMessage.optInt("relatedteam"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", jsonMessage.optInt("relatedteam"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", jsonMessage.optString("value"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", jsonMessage.optString("thumblink"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Type", 7);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.msgid", message.getStanzaId());
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.time", jsonMessage.optLong("time"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", jsonMessage.optString("caption"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", jsonMessage.optString("banternickname"));
                                        intent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", jsonMessage.optString("sub_type"));
                                        context.startService(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    FanUtils.logDebug("Incoming Message from My::");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
