package com.razorpay;

/*
 * Stand-in for com.razorpay.c3_2: not Razorpay, but the Annca camera library's R8-renamed text listener
 * (CameraFragmentTextListener; Annca is served by no registry): a shows/hides the media size text, b sets it,
 * c shows the recording time text, d sets it.
 */
public interface c3_2 {
    void a(boolean visible);

    void b(String text);

    void c();

    void d(String text);
}
