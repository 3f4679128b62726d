/*
 * Runs one of four deferred jobs. Case 11 forwards a source intent's text extras to
 * ModalPopUpActivity while the app is in front. Case 12 sends a getuserrooms request and waits for
 * the reply, starts a join task for each active room, collects chat, message and contact changes
 * into one list, and applies that list in a single provider batch before saving the server's room
 * version. Case 22 sends the same command through ApiRequest2 and leaves the reply to
 * RoomsRefreshCallback. Every other value removes the last child of an activity's content frame
 * and hides a layout.
 */
package androidx.media3.exoplayer.audio;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import ads.JoinIfJoinedRoomTask;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.ChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.HomeFixedSectionActivity;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;
import com.lorberex.sportsfan.footballfan.PermissionActivity;
import com.lorberex.sportsfan.footballfan.UpdateMaintenanceActivity;
import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import ads.RoomsRefreshCallback;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactUri;

import app.model.TeamValues;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.xmpp.SmackHelper;

import chat.ChatValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

import app.ads.ContactValueFactory;


/**
 * One Runnable shape for many deferred calls. c selects the case, and d and e are that case's two
 * arguments, cast on use. A caller must pass objects of the types its case expects, or run throws
 * ClassCastException. The project posts 11, 12 and 22; any other c falls to the view-removal default
 * (cases 0-10, lambdas merged from media3, window, AppLovin, InMobi, IronSource, Stripe and another
 * ad SDK's internals that no project code selects, are left out: see README).
 */
public final class PopupAndRoomSyncSteps implements Runnable {
    /**
     * Final and read on every run, so posting the same instance twice runs the same job twice;
     * with case 12, for example, the whole room list is synced again from the start.
     */
    public final int c;
    /**
     * The case's main object: the application for 11, the join service for 12 and 22, and the
     * Activity whose content frame the default edits.
     */
    public final Object d;
    /**
     * The second object: the intent whose extras case 11 copies, the Context that cases 12 and 22
     * use, and the LinearLayout that the default hides.
     */
    public final Object e;

