/*
 * Receives XMPP group-chat stanzas through Smack's StanzaListener callback, drops the local user's
 * own echoes and rooms flagged as unjoinable, and turns each remaining stanza into either a local
 * broadcast or a MESSAGE_RECEIVED intent for MessageService that carries the message as extras.
 * Stanzas without a body carry room subject changes or chat states. Bodies are JSON objects whose
 * "roomtype", "type" and "subtype" fields choose the branch. Room-level state such as subject,
 * avatar, members, coins and block times is written through ProviderUtils, while ChatDbHelper
 * supplies the stored room flags that gate each path. fetchRoomDetails refreshes member counts
 * asynchronously, downloadThumbnail fetches media previews inline, and attachUserLocation is
 * applied to each outgoing intent after its Type is set, so its override wins.
 */
package app.xmpp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;

import app.chatdb.ChatDbHelper;

import app.network.ApiRequest2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.json.JSONArray;
import org.json.JSONObject;

import model.ChatMessage;

/**
 * Besides the Context, the only mutable state is isRoomInactive. Every other decision is made from
 * the stanza itself and from ChatDbHelper, PrefUtils and ProviderUtils lookups performed during
 * the call.
 */
public final class GroupChatMsgListener implements StanzaListener {

    /**
     * Used for the files directory, string and array resources, preferences, the chat database,
     * LocalBroadcastManager and startService, so every path through processStanza depends on it.
     */
    public final Context context;
    /**
     * Set in processStanza from ChatDbHelper.getBlocked(room) == 1 just before room events are
     * dispatched, and read for the rest of that call to suppress most notifications. Because it is
     * a field, it keeps the value from the last stanza that reached that point; stanzas that leave
     * earlier never reset it.
     */
    public boolean isRoomInactive = false;

    /**
     * Action strings are the fully qualified class name plus a suffix, for example
     * "app.xmpp.GroupChatMsgListener" followed by "ChatStatusBroadcast", so receivers must
     * register with these exact constants. This action carries extra_chatstatus ("typing...",
     * "online", "" or "closed") and no room id.
     */
    public static final String chatStatusBroadcast = GroupChatMsgListener.class.getName() + "ChatStatusBroadcast";
    /**
     * Carries extra_chatstatus together with the From extra holding the bare room address. It is
     * used when MessageService.isSameUser returns false for that room.
     */
    public static final String chatStatusConversionBroadcast = GroupChatMsgListener.class.getName() + "ChatStatusConversionBroadcast";
    /**
     * Sent with the From extra and extra_avaialblestatus set to 2 when a group is deleted. The
     * extra key is spelled exactly as receivers must read it.
     */
    public static final String chatAvailableBroadcast = GroupChatMsgListener.class.getName() + "ChatAvailableBroadcast";
    /**
     * Sent with no extras as a generic refresh signal after membership, block, coin or avatar
     * changes, and after block notices in "chat" rooms.
     */
    public static final String chatOnResumeBroadcast = GroupChatMsgListener.class.getName() + "ChatOnResumeBroadcast";

    /**
     * The context is stored as given, and every later call uses it, so it must stay valid for as
     * long as the listener receives stanzas.
     */
    public GroupChatMsgListener(Context context) {
        this.context = context;
    }

    /**
     * Copies the resource at strURL into a file under the app's private files directory, named
     * after the URL's last path segment, and replaces any file of that name. Null or empty input
     * returns at once. Any URL or I/O error is printed and swallowed, so callers never learn
     * whether the file exists. It runs on the calling thread, and processStanza calls it before
     * building image and video intents in the "chat" path, so the stanza waits for the whole
     * download.
     */
    public final void downloadThumbnail(String strURL) {
        try {
            if (strURL == null || strURL.equals(""))
                return;

            // The directory path is the absolute files-dir path with "thumb" appended directly.
            // mkdir creates only that last level, and its boolean result is ignored.
            String fullThumbPath = context.getFilesDir().getAbsolutePath() + "thumb";
            File thumbFile = new File(fullThumbPath);
            if (!thumbFile.exists()) {
                thumbFile.mkdir();
            }
            // The target name is everything after the last "/". A URL ending in "/media/abc.jpg"
            // gives "abc.jpg". A string with no "/" gives lastIndexOf -1, so substring(0) keeps
            // the whole string.
            String fullPath = context.getFilesDir().getAbsolutePath() + AppConstants.THUMB_DIR + strURL.substring(strURL.lastIndexOf("/") + 1);
            URL url = new URL(strURL);
            // No connect or read timeout is set here, so the URLConnection defaults apply while
            // connect and the reads below wait on the network.
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream input = new BufferedInputStream(conn.getInputStream());
            OutputStream output = new FileOutputStream(fullPath);
            // Copies in 1024-byte chunks until read returns -1 at end of stream. The last read may
            // return fewer bytes than the buffer holds, so only count bytes are written each time.
            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // The output is flushed and closed before the input, so the file is complete on disk
            // once the method returns normally.
            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inclusive range test: a testDate equal to either bound counts as inside. With start 1000 ms
     * and end 2000 ms, a test of 2000 returns true because after(2000) is false, while 2001
     * returns false. A null argument throws NullPointerException.
     */
    public final boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.before(startDate) || testDate.after(endDate));
    }

    /**
     * Adds a location payload to an outgoing MESSAGE_RECEIVED intent when the stanza's first
     * extension is a UserLocation, and otherwise leaves the intent unchanged. Callers invoke it
     * after putting their own Type extra, because a match overwrites Type with 3; a Type 1 text,
     * for example, becomes a location entry.
     */
    public final void attachUserLocation(Intent intent, Message message) {
        FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processPacketExtension call::" + message.toString());
        // getExtensions is null-checked before the iterator is taken, so a stanza without
        // extensions leaves the intent as it was.
        Collection<ExtensionElement> ext = message.getExtensions();
        if (ext != null) {
            Iterator<ExtensionElement> iterator = ext.iterator();
            // only the first extension is inspected
            if (iterator.hasNext()) {
                ExtensionElement element = iterator.next();
                // Any other first extension, for example a delay element on a history message,
                // stops the search, even when a UserLocation comes after it.
                if (element instanceof UserLocation) {
                    UserLocation userLocation = (UserLocation) element;
                    // The extension object itself is placed under the Location extra, so
                    // MessageService reads it back from the intent rather than from the stanza.
                    intent.putExtra("com.lorberex.sportsfan.footballfan.Location", userLocation);
                    intent.putExtra("com.lorberex.sportsfan.footballfan.Type", 3);
                }
            }
        }
    }

