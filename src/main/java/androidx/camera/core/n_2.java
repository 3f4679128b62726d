package androidx.camera.core;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

/*
 * R8-merged listener (app code in an androidx folder): the int kind selects the case. Kind 6 opens
 * a link of WalletProfileUpdateActivity's terms text. UserSearchActivity's kind 7 (fan row) belongs
 * to that screen's work.
 */
public final class n_2 implements SignupActivity.LinkHandler {
    public final Object a;
    public final int b;

    public n_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onLinkClick(String url) {
        switch (this.b) {
            case 6: {
                // The link opens in the app's web view, titled after the page it names.
                WalletProfileUpdateActivity activity = (WalletProfileUpdateActivity) this.a;
                String subject = url.contains("privacypolicy") ? "Privacy Policy" : "Terms & Conditions";
                activity.startActivity(new Intent(activity.activity, WebviewActivity.class)
                        .putExtra("weburl", url)
                        .putExtra("websubject", subject));
                return;
            }
            default:
                throw new IllegalStateException("n_2: no case " + this.b);
        }
    }
}
