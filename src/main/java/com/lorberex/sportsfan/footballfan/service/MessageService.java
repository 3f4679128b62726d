/*
 * Runs a started and bound Android service that queues every start intent onto a private
 * HandlerThread. There, ServiceHandler dispatches on the intent action to connect or reconnect
 * through ConnectTask and SmackHelper, react to network changes, log in, join rooms and store
 * incoming chat messages. Reconnect intents are delayed by a backoff counted in the static
 * reconnectAttempts and tagged with what 1, so handleNetworkStatus can cancel them when the
 * network drops. handleMessagePacket turns one incoming message into content-provider operations
 * for the message and its conversation row. It may then show a notification, start an
 * auto-download through DownloadService whose DownloadReceiver records the outcome, and refresh
 * the main badge.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import connect.ConnectTask;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SmackInvocationException;
import com.lorberex.sportsfan.footballfan.network.NetworkSchedulerService;
import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import common.FileNameGenerator;
import common.MessageNotifier;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;

import storage.FileStorage;

import app.model.TeamValues;

import threading.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.xmpp.SmackHelper;

import chat.ChatValues;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Apart from the lifecycle callbacks, the work of this service runs on the looper thread created
 * in onCreate, not on the main thread; only the badge update is posted back to the main thread.
 */
public class MessageService extends Service {
    /**
     * Counts RECONNECT intents across all instances to pick the delay in onStartCommand. This
     * class only increments it.
     */
    public static volatile int reconnectAttempts;
    /**
     * Looper of the "MessageService" HandlerThread. onDestroy quits it, which discards any
     * still-queued messages, including delayed reconnects.
     */
    public Looper serviceLooper;
    /**
     * Receives one Message per onStartCommand call. Its obj is always an Intent and its arg1 is
     * the start ID.
     */
    public ServiceHandler serviceHandler;
    public final LocalBinder binder = new LocalBinder();
    /**
     * Shared SmackHelper obtained in onCreate. It is used for login, room joins, vCard loads and
     * connection state changes.
     */
    public SmackHelper connection;
    /**
     * The own JID, possibly with a resource. isSameUser compares only the part before "/", and it
     * returns false while this is null.
     */
    public static String ownJid;

    /** The JID of the conversation ChatActivity shows in front, or null (set on its resume, cleared on pause). */
    public static volatile String openChatJid;

    /** Whether the conversation with this JID is on screen: a push for it then gets no tray notification. */
    public static boolean isChatOpen(String jid) {
        return jid != null && jid.equals(openChatJid);
    }

