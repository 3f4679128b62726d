/*
 * Runnable that locks the action controls of the new fan update screen and shows upload progress.
 * It disables the post, privacy, team, submit and close buttons, makes the header back button
 * unclickable, and writes percent to the progress bar and its label.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class DisableControlsTask implements Runnable {
    public final NewFanUpdateActivity.ControlsReporter owner;
    /**
     * Used both as the bar value and as text with a percent sign, for example 42 becomes "42%".
     */
    public final int percent;

    public DisableControlsTask(NewFanUpdateActivity.ControlsReporter owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public final void run() {
        owner.fanUpdateActivity.binding.postButton.setEnabled(false);
        owner.fanUpdateActivity.binding.privacyButton.setEnabled(false);
        owner.fanUpdateActivity.binding.teamButton.setEnabled(false);
        owner.fanUpdateActivity.binding.submitButton.setEnabled(false);
        owner.fanUpdateActivity.binding.closeButton.setEnabled(false);
        owner.fanUpdateActivity.binding.header.backButton.setClickable(false);
        owner.fanUpdateActivity.binding.uploadProgress.setProgress(percent);
        owner.fanUpdateActivity.binding.progressText.setText(percent + "%");
    }
}
