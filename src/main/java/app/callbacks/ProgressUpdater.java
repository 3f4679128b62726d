/*
 * Runnable that freezes the fan update form during an upload and reports progress. It disables the
 * text inputs, the media, poll, GIF, emoji and attach buttons, the NFT switch, the price and
 * quantity fields and the action buttons, then shows percent on the progress bar and label. It
 * covers a wider set of controls than DisableControlsTask, which only locks the action buttons.
 * Touching views means it must be run on the UI thread, and nothing here turns the controls back
 * on.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class ProgressUpdater implements Runnable {
    public final NewFanUpdateActivity.ProgressReporter owner;
    /**
     * Shown as both the bar value and text, for example 75 gives "75%".
     */
    public final int percent;

    public ProgressUpdater(NewFanUpdateActivity.ProgressReporter owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public final void run() {
        owner.fanUpdateActivity.binding.titleInput.setEnabled(false);
        owner.fanUpdateActivity.binding.descriptionInput.setEnabled(false);
        owner.fanUpdateActivity.binding.tagButton.setEnabled(false);
        owner.fanUpdateActivity.binding.cameraButton.setEnabled(false);
        owner.fanUpdateActivity.binding.galleryButton.setEnabled(false);
        owner.fanUpdateActivity.binding.videoButton.setEnabled(false);
        owner.fanUpdateActivity.binding.linkInput.setEnabled(false);
        owner.fanUpdateActivity.binding.pollButton.setEnabled(false);
        owner.fanUpdateActivity.binding.gifButton.setEnabled(false);
        owner.fanUpdateActivity.binding.postButton.setEnabled(false);
        owner.fanUpdateActivity.binding.privacyButton.setEnabled(false);
        owner.fanUpdateActivity.binding.teamButton.setEnabled(false);
        owner.fanUpdateActivity.binding.submitButton.setEnabled(false);
        owner.fanUpdateActivity.binding.clearButton.setEnabled(false);
        owner.fanUpdateActivity.binding.closeButton.setEnabled(false);
        owner.fanUpdateActivity.binding.attachButton.setEnabled(false);
        owner.fanUpdateActivity.binding.nftSwitch.setEnabled(false);
        owner.fanUpdateActivity.binding.priceInput.setEnabled(false);
        owner.fanUpdateActivity.binding.quantityInput.setEnabled(false);
        owner.fanUpdateActivity.binding.emojiButton.setEnabled(false);
        // The back button is made unclickable rather than disabled, the same way
        // DisableControlsTask handles it.
        owner.fanUpdateActivity.binding.header.backButton.setClickable(false);
        owner.fanUpdateActivity.binding.uploadProgress.setProgress(percent);
        owner.fanUpdateActivity.binding.progressText.setText(percent + "%");
    }
}
