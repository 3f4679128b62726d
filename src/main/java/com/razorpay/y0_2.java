/*
 * One DialogInterface.OnClickListener serves several dialogs. The constructor stores a target
 * object and an int kind, and onClick switches on the kind. Kind 4 dismisses the dialog, sets a
 * shared pending flag and broadcasts a local FanUpdate intent. Kind 2 clears the logged-in flag
 * and restarts MainActivity in a fresh task. Any other kind throws.
 */
package com.razorpay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;

import app.feed2.AppConstants;
import app.feed2.PrefUtils;

/*
 * R8-merged dialog button listener (the app's own code in the Razorpay folder): the int kind selects
 * the case. Kind 4 is the OK of the "listing removed" dialog (RemoveListingCallback).
 * Kind 2 is the "yes" of WalletActivity's logout dialog.
 */
public final class y0_2 implements DialogInterface.OnClickListener {
    public final int a;
    public final Object b;

    /**
     * The target's type must match the kind: kind 2 casts it to WalletActivity, while kind 4 never
     * reads it.
     */
    public y0_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.a) {
            case 4: {
                // The listing is gone: the feeds reload their fan updates, as after a new listing.
                Dialog shown = (Dialog) dialog;
                shown.dismiss();
                // Set before the broadcast, so the flag is in place even if sending fails and the
                // exception is only printed.
                AppConstants.fanUpdatePending = true;
                try {
                    LocalBroadcastManager.getInstance(shown.getContext()).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.FanUpdate"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                // The account is logged out and the app starts again from the main screen as a
                // guest.
                WalletActivity activity = (WalletActivity) this.b;
                dialog.dismiss();
                // Cleared before the new task starts, so MainActivity already reads the logged-out
                // state.
                PrefUtils.setLoggedIn(activity.activity, false);
                Intent intent = new Intent(activity.activity, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so
                // Back cannot return to the wallet.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                throw new IllegalStateException("y0_2: no case " + this.a);
        }
    }
}
