/*
 * Handles two taps on a feed post, chosen by mode. Mode 0 asks the fragment to open the item at
 * index. Any other mode dismisses the keyboard and offers to block the post's author, which needs
 * a network and a signed-in user. A signed-out user gets FanUtils.openMobileActivity instead of
 * the dialog.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.app.AlertDialog;
import android.view.View;

import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.listeners.DialogButtonDispatcher;

public final class FanActionClickListener implements View.OnClickListener {
    public final NftPostFragment fragment;
    public final int index;
    public final int mode;

    public FanActionClickListener(NftPostFragment object, int index, int mode) {
        this.mode = mode;
        this.fragment = object;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                this.fragment.openItem(this.index);
                return;
            }
            default: {
                NftPostFragment fragment = this.fragment;
                int index = this.index;
                fragment.dismissKeyboard();
                if(NetworkUtils.isNetworkAvailable(NftPostFragment.activity)) {
                    if(PrefUtils.isLoggedIn(NftPostFragment.activity)) {
                        String author = fragment.updates.get(index).username;
                        // The dialog shows the author's display name, and falls back to the raw
                        // username when the lookup returns an empty string.
                        String name = FanUtils.displayName(NftPostFragment.activity, author);
                        if(name.isEmpty()) {
                            name = author;
                        }
                        // OK passes the username, not the display name, to DialogButtonDispatcher
                        // with code 2. Cancel uses the ActionClickListener from app.callbacks with
                        // code 10, which is a different class from this package's
                        // ActionClickListener.
                        new AlertDialog.Builder(NftPostFragment.activity).setTitle("Block").setMessage("Blocking \"" + name + "\" will block all their content.\n\nDo you really want to block this fan?").setCancelable(false).setPositiveButton(R.string.ok, new DialogButtonDispatcher(2, fragment, author)).setNegativeButton(R.string.cancel_button, new app.callbacks.ActionClickListener(10)).show();
                    } else {
                        FanUtils.openMobileActivity(NftPostFragment.activity);
                    }
                } else {
                    androidx.camera.core.b0_2.c(NftPostFragment.activity, R.string.network_error, NftPostFragment.activity);
                }
            }
        }
    }
}
