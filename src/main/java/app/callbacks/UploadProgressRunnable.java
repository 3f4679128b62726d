/*
 * Locks the edit-post screen and shows upload progress for an EditFanUploadTask. Each run hides
 * the keyboard, disables the screen's buttons, toggles and containers, then writes the given
 * percentage to the progress bar and its label. It touches views, so it must run on the UI thread,
 * and it re-enables nothing.
 */
package app.callbacks;

import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;

public final class UploadProgressRunnable implements Runnable {
    public final EditFanUpdateActivity.EditFanUploadTask task;
    public final int progress;

    public UploadProgressRunnable(EditFanUpdateActivity.EditFanUploadTask editFanUploadTask, int i) {
        this.task = editFanUploadTask;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditFanUpdateActivity.EditFanUploadTask editFanUploadTask = this.task;
        // The value is shown as given, with no clamping: 45 sets the bar to 45 and the label to
        // 45%.
        int i = this.progress;
        FanUtils.hideKeyboard(editFanUploadTask.activity);
        // The controls are disabled again on every run, so the locked state does not depend on
        // which update arrives first.
        editFanUploadTask.activity.binding.addMediaButton.setEnabled(false);
        editFanUploadTask.activity.binding.addVideoButton.setEnabled(false);
        editFanUploadTask.activity.binding.addAudioButton.setEnabled(false);
        editFanUploadTask.activity.binding.cameraButton.setEnabled(false);
        editFanUploadTask.activity.binding.postButton.setEnabled(false);
        editFanUploadTask.activity.binding.cancelButton.setEnabled(false);
        editFanUploadTask.activity.binding.recordButton.setEnabled(false);
        editFanUploadTask.activity.binding.galleryButton.setEnabled(false);
        editFanUploadTask.activity.binding.removeButton.setEnabled(false);
        editFanUploadTask.activity.binding.tagButton.setEnabled(false);
        editFanUploadTask.activity.binding.privacyToggle.setEnabled(false);
        editFanUploadTask.activity.binding.locationButton.setEnabled(false);
        editFanUploadTask.activity.binding.backButton.setEnabled(false);
        editFanUploadTask.activity.binding.mediaLayout.setEnabled(false);
        editFanUploadTask.activity.binding.contentView.setEnabled(false);
        editFanUploadTask.activity.binding.bottomBar.setEnabled(false);
        // The progress view is made non-clickable rather than disabled.
        editFanUploadTask.activity.binding.progressLayout.progressView.setClickable(false);
        editFanUploadTask.activity.binding.progressBar.setProgress(i);
        editFanUploadTask.activity.binding.progressText.setText(i + "%");
    }
}
