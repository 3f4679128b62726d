package com.razorpay;

/*
 * Stand-in for com.razorpay.PaymentResultListener of the Razorpay Checkout SDK, which no registry
 * serves: the activity that opens Checkout hears the outcome through it.
 */
public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
