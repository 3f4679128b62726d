/*
 * Handles Firebase Cloud Messaging pushes and turns them into system notifications, local
 * broadcasts, server requests or an in-app alert. Data pairs are only logged; everything else
 * happens only when the push carries a notification payload, and then the data map picks one of
 * three paths. A non-empty chattype leads to a notification-count request and routing on
 * AppScreen; otherwise a non-empty subtype leads to per-subtype handling; otherwise the push is
 * treated as a chat message. The chat paths resolve a display name from the chat content provider,
 * SmackHelper and ChatDbHelper, then pass alert, mute and user-preference checks before
 * NotificationHelper.showNotification is called. getRoomTypeCode and getContentTypeCode turn push
 * strings into the numeric codes those checks compare, and onNewToken keeps the current
 * registration token in shared preferences.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NotificationClickActivity;

import app.modules.core.common.callbacks.BanterRoomUsersCallback;
import app.modules.core.common.callbacks.NotificationCountCallback;
import app.modules.core.common.callbacks.RoomDetailsCallback;
import app.xmpp.SmackHelper;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.network.ApiRequest2;
import app.feed2.AdConfig;
import app.modules.core.common.util.JidUtils;
import app.modules.core.common.util.NotificationHelper;
import app.modules.core.common.util.UserPreferences;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class NotificationService extends FirebaseMessagingService {

    public static final String TAG = NotificationService.class.getSimpleName();

    /**
     * Sends a getbanterroomusers request for roomId with the JSON body {roomid, username}, passing
     * the same object to BanterRoomUsersCallback together with the service and true. The username
     * always comes from UserPreferences.getUsername, with no guest-id fallback like the one in
     * onMessageReceived. A JSONException from put, or any exception while building the request, is
     * printed and swallowed, so the caller gets no signal of failure.
     */
    public static void getBanterRoomUsers(NotificationService service, String roomId) {
        try {
            JSONObject object = new JSONObject();
            object.put("roomid", roomId);
            object.put("username", UserPreferences.getUsername(service));
            new ApiRequest2(new BanterRoomUsersCallback(service, true, object), "getbanterroomusers", object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps a room kind from the push to the numeric code the alert logic compares: banter 2, group
     * 4, teambr 6, and any other string, including one-to-one chats, 1. For example roomtype
     * teambr gives 6, which later reads the banter alert setting. The argument must not be null,
     * since a switch on a null String throws NullPointerException.
     */
    public final int getRoomTypeCode(String chattype) {
        switch (chattype) {

            case "banter":
                return 2;
            case "group":
                return 4;
            case "teambr":
                return 6;
            default:
                return 1;
        }
    }

    /**
     * Maps a content kind to a code: text 1, image 5, video 7, anything else 13. Only 13 changes
     * behaviour in the chat path, where it routes the push to the in-app alert instead of a system
     * notification; for example a type of audio maps to 13. A null argument throws
     * NullPointerException from the switch.
     */
    public final int getContentTypeCode(String chattype) {
        switch (chattype) {

            case "text":
                return 1;
            case "video":
                return 7;
            case "image":
                return 5;
            default:
                return 13;
        }
    }

    /**
     * Dispatches one incoming push. Firebase calls this for data messages, and for messages with a
     * notification payload only while the app is in the foreground; in the background it shows
     * those in the system tray itself, so the notification handling below does not run then. A
     * data-only push is logged and nothing else happens.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Set only by the banterinvite branch, which builds the getroomdetails request body in it.
        JSONObject object;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Logged at error level whatever the content, so every data pair appears in the log.
            Log.e(TAG, "Message data payload ======> " + remoteMessage.getData());
            Map keys = remoteMessage.getData();
            for (Object key : keys.keySet()) {
                Object value = remoteMessage.getData().get(key);
                Log.e(TAG, "Key: " + key + " Value: " + value);
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body ==========> " + remoteMessage.getNotification().getBody());
            Log.e(TAG, "Message Notification Title ==========> " + remoteMessage.getNotification().getTitle());
            // chattype wins over subtype: a push whose data has a non-empty chattype together
            // with, say, subtype news is handled only by this branch.
            if (remoteMessage.getData().containsKey("chattype")
                    && remoteMessage.getData().get("chattype") != null
                    && !remoteMessage.getData().get("chattype").equals("")) {
                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                Map<String, String> data = remoteMessage.getData();

                // Every chattype push first asks the server for the notification count, identified
                // by the logged-in username or, for a guest, the guest id; this happens even when
                // AppScreen is missing or unrecognised.
                JSONObject jsonObject = new JSONObject();
                try {

                    if (UserPreferences.isLoggedIn(NotificationService.this)) {
                        jsonObject.put("username", UserPreferences.getUsername(NotificationService.this));
                    } else {
                        jsonObject.put("username", UserPreferences.getGuestId(NotificationService.this));
                    }
                    new ApiRequest2(new NotificationCountCallback(this), "getnotificationcount", jsonObject);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // AppScreen is compared ignoring case; a missing or unrecognised value shows
                // nothing beyond the count request above.
                if (data.get("AppScreen") != null) {
                    // These five screens all open MainActivity with type event and the follow and
                    // source fields copied from the push.
                    if (data.get("AppScreen").equalsIgnoreCase("Profile") || data.get("AppScreen").equalsIgnoreCase("News") || data.get("AppScreen").equalsIgnoreCase("FanStory") || data.get("AppScreen").equalsIgnoreCase("TopSlider") || data.get("AppScreen").equalsIgnoreCase("Video")) {
                        Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                        intent1.putExtra("type", "event");
                        intent1.putExtra("AppScreen", data.get("AppScreen"));
                        intent1.putExtra("Followusername", data.get("Followusername"));
                        intent1.putExtra("Followtype", data.get("Followtype"));
                        // Source_item_id must be a decimal integer string; a missing or
                        // non-numeric value makes Integer.parseInt throw NumberFormatException
                        // before any notification is built. The Fixture case below has the same
                        // requirement.
                        intent1.putExtra("Source_item_id", Integer.parseInt(data.get("Source_item_id")));

                        // NEW_TASK with CLEAR_TASK finishes any activities already in the app's
                        // task, so the tap starts MainActivity as the new root.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Every MainActivity PendingIntent in this class uses request code 1, and
                        // PendingIntent matching ignores extras and flags, so FLAG_UPDATE_CURRENT
                        // rewrites the extras of any earlier one still posted: tapping an older
                        // event or chat notification opens what the newest push put in.
                        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));
                    } else if (data.get("AppScreen").equalsIgnoreCase("Fixture")) {
                        // Fixture taps go to NotificationClickActivity, with no task flags set.
                        Intent intent = new Intent(NotificationService.this, NotificationClickActivity.class);
                        intent.putExtra("type", "event");
                        intent.putExtra("AppScreen", data.get("AppScreen"));
                        intent.putExtra("Followusername", data.get("Followusername"));
                        intent.putExtra("Followtype", data.get("Followtype"));
                        intent.putExtra("Source_item_id", Integer.parseInt(data.get("Source_item_id")));
                        // nextInt(80000) gives 0 to 79999, so the request code is 1 to 80000; a
                        // distinct code keeps each Fixture notification's PendingIntent and extras
                        // separate from the others, although a draw can repeat.
                        int notificationId = new Random().nextInt(80000) + 1;
                        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));
                    } else if (data.get("AppScreen").equalsIgnoreCase("Broadcast")) {
                        // A Broadcast screen never posts a system notification: in the foreground
                        // it becomes a local broadcast for an in-app popup, and in the background
                        // the push does nothing beyond the count request.
                        if (!AdConfig.isAppInBackground(NotificationService.this)) {
                            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.Notification");
                            intent.putExtra("title", data.get("actionbtn"));
                            intent.putExtra("message", data.get("message"));
                            intent.putExtra("actionBtn", data.get("actionbtn"));
                            intent.putExtra("mediaType", data.get("mediatype"));
                            intent.putExtra("mediaURL", data.get("mediaurland"));
                            intent.putExtra("action", data.get("action"));
                            intent.putExtra("link", data.get("link"));
                            intent.putExtra("linkTitle", data.get("linktitle"));
                            intent.putExtra("subType", data.get("subtype"));
                            try {
                                // LocalBroadcastManager delivers only to receivers registered in
                                // this process for this action; with none registered the intent is
                                // dropped.
                                LocalBroadcastManager.getInstance(NotificationService.this).sendBroadcast(intent);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                }
            } else if (remoteMessage.getData().containsKey("subtype")
                    && remoteMessage.getData().get("subtype") != null
                    && !remoteMessage.getData().get("subtype").equals("")) {
                // Reached when chattype is absent or empty and subtype is non-empty. Subtypes are
                // compared case-sensitively here, unlike AppScreen, and an unknown subtype shows
                // nothing.
                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                Map<String, String> data = remoteMessage.getData();
                // videos, homefixed and products open MainActivity on a fresh task; news, fanstory
                // and trivia below put the same extras but set no task flags. In each, id must
                // parse as an int and is passed as roomid, so id "57" with subtype videos yields
                // type videos and roomid 57, while a missing id throws NumberFormatException.
                if (data.get("subtype").equals("videos")) {
                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));

                } else if (data.get("subtype").equals("homefixed")) {

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));

                } else if (data.get("subtype").equals("products")) {

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));

                } else if (data.get("subtype").equals("news")) {

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));

                } else if (data.get("subtype").equals("fanstory")) {

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));

                } else if (data.get("subtype").equals("trivia")) {

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("type", data.get("subtype"));
                    intent1.putExtra("roomid", Integer.parseInt(data.get("id")));
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));
                } else if (data.get("subtype").equals("broadcastall")) {
                    // As in the Broadcast AppScreen case, the local broadcast is sent only while
                    // the app is in the foreground.
                    if (!AdConfig.isAppInBackground(NotificationService.this)) {
                        Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All");
                        intent.putExtra("title", data.get("actionbtn"));
                        intent.putExtra("message", data.get("message"));
                        intent.putExtra("actionBtn", data.get("actionbtn"));
                        intent.putExtra("mediaType", data.get("mediatype"));
                        intent.putExtra("mediaURL", data.get("mediaurland"));
                        intent.putExtra("action", data.get("action"));
                        intent.putExtra("link", data.get("link"));
                        intent.putExtra("linkTitle", data.get("linktitle"));
                        intent.putExtra("subType", data.get("subtype"));
                        try {
                            LocalBroadcastManager.getInstance(NotificationService.this).sendBroadcast(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (data.get("subtype").equals("referral")) {

                    // A referral push with a null or empty title is shown as Referral Bonus.
                    if (title == null || title.equals("")) {
                        title = "Referral Bonus";
                    }
                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    // The referral subtype travels in the roomtype extra, not in type as in the
                    // cases above.
                    intent1.putExtra("roomtype", data.get("subtype"));
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    // All four preferences must allow it: Do Not Disturb off, notifications on,
                    // chat notifications on and push on; the same gate guards every chat
                    // notification below.
                    if (!UserPreferences.isDoNotDisturb(NotificationService.this)) {
                        if (UserPreferences.isNotificationsEnabled(NotificationService.this)) {
                            if (UserPreferences.isChatNotificationsEnabled(NotificationService.this)) {
                                if (UserPreferences.isPushEnabled(NotificationService.this)) {
                                    NotificationHelper.showNotification(NotificationService.this, title, message, pendingIntent, data.get("channel_id"));
                                }
                            }
                        }
                    }
                } else if (data.get("subtype").equals("invite") && data.get("roomtype").equals("group")) {
                    // Reached only when subtype is invite and roomtype is exactly group, so
                    // roomType is 4 here; an invite push without roomtype throws
                    // NullPointerException in the condition above.
                    getContentTypeCode(data.get("type"));
                    int roomType = getRoomTypeCode(data.get("roomtype"));

                    // to is the room id and fromUserId the sender, the same split the chat path
                    // below uses for group rooms.
                    String to = data.get("roomid");
                    String fromUserId = data.get("username");
                    String name = "";
                    // Looks up the chat row whose name equals the room id and, if found, uses its
                    // nickname as the display name.
                    Cursor cursor = getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"_id", "nickname"}, "name=?", new String[]{to}, null);
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex("nickname"));
                    } else {
                        // Without a row, one-to-one chats take the nickname SmackHelper holds and
                        // other rooms fall back to the push title; with roomType 4 here that means
                        // the title.
                        if (roomType == 1)
                            name = SmackHelper.getInstance(NotificationService.this).getNicknameFromDb(to);
                        else
                            name = title;
                    }
                    cursor.close();

                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.To", to);
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.Nickname", name);
                    intent1.putExtra("roomtype", data.get("roomtype"));
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.chattype", roomType);
                    // The PendingIntent is built before name is replaced below, so the Nickname
                    // extra keeps the provider or title name while the notification heading may
                    // use the contact's display name.
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    // For contact type 1 a stored display name replaces name, otherwise one-to-one
                    // rooms use the part of the JID selected by JidUtils.USER_PART_INDEX after
                    // splitting at @; any other non-zero type always uses that part, and type 0
                    // keeps name.
                    if (ChatDbHelper.getInstance(NotificationService.this).getContactType(to) == 1) {
                        if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to) != null) {
                            name = ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to);
                        } else if (roomType != 2 && roomType != 4)
                            name = to.split("@")[JidUtils.USER_PART_INDEX];
                    } else if (ChatDbHelper.getInstance(NotificationService.this).getContactType(to) != 0) {
                        name = to.split("@")[JidUtils.USER_PART_INDEX];
                    }
                    // Alert setting: 0 alerts always, 1 only for saved contacts, 2 never
                    boolean willAlert = false;
                    // Any setting value outside 0 to 2 also alerts. For group and banter rooms
                    // setting 1 checks whether the sender, not the room, has a stored display
                    // name.
                    if (roomType == 1) {
                        int setting = UserPreferences.getSingleChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    } else if (roomType == 4) {
                        int setting = UserPreferences.getGroupChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    } else if (roomType == 2) {
                        int setting = UserPreferences.getBanterChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    }
                    if (willAlert) {
                        // A mute value other than 0 silences the room; only an unmuted room goes
                        // on to the preference gate, and the heading is the resolved name.
                        int muteSetting = ChatDbHelper.getInstance(NotificationService.this).getMute(to);
                        if (muteSetting == 0) {
                            if (!UserPreferences.isDoNotDisturb(NotificationService.this)) {
                                if (UserPreferences.isNotificationsEnabled(NotificationService.this)) {
                                    if (UserPreferences.isChatNotificationsEnabled(NotificationService.this)) {
                                        if (UserPreferences.isPushEnabled(NotificationService.this)) {
                                            NotificationHelper.showNotification(NotificationService.this, name, message, pendingIntent, data.get("channel_id"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (data.get("subtype").equals("banterinvite")) {
                    // Shows nothing itself: it asks the server for the room's details with roomid
                    // and, if logged in, the username, handing the room id and the whole data map
                    // to RoomDetailsCallback. A guest's request carries only roomid.
                    try {
                        String to = data.get("roomid");
                        object = new JSONObject();
                        object.put("roomid", to);
                        if (UserPreferences.isLoggedIn(NotificationService.this)) {
                            object.put("username", UserPreferences.getUsername(NotificationService.this));
                        }
                        new ApiRequest2(new RoomDetailsCallback(this, to, data), "getroomdetails", object);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // The chat-message path, taken when neither chattype nor subtype is set. The push
                // must carry type and roomtype, since either being null makes the code lookups
                // throw NullPointerException.
                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                Map<String, String> data = remoteMessage.getData();

                int messageTypeCode = getContentTypeCode(data.get("type"));
                int roomType = getRoomTypeCode(data.get("roomtype"));
                String fromUserId;
                String to;
                // In banter, group and teambr rooms the chat is the room id and the sender is
                // username; otherwise chat and sender are both the username, so a one-to-one push
                // from user42 uses user42 for both.
                if ((roomType == 2)
                        || (roomType == 6)
                        || (roomType == 4)) {
                    to = data.get("roomid");
                    fromUserId = data.get("username");
                } else {
                    to = data.get("username");
                    fromUserId = data.get("username");
                }

                // The push title is the fallback name when the chat has no stored nickname.
                String userName = title;

                // Same lookup as in the invite branch, keyed by to, which here is the room id or
                // the sender's username.
                Cursor cursor = getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"_id", "unread", "nickname"}, "name=?", new String[]{to}, null);
                if (cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex("unread"));
                    userName = cursor.getString(cursor.getColumnIndex("nickname"));
                    MessageService.isChatOpen(to);
                } else {
                    if (roomType == 1)
                        userName = SmackHelper.getInstance(NotificationService.this).getNicknameFromDb(to);
                    else
                        userName = title;
                    MessageService.isChatOpen(to);
                }
                cursor.close();

                boolean isActiveChat = MessageService.isChatOpen(to);
                // Pushes for an open chat, or of content code 13 (a system line, which MessageService never notifies either), skip the system
                // notification and go to the in-app path below.
                boolean isHiddenChat = messageTypeCode == 13;

                // System-notification path: the chat is not open and the content code is not 13.
                if (!isActiveChat && !isHiddenChat) {
                    Intent intent1 = new Intent(NotificationService.this, MainActivity.class);
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.To", to);
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.Nickname", userName);
                    intent1.putExtra("roomtype", data.get("roomtype"));
                    intent1.putExtra("com.lorberex.sportsfan.footballfan.chattype", roomType);
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the task
                    // before it handles this intent.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Same name rules as the invite branch, except that teambr rooms also keep
                    // their nickname when a type-1 contact has no display name.
                    if (ChatDbHelper.getInstance(NotificationService.this).getContactType(to) == 1) {
                        if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to) != null) {
                            userName = ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to);
                        } else {
                            if (roomType != 2 && roomType != 4 && roomType != 6)
                                userName = to.split("@")[JidUtils.USER_PART_INDEX];
                        }
                    } else if (ChatDbHelper.getInstance(NotificationService.this).getContactType(to) != 0) {
                        userName = to.split("@")[JidUtils.USER_PART_INDEX];
                    }
                    // Alert setting: 0 alerts always, 1 only for saved contacts, 2 never
                    boolean willAlert = false;
                    // Room code 6 (teambr) reads the banter alert setting below. For one-to-one
                    // chats setting 1 checks the chat's own contact, which is the sender's
                    // username.
                    if (roomType == 1) {
                        int setting = UserPreferences.getSingleChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(to) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    } else if (roomType == 4) {
                        int setting = UserPreferences.getGroupChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    } else if (roomType == 2) {
                        int setting = UserPreferences.getBanterChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    } else if (roomType == 6) {
                        int setting = UserPreferences.getBanterChatAlertSetting(NotificationService.this);
                        if (setting == 0) {
                            willAlert = true;
                        } else {
                            if (setting == 1) {
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    willAlert = true;
                                }
                            } else if (setting != 2) {
                                willAlert = true;
                            }
                        }
                    }

                    // Only an unmuted chat (mute 0) that also passes the four preferences is
                    // shown, titled with the resolved name.
                    if (willAlert) {
                        int muteSetting = ChatDbHelper.getInstance(NotificationService.this).getMute(to);
                        if (muteSetting == 0) {
                            if (roomType == 4 || roomType == 2 || roomType == 6) {
                                String senderName;
                                if (ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId) != null) {
                                    senderName = ChatDbHelper.getInstance(NotificationService.this).getContactDisplayName(fromUserId);
                                }else{
                                    senderName = fromUserId.split("@")[0];
                                }
                            }
                            if(!UserPreferences.isDoNotDisturb(NotificationService.this)) {
                                if (UserPreferences.isNotificationsEnabled(NotificationService.this)) {
                                    if (UserPreferences.isChatNotificationsEnabled(NotificationService.this)) {
                                        if (UserPreferences.isPushEnabled(NotificationService.this)) {
                                            // A null or empty name, such as when no nickname was
                                            // found, falls back to the push title.
                                            if (userName == null || userName.equals("")) {
                                                userName = title;
                                            }
                                            NotificationHelper.showNotification(NotificationService.this, userName, message, pendingIntent, data.get("channel_id"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // An open chat or a content-code-13 push lands here; with the same four
                    // preferences allowing it, UserPreferences.notifyInApp is called instead of
                    // posting a notification.
                    if(!UserPreferences.isDoNotDisturb(NotificationService.this)) {
                        if(UserPreferences.isNotificationsEnabled(NotificationService.this)) {
                            if(UserPreferences.isChatNotificationsEnabled(NotificationService.this)) {
                                if(UserPreferences.isPushEnabled(NotificationService.this)) {
                                    UserPreferences.notifyInApp(NotificationService.this);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores each new registration token under androidFCM in default shared preferences, replacing
     * the previous one; apply writes it asynchronously, and nothing here sends it to a server.
     */
    @Override
    public void onNewToken(String s) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(NotificationService.this);
        pref.edit().putString("androidFCM", s).apply();
    }
}
