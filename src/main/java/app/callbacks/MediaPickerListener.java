/*
 * Handles two callbacks for the fan-update editing screen. One records the audio file chosen as a
 * video source; the other reacts to a row tap in a media-option list. Both work through the held
 * EditFanUpdateActivity, either writing its audioThumbFile or starting a picker activity. The
 * activity receives that picker's result under request code 1 or 200.
 */
package app.callbacks;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.camera.FanUpdateCameraActivity;

import java.io.File;

import chat.ItemListAdapter;
import app.feed2.FanUtils;

public final class MediaPickerListener implements EditFanUpdateActivity.VideoSourceCallback, ItemListAdapter.ItemClickListener {
    public final EditFanUpdateActivity editActivity;

    public MediaPickerListener(EditFanUpdateActivity editFanUpdateActivity) {
        this.editActivity = editFanUpdateActivity;
    }

    @Override // com.lorberex.sportsfan.footballfan.EditFanUpdateActivity.VideoSourceCallback
    public final void onFileSelected(File file) {
        EditFanUpdateActivity editFanUpdateActivity = this.editActivity;
        int unused = EditFanUpdateActivity.UNUSED_CONSTANT;
        FanUtils.logDebug("Eidt post AUDIO file is::" + file);
        // Stores the file as given; null is accepted and overwrites any earlier selection.
        editFanUpdateActivity.audioThumbFile = file;
    }

    @Override // chat.ItemListAdapter.ItemClickListener
    public final void onItemClick(int position) {
        EditFanUpdateActivity editFanUpdateActivity = this.editActivity;
        int unused = EditFanUpdateActivity.UNUSED_CONSTANT;
        // Row 0 opens the in-app camera and row 1 the system image chooser. Any other position
        // returns without closing the sheet.
        if (position != 0) {
            if (position != 1) {
                return;
            }
            editFanUpdateActivity.dismissSheetIfShowing();
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                // Lets the user pick several images at once; results reach the activity with
                // request code 1.
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.setAction("android.intent.action.GET_CONTENT");
                editFanUpdateActivity.startActivityForResult(Intent.createChooser(intent, editFanUpdateActivity.getString(R.string.title_select_image)), 1);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        editFanUpdateActivity.dismissSheetIfShowing();
        // The keyboard is hidden before the full-screen camera opens; its result comes back with
        // request code 200.
        FanUtils.hideKeyboard(editFanUpdateActivity);
        editFanUpdateActivity.startActivityForResult(new Intent(editFanUpdateActivity.activity, (Class<?>) FanUpdateCameraActivity.class), 200);
    }
}
