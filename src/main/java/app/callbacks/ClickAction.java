/*
 * Handles a dialog button press for several screens: the action code chosen at construction picks
 * the behaviour, and host is cast to the screen type that branch expects. Code 0 deletes a chat
 * room. It announces the deletion to the room over XMPP, updates local room rows, may post a local
 * notice through MessageService, broadcasts availability and status locally, leaves the room and
 * asks the server to delete it. Code 1 wipes the local chat and contact tables, 2 closes a popup,
 * and 3 and 6 open the wallet profile screen. Code 4 submits the wallet profile form, and 5 and
 * every other code open a web view.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ChatHistoryActivity;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import java.util.Objects;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.feed2.AdConfig;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.ProviderUtils;
import app.feed2.UserSession;
import app.lineup.CoinsFragment;
import app.network.ApiRequest2;
import app.xmpp.DeliveryReceiptManager;
import app.xmpp.GroupChatMsgListener;
import app.xmpp.MessagePacketListener;
import app.xmpp.SmackHelper;

/**
 * Stateless apart from its two final fields, so one instance can be attached to a dialog button
 * and fire any number of times with the same result.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 6 have their own cases and any other value, negative
     * ones included, falls to the cart branch.
     */
    public final int action;
    /**
     * The screen the dialog belongs to; its runtime class must match the cast in the chosen
     * branch, for example a WalletProfileUpdateActivity for action 4, or onClick throws
     * ClassCastException.
     */
    public final Object host;

    public ClickAction(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) host;

                // Only chat type 4 is treated as a group room; every other value, 0 included,
                // takes the banter path. For example, chatType 4 gives "group" and runs the else
                // branch, while chatType 3 gives "banter".
                String chattype = chatActivity.chatType == 4 ? "group" : "banter";
                String roomId = chatActivity.roomId;
                FanUtils.logDebug("BanterRoom=> deleteBanterRoom::");

                // Catches failures anywhere in the delete flow, such as JidCreate rejecting a
                // malformed roomId, so no exception escapes to the dialog.
                try {
                    if (chattype.equals("banter")) {
                        // Provide feedback and exit the room in xmpp
                        MultiUserChat multiUserChat =
                                MultiUserChatManager.getInstanceFor(
                                                SmackHelper.getInstance(chatActivity.activity)
                                                        .getConnection())
                                        .getMultiUserChat(
                                                JidCreate.entityBareFrom(
                                                        roomId));

                        // If any XMPP or local step in this block throws, the rest of the block is
                        // skipped (contact cleanup, notice, broadcasts and leave()).
                        try {
                            // type "header" with subtype "deletegroup" marks a control payload
                            // rather than chat text; the body is this JSON serialised as a string.
                            JSONObject json = new JSONObject();
                            json.put("type", "header");
                            json.put("subtype", "deletegroup");
                            json.put("roomtype", chattype);
                            json.put(
                                    "value",
                                    chatActivity.context.getResources().getString(2132017581));
                            json.put("time", System.currentTimeMillis());
                            json.put("username", UserSession.getXmppJid(chatActivity.activity));
                            json.put("banternickname", UserSession.getBanterNickname(chatActivity.context));

                            // Both the recipient and the sender of the stanza are set to the room
                            // JID.
                            Message msg = new Message(JidCreate.from(roomId), Message.Type.groupchat);
                            msg.setBody(json.toString());
                            msg.setFrom(JidCreate.from(roomId));
                            // The receipt request is attached before sending so it is carried in
                            // the stanza that goes out.
                            DeliveryReceiptManager.addDeliveryReceiptRequest(msg);
                            // Sent while still a member of the room; leave() runs only at the end
                            // of this block.
                            multiUserChat.sendMessage(msg);

                            // Room contacts are removed and the room's can-join value is set to 2,
                            // the same 2 that the notice and the availability broadcast carry
                            // below.
                            ProviderUtils.deleteRoomContacts(chatActivity.context, roomId);
                            ProviderUtils.setCanJoin(chatActivity.context, 2, roomId);

                            // The local notice is posted only while the app is in the foreground;
                            // in the background this step is skipped and the broadcasts still go
                            // out.
                            if (!AdConfig.isAppInBackground(chatActivity.context)) {
                                // An explicit intent to MessageService with a custom action and no
                                // data URI, so only that service receives it.
                                final Intent msgBackIntent =
                                        new Intent(
                                                "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED",
                                                null,
                                                chatActivity.context,
                                                MessageService.class);
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.From",
                                        roomId);
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.MessageBody",
                                        chatActivity.context
                                                .getResources()
                                                .getString(2132017687));
                                // Type 13 together with the sent stanza's id ties this local
                                // notice to the announcement just sent to the room.
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.Type", 13);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatActivity.chatType);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                                chatActivity.startService(msgBackIntent);
                            }

                            // broadcast the room's availability
                            Intent intent =
                                    new Intent(
                                            GroupChatMsgListener
                                                    .chatAvailableBroadcast);
                            intent.putExtra(
                                    "com.lorberex.sportsfan.footballfan.From",
                                    roomId);
                            intent.putExtra("extra_avaialblestatus", 2);
                            // Each broadcast has its own try, so a failure here does not skip the
                            // status broadcast or leave().
                            try {

                                LocalBroadcastManager.getInstance(chatActivity.activity)
                                        .sendBroadcast(intent);
                            } catch (Exception ex) {
                                ErrorLogger.logException(ex);
                            }

                            // broadcast the room's chat status
                            Intent intentstatus =
                                    new Intent(
                                            MessagePacketListener.chatStatusAction);
                            // After the delete the status broadcast reports "open".
                            intentstatus.putExtra("extra_chatstatus", "open");
                            try {

                                LocalBroadcastManager.getInstance(chatActivity.activity)
                                        .sendBroadcast(intentstatus);
                            } catch (Exception ex) {
                                ErrorLogger.logException(ex);
                            }

                            // Leaving comes last, after the announcement and local updates, so the
                            // message above is sent while still joined.
                            multiUserChat.leave();
                        } catch (Exception ex) {
                            ErrorLogger.logException(ex);
                        }

                        // The server delete runs even when the XMPP steps above failed.
                        JSONObject json = new JSONObject();
                        // The server request identifies the room and the requesting user by their
                        // app username, not the XMPP JID used in the announcement.
                        json.put("roomid", roomId);
                        json.put("username", UserSession.getUsername(chatActivity.activity));
                        // UserChatRef, wrapping the activity, is passed as the callback for this
                        // request.
                        new ApiRequest2(
                                new UserChatRef(chatActivity), "deletebanterroom", json
                        );
                    } else {
                        // Provide feedback and exit the room in xmpp
                        MultiUserChat multiUserChat =
                                MultiUserChatManager.getInstanceFor(
                                                SmackHelper.getInstance(chatActivity.activity)
                                                        .getConnection())
                                        .getMultiUserChat(
                                                JidCreate.entityBareFrom(
                                                        roomId));

                        // Group branch: unlike the banter branch, only the announcement, cleanup,
                        // notice and leave() are inside this try. The broadcasts, the second
                        // setCanJoin and the server request run after it even when an XMPP step
                        // fails.
                        try {
                            JSONObject json = new JSONObject();
                            json.put("type", "header");
                            json.put("subtype", "deletegroup");
                            // roomtype here carries "group", and the value text comes from a
                            // different string resource than the banter branch.
                            json.put("roomtype", chattype);
                            json.put(
                                    "value",
                                    chatActivity.context.getResources().getString(2132017365));
                            json.put("time", System.currentTimeMillis());
                            json.put("username", UserSession.getXmppJid(chatActivity.activity));
                            json.put("banternickname", UserSession.getBanterNickname(chatActivity.context));

                            Message msg = new Message(JidCreate.from(roomId), Message.Type.groupchat);
                            msg.setBody(json.toString());
                            msg.setFrom(JidCreate.from(roomId));
                            DeliveryReceiptManager.addDeliveryReceiptRequest(msg);
                            multiUserChat.sendMessage(msg);

                            ProviderUtils.deleteRoomContacts(chatActivity.context, roomId);
                            ProviderUtils.setCanJoin(chatActivity.context, 2, roomId);

                            if (!AdConfig.isAppInBackground(chatActivity.context)) {
                                final Intent msgBackIntent =
                                        new Intent(
                                                "com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED",
                                                null,
                                                chatActivity.context,
                                                MessageService.class);
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.From",
                                        roomId);
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.MessageBody",
                                        chatActivity.context
                                                .getResources()
                                                .getString(2132017688));
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.Type", 13);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", msg.getStanzaId());
                                msgBackIntent.putExtra(
                                        "com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatActivity.chatType);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                                chatActivity.startService(msgBackIntent);
                            }

                            // In this branch the room is left before the broadcasts below are
                            // sent.
                            multiUserChat.leave();
                        } catch (Exception ex) {
                            ErrorLogger.logException(ex);
                        }

                        // broadcast the room's availability
                        Intent intent =
                                new Intent(
                                        GroupChatMsgListener
                                                .chatAvailableBroadcast);
                        intent.putExtra(
                                "com.lorberex.sportsfan.footballfan.From",
                                roomId);
                        intent.putExtra("extra_avaialblestatus", 2);
                        try {

                            // This branch gets the broadcast manager from the activity's context
                            // field rather than the activity.
                            LocalBroadcastManager.getInstance(chatActivity.context)
                                    .sendBroadcast(intent);
                        } catch (Exception ex) {
                            ErrorLogger.logException(ex);
                        }

                        // broadcast the room's chat status
                        Intent intentstatus =
                                new Intent(
                                        MessagePacketListener.chatStatusAction);
                        intentstatus.putExtra("extra_chatstatus", "open");
                        try {

                            LocalBroadcastManager.getInstance(chatActivity.context)
                                    .sendBroadcast(intentstatus);
                        } catch (Exception ex) {
                            ErrorLogger.logException(ex);
                        }

                        // Sets can-join to 2 again, so the local value is written even when the
                        // try above failed before reaching its own setCanJoin.
                        ProviderUtils.setCanJoin(chatActivity.context, 2, roomId);

                        JSONObject json = new JSONObject();
                        json.put("roomid", roomId);
                        json.put("username", UserSession.getUsername(chatActivity.activity));
                        // Group rooms are deleted through the same "deletebanterroom" endpoint as
                        // banter rooms.
                        new ApiRequest2(new UserChatRef(chatActivity), "deletebanterroom", json);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }
                break;

            case 1:
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) host;
                int flag = ChatHistoryActivity.DEFAULT_VALUE;
                // The helper gives access to the context whose content resolver performs the
                // deletes.
                ChatDbHelper chatDb = ChatDbHelper.getInstance(chatHistoryActivity);
                // A null selection with null arguments deletes every row behind the URI, so all
                // stored chat messages are removed, not only one room's.
                chatDb.context.getContentResolver().delete(ChatContract.CONTENT_URI, null, null);
                // Contacts are wiped after the chat rows, again with no selection, emptying the
                // table.
                chatDb.context.getContentResolver().delete(ContactContract.CONTENT_URI, null, null);
                break;

            case 2:
                ModalPopUpActivity popup2 = (ModalPopUpActivity) host;
                // Closing is the whole action; the popup screen is finished with no result data.
                popup2.finish();
                break;

            case 3:
                NewFanUpdateActivity newFanUpdateActivity = (NewFanUpdateActivity) host;
                int flag2 = NewFanUpdateActivity.INITIAL_STATE;
                // The "from" extra "Nft" tells the wallet profile screen which flow opened it;
                // action 6 opens the same screen with "transfer".
                newFanUpdateActivity.startActivity(
                        new Intent(newFanUpdateActivity.context, WalletProfileUpdateActivity.class)
                                .putExtra("from", "Nft")
                );
                break;

            case 4:
                WalletProfileUpdateActivity walletProfileUpdateActivity =
                        (WalletProfileUpdateActivity) host;
                int flag3 = WalletProfileUpdateActivity.zeroValue;
                try {
                    // With no network the branch does nothing: no request is made and the submit
                    // button stays enabled.
                    if (NetworkUtils.isNetworkAvailable(walletProfileUpdateActivity.activity)) {
                        JSONObject json = new JSONObject();
                        json.put("username", UserSession.getUsername(walletProfileUpdateActivity.activity));
                        // Every text field is read as typed, with no trimming or validation before
                        // it goes into the request.
                        json.put(
                                "firstname",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.firstNameEdit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "lastname",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.lastNameEdit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "userdob",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.dobEdit.getText()
                                                .toString()
                                )
                        );
                        json.put("gender", walletProfileUpdateActivity.gender);
                        json.put(
                                "email",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.emailEdit.getText()
                                                .toString()
                                )
                        );
                        // The country code is sent as a number without "+", while mobilewithcc
                        // below uses the "+" form.
                        json.put("countrycode", walletProfileUpdateActivity.countryCodePicker
                                .getSelectedCountryCodeAsInt()
                        );
                        json.put(
                                "mobile",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.phoneEdit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "addressline1",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.address1Edit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "addressline2",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.address2Edit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "addressline3",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.address3Edit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "city",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.cityEdit.getText()
                                                .toString()
                                )
                        );
                        json.put(
                                "postcode",
                                Objects.requireNonNull(
                                        walletProfileUpdateActivity.postcodeEdit.getText()
                                                .toString()
                                )
                        );
                        json.put("country", walletProfileUpdateActivity.countryCodePicker
                                .getSelectedCountryName());
                        // Consent is always sent as given, with consent id 1.
                        json.put("userconsentid", 1);
                        json.put("userconsent", true);
                        // The plus-prefixed code is joined to the raw phone text; for example "+1"
                        // and "5550100" give "+15550100".
                        json.put("mobilewithcc", walletProfileUpdateActivity.countryCodePicker
                                .getSelectedCountryCodeWithPlus()
                                + walletProfileUpdateActivity.phoneEdit.getText().toString()
                        );

                        // WalletCreateCallback, wrapping the screen, receives the response of the
                        // "createewalletaccount" request.
                        new ApiRequest2(new WalletCreateCallback(
                                walletProfileUpdateActivity
                        ), "createewalletaccount", json);

                        // The button is disabled and relabelled only after the request has been
                        // built, so a failure while filling the JSON leaves it enabled for a
                        // retry.
                        walletProfileUpdateActivity.submitButton.setEnabled(false);
                        walletProfileUpdateActivity.submitButton.setText(R.string.processing);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }
                break;

            case 5:
                FanUpdateDetailActivity fanUpdateDetailActivity = (FanUpdateDetailActivity) host;
                // The source is stored on the activity before it is read back as the webFrom
                // extra.
                fanUpdateDetailActivity.source = "Other";
                // The web view gets its page address and a subject title taken from the
                // thirdpartytrasfer string resource.
                fanUpdateDetailActivity.startActivity(new Intent(
                                fanUpdateDetailActivity.activity,
                                WebviewActivity.class
                        )
                                .putExtra("webFrom", fanUpdateDetailActivity.source)
                                .putExtra(
                                        "weburl",
                                        "https://portal.example/redeem_android.php"
                                )
                                .putExtra(
                                        "websubject",
                                        fanUpdateDetailActivity.activity.getResources().getString(
                                                R.string.thirdpartytrasfer
                                        )
                                )
                );
                break;

            case 6:
                CoinsFragment coinsFragment = (CoinsFragment) host;
                int flag4 = CoinsFragment.INITIAL_INDEX;
                // Opens the wallet profile screen with "from" set to "transfer".
                coinsFragment.startActivity(
                        new Intent(coinsFragment.activity, WalletProfileUpdateActivity.class)
                                .putExtra("from", "transfer")
                );
                break;

            default:
                // Reached for every action outside 0 to 6, so host must be a CartDetailsActivity
                // for any such code.
                CartDetailsActivity cartDetailsActivity = (CartDetailsActivity) host;
                int flag5 = CartDetailsActivity.NO_FLAG;
                // Same web view as action 5, but webFrom is the literal "Other" and no activity
                // field is changed.
                cartDetailsActivity.startActivity(
                        new Intent(cartDetailsActivity.context, WebviewActivity.class)
                                .putExtra("webFrom", "Other")
                                .putExtra(
                                        "weburl",
                                        "https://portal.example/redeem_android.php"
                                )
                                .putExtra(
                                        "websubject",
                                        cartDetailsActivity.context.getResources().getString(
                                                R.string.thirdpartytrasfer
                                        )
                                )
                );
                break;
        }
    }
}
