/*
 * Routes click events from many screens through one View.OnClickListener. Each instance holds a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * before acting on it. Handlers range from running a callback and opening activities with extras
 * read from the static fixture on FixtureDetailActivity, to validating sign-in and password-change
 * forms and toggling chat UI. Instances share no state of their own, only the static values some
 * handlers read. Kind and target must be paired correctly when the listener is built, because a
 * mismatched target throws a ClassCastException on the first click.
 */
package app.ui.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorberex.sportsfan.footballfan.BlockContactActivity;
import com.lorberex.sportsfan.footballfan.ChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;
import com.lorberex.sportsfan.footballfan.MobileActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.PrivacyActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SettingChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.AddDeliveryDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import java.util.Objects;

import app.callbacks.DialogClickListener;
import app.callbacks.EmailOtpDialog;
import app.feed2.AnimationPresets;
import app.feed2.CipherUtils;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.velvetia.ActivityHolder;
import app.lineup.FixtureDetailFragment;
import app.lineup.FixtureInfoFragment;
import app.network.SignInTask;
import app.ui.dialog.ActionClickListener;
import app.xmpp.SmackHelper;
import ads.nativead.ActionButton;
import chat.composer.ChatInputHolder;
import chat.composer.ChatInputListener;
import chat.composer.EmojiToolbar;
import chat.composer.InputCallback;

