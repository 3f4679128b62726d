/*
 * Declares what a camera controller must offer: it handles r2_2 results with optional error and
 * stats text, reports results, exposes an output file, takes lifecycle and reset calls, supplies
 * label and option arrays, and accepts flash and mode values.
 */
package app.camera2;

import androidx.annotation.Nullable;

import com.razorpay.r2_2;

import java.io.File;

public interface CameraController2<CameraId> {
    void handleResponse(r2_2 fixtureDetailFragment);

    void handleSuccess(r2_2 fixtureDetailFragment, @Nullable String error, @Nullable String stats);

    void notifyResult(@Nullable String error, @Nullable String message);
    public File getOutputFile();
    void onCreate();

    void reset();

    void onResume();

    void onPause();

    void onDestroy();

    CharSequence[] getLabels();

    CharSequence[] getOptions();

    void setFlashMode(int flashMode);

    void setMode(int bOpen);
}
