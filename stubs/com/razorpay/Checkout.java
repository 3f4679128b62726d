package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/*
 * Stand-in for com.razorpay.Checkout of the Razorpay Checkout SDK, which no registry serves. No
 * payment is taken: open() answers the activity (a PaymentResultListener) with onPaymentError
 * ("unpaid"), unless a test has called payNextCheckout() just before, and then with
 * onPaymentSuccess and the payment id the test gave. Only members the app calls.
 */
public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    /** For tests only: the next open() reports this payment as paid. */
    public static synchronized void payNextCheckout(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takePaid() {
        String id = nextPaymentId;
        nextPaymentId = null;
        return id;
    }

    /**
     * Unlike the public SDK, this ignores the options and shows no checkout. The activity must
     * implement PaymentResultListener, or the cast throws.
     */
    public void open(Activity activity, JSONObject options) {
        String paid = takePaid();
        PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null) {
                listener.onPaymentSuccess(paid);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "unpaid");
            }
        });
    }
}
