/*
 * Static adapters that let older screens call the app's FanUtils helpers under their own names and
 * argument orders. Nearly every method forwards straight to one FanUtils call. The two exceptions
 * are logRoomEvent, which writes to the Android log, and trackActivity, which logs a debug line
 * and then raises the activity count. No state is kept here.
 */
package com.lorberex.sportsfan.footballfan.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.feed2.FanUtils;

/**
 * The view helpers as the older screens name them; each is the app's FanUtils helper of the same
 * effect.
 */
public final class UiUtils {

    /**
     * The constructor is private, so no instance is ever made and only the static methods are
     * used.
     */
    private UiUtils() {
    }

    /** A post's title as the API sends it (base64) made readable for a screen title. */
    public static String formatTitle(String title) {
        return FanUtils.base64Decode(title);
    }

    public static void hideKeyboard(Activity activity) {
        FanUtils.hideKeyboard(activity);
    }

    public static void showToast(Context context, int resId) {
        // FanUtils takes the resource id first and the context second, so the arguments are
        // swapped here.
        FanUtils.showToast(resId, context);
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
        // The message is the screen name and the room id joined by one space, so screen "chat"
        // with roomId 12 logs "chat 12". The RoomEvent tag lets these lines be filtered in logcat.
        Log.i("RoomEvent", screen + " " + roomId);
    }

    /** Comment text goes to the backend Base64-encoded and comes back so. */
    public static String encodeText(String text) {
        return FanUtils.encode(text);
    }

    /**
     * The reverse of encodeText, using the same base64 decoding that formatTitle uses.
     */
    public static String decodeText(String text) {
        return FanUtils.base64Decode(text);
    }

    public static String formatTime(long millis) {
        return FanUtils.formatDateTime(millis);
    }

    /** The user acted on a fan update (type e.g. "fu_comment"): the activity badge shows there is something new. */
    public static void trackActivity(Context context, int fanUpdateId, String type) {
        FanUtils.logDebug("activity " + type + " on fan update " + fanUpdateId);
        // Boolean.TRUE is passed on every call, so any type counts as new activity once the debug
        // line is written.
        FanUtils.updateActivityCount(context, Boolean.TRUE);
    }

    /** A guest asked for a members-only action (from names the screen): offers the sign-in screen. */
    public static void showLoginDialog(Context context, String from, int requestCode) {
        FanUtils.showLoginRequired(context);
    }
}
