/*
 * Routes each click to one of many screen-specific handlers. Every ClickHandler is built with a
 * target object and an integer kind. onClick switches on kind, casts target to the type that
 * branch expects, and works through that object's fields. The kind and target type must be paired
 * correctly, and any kind without its own case ends in the default branch, which treats target as
 * an ActionButton. Most branches first check connectivity or login, then open an activity, show a
 * dialog, start a request or finish the screen.
 */
package app.clicklisteners;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.CoinReceivedActivity;
import com.lorberex.sportsfan.footballfan.FollowSimillerPeople_Activity;
import com.lorberex.sportsfan.footballfan.ForgotActivity;
import com.lorberex.sportsfan.footballfan.LeaderBoardActivity;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;
import com.lorberex.sportsfan.footballfan.MobileActivity;
import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NewsCommentActivity;
import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.RedeemDescription;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.document.FilePickerActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterActivity;

import app.velvetia.ActivityHolder;
import app.callbacks.ClickAction;
import app.callbacks.DialogButtonListener;
import app.callbacks.DialogCancelListener;
import app.callbacks.ForgotPasswordCallback;
import app.callbacks.ForgotPasswordCallback2;
import app.listeners.DialogClickListener;
import app.chatdb.ChatDbHelper;
import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.filter.FilterDialogFragment;
import app.lineup.StandingsFragment;
import model.Fixture;
import app.tasks.SignupTask;
import app.ui.dialog.ActionClickListener;
import app.ui.listeners.FanUpdateDialogClickListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.NotificationDialogClickListener;
import app.views.ClickableItemView;
import ads.nativead.ActionButton;

