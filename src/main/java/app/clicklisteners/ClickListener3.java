/*
 * One View.OnClickListener serves many screens. The constructor pairs a target with a type, and
 * onClick switches on the type, casts the target and runs that screen's action before returning.
 * Cases 2, 7, 9 and 16 first check NetworkUtils.isNetworkAvailable and show the feed_network_error
 * string when offline. Cases 15 and 16 check PrefUtils login state and send logged-out users to
 * the mobile or email OTP screen. Some cases use ActivityHolder.activity or
 * NewProfileActivity.instance as context instead of the target, so those fields must hold a
 * current activity when the click arrives.
 */
package app.clicklisteners;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ChatHistoryActivity;
import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.ReportIssueCallback;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.TotalCoinsActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.document.FilePickerActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import app.listeners.DialogClickListener;
import app.callbacks.DialogClickListener2;
import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.velvetia.ActivityHolder;
import app.filter.FilterDialogFragment;
import app.network.ApiRequest2;
import ads.nativead.ActionButton;
import chat.MatchExpandableAdapter;
import chat.composer.AttachmentComposer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Dispatches a click by type; target must be the class each case casts it to, or the cast throws
 * ClassCastException. Any type other than 0 and 2 to 18 (12 excepted: README, cases left out)
 * reaches default, which casts target to ActionButton.
 */
public final class ClickListener3 implements View.OnClickListener {
    /**
     * Held as Object so one class can serve unrelated screens; its runtime class must match the
     * cast in the case for type.
     */
    public  final Object target ;
    public final int type ;

