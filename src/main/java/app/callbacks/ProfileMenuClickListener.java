/*
 * Handles the profile popup menu: each item id starts another screen, opens a confirmation dialog
 * or closes the profile. Intents and dialogs use the static NewProfileActivity.instance as their
 * context, while startActivity is called on the held activity, so both must refer to a live
 * activity. The method returns true for every item, including ids it does not match.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lorberex.sportsfan.footballfan.AppInfoActivity;
import com.lorberex.sportsfan.footballfan.LeaderBoardActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.PrivacyActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SettingChangePasswordActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.listeners.DialogDismissListener;
import app.ui.dialog.YesClickListener;
import app.ui.listeners.MultiActivityDialogClickListener;
import app.ui.listeners.NoOpDialogClickListener;

@SuppressWarnings("deprecation")
public final class ProfileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final NewProfileActivity activity;

    public ProfileMenuClickListener(NewProfileActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int idd = item.getItemId();
        switch (idd) {
            case R.id.setting_change_password:
                // The keyboard is hidden before leaving, so it does not stay open over the next
                // screen.
                FanUtils.hideKeyboard(activity);
                activity.startActivity(new Intent(NewProfileActivity.instance, SettingChangePasswordActivity.class));
                break;
            case R.id.edit_profile_button:
                activity.openEditProfile();
                break;
            // Account deletion goes ahead only through YesClickListener with code 3.
            // setCancelable(false) stops back presses and outside touches from closing the dialog,
            // so the user must choose yes or no.
            case R.id.menu_item_delete_account: {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewProfileActivity.instance);
                alertDialog.setTitle("Confirmation");
                alertDialog.setMessage("Deleting this account will remove all your content and " +
                        "information we hold.\n\nAre you sure to delete your account?");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.yes, new YesClickListener(activity, 3));
                alertDialog.setNegativeButton(R.string.no, new MultiActivityDialogClickListener(6));
                alertDialog.show();
                break;
            }
            // Sign out is also confirmed first: yes goes to DialogDismissListener with code 4, and
            // no goes to NoOpDialogClickListener with code 5.
            case R.id.menu_item_sign_out: {
                FanUtils.hideKeyboard(activity);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewProfileActivity.instance);
                alertDialog.setTitle("Sign Out");
                alertDialog.setMessage("Do you really want to Sign Out?");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.yes, new DialogDismissListener(4));
                alertDialog.setNegativeButton(R.string.no, new NoOpDialogClickListener(5));

                alertDialog.show();
                break;
            }
            case R.id.notification_setting: {
                // Logged-in users reach notification settings; everyone else is sent to
                // FanUtils.openMobileActivity instead.
                if (PrefUtils.isLoggedIn(NewProfileActivity.instance)) {
                    activity.startActivity(new Intent(NewProfileActivity.instance, NotificationSettingActivity.class));
                } else {
                    FanUtils.openMobileActivity(NewProfileActivity.instance);
                }
                break;
            }

            // The toolbar's up button hides the keyboard and finishes the profile activity.
            case android.R.id.home:
                FanUtils.hideKeyboard(activity);
                activity.finish();
                break;
            case R.id.privacy:
                FanUtils.hideKeyboard(activity);
                activity.startActivity(new Intent(NewProfileActivity.instance, PrivacyActivity.class));
                break;
            case R.id.menuItemAppInfo:
                activity.startActivity(new Intent(NewProfileActivity.instance, AppInfoActivity.class));
                break;
            case R.id.menuItemLeader:
                activity
                        .startActivity(new Intent(NewProfileActivity.instance, LeaderBoardActivity.class));
                break;
            // Both legal pages load in WebviewActivity from the weburl and websubject extras, and
            // only when NetworkUtils reports a connection. Without one, a network error toast is
            // shown and nothing starts.
            case R.id.terms_conditions: {
                if (NetworkUtils.isNetworkAvailable(NewProfileActivity.instance)) {
                    Intent linkIntent = new Intent(NewProfileActivity.instance, WebviewActivity.class);
                    linkIntent.putExtra("weburl", "https://app-site.example/termscondition.html");
                    linkIntent.putExtra("websubject", "Terms & Conditions");
                    activity.startActivity(linkIntent);
                } else {
                    FanUtils.showToastMessage(NewProfileActivity.instance, NewProfileActivity.instance.getResources().getString(R.string.common_network_error));
                }
                break;
            }
            case R.id.privacy_policy: {
                if (NetworkUtils.isNetworkAvailable(NewProfileActivity.instance)) {
                    Intent linkIntent = new Intent(NewProfileActivity.instance, WebviewActivity.class);
                    linkIntent.putExtra("weburl", "https://app-site.example/privacypolicy.html");
                    linkIntent.putExtra("websubject", "Privacy Policy");
                    activity.startActivity(linkIntent);
                } else {
                    FanUtils.showToastMessage(NewProfileActivity.instance, NewProfileActivity.instance.getResources().getString(R.string.common_network_error));
                }
                break;
            }
        }
        // Returning true for every id, matched or not, tells PopupMenu the click was handled.
        return true;
    }
}
