/*
 * Pushes one upload progress value into EditFanUpdateActivity. run casts target to the activity's
 * UploadProgressCallback and reaches the screen through that callback's editFanUpdateActivity
 * field. It then disables the editing controls and writes the value to the progress bar and its
 * label.
 */
package app.ui.dialog;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;

import app.feed2.FanUtils;

/**
 * The edit-screen counterpart of UploadProgressRunnable: hides the keyboard, locks the editor and
 * shows progress. It touches views, so it must be posted to the main thread.
 */
public final class EditUploadProgressRunnable implements Runnable {

    public final int mode;

    /**
     * Shown both on the bar and as a label; for example 42 sets the bar to 42 and the label to
     * "42%".
     */
    public final int value;

    public final Object target;

    public EditUploadProgressRunnable(Object target, int value, int mode) {

        this.mode = mode;

        this.target = target;

        this.value = value;

    }

    @Override

    public final void run() {

        switch (this.mode) {

            default:

                // Every mode takes this branch; a target that is not an UploadProgressCallback
                // throws ClassCastException.
                EditFanUpdateActivity.UploadProgressCallback listener = (EditFanUpdateActivity.UploadProgressCallback) this.target;

                int progress = this.value;

                FanUtils.hideKeyboard(listener.editFanUpdateActivity);

                // Setting enabled to false again on each later progress update changes nothing, so
                // posting this runnable for every update is harmless.
                listener.editFanUpdateActivity.binding.submitButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.textInput.setEnabled(false);

                listener.editFanUpdateActivity.binding.captionInput.setEnabled(false);

                listener.editFanUpdateActivity.binding.videoButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.addMediaButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.galleryButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.locationButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.cameraButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.pollButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.tagButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.gifButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.visibilityButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.deleteMediaButton.setEnabled(false);

                listener.editFanUpdateActivity.binding.mediaPreview.setEnabled(false);

                listener.editFanUpdateActivity.binding.attachmentList.setEnabled(false);

                // The toolbar back button is made non-clickable rather than disabled, so its
                // clicks stop being handled during the upload.
                listener.editFanUpdateActivity.binding.toolbar.backButton.setClickable(false);

                // ProgressBar clamps the value to its own range, but the label is not clamped, so
                // 150 would fill the bar yet read "150%".
                listener.editFanUpdateActivity.binding.progressBar.setProgress(progress);

                listener.editFanUpdateActivity.binding.progressText.setText(progress + "%");

                return;

        }

    }

}