/**
 * Shared click listener; {@code kind} selects which handler runs for the wrapped {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Receiver of the click; its runtime type must match the type that the case chosen by kind
     * casts it to.
     */
    public final Object target;
    /**
     * Selects the case in onClick; values without a case of their own, such as 1, 2, 10 and 15,
     * fall to the default and treat target as a Dialog.
     */
    public final int kind;

    /**
     * Takes the target first and the kind second; both fields are final, so a listener stays bound
     * to one handler for its whole lifetime.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns as soon as its work is done, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                // Kind 0 runs a Kotlin no-argument lambda and discards whatever it returns.
                kotlin.jvm.functions.Function0<?> viewAction = (kotlin.jvm.functions.Function0<?>) this.target;
                viewAction.invoke();
                return;
            case 3:
                BlockContactActivity blockContactActivity = (BlockContactActivity) this.target;
                // The count of checked rows picks the message: two or more checked ids give
                // block_contacts, and one or zero give block_contact.
                int length = blockContactActivity.contactList.getCheckedItemIds().length;
                String string = length > 1 ? blockContactActivity.getString(R.string.block_contacts) : blockContactActivity.getString(R.string.block_contact);
                // The dialog cannot be cancelled, so only OK or Cancel closes it; OK hands the
                // activity to ActionClickListener with kind 2.
                AlertDialog.Builder negativeButton = new AlertDialog.Builder(blockContactActivity).setTitle("Unblock").setMessage(string).setCancelable(false).setPositiveButton(R.string.ok, new ActionClickListener(blockContactActivity, 2)).setNegativeButton(R.string.cancel, new DialogClickListener(1));
                negativeButton.show();
                return;
            case 4:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                // The pulse starts on the clicked view before submit runs, whatever submit goes on
                // to do.
                view.startAnimation(AnimationPresets.pulseAnimation);
                changePasswordActivity.submit();
                return;
            case 5:
                // the e-mail code dialog's "resend": a fresh code to the same address
                EmailOtpDialog emailOtpDialog = (EmailOtpDialog) this.target;
                emailOtpDialog.sendVerificationCode(emailOtpDialog.email);
                return;
            case 6:
                MobileActivity mobileActivity = (MobileActivity) this.target;
                Button button = mobileActivity.binding.submitButton;
                AnimationPresets.startAnimation(button);
                try {
                    if (NetworkUtils.isNetworkAvailable(mobileActivity)) {
                        // The button is disabled before validation so repeated taps cannot start a
                        // second sign-in; each failure branch below re-enables it, while the
                        // success branch leaves it disabled.
                        mobileActivity.binding.submitButton.setClickable(false);
                        mobileActivity.binding.submitButton.setEnabled(false);
                        // Clearing both errors first means only the current attempt's message is
                        // shown.
                        mobileActivity.binding.emailLayout.setError(null);
                        mobileActivity.binding.passwordLayout.setError(null);
                        Editable text = mobileActivity.binding.emailInput.getText();
                        Objects.requireNonNull(text);
                        // The e-mail is lowercased but not trimmed, because trim is used only for
                        // the emptiness test, so surrounding spaces reach SignInTask; the password
                        // keeps its case.
                        String lowerCase = text.toString().toLowerCase();
                        Editable text2 = mobileActivity.binding.passwordInput.getText();
                        Objects.requireNonNull(text2);
                        String obj = text2.toString();
                        // The e-mail is checked before the password, so when both are blank only
                        // the e-mail error appears.
                        if (lowerCase.trim().length() <= 0) {
                            mobileActivity.binding.emailLayout.setError(mobileActivity.getResources().getString(R.string.error_email_null));
                            mobileActivity.binding.submitButton.setClickable(true);
                            mobileActivity.binding.submitButton.setEnabled(true);
                        } else if (obj.trim().length() <= 0) {
                            mobileActivity.binding.submitButton.setClickable(true);
                            mobileActivity.binding.submitButton.setEnabled(true);
                            mobileActivity.binding.passwordLayout.setError(mobileActivity.getResources().getString(R.string.error_password_null));
                        } else {
                            FanUtils.hideKeyboard(mobileActivity);
                            SignInTask signInTask = new SignInTask(mobileActivity, (Context) mobileActivity, lowerCase, obj);
                            // The task is stored on the activity before execute, which gives the
                            // activity a handle on the running sign-in.
                            mobileActivity.signInTask = signInTask;
                            signInTask.execute(new Void[0]);
                        }
                    } else {
                        // The value 1 is Toast.LENGTH_LONG.
                        Toast.makeText(mobileActivity, R.string.error_no_network, 1).show();
                        mobileActivity.binding.submitButton.setClickable(true);
                        mobileActivity.binding.submitButton.setEnabled(true);
                    }
                } catch (Exception e) {
                    // Any exception, including a NullPointerException from requireNonNull when a
                    // field has no text, re-enables the button so the form stays usable.
                    e.printStackTrace();
                    mobileActivity.binding.submitButton.setClickable(true);
                    mobileActivity.binding.submitButton.setEnabled(true);
                }
                return;
            case 7:
                NotificationSettingActivity notificationSettingActivity = (NotificationSettingActivity) this.target;
                // showPriorityDialog builds the dialog from the clicked view, and it is shown
                // here.
                notificationSettingActivity.showPriorityDialog(view).show();
                return;
            case 8:
                Context context = (PrivacyActivity) this.target;
                context.startActivity(new Intent(context, BlockContactActivity.class));
                return;
            case 9:
                SettingChangePasswordActivity settingChangePasswordActivity = (SettingChangePasswordActivity) this.target;
                view.startAnimation(AnimationPresets.pulseAnimation);
                try {
                    if (NetworkUtils.isNetworkAvailable(settingChangePasswordActivity)) {
                        // Unlike kind 6, the button is never disabled, so each tap runs every
                        // check again.
                        settingChangePasswordActivity.oldPasswordLayout.setError(null);
                        settingChangePasswordActivity.newPasswordLayout.setError(null);
                        Editable text3 = settingChangePasswordActivity.newPasswordInput.getText();
                        Objects.requireNonNull(text3);
                        String obj2 = text3.toString();
                        Editable text4 = settingChangePasswordActivity.oldPasswordInput.getText();
                        Objects.requireNonNull(text4);
                        String obj3 = text4.toString();
                        // Checks run in order: blank old password, blank new password, new equal
                        // to old, then old compared with the stored one. The first failure sets
                        // one field error and stops the rest.
                        if (obj3.trim().length() == 0) {
                            settingChangePasswordActivity.oldPasswordLayout.setError(settingChangePasswordActivity.getResources().getString(R.string.error_rule_old_pwd));
                        } else if (obj2.trim().length() == 0) {
                            settingChangePasswordActivity.newPasswordLayout.setError(settingChangePasswordActivity.getResources().getString(R.string.error_password_invalid));
                        } else if (obj2.equals(obj3)) {
                            settingChangePasswordActivity.newPasswordLayout.setError(settingChangePasswordActivity.getResources().getString(R.string.error_security_same_password));
                        } else {
                            String str = null;
                            // The saved password sits encrypted under the default-preferences key
                            // password. When that key is absent, str stays null, equals returns
                            // false, and the old-password error is shown.
                            String string2 = PreferenceManager.getDefaultSharedPreferences(settingChangePasswordActivity).getString("password", null);
                            if (string2 != null) {
                                str = CipherUtils.decrypt(settingChangePasswordActivity, string2);
                            }
                            if (!obj3.equals(str)) {
                                settingChangePasswordActivity.oldPasswordLayout.setError(settingChangePasswordActivity.getResources().getString(R.string.error_invalid_otp));
                            } else {
                                // On a match, the server password changes first, then the saved
                                // credentials, then a fresh login with the new password. This way
                                // the stored and server values agree before the screen closes.
                                SmackHelper.getInstance(settingChangePasswordActivity).changePassword(obj2);
                                PrefUtils.saveCredentials(settingChangePasswordActivity, PrefUtils.getUsername(settingChangePasswordActivity), obj2);
                                SmackHelper.getInstance(settingChangePasswordActivity).loginWithBanterRoom(PrefUtils.getUsername(settingChangePasswordActivity), obj2);
                                Toast.makeText(settingChangePasswordActivity, settingChangePasswordActivity.getString(R.string.password_changed_successfully), 1).show();
                                settingChangePasswordActivity.finish();
                            }
                        }
                    } else {
                        Toast.makeText(settingChangePasswordActivity, R.string.error_no_network, 1).show();
                    }
                } catch (Exception e2) {
                    // An exception at any step, including the change or the re-login, shows
                    // password_not_changed; steps that finished before the exception are not
                    // undone.
                    e2.printStackTrace();
                    Toast.makeText(settingChangePasswordActivity, R.string.password_not_changed, 1).show();
                }
                return;
            case 11:
                // Kind 11 forwards the send tap only when a listener is set; with none, the click
                // does nothing.
                InputCallback inputCallback = ((EmojiToolbar) this.target).listener;
                if (inputCallback != null) {
                    inputCallback.onSendClicked();
                    return;
                }
                return;
            case 12:
                ChatInputListener chatInputListener = ((ChatInputHolder) this.target).host;
                if (chatInputListener != null) {
                    // The host is cast to ChatActivity, so this kind assumes the chat screen is
                    // the listener.
                    ChatActivity chatActivity = (ChatActivity) chatInputListener;
                    FanUtils.logDebug("BanterRoom=> Attach item ChatActivity  onAttachClicked call");
                    View linearLayout = chatActivity.attachMenu;
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE: a visible menu is hidden, and
                    // any other state shows it.
                    chatActivity.setAttachMenuVisibility(linearLayout.getVisibility() == 0 ? 4 : 0);
                    return;
                }
                return;
            case 13:
                FanUpdate fanUpdate = (FanUpdate) this.target;
                // debounceClick is applied to the clicked view before the share starts.
                FanUtils.debounceClick(view);
                // The share uses the static ActivityHolder.activity rather than the view's
                // context.
                FanUtils.shareFanUpdate(fanUpdate, ActivityHolder.activity);
                return;
            case 14:
                PostFanUpdateActivity postFanUpdateActivity = (PostFanUpdateActivity) this.target;
                // Network is checked before login state. Offline shows an error toast, online but
                // logged out opens the sign-in screen, and logged in opens the new-update editor.
                if (NetworkUtils.isNetworkAvailable(postFanUpdateActivity.appContext)) {
                    if (PrefUtils.isLoggedIn(postFanUpdateActivity.appContext)) {
                        postFanUpdateActivity.startActivity(new Intent(postFanUpdateActivity.appContext, NewFanUpdateActivity.class));
                        return;
                    } else {
                        FanUtils.openMobileActivity(postFanUpdateActivity.appContext);
                        return;
                    }
                } else {
                    Context context2 = postFanUpdateActivity.appContext;
                    FanUtils.showToastMessage(context2, context2.getResources().getString(R.string.error_no_network));
                    return;
                }
            case 16:
                FixtureInfoFragment fixtureInfoFragment = (FixtureInfoFragment) this.target;
                FragmentActivity fragmentActivity = fixtureInfoFragment.hostActivity;
                Intent intent = new Intent(fragmentActivity, TeamDetailActivity.class);
                // Team and season ids come from the static
                // FixtureDetailActivity.fixture. The team name is taken from the
                // away-team label's current text.
                intent.putExtra("teamid", FixtureDetailActivity.fixture.visitorTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                // getText returns a CharSequence, so the extra is stored as one and not
                // necessarily as a String.
                intent.putExtra("teamname", fixtureInfoFragment.awayTeamName.getText());
                fixtureInfoFragment.hostActivity.startActivity(intent);
                return;
            case 17:
                FixtureDetailFragment fixtureDetailFragment = (FixtureDetailFragment) this.target;
                Intent intent2 = new Intent(fixtureDetailFragment.activity, LeagueDetailActivity.class);
                intent2.putExtra("chatindex", 2);
                // Season and round come from the static fixture, so it must be set before this
                // click; chatindex is passed as 2.
                intent2.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                intent2.putExtra("round_id", FixtureDetailActivity.fixture.roundId);
                fixtureDetailFragment.activity.startActivity(intent2);
                return;
            case 18:
                ((MerchandiseFragment) this.target).binding.searchInput.setCursorVisible(true);
                return;
            case 19:
                AddDeliveryDetailActivity addDeliveryDetailActivity = (AddDeliveryDetailActivity) this.target;
                // The close control behaves exactly like the system back press.
                addDeliveryDetailActivity.onBackPressed();
                return;
            case 20:
                ((ActionButton) this.target).performClick();
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
