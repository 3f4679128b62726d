/*
 * Loads and stores banter-room state for a fan chat client. onHandleIntent runs on the service's
 * worker thread. It records the SmackHelper singleton and this instance in fields, then starts one
 * of three runnables on a fresh thread, each built with a number and this service; the two
 * branches that need it first raise SmackHelper.joinRoomPending. saveBanterRoomData turns one
 * banter JSON object into local rows. It queues a JoinRoomTask when the user may join, then either
 * updates an existing contact through ProviderUtils or inserts status, chat and contact rows in
 * one batch, and finally marks a blocked user.
 */
package com.lorberex.sportsfan.footballfan.service;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.camera.view.DeferredAppSteps;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.R;

import ads.JoinRoomTask;

import app.ads.ContactValueFactory;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactRequestUris;
import app.chatdb.ContactUri;
import app.dispatch.RunnableDispatcher;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.model.TeamValues;
import app.xmpp.SmackHelper;

import chat.ChatValues;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * For registered users, picks a background loader from the "type" extra. A null intent only
 * broadcasts a banter refresh. IntentService stops the service by start id once no start is queued.
 */
public class JoinMultiUserService extends IntentService {
    public static final int ERROR_NONE = 0;
    /**
     * Refreshed with SmackHelper.getInstance each time an intent is handled for a registered user.
     */
    public SmackHelper connectionManager;
    /**
     * Holds this instance once an intent has been handled for a registered user; the "SmackHelper"
     * and "LoadBantersNoJoin" branches pass it on to their runnables.
     */
    public JoinMultiUserService ownerService;

    public JoinMultiUserService() {
        // IntentService uses this name for its worker thread.
        super("JoinMultiUserService");
    }

