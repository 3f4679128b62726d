/*
 * Handles the confirm button of many different dialogs through one
 * DialogInterface.OnClickListener. The constructor stores the screen or fragment that owns the
 * dialog, together with an integer action code. onClick switches on that code, casts the stored
 * object to the matching screen type and runs that screen's follow-up. Action 1 leaves a
 * multi-user chat room over XMPP, announces the departure, updates local chat storage, broadcasts
 * status changes and notifies the server; action 3 requests account deletion and action 4
 * completes sign-up and grants configured coins. The other codes dismiss dialogs, clear a field,
 * reset the fixtures view or open a redeem web page. The cast depends only on the code, so the
 * object and code given to the constructor must agree, or onClick throws ClassCastException.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.JsResult;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.TeamActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.fragments.SportFixtureFragment;
import com.lorberex.sportsfan.footballfan.DismissDialogCallback;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;

import app.feed2.FanUtils;
import app.feed2.AdConfig;
import app.feed2.AppConstants;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;
import app.feed2.ErrorLogger;
import app.feed2.ProviderUtils;

import app.chatdb.ChatDbHelper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import app.callbacks.ChatDeleteCallback;
import app.callbacks.ChatSendCallback;
import app.callbacks.ChatRetryCallback;

import app.xmpp.DeliveryReceiptManager;
import app.xmpp.GroupChatMsgListener;
import app.xmpp.MessagePacketListener;
import app.xmpp.SmackHelper;

import app.network.ApiRequest2;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;

import app.velvetia.ActivityHolder;
import app.lineup.DayPagerFragment;

/**
 * Both fields are final, so each instance serves one dialog action chosen by actionId for its
 * whole life.
 */
public final class YesClickListener implements DialogInterface.OnClickListener {
    /**
     * The owner of the dialog, and its runtime type must match actionId: ChatActivity for 1,
     * NewProfileActivity for 3, SignupActivity for 4, TeamActivity for 5,
     * WalletProfileUpdateActivity for 6, ActivityHolder for 7, FanUpdateFragment for 8,
     * SportFixtureFragment for 9, and ProductDetailActivity for any other value.
     */
    public final Object target;

    /**
     * Selects the branch in onClick. Values 1 and 3 through 9 have their own cases, and every
     * other value, including 0 and 2, goes to the default product-redeem branch.
     */
    public final int actionId;;

