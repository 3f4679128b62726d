/*
 * On a tap with mode 0, calls FanUtils.openMobileActivity with the fragment's static activity. Any
 * other mode opens nothing.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterActivity;

import app.feed2.FanUtils;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final int mode;

    public ToggleClickListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                FanUtils.openMobileActivity(NftPostFragment.activity);
                return;
            }
            default: {
                int noRequest = ProductFilterActivity.NO_REQUEST;
            }
        }
    }
}
