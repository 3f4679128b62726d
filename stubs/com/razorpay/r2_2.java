package com.razorpay;

import app.view.MessageView;

/*
 * Stand-in for com.razorpay.r2_2: not Razorpay, but the Annca camera library's R8-renamed result callback
 * (CameraFragmentResultListener; Annca is served by no registry), which the camera tasks hold as the app's
 * MessageView: a (showError) gets a recorded video's path, c (showWarning) a taken photo's path.
 */
public abstract class r2_2 implements MessageView {
    public abstract void a(String videoFilePath);

    public abstract void c(String photoFilePath);

    @Override
    public void showError(String mediaFilePath) {
        a(mediaFilePath);
    }

    @Override
    public void showWarning(String mediaFilePath) {
        c(mediaFilePath);
    }
}