    /**
     * Asks the server for one room's details asynchronously through ApiRequest2, using the command
     * "getroomdetails" and a body of roomid plus the local user name. Only the success callback
     * acts: it stores the first result's userCount for roomId through ProviderUtils, then
     * broadcasts RefreshFanCount. Request errors are ignored, and exceptions while building the
     * JSON are printed, so callers get no signal either way. The method returns before the reply
     * arrives.
     */
    public final void fetchRoomDetails(String roomId){

        try {
            JSONObject requestData = new JSONObject();
            requestData.put("roomid", roomId);
            requestData.put("username", PrefUtils.getUserName(context));

            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject resultData) {
                    // A reply whose success flag is false or missing leaves the stored count
                    // untouched and sends no broadcast.
                    if (resultData.optBoolean("success")) {
                        JSONArray jsonArray = resultData.optJSONArray("responseData");
                        // A success reply without a responseData array throws NullPointerException
                        // here, inside the callback, before anything is stored.
                        Objects.requireNonNull(jsonArray);
                        // Only element 0 is read. An empty array yields null, and the next line
                        // then throws. A missing userCount is stored as 0, because optInt defaults
                        // to 0.
                        JSONObject objResult = jsonArray.optJSONObject(0);
                        // The count is written for the roomId argument captured by this method,
                        // not for any room id contained in the reply.
                        ProviderUtils.updateRoomUserCount(context, objResult.optInt("userCount"), roomId);
                        // The broadcast is sent only after the database update, so receivers that
                        // reload on it see the new count.
                        Intent broadCastIntent = new Intent("com.lorberex.sportsfan.footballfan.action.RefreshFanCount");
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, "getroomdetails", requestData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by Smack for each stanza delivered to this listener. The checks run in this order:
     * create app directories, parse the delayed-delivery sender, drop stanzas whose from has no
     * resource, drop the local user's own live and history messages, drop rooms whose getCanJoin
     * value is 2, then branch on whether a body is present. Every failure is printed and the
     * stanza is abandoned without rethrowing, so no exception from this method reaches Smack.
     */
    @Override
    public void processStanza(Stanza packet) {

        try {
            // App directories are created only when external-storage read permission is granted. A
            // denied permission or a failure here does not stop the message from being processed.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                FanUtils.createAppDirectories(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The cast assumes only Message stanzas arrive. Any other stanza type throws
            // ClassCastException, which the outer catch prints before the method returns.
            final Message msg = (Message) packet;
            // original sender of a delayed (history) message
            String sender = "";
            FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processStanza msg body ::" + msg.getBody());
            // Reads the delayed-delivery element. When it is present with a from attribute, that
            // address names the original sender of a history message, which may differ from the
            // stanza's own from.
            DelayInformation inf = (DelayInformation) packet.getExtension("delay", "urn:xmpp:delay");
            if (inf != null && inf.getFrom() != null) {
                FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processStanza delay Info from  ::" + inf.getFrom());
                FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processStanza delay Info Stamp  ::" + inf.getStamp());
                // The address is split on "/". Both "a@b" (1 part) and "a@b/c" (2 parts) give
                // "a@b", while "x/a@b/c" (3 parts) gives the middle part "a@b". Four or more parts
                // leave sender empty. Each branch splits the string again and gets the same array.
                if (inf.getFrom().split("/").length == 1) {
                    sender = inf.getFrom().split("/")[0];
                } else if (inf.getFrom().split("/").length == 2) {
                    sender = inf.getFrom().split("/")[0];
                } else if (inf.getFrom().split("/").length == 3) {
                    sender = inf.getFrom().split("/")[1];
                }
            }
            FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processStanza delay message found from::" + sender);
            // Only stanzas whose from has a resource part are processed. "room@conf" with no "/"
            // splits into a single element and falls through, so messages from the bare room
            // address are ignored entirely.
            if (msg.getFrom().toString().split("/").length > 1) {
                FanUtils.logDebug("BanterRoom=> GroupChatMsgListener processStanza Message from ::" + msg.getFrom().toString() + "::Local::UserName:::" + PrefUtils.getUserName(context));

                // Drops echoes of the local user's own messages. For a from of
                // "room@conf/alice@host", the resource is "alice@host" and its text before "@" is
                // "alice"; a case-insensitive match against PrefUtils.getUserName returns early.
                if (msg.getFrom().toString().split("/")[1].split("@")[0].equalsIgnoreCase(PrefUtils.getUserName(context))) {
                    return;
                }

                // Applies the same check to history: a delayed message whose original sender's
                // local part matches the local user is dropped, even when the occupant resource
                // differs.
                if (!sender.equals("")) {
                    if (sender.split("@")[0].equalsIgnoreCase(PrefUtils.getUserName(context))) {
                        return;
                    }
                }

                // Rooms for which ChatDbHelper.getCanJoin returns 2 are silenced completely,
                // before any body or chat-state handling.
                if (ChatDbHelper.getInstance(context).getCanJoin(msg.getFrom().toString().split("/")[0]) == 2) {
                    return;
                }

                // A stanza without a body is either a subject change or a chat-state notification.
                // Both branches end in return, so none of the JSON handling below runs for it.
                if (msg.getBody() == null) {

                    // Any non-empty subject is stored as the room's subject, keyed by the bare
                    // room address. The isEmpty and equals("") tests check the same condition.
                    if (msg.getSubject() != null && !msg.getSubject().isEmpty() && !msg.getSubject().equals("")) {
                        FanUtils.logDebug(":::Message-Send-receive processStanza in group chat if msg.getBody()==null :::" + msg.getBody());
                        ProviderUtils.updateRoomSubject(context, msg.getFrom().toString().split("/")[0], msg.getSubject());

                        // Records this stanza's id as the last seen for the room under the key 6
                        // passed to saveLastMessageId. The body paths use other keys: 4, 1 or the
                        // resolved chatType.
                        SmackHelper.getInstance(context).saveLastMessageId(6, msg.getFrom().toString().split("/")[0], msg.getStanzaId());

                        return;
                    } else {
                        // Routing depends on MessageService.isSameUser for the bare room address.
                        // A true result sends the plain chatStatusBroadcast without a room id. A
                        // false result sends chatStatusConversionBroadcast with the From extra, so
                        // the receiver can tell which room is typing.
                        if (MessageService.isSameUser(msg.getFrom().toString().split("/")[0])) {
                            String packetStr = msg.toString();
                            // Matching is a substring search on the string form of the whole
                            // stanza, and composing is tested first, so a stanza that matches both
                            // composing and active is reported as typing.
                            if (packetStr.contains(ChatState.composing.toString())) {
                                final Intent intent = new Intent(chatStatusBroadcast);
                                intent.putExtra("extra_chatstatus", "typing...");
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (packetStr.contains(ChatState.active.toString())) {
                                final Intent intent = new Intent(chatStatusBroadcast);
                                intent.putExtra("extra_chatstatus", "online");
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // Any state that is neither composing nor active, such as paused
                                // or gone, clears the status text with an empty string.
                                final Intent intent = new Intent(chatStatusBroadcast);
                                intent.putExtra("extra_chatstatus", "");
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // This path distinguishes only composing. Active and every other state
                            // clear the status, unlike the branch above, which reports "online"
                            // for active.
                            if (msg.toString().contains(ChatState.composing.toString())) {
                                final Intent intent = new Intent(chatStatusConversionBroadcast);
                                intent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                intent.putExtra("extra_chatstatus", "typing...");
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                final Intent intent = new Intent(chatStatusConversionBroadcast);
                                intent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                intent.putExtra("extra_chatstatus", "");
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // Ends the handling of bodiless stanzas. Nothing is stored for chat states,
                    // and no last-message id is saved for them.
                    return;
                } else {


                    FanUtils.logDebug(":::Message-Send-receive processStanza in group chat if msg.getBody()!=null :::" + msg.getBody().toString());
                    // The body must be a JSON object. Plain text or malformed JSON throws
                    // JSONException, which the outer handler catches, and the stanza is dropped.
                    // Fields below are read with opt accessors, so missing keys become "" or 0
                    // instead of throwing.
                    final JSONObject obj = new JSONObject(msg.getBody());
                    // A merchandise header in a "chat" room. It must be tested before the generic
                    // "chat" branch further down, which would otherwise take it.
                    if (obj.optString("roomtype").equals("chat") &&
                            obj.optString("type").equals("header") && obj.optString("subtype").equals("merchandise")) {

                        FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else if roomType=Chat::type=Header::subtype=merchandise");
                        // Coin totals are stored before checkLevelBonus runs, so the bonus check
                        // sees the new balance. Missing totals are stored as 0.
                        ProviderUtils.updateCoins(context, obj.optInt("totalcoins"), obj.optInt("availablecoins"));
                        FanUtils.checkLevelBonus(context, ChatDbHelper.getInstance(context));

                        // The CoinReceive broadcast carries type "Merchandise" and the body's
                        // value as message. refund_intent is the same Intent object, not a copy.
                        Intent receiveintent = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                        receiveintent.putExtra("type", "Merchandise");
                        final Intent refund_intent = receiveintent;
                        refund_intent.putExtra("message", obj.optString("value"));
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(refund_intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (obj.optString("roomtype").equals("group") &&
                            obj.optString("type").equals("header") && obj.optString("subtype").equals("invite")) {
                        // An invite header in a "group" room. It looks up the named room with a
                        // request whose reply is used within this call, then either refreshes an
                        // existing contact or announces a new one.
                        FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else if roomType=Group::type=Header::subtype=Invite");
                        try {


                            // The room id comes from the JSON body, not from the stanza's from, so
                            // the invite can name a room other than the one that carried it.
                            String roomID = obj.optString("roomid");

                            JSONObject requestData = new JSONObject();
                            requestData.put("roomid", roomID);
                            requestData.put("username", PrefUtils.getUserName(context));
                            // Builds the request envelope with cmd, device, key and the nested
                            // requestData. It uses the same command name as fetchRoomDetails but
                            // goes through FanUtils.sendJsonRequest, which returns the reply as a
                            // string for this call to use.
                            JSONObject requestParameter = new JSONObject();
                            requestParameter.put("cmd", "getroomdetails");
                            requestParameter.put("device", "android");
                            requestParameter.put("key", "YOUR_API_KEY");
                            requestParameter.put("requestData", requestData);


                            String resultJsonString = FanUtils.sendJsonRequest(requestParameter);
                            // A null reply or a false success flag skips everything below,
                            // including saving the last message id for this stanza.
                            if (resultJsonString != null) {
                                final JSONObject json = new JSONObject(resultJsonString);
                                if (json.optBoolean("success")) {

                                    // Every use below reads element 0. A missing or empty array
                                    // makes the array or optJSONObject(0) null, and the resulting
                                    // NullPointerException is caught by the nearest surrounding
                                    // catch.
                                    JSONArray jsonArrayResponseData = json.optJSONArray("responseData");

                                    // A room already stored as a contact only gets its name and
                                    // avatar refreshed from the reply, and no notification is
                                    // started.
                                    if (ChatDbHelper.getInstance(context).hasContact(roomID)) {
                                        ProviderUtils.updateRoomSubject(context, roomID, jsonArrayResponseData.optJSONObject(0).optString("roomname"));
                                        ProviderUtils.updateRoomAvatar(context, roomID, jsonArrayResponseData.optJSONObject(0).optString("avatar"));
                                    } else {
                                        try {

                                            // chatType stays 0 for unknown room types and is
                                            // otherwise set from the reply's roomtype: "banter"
                                            // gives 2, "teambr" 6, "fanupdate" 3 and "group" 4.
                                            // Only "group" also stores a join time and sets
                                            // newlyAdded.
                                            int chatType = 0;
                                            boolean newlyAdded = false;

                                            if (jsonArrayResponseData.optJSONObject(0).optString("roomtype").equals("banter")) {
                                                chatType = 2;
                                            } else if (jsonArrayResponseData.optJSONObject(0).optString("roomtype").equals("teambr")) {
                                                chatType = 6;
                                            } else if (jsonArrayResponseData.optJSONObject(0).optString("roomtype").equals("fanupdate")) {
                                                chatType = 3;
                                            } else if (jsonArrayResponseData.optJSONObject(0).optString("roomtype").equals("group")) {
                                                final SmackHelper smackHelper = SmackHelper.getInstance(context);
                                                // The join time is the body's time field, 0 when
                                                // absent. It is stored before the notification below
                                                // is started.
                                                smackHelper.saveJoinTime(obj.optLong("time"), roomID);
                                                chatType = 4;
                                                newlyAdded = true;
                                            }

                                            // isAvailable is true when roomstatus is anything
                                            // other than "active". The notification block below
                                            // therefore runs only for rooms the server reports as
                                            // "active".
                                            boolean isAvailable = !jsonArrayResponseData.optJSONObject(0).optString("roomstatus").equals("active");

                                            if (!isAvailable) {
                                                JSONObject requestParam = new JSONObject();
                                                requestParam.put("roomid", roomID);
                                                requestParam.put("username", PrefUtils.getUserName(context));

                                                // The intent is addressed explicitly to
                                                // MessageService with the MESSAGE_RECEIVED action,
                                                // as every message intent in this class is.
                                                Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", roomID);
                                                // newlyAdded selects the user_added text and
                                                // Chat_available 1. Every other room type gets the
                                                // user_removed text and Chat_available 2. For
                                                // example, a reply with roomtype "banter" yields
                                                // Chat_Type 2, the user_removed text and
                                                // Chat_available 2.
                                                if (newlyAdded)
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getResources().getString(R.string.user_added));
                                                else
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getResources().getString(R.string.user_removed));

                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
                                                // The message id is the room's local part, for
                                                // example "abc" for "abc@conf". The time is the
                                                // device clock rather than the body's time field.
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", roomID.split("@")[0]);
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Subject", jsonArrayResponseData.optJSONObject(0).optString("roomname"));
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", newlyAdded ? 1 : 2);
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_admin", 2);
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", jsonArrayResponseData.optJSONObject(0).optInt("supportteam"));
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.opponentteam", jsonArrayResponseData.optJSONObject(0).optInt("opponentteam"));
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");

                                                // The service is started before fetchRoomDetails is
                                                // called, and the count refresh then completes
                                                // asynchronously.
                                                context.startService(startIntent);

                                            }
                                            // Runs for every new contact, whether or not a
                                            // notification was started. It uses the reply's roomid
                                            // field, while the avatar on the next line is stored
                                            // under roomID taken from the body.
                                            fetchRoomDetails(jsonArrayResponseData.optJSONObject(0).optString("roomid"));
                                            ProviderUtils.updateRoomAvatar(context, roomID, jsonArrayResponseData.optJSONObject(0).optString("avatar"));

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }

                                    // Reached for both existing and new contacts once the reply
                                    // succeeds. The id is saved under key 4 against the stanza's
                                    // bare from address, not against roomID.
                                    final SmackHelper smackHelper = SmackHelper.getInstance(context);
                                    smackHelper.saveLastMessageId(4, msg.getFrom().toString().split("/")[0], msg.getStanzaId());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (obj.optString("roomtype").equals("chat")) {
                        FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else if roomType=Chat");
                        // Remaining "chat" room messages are handled only when
                        // ChatDbHelper.getBlocked for the bare from address is 0. Any other value
                        // drops the stanza without saving its id.
                        if (ChatDbHelper.getInstance(context).getBlocked(msg.getFrom().toString().split("/")[0]) == 0) {

                            // The last message id is saved before the block-window check, so a
                            // message dropped by that check still advances the stored id.
                            SmackHelper.getInstance(context).saveLastMessageId(1, msg.getFrom().toString().split("/")[0], msg.getStanzaId());
                            long blockedTime = ChatDbHelper.getInstance(context).getBlockedTime(msg.getFrom().toString().split("/")[0]);
                            long unblockedTime = ChatDbHelper.getInstance(context).getUnblockedTime(msg.getFrom().toString().split("/")[0]);
                            // A stored block time of 0 means there is no window to check.
                            // Otherwise, messages stamped inside the closed interval are dropped:
                            // with blocked 1000 and unblocked 2000, a message at 1500 or at 2000
                            // returns here, while one at 2500 continues. The time comes from the
                            // body's time field, 0 when missing.
                            if (blockedTime != 0) {
                                if (isWithinRange(new Date(obj.optLong("time")), new Date(blockedTime), new Date(unblockedTime)))
                                    return;
                            }

                            FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else if roomType=Chat=>typ::" + obj.optString("type"));
                            // Dispatches on the body's type. Each content type maps to a
                            // MessageService Type code (text 1, location 3, image 5, video 7,
                            // audio 9, document 11), with Chat_Type fixed at 1 and Chat_available
                            // 1. An unknown type falls through, and nothing is sent.
                            if (obj.optString("type").equals("text")) {
                                String filePath = null;
                                // When the message quotes another, the quoted message is looked up
                                // by reply_messageid. If it is stored locally, its mediaUrl
                                // becomes FilePath; otherwise FilePath stays null.
                                List<ChatMessage> quoteData = new ArrayList<>();
                                if (ChatDbHelper.getInstance(context).hasMessageId(obj.optString("reply_messageid")))
                                    quoteData = ChatDbHelper.getInstance(context).getMessagesById(obj.optString("reply_messageid"));

                                filePath = quoteData.size() > 0 ? quoteData.get(0).mediaUrl : null;
                                Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                // In this path, both the relatedteam and supportteam extras come
                                // from the body's relatedteam field. The group path below fills
                                // both from supportteam instead.
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", filePath);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.replysender", obj.optString("reply_sender"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgid", obj.optString("reply_messageid"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msg", obj.optString("reply_message"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgtype", obj.optInt("reply_messagetype"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                attachUserLocation(startIntent, msg);
                                context.startService(startIntent);

                            } else if (obj.optString("type").equals("image")) {
                                // The thumbnail is fetched synchronously before the intent is
                                // built. downloadThumbnail swallows its own errors, so a failed
                                // download still lets the message through with only the remote
                                // thumblink.
                                try {
                                    downloadThumbnail(obj.optString("thumblink"));

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.image));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 5);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                    // The body's value is the remote media location and goes to
                                    // Live.FilePath, while FilePath is left empty. The local
                                    // thumbnail's file name comes from the last path segment of
                                    // thumblink.
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", obj.optString("thumblink"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    // failures for image messages are ignored
                                }
                            } else if (obj.optString("type").equals("video")) {

                                try {
                                    // Follows the same order as the image branch: the thumbnail
                                    // download finishes before the Type 7 intent is built. Errors
                                    // while building or starting the intent are printed rather
                                    // than ignored.
                                    downloadThumbnail(obj.optString("thumblink"));

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.video));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", obj.optString("thumblink"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 7);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("audio")) {

                                // Audio messages carry no thumbnail. The value goes to
                                // Live.FilePath, and the localized audio string becomes the
                                // preview text.
                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.audio));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 9);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("verification")) {
                                final Intent intent = new Intent(OTPChoiceActivity.verificationBroadcast);
                                intent.putExtra("extra_verifystatus", true);
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("userblock")) {
                                Intent intent = new Intent(chatOnResumeBroadcast);
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("userunblock")) {
                                Intent intent = new Intent(chatOnResumeBroadcast);
                                try {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("document")) {

                                // Document messages use Type 11 and the document string as preview
                                // text. The caption is passed through, and is "" when absent.
                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.document));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 11);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("location")) {

                                try {
                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("relatedteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 3);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Covers every other roomtype, including "group", "banter", "teambr",
                        // "fanupdate", "broadcast" and an absent one. A body without a value key
                        // is dropped before any further checks.
                        FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else==");
                        if (!obj.has("value")) {
                            return;
                        }
                        // In broadcast rooms, subtypes other than "broadcastall" only reload the
                        // user's preferences. A "broadcastall" message shows a modal popup at most
                        // once per messageid, tracked in PrefUtils.
                        if (obj.optString("roomtype").equals("broadcast")) {
                            if (!obj.optString("subtype").equals("broadcastall")) {
                                PrefUtils.loadUserPreferences(context);
                                return;
                            }
                            if (!obj.optString("subtype").equals("invite")) {
                                // The first broadcast ever seen (no stored id) and any broadcast
                                // whose messageid differs from the stored one both store the new
                                // id first and then send the ModalPopUp.All broadcast. A repeat of
                                // the stored id sends nothing. For example, ids "7", "7", "8"
                                // produce popups for the first and third messages only.
                                if (PrefUtils.getLastBroadcastMessageId(context) == null) {
                                    PrefUtils.setLastBroadcastMessageId(context, obj.optString("messageid"));
                                    final Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All");
                                    intent.putExtra("title", obj.optString("actionbtn"));
                                    intent.putExtra("message", obj.optString("message"));
                                    intent.putExtra("actionBtn", obj.optString("actionbtn"));
                                    intent.putExtra("mediaType", obj.optString("mediatype"));
                                    // mediaURL is read from the body key "mediaurland", and both
                                    // title and actionBtn take the actionbtn field.
                                    intent.putExtra("mediaURL", obj.optString("mediaurland"));
                                    intent.putExtra("action", obj.optString("action"));
                                    intent.putExtra("link", obj.optString("link"));
                                    intent.putExtra("linkTitle", obj.optString("linktitle"));
                                    intent.putExtra("subType", obj.optString("subtype"));
                                    try {
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    return;
                                } else if (!PrefUtils.getLastBroadcastMessageId(context).equals(obj.optString("messageid"))) {
                                    PrefUtils.setLastBroadcastMessageId(context, obj.optString("messageid"));
                                    final Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All");
                                    intent.putExtra("title", obj.optString("actionbtn"));
                                    intent.putExtra("message", obj.optString("message"));
                                    intent.putExtra("actionBtn", obj.optString("actionbtn"));
                                    intent.putExtra("mediaType", obj.optString("mediatype"));
                                    intent.putExtra("mediaURL", obj.optString("mediaurland"));
                                    intent.putExtra("action", obj.optString("action"));
                                    intent.putExtra("link", obj.optString("link"));
                                    intent.putExtra("linkTitle", obj.optString("linktitle"));
                                    intent.putExtra("subType", obj.optString("subtype"));
                                    try {
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            // Broadcast-room stanzas always end here, and no last-message id is
                            // saved for them.
                            return;
                        }

                        // Must be set before any room event is handled, because every branch below
                        // reads it. A getBlocked value of 1 marks the room as inactive for this
                        // stanza.
                        isRoomInactive = ChatDbHelper.getInstance(context).getBlocked(msg.getFrom().toString().split("/")[0]) == 1;

                        int chatType = 0;
                        // Maps roomtype strings to Chat_Type codes. A missing or unknown roomtype
                        // leaves 0 and triggers the stored-contact lookup below, so, for example,
                        // a body without roomtype from a stored group contact takes the stored
                        // type.
                        switch (obj.optString("roomtype")) {
                            case "banter":
                                chatType = 2;
                                break;
                            case "fanupdate":
                                chatType = 3;
                                break;
                            case "group":
                                chatType = 4;
                                break;
                            case "teambr":
                                chatType = 6;
                                break;
                        }
                        // A room that is neither a known roomtype nor handled above takes whatever
                        // getContactType returns for its bare address.
                        if (chatType == 0) {
                            String roomID = msg.getFrom().toString().split("/")[0];
                            chatType = ChatDbHelper.getInstance(context).getContactType(roomID);
                        }
                        // Only rooms whose stored chat-available value is 1 are processed. For any
                        // other value, the stanza is dropped and its id is not saved.
                        int isAvailable = ChatDbHelper.getInstance(context).getChatAvailable(msg.getFrom().toString().split("/")[0]);

                        if (isAvailable == 1) {
                            FanUtils.logDebug(":::Message-Send-receive processStanza in group chat else if TYPE_CHAT_AVAILABLE==");
                            // Header events are skipped entirely when no local user name is
                            // stored, or when the event's username local part equals the local
                            // user. Events the user caused therefore produce no notification.
                            if (obj.optString("type").equals("header")) {
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type header==");
                                String userName = PrefUtils.getUserName(context);
                                String recieveuserName = obj.optString("username");
                                if (userName != null) {
                                    // recieveuserName is "" when the field is absent, so its split
                                    // gives "", and the comparison then fails to match a non-empty
                                    // user name.
                                    if (!Objects.equals(userName, recieveuserName.split("@")[0])) {
                                        // This first chain applies side effects for each subtype.
                                        // Whichever branch runs, control then reaches the
                                        // notification built further down, which starts its own
                                        // MessageService intent.
                                        if (obj.optString("subtype").equals("coinsreceived")) {
                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (obj.optString("subtype").equals("deletegroup") && !isRoomInactive) {
                                            // Group deletion starts a Type 13 entry with
                                            // Chat_available 2, broadcasts the new availability
                                            // and a "closed" status, then stores availability 2
                                            // and user status 2 for the room. Because
                                            // getChatAvailable then returns 2, later stanzas for
                                            // the room stop at the availability check above.
                                            Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                                            startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                                            attachUserLocation(startIntent, msg);
                                            context.startService(startIntent);
                                            Intent updateChat = new Intent(chatAvailableBroadcast);
                                            updateChat.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                            updateChat.putExtra("extra_avaialblestatus", 2);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(updateChat);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }


                                            final Intent statusConversionIntent = new Intent(chatStatusBroadcast);
                                            statusConversionIntent.putExtra("extra_chatstatus", "closed");
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(statusConversionIntent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                            // Stored after the broadcasts. The notification built
                                            // below for this same stanza still goes out with
                                            // Chat_available 1, because that code does not read
                                            // the store again.
                                            ProviderUtils.updateChatAvailability(context, 2, msg.getFrom().toString().split("/")[0]);
                                            ProviderUtils.setUserStatus(context, 2, msg.getFrom().toString().split("/")[0]);

                                        } else if (obj.optString("subtype").equals("roomuseradd") && !isRoomInactive) {

                                            // A member join refreshes the room's user count
                                            // asynchronously, stores the new member, then asks
                                            // screens to refresh.
                                            fetchRoomDetails(msg.getFrom().toString().split("/")[0]);
                                            // Privacy fields are stored as positions in the
                                            // privacy_values_withcontact array. A value equal to
                                            // the array's second entry becomes 1, and a value not
                                            // in the array becomes -1 because indexOf finds no
                                            // match. A readreciept of "Yes", in any case, becomes
                                            // 1, and anything else becomes 0.
                                            ProviderUtils.addRoomMember(
                                                    context,
                                                    msg.getFrom().toString().split("/")[0],
                                                    obj.optString("nickname"),
                                                    obj.optString("username"),
                                                    obj.optInt("supportteam"),
                                                    Arrays.asList(context.getResources().getStringArray(R.array.privacy_values_withcontact)).indexOf(obj.optString("profilephoto")),
                                                    Arrays.asList(context.getResources().getStringArray(R.array.privacy_values_withcontact)).indexOf(obj.optString("profilestatus")),
                                                    Arrays.asList(context.getResources().getStringArray(R.array.privacy_values_withcontact)).indexOf(obj.optString("lastseen")),
                                                    obj.optString("readreciept").equalsIgnoreCase("Yes") ? 1 : 0,
                                                    obj.optString("status"),
                                                    obj.optString("avatar"),
                                                    false,
                                                    obj.optString("email"),
                                                    obj.optString("contactno"),
                                                    AppConstants.getStatusCode("active")
                                            );

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }


                                        } else if (obj.optString("subtype").equals("roomuserleft") && !isRoomInactive) {

                                            // A member leave refreshes the count and removes the
                                            // member. Removal by a manager, in the next branch,
                                            // removes the member without a count refresh.
                                            fetchRoomDetails(msg.getFrom().toString().split("/")[0]);
                                            ProviderUtils.removeRoomMember(context, msg.getFrom().toString().split("/")[0], obj.optString("username"));

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (obj.optString("subtype").equals("roomuserremoved") && !isRoomInactive) {

                                            ProviderUtils.removeRoomMember(context, msg.getFrom().toString().split("/")[0], obj.optString("username"));

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (obj.optString("subtype").equals("roomuserblocked") && !isRoomInactive) {
                                            // Block state 3 is stored for the blocked member. If
                                            // that member is the local user, the room's block flag
                                            // is set to 1, with the current time as block start
                                            // and 0 as unblock time.
                                            ProviderUtils.updateMemberBlockState(context, 3, msg.getFrom().toString().split("/")[0], obj.optString("blockedusername"));

                                            if (Objects.equals(PrefUtils.getUserName(context), obj.optString("blockedusername").split("@")[0]))
                                                ProviderUtils.updateRoomBlockTimes(context, msg.getFrom().toString().split("/")[0], 1, System.currentTimeMillis(), 0L);

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (obj.optString("subtype").equals("roomuserunblocked") && !isRoomInactive) {
                                            // An unblock stores state 1 for the member. For the
                                            // local user, the previous block start is read first
                                            // and kept, so the stored pair spans the blocked
                                            // period and ends at the current time.
                                            ProviderUtils.updateMemberBlockState(context, 1, msg.getFrom().toString().split("/")[0], obj.optString("unblockedusername"));

                                            long blockedTimeInRoom = ChatDbHelper.getInstance(context).getBlockedTime(msg.getFrom().toString().split("/")[0]);
                                            if (Objects.equals(PrefUtils.getUserName(context), obj.optString("unblockedusername").split("@")[0])) {
                                                ProviderUtils.updateRoomBlockTimes(context, msg.getFrom().toString().split("/")[0], 0, blockedTimeInRoom, System.currentTimeMillis());
                                            }

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (Objects.equals(PrefUtils.getUserName(context), obj.optString("unblockedusername").split("@")[0])) {
                                            // Reached when the subtype tests above did not match,
                                            // which includes every case where isRoomInactive is
                                            // true. If the local user is named as unblocked, the
                                            // unblock is applied even though the room is inactive.
                                            ProviderUtils.updateMemberBlockState(context, 1, msg.getFrom().toString().split("/")[0], obj.optString("unblockedusername"));

                                            long blockedTimeInRoom = ChatDbHelper.getInstance(context).getBlockedTime(msg.getFrom().toString().split("/")[0]);
                                            ProviderUtils.updateRoomBlockTimes(context, msg.getFrom().toString().split("/")[0], 0, blockedTimeInRoom, System.currentTimeMillis());

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else if (Objects.equals(PrefUtils.getUserName(context), obj.optString("blockedusername").split("@")[0])) {
                                            // Likewise applies a block against the local user when
                                            // no earlier branch took the stanza, whatever the
                                            // value of isRoomInactive.
                                            ProviderUtils.updateMemberBlockState(context, 3, msg.getFrom().toString().split("/")[0], obj.optString("blockedusername"));
                                            ProviderUtils.updateRoomBlockTimes(context, msg.getFrom().toString().split("/")[0], 1, System.currentTimeMillis(), 0L);

                                            Intent intent = new Intent(chatOnResumeBroadcast);
                                            try {
                                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }


                                        // Builds the generic notification for every header event
                                        // that passed the username check, including subtypes
                                        // already handled above. Its body text is set only for the
                                        // subtypes listed below, and only when Chat_Type is 4, 2
                                        // or 6.
                                        Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                        if (chatType == 4 || chatType == 2 || chatType == 6) {
                                            // Looks up the display name by the full username. A
                                            // null result falls back to the part before "@", so
                                            // "bob@host" is shown as "bob".
                                            final String username_nickname = ChatDbHelper.getInstance(context).getNickname(obj.optString("username"));
                                            // Uses first-person text when the username matches the
                                            // local user, and otherwise names the changer. The new
                                            // avatar is then stored, and a refresh broadcast
                                            // follows.
                                            if (obj.optString("subtype").equals("roomavatarchange")) {
                                                if (Objects.equals(PrefUtils.getUserName(context), obj.optString("username").split("@")[0]))
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", "You changed the group picture.");
                                                else
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", username_nickname != null ? username_nickname + " has changed the group picture." : obj.optString("username").split("@")[0] + " has changed the group picture.");


                                                ProviderUtils.updateRoomAvatar(context, msg.getFrom().toString().split("/")[0], obj.optString("avatar"));
                                                Intent intentgrpAvat = new Intent(chatOnResumeBroadcast);
                                                try {
                                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentgrpAvat);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else if (obj.optString("subtype").equals("coinsreceived")) {

                                                // When the local user is the admin named in the
                                                // event, the manager phrase in value is replaced by
                                                // "You" in either capitalisation. When neither form
                                                // appears, replace finds nothing and value is used
                                                // as it is.
                                                if (Objects.equals(PrefUtils.getUserName(context), obj.optString("adminusername").split("@")[0])) {
                                                    if (obj.optString("value").contains("Your Banter Room manager"))
                                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value").replace("Your Banter Room manager", "You"));
                                                    else if (obj.optString("value").contains("Your Banter room manager"))
                                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value").replace("Your Banter room manager", "You"));
                                                    else
                                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value").replace("Your Banter Room manager", "You"));
                                                } else
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));

                                            } else if (obj.optString("subtype").equals("roomuseradd")) {

                                                fetchRoomDetails(msg.getFrom().toString().split("/")[0]);
                                                // The invite-link wording is kept only when the
                                                // server's value contains it. Otherwise a plain "has
                                                // joined" text is built from the member's name.
                                                if (obj.optString("value").contains("has joined via Invite Link"))
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", username_nickname != null ? username_nickname + " has joined via Invite Link" : obj.optString("username").split("@")[0] + " has joined via Invite Link");
                                                else
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", username_nickname != null ? username_nickname + " has joined" : obj.optString("username").split("@")[0] + " has joined");

                                            } else if (obj.optString("subtype").equals("roomuserleft")) {

                                                fetchRoomDetails(msg.getFrom().toString().split("/")[0]);
                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", username_nickname != null ? username_nickname + " quit" : obj.optString("username").split("@")[0] + " quit");
                                            } else if (obj.optString("subtype").equals("roomuserremoved")) {

                                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", username_nickname != null ? username_nickname + " removed by Manager" : obj.optString("username").split("@")[0] + " removed by Manager");
                                            } else if (obj.optString("subtype").equals("roomuserblocked")) {

                                                // Block and unblock texts use the second person for
                                                // the local user. Otherwise they use the nickname,
                                                // falling back to the local part of the blocked or
                                                // unblocked username.
                                                if (Objects.equals(PrefUtils.getUserName(context), obj.optString("blockedusername").split("@")[0])) {
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", "Manager has blocked you");
                                                } else {
                                                    String blocked_user_nickname = ChatDbHelper.getInstance(context).getNickname(obj.optString("blockedusername"));
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", blocked_user_nickname != null ? "Manager has blocked " + blocked_user_nickname : "Manager has blocked " + obj.optString("blockedusername").split("@")[0]);
                                                }
                                            } else if (obj.optString("subtype").equals("roomuserunblocked")) {

                                                if (Objects.equals(PrefUtils.getUserName(context), obj.optString("unblockedusername").split("@")[0])) {
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", "Manager has unblocked you");
                                                } else {
                                                    String blocked_user_nickname = ChatDbHelper.getInstance(context).getNickname(obj.optString("unblockedusername"));
                                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", blocked_user_nickname != null ? "Manager has unblocked " + blocked_user_nickname : "Manager has unblocked " + obj.optString("unblockedusername").split("@")[0]);
                                                }
                                            }
                                        }

                                        // Sets the shared extras: Type 13 for every room event,
                                        // the body's time, Chat_available 1, and sub_type taken
                                        // from the body's subtype key, whereas content messages
                                        // read sub_type. Missing coin fields become 0, and a
                                        // missing admin name becomes "".
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("relatedteam"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("subtype"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.adminName", obj.optString("adminusername").split("@")[0]);
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.adminTotalCoin", obj.optInt("admintotalcoins"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.adminAvailableCoin", obj.optInt("adminavailablecoins"));
                                        startIntent.putExtra("com.lorberex.sportsfan.footballfan.adminCoinReceived", obj.optInt("coinsreceived"));
                                        attachUserLocation(startIntent, msg);
                                        // An active room always gets the notification. For an
                                        // inactive room, it is started only when the event is
                                        // roomuserunblocked and names the local user, so a user
                                        // unblocked in a room they were blocked from still sees
                                        // that notice.
                                        if (!isRoomInactive)
                                            context.startService(startIntent);
                                        else {
                                            if (Objects.equals(PrefUtils.getUserName(context), obj.optString("unblockedusername").split("@")[0])) {
                                                if (obj.optString("subtype").equals("roomuserunblocked")) {
                                                    if (isRoomInactive)
                                                        context.startService(startIntent);
                                                }
                                            }
                                        }

                                    }

                                }

                            } else if (obj.optString("type").equals("text") && !isRoomInactive) {
                                // Content messages in these rooms are delivered only while the
                                // room is not inactive; an inactive room skips them, but its id is
                                // still saved at the end. Text and location branches have no try
                                // of their own, so a failure inside them reaches the outer catch
                                // and skips that id save.
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type text==");
                                String filePath = null;
                                List<ChatMessage> quoteData = new ArrayList<>();
                                if (ChatDbHelper.getInstance(context).hasMessageId(obj.optString("reply_messageid")))
                                    quoteData = ChatDbHelper.getInstance(context).getMessagesById(obj.optString("reply_messageid"));

                                // Uses the same quote lookup as the "chat" path: FilePath is the
                                // quoted message's mediaUrl when that message is found locally,
                                // and null otherwise.
                                filePath = quoteData.size() > 0 ? quoteData.get(0).mediaUrl : null;

                                Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                // sender is the delayed-delivery sender when one was parsed, and
                                // otherwise the stanza's resource; a live from of
                                // "room@conf/alice@host" gives "alice@host". A parsed sender never
                                // contains "/", so split("/")[0] returns it whole.
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", filePath);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.replysender", obj.optString("reply_sender"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgid", obj.optString("reply_messageid"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msg", obj.optString("reply_message"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.reply.msgtype", obj.optInt("reply_messagetype"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                attachUserLocation(startIntent, msg);
                                context.startService(startIntent);

                            } else if (obj.optString("type").equals("location") && !isRoomInactive) {
                                // Location messages here use Type 3 with Chat_Type taken from the
                                // resolved room type, and include the sender extra, which the
                                // "chat" path omits.
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type location==");
                                Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", obj.optString("value"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 3);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                attachUserLocation(startIntent, msg);
                                context.startService(startIntent);

                            } else if (obj.optString("type").equals("image") && !isRoomInactive) {
                                // Unlike the "chat" path, images and videos here do not download a
                                // thumbnail. Only the remote thumblink is passed on in the intent.
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type image==");
                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.image));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 5);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", obj.optString("thumblink"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    FanUtils.logDebug("Type::Image" + ex.getMessage());
                                }

                            } else if (obj.optString("type").equals("video") && !isRoomInactive) {
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type video==");

                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.video));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath", obj.optString("thumblink"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 7);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else if (obj.optString("type").equals("audio") && !isRoomInactive) {
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type audio==");
                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.audio));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 9);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (obj.optString("type").equals("document") && !isRoomInactive) {
                                FanUtils.logDebug(":::Message-Send-receive processStanza in group chat type document==");
                                try {

                                    Intent startIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.From", msg.getFrom().toString().split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", context.getString(R.string.document));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FilePath", "");
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.supportteam", obj.optInt("supportteam"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Live.FilePath", obj.optString("value"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 11);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.time", obj.optLong("time"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.msgcaption", obj.optString("caption"));

                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", obj.optString("banternickname"));
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sender", sender.equals("") ? msg.getFrom().toString().split("/")[1] : sender.split("/")[0]);
                                    startIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", obj.optString("sub_type"));
                                    attachUserLocation(startIntent, msg);
                                    context.startService(startIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                            // Runs after any content type or header event while the room is
                            // available, including for inactive rooms and unknown types. The key
                            // passed is the resolved chatType rather than a fixed code.
                            SmackHelper.getInstance(context).saveLastMessageId(chatType, msg.getFrom().toString().split("/")[0], msg.getStanzaId());

                        }

                    }
                }
            }
        } catch (Exception ex) {
            // Any unexpected exception, whether from parsing, a NullPointerException from missing
            // fields, or a database failure, ends processing for this stanza only. The next stanza
            // starts fresh, apart from the isRoomInactive field.
            ex.printStackTrace();
        }
    }
}
