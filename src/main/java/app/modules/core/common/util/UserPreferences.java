/*
 * Gives the push service its own names for settings that UserSession already keeps. Most methods
 * forward to an inherited getter, and the rest read keys of the default SharedPreferences
 * directly.
 */
package app.modules.core.common.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import app.feed2.UserSession;

/**
 * The settings store as the push service (NotificationService) names it. It is the app's
 * UserSession (same default SharedPreferences, same keys), with the names that service uses.
 */
public final class UserPreferences extends UserSession {

    /**
     * It has only static methods and can't be instantiated.
     */
    private UserPreferences() {
    }

    // Nobody signed in: the anonymous (guest) account
    public static String getGuestId(Context ctx) {
        return getAnonymousUsername(ctx);
    }

    // Alert settings of the three chat kinds: 0 always, 1 saved contacts only, 2 never (the keys
    // MessageService reads for the same choice; setMessageNotify writes "msgnotify")
    public static int getSingleChatAlertSetting(Context ctx) {
        // A missing key reads as 0, so until the user picks a setting, every message alerts.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("msgnotify", 0);
    }

    public static int getGroupChatAlertSetting(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("grpnotify", 0);
    }

    /**
     * Same default of 0 as the other two chat kinds.
     */
    public static int getBanterChatAlertSetting(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("banternotify", 0);
    }

    // The four gates in front of a chat alert are the ones MessageService puts in front of its own:
    // no password change pending, the OTP verified, the mobile number entered, a primary team chosen
    public static boolean isDoNotDisturb(Context ctx) {
        // Returns the pending-password-change flag kept by UserSession.
        return isChangePassword(ctx);
    }

    public static boolean isNotificationsEnabled(Context ctx) {
        // Returns whether the OTP has been verified.
        return isVerified(ctx);
    }

    public static boolean isChatNotificationsEnabled(Context ctx) {
        // Stays false until the isMobileEntered key has been written.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isMobileEntered", false);
    }

    public static boolean isPushEnabled(Context ctx) {
        // Returns whether a primary team has been chosen.
        return isPrimaryTeamSelected(ctx);
    }

    /** The alert for a chat that is open on screen: the notification sound only, no tray entry. */
    public static void notifyInApp(Context ctx) {
        // Plays the sound once and returns; the Ringtone is not kept or stopped here.
        Ringtone ringtone = RingtoneManager.getRingtone(ctx, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null, for example when no default notification sound is
        // available.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
