/*
 * Pushes one upload progress value into NewFanUpdateActivity: run casts target to
 * UploadProgressListener, disables the compose controls, replaces the activity's gallery adapter,
 * and then writes the value to the progress bar and label.
 */
package app.ui.dialog;

import androidx.compose.ui.graphics.colorspace.c_2;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

import chat.GalleryAdapter;

/**
 * Reports upload progress on NewFanUpdateActivity.
 * It sets views, so it must be posted to the main thread.
 */
public final class UploadProgressRunnable implements Runnable {

    public final int mode;

    public final int value;

    public final Object target;

    public UploadProgressRunnable(Object target, int value, int mode) {

        this.mode = mode;

        this.target = target;

        this.value = value;

    }

    @Override

    public final void run() {

        switch (this.mode) {

            default:

                NewFanUpdateActivity.UploadProgressListener listener = (NewFanUpdateActivity.UploadProgressListener) this.target;

                int progress = this.value;

                int listenerInitTrigger = NewFanUpdateActivity.UploadProgressListener.classInitTrigger;

                // getClass throws NullPointerException when target is null, so a missing listener
                // fails here before any view is touched.
                listener.getClass();

                // Only the control disabling and the adapter replacement are guarded; if either
                // throws, the stack trace is printed and the progress update below still runs.
                try {

                    listener.newFanUpdateActivity.binding.submitButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.videoButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.textInput.setEnabled(false);

                    listener.newFanUpdateActivity.binding.cameraButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.galleryButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.addMediaButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.captionInput.setEnabled(false);

                    listener.newFanUpdateActivity.binding.pollButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.gifButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.locationButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.tagButton.setEnabled(false);

                    listener.newFanUpdateActivity.binding.toolbar.backButton.setClickable(false);

                    // A new GalleryAdapter is built over the activity's context and mediaItems on
                    // each call, with c_2(listener, 8) as its third argument, and is stored in
                    // galleryAdapter.
                    listener.newFanUpdateActivity.galleryAdapter = new GalleryAdapter(listener.newFanUpdateActivity.context, listener.newFanUpdateActivity.mediaItems, new c_2(listener, 8));

                } catch (Exception e) {

                    e.printStackTrace();

                }

                // Same output as the edit screen: a value of 75 sets the bar to 75 and the label
                // to "75%".
                listener.newFanUpdateActivity.binding.progressBar.setProgress(progress);

                listener.newFanUpdateActivity.binding.progressText.setText(progress + "%");

                return;

        }

    }

}
