package com.lorberex.sportsfan.footballfan.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.feed2.FanUtils;

/** The view helpers as the older screens name them; the work is FanUtils'. */
public final class UiUtils {

    private UiUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        FanUtils.hideKeyboard(activity);
    }

    public static void showToast(Context context, String message) {
        FanUtils.showToastMessage(context, message);
    }

    public static void shareText(Context context, String text) {
        FanUtils.shareText(context, text);
    }

    public static String encodeValue(String value) {
        return FanUtils.encodeParam(value);
    }

    /** Logs a tap in a room screen (screen name and room id). */
    public static void logRoomEvent(Context context, String screen, int roomId) {
        Log.i("RoomEvent", screen + " " + roomId);
    }
}
