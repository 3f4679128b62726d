package com.lorberex.sportsfan.footballfan.util;

import android.app.Activity;
import android.content.Context;

import app.feed2.FanUtils;

/** The screen helpers the comment screens call, on FanUtils. */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showToast(Context context, String message) {
        FanUtils.showToastMessage(context, message);
    }

    /** Comment text goes to the backend Base64-encoded and comes back so. */
    public static String encodeText(String text) {
        return FanUtils.encode(text);
    }

    public static String decodeText(String text) {
        return FanUtils.base64Decode(text);
    }

    public static String formatTime(long millis) {
        return FanUtils.formatDateTime(millis);
    }

    /** The user acted on a fan update (type e.g. "fu_comment"): the activity badge shows there is something new. */
    public static void trackActivity(Context context, int fanUpdateId, String type) {
        FanUtils.logDebug("activity " + type + " on fan update " + fanUpdateId);
        FanUtils.updateActivityCount(context, Boolean.TRUE);
    }

    public static void hideKeyboard(Activity activity) {
        FanUtils.hideKeyboard(activity);
    }

    /** A guest asked for a members-only action (from names the screen): offers the sign-in screen. */
    public static void showLoginDialog(Context context, String from, int requestCode) {
        FanUtils.showLoginRequired(context);
    }
}
