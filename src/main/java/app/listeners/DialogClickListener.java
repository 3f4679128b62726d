/*
 * Runs one of twelve actions when a dialog button is clicked: one for each kind from 0 to 10, and
 * a default for any other value. The constructor fixes both the kind and the object the action
 * works on. onClick casts target to the type that kind expects, so each kind must be paired with
 * an object of that type, or the click throws ClassCastException. Most branches read public fields
 * of the target, start requests whose callbacks receive the target, or send local broadcasts to
 * other screens.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks.BlockContactCallback2;
import app.callbacks.BlockUserCallback;
import app.callbacks.ForgotPasswordCallback2;
import app.callbacks.ProgressDismissCallback;
import app.callbacks.UnblockUserCallback;
import app.chat.ChatState;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.lineup.CoinsFragment;
import app.lineup.SuccessDialogCallback;
import app.model.TeamValues;
import app.network.ApiRequest2;
import app.timeline.BuyNftCallback;
import app.timeline.ListingCallback;
import app.xmpp.SmackHelper;
import api.ApiClient;
import api.ApiService;
import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.ChatHistoryActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.MobileActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;
import merchandise.cart.listeners.PaymentResultCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed at construction, so one listener always performs
     * the same action.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, for example a JsResult for kind 0 or an
     * ActivityEmailOTP for kind 1. Only kind 0 checks it for null.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The button index in which is never read, so the same action runs whichever button this
     * listener is attached to.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // Cancelling the JsResult answers a pending WebView JavaScript dialog as declined.
                // A null result is tolerated and does nothing.
                JsResult jsResult = (JsResult) this.target;
                if (jsResult != null) {
                    jsResult.cancel();
                    return;
                }
                return;
            case 1:
                ActivityEmailOTP emailOtpActivity = (ActivityEmailOTP) this.target;
                // The login steps run only when usernameTaken is set. With no network, a toast is
                // shown instead and the preferences are left untouched.
                if (emailOtpActivity.usernameTaken) {
                    if (NetworkUtils.isNetworkAvailable(emailOtpActivity)) {
                        // Records the sign-up flow as finished in preferences: registered, logged
                        // in, mobile and OTP verified, sign-up page not filled, and the saved
                        // email OTP cleared.
                        PrefUtils.markAlreadyRegistered(emailOtpActivity.activity);
                        PrefUtils.setLoggedIn(emailOtpActivity.activity, true);
                        PrefUtils.markMobileEntered(emailOtpActivity.activity);
                        PrefUtils.markOtpVerified(emailOtpActivity.activity);
                        PrefUtils.setEmailOtpVerified(emailOtpActivity.activity, true);
                        PrefUtils.setSignUpPageFilled(emailOtpActivity.activity, false);
                        PrefUtils.setSaveEmailOtp(emailOtpActivity.activity, "");
                        emailOtpActivity.activity.startService(new Intent(emailOtpActivity.activity, UpdateMaintenance.class));
                        PrefUtils.setLoginLogout(emailOtpActivity.activity, true);
                        PrefUtils.markHelpVideoSeen(emailOtpActivity.activity);
                        // Copies the temporary username, password, name and email held during
                        // sign-up into the saved account details.
                        PrefUtils.saveAccountDetails(emailOtpActivity.activity, PrefUtils.getTempUsername(emailOtpActivity.activity), PrefUtils.getTempPassword(emailOtpActivity.activity), PrefUtils.getTempName(emailOtpActivity.activity), PrefUtils.getTempEmail(emailOtpActivity.activity));
                        ChatDbHelper dbHelper = ChatDbHelper.getInstance(emailOtpActivity.activity);
                        // Server config flags stored in the chat database decide which coin
                        // broadcast to send. At most one broadcast is sent.
                        if (emailOtpActivity.isReferral) {
                            FanUtils.logDebug("ActivityEmailOTP::isFromMobile ::Coin Receive IS_REFERRAL");
                            // For a referral with both flags on, one broadcast of type referral
                            // carries the sum of the two rewards. For example, fcsignup 50 and
                            // fcreferral 20 give coinsreceived 70.
                            if (dbHelper.getConfigFlag("isfcsignup") && dbHelper.getConfigFlag("isfcreferral")) {
                                FanUtils.logDebug("ActivityEmailOTP::isFromMobile ::Coin Receive IS_SIGNUP and  IS_REFERRAL");
                                int signupCoins = dbHelper.getConfigInt("fcsignup");
                                int referralCoins = dbHelper.getConfigInt("fcreferral");
                                Intent iSignupReferralCoins = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                iSignupReferralCoins.putExtra("type", "referral");
                                iSignupReferralCoins.putExtra("coinsreceived", signupCoins + referralCoins);
                                try {
                                    // A failed broadcast is only printed, so the login still goes
                                    // on to MainActivity.
                                    LocalBroadcastManager.getInstance(emailOtpActivity.activity).sendBroadcast(iSignupReferralCoins);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // For a referral without both flags, only the sign-up reward is
                                // sent, and only if isfcsignup is on. Otherwise no coin broadcast
                                // goes out.
                                FanUtils.logDebug("ActivityEmailOTP::isFromMobile ::Coin Receive IS_SIGNUP");
                                if (dbHelper.getConfigFlag("isfcsignup")) {
                                    Intent iSignupCoins = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                    iSignupCoins.putExtra("type", "signUp");
                                    iSignupCoins.putExtra("coinsreceived", dbHelper.getConfigInt("fcsignup"));
                                    try {
                                        LocalBroadcastManager.getInstance(emailOtpActivity.activity).sendBroadcast(iSignupCoins);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // A non-referral sign-up follows the same rule: a signUp broadcast is
                            // sent only when isfcsignup is on.
                            FanUtils.logDebug("ActivityEmailOTP::isFromMobile ::Coin Receive IS_SIGNUP last else");
                            if (dbHelper.getConfigFlag("isfcsignup")) {
                                Intent iSugnupCoins = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                                iSugnupCoins.putExtra("type", "signUp");
                                iSugnupCoins.putExtra("coinsreceived", dbHelper.getConfigInt("fcsignup"));
                                try {
                                    LocalBroadcastManager.getInstance(emailOtpActivity.activity).sendBroadcast(iSugnupCoins);
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                        PrefUtils.setTeamActivity(emailOtpActivity.activity, Boolean.FALSE);
                        String tag = AppConstants.tag;
                        // MainActivity is started with isfrom_mobile_activity set to true. The OTP
                        // activity is not finished here.
                        Intent intent = new Intent(emailOtpActivity.activity, MainActivity.class);
                        intent.putExtra("isfrom_mobile_activity", true);
                        emailOtpActivity.activity.startActivity(intent);
                    } else {
                        FanUtils.showToastMessage(emailOtpActivity, emailOtpActivity.getString(2132017950));
                    }
                }
                // The dialog is dismissed in every outcome of this branch, including when
                // usernameTaken is false.
                dialog.dismiss();
                return;
            case 2:
                BlockFanStoryContactActivity blockFanStoryContactActivity = (BlockFanStoryContactActivity) this.target;
                // The checked row ids are matched against the ids in blockedUsers. Each checked id
                // scans the whole list, so every entry with that id adds its name.
                long[] checkedItems = blockFanStoryContactActivity.listView.getCheckedItemIds();
                if (checkedItems != null) {
                    ArrayList unBlockContacts = new ArrayList();
                    for (long selectedItem : checkedItems) {
                        for (int j = 0; j < blockFanStoryContactActivity.blockedUsers.size(); j++) {
                            if (selectedItem == blockFanStoryContactActivity.blockedUsers.get(j).id) {
                                // Keeps only the part of the JID before the first @.
                                unBlockContacts.add(blockFanStoryContactActivity.blockedUsers.get(j).jid.split("@")[0]);
                            }
                        }
                    }
                    // No request is made when no checked id matched a blocked user.
                    if (unBlockContacts.size() > 0) {
                        String blockUserList = unBlockContacts.toString();
                        // Turns the list's toString into a comma-separated string. For example,
                        // [u1, u2] becomes u1,u2: the outer brackets are cut off, then each
                        // comma-space becomes a comma.
                        String unblockuserlist = blockUserList.substring(1, blockUserList.length() - 1).replace(", ", ",");
                        try {
                            JSONObject blockedUserParam = new JSONObject();
                            blockedUserParam.put("username", PrefUtils.getUsername(blockFanStoryContactActivity.activity));
                            blockedUserParam.put("blockedusername", unblockuserlist);
                            blockedUserParam.put("type", "stories");
                            blockedUserParam.put("unblockedtime", System.currentTimeMillis());
                            // No reference to the ApiRequest2 is kept here. Its result reaches the
                            // activity through BlockContactCallback2.
                            new ApiRequest2(new BlockContactCallback2(blockFanStoryContactActivity), "userunblock", blockedUserParam);
                        } catch (Exception e4) {
                            // An exception while building the JSON is logged, and no request is
                            // made.
                            ErrorLogger.logException(e4);
                        }
                    }
                }
                return;
            case 3:
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) this.target;
                int defaultValue = ChatHistoryActivity.DEFAULT_VALUE;
                ChatDbHelper chatDbHelper = ChatDbHelper.getInstance(chatHistoryActivity);
                // Passing a null selection deletes every row at ContactContract's URI. Then all
                // rows at ChatContract's URI are updated with values from
                // TeamValues.latestMessageValues, stamped with the current time.
                chatDbHelper.context.getContentResolver().delete(ContactContract.CONTENT_URI, null, null);
                chatDbHelper.context.getContentResolver().update(ChatContract.CONTENT_URI, TeamValues.latestMessageValues(6, System.currentTimeMillis(), "", false), null, null);
                return;
            case 4:
                ForgotPasswordCallback2 forgotPasswordCallback = (ForgotPasswordCallback2) this.target;
                // MobileActivity is opened from the callback's activity and the dialog is closed.
                // The activity that shows the dialog is not finished.
                forgotPasswordCallback.activity.startActivity(new Intent(forgotPasswordCallback.activity, MobileActivity.class));
                dialog.dismiss();
                return;
            case 5:
                NewProfileActivity newProfileActivity = (NewProfileActivity) this.target;
                NewProfileActivity instance = NewProfileActivity.instance;
                // The loading dialog and all preference reads use the static
                // NewProfileActivity.instance, not target. The dialog and target are both handed
                // to ProgressDismissCallback, which receives the response of the
                // accountAddressMail call.
                Dialog showLoadingDialog = FanUtils.showLoadingDialog(NewProfileActivity.instance);
                (ApiClient.createFfapiClient().create(ApiService.class)).sendAccountEmail("accountAddressMail", PrefUtils.getEmail(NewProfileActivity.instance), PrefUtils.getNickname(NewProfileActivity.instance), PrefUtils.getAccountAddress(NewProfileActivity.instance)).enqueue(new ProgressDismissCallback(newProfileActivity, showLoadingDialog));
                return;
            case 6:
                UserActivity userActivity = (UserActivity) this.target;
                // Toggles the block state: a blocked user is unblocked, and any other user is
                // blocked. In both branches, the status text and ChatState.blocked change after
                // the try block, whatever happened inside it.
                if (userActivity.blocked) {
                    String remoteJid = userActivity.username;
                    try {
                        if (NetworkUtils.isNetworkAvailable(userActivity.context)) {
                            FanUtils.logDebug("SmackHelper::Inside Method unBlockUser");
                            // The XMPP connection is started first. The local and server changes
                            // for an unblock happen only if it then reports being authenticated.
                            SmackHelper.getInstance(userActivity.context).startConnection();
                            if (SmackHelper.getInstance(userActivity.context).isAuthenticated()) {
                                // The stored blocked time is read before the contact settings are
                                // rewritten. That original time goes to both updateContactSettings
                                // and the server request.
                                long blockedTime = ChatDbHelper.getInstance(userActivity.context).getBlockedTime(remoteJid);
                                long unblockedTime = System.currentTimeMillis();
                                // Contact settings are written with status 0, where the block
                                // branch uses 1, along with both times. Then the contact entry is
                                // removed.
                                ProviderUtils.updateContactSettings(userActivity.context, remoteJid, 0, blockedTime, unblockedTime);
                                ProviderUtils.removeContact(userActivity.context, 1, remoteJid, remoteJid);
                                JSONObject unBlockParam = new JSONObject();
                                unBlockParam.put("blockedusername", remoteJid.split("@")[0]);
                                unBlockParam.put("username", PrefUtils.getUsername(userActivity.context));
                                unBlockParam.put("blockedtime", blockedTime);
                                unBlockParam.put("unblockedtime", unblockedTime);
                                new ApiRequest2(new UnblockUserCallback(userActivity, remoteJid, blockedTime), "userunblock", unBlockParam);
                            }
                        } else {
                            // Without a network, only a toast is shown, but the status text and
                            // ChatState below are still updated.
                            AppCompatActivity appCompatActivity2 = userActivity.context;
                            FanUtils.showToastMessage(appCompatActivity2, appCompatActivity2.getResources().getString(2132017950));
                        }
                    } catch (Exception exception) {
                        ErrorLogger.logException(exception);
                    }
                    userActivity.binding.blockStatusText.setText(userActivity.getString(2132017286));
                    ChatState.blocked = false;
                } else {
                    String remoteJid2 = userActivity.username;
                    String nickName = userActivity.nickname;
                    try {
                        FanUtils.logDebug("SmackHelper::Inside Method blockFeedstorykUser");
                        SmackHelper.getInstance(userActivity.context).startConnection();
                        // Blocking checks neither the network nor authentication. Local settings
                        // get status 1 and an unblocked time of 0, the user is added as a room
                        // contact under the nickname, and a stories-type userblock request is
                        // built.
                        long blockedTime2 = System.currentTimeMillis();
                        ProviderUtils.updateContactSettings(userActivity.context, remoteJid2, 1, blockedTime2, 0L);
                        ProviderUtils.addRoomContact(userActivity.context, remoteJid2, remoteJid2, 1, nickName);
                        JSONObject blockParam = new JSONObject();
                        blockParam.put("blockedusername", remoteJid2.split("@")[0]);
                        blockParam.put("username", PrefUtils.getUsername(userActivity.context));
                        blockParam.put("type", "stories");
                        blockParam.put("blockedtime", blockedTime2);
                        blockParam.put("unblockedtime", 0);
                        new ApiRequest2(new BlockUserCallback(userActivity, remoteJid2, blockedTime2), "userblock", blockParam);
                    } catch (Exception exception2) {
                        ErrorLogger.logException(exception2);
                    }
                    // The XMPP-level block is called outside the try block, so an exception from
                    // it is not caught here.
                    SmackHelper.getInstance(userActivity.context).blockUser(userActivity.username, userActivity.nickname);
                    userActivity.binding.blockStatusText.setText(userActivity.getString(2132017493));
                    ChatState.blocked = true;
                }
                return;
            case 7:
                FanUpdateDetailActivity fanUpdateDetailActivity = (FanUpdateDetailActivity) this.target;
                // The button is disabled and relabelled before the request is built. In this
                // method, only the exception path below restores it to Buy NFT.
                fanUpdateDetailActivity.submitButton.setEnabled(false);
                fanUpdateDetailActivity.submitButton.setText("Please wait...");
                try {
                    if (NetworkUtils.isNetworkAvailable(fanUpdateDetailActivity.activity)) {
                        JSONObject buyNftParam = new JSONObject();
                        buyNftParam.put("username", PrefUtils.getUsername(fanUpdateDetailActivity.activity));
                        buyNftParam.put("fanupdateid", fanUpdateDetailActivity.postId);
                        buyNftParam.put("nftid", fanUpdateDetailActivity.fanUpdate.nftId);
                        buyNftParam.put("nftlistingid", fanUpdateDetailActivity.fanUpdate.nftListingId);
                        // Consent is always sent as granted, with consent id 3.
                        buyNftParam.put("userconsentid", 3);
                        buyNftParam.put("userconsent", true);
                        new ApiRequest2(new BuyNftCallback(fanUpdateDetailActivity), "buynft", buyNftParam);
                        return;
                    }
                    return;
                } catch (Exception exception3) {
                    fanUpdateDetailActivity.submitButton.setEnabled(true);
                    fanUpdateDetailActivity.submitButton.setText("Buy NFT");
                    ErrorLogger.logException(exception3);
                    return;
                }
            case 8:
                ListingCallback listingCallback = (ListingCallback) this.target;
                // Re-enables and relabels the listing button, then marks a fan update as pending,
                // broadcasts the FanUpdate action, and finishes the activity held by the callback.
                listingCallback.activity.submitButton.setEnabled(true);
                listingCallback.activity.submitButton.setText("Create Marketplace Listing");
                // The flag is set before the broadcast, so any receiver that reads it while
                // handling the broadcast already sees true.
                AppConstants.fanUpdatePending = true;
                Intent fanUpdateIntent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
                try {
                    LocalBroadcastManager.getInstance(listingCallback.activity.activity).sendBroadcast(fanUpdateIntent);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                listingCallback.activity.finish();
                return;
            case 9:
                CoinsFragment coinsFragment = (CoinsFragment) this.target;
                // Makes the same accountAddressMail request as kind 5, but sends the username
                // where kind 5 sends the nickname, and reads everything through the fragment's
                // activity. SuccessDialogCallback receives the fragment and the loading dialog.
                Dialog showLoadingDialog2 = FanUtils.showLoadingDialog(coinsFragment.activity);
                (ApiClient.createFfapiClient().create(ApiService.class)).sendAccountEmail("accountAddressMail", PrefUtils.getEmail(coinsFragment.activity), PrefUtils.getUsername(coinsFragment.activity), PrefUtils.getAccountAddress(coinsFragment.activity)).enqueue(new SuccessDialogCallback(coinsFragment, showLoadingDialog2));
                return;
            case 10:
                CartDetailsActivity cartDetailsActivity = (CartDetailsActivity) this.target;
                int noFlag = CartDetailsActivity.NO_FLAG;
                try {
                    // 16 is FLAG_NOT_TOUCHABLE
                    cartDetailsActivity.getWindow().setFlags(16, 16);
                } catch (Exception e6) {
                    android.support.v4.media.a_2.e(e6, new StringBuilder("Product Details page click disable"));
                }
                cartDetailsActivity.redeemFncDiscount("GPay");
                return;
            default:
                PaymentResultCallback paymentResultCallback = (PaymentResultCallback) this.target;
                // Any kind not matched above lands here, so target must be a
                // PaymentResultCallback. MainActivity is started from its activity's context with
                // the flags below added to the intent.
                Context context = paymentResultCallback.activity.context;
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.addFlags(335577088);
                context.startActivity(intent2);
                return;
        }
    }
}
