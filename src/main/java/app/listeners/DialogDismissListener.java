/*
 * Handles dialog buttons by kind: kind 0 dismisses the dialog, kind 4 retries loading the profile
 * when the network is up, and every other kind returns at once.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                return;
            }

            // the buttons below need no extra action, except for kind 4
            case 1: {
                return;
            }

            case 2: {
                return;
            }

            case 3: {
                return;
            }

            case 4: {
                // NewProfileActivity's static activity is both the context for the network check
                // and the owner of the toast, so when it is null the no-network path fails on
                // getResources.
                Context context = NewProfileActivity.activity;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // A new ProfileTask is made for each press and run with an empty argument
                    // array.
                    NewProfileActivity.ProfileTask task = new NewProfileActivity.ProfileTask();
                    task.execute(new String[0]);
                } else {
                    AppCompatActivity root = NewProfileActivity.activity;
                    FanUtils.showToastMessage(root, root.getResources().getString(R.string.no_network));
                }
                return;
            }

            case 5: {
                return;
            }

            case 6: {
                return;
            }

            case 7: {
                return;
            }

            case 8: {
                return;
            }

            default: {
                return;
            }
        }
    }
}