    /**
     * Stores both arguments without checking them, so a mismatched pair is only caught when
     * onClick performs its cast.
     */
    public YesClickListener (Object shareApp, int actionId)
    {

        this.actionId = actionId;
        target = shareApp;
    }
    /**
     * Runs when the dialog button is pressed. Only action 6 reads the which argument. Only actions
     * 4 and 8 dismiss the dialog argument; actions 5 and 7 dismiss a dialog held by their target
     * instead.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionId) {
            // Leave-room flow. Every failure in it is caught and passed to ErrorLogger, so the
            // user sees no error, and the later steps in the same try block are skipped.
            case 1 -> {
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Maps the activity's chat type to the room kind used in the JSON header and in
                // the branch choice: 6 gives "teambr", 4 gives "group", which reaches the final
                // else branch, and any other value, such as 5, gives "banter".
                String chatSubType = chatActivity.chatType == 4 ? "group" : (chatActivity.chatType == 6 ? "teambr" : "banter");
                // The room's JID string is parsed both as an entity bare JID for the room lookup
                // and as a plain Jid for the message addresses. A malformed value throws and jumps
                // to the outer catch before any room or storage change.
                String From1 = chatActivity.roomJid;
                FanUtils.logDebug("BanterRoom=> leaveBanterRoom::");
                try {
                    if (chatSubType.equals("teambr")) {
                        // MultiUserChatManager is kept per connection, so getInstanceFor returns
                        // the manager bound to the shared SmackHelper connection. getMultiUserChat
                        // then returns the room object for this JID.
                        MultiUserChatManager mucmgr1 = MultiUserChatManager
                                .getInstanceFor(SmackHelper.getInstance(chatActivity.context).getConnection());
                        EntityBareJid groupchatjid1 = JidCreate.entityBareFrom(From1);

                        MultiUserChat muc1 = mucmgr1.getMultiUserChat(groupchatjid1);
                        // This inner try covers the announcement, service start, broadcasts and
                        // leave. If sending fails, those later steps are skipped, but the local
                        // cleanup and the server request after the catch still run.
                        try {
                            // Builds the header that other members receive as a "roomuserleft"
                            // event. Its value is the user name followed by " quit", for example
                            // "sam quit", and time is the send time in epoch milliseconds.
                            JSONObject jsonmsg1 = new JSONObject();
                            jsonmsg1.put("type", "header");
                            jsonmsg1.put("subtype", "roomuserleft");
                            jsonmsg1.put("roomtype", chatSubType);
                            jsonmsg1.put("value", UserSession.getUsername(chatActivity.context) + " quit");
                            jsonmsg1.put("time", System.currentTimeMillis());
                            jsonmsg1.put("username", UserSession.getXmppJid(chatActivity.context));
                            jsonmsg1.put("banternickname", UserSession.getBanterNickname(chatActivity.context));

                            // The message is addressed to the room and also carries the room as
                            // its from address. A delivery receipt request is attached before
                            // sending so that the receipt can be tracked.
                            Message m = new Message(JidCreate.from(From1), Message.Type.groupchat);
                            m.setBody(jsonmsg1.toString());
                            m.setFrom(JidCreate.from(From1));
                            DeliveryReceiptManager.addDeliveryReceiptRequest(m);
                            muc1.sendMessage(m);
                            // flg is true when the app is in the foreground. The service below is
                            // therefore started only when AdConfig.isAppInBackground returns true,
                            // and MessageService gets the chat-available text as a type 13 event
                            // with a fresh message id.
                            boolean flg = !AdConfig.isAppInBackground(chatActivity.self);
                            if (!flg) {
                                Intent serviceintent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, chatActivity.context, MessageService.class);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody",
                                        chatActivity.context.getResources().getString(R.string.chatavailable_msg));

                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);

                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.msgid", FanUtils.generateMessageId());
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.time", (long) System.currentTimeMillis());
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 2);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                                chatActivity.context.startService(serviceintent);
                            }

                            // Two local broadcasts follow: availability status 2 for this room,
                            // then a chat status of "open". Each sits in its own try, so one
                            // failing does not stop the other.
                            Intent chatavaialblintent = new Intent(GroupChatMsgListener.chatAvailableBroadcast);
                            chatavaialblintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                            chatavaialblintent.putExtra("extra_avaialblestatus", 2);
                            try {
                                LocalBroadcastManager.getInstance(chatActivity.context).sendBroadcast(chatavaialblintent);
                            } catch (Exception e2) {
                                ErrorLogger.log(e2);
                            }
                            Intent chatstatusintent = new Intent(MessagePacketListener.chatStatusAction);
                            chatstatusintent.putExtra("extra_chatstatus", "open");
                            try {
                                LocalBroadcastManager.getInstance(chatActivity.context).sendBroadcast(chatstatusintent);
                            } catch (Exception e2) {
                                ErrorLogger.log(e2);
                            }


                            // Leave comes after the broadcasts, so listeners are told of the
                            // change even if leave throws; that exception is caught just below.
                            muc1.leave();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        // Local cleanup runs even when the XMPP steps failed: the room's stored
                        // messages are cleared, its unread count is set to zero and its status
                        // value is set to 1.
                        ProviderUtils.clearRoomMessages(chatActivity.context, From1);
                        ProviderUtils.setUnreadCount(chatActivity.context, 0, From1);
                        ProviderUtils.setUserStatus(chatActivity.context,
                                1, From1);

                        // Server leave request with the user name and the room as leaveroomid. A
                        // JSONException from put is caught by the outer catch, and the request is
                        // then not sent.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("username", UserSession.getUsername(chatActivity.context));
                        jsonObject.put("leaveroomid", From1);
                        jsonObject.put("deleteroomid", "");

                        // ChatSendCallback, built on the activity, is passed to the request for
                        // its result.
                        new ApiRequest2(new ChatSendCallback(chatActivity), "leaveroom", jsonObject);
                    } else if (chatSubType.equals("banter")) {
                        MultiUserChatManager mucmgr1 = MultiUserChatManager
                                .getInstanceFor(SmackHelper.getInstance(chatActivity.context).getConnection());
                        EntityBareJid groupchatjid1 = JidCreate.entityBareFrom(From1);

                        MultiUserChat muc1 = mucmgr1.getMultiUserChat(groupchatjid1);
                        try {
                            JSONObject jsonmsg1 = new JSONObject();
                            jsonmsg1.put("type", "header");
                            jsonmsg1.put("subtype", "roomuserleft");
                            jsonmsg1.put("roomtype", chatSubType);
                            jsonmsg1.put("value", UserSession.getUsername(chatActivity.context) + " quit");
                            jsonmsg1.put("time", System.currentTimeMillis());
                            jsonmsg1.put("username", UserSession.getXmppJid(chatActivity.context));
                            jsonmsg1.put("banternickname", UserSession.getBanterNickname(chatActivity.context));

                            Message m = new Message(JidCreate.from(From1), Message.Type.groupchat);
                            m.setBody(jsonmsg1.toString());
                            m.setFrom(JidCreate.from(From1));
                            DeliveryReceiptManager.addDeliveryReceiptRequest(m);
                            muc1.sendMessage(m);
                            boolean flg = !AdConfig.isAppInBackground(chatActivity.self);
                            if (!flg) {
                                Intent serviceintent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, chatActivity.context, MessageService.class);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody",
                                        chatActivity.context.getResources().getString(R.string.chatavailable_msg));

                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);

                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.msgid", FanUtils.generateMessageId());
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.time", (long) System.currentTimeMillis());
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", 2);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                                serviceintent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                                chatActivity.context.startService(serviceintent);
                            }


                            Intent chatavaialblintent = new Intent(GroupChatMsgListener.chatAvailableBroadcast);
                            chatavaialblintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                            chatavaialblintent.putExtra("extra_avaialblestatus", 2);

                            try {
                                LocalBroadcastManager.getInstance(chatActivity.context).sendBroadcast(chatavaialblintent);
                            } catch (Exception e2) {
                                ErrorLogger.log(e2);
                            }
                            Intent chatstatusintent = new Intent(MessagePacketListener.chatStatusAction);
                            chatstatusintent.putExtra("extra_chatstatus", "open");
                            try {
                                LocalBroadcastManager.getInstance(chatActivity.context).sendBroadcast(chatstatusintent);
                            } catch (Exception e2) {
                                ErrorLogger.log(e2);
                            }


                            muc1.leave();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }

                        ProviderUtils.clearRoomMessages(chatActivity.context, From1);
                        ProviderUtils.setUnreadCount(chatActivity.context, 0, From1);
                        ProviderUtils.setUserStatus(chatActivity.context,
                                1, From1);

                        // Unlike the teambr branch, the server call here is
                        // "deletebanterroomdetails". It sends the room as roomid together with the
                        // user name and uses ChatRetryCallback.
                        JSONObject jsonObject0 = new JSONObject();
                        jsonObject0.put("roomid", From1);
                        jsonObject0.put("username", UserSession.getUsername(chatActivity.context));
                        new ApiRequest2(new ChatRetryCallback(chatActivity), "deletebanterroomdetails", jsonObject0);

                    } else {
                        // Group branch, reached for chat type 4. Only the announcement is inside
                        // the inner try, so a failed send does not stop the storage updates,
                        // service start, broadcasts or leave that follow.
                        MultiUserChatManager mucmgr1 = MultiUserChatManager
                                .getInstanceFor(SmackHelper.getInstance(chatActivity.context).getConnection());
                        EntityBareJid groupchatjid1 = JidCreate.entityBareFrom(From1);

                        MultiUserChat muc1 = mucmgr1.getMultiUserChat(groupchatjid1);
                        try {

                            JSONObject jsonmsg1 = new JSONObject();
                            jsonmsg1.put("type", "header");
                            jsonmsg1.put("subtype", "roomuserleft");
                            jsonmsg1.put("roomtype", chatSubType);
                            jsonmsg1.put("value", UserSession.getUsername(chatActivity.context) + " quit");
                            jsonmsg1.put("time", System.currentTimeMillis());
                            jsonmsg1.put("username", UserSession.getXmppJid(chatActivity.context));
                            // The nickname is read with the activity itself (self) as context
                            // here, where the other two branches use the context field.
                            jsonmsg1.put("banternickname", UserSession.getBanterNickname(chatActivity.self));

                            Message m = new Message(JidCreate.from(From1), Message.Type.groupchat);
                            m.setBody(jsonmsg1.toString());
                            m.setFrom(JidCreate.from(From1));
                            DeliveryReceiptManager.addDeliveryReceiptRequest(m);
                            muc1.sendMessage(m);

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        // Sets the room's status value to 2 and removes the current user's JID
                        // from the stored member list. The room's messages are not cleared here,
                        // unlike in the other two branches.
                        ProviderUtils.setUserStatus(chatActivity.self,
                                2, From1);
                        ProviderUtils.removeRoomMember(chatActivity.self, From1, UserSession.getXmppJid(chatActivity.self));
                        boolean flg = !AdConfig.isAppInBackground(chatActivity.self);
                        if (!flg) {
                            Intent serviceintent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, chatActivity.self, MessageService.class);
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                            // The service receives the "you left" string and the activity's own
                            // chat type, where the other branches send a fixed chat type of 2 and
                            // the chat-available text.
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody",
                                    chatActivity.self.getResources().getString(R.string.youleft));

                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.msgid", FanUtils.generateMessageId());
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatActivity.chatType);
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                            serviceintent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                            chatActivity.self.startService(serviceintent);
                        }
                        Intent chatavaialblintent = new Intent(GroupChatMsgListener.chatAvailableBroadcast);
                        chatavaialblintent.putExtra("com.lorberex.sportsfan.footballfan.From", From1);
                        chatavaialblintent.putExtra("extra_avaialblestatus", 2);
                        try {
                            LocalBroadcastManager.getInstance(chatActivity.self).sendBroadcast(chatavaialblintent);
                        } catch (Exception e2) {
                            ErrorLogger.log(e2);
                        }
                        Intent chatstatusintent = new Intent(MessagePacketListener.chatStatusAction);

                        chatstatusintent.putExtra("extra_chatstatus", "open");
                        try {
                            LocalBroadcastManager.getInstance(chatActivity.self).sendBroadcast(chatstatusintent);
                        } catch (Exception e2) {
                            ErrorLogger.log(e2);
                        }
                        // Leave sits only in the outer try. If it throws, the second status write
                        // and the server request are skipped and the error is logged.
                        muc1.leave();
                        // Writes status 2 again after leave returns, repeating the write made
                        // before leaving; the server request follows only if leave did not throw.
                        ProviderUtils.setUserStatus(chatActivity.self,
                                2, From1);

                        // Sends the same deletebanterroomdetails request as the banter branch, but
                        // ChatDeleteCallback receives its result.
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("roomid", From1);
                        jsonObject1.put("username", UserSession.getUsername(chatActivity.context));
                        new ApiRequest2(new ChatDeleteCallback(chatActivity), "deletebanterroomdetails", jsonObject1);
                    }
                } catch (Exception e) {
                    // Catches JID parse errors, JSONException from the payloads and leave
                    // failures, logging them without telling the user.
                    ErrorLogger.log(e);
                }

            }
            // Account deletion. Several calls use the static NewProfileActivity.instance instead
            // of the cast target, so both must refer to a live activity.
            case 3 -> {
                NewProfileActivity newProfileActivity = (NewProfileActivity) this.target;
                // Without a network nothing is stored or sent, and the user sees the no-internet
                // message instead.
                if (NetworkUtils.isNetworkAvailable(NewProfileActivity.instance)) {
                    // The isDelete flag is written to the default shared preferences before the
                    // request is made, so it stays set even if the request later fails.
                    PreferenceManager.getDefaultSharedPreferences(newProfileActivity.self).edit().putBoolean("isDelete", true).apply();
                    FanUtils.logDebug(":::profile:DeleteAccountApi:");
                    // The progress dialog is handed to DismissDialogCallback, which is the
                    // callback passed to the request.
                    Dialog progress1 = FanUtils.showProgressDialog(NewProfileActivity.instance);
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        // The user name is written first and is replaced by the user id when
                        // UserSession.hasUsername reports none. put overwrites the same key, so
                        // the payload holds one username entry.
                        jsonObject1.put("username", UserSession.getUsername(NewProfileActivity.instance));
                        if (!UserSession.hasUsername(NewProfileActivity.instance)) {
                            jsonObject1.put("username", UserSession.getUserId(NewProfileActivity.instance));
                        }
                    } catch (JSONException e) {
                        // A JSONException only prints a stack trace, and the request still goes
                        // out with whatever the object already holds.
                        e.printStackTrace();
                    }
                    new ApiRequest2(new DismissDialogCallback(progress1), "deleteaccount", jsonObject1);

                } else {
                    FanUtils.showMessage(NewProfileActivity.instance,
                            NewProfileActivity.instance
                            .getResources().getString(R.string.no_internet_error_msg));
                }
            }
            // Sign-up completion. Nothing here runs unless usernameChecking is set, but the dialog
            // is dismissed at the end in every case.
            case 4 -> {
                SignupActivity signActivity = (SignupActivity) this.target;
                if (signActivity.usernameChecking) {
                    if (NetworkUtils.isNetworkAvailable(signActivity)) {
                        // Session setup runs in this order: initialise the session; mark it
                        // registered, first login and not guest; reset teams and notifications;
                        // set the session token; start UpdateMaintenance and flag a maintenance
                        // check as pending; record the login time.
                        UserSession.initSession(signActivity.activity);
                        UserSession.setRegistered(signActivity.activity, true);
                        UserSession.resetTeamSelection(signActivity.activity);
                        UserSession.resetNotifications(signActivity.activity);
                        UserSession.setFirstLogin(signActivity.activity, true);
                        UserSession.setGuest(signActivity.activity, false);
                        UserSession.setSessionToken(signActivity.activity, "");
                        signActivity.activity.startService(new Intent(signActivity.activity, UpdateMaintenance.class));
                        UserSession.setMaintenanceCheckPending(signActivity.activity, true);
                        UserSession.saveLoginTime(signActivity.activity);

                        // Saves the name, surname, email and phone exactly as typed in the sign-up
                        // form's bindings.
                        UserSession.saveProfileDetails(signActivity.activity, signActivity.binding.nameInput.getText().toString(), signActivity.binding.surnameInput.getText().toString(), signActivity.binding.emailInput.getText().toString(),signActivity.binding.phoneInput.getText().toString());

                        ChatDbHelper objChatDbHeper = ChatDbHelper.getInstance(signActivity.activity);

                        // With a non-empty referral code, the coin grant depends on two config
                        // flags. When both isfcsignup and isfcreferral are set, the broadcast has
                        // type "referral" and the sum of fcsignup and fcreferral, for example 50 +
                        // 25 = 75; otherwise the sign-up-only grant applies.
                        if (UserSession.getReferralCode(signActivity.activity) != null && !UserSession.getReferralCode(signActivity.activity).equals("")) {

                            FanUtils.logDebug("SignUpActivity::isFromMobile ::Coin Receive IS_REFERRAL");
                            if (objChatDbHeper.getConfigFlag("isfcsignup") && objChatDbHeper.getConfigFlag("isfcreferral")) {

                                FanUtils.logDebug("SignUpActivity::isFromMobile ::Coin Receive IS_SIGNUP and  IS_REFERRAL");
                                int isSignUpCoins =objChatDbHeper.getConfigInt("fcsignup");
                                int isReferralCoins =objChatDbHeper.getConfigInt("fcreferral");
                                int totalCoins = isSignUpCoins+isReferralCoins;
                                Intent i =
                                        new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                i.putExtra("type", "referral");
                                i.putExtra("coinsreceived", totalCoins);
                                try {
                                    LocalBroadcastManager.getInstance(signActivity.activity).sendBroadcast(i);
                                } catch (Exception exce) {
                                    exce.printStackTrace();
                                }

                            } else {
                                FanUtils.logDebug("SignUpActivity::isFromMobile ::Coin Receive IS_SIGNUP");
                                // If isfcsignup is not set, no coin broadcast is sent at all.
                                if (objChatDbHeper.getConfigFlag("isfcsignup")) {
                                    Intent i =
                                            new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                    i.putExtra("type", "signUp");
                                    i.putExtra("coinsreceived", objChatDbHeper.getConfigInt("fcsignup"));
                                    try {
                                        LocalBroadcastManager.getInstance(signActivity.activity).sendBroadcast(i);
                                    } catch (Exception exce) {
                                        exce.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Without a referral code the same sign-up-only rule applies: a
                            // "signUp" broadcast with the fcsignup amount, sent only when
                            // isfcsignup is set.
                            FanUtils.logDebug("SignUpActivity::isFromMobile ::Coin Receive IS_SIGNUP last else");
                            if (objChatDbHeper.getConfigFlag("isfcsignup")) {
                                Intent i =
                                        new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                i.putExtra("type", "signUp");
                                i.putExtra("coinsreceived", objChatDbHeper.getConfigInt("fcsignup"));
                                try {
                                    LocalBroadcastManager.getInstance(signActivity.activity).sendBroadcast(i);
                                } catch (Exception exce) {
                                    exce.printStackTrace();
                                }
                            }
                        }

                        // Clears the from-mobile flag, then launches MainActivity with
                        // isfrom_mobile_activity set to true.
                        UserSession.setFromMobile(signActivity.activity, Boolean.FALSE);

                        String dir = AppConstants.MODAL_DIR;
                        Intent intent = new Intent(signActivity.activity, MainActivity.class);
                        intent.putExtra("isfrom_mobile_activity", true);
                        signActivity.activity.startActivity(intent);
                    } else {
                        FanUtils.showMessage(signActivity, signActivity.getString(R.string.no_internet_error_msg));
                    }
                }
                // Dismisses the dialog that fired, also when usernameChecking is false or the
                // network is down.
                dialog.dismiss();
            }
            // Clears the saving flag and closes the activity's confirmDialog field rather than the
            // dialog passed in.
            case 5 -> {
                TeamActivity teamActivity = (TeamActivity) this.target;
                teamActivity.saving = false;
                teamActivity.confirmDialog.dismiss();
            }
            // Acts only when which is -2, the value of DialogInterface.BUTTON_NEGATIVE, and then
            // clears the date of birth text. Any other button leaves the field unchanged.
            case 6 -> {
                WalletProfileUpdateActivity walletProfileUpdateActivity = (WalletProfileUpdateActivity) this.target;
                if (which == -2) {
                    walletProfileUpdateActivity.dobEdit.setText("");
                }
            }
            // Closes the dialog stored on the ActivityHolder.
            case 7 -> {
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                activityHolder.dialog.dismiss();
            }
            // Dismisses the dialog, opens BlockFanStoryContactActivity and finishes the hosting
            // activity. requireActivity throws IllegalStateException if the fragment is no longer
            // attached.
            case 8 -> {
                FanUpdateFragment fanUpdateFragment = (FanUpdateFragment) this.target;
                FanUpdateFragment.ActivityCallback callback = FanUpdateFragment.callback;
                dialog.dismiss();
                Intent intent = new Intent(fanUpdateFragment.getContext(), BlockFanStoryContactActivity.class);
                fanUpdateFragment.startActivity(intent);
                fanUpdateFragment.requireActivity().finish();
            }
            // Resets the fixtures view to the current day.
            case 9 -> {
                SportFixtureFragment sportFixtureFragment = (SportFixtureFragment) this.target;
                // The whole reset is skipped when the fragment has no activity.
                if (sportFixtureFragment.getActivity() != null && sportFixtureFragment.requireActivity().getSupportFragmentManager() != null) {
                    FanUtils.logDebug("Fragment::DatePickerDialog::setButton");
                    // The shared cache map is replaced with a new empty LinkedHashMap before the
                    // new DayPagerFragment is created, so the new fragment starts without earlier
                    // entries.
                    FootBallFanApp.cacheMap = new LinkedHashMap<>();
                    Fragment matchCenterovieFragment = new DayPagerFragment();
                    Bundle arguments = new Bundle();
                    // DayPagerFragment receives the current time in epoch milliseconds under the
                    // key "time".
                    arguments.putLong("time", System.currentTimeMillis());
                    matchCenterovieFragment.setArguments(arguments);
                    FanUtils.logDebug("Fragment::DatePickerDialog::setButton");
                    // commitAllowingStateLoss lets the replacement go through even after the
                    // host's state has been saved, where a plain commit would throw
                    // IllegalStateException.
                    sportFixtureFragment.getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fixtureContainer, matchCenterovieFragment)
                    .commitAllowingStateLoss();

                    // The date fields come from a calendar in UTC. Calendar.MONTH is zero-based,
                    // so March is stored as month 2.
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    sportFixtureFragment.year = cal.get(Calendar.YEAR);
                    sportFixtureFragment.month = cal.get(Calendar.MONTH);
                    sportFixtureFragment.day = cal.get(Calendar.DAY_OF_MONTH);
                    // selectedTime is the current time formatted by FanUtils.formatDate, and that
                    // same string is passed to loadFixtures.
                    sportFixtureFragment.selectedTime = FanUtils.formatDate(System.currentTimeMillis());
                    sportFixtureFragment.loadFixtures(sportFixtureFragment.selectedTime);
                }
            }
            // Any actionId without its own case, including 2, ends here and requires a
            // ProductDetailActivity target.
            default ->
            {
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                // fromSource is overwritten with "Other" and then passed as webFrom, so this path
                // always sends that value to the web screen.
                productDetailActivity.fromSource = "Other";
                // Opens WebviewActivity at the store's redeem page, with the redeemfc string as
                // its subject.
                productDetailActivity.startActivity(
                        new Intent(productDetailActivity.activity, WebviewActivity.class)
                                .putExtra("webFrom", productDetailActivity.fromSource)
                                .putExtra("weburl", "https://store.example/redeem_android.php")
                                .putExtra("websubject", productDetailActivity.activity.getResources().getString(R.string.redeemfc)));
            }
        }
    }
}
