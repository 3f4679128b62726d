/*
 * Holds app-wide constants, public static flags and small helpers: share-message builders, an id
 * generator, avatar file lookup, a status-to-code mapping and a profile picture loader. The loader
 * reads the avatar URL for a user from the chat database and hands it to Glide. The helpers share
 * no state with one another.
 */
package app.feed2;

import android.content.Context;
import android.widget.ImageView;

import app.chatdb.ChatDbHelper;
import app.files.FileStorage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorberex.sportsfan.footballfan.R;

import java.io.File;


public final class AppConstants {

    /**
     * Only MODAL_DIR starts with a separator; the other two just end with one, so they are
     * appended to a path that already ends in a separator.
     */
    public static final String MODAL_DIR = File.separator + "Modal" + File.separator;
    public static final String LEADERBOARD_DIR = "LeaderBoard" + File.separator;
    public static final String THUMB_DIR = "thumb" + File.separator;


    public static String RAZORPAY_KEY = "YOUR_RAZORPAY_KEY_ID";
    public static String PAYMENT_MODE = "Live";

    public static final String buildInviteMessage(String league, String teamA, String teamB, String url) {
        // Plain concatenation, so a null argument appears as the text "null".
        return "Join this cool Banter Room \"" + league + "\" between Fans of \"" + teamA + "\" and \"" + teamB + "\" on Football Fan app." + "\n\n" + "Please follow the link:" + "\n" + url;
    }

    public static final String buildReferralMessage(String code, String url, Integer bonusAmount) {
        // A null bonusAmount is printed as "null", since string concatenation accepts a null
        // Integer.
        return "I just found the ultimate haven for football fanatics – the Football Fan app! 🏆 ⚽\n\n" + "It’s your go-to place for discussing the latest matches,to shop official gear, play interactive games and score epic rewards! ⚽ 🔥\n\n" + "To sweeten the deal, use my exclusive referral code " + code + " during sign-up to pocket an additional " + bonusAmount + " FanCoin®. 🌟\n\n" + "Let’s elevate our fandom together.🚀\n\nPlease follow the link:\n" + url;
    }

    public static final String createUniqueId() {
        // Millisecond resolution, so two calls within the same millisecond return the same id.
        return "FF_" + System.currentTimeMillis();
    }

    public static File getAvatarFile(Context context) {
        // Creates the profile directory if it is absent, even when no file name can be built.
        File base = FileStorage.getFfprofileDir(context);
        if (!base.exists()) {
            base.mkdirs();
        }
        // Returns null when there is no username; otherwise the file is named after the text
        // before the first "@", so "name@host" gives "name.jpg", and a name without "@" is used
        // whole.
        return (PrefUtils.getUsername(context) != null) ? new File(base, PrefUtils.getUsername(context).split("@")[0] + ".jpg") : null;
    }

    public static int getStatusCode(String status) {
        // Codes: active 1, inactive 2, blocked 3, anything else 0; a null status throws
        // NullPointerException, because a String switch dereferences its value.
        switch (status) {
            case "active":
                return 1;
            case "blocked":
                return 3;
            case "inactive":
                return 2;
            default:
                return 0;
        }
    }

    public static void loadProfilePicture(Context context, ImageView imageView, String userJid) {
        String imageUrl = ChatDbHelper.getInstance(context).getAvatarOrNull(userJid);
        AppLog.logDebug("User Profile Picture;; avatar ======> " + imageUrl);
        AppLog.logDebug("User Profile Picture;; jid ======> " + userJid);
        // Glide is tied to the ImageView's context; when no avatar URL is stored, the model is
        // null and the placeholder stays in view.
        Glide.with(imageView.getContext()).load(imageUrl).placeholder(R.drawable.profile_pic_holder_icon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop().into(imageView);
    }

    /**
     * One shared zero-length array, since an empty array has no elements to change.
     */
    public static final Integer[] EMPTY_INTEGERS = new Integer[0];

    public enum ThemeMode {
        BLACK,
        WHITE
    }
    
    public static boolean stateFlag = false;
    public static boolean sessionFlag = false;
    public static boolean refreshFlag = false;
    /** Set by StartupActivity while it routes a notification: an invite or referral is being shown, a launch is pending, a room was notified. */
    public static boolean isInviteShown = false;
    public static boolean isLaunchPending = false;
    public static boolean isRoomNotified = false;
    /** Set when a marketplace listing was made, before the "FanUpdate" broadcast: the feed reloads its fan updates. */
    public static boolean fanUpdatePending = false;
    /** The app's log tag (the same as FanUtils' log tag). */
    public static String tag = "FootBallFan";
    
    /**
     * Not final, but the action strings below are built from it once at class initialisation, so
     * changing it later does not change them.
     */
    public static String PACKAGE_NAME = "com.lorberex.sportsfan.footballfan";
    
    public static final String ACTION_WALLPAPER_DEFAULT = PACKAGE_NAME + ".intent.action.WALLPAPER_DEFAULT";

    public static final String ACTION_WALLPAPER_NONE = PACKAGE_NAME + ".intent.action.WALLPAPER_NONE";
    public static final String ACTION_WALLPAPER_FROM_LIBRARY = PACKAGE_NAME + ".intent.action.WALLPAPER_FROM_LIBRARY";
    public static final String ACTION_WALLPAPER_FROM_GALLERY = PACKAGE_NAME + ".intent.action.WALLPAPER_FROM_GALLERY";
    public static final String ACTION_WALLPAPER_FROM_SOLID_COLOR = PACKAGE_NAME + ".intent.action.WALLPAPER_FROM_SOLID_COLOR";
	  

    /** Stripe's Google Pay environment: "Development" uses the test one, anything else production. */
    public static String environment = "Production";
}
