package com.razorpay;

/*
 * Stand-in for com.razorpay.r2_2: not Razorpay, but the Annca camera library's R8-renamed result callback
 * (CameraFragmentResultListener; Annca is served by no registry). The camera fragment (base.BaseHelper) calls
 * a with a recorded video's path and c with a taken photo's path.
 */
public abstract class r2_2 {
    public abstract void a(String videoFilePath);

    public abstract void c(String photoFilePath);
}
