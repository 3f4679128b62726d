/*
 * One listener object serves two callbacks, each guarded by the kind given at construction.
 * onChanged handles kind 7 taps on a search fan card, and onLinkClick handles kind 6 link taps in
 * a terms text. A callback arriving under the other kind throws IllegalStateException, so the kind
 * must match the callback the listener is registered for.
 */
package androidx.camera.core;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

/*
 * R8-merged listener (app code in an androidx folder): the int kind selects the case. Kind 7 is
 * a fan card of UserSearchActivity's combined results (FanListAdapter reports onChanged(event,
 * position)). Kind 6 opens a link of WalletProfileUpdateActivity's terms text.
 */
public final class FanCardAndTermsLinkListener implements ChangeListener, SignupActivity.LinkHandler {
    public final Object a;
    public final int b;

    public FanCardAndTermsLinkListener(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onChanged(int event, int position) {
        switch (this.b) {
            case 7: {
                // The fan's profile: the own one for the signed-in user's row, the fan screen for
                // anyone else; guests go to mobile sign-in.
                UserSearchActivity activity = (UserSearchActivity) this.a;
                // position indexes fanItems directly and must lie within it, or get throws
                // IndexOutOfBoundsException. The event argument is not used.
                String username = activity.fanItems.get(position).getUsername();
                // The login check comes first, so a guest never reaches the username comparison.
                if (!PrefUtils.isLoggedIn(activity.searchActivity)) {
                    FanUtils.openMobileActivity(activity.searchActivity);
                } else if (username.equalsIgnoreCase(PrefUtils.getUsername(activity.searchActivity))) {
                    activity.startActivity(new Intent(activity.searchActivity, NewProfileActivity.class));
                } else {
                    Intent intent = new Intent(activity.searchActivity, UserActivity.class);
                    // A fixed domain suffix turns the bare username into the chat address that the
                    // fan screen opens.
                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", username + "@xmpp.example");
                    intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    activity.startActivity(intent);
                }
                return;
            }
            default:
                throw new IllegalStateException("FanCardAndTermsLinkListener: no case " + this.b);
        }
    }

    @Override
    public final void onLinkClick(String url) {
        switch (this.b) {
            case 6: {
                // The link opens in the app's web view, titled after the page it names.
                WalletProfileUpdateActivity activity = (WalletProfileUpdateActivity) this.a;
                // contains is case-sensitive: a URL with privacypolicy in its path gets the
                // Privacy Policy title, while one spelled PrivacyPolicy, like every other link, is
                // titled Terms & Conditions.
                String subject = url.contains("privacypolicy") ? "Privacy Policy" : "Terms & Conditions";
                // activity.activity serves as the Intent's context, while startActivity is called
                // on the activity itself.
                activity.startActivity(new Intent(activity.activity, WebviewActivity.class)
                        .putExtra("weburl", url)
                        .putExtra("websubject", subject));
                return;
            }
            default:
                throw new IllegalStateException("FanCardAndTermsLinkListener: no case " + this.b);
        }
    }
}
