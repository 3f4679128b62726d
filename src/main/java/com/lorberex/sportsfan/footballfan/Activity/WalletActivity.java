/*
 * Screen for sending FanCoin® to another account address, with the transfer fee paid in USDT, USD
 * or FNC. onCreate copies the per-currency minimum and maximum amounts from default
 * SharedPreferences, uses three preference flags to choose which fee tabs appear, and asks the
 * server for user details and transfer rules; the callbacks receive this activity so they can fill
 * its public fields such as the balance and fee rates. Tab clicks set selectedCurrency and switch
 * layouts. The action button runs a per-currency chain of checks that ends in showConfirmDialog,
 * and transferFanCoin builds the saveChange request from selectedCurrency and the on-screen
 * values.
 */
package com.lorberex.sportsfan.footballfan.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.graphics.colorspace.c_2;

import com.lorberex.sportsfan.footballfan.R;
import com.razorpay.y0_2;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.AnimationPresets;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import app.network.ApiRequest2;

import databinding.WalletBinding;

import java.util.Objects;

import listeners.TransferRuleCallback;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.WalletAmountTextWatcher;
import app.ui.listeners.WalletBalanceCallback;
import app.ui.listeners.WalletDialogClickListener;
import app.ui.listeners.WalletTransferCallback;

import org.json.JSONObject;

/**
 * A single onClick serves every view that onCreate registers, and it picks a branch by comparing
 * the clicked view with the binding's views by identity.
 */
public class WalletActivity extends AppCompatActivity implements View.OnClickListener {
    public int selectedTab = DEFAULT_VALUE;
    /**
     * Assigned to this in onCreate and used wherever a Context or the activity is needed; it stays
     * null until onCreate has run.
     */
    public WalletActivity activity;
    /**
     * Inflated at the start of onCreate; every view the activity reads or changes is reached
     * through it.
     */
    public WalletBinding binding;
    /**
     * Sent as paymentIntent in the USD saveChange request and in the status update, and handed to
     * PaymentSheet.presentWithPaymentIntent, which takes a payment intent client secret; nothing
     * in this class assigns it.
     */
    public String paymentIntent;
    public double usdtFee, usdFee, fncFee, exchangeRate;
    public int referralCount, followersCount, minReferralCoins, minFollowerCoins, secondaryCount, secondaryRequired, minCollectedFnc, totalCoins;
    public boolean referralValid, avatarValid, followersValid, postsValid;
    public double feePercent;
    /**
     * The fallback for every getInt preference read, so a limit that was never stored reads as 0;
     * with a maximum of 0, any positive amount fails the range check.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Fee rules from gettransferrule: the service fee percent and the FanCoin® rate of USDT (A),
     * FNC (percentB) and USD (percentC, B), with the minimum USDT and USD fees.
     */
    public double percentA, percentB, percentC, rateA, rateB;
    public float minFeeA, minFeeB;
    /** The amount less the FNC fee, as WalletAmountTextWatcher last computed it. */
    public int remainingCoins;
    public String note1 = "", note2 = "";
    /**
     * Starts as "USDT" and is changed by the tab clicks and the preference blocks in onCreate.
     * Every comparison uses equalsIgnoreCase, and a value other than USDT, USD or FNC makes the
     * action button do nothing.
     */
    public String selectedCurrency = "USDT";
    /**
     * This is compared with the entered amount before the confirm dialog is shown. It stays 0
     * until the balance callback assigns it, so until then any positive amount fails the balance
     * check.
     */
    public int fanCoins = 0;
    /**
     * These six limits are copied from preferences once, in onCreate, and the action button's
     * range checks use them. With min 10 and max 500, an amount of 5 or 600 shows "Transfer
     * minimum 10 and maximum 500 FanCoin®" and stops.
     */
    public int minFncTransfer = 0;
    public int maxFncTransfer = 0;
    public int minUsdtTransfer = 0;
    public int maxUsdtTransfer = 0;
    public int minUsdTransfer = 0;
    public int maxUsdTransfer = 0;
    /**
     * Starts empty and goes out as customerID in the USD saveChange request; nothing in this class
     * assigns it.
     */
    public String customerId = "";