    public ClickListener3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChallengeFragment challengeFragment = (ChallengeFragment) this.target;
                // Stripe 3DS2's submit button: posts the challenge action to the view model
                challengeFragment.clickSubmitButton();
                return;
            case 2:
                // requestCode runs only when the network is available; otherwise a centered toast
                // shows and nothing is requested.
                ActivityEmailOTP this$02 = (ActivityEmailOTP) this.target;
                if (NetworkUtils.isNetworkAvailable(this$02.activity)) {
                    this$02.requestCode();
                    return;
                } else {
                    FanUtils.showToastCentered(this$02.activity, this$02.getString(R.string.feed_network_error));
                    return;
                }
            case 3:
                BlockFanStoryContactActivity blockFanStoryContactActivity = (BlockFanStoryContactActivity) this.target;
                // The plural message appears only when more than one item is checked. For example,
                // 2 or more checked ids give story_block_fan_sub_message, while 1 or 0 give the
                // single form.
                String string = blockFanStoryContactActivity.listView.getCheckedItemIds().length > 1 ? blockFanStoryContactActivity.getString(R.string.story_block_fan_sub_message) : blockFanStoryContactActivity.getString(R.string.story_block_fan_sub_message_single);
                // setCancelable(false) keeps the dialog open on back press or an outside touch, so
                // it ends only through Yes or No.
                new AlertDialog.Builder(blockFanStoryContactActivity.activity).setTitle(blockFanStoryContactActivity.getString(R.string.story_block_fan_title)).setMessage(string).setCancelable(false).setPositiveButton(R.string.alert_yes, new DialogClickListener(blockFanStoryContactActivity, 2)).setNegativeButton(R.string.no, new DialogClickListener2(0)).show();
                return;
            case 4:
                ChatActivity chatActivity = (ChatActivity) this.target;
                ((InputMethodManager) chatActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                chatActivity.finish();
                return;
            case 5:
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) this.target;
                // Same non-cancelable confirm pattern as case 3, with the delete alert message and
                // its own listener arguments.
                new AlertDialog.Builder(chatHistoryActivity).setMessage((int) R.string.chat_message_delete_alert).setCancelable(false).setPositiveButton(R.string.alert_yes, new DialogClickListener(chatHistoryActivity, 3)).setNegativeButton(R.string.no, new DialogClickListener2(1)).show();
                return;
            case 6:
                NewProfileActivity newProfileActivity = (NewProfileActivity) this.target;
                // fanStoryCount defaults to 0 when missing. The posting screen opens only for a
                // positive count, so with none the click does nothing.
                int i6 = PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("fanStoryCount", 0);
                if (i6 > 0) {
                    newProfileActivity.startActivity(new Intent(NewProfileActivity.instance, PostFanUpdateActivity.class));
                    return;
                }
                return;
            case 7:
                ReportIssueActivity reportIssueActivity = (ReportIssueActivity) this.target;
                // The pulse animation starts before any check, so every click animates even when
                // it is rejected.
                view.startAnimation(AnimationPresets.pulseAnimation);
                if (NetworkUtils.isNetworkAvailable(reportIssueActivity.activity)) {
                    // No request is made without a selected abuse type; the user gets
                    // report_error_select_one instead.
                    if (reportIssueActivity.adapter.getSelectedItem() == null) {
                        FanUtils.showToastMessage(reportIssueActivity.activity, reportIssueActivity.getString(R.string.report_error_select_one));
                        return;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("username", PrefUtils.getUsername(reportIssueActivity.activity));
                        jSONObject.put("type", "fanstory");
                        if (reportIssueActivity.adapter.getSelectedItem() != null) {
                            jSONObject.put("abuse", reportIssueActivity.adapter.getSelectedItem().abuseType);
                        }
                        Editable text = reportIssueActivity.messageInput.getText();
                        // A null text throws NullPointerException here, which the catch below only
                        // prints, so no request is made.
                        Objects.requireNonNull(text);
                        // The comment key is added only for non-blank input: "  ok " sends "ok",
                        // and "   " sends no comment.
                        if (text.toString().trim().length() > 0) {
                            jSONObject.put("comment", reportIssueActivity.messageInput.getText().toString().trim());
                        }
                        jSONObject.put("contentid", reportIssueActivity.fanUpdateId);
                        // The ApiRequest2 object is only constructed, with ReportIssueCallback,
                        // the "savereport" name and the JSON body; no reference to it is kept.
                        new ApiRequest2(new ReportIssueCallback(reportIssueActivity), "savereport", jSONObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    FanUtils.showToastMessage(reportIssueActivity.activity, reportIssueActivity.activity.getResources().getString(R.string.feed_network_error));
                    return;
                }
            case 8:
                SignupTeamActivity signupTeamActivity = (SignupTeamActivity) this.target;
                // Moves the signup flow straight to step 4.
                signupTeamActivity.goToStep(4);
                return;
            case 9:
                TotalCoinsActivity totalCoinsActivity = (TotalCoinsActivity) this.target;
                if (NetworkUtils.isNetworkAvailable(totalCoinsActivity.activity)) {
                    Intent intent = new Intent(totalCoinsActivity.activity, WebviewActivity.class);
                    intent.putExtra("weburl", "https://app.example/redeem_android.php");
                    intent.putExtra("websubject", totalCoinsActivity.activity.getResources().getString(R.string.redeem_mycoins_title));
                    // The webview gets the weburl and websubject extras. TotalCoinsActivity then
                    // finishes, so back from the webview does not return to it.
                    totalCoinsActivity.startActivity(intent);
                    totalCoinsActivity.finish();
                    return;
                }
                FanUtils.showToastMessage(totalCoinsActivity.activity, totalCoinsActivity.activity.getResources().getString(R.string.feed_network_error));
                return;
            case 10:
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(((MatchExpandableAdapter) this.target).context, "On Venue Click", 1).show();
                return;
            case 11:
                FilterDialogFragment filterDialogFragment = (FilterDialogFragment) this.target;
                // Filters are cleared before the hosting activity refreshes its list, so the
                // refresh sees no filters. getActivity must return a FilePickerActivity or the
                // cast throws.
                filterDialogFragment.filters.clear();
                ((FilePickerActivity) filterDialogFragment.getActivity()).refreshList();
                filterDialogFragment.getDialog().dismiss();
                return;
            case 13:
                ((AttachmentComposer) this.target).activity.finish();
                return;
            case 14:
                // Unchecked cast of the raw list; it is sent as a Serializable extra and the
                // slider opens at position 0.
                ArrayList<String> arrayList2 = (ArrayList) this.target;
                Intent intent2 = new Intent(ActivityHolder.activity, MultipleImageSliderActivity.class);
                intent2.putExtra("imageList", arrayList2);
                intent2.putExtra("pos", 0);
                ActivityHolder.activity.startActivity(intent2);
                return;
            case 15:
                ActivityHolder.ItemClickHolder itemClickHolder = (ActivityHolder.ItemClickHolder) this.target;
                // Three outcomes. Logged in starts FollowFeedTask. Logged out, with the signup
                // page unfilled or with the email OTP already verified, opens the mobile screen.
                // Signup filled but OTP not verified opens the email OTP screen with the stored
                // temporary email.
                if (PrefUtils.isLoggedIn(ActivityHolder.activity)) {
                    FanUtils.logDebug("Home--TimeLineAdapter::FollowFeed::SameuserPost::mainPosition::" + itemClickHolder.position);
                    // The task gets the item's position and the post author's id in one Integer
                    // array; FollowFeedTask is an inner class, created on this adapter instance.
                    itemClickHolder.adapter.new FollowFeedTask().execute(new Integer[]{Integer.valueOf(itemClickHolder.position), itemClickHolder.item.item.post.user.id});
                } else if (!PrefUtils.isSignUpPageFilled(ActivityHolder.activity) || PrefUtils.isEmailOtpVerified(ActivityHolder.activity)) {
                    FanUtils.openMobileActivity(ActivityHolder.activity);
                } else {
                    FanUtils.openEmailOtp(ActivityHolder.activity, PrefUtils.getTempEmail(ActivityHolder.activity));
                }
                return;
            case 16:
                NftPostFanUpdateActivity nftPostFanUpdateActivity = (NftPostFanUpdateActivity) this.target;
                // Network is checked before login state, so offline users see the error toast even
                // when logged out.
                if (NetworkUtils.isNetworkAvailable(nftPostFanUpdateActivity.appContext)) {
                    if (PrefUtils.isLoggedIn(nftPostFanUpdateActivity.appContext)) {
                        nftPostFanUpdateActivity.startActivity(new Intent(nftPostFanUpdateActivity.appContext, NewFanUpdateActivity.class));
                        return;
                    } else {
                        FanUtils.openMobileActivity(nftPostFanUpdateActivity.appContext);
                        return;
                    }
                } else {
                    FanUtils.showToastMessage(nftPostFanUpdateActivity.appContext, nftPostFanUpdateActivity.appContext.getResources().getString(R.string.feed_network_error));
                    return;
                }
            case 17:
                MerchandiseFragment merchandiseFragment = (MerchandiseFragment) this.target;
                // Resets the search view to its idle state. Here 0 is View.VISIBLE and 8 is
                // View.GONE, so among these views only the search icon stays visible, while
                // results, count, close, sort and filter icons are hidden.
                merchandiseFragment.binding.searchInput.setCursorVisible(false);
                merchandiseFragment.binding.searchInput.getText().clear();
                merchandiseFragment.binding.imgSearch.setVisibility(0);
                merchandiseFragment.binding.imgCloseSearch.setVisibility(8);
                merchandiseFragment.binding.productGrid.setVisibility(8);
                merchandiseFragment.binding.txtItemCount.setVisibility(8);
                merchandiseFragment.binding.txtNoResults.setVisibility(8);
                merchandiseFragment.binding.categoryContainer.setEnabled(true);
                merchandiseFragment.hideKeyboard();
                merchandiseFragment.clearSortAdapter();
                merchandiseFragment.binding.imgCloseSearch.setVisibility(8);
                merchandiseFragment.binding.imgSort.setVisibility(8);
                merchandiseFragment.binding.imgFilter.setVisibility(8);
                merchandiseFragment.showNoResults(false);
                merchandiseFragment.setItemCountVisible(false);
                // The product list is emptied and the adapter reference dropped, so no adapter
                // over the old products stays on the fragment.
                merchandiseFragment.products.clear();
                merchandiseFragment.listAdapter = null;
                return;
            case 18:
                Activity activity = (Activity) this.target;
                // debounceClick is applied to the view before the goal dialog opens.
                FanUtils.debounceClick(view);
                FanUtils.showGoalDialog(activity);
                return;
            default:
                ((ActionButton) this.target).performClick();
                return;
        }
    }
}
