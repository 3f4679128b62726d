/*
 * Click handler for the profile screen whose action is chosen by mode. Mode 0 opens the image
 * picker, first requesting camera and image-read permissions when none is granted. Any other mode
 * opens the NFT post list, but only when the stored NFT post count is positive.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;

/**
 * OnClickListener implementation used in {@code NewProfileActivity}.
 */
public final class NewProfileClickListener implements View.OnClickListener {

    public final NewProfileActivity activity;
    public final int mode; // 0 = pick image, other = open NFT posts

    public NewProfileClickListener(NewProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Permissions are requested only when all three are denied; if any one is granted
                // the picker opens directly.
                if (ContextCompat.checkSelfPermission(NewProfileActivity.appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(NewProfileActivity.appContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(NewProfileActivity.appContext, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // 1001 is the request code handed to the activity along with the three
                    // permissions, and the picker is not opened on this path.
                    activity.requestImagePermissions(new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_IMAGES}, 1001);
                    return;
                }
                activity.openImagePicker();
                break;
            default:
                // Reads fanStoryNftCount from the default shared preferences; a missing value
                // gives 0 and the click then does nothing.
                int fanStoryNftCount = PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.appContext).getInt("fanStoryNftCount", 0);
                if (fanStoryNftCount > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.appContext, NftPostFanUpdateActivity.class)
                            .putExtra("from", "NewProfile"));
                }
                break;
        }
    }
}