    /**
     * Strips the resource after "/" from both JIDs and compares the bare parts, so
     * "fan@host/phone" and "fan@host/tablet" match. handleMessagePacket uses it to keep own
     * messages out of unread counts and notifications.
     */
    public static boolean isSameUser(String jid){
        if(ownJid != null) {
            return jid.split("/")[0].equals(ownJid.split("/")[0]);
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A client is binding to the service with bindService()
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("MessageService");
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        serviceLooper = thread.getLooper();
        // Because the handler is bound to the worker looper, handleMessage and everything it calls
        // run one at a time on that thread, in arrival order, except for reconnects sent with a
        // delay.
        serviceHandler = new ServiceHandler(serviceLooper);
        connection = SmackHelper.getInstance(this);
        FanUtils.logDebug("MessageService service start");
        // Builds job 0 for NetworkSchedulerService with zero minimum latency and a zero override
        // deadline, so it may run at once on any network. setPersisted keeps the job across
        // reboots, which the platform allows only when the app holds RECEIVE_BOOT_COMPLETED.
        ComponentName serviceComponent = new ComponentName(this, NetworkSchedulerService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        builder.setRequiresCharging(false);
        builder.setMinimumLatency(0); // wait at least
        builder.setOverrideDeadline(0); // maximum delay
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again with the same job ID 0 replaces the pending job, so each onCreate
        // leaves a single job rather than stacking copies.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starts itself again with a destroy-call intent only while an activity is active and the
        // app is in the foreground.
        if(AdConfig.hasActiveActivity() && !AdConfig.isAppInBackground(getApplicationContext())) {
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.ACTION_DESTROY_CALL", null, this, MessageService.class);
            startService(intent);
        }

        // The service is no longer used and is being destroyed
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // quit() drops all pending messages, including delayed RECONNECT messages, and lets the
        // HandlerThread end.
        serviceLooper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, intent a Message to start a job and
        // deliver the start ID so we know which request we're stopping when we
        // finish the job
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        // A sticky restart delivers a null intent. It is treated as CONNECT so the connection is
        // rebuilt after the process is killed.
        if (intent == null) {
            intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT");
        }
        msg.obj = intent;
        String action = intent.getAction();
        // Reconnects are tagged what 1 and delayed by a backoff: attempts 1 to 6 wait 10 s, 7 to
        // 11 wait 60 s, and 12 onward wait 300 s. For example, the seventh RECONNECT raises the
        // counter to 7 and waits 60000 ms.
        if (action != null && action.equals("com.lorberex.sportsfan.footballfan.intent.action.RECONNECT")) {
            msg.what = 1;
            serviceHandler.sendMessageDelayed(msg, (++reconnectAttempts <= 6 ? 10000 : (reconnectAttempts <= 11 ? 60000 : 300000)));
        } else {

            // Every other action is handled as soon as the worker thread is free.
            serviceHandler.sendMessage(msg);
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // Runs once all clients have unbound. stopSelf also ends a started service, so unbinding
        // the last client stops the whole service.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Receives results from DownloadService for one auto-downloaded message and writes the outcome
     * into the chat database.
     */
    public static class DownloadReceiver extends ResultReceiver {
        public Context context;

        /**
         * Create a new ResultReceive to receive results.  Your
         * {@link #onReceiveResult} method will be called from the thread running
         * <var>handler</var> if given, or from an arbitrary thread if null.
         */
        public DownloadReceiver(android.os.Handler handler, MessageService context) {
            // The Handler passed in handleMessagePacket is created on the worker thread, so
            // onReceiveResult runs there too.
            super(handler);
            this.context = context;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only result code 8344 is acted on; any other code is ignored. Progress 100 with a
            // non-empty msgid stores status 3 and the file path, while any other progress value
            // resets the status to 0. A null or empty msgid changes nothing.
            if (resultCode == 8344) {
                int progress = resultData.getInt("progress");
                String msgid = resultData.getString("msgid");
                String filepath = resultData.getString("filepath");
                if(progress == 100 && msgid != null && !msgid.equals("")){
                    ChatDbHelper.getInstance(context).updateMediaDownload(3, msgid, filepath );
                } else if (msgid != null && !msgid.equals("")) {
                    // a failed download (progress 0) puts the message back to not downloaded
                    ChatDbHelper.getInstance(context).updateDownloadStatus(0, msgid);
                }
            }
        }
    }

    /**
     * Binder with no methods: binding only hands the client a handle to the running service, and
     * onUnbind stops the service once all clients leave.
     */
    public final class LocalBinder extends Binder {
    }


    /**
     * Handler that receives messages from the thread
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            String action = intent.getAction();
            FanUtils.logDebug("HandleMessage: handleMessagePacket::: " + intent.getAction());
            FanUtils.logDebug("MessageService service inside ServiceHandler  handleMessage() ::" + intent.getAction());
            if (action == null) {
                return;
            }
            // CONNECT, which also covers sticky restarts, runs ConnectTask with true. Exceptions
            // from creating or starting it are printed and swallowed.
            if (action.equals("com.lorberex.sportsfan.footballfan.intent.action.CONNECT")) {
                try {
                    new ConnectTask(MessageService.this, true).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            }

            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.RECONNECT")) {
                // A RECONNECT reaches this point only after its backoff delay. ConnectTask then
                // runs with false.
                new ConnectTask(MessageService.this, false).execute();
                return;

            }
            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.PRESENCE_RECEIVED")){
                // The Type extra is read as an ordinal into Presence.Type.values().
                Presence.Type type = Presence.Type.values()[intent.getIntExtra("com.lorberex.sportsfan.footballfan.Type", -1)];
                FanUtils.logDebug("HandleMessagePacket: handlePresencePacket:: type::" + type);
                switch (type) {
                    case available:
                        intent.getStringExtra("com.lorberex.sportsfan.footballfan.From");
                        intent.getStringExtra("com.lorberex.sportsfan.footballfan.Status");
                        break;
                    default:
                        break;
                }
                return;

            }

            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.NETWORK_STATUS")){
                // Network changes are acted on only while the app is in the foreground. A missing
                // extra counts as disconnected.
                if (!AdConfig.isAppInBackground(MessageService.this)) {
                    boolean isNetworkConnected = intent.getBooleanExtra("com.lorberex.sportsfan.footballfan.NetworkConnected", false);
                    handleNetworkStatus(isNetworkConnected);
                }
                return;

            }
            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED")){
                // Incoming messages are processed synchronously on the worker thread. A slow
                // room-details request in handleMessagePacket therefore delays every later intent.
                handleMessagePacket(intent);
                return;

            }
            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.ACTION_LOGIN_CALL")){
                try {
                    connection.onAuthenticated(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;

            }
            if(action.equals("com.lorberex.sportsfan.footballfan.intent.action.ACTION_GET_ROOMS")){
                // Joins the multi-user rooms first, then starts OfflineMessageService with
                // MESSAGE_SEND.
                connection.joinMultiUserRoom();
                startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND", null, MessageService.this, OfflineMessageService.class));
                return;

            }
        }
    }

    /**
     * Stores one incoming message and its conversation row in a single batch. After that it
     * handles coin updates, the notification, any auto-download and the badge, in that order. A
     * failed batch stops everything that follows.
     */
    private void handleMessagePacket(Intent intent) {
        MessageNotifier notifier = new MessageNotifier(this);
        FanUtils.logDebug("MessageService service inside handleMessagePacket() ::");

        int datatype = intent.getIntExtra("com.lorberex.sportsfan.footballfan.Type", 0);
        // The From extra must be present. The resource after "/" is dropped, so "room@conf/fan1"
        // becomes "room@conf" and the conversation is keyed by the bare JID.
        String from = intent.getStringExtra("com.lorberex.sportsfan.footballfan.From").split("/")[0];
        String body = intent.getStringExtra("com.lorberex.sportsfan.footballfan.MessageBody");
        String caption = intent.getStringExtra("com.lorberex.sportsfan.footballfan.msgcaption");
        String messageId = intent.getStringExtra("com.lorberex.sportsfan.footballfan.msgid");
        String banterNickname = intent.getStringExtra("com.lorberex.sportsfan.footballfan.FromNickname");
        String reply_sender = intent.getStringExtra("com.lorberex.sportsfan.footballfan.replysender");
        String sender = intent.getStringExtra("com.lorberex.sportsfan.footballfan.sender");
        String replyMessageId = intent.getStringExtra("com.lorberex.sportsfan.footballfan.reply.msgid");
        int replyMessageType = intent.getIntExtra("com.lorberex.sportsfan.footballfan.reply.msgtype", 0);
        String replyMessage = intent.getStringExtra("com.lorberex.sportsfan.footballfan.reply.msg");
        int chatType = intent.getIntExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 0);
        int isAvailable = intent.getIntExtra("com.lorberex.sportsfan.footballfan.Chat_available", 0);
        int isAdmin = intent.getIntExtra("com.lorberex.sportsfan.footballfan.Chat_admin", 0);
        int supportTeam = intent.getIntExtra("com.lorberex.sportsfan.footballfan.supportteam", 0);
        int opponentTeam = intent.getIntExtra("com.lorberex.sportsfan.footballfan.opponentteam", 0);
        int relatedTeam = intent.getIntExtra("com.lorberex.sportsfan.footballfan.relatedteam" , 0);
        String image = intent.getStringExtra("com.lorberex.sportsfan.footballfan.FilePath");
        String liveImageUrl = intent.getStringExtra("com.lorberex.sportsfan.footballfan.Live.FilePath");
        String fileThumbPath = intent.getStringExtra("com.lorberex.sportsfan.footballfan.Thumb.Live.FilePath");
        long timeMillis = intent.getLongExtra("com.lorberex.sportsfan.footballfan.time", 0);
        String msgType = intent.getStringExtra("com.lorberex.sportsfan.footballfan.sub_type");
        FanUtils.logDebug("HandleMessagePacket: All Datatype =====> " + datatype + ":::" +
                "from =====>" + from + ":::isAvailable=" + isAvailable + ":::body =" + body+":::caption="+caption+":::msgId="+messageId+":::banterNickName="+banterNickname+
                ":::sender="+sender+":::reply_sender="+reply_sender+":::reply_messageId="+replyMessageId+":::reply_messageType="+replyMessageType+":::reply_message="+replyMessage+
                ":::chatType="+chatType+":::isAdmin="+isAdmin+":::supportTeam="+supportTeam+":::opponentTeam="+opponentTeam+":::relatedTeam="+relatedTeam+":::filePath="+image+":::liveFilePath="+liveImageUrl+":::thumbLiveFilePath="+fileThumbPath+":::timeMillis="+timeMillis+":::subType="+msgType);

        // A null subtype becomes "", so the later equals("coinsreceived") check cannot throw.
        if(msgType == null || msgType.equals("")){
            msgType =  "";
        }
        // relatedTeam falls back to supportTeam. For example, relatedteam 0 and supportteam 7
        // stores 7.
        if (relatedTeam == 0){
            relatedTeam = supportTeam;
        }

        UserLocation location = intent.getParcelableExtra("com.lorberex.sportsfan.footballfan.Location");
        String adminName = intent.getStringExtra("com.lorberex.sportsfan.footballfan.adminName");
        int adminTotalCoin = intent.getIntExtra("com.lorberex.sportsfan.footballfan.adminTotalCoin", 0);
        int adminCoinsAvailable = intent.getIntExtra("com.lorberex.sportsfan.footballfan.adminAvailableCoin", 0);
        int adminCoinsReceived = intent.getIntExtra("com.lorberex.sportsfan.footballfan.adminCoinReceived", 0);

        // The whole method is skipped when the message id is already stored, such as on a
        // duplicate delivery, or when chatType is 3. In that case nothing is written, notified or
        // downloaded.
        if(!ChatDbHelper.getInstance(MessageService.this).hasMessageId(messageId) && chatType != 3) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            FanUtils.logDebug("chat type =====> " + chatType + "::::" +
                    "relatedteam ==>" + relatedTeam + "::::" +
                    "supportteam ==>" + supportTeam + "::::" +
                    "subType ==>" + msgType + "::::" +
                    "sender ==>" + sender + "::::" +
                    "from ==>" + from + "::::" +
                    "body ==>" + body);
            ContentValues contentValues = null;
            // Datatypes 1 and 2 use plain chat values. The ChatValues predicates are tried in
            // order and the first match wins; datatype 13 builds profile values.
            boolean isChat = (datatype == 1 || datatype == 2);
            if (isChat) {
                contentValues = ChatValues.getChatContentValuesObject(from, body, timeMillis, false, messageId, 2, chatType, banterNickname, sender, 0, reply_sender, replyMessageType, image, replyMessageId, replyMessage, location, relatedTeam, msgType);
            } else if (ChatValues.isLocation(datatype)) {
                // Fails fast with a NullPointerException when a location datatype arrives without
                // the Location extra.
                Objects.requireNonNull(location);
                contentValues = ChatValues.getChatLocationContentValuesObject(from, body, timeMillis, location, false, messageId, 2, chatType, banterNickname, sender, 0, relatedTeam, msgType);
            } else if (ChatValues.isImage(datatype)) {
                contentValues = ChatValues.getChatImageContentValuesObject(from, body, timeMillis, false, image, messageId, 2, liveImageUrl, caption, chatType, banterNickname, sender, 0, fileThumbPath, 0, relatedTeam, msgType);
            } else if (ChatValues.isVideo(datatype)) {
                contentValues = ChatValues.getChatVideoContentValuesObject(from, body, timeMillis, false, image, messageId, 2, liveImageUrl, caption, chatType, banterNickname, sender, 0, fileThumbPath, 0, relatedTeam, msgType);
            } else if (ChatValues.isAudio(datatype)) {
                contentValues = ChatValues.getChatAudioContentValuesObject(from, body, timeMillis, false, image, messageId, 2, liveImageUrl, caption, chatType, banterNickname, sender, 0, 0, relatedTeam, msgType);
            } else if (ChatValues.isDocument(datatype)) {
                contentValues = ChatValues.getChatDocumentContentValuesObject(from, body, timeMillis, false, image, messageId, 2, liveImageUrl, caption, chatType, banterNickname, sender, 0, 0, relatedTeam, msgType);
            } else if (datatype == 13) {
                contentValues = ChatValues.getChatProfileContentValuesObject(from, body, timeMillis, messageId, chatType, banterNickname, sender, relatedTeam);
            }

            // A datatype matched by no branch produces no values, and the message is dropped.
            if (contentValues == null) {
                return;
            }
            // The message insert goes first in the batch. The conversation update or insert
            // follows, and all of it is applied together after the cursor is closed.
            operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(contentValues).build());

            ContentResolver contentResolver = getContentResolver();

            String[] projections = new String[]{"_id", "unread", "nickname"};
            String selection = "name=?";
            String[] selectionArgs = new String[]{from};

            // Looks up the conversation row whose name column equals the bare sender JID.
            Cursor cursor = contentResolver.query(ChatContract.CONTENT_URI, projections, selection, selectionArgs, null);
            // For an existing conversation, the last time and body are updated, and unread rises
            // by one unless the message is one's own: 4 becomes 5.
            if (cursor.moveToFirst()) {
                String nickName;
                int unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
                nickName = cursor.getString(cursor.getColumnIndex("nickname"));//contact Name and NickName
                int chatId = cursor.getInt(cursor.getColumnIndex("_id"));

                Uri chatInnerUri = ContentUris.withAppendedId(ChatContract.CONTENT_URI, chatId);
                contentValues = TeamValues.buildUpdateValues(2, timeMillis, body, false);
                if (!isSameUser(from)) {
                    unreadCount++;
                    contentValues.put("unread", unreadCount);
                }
                operations.add(ContentProviderOperation.newUpdate(chatInnerUri).withValues(contentValues).build());

                // Availability is written right away through ProviderUtils, outside the batch, so
                // it takes effect even if applyBatch later fails.
                if (chatType == 2 || chatType == 4 || chatType == 6) {
                    ProviderUtils.setChatAvailable(this, isAvailable, from);
                    String Subject = intent.getStringExtra("com.lorberex.sportsfan.footballfan.Chat_Subject");
                }

            } else {
                String name = null;
                try {
                    // For chatType 1 the name comes from SmackHelper's nickname lookup; other
                    // types use the Chat_Subject extra. If the lookup throws, the cursor is closed
                    // and the method returns before any batch is applied, so the message is not
                    // stored.
                    if (chatType == 1) {
                        SmackHelper helper = SmackHelper.getInstance(this);
                        name = helper.getNicknameFromDb(from);
                    } else {
                        name = intent.getStringExtra("com.lorberex.sportsfan.footballfan.Chat_Subject");
                    }
                } catch (Exception e) {
                    cursor.close();
                    return;
                }
                // A new conversation starts with unread 1, or 0 for one's own message. Its
                // timestamp is the device's current time, not the message time.
                int unread = 1;
                if (isSameUser(from)) {
                    unread = 0;
                }
                boolean mute = false;
                contentValues = TeamValues.buildInsertValues(from, name, body, System.currentTimeMillis(), unread, 2, mute, chatType, supportTeam, opponentTeam);
                operations.add(ContentProviderOperation.newInsert(ChatContract.CONTENT_URI).withValues(contentValues).build());
                // A contact row is created for types 1, 2, 4 and 6 only when none exists yet for
                // this JID.
                if(chatType == 2 || chatType == 4 || chatType == 1 || chatType == 6) {
                    ChatDbHelper helper = ChatDbHelper.getInstance(MessageService.this);
                    if (!helper.hasContact(from)) {
                        String profilephoto = "";
                        VCard vcard = null;
                        int userTeam = 0;

                        // For chatType 1 the vCard avatar field is the first profile photo. A
                        // vCard failure leaves the photo empty.
                        if (chatType == 1) {
                            try {
                                vcard = connection.loadVCardFor(from);
                            } catch (SmackInvocationException e) {
                                e.printStackTrace();
                            }
                            if (vcard != null && vcard.getField("avatar") != null) {
                                profilephoto = vcard.getField("avatar");
                            }
                        }
                        // Sends a getroomdetails request. On success, the first responseData
                        // element replaces the photo and supplies userteam. Any failure is
                        // printed, and the earlier values are kept.
                        try {
                            JSONObject requestData = new JSONObject();
                            requestData.put("roomid", from);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("cmd", "getroomdetails");
                            jsonObject.put("device", "android");
                            jsonObject.put("key", "YOUR_API_KEY");
                            jsonObject.put("requestData", requestData);
                            String response = FanUtils.sendJsonRequest(jsonObject);
                            if (response != null) {
                                JSONObject rootObject = new JSONObject(response);
                                if (rootObject.optBoolean("success")) {
                                    JSONObject responseData = rootObject.optJSONArray("responseData").optJSONObject(0);
                                    profilephoto = responseData.optString("avatar");
                                    userTeam = responseData.optInt("userteam");
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // The contact is added directly, before applyBatch, so it exists even when
                        // the batch later fails.
                        ProviderUtils.addContactWithStatus(MessageService.this, from, name, getString(R.string.default_status), chatType, isAvailable, isAdmin, from, supportTeam, opponentTeam, banterNickname, 1, profilephoto, from, 0, userTeam);
                    }

                }
            }

            // The cursor is closed on every path that reaches the batch.
            cursor.close();

            try {
                // applyBatch runs the operations in list order: message insert, then conversation
                // update or insert. Any exception, including one from the coin steps in this
                // block, ends the method with no notification, download or badge update.
                getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
                // Coin updates apply only when the local username equals adminName. The balance is
                // updated, then a local broadcast carries the type and amount received. Broadcast
                // errors are caught on their own so they do not abort the method.
                if (msgType.equals("coinsreceived")) {
                    String mUsername = PrefUtils.getUsername(this);
                    if (mUsername.equals(adminName)) {
                        ProviderUtils.updateCoinBalance(this, adminTotalCoin, adminCoinsAvailable);
                        Intent intent1 = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                        intent1.putExtra("type", "Banter Join");
                        intent1.putExtra("coinsreceived", adminCoinsReceived);

                        try {
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // One's own messages and datatype 13 never notify.
            if (!isSameUser(from) && datatype != 13) {
                boolean isShowNotification = true;
                // Each chat type reads its own preference. A value of 0, the default, always
                // notifies. A value of 1 notifies only when a display name is known: for from with
                // chatType 1, and for sender with types 4 and 2. A value of 2 never notifies.
                // Other chat types never notify, and unknown preference values keep true.
                if (chatType == 1) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    int msgNotify = sharedPref.getInt("msgnotify", 0);
                    if (msgNotify == 0) {
                        isShowNotification = true;
                    } else if (msgNotify == 1) {
                        isShowNotification = ChatDbHelper.getInstance(MessageService.this).getContactDisplayName(from) != null;
                    } else if (msgNotify == 2) {
                        isShowNotification = false;
                    }
                } else if (chatType == 4) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    int grpNotify = sharedPref.getInt("grpnotify", 0);
                    if (grpNotify == 0) {
                        isShowNotification = true;
                    } else if (grpNotify == 1) {
                        isShowNotification = ChatDbHelper.getInstance(MessageService.this).getContactDisplayName(sender) != null;
                    } else if (grpNotify == 2) {
                        isShowNotification = false;
                    }
                } else if (chatType == 2) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    int addaNotify = sharedPref.getInt("banternotify", 0);
                    if (addaNotify == 0) {
                        isShowNotification = true;
                    } else if (addaNotify == 1) {
                        isShowNotification = ChatDbHelper.getInstance(MessageService.this).getContactDisplayName(sender) != null;
                    } else if (addaNotify == 2) {
                        isShowNotification = false;
                    }
                } else {
                    isShowNotification = false;
                }
                // Muted conversations get no notification.
                if (isShowNotification && ChatDbHelper.getInstance(MessageService.this).getMute(from) == 0) {
                    String displayName = from;
                    // For types 4 and 2 the title is the sender's display name, or else the part
                    // of sender before "@", so "fan42@host" becomes "fan42". Other types show the
                    // bare from JID.
                    if (chatType == 4 || chatType == 2) {
                        if (ChatDbHelper.getInstance(MessageService.this).getContactDisplayName(sender) != null) {
                            displayName = ChatDbHelper.getInstance(MessageService.this).getContactDisplayName(sender);
                        } else {
                            displayName = sender.split("@")[0];
                        }
                    }

                    // Notifies only after account setup is complete: no pending password change,
                    // OTP verified, mobile number entered and primary team selected. Even then,
                    // nothing is shown while that conversation is open on screen.
                    if (!PrefUtils.isChangePassword(MessageService.this) && PreferenceManager.getDefaultSharedPreferences(MessageService.this).getBoolean("isOTPVerified", false) && PreferenceManager.getDefaultSharedPreferences(MessageService.this).getBoolean("isMobileEntered", false) && PrefUtils.isPrimaryTeamSelected(this)) {
                        FanUtils.logDebug("MessageService::if::");
                        if (!isChatOpen(from)) {
                            notifier.showMessageNotification(from, displayName, body, chatType);
                        }
                    }
                }
            }
            // Auto-download is considered only when the active network is connected. Every failure
            // in this block is printed and swallowed.
            ConnectivityManager cm = (ConnectivityManager) MessageService.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                try {
                    boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                    boolean isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
                    boolean isRoaming = activeNetwork.isRoaming();

                    // Wi-Fi reads wifidatamedia. Mobile data that is not roaming reads
                    // mobiledatamedia, and roaming reads roamingdatamedia. A connected network of
                    // another type that is not roaming never auto-downloads. A missing preference,
                    // bad JSON or a non-media datatype leaves this false.
                    boolean isAutoDownload = false;
                    String filePath = null;
                    // Each media preference holds auto-download flags for image, audio, video and document
                    if (isWiFi) {
                        if (PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("wifidatamedia", null) != null) {
                            try {
                                JSONArray array = new JSONArray(PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("wifidatamedia", null));
                                // For example, with mobiledatamedia "[true,false,false,false]", an
                                // image reads index 0 and downloads, while a video reads index 2
                                // and does not.
                                if (ChatValues.isImage(datatype)) {
                                    isAutoDownload = array.getBoolean(0);
                                } else if (ChatValues.isAudio(datatype)) {
                                    isAutoDownload = array.getBoolean(1);
                                } else if (ChatValues.isVideo(datatype)) {
                                    isAutoDownload = array.getBoolean(2);
                                } else if (ChatValues.isDocument(datatype)) {
                                    isAutoDownload = array.getBoolean(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Reached for non-mobile, non-Wi-Fi networks and for roaming. Only the
                        // roaming case reads a preference.
                        if (!isMobile || isRoaming) {
                            if (isRoaming) {
                                if (PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("roamingdatamedia", null) != null) {
                                    try {
                                        JSONArray array = new JSONArray(PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("roamingdatamedia", null));
                                        if (ChatValues.isImage(datatype)) {
                                            isAutoDownload = array.getBoolean(0);
                                        } else if (ChatValues.isAudio(datatype)) {
                                            isAutoDownload = array.getBoolean(1);
                                        } else if (ChatValues.isVideo(datatype)) {
                                            isAutoDownload = array.getBoolean(2);
                                        } else if (ChatValues.isDocument(datatype)) {
                                            isAutoDownload = array.getBoolean(3);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("mobiledatamedia", null) != null) {
                                try {
                                    JSONArray array = new JSONArray(PreferenceManager.getDefaultSharedPreferences(MessageService.this).getString("mobiledatamedia", null));
                                    if (ChatValues.isImage(datatype)) {
                                        isAutoDownload = array.getBoolean(0);
                                    } else if (ChatValues.isAudio(datatype)) {
                                        isAutoDownload = array.getBoolean(1);
                                    } else if (ChatValues.isVideo(datatype)) {
                                        isAutoDownload = array.getBoolean(2);
                                    } else if (ChatValues.isDocument(datatype)) {
                                        isAutoDownload = array.getBoolean(3);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    if (isAutoDownload) {
                        // Each file gets a generated name in its type's directory: images get
                        // .jpg, videos .mp4 and audio .mp3. Documents take the extension FanUtils
                        // derives from liveImageUrl, which must then be non-null.
                        String fileName = FileNameGenerator.generateFileName();
                        if (ChatValues.isImage(datatype)) {
                            filePath = FileStorage.getImagesDir(MessageService.this).getAbsolutePath() + File.separator + fileName + ".jpg";
                        } else if (ChatValues.isVideo(datatype)) {
                            filePath = FileStorage.getVideosDir(MessageService.this).getAbsolutePath() + File.separator + fileName + ".mp4";
                        }
                        else if (ChatValues.isAudio(datatype)) {
                            filePath = FileStorage.getAudioDir(MessageService.this).getAbsolutePath() + File.separator + fileName + ".mp3";
                        }
                        else if (ChatValues.isDocument(datatype)) {
                            String documentsPath = FileStorage.getDocumentsDir(MessageService.this).getAbsolutePath();
                            Objects.requireNonNull(liveImageUrl);
                            String extension = FanUtils.getFileExtension(liveImageUrl);
                            filePath = documentsPath + File.separator + fileName + "." + extension;
                        }

                        if (filePath != null) {
                            // Status 2 is written before DownloadService starts; DownloadReceiver
                            // later sets 3 with the path, or 0. The download URL is liveImageUrl.
                            ChatDbHelper.getInstance(MessageService.this).updateDownloadStatus(2, messageId);
                            File file = new File(filePath);
                            Intent intent1 = new Intent(MessageService.this, DownloadService.class);
                            intent1.putExtra("position", 0);
                            intent1.putExtra("msgid", messageId);
                            intent1.putExtra("url", liveImageUrl);
                            intent1.putExtra("filepath", file.getAbsolutePath());
                            intent1.putExtra("receiver", new DownloadReceiver(new Handler(), MessageService.this));
                            startService(intent1);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The main badge is refreshed on the main thread only when both counts are
            // non-negative and their sum is positive. For example, 0 and 3 triggers it; 0 and 0
            // does not.
            int gruopUnreadCount = ChatDbHelper.getInstance(MessageService.this).getUnreadGroupCount();
            int banterUnreadCount = ChatDbHelper.getInstance(MessageService.this).getUnreadBanterCount();
            if (gruopUnreadCount >= 0 && banterUnreadCount >= 0) {
                if ((gruopUnreadCount + banterUnreadCount) > 0) {
                    ThreadUtils.runOnMainThread(MainActivity::updateBadgeCount);
                }

            }
        }
    }

    /**
     * When connected, ConnectTask runs immediately, regardless of any pending backoff. When
     * disconnected, every queued message with what 1 is removed, which covers only delayed
     * RECONNECTs, and the connection state is set to 5.
     */
    private void handleNetworkStatus(boolean isNetworkConnected){
        FanUtils.logDebug("MessageService service inside handleNetworkStatus() ::");
        if(isNetworkConnected){
            new ConnectTask(this, false).execute();
        }
        else {
            serviceHandler.removeMessages(1);
            connection.setState(5);
        }

    }
}