import chat.OtpChoiceAdapter;
import chat.MatchExpandableAdapter;
import model.OtpChoice;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared click listener; "kind" selects which screen's click behaviour runs on "target".
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; it is fixed at construction, so one instance always
     * runs the same behaviour on every click.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match the branch's cast, e.g.
     * kind 7 needs a ForgotActivity, kind 17 an ArrayList of images and kind 20 a
     * StandingsFragment.
     */
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order, so callers must not swap
     * them.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Set only in the e-mail OTP branch, once a SignupTask has been started; it gates the
        // onOtpVerified call there and is unused by every other kind.
        boolean success = false;
        // Each case casts target on entry, so a mismatched target fails with ClassCastException
        // before the branch has any other effect; no case falls through to the next.
        switch (kind) {
            case 0: {
                // Stripe 3DS2's submit button: posts the challenge action to the view model
                ((ChallengeFragment) target).clickSubmitButton();
                break;
            }

            case 3: {

                // Checks run in a fixed order: an empty code, then a code unequal to emailOtp,
                // then connectivity. Each failure shows its own message and leaves success false.
                ActivityEmailOTP activityEmailOTPm = (ActivityEmailOTP) target;
                // The click animation starts before validation, so the button reacts even when the
                // code is rejected.
                v.startAnimation(AnimationPresets.clickAnimation);

                // The trimmed text is compared with emailOtp, so a code typed as " 1234 " still
                // matches an emailOtp of "1234".
                String strEdtCode = activityEmailOTPm.binding.pinEditText.getText().toString().trim();
                try {
                    if (strEdtCode.isEmpty()) {
                        FanUtils.showAlert(activityEmailOTPm.activity, activityEmailOTPm.getString(R.string.enter_passcode_here));
                    } else if (!strEdtCode.equals(activityEmailOTPm.emailOtp)) {
                        FanUtils.showAlert(activityEmailOTPm.activity, activityEmailOTPm.getString(R.string.incorrect_passcode));
                    } else {
                        try {
                            boolean isConnected = NetworkUtils.isConnected(activityEmailOTPm.activity);
                            if (isConnected) {

                                // The field is read a second time without trimming; this raw text,
                                // not the trimmed one, is what gets encoded and passed as the
                                // task's last argument.
                                String str_email_otp = activityEmailOTPm.binding.pinEditText.getText().toString();
                                Objects.requireNonNull(str_email_otp);

                                String strEmailParam = FanUtils.encodeParam(str_email_otp);
                                ActivityEmailOTP otpActivity = activityEmailOTPm.activity;
                                // The stored signup values are all read before clearOtpState is
                                // called, so what the task receives does not depend on what that
                                // call removes.
                                String username = PrefUtils.getSignupUsername(otpActivity);
                                String password = PrefUtils.getSignupPassword(activityEmailOTPm.activity);
                                String email = PrefUtils.getSignupEmail(activityEmailOTPm.activity);
                                String team = PrefUtils.getSignupTeam(activityEmailOTPm.activity);
                                boolean isSignup = activityEmailOTPm.isSignup;
                                PrefUtils.clearOtpState(activityEmailOTPm.activity);
                                // The task runs asynchronously, so success records only that it
                                // was launched, not that signup succeeded; isSignup comes from the
                                // activity, and the four zeros are passed as given.
                                new SignupTask(activityEmailOTPm, otpActivity, username, password, email, team, isSignup, 0, 0, 0, 0, strEmailParam).execute(new Void[0]);
                                success = true;
                            } else {
                                FanUtils.showToast(R.string.txtInterNetConnection, activityEmailOTPm.activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure while preparing or starting the task is only logged;
                            // success stays false, so onOtpVerified is skipped.
                            FanUtils.log("Signup=>Signup==>" + e);
                        }
                    }
                    // onOtpVerified runs straight after the task is started, without waiting for
                    // its result.
                    if (success) {
                        activityEmailOTPm.onOtpVerified();
                    }
                } catch (Exception e) {
                    // Catches failures from reading the field or comparing codes, logging them
                    // under a verify-code tag instead of crashing the click.
                    android.support.v4.media.FailureLogger.j("btVerifyCode-btVerifyCode==>", e);
                }
                break;
            }
            case 4: {

                // Chat types 2, 6 and 4 open BanterDetailActivity only when ChatDbHelper reports
                // the chat's availability as 1 and the current user's status in it is not 3. Type
                // 1 opens UserActivity with no such checks. Any other combination, such as type 2
                // with availability 0, does nothing.
                ChatActivity chatActivity = (ChatActivity) target;
                if (NetworkUtils.isConnected(chatActivity.activity)) {
                    // The three conditions differ only in chat type and start the same intent;
                    // each one queries the database and the user status again rather than reusing
                    // a result.
                    if (chatActivity.chatType == 2
                            && ChatDbHelper.getInstance(chatActivity.activity).getChatAvailable(chatActivity.chatId) == 1
                            && chatActivity.chatHelper.getUserStatus(chatActivity.chatId, PrefUtils.getUserId(chatActivity.activity)) != 3) {
                        chatActivity.startActivity(new Intent(chatActivity.activity, BanterDetailActivity.class)
                                .putExtra("com.lorberex.sportsfan.footballfan.To", chatActivity.chatId)
                                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatActivity.chatType));
                    } else if (chatActivity.chatType == 6
                            && ChatDbHelper.getInstance(chatActivity.activity).getChatAvailable(chatActivity.chatId) == 1
                            && chatActivity.chatHelper.getUserStatus(chatActivity.chatId, PrefUtils.getUserId(chatActivity.activity)) != 3) {
                        chatActivity.startActivity(new Intent(chatActivity.activity, BanterDetailActivity.class)
                                .putExtra("com.lorberex.sportsfan.footballfan.To", chatActivity.chatId)
                                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatActivity.chatType));
                    } else if (chatActivity.chatType == 4
                            && ChatDbHelper.getInstance(chatActivity.activity).getChatAvailable(chatActivity.chatId) == 1
                            && chatActivity.chatHelper.getUserStatus(chatActivity.chatId, PrefUtils.getUserId(chatActivity.activity)) != 3) {
                        chatActivity.startActivity(new Intent(chatActivity.activity, BanterDetailActivity.class)
                                .putExtra("com.lorberex.sportsfan.footballfan.To", chatActivity.chatId)
                                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatActivity.chatType));
                    } else if (chatActivity.chatType == 1) {
                        chatActivity.startActivity(new Intent(chatActivity.activity, UserActivity.class)
                                .putExtra("com.lorberex.sportsfan.footballfan.To", chatActivity.chatId)
                                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatActivity.chatType));
                    }
                } else {
                    // Offline, no screen opens and only a message is shown, whatever the chat
                    // type.
                    FanUtils.showMessage(chatActivity.activity, chatActivity.activity.getResources().getString(R.string.txtInterNetConnection));
                }
                break;
            }
            case 5: {
                // Opens the leaderboard and finishes this screen, so Back from the leaderboard
                // does not return here.
                final CoinReceivedActivity coinReceivedActivity = (CoinReceivedActivity) target;
                v.startAnimation(AnimationPresets.clickAnimation);
                coinReceivedActivity.startActivity(new Intent(coinReceivedActivity.activity, LeaderBoardActivity.class));
                coinReceivedActivity.finish();
                break;
            }
            case 6: {
                // Kinds 6, 10, 12 and 19 all just hand the click to the target activity's own back
                // handling.
                FollowSimillerPeople_Activity followSimillerPeople_ActivityI = (FollowSimillerPeople_Activity) target;
                followSimillerPeople_ActivityI.onBackPressed();
                break;
            }
            case 7: {
                // An empty input sets the enterEmail error and an invalid address sets
                // entercorrectemail; a valid one clears the error first. isForgotPassword then
                // picks the request action and callback. Both paths store a non-cancelable
                // progress dialog in the activity's progressDialog field before the request is
                // queued, and the activity is handed to each callback.
                ForgotActivity forgotActivity = (ForgotActivity) target;
                v.startAnimation(AnimationPresets.clickAnimation);
                try {
                    boolean isInternetPresent = NetworkUtils.isConnected(forgotActivity);
                    if (isInternetPresent) {
                        Editable text = forgotActivity.binding.inputField.getText();
                        Objects.requireNonNull(text);
                        // The input is lower-cased before sending, so "ABC" is sent as "abc". The
                        // validity check reads the input field itself, not this string.
                        String idOrEmail = text.toString().toLowerCase();
                        if (idOrEmail.trim().length() == 0) {
                            forgotActivity.binding.inputLayout.setError(forgotActivity.getResources().getString(R.string.enterEmail));
                        } else if (!FanUtils.isValidEmail(forgotActivity.binding.inputField)) {
                            forgotActivity.binding.inputLayout.setError(forgotActivity.getResources().getString(R.string.entercorrectemail));
                        } else {
                            forgotActivity.binding.inputLayout.setError(null);
                            if (forgotActivity.isForgotPassword) {
                                forgotActivity.progressDialog = new ProgressDialog(forgotActivity);
                                forgotActivity.progressDialog.setCancelable(false);
                                forgotActivity.progressDialog.setMessage(forgotActivity.getString(R.string.sending_password_via_email));
                                forgotActivity.progressDialog.show();
                                // Only the password path gives its callback the entered text; the
                                // username path below passes just the activity.
                                forgotActivity.viewModel.forgotPassword("forgotpassword", idOrEmail, "API_KEY_PLACEHOLDER").enqueue(new ForgotPasswordCallback(forgotActivity, idOrEmail));
                            } else {
                                forgotActivity.progressDialog = new ProgressDialog(forgotActivity);
                                forgotActivity.progressDialog.setCancelable(false);
                                forgotActivity.progressDialog.setMessage(forgotActivity.getString(R.string.sending_username_via_email));
                                forgotActivity.progressDialog.show();
                                forgotActivity.viewModel.forgotPassword("forgotusername", idOrEmail, "API_KEY_PLACEHOLDER").enqueue(new ForgotPasswordCallback2(forgotActivity));
                            }
                        }
                    } else {
                        // Offline, neither the progress dialog nor a request is created; only a
                        // long toast appears.
                        Toast.makeText(forgotActivity, (int) R.string.txtInterNetConnection, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e2) {
                    // Any exception, including the NullPointerException from requireNonNull when
                    // the field has no text object, is printed, and the user sees nothing further.
                    e2.printStackTrace();
                }
                break;
            }
            case 8: {
                MobileActivity mobileActivity = (MobileActivity) target;
                // Opens ForgotActivity with is_forgot_password set to false.
                mobileActivity.startActivity(new Intent(mobileActivity, ForgotActivity.class).putExtra("is_forgot_password", false));
                break;
            }
            case 9: {
                ((NewProfileActivity) target).binding.nameInput.setCursorVisible(true);
                break;
            }
            case 10: {
                NewsCommentActivity newsCommentActivity = (NewsCommentActivity) target;
                newsCommentActivity.onBackPressed();
                break;
            }
            // Does nothing while otpOptions is empty. Once options exist, the loading bar is
            // hidden and they are offered in a non-cancelable list dialog.
            case 11: {
                OTPChoiceActivity otpChoiceActivity = (OTPChoiceActivity) target;
                if (otpChoiceActivity.otpOptions.size() > 0) {
                    // The raw list is captured by the item lambda, which casts the chosen element
                    // to OtpChoice and compares its channel with "email".
                    ArrayList options = otpChoiceActivity.otpOptions;
                    otpChoiceActivity.binding.loadingBar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(otpChoiceActivity);
                    builder.setTitle(2132017171);
                    builder.setAdapter(new OtpChoiceAdapter(otpChoiceActivity, options),
                            (dialogInterface, which) -> {
                                // an e-mail choice verifies on the e-mail code screen; a mobile one waits here for verificationBroadcast
                                if ("email".equals(((OtpChoice) options.get(which)).channel)) {
                                    otpChoiceActivity.startActivity(new Intent(otpChoiceActivity, ActivityEmailOTP.class).putExtra("isSignup", false));
                                }
                            });
                    Dialog dialog = builder.create();
                    // Because the dialog is not cancelable, Back or an outside tap cannot close it
                    // without a choice.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            }
            case 12: {
                RedeemDescription redeemDescription = (RedeemDescription) target;
                redeemDescription.onBackPressed();
                break;

            }
            case 13: {
                SignupTeamActivity signupTeamActivity = (SignupTeamActivity) target;
                signupTeamActivity.goToStep(3);
                break;
            }
            case 14:
                // Shows a fixed text using the adapter's context; no other state is touched.
                Toast.makeText(((MatchExpandableAdapter) target).context, "On Weather Click", Toast.LENGTH_LONG).show();
                break;
            case 15: {
                FilterDialogFragment filterDialog = (FilterDialogFragment) target;

                // matches("") is true only for an empty string, so "pdf" is added as ".pdf", while
                // a single space is accepted and becomes ". ".
                if (!filterDialog.searchEditText.getText().toString().matches("")) {
                    filterDialog.filters.add("." + filterDialog.searchEditText.getText().toString());
                    filterDialog.adapter.notifyDataSetChanged();
                    ((FilePickerActivity) filterDialog.getActivity()).refreshFilters();
                    filterDialog.getDialog().dismiss();
                } else {
                    // An empty entry leaves the filters and the dialog untouched and only marks
                    // the field with an error.
                    filterDialog.searchEditText.setError("Empty Filter");
                }
                break;
            }
            case 16:
                ((ClickableItemView) target).callback.onItemClicked();
                break;
            case 17: {
                // Here target is the image list itself, passed as the imageList extra. The slider
                // always opens at position 3, from whatever ActivityHolder holds as the current
                // activity.
                ArrayList arrayList = (ArrayList) target;
                Intent intent = new Intent(ActivityHolder.currentActivity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", arrayList);
                intent.putExtra("pos", 3);
                ActivityHolder.currentActivity.startActivity(intent);
                break;
            }
            case 18: {
                // Logged-out users get only the login prompt. Otherwise the "Buy NFT" extra
                // selects the purchase checks, and its absence selects the tip checks. Wallet link
                // state and coin balance are reloaded from preferences on every click, so changes
                // made elsewhere are seen without reopening the screen.
                final FanUpdateDetailActivity f = (FanUpdateDetailActivity) target;

                v.startAnimation(AnimationPresets.clickAnimation);
                if (PrefUtils.isLoggedIn(f.activity)) {

                    f.isWalletLinked = PrefUtils.isWalletLinked(f.activity);
                    f.coinBalance = PrefUtils.getCoinBalance(f.activity);

                    // The purchase checks run in order: the post owner shown as "You", an unlinked
                    // wallet, unchecked terms, then the balance. The first failing check shows a
                    // non-cancelable dialog and stops the chain.
                    if (f.getIntent().getBooleanExtra("Buy NFT", false)) {
                        if (FanUpdateDetailActivity.ownerName.equals("You")) {
                            new android.app.AlertDialog.Builder(f.activity)
                                    .setTitle(R.string.title_Introduction)
                                    .setMessage(R.string.nft_available_error)
                                    .setCancelable(false)
                                    .setPositiveButton(com.lorberex.sportsfan.footballfan.R.string.ok, new FanUpdateDialogClickListener(9))
                                    .show();
                        } else {
                            if (!f.isWalletLinked) {
                                new android.app.AlertDialog.Builder(f.activity)
                                        .setTitle(2132019055)
                                        .setMessage(R.string.blockchain_network_error)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.buyReview, new DialogButtonListener(f, 1))
                                        .setNegativeButton(R.string.txtCancel, new DialogCancelListener(7))
                                        .show();
                            } else {
                                if (!f.termsCheckBox.isChecked()) {
                                    new AlertDialog.Builder(f.activity).setTitle(R.string.title_Introduction).setMessage(R.string.nftTerms).setCancelable(false)
                                            .setPositiveButton(2132018275, new DialogCancelListener(8))
                                            .show();
                                } else {
                                    // An equal balance is enough, e.g. a balance of 100 against a
                                    // price of 100 reaches the confirmation. The message casts the
                                    // price to int, dropping any fractional part.
                                    if (f.coinBalance >= f.nftPrice) {

                                        new AlertDialog.Builder(f.activity)
                                                .setTitle(2132019055)
                                                .setMessage("Are you sure to buy this NFT for " + ((int) f.nftPrice) + " " + "FanCoin\u00ae?")
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.buyReview, new DialogClickListener(f, 7))
                                                .setNegativeButton(R.string.txtCancel, new DialogCancelListener(11))
                                                .show();
                                    } else {

                                        // Too small a balance offers ClickAction 5 through the
                                        // "Learn More" button and a plain OK that closes the
                                        // dialog.
                                        FanUtils.log(":::FanUpdateDetailActivity call else insufficient balance");
                                        new AlertDialog.Builder(f.activity)
                                                .setTitle(2132019055)
                                                .setMessage("\nYour current FanCoin\u00ae balance of  " + f.coinBalance + " " + " is insufficient.\n\nYou may buy or collect more FanCoin\u00ae.")
                                                .setCancelable(false)
                                                .setPositiveButton("Learn More", new ClickAction(f, 5))
                                                .setNegativeButton(com.lorberex.sportsfan.footballfan.R.string.ok, new NoOpDialogClickListener(9))
                                                .show();

                                    }
                                }
                            }
                        }
                    } else {

                        // tipAmount becomes 0 when the text is not an integer: "15" gives 15,
                        // while "" or "5.5" give 0. If getText returns null, the previous
                        // tipAmount is kept.
                        if (f.tipInput.getText() != null) {
                            try {
                                f.tipAmount = Integer.parseInt(f.tipInput.getText().toString());
                            } catch (Exception ignored) {
                                f.tipAmount = 0;
                            }
                        }
                        // The tip checks run in order: an unlinked wallet, a tip that is not
                        // positive, unchecked terms, then the balance. Each failing step ends in
                        // its own non-cancelable dialog.
                        if (!f.isWalletLinked) {
                            new android.app.AlertDialog.Builder(f.activity)
                                    .setTitle(2132019055)
                                    .setMessage(R.string.blockchain_transfer_error)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.buyReview, new DialogButtonListener(f, 6))
                                    .setNegativeButton(R.string.txtCancel, new DialogCancelListener(5))
                                    .show();
                        } else {
                            if (f.tipAmount > 0) {
                                if (!f.termsCheckBox.isChecked()) {
                                    new android.app.AlertDialog.Builder(f.activity)
                                            .setTitle(R.string.title_Introduction)
                                            .setMessage(R.string.nftTerms)
                                            .setCancelable(false)
                                            .setPositiveButton(2132018275, new DialogCancelListener(4))
                                            .show();
                                } else {
                                    // A balance of at least nftPrice truncated to int leads to the
                                    // transfer confirmation, which shows transferAmount truncated
                                    // to int. Otherwise the insufficient-balance dialog offers
                                    // ClickAction 5, as the purchase path does.
                                    if (f.coinBalance >= (int) f.nftPrice) {
                                        new android.app.AlertDialog.Builder(f.activity)
                                                .setTitle(2132019055)
                                                .setMessage(f.getString(R.string.transferTxt) + " " + (int) f.transferAmount + " " + f.getString(R.string.points))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.buyReview, new ActionClickListener(f, 4))
                                                .setNegativeButton(R.string.txtCancel, new DialogCancelListener(11))
                                                .show();
                                    } else {
                                        String msgTxt = f.getString(R.string.transferCheckTxt);
                                        String insuffMsg = f.getString(R.string.coinBal) + " " + f.coinBalance + " " + f.getString(R.string.coinBal2);
                                        new android.app.AlertDialog.Builder(f.activity)
                                                .setTitle(f.getString(R.string.title_Introduction))
                                                .setMessage(insuffMsg)
                                                .setCancelable(false)
                                                .setPositiveButton(msgTxt, new ClickAction(f, 5))
                                                .setNegativeButton(f.activity.getResources().getString(R.string.txtCancel), new DialogCancelListener(9))
                                                .show();
                                    }
                                }
                            } else {
                                // A tip of 0 or less, including the value from unparsable input,
                                // is rejected here before any terms or balance check.
                                new android.app.AlertDialog.Builder(f.activity)
                                        .setTitle(R.string.title_Introduction)
                                        .setMessage(R.string.nfttipNotAllow)
                                        .setCancelable(false)
                                        .setPositiveButton(2132018275, new NotificationDialogClickListener(8))
                                        .show();
                            }
                        }
                    }

                } else {
                    // Without login, none of the wallet, balance or tip fields are refreshed or
                    // read.
                    FanUtils.showLoginRequired(f.activity);
                }

                break;
            }

            case 19: {
                NftPostFanUpdateActivity nftPostFanUpdateActivity = (NftPostFanUpdateActivity) target;
                nftPostFanUpdateActivity.onBackPressed();
                break;
            }
            case 20: {

                StandingsFragment standingsFragment = (StandingsFragment) target;

                // round_id falls back to 0 when the lookup below throws, e.g. when standings is
                // not loaded, selectedIndex is out of range or the league has no fixtures. The
                // error is printed and the league screen still opens.
                int roundid = 0;

                try {
                    Fixture fixtureObj = standingsFragment.standings.leagues.get(standingsFragment.selectedIndex).fixtures.get(0);

                    // get(0) can return a null element, which also leaves roundid at 0.
                    if (fixtureObj != null) {
                        roundid = fixtureObj.roundId;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Intent leagueIntent = new Intent(standingsFragment.activity, LeagueDetailActivity.class);
                // chatindex is always sent as 0; the season comes from the fragment, not from the
                // fixture.
                leagueIntent.putExtra("chatindex", 0);
                leagueIntent.putExtra("seasonid", standingsFragment.seasonId);
                leagueIntent.putExtra("round_id", roundid);
                standingsFragment.activity.startActivity(leagueIntent);

                break;
            }
            case 21: {
                final ProductFilterActivity productFilterActivity = (ProductFilterActivity) target;

                v.startAnimation(AnimationPresets.clickAnimation);
                // The current selections are stored on the activity as a JSONArray and passed on
                // as its string form.
                productFilterActivity.filterArray = new JSONArray(productFilterActivity.selectedFilters);

                // The "from" extra must be present: getStringExtra returns null when it is absent,
                // and calling equals on that throws. A ProductList caller gets the filters as the
                // activity result; any other caller gets them through a local broadcast.
                if (productFilterActivity.getIntent().getStringExtra("from").equals("ProductList")) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("filter", productFilterActivity.filterArray.toString());
                    // The result is set before the shared finish below, so the caller receives it
                    // when this activity closes.
                    productFilterActivity.setResult(Activity.RESULT_OK, resultIntent);
                } else {
                    Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
                    intent.putExtra("filter", productFilterActivity.filterArray.toString());
                    intent.putExtra("isFilterSelected", true);
                    // The broadcast also carries isFilterSelected as true. It reaches only
                    // receivers registered with LocalBroadcastManager in this process for that
                    // action.
                    LocalBroadcastManager.getInstance(productFilterActivity.activity).sendBroadcast(intent);
                }

                // Both paths finish the filter screen once the filters have been handed over.
                productFilterActivity.finish();
                break;
            }
            // Reached by every kind without its own case, including 1, 2 and any value above 21.
            // target must then be an ActionButton, whose performClick is triggered.
            default: {
                ((ActionButton) target).performClick();
            }
        }

    }
}
