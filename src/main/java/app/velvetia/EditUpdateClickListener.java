/*
 * After a tap, dismisses the keyboard and opens the edit screen for a post, sending the update as
 * a Serializable "object" extra. With no network the edit screen is not opened and the
 * network_error string is handed off instead.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.io.Serializable;

import app.feed2.NetworkUtils;

public final class EditUpdateClickListener implements View.OnClickListener {
    public final NftPostFragment fragment;
    public final int position;
    public final int index;

    public EditUpdateClickListener(NftPostFragment fragment, int position, int index) {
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
            var intent = new Intent(NftPostFragment.activity, EditFanUpdateActivity.class);
            // For a contentGroup at index, position picks one of its children. If the group has no
            // children or position is out of range, position is tried as a top-level index:
            // position 3 in a group of 2 children sends updates[3] when that exists.
            if(fragment.updates.get(index).label.equals("contentGroup")) {
                if(fragment.updates.get(index).children != null && position >= 0 && position < fragment.updates.get(index).children.size()) {
                    intent.putExtra("object", (Serializable) fragment.updates.get(index).children.get(position));
                }
                else if(position >= 0 && position < fragment.updates.size()) {
                    intent.putExtra("object", (Serializable) fragment.updates.get(position));
                }
            }
            else if(index >= 0 && index < fragment.updates.size()) {
                intent.putExtra("object", (Serializable) fragment.updates.get(index));
            }

            // The activity is started even when no branch above added an extra, so the edit screen
            // can receive no object.
            NftPostFragment.activity.startActivity(intent);
        }
        else {
            androidx.camera.core.b0_2.c(NftPostFragment.activity, R.string.network_error, NftPostFragment.activity);
        }
    }
}
