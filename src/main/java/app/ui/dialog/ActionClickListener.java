/*
 * Dialog button handler shared by several screens. The actionType given at construction picks one
 * private routine, and the target is cast to the type that routine expects, so the pair must match
 * or onClick throws a ClassCastException. Most routines close a dialog or reset a form. Others
 * start work: a marketplace listing request, checkout, or unblocking chat contacts. Unblocking
 * reads each checked row from the block-contacts provider. Room contacts are unblocked at once.
 * For direct contacts it updates local records, lifts the server block, sends each one a notice
 * and reports all names to the backend in one request.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.WindowManager;
import android.webkit.JsResult;

import com.lorberex.sportsfan.footballfan.BlockContactActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.SmackInvocationException;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.network.ApiRequest2;
import app.chatdb.BlockContactUris;
import app.chatdb.ChatDbHelper;
import app.contacts.UnblockCallback;
import app.dalbevia.FanUpdateViewHolder2;
import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.feed2.ErrorLogger;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.timeline.BuyNftCallback;
import app.timeline.ListingCallback;
import app.ui.listeners.WalletTransferCallback;
import app.xmpp.SmackHelper;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    /**
     * target and actionType are fixed for the listener's life, and nothing checks that they agree.
     */
    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    // actionType selects which dialog this listener serves and what target holds
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch(actionType){
            case 1:
                walletTransfer(((WalletTransferCallback) target));
                return;

            case 2:
                unblock(((BlockContactActivity) target));
                return;

            case 3:
                dismissDialog(((NewFanUpdateActivity)target));
                return;

            case 4:
                createListing(((FanUpdateDetailActivity)target));
                return;

            case 5:
                resetBuyButton(((BuyNftCallback)target));
                return;

            case 6:
                finishHost(dialog, ((FanUpdateFragment)target));
                return;

            case 7:
                removeDialog(((PostTimelineViewHolder) target));
                return;

            case 8:
                startCheckout(((CartDetailsActivity)target));
                return;

            // Any actionType outside 1 to 8, including 0, lands here and expects a
            // FanUpdateViewHolder2.
            default:
                dismissConfirmDialog((FanUpdateViewHolder2) target);
        }



    }


  private void dismissConfirmDialog(FanUpdateViewHolder2 target) {
      target.confirmDialog.dismiss();
  }
  private void walletTransfer(WalletTransferCallback target) {

      // Resets the transfer form to an empty state and refreshes the shown coin balance from
      // preferences (with no amount typed, the remaining balance is the whole balance).
      target.activity.binding.actionButton.setText(2132019080);
      target.activity.binding.amountInput.setText("");
      target.activity.binding.accountAddressInput.setText("");
      target.activity.binding.transactionHashInput.setText("");
      // Appending to an empty StringBuilder turns the fan-coin number into text for setText.
      target.activity.binding.remainingText.setText(new StringBuilder().append("").append(PrefUtils.getFanCoin(target.activity)).toString());
  }

    private void dismissDialog(NewFanUpdateActivity target) {
        target.alertDialog.dismiss();
    }


    /**
     * The dialog is dismissed before the host activity is finished. requireActivity throws
     * IllegalStateException if the fragment is no longer attached.
     */
    private void finishHost(DialogInterface dialog, FanUpdateFragment target) {
        FanUpdateFragment.ActivityCallback bridge = FanUpdateFragment.callback;
        dialog.dismiss();
        target.requireActivity().finish();
    }
    /**
     * The button is disabled and shows a wait text before any work, so the listing cannot be sent
     * twice. This method re-enables it only when offline or on an exception.
     */
    private void createListing(FanUpdateDetailActivity target) {
        target.actionButton.setEnabled(false);
        target.actionButton.setText("Please wait...");

        try {
            boolean connectionAvailable = NetworkUtils.isNetworkAvailable(target.context);
            // With no network nothing is sent and the button is restored so the user can retry.
            if (connectionAvailable) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", PrefUtils.getUsername(target.context));
                jsonObject.put("fanupdateid", target.fanUpdateId);
                jsonObject.put("nftid", target.fanUpdate.nftId);
                jsonObject.put("nftlistingfees", target.listingFees);
                jsonObject.put("nftlistingprice", target.listingPrice);
                jsonObject.put("userconsentid", 2);
                jsonObject.put("userconsent", true);
                // The request object is not kept. Any response handling rests with the
                // ListingCallback built on this activity.
                new ApiRequest2(new ListingCallback(target), "createnftlisting", jsonObject);
            } else {
                target.actionButton.setEnabled(true);
                target.actionButton.setText("Create Marketplace Listing");
            }
        } catch (Exception e) {
            target.actionButton.setEnabled(true);
            target.actionButton.setText("Create Marketplace Listing");
            ErrorLogger.log(e);
        }
    }

    /**
     * Restores the Buy NFT button to its idle state, then closes the activity.
     */
    private void resetBuyButton(BuyNftCallback target) {
        target.activity.actionButton.setEnabled(true);
        target.activity.actionButton.setText("Buy NFT");
        target.activity.finish();
    }

    private void removeDialog(PostTimelineViewHolder target) {
        target.deleteDialog.dismiss();

    }

    private void startCheckout(CartDetailsActivity target){

        try {
            // Making the window non-touchable blocks further taps while payment starts. If this
            // fails, the error is only logged and checkout still proceeds.
            target.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder("Product Details page click disable"));
        }
        target.binding.payButton.setText("Please wait...");
        // Example: currencyCode "inr" or "INR" picks the first provider name. A null code, "USD"
        // or any other code picks the second.
        if (target.currencyCode != null && target.currencyCode.equalsIgnoreCase("INR")) {
            target.redeemFncDiscount("RazorPay");
        } else {
            target.redeemFncDiscount("Stripe");
        }

    }

    private void unblock(BlockContactActivity target) {
        BlockContactActivity activity = target;
        // getCheckedItemIds gives the row ids of the checked list items. The null check guards the
        // case where no ids come back, and then nothing is done.
        long[] ids = activity.contactList.getCheckedItemIds();

        if (ids != null) {
            List<String> unblockList = new ArrayList<>();
            for (long id : ids) {
                // One query per id selects that row by _id. The cursor is closed after each id,
                // whether or not a row was found.
                Cursor contactsCursor = activity.getContentResolver().query(BlockContactUris.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(id)}, null);
                if (contactsCursor.moveToFirst()) {
                    @SuppressLint("Range") String contactJid = contactsCursor.getString(contactsCursor.getColumnIndex("jid"));
                    @SuppressLint("Range") String roomjid = contactsCursor.getString(contactsCursor.getColumnIndex("roomjid"));
                    @SuppressLint("Range") int groupType = contactsCursor.getInt(contactsCursor.getColumnIndex("contacttype"));
                    // room contacts are unblocked right away, direct contacts are collected below
                    if (groupType == 2 || groupType == 4) {
                        try {
                            // A failed room unblock is only logged, and the list is still
                            // refreshed through search(null).
                            SmackHelper.getInstance(activity).unblockUserInRoom(groupType, roomjid, contactJid);
                        } catch (SmackInvocationException e) {
                            ErrorLogger.log(e);
                        }
                        activity.search(null);
                    } else {
                        unblockList.add(contactJid);
                    }
                }
                contactsCursor.close();
            }
            // Direct contacts are handled only with an authenticated connection. Otherwise a toast
            // is shown and none of them is changed, either locally or on the server.
            if (unblockList.size() > 0) {
                try {

                    SmackHelper smackHelper = SmackHelper.getInstance(activity.host);
                    smackHelper.startConnection();
                    if (smackHelper.isAuthenticated()) {
                        List<String> blockedusers = new ArrayList<>();
                        // One timestamp is taken for the whole batch, so every contact and the
                        // backend report share the same unblock time.
                        long unblockedTime = System.currentTimeMillis();
                        for (int i = 0; i < unblockList.size(); i++) {
                            String from = unblockList.get(i);
                            // The stored block time is read before updateContactSettings and
                            // passed to it together with the new unblock time.
                            long blockedTime = ChatDbHelper.getInstance(activity.host).getBlockedTime(from);
                            ProviderUtils.updateContactSettings(activity.host, from, 0, blockedTime, unblockedTime);
                            ProviderUtils.removeContact(activity.host, 1, from, from);
                            smackHelper.unblockUser(from); // off the server's block list, so the notice and their messages pass
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "userunblock");
                            jsonObject.put("value", from + " unblocked by " + PrefUtils.getUsername(activity.host) + ".");
                            jsonObject.put("time", blockedTime);
                            jsonObject.put("username", PrefUtils.getXmppJid(activity.host));
                            // Each unblocked contact gets a chat message whose body is the JSON
                            // notice, with a random stanza id.
                            Message message = new Message(JidCreate.from(from), Message.Type.chat);
                            message.setStanzaId(FanUtils.randomString());
                            message.setBody(jsonObject.toString());

                            smackHelper.sendChatMessage(message, null);
                            // Only the part before @ is kept for the report. For example,
                            // "user1@host" gives "user1".
                            blockedusers.add(from.split("@")[0]);

                        }
                        String usernames = "";
                        if (blockedusers.size() > 0) {
                            // Example: a list of a and b prints as "[a, b]". Cutting the brackets
                            // and replacing ", " with "," yields "a,b".
                            usernames = blockedusers.toString();
                            usernames = usernames.substring(1, usernames.length() - 1).replace(", ", ",");
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("username", PrefUtils.getUsername(activity.host));
                        jsonObject.put("blockedusername", usernames);
                        jsonObject.put("type", "chat");
                        jsonObject.put("unblockedtime", unblockedTime);
                        // One backend request reports all the unblocked names at once, and the
                        // list is then refreshed.
                        new ApiRequest2(new UnblockCallback(activity), "userunblock", jsonObject);
                        activity.search(null);

                    } else {
                        FanUtils.showToastMessage(activity.host, activity.host.getResources().getString(2132019301));
                    }
                } catch (Exception e) {
                    // A failure partway through the loop is only logged. Contacts handled before
                    // it keep their local and server changes.
                    ErrorLogger.log(e);
                }
            }
        }

    }


}