    /**
     * The two team arguments are only compared with each other, to decide whether an existing
     * contact's nickname is overwritten; the teams actually stored come from the JSON. A
     * beforeTime of 0 leaves the calendar at the current time.
     */
    public final void saveBanterRoomData(Context appContext, int supportTeam,
                                         int opponentTeam, String banterRoomName,
                                         long beforeTime, JSONObject bantersObject) {
        FanUtils.logDebug("INSERT BANTER ROOM DATA IN LOCAL DB::");
        try {
            // The opt getters do not throw for missing keys; they give 0, "" or false, so a sparse
            // object still passes through with defaulted fields.
            int supportTeamNew = bantersObject.optInt("supportteam");
            int opponentTeamNew = bantersObject.optInt("opponentteam");
            int userCount = bantersObject.optInt("userCount");
            int userTeam = bantersObject.optInt("userteam");
            long timestamp = bantersObject.optLong("lastactivitytime");

            String roomImage = bantersObject.optString("avatar");
            String roomNameValue = bantersObject.optString("roomname");
            boolean isAdmin = bantersObject.optBoolean("isAdmin");
            boolean isBadge = bantersObject.optBoolean("isBadge");

            // Only "active" and "blocked" let the user join; "inactive", a missing status
            // (optString gives "") or any other value leaves canJoin false.
            boolean canJoin = false;
            if (bantersObject.optString("userStatus").equals("active")
                    || bantersObject.optString("userStatus").equals("blocked")) {
                canJoin = true;
            } else if (bantersObject.optString("userStatus").equals("inactive")) {
                canJoin = false;
            }
            // With beforeTime set, the calendar is moved two minutes earlier, so 1,000,000 ms
            // becomes 880,000 ms; JoinRoomTask gets both this calendar and the raw beforeTime.
            Calendar now = Calendar.getInstance();
            if (beforeTime != 0) {
                now.setTimeInMillis(beforeTime);
                now.add(Calendar.SECOND, -120);
            }
            // The join runs on AsyncTask's shared thread pool and is not awaited, so the database
            // writes below go ahead while it may still be running.
            if (canJoin) {
                JoinRoomTask joinRoomTask = new JoinRoomTask(this, banterRoomName, beforeTime, now);
                Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
                threadPool.execute(joinRoomTask);
            }
            // An existing contact is updated field by field, each call a separate write; a new
            // room is written as a single batch in the else branch.
            if (ChatDbHelper.getInstance(appContext).hasContact(banterRoomName)) {
                // Compares the caller's team arguments, not the values read from the JSON.
                if (supportTeam > opponentTeam) {
                    ProviderUtils.updateNickname(appContext, banterRoomName, bantersObject.optString("roomname"));
                }
                ProviderUtils.setContactTypeSix(appContext, banterRoomName);
                ProviderUtils.updateUserTeam(appContext, userTeam, banterRoomName);
                ProviderUtils.updateTeams(appContext, supportTeamNew, opponentTeamNew, banterRoomName);
                ProviderUtils.updateAvatar(appContext, banterRoomName, roomImage);
                // Availability is 1 when the user can join and 2 otherwise, while the can-join
                // column is set to 1 in both cases.
                ProviderUtils.setChatAvailable(appContext, (canJoin) ? 1 : 2, banterRoomName);
                ProviderUtils.updateFanCount(appContext, userCount, banterRoomName);
                ProviderUtils.setCanJoin(appContext, 1, banterRoomName);
            } else {
                // Blocked is tested before canJoin, so a blocked user gets the fixed text even
                // though canJoin is true for them.
                String message;
                if (bantersObject.optString("userStatus").equals("blocked")) {
                    message = "Manager has blocked you";
                } else if (canJoin) {
                    message = appContext.getResources().getString(R.string.msg_joined_team);
                } else {
                    message = appContext.getResources().getString(R.string.msg_not_joined_team);
                }
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                //add chat values of the current room
                ContentValues junctionValues;
                // Status message row; the fourth argument is the room's local part, so
                // "derby@conf" gives "derby", and the 6 matches the value passed for the other
                // rows below.
                junctionValues = ChatValues.buildStatusMessageValues(banterRoomName, message, timestamp,
                        banterRoomName.split("@")[0], 6, null, "", 0);
                operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(junctionValues).build());
                ContentValues teamContactJunctionValues;
                // Summary row for the room, with the message as its text, the badge flag as 1 or
                // 0, and both teams from the JSON.
                teamContactJunctionValues = TeamValues.contactValues(banterRoomName,
                        roomNameValue, message,
                        timestamp, ((isBadge) ? 1 : 0),
                        2, false, 6, supportTeamNew, opponentTeamNew);
                operations.add(ContentProviderOperation.newInsert(ChatContract.CONTENT_URI).withValues(teamContactJunctionValues).build());

                //add the current room into contacts

                if (!ChatDbHelper.getInstance(appContext).hasContact(banterRoomName)) {
                    // New contact row: presence text from resources, canJoin as 1 or 2, isAdmin as
                    // 1 or 2, and banterRoomName repeated in two further slots.
                    ContentValues inserterValuesRoom = ContactValueFactory.buildContactValues(banterRoomName,
                            roomNameValue, appContext.getResources().getString(R.string.msg_presence_subscribed), 6, ((canJoin) ? 1 : 2),
                            ((isAdmin) ? 1 : 2), banterRoomName,
                            supportTeamNew, opponentTeamNew, "",
                            1, roomImage, banterRoomName,
                            userCount, userTeam);
                    operations.add(ContentProviderOperation.newInsert(ContactUri.CONTENT_URI).withValues(inserterValuesRoom).build());

                    // Any request row whose jid equals this room gets status 2 in the same batch.
                    String selection = "jid = ?";
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactRequestUris.CONTENT_URI);
                    ContentValues values = new ContentValues();
                    values.put("status", 2);
                    ContentProviderOperation operation = builder.withValues(values).withSelection(selection,
                            new String[]{banterRoomName}).build();
                    operations.add(operation);
                }

                try {
                    // All rows go through one applyBatch on the app's provider authority; on
                    // failure the method returns at once, so the blocked-user marking below is
                    // skipped too.
                    appContext.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
                } catch (Exception e) {
                    return;
                }
            }
            // Runs after either branch. The room jid is cut at "/", so "derby@conf/me" becomes
            // "derby@conf"; status 3 is recorded for the user's own XMPP jid, and the contact
            // settings get 1 and the current time.
            if (bantersObject.optString("userStatus").equals("blocked")) {
                ProviderUtils.updateRoomUserStatus(appContext, 3, banterRoomName.split("/")[0],
                        PrefUtils.getXmppJid(appContext));
                ProviderUtils.updateContactSettings(appContext, banterRoomName.split("/")[0],
                        1, System.currentTimeMillis(), 0);
            }
        } catch (Exception e) {
            // Any failure, including a null bantersObject, is printed and the remaining work is
            // dropped; the void method gives the caller no signal.
            e.printStackTrace();
        }

    }

    /**
     * Unregistered users get no effect at all, not even the null-intent broadcast.
     */
    @Override
    public final void onHandleIntent(@Nullable Intent intent) {
        FanUtils.logDebug("SmackHelper:: JoinMultiUserService Class ::");
        if (PrefUtils.isAlreadyRegistered(this)) {
            connectionManager = SmackHelper.getInstance(this);
            ownerService = this;

            if (intent != null) {
                // Objects.equals copes with a missing "type" extra: null matches no branch, and an
                // unknown value likewise does nothing.
                if (Objects.equals(intent.getStringExtra("type"), "BanterFragment")) {
                    FanUtils.logDebug("===== JoinMultiUserService pullToRefreshBanter =====");
                    // Each branch starts its runnable on its own new Thread and never joins it, so
                    // this method returns while that work continues.
                    Thread requestThread = new Thread(new DeferredAppSteps(22, this,
                            this));
                    requestThread.start();
                } else if (Objects.equals(intent.getStringExtra("type"), "SmackHelper")) {
                    JoinMultiUserService joinMultiUserService = this.ownerService;
                    FanUtils.logDebug("===== JoinMultiUserService loadPrimaryBanters =====");
                    // The flag is set before the thread starts, so it is already true when the
                    // runnable runs; the "BanterFragment" branch leaves it untouched.
                    SmackHelper.joinRoomPending = true;
                    Thread newRequestThread = new Thread(new RunnableDispatcher(13,
                            this, joinMultiUserService));
                    newRequestThread.start();
                } else if (Objects.equals(intent.getStringExtra("type"), "LoadBantersNoJoin")) {
                    JoinMultiUserService joinMultiUserService = this.ownerService;
                    FanUtils.logDebug("===== JoinMultiUserService loadPrimaryBantersNoJoin =====");
                    SmackHelper.joinRoomPending = true;
                    Thread newRequestThread = new Thread(new androidx.media3.exoplayer.audio.PopupAndRoomSyncSteps(12,
                            this, joinMultiUserService));
                    newRequestThread.start();
                }
            } else {
                //broadcast a banter refresh

                String action = "com.lorberex.sportsfan.footballfan.action.BanterRefresh";
                // Sent only within the app through LocalBroadcastManager; a failure is printed and
                // otherwise ignored.
                Intent pullToRefreshIntent = new Intent(action);
                try {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pullToRefreshIntent);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }
}
