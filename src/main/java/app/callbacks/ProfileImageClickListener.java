/*
 * Handles two profile taps. Action 0 previews the avatar image, and any other action opens the NFT
 * fan update list marked as coming from NewProfile. Each proceeds only when there is something to
 * show: a non-null, non-empty stored avatar, or a fanStoryNftCount above zero in default shared
 * preferences.
 */
package app.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final NewProfileActivity activity;
    public final int action;

    public ProfileImageClickListener(NewProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The stored avatar is checked even when a local image exists, so the preview
                // never opens without one.
                if (PrefUtils.getAvatar(NewProfileActivity.instance) != null && !PrefUtils.getAvatar(NewProfileActivity.instance).equals("")) {
                    Intent intent = new Intent(NewProfileActivity.instance, ImagePreviewActivity.class);
                    // A locally picked image takes precedence: its path is sent along with an
                    // "image" marker extra. Otherwise the stored avatar value is sent on its own.
                    if (activity.isLocalImage) {
                        // Concatenating with an empty string yields a String, so a null path
                        // becomes the text "null".
                        intent.putExtra("value", "" + activity.localImagePath);
                        intent.putExtra("image", "image");
                    } else {
                        intent.putExtra("value", PrefUtils.getAvatar(NewProfileActivity.instance));
                    }
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                // A missing key reads as 0, so the tap is ignored until a positive NFT count is
                // stored.
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("fanStoryNftCount", 0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance, NftPostFanUpdateActivity.class).putExtra("from", "NewProfile"));
                }
                break;
            }
        }
    }

}
