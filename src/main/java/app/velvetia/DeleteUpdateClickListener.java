/*
 * After a tap, dismisses the keyboard and, if a network is available, asks the user to confirm
 * deleting a post. The yes button hands the same fragment, position and index to a
 * DeleteFanUpdateClickListener, and the no button gets a YesClickListener with code 7. With no
 * network no dialog is built and the network_error string is handed off instead.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.app.AlertDialog;
import android.view.View;

import com.lorberex.sportsfan.footballfan.R;

import app.ui.dialog.YesClickListener;
import app.feed2.NetworkUtils;

public final class DeleteUpdateClickListener implements View.OnClickListener {
    public final NftPostFragment fragment;
    public final int position;
    public final int index;

    public DeleteUpdateClickListener(NftPostFragment fragment, int position, int index) {
        super();
        this.fragment = fragment;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        NftPostFragment fragment = this.fragment;
        int position = this.position;
        int index = this.index;
        fragment.dismissKeyboard();
        if(NetworkUtils.isNetworkAvailable(NftPostFragment.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NftPostFragment.activity);
            // setCancelable(false) keeps the dialog open on back press or outside taps, so it can
            // only be closed through one of its two buttons.
            builder.setCancelable(false).setTitle("Delete Update").setMessage("Are you sure? You want to delete this post.");
            builder.setPositiveButton(NftPostFragment.activity.getResources().getString(R.string.yes_button), new DeleteFanUpdateClickListener(fragment, position, index));
            builder.setNegativeButton(NftPostFragment.activity.getResources().getString(2132017536), new YesClickListener(fragment, 7));
            // The new dialog is stored in the fragment's dialog field, replacing whatever that
            // field held before.
            fragment.dialog = builder.create();
            fragment.dialog.show();
        }
        else {
            androidx.camera.core.b0_2.c(NftPostFragment.activity, R.string.network_error, NftPostFragment.activity);
        }
    }
}
