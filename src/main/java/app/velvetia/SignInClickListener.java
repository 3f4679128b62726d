/*
 * Does the same as ShareClickListener2: on a tap, passes the fragment's static activity and the
 * temporary email from PrefUtils to FanUtils.openEmailOtp.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class SignInClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FanUtils.openEmailOtp(NftPostFragment.activity, PrefUtils.getTempEmail(NftPostFragment.activity));
    }
}
