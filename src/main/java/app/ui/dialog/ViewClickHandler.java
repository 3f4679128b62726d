/*
 * Dispatches view clicks for many screens through one listener class. The constructor stores a
 * target object and a mode, and onClick switches on the mode, casts the target to the type that
 * branch expects and acts on it. The explicit modes are 3 to 8 and 10 to 14: mute toggle, contact
 * insert, OTP check, popup close, permission grant, issue selection, team checkbox confirm, wallet
 * profile validation, file filter dialog, chat attachment clear and fan update share. Every other
 * value falls to the default branch, which expects a PlayerViewActivity.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.media.FailureLogger;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;
import com.lorberex.sportsfan.footballfan.PermissionActivity;
import com.lorberex.sportsfan.footballfan.ReportIssueActivity;
import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.document.FilePickerActivity;
import com.lorberex.sportsfan.footballfan.PlayerViewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.callbacks.ActionClickListener;
import app.callbacks.ClickAction;
import app.callbacks.DialogCancelListener;
import app.callbacks.DialogClickListener;
import app.callbacks.DialogClickListener2;
import app.callbacks.EmailOtpDialog;

import app.listeners.DialogDismissListener;

import app.ui.listeners.FanUpdateDialogClickListener;
import app.ui.listeners.MultiActivityDialogClickListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.NotificationDialogClickListener;

import app.filter.FilterDialogFragment;

import app.velvetia.ActivityHolder;

import chat.composer.ChatInputHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Chooses the onClick branch and is fixed at construction.
     */
    public final int mode;

    /**
     * Object that the chosen branch casts and acts on; its required type depends on mode, and a
     * mismatch throws ClassCastException on click.
     */
    public final Object target;

    /**
     * Takes the target first and the mode second, the reverse order of DialogButtonClickListener's
     * constructor.
     */
    public ViewClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                MediaPlayerCustomViewActivity mediaPlayerCustomViewActivity = (MediaPlayerCustomViewActivity) this.target;
                Player player = mediaPlayerCustomViewActivity.player;
                // Until a player exists, the click does nothing.
                if (player != null) {
                    // Toggles mute: exactly 0.0f counts as muted and is raised to 1.0f with one
                    // icon, while any other volume, such as 0.5f, is dropped to 0.0f with the
                    // other icon.
                    if (player.getVolume() == 0.0f) {
                        mediaPlayerCustomViewActivity.fullscreenButton.setImageResource(2131231282);
                        mediaPlayerCustomViewActivity.player.setVolume(1.0f);
                        return;
                    }
                    mediaPlayerCustomViewActivity.fullscreenButton.setImageResource(2131231281);
                    mediaPlayerCustomViewActivity.player.setVolume(0.0f);
                    return;
                }
                return;
            case 4:
                ChatActivity chatActivity = (ChatActivity) this.target;
                int chatInitTrigger = ChatActivity.classInitTrigger;
                Objects.requireNonNull(chatActivity);
                // An insert intent with the contacts directory type opens a new-contact screen,
                // with the phone extra filled in.
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.dir/contact");
                // Keeps the text before the first "@": "12345@host" gives "12345", and an id with
                // no "@" is used whole.
                intent.putExtra("phone", chatActivity.contactId.split("@")[0]);
                // startActivity throws ActivityNotFoundException when no installed app accepts
                // this intent.
                chatActivity.startActivity(intent);
                return;
            case 5:
                EmailOtpDialog emailOtpDialog = ((EmailOtpDialog) this.target);
                // The text is read before the try, so only the checks below are guarded.
                String code = emailOtpDialog.pinEditText.getText().toString();
                try {
                    // Blank or whitespace-only input gets the first toast. Otherwise the trimmed
                    // input must equal otp exactly, so " 1234 " matches an otp of "1234", but otp
                    // itself is not trimmed and a null otp always fails.
                    if (code.trim().length() == 0) {
                        FanUtils.showToastCentered(emailOtpDialog.context, emailOtpDialog.getString(2132017735));
                        return;
                    } else if (!code.trim().equals(emailOtpDialog.otp)) {
                        FanUtils.showToastCentered(emailOtpDialog.context, emailOtpDialog.getString(2132017736));
                        return;
                    } else {
                        try {
                            // refresh runs before dismiss, so if refresh throws, the dialog stays
                            // open and the error is only logged.
                            emailOtpDialog.fragmentHost.refresh();
                            emailOtpDialog.dismiss();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            FanUtils.logDebug("Signup=>Signup==>" + e);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Failures in the checks or toasts end up here and leave the dialog as it is.
                    FailureLogger.j("btVerifyCode-btVerifyCode==>", e);
                    return;
                }
            case 6:
                ModalPopUpActivity modalPopUpActivity = (ModalPopUpActivity) this.target;
                Objects.requireNonNull(modalPopUpActivity);
                // The pulse animation starts on the tapped view, then onBackPressed closes the
                // popup as the system back key would.
                view.startAnimation(AnimationPresets.pulseAnimation);
                modalPopUpActivity.onBackPressed();
                return;
            case 7:
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                int permissionInitTrigger = PermissionActivity.classInitTrigger;
                Objects.requireNonNull(permissionActivity);
                view.startAnimation(AnimationPresets.pulseAnimation);
                int type = permissionActivity.type;
                // Type 6 stores 6 under "Contact" and type 8 stores 8 under "Location" in default
                // preferences; any other type stores nothing but still finishes below.
                if (type != 6) {
                    if (type == 8) {
                        // apply saves in the background, so the write does not block the click.
                        PreferenceManager.getDefaultSharedPreferences(permissionActivity.activity).edit().putInt("Location", type).apply();
                    }
                } else {
                    PreferenceManager.getDefaultSharedPreferences(permissionActivity.activity).edit().putInt("Contact", type).apply();
                }
                // -1 is Activity.RESULT_OK, and finishAfterTransition lets any exit transition
                // play before the screen closes.
                permissionActivity.setResult(-1);
                permissionActivity.finishAfterTransition();
                return;
            case 8:
                ReportIssueActivity.IssueAdapter.IssueViewHolder issueViewHolder = (ReportIssueActivity.IssueAdapter.IssueViewHolder) this.target;
                // The tapped row shows its check icon and any error on the issue input is cleared,
                // even when this row was already selected.
                issueViewHolder.checkIcon.setVisibility(0);
                issueViewHolder.issueAdapter.reportIssueActivity.inputLayout.setError(null);
                // When another row was selected, notifyItemChanged makes the adapter rebind that
                // old row before selectedPosition moves to this one; tapping the selected row
                // changes nothing else.
                if (issueViewHolder.issueAdapter.selectedPosition != issueViewHolder.getAdapterPosition()) {
                    ReportIssueActivity.IssueAdapter issueAdapter = issueViewHolder.issueAdapter;
                    issueAdapter.notifyItemChanged(issueAdapter.selectedPosition);
                    // getAdapterPosition is read at click time, so the stored index is the row's
                    // current position rather than the one it was bound at.
                    issueViewHolder.issueAdapter.selectedPosition = issueViewHolder.getAdapterPosition();
                    return;
                }
                return;
            case 10:
                TeamCategoryActivity teamCategoryActivity = (TeamCategoryActivity) this.target;
                // Passes Boolean.TRUE when the box is checked at click time and Boolean.FALSE
                // otherwise.
                if (!teamCategoryActivity.binding.checkBox.isChecked()) {
                    teamCategoryActivity.showConfirmDialog(Boolean.FALSE);
                    return;
                } else {
                    teamCategoryActivity.showConfirmDialog(Boolean.TRUE);
                    return;
                }
            case 11:
                WalletProfileUpdateActivity walletProfileUpdateActivity = (WalletProfileUpdateActivity) this.target;
                Objects.requireNonNull(walletProfileUpdateActivity);
                view.startAnimation(AnimationPresets.pulseAnimation);
                // saveProfile runs before any check, so it runs on every click whatever the
                // validation outcome.
                walletProfileUpdateActivity.saveProfile();
                // Each required text field fails only when its length is 0, so a single space
                // counts as filled.
                CharSequence firstNameText = walletProfileUpdateActivity.firstNameEdit.getText();
                Objects.requireNonNull(firstNameText);
                // Fields are checked in a fixed order: first name, last name, date of birth,
                // gender, phone, email, email match, address, city, postcode. The first failure
                // sets that field's error, shows an alert and stops, and each field that passes
                // clears its error. For example, with the first name filled and the last name
                // empty, the first-name error is cleared, the last-name error is set, and later
                // fields keep whatever errors they had.
                if (firstNameText.length() <= 0) {
                    walletProfileUpdateActivity.firstNameLayout.setError(walletProfileUpdateActivity.getString(2132017850));
                    // The alert is non-cancelable, so it stays until its single button is tapped;
                    // every failure alert uses the same title and button text, and only its
                    // message differs.
                    new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017850).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new ActionClickListener(8)).create().show();
                } else {
                    walletProfileUpdateActivity.firstNameLayout.setError(null);
                    CharSequence lastNameText = walletProfileUpdateActivity.lastNameEdit.getText();
                    Objects.requireNonNull(lastNameText);
                    if (lastNameText.length() <= 0) {
                        walletProfileUpdateActivity.lastNameLayout.setError(walletProfileUpdateActivity.getString(2132017974));
                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017974).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogClickListener(3)).create().show();
                    } else {
                        walletProfileUpdateActivity.lastNameLayout.setError(null);
                        CharSequence dobText = walletProfileUpdateActivity.dobEdit.getText();
                        Objects.requireNonNull(dobText);
                        if (dobText.length() <= 0) {
                            // Date of birth puts the error on the edit text itself, not on a
                            // surrounding layout.
                            walletProfileUpdateActivity.dobEdit.setError(walletProfileUpdateActivity.getString(2132017696));
                            new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017696).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new MultiActivityDialogClickListener(8)).create().show();
                        } else {
                            walletProfileUpdateActivity.dobEdit.setError(null);
                            String gender = walletProfileUpdateActivity.gender;
                            // Gender fails when null or empty and has no field to mark, so only
                            // the alert is shown.
                            if (gender == null || gender.isEmpty()) {
                                new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017888).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new ActionClickListener(9)).create().show();
                            } else {
                                FanUtils.logDebug("");
                                // The phone text is read as a String for the digit checks and
                                // again as a CharSequence for the length check.
                                String phone = String.valueOf(walletProfileUpdateActivity.phoneEdit.getText());
                                CharSequence phoneText = walletProfileUpdateActivity.phoneEdit.getText();
                                Objects.requireNonNull(phoneText);
                                if (phoneText.length() <= 0) {
                                    walletProfileUpdateActivity.phoneLayout.setError(walletProfileUpdateActivity.getString(2132018117));
                                    new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132018117).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new FanUpdateDialogClickListener(7)).create().show();
                                } else if (!phone.matches("[0-9]+")) {
                                    String digitsOnly = phone.replaceAll("[^0-9]", "");
                                    walletProfileUpdateActivity.phoneEdit.setText(digitsOnly);
                                    new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017979).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogCancelListener(7)).create().show();
                                    // When no digits are left, as with "+-", the field also gets
                                    // the empty-phone error and a second alert opens over the
                                    // first.
                                    if (!digitsOnly.trim().isEmpty()) {
                                    } else {
                                        walletProfileUpdateActivity.phoneEdit.setError(walletProfileUpdateActivity.getString(2132018117));
                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132018117).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new NotificationDialogClickListener(7)).create().show();
                                    }
                                } else {
                                    walletProfileUpdateActivity.phoneLayout.setError(null);
                                    CharSequence emailText = walletProfileUpdateActivity.emailEdit.getText();
                                    Objects.requireNonNull(emailText);
                                    if (emailText.length() <= 0) {
                                        walletProfileUpdateActivity.emailLayout.setError(walletProfileUpdateActivity.getString(2132017951));
                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017951).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogClickListener2(10)).create().show();
                                    } else if (!FanUtils.isValidEmail(walletProfileUpdateActivity.emailEdit)) {
                                        walletProfileUpdateActivity.emailLayout.setError(walletProfileUpdateActivity.getString(2132017753));
                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017753).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogDismissListener(6)).create().show();
                                    } else {
                                        String email = walletProfileUpdateActivity.emailEdit.getText().toString();
                                        Editable confirmEmailText = walletProfileUpdateActivity.referralCodeEdit.getText();
                                        Objects.requireNonNull(confirmEmailText);
                                        if (!email.equals(confirmEmailText.toString())) {
                                            walletProfileUpdateActivity.referralCodeLayout.setError(walletProfileUpdateActivity.getString(2132017732));
                                            new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017732).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new NoOpDialogClickListener(8)).create().show();
                                        } else {
                                            walletProfileUpdateActivity.emailEdit.setError(null);
                                            // A matching pair clears the error on the email field
                                            // itself and on the second field's layout.
                                            walletProfileUpdateActivity.referralCodeLayout.setError(null);
                                            CharSequence address1Text = walletProfileUpdateActivity.address1Edit.getText();
                                            Objects.requireNonNull(address1Text);
                                            if (address1Text.length() <= 0) {
                                                walletProfileUpdateActivity.address1Layout.setError(walletProfileUpdateActivity.getString(2132017361));
                                                new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017361).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new FanUpdateDialogClickListener(6)).create().show();
                                            } else {
                                                walletProfileUpdateActivity.address1Layout.setError(null);
                                                CharSequence cityText = walletProfileUpdateActivity.cityEdit.getText();
                                                Objects.requireNonNull(cityText);
                                                if (cityText.length() <= 0) {
                                                    walletProfileUpdateActivity.cityLayout.setError(walletProfileUpdateActivity.getString(2132017567));
                                                    new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132017567).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogCancelListener(6)).create().show();
                                                } else {
                                                    walletProfileUpdateActivity.cityLayout.setError(null);
                                                    CharSequence postcodeText = walletProfileUpdateActivity.postcodeEdit.getText();
                                                    Objects.requireNonNull(postcodeText);
                                                    if (postcodeText.length() <= 0) {
                                                        walletProfileUpdateActivity.postcodeLayout.setError(walletProfileUpdateActivity.getString(2132018341));
                                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132018341).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new NotificationDialogClickListener(6)).create().show();
                                                    } else if (walletProfileUpdateActivity.postcodeEdit.getText().length() > 12) {
                                                        walletProfileUpdateActivity.postcodeLayout.setError(walletProfileUpdateActivity.getString(2132018342));
                                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019057)).setMessage(2132018342).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132018275), new DialogClickListener2(9)).create().show();
                                                    } else {
                                                        walletProfileUpdateActivity.postcodeLayout.setError(null);
                                                        // With every check passed, a two-button dialog
                                                        // opens; its positive button gets a ClickAction
                                                        // built with this activity and mode 4, and its
                                                        // negative button gets NoOpDialogClickListener with
                                                        // mode 7.
                                                        new AlertDialog.Builder(walletProfileUpdateActivity.activity).setCancelable(false).setTitle(walletProfileUpdateActivity.getString(2132019055)).setMessage(2132017938).setPositiveButton(walletProfileUpdateActivity.activity.getResources().getString(2132019311), new ClickAction(walletProfileUpdateActivity, 4)).setNegativeButton(walletProfileUpdateActivity.activity.getResources().getString(2132018229), new NoOpDialogClickListener(7)).create().show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 12:
                // fileFilters is read at click time, and each tap builds a new fragment from it.
                FilePickerActivity filePickerActivity = (FilePickerActivity) this.target;
                // The current filter list is passed to the fragment as arguments under "filter",
                // and the dialog is shown with the same tag through the activity's
                // getFragmentManager.
                ArrayList<String> filters = filePickerActivity.fileFilters;
                int defaultIndex = FilterDialogFragment.DEFAULT_INDEX;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("filter", filters);
                FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
                filterDialogFragment.setArguments(bundle);
                filterDialogFragment.show(filePickerActivity.getFragmentManager(), "filter");
                return;
            case 13:
                ChatInputHolder chatInputHolder = (ChatInputHolder) this.target;
                // Clears the attachment preview. The texts are emptied and hidden, the icon
                // background is removed and the image and the R.id.view container are hidden.
                chatInputHolder.subtitleText.setText("");
                chatInputHolder.subtitleText.setVisibility(8);
                chatInputHolder.titleText.setText("");
                chatInputHolder.titleText.setVisibility(8);
                chatInputHolder.attachIcon.setBackgroundResource(0);
                chatInputHolder.attachIcon.setVisibility(8);
                chatInputHolder.mediaImage.setVisibility(8);
                chatInputHolder.activity.findViewById(R.id.view).setVisibility(8);
                // The holder's host must be a ChatActivity; resetting its six attachment fields,
                // with attachmentType back to 0, leaves it holding no attachment.
                ChatActivity hostChatActivity = (ChatActivity) chatInputHolder.host;
                Objects.requireNonNull(hostChatActivity);
                FanUtils.logDebug("BanterRoom=> Cross  ChatActivity  onCrossClicked call");
                hostChatActivity.attachment = null;
                hostChatActivity.attachmentType = 0;
                hostChatActivity.attachmentPath = null;
                hostChatActivity.attachmentName = null;
                hostChatActivity.attachmentUri = null;
                hostChatActivity.attachmentMessage = null;
                return;
            case 14:
                FanUpdate fanUpdate = (FanUpdate) this.target;
                // The view is passed to debounceClick first; the share then uses the activity held
                // in ActivityHolder's static field rather than the view's context.
                FanUtils.debounceClick(view);
                FanUtils.shareFanUpdate(fanUpdate, ActivityHolder.activity);
                return;
            default:
                // Modes 0 to 2, 9, and any value below 0 or above 14 land here; this branch only
                // casts and null-checks the target, so such clicks do nothing else.
                PlayerViewActivity playerViewActivity = (PlayerViewActivity) this.target;
                int playerViewInitTrigger = PlayerViewActivity.classInitTrigger;
                Objects.requireNonNull(playerViewActivity);
                return;
        }
    }
}
