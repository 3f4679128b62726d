/*
 * Connects the edit-post screen's video source chooser to its activity. As a list item listener,
 * row 0 records video with the camera after a permission check and row 1 opens a video picker.
 * Both start activities whose results return to the activity under request codes 211 and 201. As
 * the video source callback, it stores the chosen file on the activity.
 */
package app.callbacks;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.feed2.FanUtils;

import chat.ItemListAdapter;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;

import java.io.File;

public final class EditFanVideoListener implements EditFanUpdateActivity.VideoSourceCallback, ItemListAdapter.ItemClickListener {
    public final EditFanUpdateActivity activity;

    public EditFanVideoListener(EditFanUpdateActivity editFanUpdateActivity) {
        this.activity = editFanUpdateActivity;
    }

    @Override // com.lorberex.sportsfan.footballfan.EditFanUpdateActivity.VideoSourceCallback
    public final void onVideoFileSelected(File file) {
        EditFanUpdateActivity editFanUpdateActivity = this.activity;
        int i = EditFanUpdateActivity.ZERO_INDEX;
        editFanUpdateActivity.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("Eidt post VIDEO file is::");
        sb.append(file);
        FanUtils.logDebug(sb.toString());
        // Overwrites any earlier file, so the latest selection wins.
        editFanUpdateActivity.videoThumbFile = file;
    }

    @Override // chat.ItemListAdapter.ItemClickListener
    public final void onItemClick(int i) {
        EditFanUpdateActivity editFanUpdateActivity = this.activity;
        if (i == 0) {
            // Permissions are requested when the camera permission is missing; the request uses
            // code 1000.
            if (ContextCompat.checkSelfPermission(editFanUpdateActivity.activity, "android.permission.CAMERA") != 0) {
                // Returns right after the request, so this tap never starts the camera; capture
                // starts only on a tap made while the permission is already held.
                editFanUpdateActivity.requestPermissionsIfNeeded(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"}, 1000);
                return;
            }
            // The sheet is dismissed before an intent is launched, in both the camera and the
            // picker branches.
            editFanUpdateActivity.dismissSheetIfShowing();
            editFanUpdateActivity.startActivityForResult(new Intent("android.media.action.VIDEO_CAPTURE"), 211);
        } else if (i == 1) {
            editFanUpdateActivity.dismissSheetIfShowing();
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction("android.intent.action.PICK");
            editFanUpdateActivity.startActivityForResult(intent, 201);
        } else {
            int i2 = EditFanUpdateActivity.ZERO_INDEX;
            editFanUpdateActivity.getClass();
        }
    }
}
