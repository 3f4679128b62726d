package com.lorberex.sportsfan.footballfan.util;

import android.app.Activity;
import android.content.Context;

import app.feed2.FanUtils;

/**
 * The view helpers as the older screens name them; each is the app's FanUtils helper of the same
 * effect.
 */
public final class UiUtils {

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
        FanUtils.showToast(resId, context);
    }
}