    public PopupAndRoomSyncSteps(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 11:
                FootBallFanApp footBallFanApp = (FootBallFanApp) this.d;
                Intent intent = (Intent) this.e;
                // getClass() only dereferences the app, so a null app throws NullPointerException
                // before the foreground check.
                footBallFanApp.getClass();
                // The popup opens only while the app is in the foreground and none of the listed
                // activities is on top. Otherwise the intent is discarded, not queued for later.
                if (!AdConfig.isAppInBackground(footBallFanApp) && !footBallFanApp.isTopActivity(UpdateMaintenanceActivity.class) && !footBallFanApp.isTopActivity(PermissionActivity.class) && !footBallFanApp.isTopActivity(ChangePasswordActivity.class) && !footBallFanApp.isTopActivity(MediaPlayerCustomViewActivity.class) && !footBallFanApp.isTopActivity(HomeFixedSectionActivity.class)) {
                    Intent intent2 = new Intent(footBallFanApp, ModalPopUpActivity.class);
                    // The application context has no activity task of its own, so starting an
                    // activity from it requires FLAG_ACTIVITY_NEW_TASK.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Each extra is copied one by one. An extra missing from the source becomes a
                    // null String in the popup intent.
                    intent2.putExtra("title", intent.getStringExtra("title"));
                    intent2.putExtra("message", intent.getStringExtra("message"));
                    intent2.putExtra("actionBtn", intent.getStringExtra("actionBtn"));
                    intent2.putExtra("mediaType", intent.getStringExtra("mediaType"));
                    intent2.putExtra("mediaURL", intent.getStringExtra("mediaURL"));
                    intent2.putExtra("action", intent.getStringExtra("action"));
                    intent2.putExtra("link", intent.getStringExtra("link"));
                    intent2.putExtra("linkTitle", intent.getStringExtra("linkTitle"));
                    intent2.putExtra("subType", intent.getStringExtra("subType"));
                    intent2.putExtra("modaltype", intent.getStringExtra("modaltype"));
                    // Only the ten listed keys are passed on; any other extra on the source intent
                    // does not reach the popup.
                    footBallFanApp.startActivity(intent2);
                    return;
                }
                return;
            case 12:
                JoinMultiUserService joinMultiUserService = (JoinMultiUserService) this.d;
                Context context = (Context) this.e;
                // A null service throws here, outside the try below, so the exception escapes run
                // and joinRoomPending keeps its previous value.
                joinMultiUserService.getClass();
                // Fetches the user's room list and turns it into local chat, message and contact
                // updates. SmackHelper.joinRoomPending is cleared on every exit: a null reply, the
                // normal end and any exception.
                try {
                    JSONObject jSONObject = new JSONObject();
                    // If getUsername returns null, JSONObject.put removes the key, so the request
                    // goes out with no username field instead of a null one.
                    jSONObject.put("username", PrefUtils.getUsername(context));
                    FanUtils.logDebug("loadPrimaryBanters here");
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("cmd", "getuserrooms");
                    jSONObject2.put("device", "android");
                    jSONObject2.put("key", "YOUR_API_KEY");
                    jSONObject2.put("requestData", jSONObject);
                    // The reply comes back as a String on this same thread, so the loop below runs
                    // only after the request has finished.
                    String sendJsonRequest = FanUtils.sendJsonRequest(jSONObject2);
                    // With no reply, nothing is synced and the stored room version is left
                    // unchanged.
                    if (sendJsonRequest == null) {
                        SmackHelper.joinRoomPending = false;
                        return;
                    }
                    // A reply that is not valid JSON throws JSONException here and lands in the
                    // outer catch, which clears the pending flag.
                    JSONObject jSONObject3 = new JSONObject(sendJsonRequest);
                    // When success is false, the rooms are skipped, the version is not saved and
                    // only the pending flag is cleared.
                    if (jSONObject3.optBoolean("success")) {
                        FanUtils.logDebug("joinMultiUserChatRoom start");
                        // optInt reads a missing version as 0, and that 0 is the value
                        // setRoomVersion stores at the end.
                        int optInt = jSONObject3.optInt("version");
                        // The stored version defaults to 0 and is only handed, with the server's
                        // version, to saveBanterRoomData.
                        int i3 = PreferenceManager.getDefaultSharedPreferences(context).getInt("roomVersion", 0);
                        // Every room below comes from this array in server order, so operations
                        // for a later entry are queued after those of earlier entries.
                        JSONArray optJSONArray = jSONObject3.optJSONArray("responseData");
                        // A missing offlineDate reads as 0. It is still stored, and it turns off
                        // the 120-second rewind further down.
                        long optLong = jSONObject3.optLong("offlineDate");
                        PrefUtils.setBroadcastInactiveTime(context, optLong);
                        FanUtils.logDebug("joinMultiUserChatRoom date =====> " + optLong + "==> Rooms ==> " + optJSONArray);
                        // Started before the loop, ahead of the join tasks that the loop hands to
                        // the thread pool.
                        joinMultiUserService.connectionManager.startConnection();
                        // Collects every content-provider change queued for active rooms; none of
                        // them reaches the database until the applyBatch call after the loop.
                        ArrayList arrayList2 = new ArrayList();
                        // A missing responseData makes optJSONArray return null. length() then
                        // throws, and the outer catch ends the sync without saving the version.
                        if (optJSONArray.length() > 0) {
                            // An empty array skips the loop but still reaches applyBatch, with an
                            // empty list, and the version save.
                            for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                                // Set again for each room and cleared only after the whole list,
                                // so it stays true for the full loop.
                                SmackHelper.joinRoomPending = true;
                                // optJSONObject returns null for an entry that is not an object;
                                // optString on the next line then throws, and the outer catch
                                // drops every operation collected so far.
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i4);
                                String string = optJSONObject.optString("roomstatus");
                                // Only active rooms get the sync below. "delete" and "deleted"
                                // remove the local chat, and any other status is ignored.
                                if (string.equals("active")) {
                                    FanUtils.logDebug("joinMultiUserChatRoom Room status Active");
                                    String roomJid = optJSONObject.optString("roomid");
                                    // Each opt call falls back when its key is absent: numbers
                                    // become 0 and booleans false, so a room without supportteam
                                    // is stored with team 0.
                                    int supportTeam = optJSONObject.optInt("supportteam");
                                    int opponentTeam = optJSONObject.optInt("opponentteam");
                                    boolean isAdmin = optJSONObject.optBoolean("isAdmin");
                                    int userCount = optJSONObject.optInt("userCount");
                                    String avatar = optJSONObject.optString("avatar");
                                    int userTeam = optJSONObject.optInt("userteam");
                                    // isBadge becomes 0 or 1 so it can be stored directly as the
                                    // unread value.
                                    int badge = optJSONObject.optBoolean("isBadge") ? 1 : 0;
                                    // Used as the time of the message row and of the chat update
                                    // or insert below; a missing value gives 0.
                                    long lastActivityTime = optJSONObject.optLong("lastactivitytime");
                                    // A user who has left is skipped before any join, write or
                                    // block update, so rows already stored for that room stay as
                                    // they were.
                                    if (optJSONObject.optString("userStatus").equals("left")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom User status Left");
                                        continue;
                                    }
                                    // Team rooms go entirely to saveBanterRoomData. None of the
                                    // contact, chat or block updates below run for them.
                                    if (optJSONObject.optString("roomtype").equals("teambr")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom Room type teambr");
                                        // Team rooms also get no join task from this loop; only
                                        // saveBanterRoomData handles them.
                                        joinMultiUserService.saveBanterRoomData(context, optInt, i3, roomJid, optLong, optJSONObject);
                                        continue;
                                    }
                                    // Room type codes: 2 banter, 3 fan update, 4 group.
                                    int roomType;
                                    if (optJSONObject.optString("roomtype").equals("banter")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom Room type banter");
                                        roomType = 2;
                                    } else if (optJSONObject.optString("roomtype").equals("fanupdate")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom Room type fanupdate");
                                        roomType = 3;
                                    } else if (optJSONObject.optString("roomtype").equals("group")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom Room type group");
                                        roomType = 4;
                                    } else {
                                        // Unknown room types get 0. They never get a contact row
                                        // and only receive the message, chat and block updates.
                                        roomType = 0;
                                    }
                                    boolean isActive;
                                    // A blocked user counts as active here. Any other status,
                                    // including a missing one, counts as inactive.
                                    if (optJSONObject.optString("userStatus").equals("active")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom User status Active");
                                        isActive = true;
                                    } else if (optJSONObject.optString("userStatus").equals("blocked")) {
                                        FanUtils.logDebug("joinMultiUserChatRoom User status blocked");
                                        isActive = true;
                                    } else {
                                        if (optJSONObject.optString("userStatus").equals("inactive")) {
                                            FanUtils.logDebug("joinMultiUserChatRoom User status inactive");
                                        }
                                        isActive = false;
                                    }
                                    // Without offlineDate this is the current time. Otherwise it
                                    // is 120 s before that date, e.g. offlineDate 1,000,000 ms
                                    // gives 880,000 ms.
                                    Calendar calendar = Calendar.getInstance();
                                    if (optLong != 0L) {
                                        calendar.setTimeInMillis(optLong);
                                        calendar.add(Calendar.SECOND, -120);
                                    }
                                    // The join task runs on the shared pool apart from the updates
                                    // built below, so its order relative to them is not fixed.
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new JoinIfJoinedRoomTask(joinMultiUserService, roomJid, optLong, calendar, isActive));
                                    // A room already stored by its full jid only has its name,
                                    // team and count fields refreshed, and only for banter and
                                    // group. Fan update and unknown rooms get no refresh here.
                                    if (ChatDbHelper.getInstance(context).hasContact(roomJid)) {
                                        ContentValues contactValues = null;
                                        ContentValues chatValues;
                                        if (roomType == 2) {
                                            // Active maps to 1 and anything else to 2, and the
                                            // same code goes into both availability arguments.
                                            contactValues = ContactValueFactory.buildTeamValues(roomType, userTeam, supportTeam, opponentTeam, isActive ? 1 : 2, userCount, isActive ? 1 : 2, optJSONObject.optString("roomname"), avatar);
                                            // The chat row is matched by its name column holding
                                            // the jid and receives the roomname read from the room
                                            // object.
                                            chatValues = TeamValues.buildNameValues(optJSONObject.optString("roomname"));
                                        } else if (roomType == 4) {
                                            contactValues = ContactValueFactory.buildTeamValues(roomType, userTeam, supportTeam, opponentTeam, isActive ? 1 : 2, userCount, isActive ? 1 : 2, optJSONObject.optString("roomname"), avatar);
                                            chatValues = TeamValues.buildNameValues(optJSONObject.optString("roomname"));
                                        } else {
                                            chatValues = null;
                                        }
                                        if (contactValues != null) {
                                            // Contacts are matched on the jid column and chats on
                                            // the name column, both using the full room jid.
                                            arrayList2.add(ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI).withValues(contactValues).withSelection("jid = ?", new String[]{roomJid}).build());
                                        }
                                        if (chatValues != null) {
                                            arrayList2.add(ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI).withValues(chatValues).withSelection("name = ?", new String[]{roomJid}).build());
                                        }
                                    } else if (isActive || roomType != 4) {
                                        String lastMessage = "";
                                        // The blocked text wins over the per-type text. Unknown
                                        // types keep an empty last message.
                                        if (optJSONObject.optString("userStatus").equals("blocked")) {
                                            lastMessage = "Manager has blocked you";
                                        } else if (roomType == 2) {
                                            if (isActive) {
                                                // Banter rooms pick their text by the active flag,
                                                // while group and fan update rooms each use one text
                                                // regardless of the flag.
                                                lastMessage = context.getResources().getString(2132017970);
                                            } else {
                                                lastMessage = context.getResources().getString(2132017488);
                                            }
                                        } else if (roomType == 4) {
                                            lastMessage = context.getResources().getString(2132017650);
                                        } else if (roomType == 3) {
                                            lastMessage = context.getResources().getString(2132017307);
                                        }
                                        // Both codes use 1 for yes and 2 for no; an inactive
                                        // admin, for example, gives chatAvailable 2 and adminFlag
                                        // 1.
                                        int chatAvailable = isActive ? 1 : 2;
                                        int adminFlag = isAdmin ? 1 : 2;
                                        // Queued as an insert for every room in this branch,
                                        // whether or not a chat row exists. The local part before
                                        // the first @ is passed along with the full jid, so
                                        // room@host gives room.
                                        ContentValues messageValues = ChatValues.buildStatusMessageValues(roomJid, lastMessage, lastActivityTime, roomJid.split("@")[0], roomType, null, "", 0);
                                        arrayList2.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(messageValues).build());
                                        // This query reads the provider while the queued
                                        // operations are still unapplied, so a room listed twice
                                        // in one reply is not found on its second entry and both
                                        // entries insert a chat row.
                                        ContentResolver contentResolver = context.getContentResolver();
                                        Uri chatsUri = ChatContract.CONTENT_URI;
                                        // The existing chat row is matched by its name column
                                        // holding the room jid.
                                        Cursor cursor = contentResolver.query(chatsUri, new String[]{"_id", "unread", "nickname"}, "name=?", new String[]{roomJid}, null);
                                        // Only the first matching row is used: its _id builds the
                                        // update uri, so other rows with the same name are not
                                        // updated.
                                        if (cursor != null && cursor.moveToFirst()) {
                                            Uri uri = ContentUris.withAppendedId(chatsUri, cursor.getInt(cursor.getColumnIndex("_id")));
                                            cursor.close();
                                            ContentValues lastMessageValues = TeamValues.buildUpdateValues(2, lastActivityTime, lastMessage, false);
                                            // Unread is only overwritten while this chat is not
                                            // the open one. Otherwise the current count stays.
                                            if (!MessageService.isSameUser(roomJid)) {
                                                // With isBadge the count becomes 1, otherwise 0; an
                                                // earlier count such as 5 is replaced, not added to.
                                                lastMessageValues.put("unread", Integer.valueOf(badge != 0 ? 1 : 0));
                                            }
                                            arrayList2.add(ContentProviderOperation.newUpdate(uri).withValues(lastMessageValues).build());
                                            // The availability update is queued only for banter
                                            // and group rooms and is matched by the full jid, like
                                            // the other contact updates.
                                            if (roomType == 2 || roomType == 4) {
                                                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI);
                                                ContentValues availabilityValues = new ContentValues();
                                                // Only ischatavailable is written; the contact's
                                                // other fields keep their stored values.
                                                availabilityValues.put("ischatavailable", Integer.valueOf(chatAvailable));
                                                arrayList2.add(builder.withValues(availabilityValues).withSelection("jid = ?", new String[]{roomJid}).build());
                                            }
                                            cursor.close();
                                        } else {
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                            String roomName = optJSONObject.optString("roomname");
                                            // A new chat takes the badge directly as its unread
                                            // value, with none of the open-chat check used on the
                                            // update path.
                                            ContentValues newChatValues = TeamValues.buildChatValues(roomJid, roomName, lastMessage, lastActivityTime, badge, 2, false, roomType, supportTeam, opponentTeam);
                                            arrayList2.add(ContentProviderOperation.newInsert(chatsUri).withValues(newChatValues).build());
                                            // The contact check here uses only the local part of
                                            // the jid, while the earlier lookup used the full jid.
                                            if ((roomType == 2 || roomType == 4) && !ChatDbHelper.getInstance(context).hasContact(roomJid.split("@")[0])) {
                                                arrayList2.add(ContentProviderOperation.newInsert(ContactUri.CONTENT_URI).withValues(ContactValueFactory.buildContactValues(roomJid, roomName, context.getResources().getString(2132017665), roomType, chatAvailable, adminFlag, roomJid, supportTeam, opponentTeam, "", 1, avatar, roomJid, userCount, userTeam)).build());
                                            }
                                        }
                                    }
                                    // The block state is written for every non-team active room,
                                    // matched on the jid up to the first "/", e.g.
                                    // "room@host/nick" gives "room@host". Blocked stores 1 with
                                    // the current time in the second argument. Any other status
                                    // stores 0 with the current time in the third.
                                    if (optJSONObject.optString("userStatus").equals("blocked")) {
                                        arrayList2.add(ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI).withValues(ContactValueFactory.buildBlockValues(1, System.currentTimeMillis(), 0L)).withSelection("jid = ?", new String[]{roomJid.split("/")[0]}).build());
                                    } else {
                                        arrayList2.add(ContentProviderOperation.newUpdate(ContactUri.CONTENT_URI).withValues(ContactValueFactory.buildBlockValues(0, 0L, System.currentTimeMillis())).withSelection("jid = ?", new String[]{roomJid.split("/")[0]}).build());
                                    }
                                } else if (optJSONObject.getString("roomstatus").equals("delete") || string.equals("deleted")) {
                                    // This runs at once against the database, outside the
                                    // collected operations.
                                    ChatDbHelper.getInstance(joinMultiUserService.getApplicationContext()).deleteChatByJid(JidCreate.entityBareFrom(optJSONObject.optString("roomid")));
                                }
                            }
                        }
                        // One call writes every collected operation. An exception from it skips
                        // the version save and goes to the outer catch, which still clears the
                        // pending flag.
                        context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", arrayList2);
                        // The version is saved only after the whole list has been processed. A
                        // failure here is ignored and does not stop the pending flag from being
                        // cleared.
                        try {
                            PrefUtils.setRoomVersion(optInt, context);
                        } catch (Exception unused) {
                        }
                    }
                    SmackHelper.joinRoomPending = false;
                    return;
                } catch (Exception e) {
                    // Any failure after the request starts ends here: operations not yet applied
                    // are dropped, and the stored version keeps its old value.
                    e.printStackTrace();
                    SmackHelper.joinRoomPending = false;
                    return;
                }
            case 22:
                // JoinMultiUserService's banter pull-to-refresh: the user's rooms, resynced by RoomsRefreshCallback.
                try {
                    // Only the user name goes in the body; the command is passed to ApiRequest2 as
                    // its own argument rather than as the cmd field that case 12 builds.
                    JSONObject request = new JSONObject();
                    request.put("username", PrefUtils.getUsername((Context) this.e));
                    // The request object is not kept, and run returns at once; unlike case 12,
                    // this case neither sets nor clears joinRoomPending.
                    new ApiRequest2(new RoomsRefreshCallback((JoinMultiUserService) this.d, (Context) this.e), "getuserrooms", request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Every c other than 11, 12 and 22 lands here (c 5, for example, also removes a
                // view and hides the layout), so d and e must then be an Activity and a
                // LinearLayout.
                Activity activity = (Activity) this.d;
                LinearLayout linearLayout = (LinearLayout) this.e;
                FanUtils.logDebug("::handler call 3 sec :");
                // Removes whichever view is last in the frame. With no children, the index is -1
                // and this throws.
                ViewGroup viewGroup = (FrameLayout) activity.findViewById(android.R.id.content);
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                // GONE also frees the layout's space in its parent, unlike INVISIBLE.
                linearLayout.setVisibility(View.GONE);
                return;
        }
    }
}
