/*
 * Builds, prepares and starts a MediaRecorder over the manager's camera. It takes codecs and rates
 * from the CamcorderProfile and also uses videoSize, outputFile and the preview surface. A failure
 * while preparing releases the recorder; a failure in start also releases it and returns. Only a
 * successful start sets recording and posts onVideoRecordStarted to the main thread.
 */
package app.camera3;

import android.hardware.Camera;
import android.media.MediaRecorder;

import app.feed2.FanUtils;

import java.io.IOException;

public final class StartRecordingTask implements Runnable {
    public final Camera1Manager manager;

    public StartRecordingTask(Camera1Manager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("all")
    @Override
    public void run() {
        // stopBackgroundThread nulls the context, so a task still queued after teardown does
        // nothing.
        if (manager.context == null) {
            return;
        }
        boolean success = false;
        manager.recorder = new MediaRecorder();
        try {
            Camera camera = manager.camera;
            // unlock lets MediaRecorder take the camera in setCamera; the lock call first makes
            // this process hold it.
            camera.lock();
            camera.unlock();
            manager.recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then size, rates and
            // encoders, then output file. Calls out of order throw IllegalStateException, which
            // lands in the catch below.
            manager.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            manager.recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            manager.recorder.setOutputFormat(manager.profile.fileFormat);
            manager.recorder.setVideoFrameRate(manager.profile.videoFrameRate);
            manager.recorder.setVideoSize(manager.videoSize.width, manager.videoSize.height);
            manager.recorder.setVideoEncodingBitRate(manager.profile.videoBitRate);
            manager.recorder.setVideoEncoder(manager.profile.videoCodec);
            manager.recorder.setAudioEncodingBitRate(manager.profile.audioBitRate);
            manager.recorder.setAudioChannels(manager.profile.audioChannels);
            manager.recorder.setAudioSamplingRate(manager.profile.audioSampleRate);
            manager.recorder.setAudioEncoder(manager.profile.audioCodec);
            manager.recorder.setOutputFile(manager.outputFile.toString());

            // A limit of 0 or less means no limit. Each positive limit also registers the manager,
            // whose onInfo forwards the event to onMaxFileSizeReached or onMaxDurationReached.
            if (manager.config.maxFileSize > 0) {
                manager.recorder.setMaxFileSize(manager.config.maxFileSize);
                manager.recorder.setOnInfoListener(manager);
            }

            if (manager.config.maxDuration > 0) {
                manager.recorder.setMaxDuration(manager.config.maxDuration);
                manager.recorder.setOnInfoListener(manager);
            }

            manager.recorder.setOrientationHint(manager.getVideoOrientationHint(manager.config.orientation));

            manager.recorder.setPreviewDisplay(manager.surface);
            // Step 6: Prepare configured MediaRecorder
            manager.recorder.prepare();
            success = true;
        } catch (IllegalStateException e) {
            FanUtils.logDebug("IllegalStateException preparing MediaRecorder: " + e.getMessage());
        } catch (IOException e) {
            FanUtils.logDebug("IOException preparing MediaRecorder: " + e.getMessage());
        } catch (Throwable e) {
            FanUtils.logDebug("Error during preparing MediaRecorder: " + e.getMessage());
        }
        //release the recorder if preparing failed
        if (!success) {
            // Nulls recorder so no half-configured instance stays on the manager; recording stays
            // false.
            manager.releaseRecorder();
        }
        //start recording
        if (success) {
            // start has its own try. Only after it returns is recording set and
            // onVideoRecordStarted posted to the main thread.
            try {
                manager.recorder.start();
            } catch (RuntimeException e) {
                FanUtils.logDebug("Error starting MediaRecorder: " + e.getMessage());
                manager.releaseRecorder();
                return;
            }
            // Set on this background thread before the listener is notified, so the flag is
            // already true when onVideoRecordStarted runs.
            manager.recording = true;
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.videoListener.onVideoRecordStarted(manager.videoSize);
                }
            });
        }
    }
}
