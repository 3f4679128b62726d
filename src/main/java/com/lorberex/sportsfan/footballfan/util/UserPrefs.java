/*
 * Extends UserSession with the accessor names that older screens call. Some methods delegate to
 * inherited UserSession getters and setters. The rest read or write the default SharedPreferences
 * directly under fixed string keys. Every method is static and uses that one default store, so a
 * value written through UserSession is visible here, and the reverse also holds.
 */
package com.lorberex.sportsfan.footballfan.util;

import android.content.Context;
import android.preference.PreferenceManager;

import app.feed2.CipherUtils;
import app.feed2.UserSession;

/**
 * The settings store as the older screens name it. It is the app's UserSession (same default
 * SharedPreferences, same keys), with the few extra names those screens use.
 */
public final class UserPrefs extends UserSession {

    /**
     * The constructor is private, so no instance is made outside this class. It compiles only
     * because UserSession has a no-argument constructor the subclass can call.
     */
    private UserPrefs() {
    }

    public static String getJid(Context ctx) {
        return getXmppJid(ctx);
    }

    // Chat login: the account name was the phone number in these screens
    public static String getUserPhone(Context ctx) {
        return getUsername(ctx);
    }

    // The password saved (encrypted) by saveCredentials
    public static String getUserPassword(Context ctx) {
        // Null when nothing was stored under "password". In that case decrypt is never called.
        String s = PreferenceManager.getDefaultSharedPreferences(ctx).getString("password", null);
        // ConnectTask reads and decrypts this same "password" key when it logs in to chat.
        return s == null ? null : CipherUtils.decrypt(ctx, s);
    }

    // The number with its country code ("+447700900123"), as setMobileWithCountryCode stores it
    public static String getMobileNumber(Context ctx) {
        // Null when no number has been stored.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("mobilewithcc", null);
    }

    // The supported team is the primary team
    public static boolean hasSupportTeam(Context ctx) {
        return isPrimaryTeamSelected(ctx);
    }

    public static int getSupportTeamId(Context ctx) {
        return getPrimaryTeam(ctx);
    }

    // Media kinds loaded automatically, as the JSON array text DataUsageActivity saves
    public static String getMobileDataMedia(Context ctx) {
        // The raw string is returned without parsing. It is null when nothing was saved.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("mobiledatamedia", null);
    }

    public static String getWifiDataMedia(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("wifidatamedia", null);
    }

    public static String getRoamingDataMedia(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("roamingdatamedia", null);
    }

    public static void setDeepLink(Context ctx, String link) {
        // apply writes to disk asynchronously. A read straight after this call already sees the
        // new value in memory.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("deeplink", link).apply();
    }

    public static void setWallpaperType(Context ctx, int type) {
        // Swaps the argument order for the inherited setWallpaperType(int, Context).
        setWallpaperType(type, ctx);
    }

    public static void setWallpaperPath(Context ctx, String path) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("wallpaper_path", path).apply();
    }
}