    /**
     * Constructed near the end of onCreate. PaymentSheet registers for an activity result, and
     * that registration has to happen before the activity reaches the started state.
     */
    public PaymentSheet paymentSheet;

    // Hides the keyboard when a touch ends outside the focused text field
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    { View v = activity.getCurrentFocus();
        // The event is passed on to the views first, so the touch still takes effect; the keyboard
        // check only runs afterwards.
        boolean ret = super.dispatchTouchEvent(ev);
        // v is the view that had focus before the touch. w, read after dispatch, is the view that
        // has focus now, and the bounds test measures against it.
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the screen coordinate into the coordinate space of w's parent so it can be
            // compared with getLeft and getRight. Example: w at screen x 100 with left 20 and a
            // touch at raw x 90 gives 90 + 20 - 100 = 10, which is below 20, so the touch counts
            // as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];
            // The keyboard is hidden only when the finger lifts, so pressing or dragging outside
            // the field keeps the keyboard up until the touch ends.
            if (ev.getAction() == MotionEvent.ACTION_UP &&
                    (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0
                );
            }
        }
        return ret;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View w) {
        if (w == binding.backButton) {
            onBackPressed();
        } else if (w == binding.termsText) {
            // Opens the shared WebviewActivity; it receives the page to load under "weburl" and
            // its title under "websubject", and the Learn More branch below uses the same extras.
            Intent in = new Intent(activity, WebviewActivity.class);
            in.putExtra("weburl", "https://fansite.example/transfer_fc_terms.html");
            in.putExtra("websubject", "Transfer FanCoin® Terms & Conditions");
            startActivity(in);
        } else if (w == binding.learnMoreText) {//Learn more about Transfer FanCoin®
            Intent in = new Intent(activity, WebviewActivity.class);
            in.putExtra("weburl", "https://fansite.example/transfer_fc_more_info.html");
            in.putExtra("websubject", "Learn more about Transfer FanCoin®");
            startActivity(in);
        } else if (w == binding.actionButton) {
            w.startAnimation(AnimationPresets.clickAnimation);
            // USDT order: posting requirement, same account, empty address, empty or non-positive
            // amount, USDT limits, balance, transaction hash, consent.
            if (selectedCurrency.equalsIgnoreCase("USDT")) {
                if (!postsValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), totalCoins + " FanCoin® collected by posting content" + "\nout of " + minCollectedFnc+" required");
                } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                } else {
                    if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.alert_wallet_addr));
                    } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                    } else if (binding.amountInput.getText().toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.valid_FC));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) <= 0) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.valid_FC));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) < minUsdtTransfer || Integer.parseInt(binding.amountInput.getText().toString()) > maxUsdtTransfer) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), "Transfer minimum " + minUsdtTransfer + " and maximum " + maxUsdtTransfer + " FanCoin®");
                    }else if (fanCoins < Integer.parseInt(binding.amountInput.getText().toString())) {
                        String message = activity.getString(R.string.balance_insufficient) + " " + fanCoins + " " + activity.getString(R.string.fancoin);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.ivalertselectionheading).setMessage(message).setCancelable(false)
                                .setPositiveButton("Learn More", new WalletDialogClickListener(this, 0))
                                .setNegativeButton(R.string.ok, new NoOpDialogClickListener(0)).show();
                    } else if (Objects.requireNonNull(binding.transactionHashInput.getText()).toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), "USDT Transaction Hash/ID* cannot be empty");
                    } else if (!binding.consentSwitch.isChecked()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.acceptprivacypolicy_transferFC));
                    } else {
                        showConfirmDialog();
                    }
                }
            } else if (selectedCurrency.equalsIgnoreCase("USD")) {
                if (!postsValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), totalCoins + " FanCoin® collected by posting content" + "\nout of " + minCollectedFnc + " required");
                } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                } else {
                    if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.alert_wallet_addr));
                    } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                    } else if (binding.amountInput.getText().toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.valid_FC));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) <= 0) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.valid_FC));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) < minUsdTransfer || Integer.parseInt(binding.amountInput.getText().toString()) > maxUsdTransfer) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), "Transfer minimum " + minUsdTransfer + " and maximum " + maxUsdTransfer + " FanCoin®");
                    }else if (fanCoins < Integer.parseInt(binding.amountInput.getText().toString())) {
                        String message = activity.getString(R.string.balance_insufficient) + " " + fanCoins + " " + activity.getString(R.string.fancoin);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.ivalertselectionheading).setMessage(message).setCancelable(false)
                                .setPositiveButton("Learn More", new WalletDialogClickListener(this, 0))
                                .setNegativeButton(R.string.ok, new NoOpDialogClickListener(0)).show();
                    } else if (!binding.consentSwitch.isChecked()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.acceptprivacypolicy_transferFC));
                    } else {
                        showConfirmDialog();
                    }
                }
            } else if (selectedCurrency.equalsIgnoreCase("FNC")) {
                if (!followersValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), "You have " + followersCount + " out of " + minFollowerCoins + " followers");
                } else if (!referralValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), "You have " + referralCount + " referral out of " + minReferralCoins + " required");
                } else if (!avatarValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), "You haven't uploaded your profile picture");
                } else if (!postsValid) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), totalCoins + " FanCoin® collected by posting content" + "\nout of " + minCollectedFnc + " required");
                } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                    FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                } else {
                    if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().isEmpty()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.alert_wallet_addr));
                    } else if (Objects.requireNonNull(binding.accountAddressInput.getText()).toString().equals(PrefUtils.getAccountAddress(activity))) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), activity.getString(R.string.cannotsend_same_account));
                    } else if (binding.amountInput.getText().toString().isEmpty()) {
                        // FNC uses the alert_valid_amt message for an empty or non-positive
                        // amount, where USDT and USD use valid_FC.
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.alert_valid_amt));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) <= 0) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.alert_valid_amt));
                    } else if (Integer.parseInt(binding.amountInput.getText().toString()) < minFncTransfer || Integer.parseInt(binding.amountInput.getText().toString()) > maxFncTransfer) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertheading), "Transfer minimum " + minFncTransfer + " and maximum " + maxFncTransfer + " FanCoin®");
                    }else if (fanCoins < Integer.parseInt(binding.amountInput.getText().toString())) {
                        String message = activity.getString(R.string.balance_insufficient) + " " + fanCoins + " " + activity.getString(R.string.fancoin);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.ivalertselectionheading).setMessage(message).setCancelable(false)
                                .setPositiveButton("Learn More", new WalletDialogClickListener(this, 0))
                                .setNegativeButton(R.string.ok, new NoOpDialogClickListener(0)).show();
                    } else if (!binding.consentSwitch.isChecked()) {
                        FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.acceptprivacypolicy_transferFC));
                    } else {
                        showConfirmDialog();
                    }
                }
            }
        }  else if (w == binding.usdtTab) {
            binding.transferCard.setVisibility(View.VISIBLE);
            selectedCurrency = "USDT";
            // The label rereads the same preference keys that onCreate copied into minUsdtTransfer
            // and maxUsdtTransfer, so the label and the range check agree unless the preferences
            // change while the screen is open.
            binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdttransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdttransferqty", DEFAULT_VALUE));
            binding.usdNoteText.setVisibility(View.GONE);
            binding.feeCurrencyText.setText(activity.getString(R.string.iv));
            updateTabBackgrounds(binding.usdtTab.getId());
            binding.fncDetailsLayout.setVisibility(View.GONE);
            binding.usdtFeeLayout.setVisibility(View.VISIBLE);
            binding.fncFeeLayout.setVisibility(View.GONE);
            binding.usdFeeLayout.setVisibility(View.GONE);
            binding.usdtHashLayout.setVisibility(View.VISIBLE);
            binding.currencyFeeLayout.setVisibility(View.VISIBLE);
            binding.fncSummaryLayout.setVisibility(View.GONE);
            binding.usdtPaymentLayout.setVisibility(View.VISIBLE);
            binding.feeNoteText.setText(activity.getString(R.string.fnc_at_fee));
            binding.feeNoteText.setVisibility(View.VISIBLE);
        } else if (w == binding.fncTab) {
            binding.transferCard.setVisibility(View.VISIBLE);
            selectedCurrency = "FNC";
            binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("Minfnctransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("Maxfnctransferqty", DEFAULT_VALUE));
            binding.feeCurrencyText.setText(activity.getString(R.string.fn));
            binding.usdNoteText.setVisibility(View.GONE);
            updateTabBackgrounds(binding.fncTab.getId());
            binding.usdtFeeLayout.setVisibility(View.GONE);
            binding.fncFeeLayout.setVisibility(View.VISIBLE);
            binding.usdFeeLayout.setVisibility(View.GONE);
            binding.fncDetailsLayout.setVisibility(View.VISIBLE);
            binding.usdtHashLayout.setVisibility(View.GONE);
            binding.currencyFeeLayout.setVisibility(View.GONE);
            binding.fncSummaryLayout.setVisibility(View.VISIBLE);
        } else if (w == binding.usdTab) {
            binding.currencyFeeLayout.setVisibility(View.VISIBLE);
            binding.transferCard.setVisibility(View.VISIBLE);
            binding.feeNoteText.setVisibility(View.GONE);
            binding.usdtPaymentLayout.setVisibility(View.GONE);
            selectedCurrency = "USD";
            binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdtransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdtransferqty", DEFAULT_VALUE));
            binding.feeCurrencyText.setText(activity.getString(R.string.iv));
            binding.usdNoteText.setVisibility(View.VISIBLE);
            updateTabBackgrounds(binding.usdTab.getId());
            binding.fncDetailsLayout.setVisibility(View.GONE);
            binding.usdtFeeLayout.setVisibility(View.GONE);
            binding.fncFeeLayout.setVisibility(View.GONE);
            binding.usdFeeLayout.setVisibility(View.VISIBLE);
            binding.usdtHashLayout.setVisibility(View.GONE);
            binding.fncSummaryLayout.setVisibility(View.GONE);
            binding.usdtPaymentLayout.setVisibility(View.GONE);
            binding.feeNoteText.setText(activity.getString(R.string.usd_at_fee));
        } else if (w == binding.copyAddressButton) {
            // Copies only when the address text is not empty, and the success alert appears only
            // after a copy. "label" is the clip's description, not its content.
            if (!binding.walletAddressText.getText().toString().equals("")) {
                FanUtils.logDebug("copy text from Api::" + binding.walletAddressText.getText().toString());
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = android.content.ClipData.newPlainText("label", binding.walletAddressText.getText().toString());
                clipboard.setPrimaryClip(clip);
                FanUtils.showAlertDialog(activity, activity.getString(R.string.ivalertselectionheading), activity.getString(R.string.iccopiedmsg));
            }
        } else if (w == binding.logoutButton) {
            // Uses the framework android.app.AlertDialog, while the other dialogs use the
            // AppCompat builder. The positive button is handled by y0_2 with argument 2, and the
            // dialog cannot be cancelled.
            new android.app.AlertDialog.Builder(this).setTitle(activity.getString(R.string.logout_heading)).setMessage(activity.getString(R.string.confirmlogout) + " " + PrefUtils.getEmail(activity) + "?").setCancelable(false).setPositiveButton(R.string.alert_yes, new y0_2(this, 2)).setNegativeButton(R.string.alert_no, new NoOpDialogClickListener(0)).show();
        }
    }

    /**
     * Shows the amount exactly as it was typed. Yes goes to WalletDialogClickListener with 1, the
     * same class the balance dialog uses with 0, and No does nothing.
     */
    public final void showConfirmDialog() {
        String amount = binding.amountInput.getText().toString();
        String message = getString(R.string.ivkverifyiden) + " " + amount + " FanCoin®?";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.logout_heading).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.yes, new WalletDialogClickListener(this, 1))
                .setNegativeButton(R.string.alert_no, new NoOpDialogClickListener(0))
                .show();
    }

    /**
     * Sends nothing when there is no network and shows no message, and any exception is only
     * printed. Every request carries the sender, the consent fields, the target address and the
     * typed amount, and each currency adds its own fields below.
     */
    public final void transferFanCoin() {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject request = new JSONObject();
                request.put("fromUsername", PrefUtils.getUsername(activity));
                // The consent fields are sent as fixed values; onClick has already required the
                // consent switch before the confirm dialog could open.
                request.put("userconsentid", 5);
                request.put("userconsent", true);
                request.put("toAccountAddress", Objects.requireNonNull(binding.accountAddressInput.getText()).toString());
                request.put("totalFanCoinToPay", Objects.requireNonNull(binding.amountInput.getText()).toString());
                if (selectedCurrency.equalsIgnoreCase("USDT")) {
                    request.put("fancoinqty", binding.amountInput.getText().toString());
                    request.put("fnctranferfeetype", "USDT");
                    request.put("usdtTransHash", Objects.requireNonNull(binding.transactionHashInput.getText()).toString());
                    // Fee values come from the on-screen text views, not from the fee fields, so
                    // the server gets whatever those views show when the user confirms.
                    request.put("fancoinfee", binding.feeUsdText.getText().toString());
                }
                if (selectedCurrency.equalsIgnoreCase("USD")) {
                    request.put("fancoinqty", binding.amountInput.getText().toString());
                    request.put("fnctranferfeetype", "USD");
                    request.put("fancoinfee", binding.totalUsdText.getText().toString());
                    // The USD request always reports status "Completed" with the current
                    // paymentIntent and customerId; nothing here checks a payment result first.
                    request.put("status", "Completed");
                    request.put("paymentIntent", paymentIntent);
                    request.put("customerID", customerId);
                    request.put("isPaymentGatewayType", false);
                }
                if (selectedCurrency.equalsIgnoreCase("FNC")) {
                    // For FNC, fancoinqty is the remaining amount shown on screen, while
                    // totalFanCoinToPay above is still the typed amount.
                    request.put("fancoinqty", binding.remainingText.getText().toString());
                    request.put("fnctranferfeetype", "FNC");
                }
                FanUtils.logDebug(":::WalletActivity::transferFC:jsonRequest::" + request);
                // The ApiRequest2 is not kept; it receives the endpoint, the body and a
                // WalletTransferCallback that holds this activity.
                new ApiRequest2(new WalletTransferCallback(this), "saveChange", request);
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }


    /**
     * Reports a payment status for the current paymentIntent to updateusdpaymentstatus, and
     * PaymentStatusCallback handles the reply. Nothing is sent when offline, and exceptions go to
     * ErrorLogger.
     */
    public final void updateUsdPaymentStatus(String status) {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject request = new JSONObject();
                request.put("username", PrefUtils.getUsername(activity));
                request.put("paymentIntent", paymentIntent);
                request.put("status", status);
                new ApiRequest2(new PaymentStatusCallback(), "updateusdpaymentstatus", request);
            }
        } catch (Exception e) {
             ErrorLogger.logError(e);
        }
    }

    /**
     * NonConstantResourceId is suppressed because switching on R.id values depends on those ids
     * being compile-time constants, which library modules do not guarantee.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    public final void updateTabBackgrounds(int selectedTab) {
        // Each case whitens the tab of its id: ivFNCContainer_id is fncTab, ivUSDtContainer_id
        // usdtTab and ivUSDContainer_id usdTab. An id that matches no case leaves the backgrounds
        // unchanged.
        switch (selectedTab) {
            case R.id.ivFNCContainer_id:
                binding.usdtTab.setBackgroundResource(R.drawable.grey_snrd_background);
                binding.fncTab.setBackgroundResource(R.drawable.white_background);
                binding.usdTab.setBackgroundResource(R.drawable.grey_snrd_background);
                break;

            case R.id.ivUSDtContainer_id:
                binding.usdtTab.setBackgroundResource(R.drawable.white_background);
                binding.fncTab.setBackgroundResource(R.drawable.grey_snrd_background);
                binding.usdTab.setBackgroundResource(R.drawable.grey_snrd_background);
                break;

            case R.id.ivUSDContainer_id:
                binding.usdtTab.setBackgroundResource(R.drawable.grey_snrd_background);
                binding.fncTab.setBackgroundResource(R.drawable.grey_snrd_background);
                binding.usdTab.setBackgroundResource(R.drawable.white_background);
                break;

            default:
                break;
        }
    }

    /**
     * Static, so it works on the given activity rather than on this. Google Pay uses the Test
     * environment only when AppConstants.environment equals "Development" and Production
     * otherwise, with country code "US". The activity's paymentSheet must exist, so this must not
     * run before onCreate has created it.
     */
    public static void presentPaymentSheet(WalletActivity activity) {
        PaymentSheet.GooglePayConfiguration googlePayConfig = new
                PaymentSheet.GooglePayConfiguration(
                AppConstants.environment.equals("Development") ? PaymentSheet.GooglePayConfiguration.Environment.Test : PaymentSheet.GooglePayConfiguration.Environment.Production,
                "US");
        // The merchant display name is "Football Fan", and null is passed for the customer
        // configuration.
        PaymentSheet.Configuration configuration =
                new PaymentSheet.Configuration("Football Fan",
                        null,
                        googlePayConfig
                );
        activity.paymentSheet.presentWithPaymentIntent(
                activity.paymentIntent,
                configuration
        );
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout using View Binding
        binding = WalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()); // Set the root view
        activity = this;
        minFncTransfer = PreferenceManager.getDefaultSharedPreferences(this).getInt("Minfnctransferqty", DEFAULT_VALUE);
        maxFncTransfer = PreferenceManager.getDefaultSharedPreferences(activity).getInt("Maxfnctransferqty", DEFAULT_VALUE);
        minUsdtTransfer = PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdttransferqty", DEFAULT_VALUE);
        maxUsdtTransfer = PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdttransferqty", DEFAULT_VALUE);
        minUsdTransfer = PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdtransferqty", DEFAULT_VALUE);
        maxUsdTransfer = PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdtransferqty", DEFAULT_VALUE);
        // Marks USDT as the selected tab by default; the preference blocks below can replace this.
        binding.usdtTab.setBackgroundResource(R.drawable.white_background);
        binding.actionButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.termsText.setOnClickListener(this);
        binding.usdtTab.setOnClickListener(this);
        binding.usdTab.setOnClickListener(this);
        binding.fncTab.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.copyAddressButton.setOnClickListener(this);
        binding.learnMoreText.setOnClickListener(this);
        binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdttransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdttransferqty", DEFAULT_VALUE));
        // WalletAmountTextWatcher receives this activity and reacts as the amount is edited; per
        // the field comment it keeps remainingCoins up to date.
        binding.amountInput.addTextChangedListener(new WalletAmountTextWatcher(this));
        // Hide the fee options that are switched off in the preferences
        if(!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfnctransferfeeusdt", false))) {
            selectedCurrency = "USD";
            binding.feeNoteText.setText(activity.getString(R.string.usd_at_fee));
            binding.usdNoteText.setVisibility(View.VISIBLE);
            binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdtransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdtransferqty", DEFAULT_VALUE));
            binding.feeCurrencyText.setText(activity.getString(R.string.iv));
            binding.usdtTab.setVisibility(View.GONE);
            binding.usdTab.setVisibility(View.VISIBLE);
            binding.fncTab.setVisibility(View.VISIBLE);
            binding.tabsContainer.setWeightSum(2);
            binding.usdTab.setBackgroundResource(R.drawable.white_background);
            binding.fncTab.setBackgroundResource(R.drawable.grey_snrd_background);
            binding.currencyFeeLayout.setVisibility(View.VISIBLE);
            binding.transferCard.setVisibility(View.VISIBLE);
            binding.feeNoteText.setVisibility(View.GONE);
            binding.usdtPaymentLayout.setVisibility(View.GONE);
            binding.fncSummaryLayout.setVisibility(View.GONE);
            binding.usdFeeLayout.setVisibility(View.VISIBLE);
            binding.fncFeeLayout.setVisibility(View.GONE);
            binding.usdtFeeLayout.setVisibility(View.GONE);
            binding.fncDetailsLayout.setVisibility(View.GONE);
            binding.usdtHashLayout.setVisibility(View.GONE);
        }
        // With the USD fee off, USDT is selected and its tab shown, even if the block above hid it
        // for a disabled USDT fee.
        if(!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfnctransferfeeusd", false))) {
            selectedCurrency = "USDT";
            binding.usdNoteText.setVisibility(View.GONE);
            binding.minMaxText.setText("Min: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("minusdttransferqty", DEFAULT_VALUE) + " Max: " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("maxusdttransferqty", DEFAULT_VALUE));
            binding.feeCurrencyText.setText(activity.getString(R.string.iv));
            binding.usdtTab.setVisibility(View.VISIBLE);
            binding.usdTab.setVisibility(View.GONE);
            binding.fncTab.setVisibility(View.VISIBLE);
            binding.tabsContainer.setWeightSum(2);
            binding.usdtTab.setBackgroundResource(R.drawable.white_background);
            binding.fncTab.setBackgroundResource(R.drawable.grey_snrd_background);
            binding.fncSummaryLayout.setVisibility(View.GONE);
            binding.currencyFeeLayout.setVisibility(View.VISIBLE);
            binding.usdtPaymentLayout.setVisibility(View.VISIBLE);
            binding.fncFeeLayout.setVisibility(View.GONE);
            binding.usdtFeeLayout.setVisibility(View.VISIBLE);
            binding.usdFeeLayout.setVisibility(View.GONE);
            binding.fncDetailsLayout.setVisibility(View.GONE);
            binding.usdtHashLayout.setVisibility(View.VISIBLE);
            binding.feeNoteText.setText(activity.getString(R.string.fnc_at_fee));
        }
        // With FNC turned off, the USD and USDT tabs are shown only if their own fees are
        // enabled, so an earlier block that hid one of them is kept.
        if(!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfnctransferfeefnc", false))) {
            boolean usdtFeeOn = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfnctransferfeeusdt", false);
            if (usdtFeeOn) {
                selectedCurrency = "USDT";
                binding.usdNoteText.setVisibility(View.GONE);
                binding.usdtTab.setVisibility(View.VISIBLE);
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfnctransferfeeusd", false)) {
                binding.usdTab.setVisibility(View.VISIBLE);
            }
            binding.fncTab.setVisibility(View.GONE);
            binding.feeCurrencyText.setText(activity.getString(R.string.iv));
            binding.tabsContainer.setWeightSum(2);
            if (usdtFeeOn) {
                binding.usdFeeLayout.setVisibility(View.GONE);
            }
            binding.fncFeeLayout.setVisibility(View.GONE);
        }


        // Asks userdetail for this user, with the same name in both fields. WalletBalanceCallback
        // gets this activity; per the fanCoins comment, it sets the balance used by the balance
        // check.
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject request = new JSONObject();
                request.put("username", PrefUtils.getUsername(activity));
                request.put("blockedusername", PrefUtils.getUsername(activity));
                new ApiRequest2(new WalletBalanceCallback(this), "userdetail", request);
            }
        } catch (Exception e) {
             ErrorLogger.logError(e);
        }

        // Fetches the transfer rules, and TransferRuleCallback receives this activity. When
        // offline, neither request is sent and the related fields keep their defaults.
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject request = new JSONObject();
                request.put("fromUsername", PrefUtils.getUsername(activity));
                new ApiRequest2(new TransferRuleCallback(this), "gettransferrule", request);
            }
        } catch (Exception e) {
             ErrorLogger.logError(e);
        }
        // c_2 is built with this activity and 7 and receives the PaymentSheet result.
        paymentSheet = new PaymentSheet(this, new c_2(this, 7));
        // The static container is assigned before the service starts. The ad service starts only
        // while the app is not in the background.
        AdHelperService.adContainer = binding.adCard;
        if (!AdConfig.isAppInBackground(activity)) {
            startService(new android.content.Intent(activity, AdHelperService.class).putExtra("AdType", "T2").putExtra("AdId", 1681619459263L));
        }
    }

}
