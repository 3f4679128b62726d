/*
 * Receives the reply to the USD payment status update sent by
 * WalletActivity.updateUsdPaymentStatus; an exception while reading the reply's success field goes
 * to ErrorLogger.
 */
package com.lorberex.sportsfan.footballfan.Activity;

import app.network.ApiRequest2;

import app.feed2.ErrorLogger;

import org.json.JSONObject;

public final class PaymentStatusCallback implements ApiRequest2.ApiCallback {
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            response.optBoolean("success");
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    public final void onError(Throwable t) {
    }
}
