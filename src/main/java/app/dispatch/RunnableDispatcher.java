/*
 * Runs one of two jobs chosen by kind: opening the coin-received screen from an intent's extras,
 * or refreshing the user's chat rooms from the server. The refresh posts a getuserrooms command
 * and walks the returned rooms. For each active room it queues a join task on the shared AsyncTask
 * pool and collects contact and chat inserts and updates into one list, applied as a single
 * provider batch. Deleted rooms are removed through the database helper outside the batch.
 * SmackHelper.isJoiningRooms is true while rooms are processed and is set false on every exit path
 * of the refresh, including errors.
 */
package app.dispatch;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;


import ads.JoinIfJoinedRoomTask;

import com.lorberex.sportsfan.footballfan.CoinReceivedActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.chatdb.ChatDbHelper;

import app.model.TeamValues;

import app.chatdb.ChatContract;
import app.chatdb.ContactContract;
import app.chatdb.ContactUri;

import app.xmpp.SmackHelper;

import chat.ChatValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;


import app.ads.ContactValueFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class RunnableDispatcher implements Runnable{
    /**
     * Also fixes what first and second must hold. For 12 they are the app object and an intent;
     * for any other value, a JoinMultiUserService and a Context.
     */
    public final int kind;
    public final Object first, second;

    public RunnableDispatcher(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 12 opens the coin screen; every other value, including negatives, falls through to
        // the room join work in default.
        switch (kind) {
            case 12:
                // A wrong pair of objects for this kind throws a ClassCastException here, before
                // the background check.
                FootBallFanApp context = (FootBallFanApp) this.first;
                Intent intentData = (Intent) this.second;
                // The coin screen is only launched while the app is in the foreground; otherwise the
                // intent is dropped silently.
                if (!AdConfig.isAppInBackground(context)) {
                    final Intent coinIntent;

                    coinIntent = new Intent(context, CoinReceivedActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application object, not from an activity.
                    coinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only three extras are copied. type and Bonus Level are strings that are null
                    // when absent, and coinsreceived defaults to 0.
                    coinIntent.putExtra("type", intentData.getStringExtra("type"));
                    coinIntent.putExtra("Bonus Level", intentData.getStringExtra("Bonus Level"));
                    coinIntent.putExtra("coinsreceived", intentData.getIntExtra("coinsreceived", 0));

                    context.startActivity(coinIntent);
                }
                return;
            default:
                // The service supplies the connection manager, saveBanterRoomData and the
                // application context. ctx supplies preferences, resources and the content
                // resolver.
                JoinMultiUserService service = (JoinMultiUserService) this.first;
                Context ctx = (Context) this.second;
                try {
                    // The username sits inside requestData, which is wrapped in a command object
                    // along with cmd, device and key.
                    JSONObject reqData = new JSONObject();
                    reqData.put("username", PrefUtils.getUsername(ctx));
                    JSONObject cmdObj = new JSONObject();
                    cmdObj.put("cmd", "getuserrooms");
                    cmdObj.put("device", "android");
                    cmdObj.put("key", "YOUR_API_KEY");
                    cmdObj.put("requestData", reqData);
                    // postRequest returns the body on this thread. A null result ends the refresh
                    // with the flag cleared and nothing written.
                    String response = FanUtils.postRequest(cmdObj);
                    if (response == null) {
                        SmackHelper.isJoiningRooms = false;
                        return;
                    }
                    JSONObject responseObj = new JSONObject(response);
                    // Without success set to true, no room work happens and the else branch only
                    // clears the flag.
                    if (responseObj.optBoolean("success")) {
                        FanUtils.log("joinMultiUserChatRoom start");
                        // A missing version reads as 0, the same default used for the stored
                        // roomVersion.
                        int room_version = responseObj.optInt("version");
                        // Both versions are passed to saveBanterRoomData so it can compare the server's
                        // room version with the one saved after the last successful pass.
                        int old_version = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("roomVersion", 0);
                        JSONArray jsonArray_allroom = responseObj.optJSONArray("responseData");
                        // offlineDate is stored before any room is handled. A value of 0, also
                        // used when absent, later leaves the join calendar at the current time.
                        long offlineDate = responseObj.optLong("offlineDate");
                        PrefUtils.setOfflineDate(ctx, offlineDate);
                        // The connection is started once, before the first join task is queued.
                        service.connectionManager.startConnection();
                        String jid;
                        String room_name;
                        int support_team, pos_team;
                        boolean isadmin;
                        int user_count;
                        String roomavatar;
                        int user_team;
                        boolean isbadge;
                        long lastactivitytime;
                        String userstatus;
                        int roomtype;
                        boolean user_active;
                        JoinIfJoinedRoomTask roomjointask;
                        // Collects content provider operations for the rooms, applied as one batch
                        // after the loop.
                        final ArrayList<ContentProviderOperation> CPO = new ArrayList<>();

                        // A missing responseData array throws here. The outer catch clears the
                        // flag, so no batch is applied and no version is saved, but offlineDate is
                        // already stored.
                        Objects.requireNonNull(jsonArray_allroom);
                        FanUtils.log("===== JoinMultiUserService loadPrimaryBanters  jsonArray_allroom size:====="+jsonArray_allroom.length());

                        if (jsonArray_allroom.length() > 0) {


                            // The flag is set true on each iteration and stays true until the end
                            // of the run, not of the single room.
                            for (int k = 0; k < jsonArray_allroom.length(); k++) {
                                SmackHelper.isJoiningRooms = true;
                                // optJSONObject gives null for an entry that is not an object. The
                                // optString call on the next line then throws, which ends the
                                // whole refresh through the outer catch.
                                JSONObject conf = jsonArray_allroom.optJSONObject(k);
                                if (conf.optString("roomstatus").equals("active")) {
                                    FanUtils.log("joinMultiUserChatRoom Room status Active");
                                    jid = conf.optString("roomid");
                                    support_team = conf.optInt("supportteam");
                                    pos_team = conf.optInt("opponentteam");

                                    isadmin = conf.optBoolean("isAdmin");
                                    user_count = conf.optInt("userCount");
                                    roomavatar = conf.optString("avatar");
                                    user_team = conf.optInt("userteam");

                                    isbadge = conf.optBoolean("isBadge");
                                    lastactivitytime = conf.optLong("lastactivitytime");
                                    // A user who has left gets no join task, no contact or chat
                                    // writes and no block values.
                                    if (conf.optString("userStatus").equals("left")) {

                                        FanUtils.log("joinMultiUserChatRoom User status Left");
                                    } else {
                                        // Team rooms are handled wholly by saveBanterRoomData and skip
                                        // the local contact and chat writes below.
                                        if (conf.optString("roomtype").equals("teambr")) {

                                            FanUtils.log("joinMultiUserChatRoom Room type teambr");
                                            service.saveBanterRoomData(ctx, room_version, old_version, jid, offlineDate, conf);
                                        } else {
                                            // Maps the roomtype text to the stored integer: banter
                                            // 2, fanupdate 3, group 4, anything else 0.
                                            if (conf.optString("roomtype").equals("banter")) {

                                                FanUtils.log("joinMultiUserChatRoom Room type banter");
                                                roomtype = 2;
                                            } else if (conf.optString("roomtype").equals("fanupdate")) {

                                                FanUtils.log("joinMultiUserChatRoom Room type fanupdate");
                                                roomtype = 3;
                                            } else if (conf.optString("roomtype").equals("group")) {

                                                FanUtils.log("joinMultiUserChatRoom Room type group");
                                                roomtype = 4;
                                            } else {
                                                roomtype = 0;
                                            }
                                            // Blocked users count as active here, so they still
                                            // get a join task and active flags. Inactive users,
                                            // and any other or missing status, count as inactive.
                                            if (conf.optString("userStatus").equals("active")) {

                                                FanUtils.log("joinMultiUserChatRoom User status Active");
                                                user_active = true;
                                            } else if (conf.optString("userStatus").equals("blocked")) {

                                                FanUtils.log("joinMultiUserChatRoom User status blocked");

                                                user_active = true;
                                            } else {
                                                if (conf.optString("userStatus").equals("inactive")) {

                                                    FanUtils.log("joinMultiUserChatRoom User status inactive");
                                                }
                                                user_active = false;
                                            }
                                            // The join calendar is the current time when
                                            // offlineDate is 0, otherwise offlineDate minus 120
                                            // seconds. For example, 1,000,000 ms gives 880,000 ms.
                                            Calendar cal = Calendar.getInstance();
                                            if (offlineDate != 0) {
                                                cal.setTimeInMillis(offlineDate);
                                                cal.add(Calendar.SECOND, -120);

                                            }


                                            // The task is not awaited, so it can still be running
                                            // while the batch below is built and applied.
                                            roomjointask = new JoinIfJoinedRoomTask(service, jid, offlineDate, cal, user_active);
                                            java.util.concurrent.Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                                            executor.execute(roomjointask);

                                            // For an existing contact, only banter (2) and group
                                            // (4) rooms add updates: the contact row keyed by jid
                                            // and the chat row keyed by name, both built from the
                                            // room name. Other types add nothing in this branch.
                                            if (ChatDbHelper.getInstance(ctx).hasContact(jid)) {
                                                ContentValues contentvaluecontact = null;
                                                ContentValues contentValuesChat = null;
                                                if (roomtype == 2) {
                                                    // Active is stored as 1 and inactive as 2, in both
                                                    // status arguments.
                                                    contentvaluecontact = ContactValueFactory.buildTeamValues(roomtype, user_team, support_team, pos_team, user_active ? 1 : 2, user_count, user_active ? 1 : 2, conf.optString("roomname"), roomavatar);
                                                    contentValuesChat = TeamValues.buildNameValues(conf.optString("roomname"));
                                                } else if (roomtype == 4) {
                                                    contentvaluecontact = ContactValueFactory.buildTeamValues(roomtype, user_team, support_team, pos_team, user_active ? 1 : 2, user_count, user_active ? 1 : 2, conf.optString("roomname"), roomavatar);
                                                    contentValuesChat = TeamValues.buildNameValues(conf.optString("roomname"));
                                                }
                                                if (contentvaluecontact != null) {
                                                    CPO.add(ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI).withValues(contentvaluecontact)
                                                            .withSelection("jid = ?", new String[]{jid}).build());
                                                }
                                                if (contentValuesChat != null) {
                                                    CPO.add(ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI).withValues(contentValuesChat)
                                                            .withSelection("name = ?", new String[]{jid}).build());

                                                }
                                            } else {
                                                // Skips only a group room whose user is inactive.
                                                // Every other new room gets a contact row and a chat
                                                // row.
                                                if (user_active || roomtype != 4) {

                                                    userstatus = "";
                                                    room_name = conf.optString("roomname");
                                                    // Blocked takes priority over room type. A banter
                                                    // room shows different messages for active and
                                                    // inactive users. Fanupdate and group rooms have
                                                    // fixed messages, and type 0 keeps the empty string.
                                                    if (conf.optString("userStatus").equals("blocked")) {
                                                        userstatus = "Manager has blocked you";
                                                    } else if (roomtype == 2) {
                                                        if (user_active) {
                                                            userstatus = ctx.getResources().getString(R.string.human_message);
                                                        } else {
                                                            userstatus = ctx.getResources().getString(R.string.computer_message);
                                                        }
                                                    } else if (roomtype == 4) {
                                                        userstatus = ctx.getResources().getString(R.string.group_message);
                                                    } else if (roomtype == 3) {
                                                        userstatus = ctx.getResources().getString(R.string.run_message);
                                                    }
                                                    String xmppjid = jid;
                                                    // The display name is the jid up to the first @. A
                                                    // jid without @ is used whole.
                                                    String[] items = xmppjid.split("@");
                                                    String displayname = items[0];
                                                    // Both flags use 1 for yes and 2 for no, matching
                                                    // the status values above.
                                                    int adminflag = 2;
                                                    if (isadmin) {
                                                        adminflag = 1;
                                                    }
                                                    int av = 2;
                                                    if (user_active) {
                                                        av =1;
                                                    }

                                                    // lastactivitytime is 0 when the server omits it,
                                                    // since optLong defaults to 0.
                                                    ContentValues values = ChatValues.buildStatusMessageValues(jid, userstatus,lastactivitytime, displayname, roomtype,
                                                            null,  "", 0);
                                                    CPO.add(ContentProviderOperation
                                                            .newInsert(ContactContract.CONTENT_URI)
                                                            .withValues(values)
                                                            .build());




                                                        // An existing chat row is updated, otherwise a new chat row is inserted
                                                        Cursor cursor = ctx.getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"_id", "unread", "nickname"},
                                                                "name=?", new String[]{jid}, null);
                                                        final ContentValues cv;
                                                        Uri uri = null;

                                                        // Only the first matching chat row is used, and its
                                                        // id builds the URI the update targets.
                                                        if (cursor != null && cursor.moveToFirst()) {
                                                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                                            uri = ContentUris.withAppendedId(ChatContract.CONTENT_URI, id);
                                                            cursor.close();
                                                            // unread is written only when
                                                            // MessageService.isSameUser returns false for this
                                                            // jid: 1 with a badge, 0 without.
                                                            cv = TeamValues.buildUpdateValues(2, lastactivitytime, userstatus, false);
                                                            if (!MessageService.isSameUser(jid))
                                                                cv.put("unread", isbadge ? 1 : 0);
                                                            CPO.add(ContentProviderOperation
                                                                    .newUpdate(uri)
                                                                    .withValues(cv)
                                                                    .build());
                                                            // Banter and group rooms also set ischatavailable on
                                                            // the contact, 1 for active and 2 for inactive.
                                                            if (roomtype == 2 || roomtype == 4) {
                                                                ContentValues contentvaluecontact = new ContentValues();
                                                                contentvaluecontact.put("ischatavailable", av );

                                                                CPO.add(ContentProviderOperation
                                                                        .newUpdate(ContactUri.CONTENT_URI)
                                                                        .withValues(contentvaluecontact)
                                                                        .withSelection("jid = ?", new String[]{jid}).build());
                                                            }

                                                            cursor.close();
                                                        } else {
                                                                if (cursor != null) {
                                                                    cursor.close();
                                                                }

                                                                 // A new chat row takes its unread value from the
                                                                 // badge, 1 or 0.
                                                                 ContentValues cvChat = TeamValues.buildChatValues(jid, room_name, userstatus, lastactivitytime, isbadge ? 1 : 0, 2, false, roomtype, support_team, pos_team);


                                                                CPO.add(ContentProviderOperation
                                                                        .newInsert(ChatContract.CONTENT_URI)
                                                                        .withValues(cvChat)
                                                                        .build());

                                                                if (roomtype == 2 || roomtype == 4) {
                                                                    // This contact insert is skipped when a contact
                                                                    // already exists under the display name.
                                                                    if (!ChatDbHelper.getInstance(ctx).hasContact(displayname)) {


                                                                        ContentValues contentvaluecontact = ContactValueFactory.buildContactValues(jid, room_name, ctx.getResources().getString(R.string.create_team_message), roomtype, av, adminflag, jid, support_team, pos_team, "", 1, roomavatar, jid, user_count, user_team);
                                                                        CPO.add(ContentProviderOperation
                                                                                .newInsert(ContactUri.CONTENT_URI)
                                                                                .withValues(contentvaluecontact)
                                                                                .build());
                                                                    }
                                                                }
                                                        }


                                                    }
                                            }

                                                    // Block values are added for every active room that
                                                    // is not teambr and whose user has not left, whether
                                                    // the contact is old or new. They are keyed by the
                                                    // jid up to the first slash. Blocked users get 1
                                                    // with the current time in the second slot; others
                                                    // get 0 with the current time in the third.
                                                    if (conf.optString("userStatus").equals("blocked")) {
                                                        CPO.add(ContentProviderOperation
                                                                .newUpdate(ContactUri.CONTENT_URI)
                                                                .withValues(ContactValueFactory.buildBlockValues(1, System.currentTimeMillis(), 0))
                                                                .withSelection("jid = ?", new String[]{jid.split("/")[0]}).build());
                                                    } else {
                                                        CPO.add(ContentProviderOperation
                                                                .newUpdate(ContactUri.CONTENT_URI)
                                                                .withValues(ContactValueFactory.buildBlockValues(0, 0, System.currentTimeMillis()))
                                                                .withSelection("jid = ?", new String[]{jid.split("/")[0]}).build());
                                                    }
                                        }
                                    }
                                } else if (conf.getString("roomstatus").equals("delete") || conf.getString("roomstatus").equals("deleted")) {
                                    // Reached for delete or deleted. getString in this branch's
                                    // condition throws when roomstatus is absent, ending the
                                    // refresh through the outer catch.
                                    String roomId = conf.optString("roomid");
                                    // The deletion takes effect at once, outside the batch, so it
                                    // stays even if the batch later fails. A room id that
                                    // JidCreate cannot parse throws and ends the refresh.
                                    ChatDbHelper.getInstance(service.getApplicationContext()).deleteChatByJid(JidCreate.entityBareFrom(roomId));
                                }
                            }
                        }
                        // Every collected operation is applied in this one call, even when the
                        // list is empty. A failing operation throws to the outer catch, so the
                        // room version below is not saved.
                        ctx.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", CPO);
                        try {
                            // The version is saved only after the batch succeeds, so a failed run
                            // leaves the previous version stored.
                            PrefUtils.setRoomVersion(room_version, ctx);
                        } catch (Exception e) {
                            SmackHelper.isJoiningRooms = false;
                            return;
                        }
                    } else {
                        SmackHelper.isJoiningRooms = false;
                    }
                    // The flag can only be true here when at least one room entry was processed.
                    if (SmackHelper.isJoiningRooms) {
                        SmackHelper.isJoiningRooms = false;
                    }
                } catch (Exception e) {
                    // Errors from the request, JSON or JID parsing, or the batch all end here.
                    // Operations collected so far are dropped, but deletions already made and the
                    // stored offlineDate remain.
                    e.printStackTrace();
                    SmackHelper.isJoiningRooms = false;


                }
		}
	}
}
