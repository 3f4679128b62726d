/*
 * On a tap, calls FanUtils.openEmailOtp with the fragment's static activity and the temporary
 * email kept in PrefUtils.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class ShareClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FanUtils.openEmailOtp(NftPostFragment.activity, PrefUtils.getTempEmail(NftPostFragment.activity));
    }
}
