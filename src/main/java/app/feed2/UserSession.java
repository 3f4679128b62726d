/*
 * Keeps the app's per-user state in the default SharedPreferences through static getters and
 * setters, one key per value, plus two flags that live only in the running process. Every setter
 * opens its own editor and calls apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a getter called right after a setter already sees the new value. The
 * login name and password pass through CipherUtils on the way in and on the way out, while every
 * other value is stored as given. Many methods near the end only forward to earlier getters under
 * other names, so two or more names often read one key. Sign-up values sit under temp_ keys until
 * promoteTempData copies some of them to permanent keys and removes the rest. Each key must keep
 * one type: reading it with a getter of another type than the one used to write it throws
 * ClassCastException.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds no instance state, since every member is static. The Context argument is used only to
 * reach the default preferences file, so any Context of the app, or an Activity where a signature
 * asks for one, reads and writes the same values.
 */
public class UserSession {

    /**
     * Process-only flag that is never written to preferences. It starts false in each new process,
     * and initSession is the only method here that sets it to true.
     */
    public static boolean initialized=false;

    // Username and password are stored encrypted
    public static void saveCredentials(Context ctx, String username, String password){
        // The parameters are overwritten with the CipherUtils output before the editor is opened,
        // so only the returned values reach the "user" and "password" keys; getUsername reverses
        // this with CipherUtils.decrypt.
        username = CipherUtils.encrypt(ctx,username);
        password = CipherUtils.encrypt(ctx,password);
        // Both puts share one editor, so the two keys are applied together rather than in two
        // separate writes as most setters here do.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("user", username)
                .putString("password", password).apply();
    }

    /**
     * Stores the same encrypted "user" and "password" values as saveCredentials and, in the same
     * editor, puts nickname and email as given under the keys that getNickname and getEmail read.
     */
    public static void saveAccountDetails(Context ctx, String username, String password, String nickname, String email){
        username = CipherUtils.encrypt(ctx,username);
        password = CipherUtils.encrypt(ctx,password);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("user", username)
                .putString("password", password).putString("nickname", nickname).putString("email", email).apply();
    }

    /**
     * getUserName, getUserId, getChatUsername, getDeviceUsername, getGuestUsername and hasUsername
     * all obtain their value through this method, so any change to how the name is read or
     * decrypted reaches every one of them.
     */
    public static String getUsername(Context ctx){
        String s = PreferenceManager.getDefaultSharedPreferences(ctx).
                getString("user", null);
        // A missing "user" key returns null without calling decrypt. Only a stored value goes
        // through CipherUtils.
        s = s== null ? null : CipherUtils.decrypt(ctx, s);
        return s;
    }

    /**
     * Reads the same encrypted "user" value as getUsername, decrypts it and appends a fixed domain
     * suffix; a decrypted name of user1 gives user1 followed by that suffix. A missing key gives
     * null rather than a bare suffix, because the concatenation runs only in the non-null branch.
     */
    public static String getXmppJid(Context ctx){
        String s = PreferenceManager.getDefaultSharedPreferences(ctx).
                getString("user", null);
        s = s== null ? null : CipherUtils.decrypt(ctx, s) + "@xmpp.example";
        return s;
    }

    /**
     * Stores an int rather than a boolean, so any reader must use getInt on "isBlockChainAccount";
     * getBoolean on this key would throw ClassCastException.
     */
    public static void setBlockChainAccount(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("isBlockChainAccount", _flag).apply();

    }

    /**
     * The numeric code under "countrycode" is kept apart from the text form under "ccode" that
     * setCountryCodeText writes. promoteTempData fills both, each from its own temp key.
     */
    public static void setCountryCode(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("countrycode", _flag).apply();

    }

    /**
     * Returns 0 when nothing has been stored, which a caller cannot tell apart from a stored 0.
     */
    public static int getCountryCode(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("countrycode", 0);
    }

    /**
     * Stored as an int and read back by getEngagementRuleVersion, which returns 0 until this has
     * been called once.
     */
    public static void setEngagementRuleVersion(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("engagement_rule_ver", _flag).apply();

    }

    public static int getEngagementRuleVersion(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("engagement_rule_ver", 0);
    }

    /**
     * The room version is stored as an int under "roomVersion", so any reader must use getInt on
     * that key.
     */
    public static void setRoomVersion(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("roomVersion", _flag).apply();

    }

    public static void setFanStoryCount(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("fanStoryCount", _flag).apply();
    }

    public static void setFanStoryNftCount(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("fanStoryNftCount", _flag).apply();
    }

    public static void setPostFncAllocTime(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("postfncalloctime", _flag).apply();

    }


    /**
     * The FNC limits use the keys "Minfnctransferqty" and "Maxfnctransferqty", each starting with
     * a capital letter. Keys are case sensitive, so a reader must use exactly these spellings.
     */
    public static void setMinFncTransferQuantity(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("Minfnctransferqty", _flag).apply();

    }

    public static void setMaxFncTransferQuantity(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("Maxfnctransferqty", _flag).apply();

    }

    /**
     * Writes "maxusdttransferqty", while setMaxUsdtTransferQuantity below writes
     * "maxusdtransferqty" with one t fewer. These are separate keys, so a value set through one
     * method cannot be read through the other method's key.
     */
    public static void setMaxUsdtTransferQty(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("maxusdttransferqty", _flag).apply();

    }

    /**
     * Like the max pair, this key "minusdttransferqty" differs by one letter from
     * "minusdtransferqty" in setMinUsdtTransferQuantity, and the two hold independent values.
     */
    public static void setMinUsdtTransferQty(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("minusdttransferqty", _flag).apply();

    }

    public static void setMaxUsdtTransferQuantity(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("maxusdtransferqty", _flag).apply();

    }

    public static void setMinUsdtTransferQuantity(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("minusdtransferqty", _flag).apply();

    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws
     * NullPointerException; the same holds for every setter in this class that takes a Boolean.
     */
    public static void setPlaywireAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isplaywireads", _value).apply();
    }

    /**
     * getBoolean returns a primitive that is boxed on return, so this result is never null and is
     * false until the flag has been stored.
     */
    public static Boolean isPlaywireAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isplaywireads", false);
    }

    public static void setPlaywireBannerAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isplaywirebannerads", _value).apply();
    }

    public static Boolean isPlaywireBannerAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isplaywirebannerads", false);
    }

    public static void setPlaywireInterstitialAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isplaywireinterstitialads", _value).apply();
    }

    public static Boolean isPlaywireInterstitialAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isplaywireinterstitialads", false);
    }

    public static void setPlaywireNativeAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isplaywirenativeads", _value).apply();
    }

    public static Boolean isPlaywireNativeAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isplaywirenativeads", false);
    }

    /**
     * The "isgooglemanager..." flags are distinct from the "isgoogleads..." flags further down.
     * isAdManagerActive and isAdManagerInterstitialEnabled read this group, and isAdMobActive and
     * isAdMobInterstitialEnabled read the other.
     */
    public static void setGoogleManagerAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgooglemanagerads", _value).apply();
    }

    public static Boolean isGoogleManagerAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgooglemanagerads", false);
    }

    public static void setGoogleManagerBannerAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgooglemanagerbannerads", _value).apply();
    }

    public static Boolean isGoogleManagerBannerAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgooglemanagerbannerads", false);
    }

    public static void setGoogleManagerInterstitialAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgooglemanagerinterstitialads", _value).apply();
    }

    public static Boolean isGoogleManagerInterstitialAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgooglemanagerinterstitialads", false);
    }


    public static void setGoogleManagerNativeAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgooglemanagernativeads", _value).apply();
    }

    public static Boolean isGoogleManagerNativeAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgooglemanagernativeads", false);
    }

    /**
     * isAdMobActive forwards to the getter of this key, so setting it false turns that switch off
     * as well.
     */
    public static void setGoogleAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgoogleads", _value).apply();
    }

    public static Boolean isGoogleAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgoogleads", false);
    }

    public static void setGoogleAdsBannerAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgoogleadsbannerads", _value).apply();
    }

    public static void setGoogleAdsInterstitialAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgoogleadsinterstitialads", _value).apply();
    }

    public static Boolean isGoogleAdsInterstitialAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgoogleadsinterstitialads", false);
    }

    public static void setGoogleAdsNativeAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isgoogleadsnativeads", _value).apply();
    }

    public static Boolean isGoogleAdsNativeAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isgoogleadsnativeads", false);
    }

    /**
     * isCustomAdsActive and isCustomInterstitialEnabled forward to the getters of these AppLovin
     * flags, so these setters also control the results of those two methods.
     */
    public static void setAppLovinAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isapplovinads", _value).apply();
    }

    public static Boolean isAppLovinAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isapplovinads", false);
    }

    public static void setAppLovinBannerAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isapplovinbannerads", _value).apply();
    }

    public static void setAppLovinInterstitialAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isapplovininterstitialads", _value).apply();
    }

    public static Boolean isAppLovinInterstitialAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isapplovininterstitialads", false);
    }

    public static void setAppLovinNativeAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isapplovinnativeads", _value).apply();
    }

    public static Boolean isAppLovinNativeAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isapplovinnativeads", false);
    }

    /**
     * This key keeps the mixed case "isInMobiAds", unlike the all-lower-case keys of the other ad
     * networks, so a reader must match that spelling exactly.
     */
    public static void setInMobiAds(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isInMobiAds", _value).apply();
    }

    public static Boolean isInMobiAds(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isInMobiAds", false);
    }

    public static void setSoundPicker(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("soundpicker", _value).apply();
    }

    /**
     * Stored as a string; passing null to putString removes the key, which is the same as never
     * having set it.
     */
    public static void setSoundPickerPlaylistKey(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("soundpickerplaylistkey", _key).apply();
    }




    /**
     * The coupon applied in the cart. The cart screens set and clear it, as do the other coupon
     * setters.
     */
    public static void setCoupon(Context ctx, Boolean _value) {
        // Each coupon value is written by its own setter call, so storing a complete coupon takes
        // several separate apply() calls, and the values change one after another rather than
        // together.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("coupon", _value).apply();
    }

    /**
     * The amount, name, percentage and flat amount are all stored as strings, so a caller that
     * calculates with them has to parse them first.
     */
    public static void setCouponAmount(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("couponAmt", _key).apply();
    }

    public static void setCouponName(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("CouponName", _key).apply();
    }


    public static void setCouponPercentage(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("CouponPercentage", _key).apply();
    }

    public static void setCouponFlatAmount(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("CouponFlatAmount", _key).apply();
    }

    /**
     * The USD, FNC and USDT fee flags are three independent keys. Nothing in this class keeps them
     * exclusive, so more than one of them can be true at the same time.
     */
    public static void setFncTransferFeeUsd(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isfnctransferfeeusd", _value).apply();
    }

    public static void setFncTransferFeeFnc(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isfnctransferfeefnc", _value).apply();
    }

    public static void setFncTransferFeeUsdt(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isfnctransferfeeusdt", _value).apply();
    }


    public static void setFairUsagePolicy(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isFairUsagePolicy", _value).apply();
    }




    /**
     * The fair usage quantity is an int stored apart from the "isFairUsagePolicy" flag, and
     * setting one leaves the other unchanged.
     */
    public static void setFairUsagePostQuantity(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("fairUsagePostQty", _flag).apply();

    }


    public static void setShowSplash(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isshowsplash", _value).apply();
    }



    /**
     * Each goal difference threshold has its own int key, from 50 up to 10000. Nothing here
     * compares or orders them, so the values are stored exactly as passed.
     */
    public static void setGoalDiff50Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff50plus", _flag).apply();

    }

    public static void setGoalDiff100Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff100plus", _flag).apply();

    }


    public static void setGoalDiff500Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff500plus", _flag).apply();

    }

    public static void setGoalDiff1000Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff1000plus", _flag).apply();

    }

    public static void setGoalDiff5000Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff5000plus", _flag).apply();

    }

    public static void setGoalDiff10000Plus(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goaldiff10000plus", _flag).apply();

    }


    /**
     * Takes a primitive boolean, so unlike the Boolean setters it cannot receive null.
     * isMaintenance returns false until this has been called with true.
     */
    public static void setMaintenance(Context ctx, boolean _flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isMaintenance", _flag).apply();
    }

    public static boolean isMaintenance(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isMaintenance", false);
    }

    /**
     * A null message removes the "maintenanceMsg" key, since putString with null acts as a
     * removal.
     */
    public static void setMaintenanceMessage(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("maintenanceMsg", _key).apply();
    }

    /**
     * isUpdate reads this key back and defaults to false. The message text is stored separately by
     * setUpdateMessage.
     */
    public static void setUpdate(Context ctx, boolean _flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isUpdate", _flag).apply();
    }

    public static boolean isUpdate(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isUpdate", false);
    }

    public static void setUpdateMessage(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("updateMsg", _key).apply();
    }



    public static void setCanPostContent(Context ctx, Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("canPostContent", _value).apply();
    }

    /**
     * Stored as an int and kept apart from "canPostContent", so the two can disagree unless the
     * caller sets both.
     */
    public static void setTimeToNextPost(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("timeToNextPost", _flag).apply();

    }

    /**
     * Written with putLong, so a reader must use getLong; getInt on "apptimeout" would throw
     * ClassCastException.
     */
    public static void setAppTimeout(Context ctx, long _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("apptimeout", _key).apply();
    }

    /**
     * Takes an AppCompatActivity rather than a Context, so only an activity can call it, even
     * though the value lands in the same shared file as every other key.
     */
    public static void setMessageNotify(int _flag,AppCompatActivity ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("msgnotify", _flag).apply();
    }



    /**
     * saveAccountDetails, saveProfileDetails and setUserEmail also write "email", so whichever of
     * these runs last decides what getEmail returns.
     */
    public static void setEmail(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("email", _key).apply();
    }


    /**
     * clearOtpState removes this key together with both OTP verified flags.
     */
    public static void setSaveEmailOtp(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("saveemailotp", _key).apply();
    }



    /**
     * saveProfileDetails and promoteTempData also write "mobile". A null value removes the key,
     * after which getMobile and getPhoneNumber return null.
     */
    public static void setMobile(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("mobile", _key).apply();
    }


    /**
     * isLoggedIn and getGuestUsername read this same key, so they always agree with it.
     */
    public static boolean isLogin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isLogin", false);
    }
    public static void setLogin(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isLogin", flag).apply();
    }

    //Login Logout
    public static boolean isLoginLogout(Context context) {
        // "isLoginLogout" is a separate key from "isLogin", so setLogin never changes what this
        // method returns.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isLoginLogout", false);
    }
    public static void setLoginLogout(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isLoginLogout", flag).apply();
    }

    /**
     * resetNotifications calls this with false.
     */
    public static void setNewNotification(Context ctx, boolean _flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isnewnotification", _flag).apply();
    }


    /**
     * Groups timeline timestamps. The home time is a long, while the news, media and fan update
     * times are decimal strings, so readers must use getLong for "home" and getString with parsing
     * for the other three keys.
     */
    public static final class TimeLineStore{
        public static void setHomeTime(Context ctx, long time){
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("home", time).apply();
        }

        public static void setNewsTimeLine(Context ctx, long time){
            // time+"" turns 12345L into the string "12345". A reader has to parse it back, and
            // getLong on this key would throw ClassCastException.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("newsTimeLine", time+"").apply();
        }
        /**
         * Takes a FragmentActivity rather than a Context, but it writes to the same default
         * preferences file as the other timelines.
         */
        public static void setMediaTimeLine(FragmentActivity ctx, long time){
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("mediaTimeLine", time+"").apply();
        }
        public static void setFanUpdateTimeLine(Context ctx, long time){
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("fanUpdateTimeLine", time+"").apply();
        }

    }

    /**
     * The number with its country code is stored as one string under "mobilewithcc", apart from
     * the plain "mobile" value.
     */
    public static void setMobileWithCountryCode(Context ctx, String number){
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("mobilewithcc", number).apply();
    }

    // Copies the temporary sign-up values into the permanent keys, then clears all temporary keys
    public static void promoteTempData(Context ctx){
        // Every temp value is read before the removal at the end, so it is captured first; if the
        // removal ran earlier, each copy would get null or 0. A missing temp mobile yields null
        // here, and setMobile then removes the saved mobile instead of keeping it.
        setMobile(ctx, getTempMobile(ctx));
        setMobileWithCountryCode(ctx,
                PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_mobile_with_cc",null));
        // getTempCountryCode returns 0 when its key is absent, so promoting without a temp code
        // stores 0 under "countrycode".
        setCountryCode(getTempCountryCode(ctx), ctx);
        setCountryCodeText(ctx, PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_cCode",null));
        // The temp username, password, name, email and referral code are only removed and never
        // copied. After this runs, getReferralCode and the getSignup getters return null, while
        // "temp_team", which is not in this list, survives for getSignupTeam.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .remove("temp_username")
                .remove("temp_password")
                .remove("temp_name")
                .remove("temp_email")
                .remove("temp_mobile")
                .remove("temp_mobile_with_cc")
                .remove("temp_country_code")
                .remove("temp_cCode")
                .remove("temp_ReferralCode")
                .apply();
    }

    /**
     * After a removal the matching getter returns its default again; for example, removeKey(ctx,
     * "countrycode") makes getCountryCode return 0.
     */
    public static void removeKey(Context ctx, String key){
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(key).apply();
    }

    public static String getTempMobile(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_mobile", null);
    }

    public static String getMobile(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("mobile", null);
    }

    /**
     * The value passed as mobile is what getTempEmail and getSignupEmail later return, and the
     * method needs an AppCompatActivity rather than any Context.
     */
    public static void setTempEmail(AppCompatActivity ctx, String mobile){
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("temp_email", mobile).apply();
    }

    public static String getTempEmail(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_email", null);
    }

    /**
     * The key has a capital R, "temp_ReferralCode". getReferralCode forwards here, and
     * promoteTempData removes this key.
     */
    public static String getTempReferralCode(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_ReferralCode", null);
    }
    public static String getTempName(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_name", null);
    }

    public static String getTempUsername(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_username", null);
    }

    public static String getTempPassword(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_password", null);
    }

    /**
     * Stored as an int, unlike the string temp values, and returns 0 when no temp code was saved.
     */
    public static int getTempCountryCode(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("temp_country_code", 0);
    }


    /**
     * Holds the country code as text, apart from the int under "countrycode". getCountryCodeText
     * returns null until this has been called.
     */
    public static void setCountryCodeText(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("ccode", _key).apply();
    }

    public static String getCountryCodeText(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("ccode", null);
    }

    public static void setFeedObject(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("feed_obj", _key).apply();
    }

    public static String getFeedObject(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("feed_obj", null);
    }

    /**
     * "feed_Trending" and "feed_HighLights" keep their mixed case, so readers must match it
     * exactly.
     */
    public static void setFeedTrending(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("feed_Trending", _key).apply();
    }

    public static void setFcToUsdt(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("fc_to_usdt", _key).apply();
    }

    public static void setFeedHighlights(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("feed_HighLights", _key).apply();
    }

    /**
     * Can only set the flag to true; the class offers no way back other than removeKey on
     * "isHelpVideo".
     */
    public static void markHelpVideoSeen(Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isHelpVideo", true).apply();
    }


    /**
     * Only sets true. setRegistered writes the same "isAlreadyRegister" key and can also clear it.
     */
    public static void markAlreadyRegistered(Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isAlreadyRegister", true).apply();
    }

    public static boolean isAlreadyRegistered(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isAlreadyRegister", false);
    }
    /**
     * getFavouriteTeam forwards to the getter of this key, which returns 0 when no team id has
     * been stored.
     */
    public static void setPrimaryTeam(int pTeamId,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("primary_team", pTeamId).apply();
    }

    public static int getPrimaryTeam(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("primary_team", 0);
    }


    /**
     * The selected flag is kept apart from the "primary_team" id. A stored id can therefore remain
     * while this flag reads false, for example after resetTeamSelection, which clears only the
     * flags.
     */
    public static void setPrimaryTeamSelected(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_primary_team", flag).apply();
    }

    public static void setTeamActivity(Context ctx,Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isTeamActivity", _value).apply();
    }

    public static boolean isPrimaryTeamSelected(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_primary_team", false);
    }


    /**
     * The key is spelled "is_primary_team_skiped", and resetTeamSelection uses the same spelling,
     * so the two stay in step.
     */
    public static void setPrimaryTeamSkipped(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_primary_team_skiped", flag).apply();
    }

    public static boolean isPrimaryTeamSkipped(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_primary_team_skiped", false);
    }



    /**
     * The "is_followedN_team" booleans are separate from the "followedN_team" int ids that
     * setFollowedTeam1 to setFollowedTeam3 store.
     */
    public static void setFollowed1Team(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_followed1_team", flag).apply();
    }


    public static void setFollowed2Team(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_followed2_team", flag).apply();
    }

    public static void setFollowed3Team(Context ctx,boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_followed3_team", flag).apply();
    }






    public static void setTeamClear(Context tCtx, boolean flag){
        PreferenceManager.getDefaultSharedPreferences(tCtx).edit().putBoolean("is_team_clear", flag).apply();
    }

    public static String getTeamMessage(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("team_msg", null);
    }


    /**
     * Reads the same "shortcode" key as getShortcode, which accepts any Context instead of an
     * Activity.
     */
    public static String getShortCode(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("shortcode", null);
    }




    public static void setMobileSaved(Context ctx,Boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isMobileSaved", _value).apply();
    }

    public static boolean isMobileSaved(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isMobileSaved", false);
    }


    public static boolean isChangePassword(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isChangePassword", false);
    }

    public static void setSignUpPageFilled(Context ctx,boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isSignUpPageFilled", _value).apply();
    }

    public static boolean isSignUpPageFilled(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isSignUpPageFilled", false);
    }
    /**
     * clearOtpState removes this key, after which isEmailOtpVerified reads false again.
     */
    public static void setEmailOtpVerified(Context ctx, boolean _value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isEmailOTPVerified", _value).apply();
    }

    public static boolean isEmailOtpVerified(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isEmailOTPVerified", false);
    }

    /**
     * Only ever writes true; clearOtpState leaves this flag alone.
     */
    public static void markMobileEntered(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isMobileEntered", true).apply();
    }


    /**
     * isVerified reads "isOTPVerified", and clearOtpState removes it.
     */
    public static void markOtpVerified(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isOTPVerified", true).apply();
    }


    public static void setWallpaperType(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("wallpaper_type", _flag).apply();

    }



    public static void setGoalDifference(int flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("goalDifference", flag).apply();

    }




    /**
     * getFanCoin, getCoinBalance and getFanCredits all read this "fancoin" key, so a single write
     * changes all three.
     */
    public static void setFanCoin(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("fancoin", _flag).apply();

    }

    /**
     * "FanCoinEarn" is a different key from "fancoin", and setTotalEarned writes a third key,
     * "totalEarned"; none of them updates another.
     */
    public static void setFanCoinEarn(int _flag,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("FanCoinEarn", _flag).apply();

    }

    public static int getFanCoin(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("fancoin", 0);
    }


    /**
     * getLastBroadcastMessageId and setLastBroadcastMessageId forward to this key's getter and
     * setter.
     */
    public static void setBroadcastAllMessageId(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("BroadcastAllMessageId", _key).apply();
    }

    public static String getBroadcastAllMessageId(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("BroadcastAllMessageId", null);
    }

    public static void setBroadcastInactiveMessageId(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("BroadcastInactiveMessageId", _key).apply();
    }

    public static String getBroadcastInactiveMessageId(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("BroadcastInactiveMessageId", null);
    }

    /**
     * Stored with putLong, so the time has to be read back with getLong.
     */
    public static void setBroadcastInactiveTime(Context ctx,long _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("BroadcastInactiveTime", _key).apply();
    }

    /**
     * The cart address getters take an Activity and each return null when their key is unset.
     */
    public static String getCartAddress1(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartAddress1", null);
    }

    public static String getCartAddress2(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartAddress2", null);
    }

    public static String getCartCustomerAddress3(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartCustomerAddress3", null);
    }

    public static String getCartPostCode(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartPostCode", null);
    }

    public static String getCartCity(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartCity", null);
    }

    /**
     * Reads "city", not the "cartCity" key that getCartCity uses, so the two values are
     * independent.
     */
    public static String getCity(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("city", null);
    }

    public static String getCartMobile(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartMobile", null);
    }


    /**
     * Takes a FragmentActivity. isWalletLinked reads the same "hasbsaccount" key through
     * hasBsAccount.
     */
    public static void setHasBsAccount(FragmentActivity ctx,boolean isHavingAccount) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("hasbsaccount", isHavingAccount).apply();
    }

    public static boolean hasBsAccount(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("hasbsaccount", false);
    }

    public static void setAccountAddress(Context ctx,String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("accountAddress", _key).apply();
    }

    /**
     * Defaults to an empty string rather than null, so getAccountName also returns "" when no
     * address has been saved.
     */
    public static String getAccountAddress(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("accountAddress", "");
    }



    public static String getCartName(Activity ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("cartName", null);
    }


    /**
     * getProfileImage forwards to getAvatar, so this also sets what that method returns.
     */
    public static void setAvatar(Context context,String s)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("avatar", s).apply();
    }

    public static String getAvatar(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("avatar", null);
    }



    public static void setUserLevel(Context context,String s)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserLevel", s).apply();
    }

    /**
     * Defaults to "" rather than null, which getUserDetails shows as an empty level.
     */
    public static String getUserLevel(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("UserLevel", "");
    }


    /**
     * saveAccountDetails writes the same "nickname" key, and getName forwards to getNickname.
     */
    public static void setNickname(Context context,String s)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("nickname", s).apply();
    }

    public static String getNickname(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("nickname", null);
    }


    public static void setBio(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("bio", _key).apply();
    }

    /**
     * Defaults to "", so getUserDetails prints "bio=" with nothing after it when no bio has been
     * saved.
     */
    public static String getBio(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("bio", "");
    }


    /**
     * getSecondTeam reads this first followed team, so the slot numbers are shifted by one:
     * followed team 1 is the second team overall, and followed team 3 is the fourth.
     */
    public static void setFollowedTeam1(int followedTeam1,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("followed1_team", followedTeam1).apply();
    }

    public static int getFollowedTeam1(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("followed1_team", 0);
    }

    public static void setFollowedTeam2(int followedTeam2,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("followed2_team", followedTeam2).apply();
    }

    public static int getFollowedTeam2(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("followed2_team", 0);
    }


    public static void setFollowedTeam3(int followedTeam3,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("followed3_team", followedTeam3).apply();
    }

    public static int getFollowedTeam3(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("followed3_team", 0);
    }


    public static void setFollowingCount(int followingCount,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("followingCount", followingCount).apply();
    }


    /**
     * The banter nickname is stored under its own key, apart from "nickname", and changing one
     * leaves the other untouched.
     */
    public static void setBanterNickname(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("banternickname", _key).apply();
    }

    public static String getBanterNickname(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("banternickname", null);
    }

    public static void setFanUpdateObject(Context ctx, String _key) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("fanUpdateObject", _key).apply();
    }

    /**
     * Returns 0 until some code stores an int under "fontsize".
     */
    public static int getFontSize(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("fontsize", 0);
    }


    /**
     * Unlike the signed-in username and password, the anonymous username and password are stored
     * exactly as given, without passing through CipherUtils.
     */
    public static String getAnonymousUsername(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("anonymous_username", null);
    }

    public static void setAnonymousUsername(Context context,String username)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("anonymous_username", username).apply();
    }
    public static String getAnonymousPassword(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("anonymous_password", null);
    }

    public static void setAnonymousPassword(Context context,String password)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("anonymous_password", password).apply();
    }

    public static String getEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("email", null);
    }

    /**
     * Set once MainActivity has run its first-launch work in this process. Like initialized it is
     * not persisted.
     */
    public static boolean isAppLaunched=false;

    // Logged in: the same "isLogin" flag that setLogin writes
    public static boolean isLoggedIn(Context ctx) {
        return isLogin(ctx);
    }

    public static void setLoggedIn(Context ctx, boolean flag) {
        setLogin(ctx, flag);
    }

    // The user's own name on the server and in chat is the saved username
    public static String getUserName(Context ctx) {
        return getUsername(ctx);
    }

    /**
     * getUserId, getChatUsername and getDeviceUsername return the same decrypted value as
     * getUsername, so all four change together.
     */
    public static String getUserId(Context ctx) {
        return getUsername(ctx);
    }

    public static String getChatUsername(Context ctx) {
        return getUsername(ctx);
    }

    public static String getDeviceUsername(Context ctx) {
        return getUsername(ctx);
    }

    /**
     * Returns the same value as getXmppJid: the decrypted name with the domain suffix, or null
     * when no "user" value is stored.
     */
    public static String getUserJid(Context ctx) {
        return getXmppJid(ctx);
    }

    /**
     * A signed-in user is named by the saved username, anyone else by the anonymous account the
     * app keeps for guests.
     */
    public static String getGuestUsername(Context ctx) {
        // When "isLogin" is false this returns the anonymous name, even if a "user" value is
        // stored. When it is true it returns the decrypted name, which is null if no username was
        // saved.
        return isLoggedIn(ctx) ? getUsername(ctx) : getAnonymousUsername(ctx);
    }

    // Chat falls back to the anonymous account when nobody is signed in
    public static String getFallbackUsername(Context ctx) {
        // Returns the anonymous account directly, without checking the login flag.
        return getAnonymousUsername(ctx);
    }

    public static String getFallbackPassword(Context ctx) {
        return getAnonymousPassword(ctx);
    }

    public static String getName(Context ctx) {
        return getNickname(ctx);
    }

    public static String getProfileImage(Context ctx) {
        return getAvatar(ctx);
    }

    public static String getPhoneNumber(Context ctx) {
        return getMobile(ctx);
    }

    /**
     * Reads the same key as getShortCode but accepts any Context; getCountryShortcode forwards
     * here.
     */
    public static String getShortcode(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("shortcode", null);
    }

    public static String getCountryShortcode(Context ctx) {
        return getShortcode(ctx);
    }

    public static void setUserEmail(Context ctx, String email) {
        setEmail(ctx, email);
    }

    /**
     * A short text of the saved profile for the log. The password and username are left out.
     */
    public static String getUserDetails(Context ctx) {
        // With nothing stored, the result reads "nickname=null, email=null, bio=, avatar=null,
        // level=", because getBio and getUserLevel default to "" and the others default to null.
        return "nickname=" + getNickname(ctx) + ", email=" + getEmail(ctx) + ", bio=" + getBio(ctx)
                + ", avatar=" + getAvatar(ctx) + ", level=" + getUserLevel(ctx);
    }

    // The coin balance and the Fan Credits are the "fancoin" count that setFanCoin writes
    public static int getCoinBalance(Context ctx) {
        return getFanCoin(ctx);
    }

    public static int getFanCredits(Context ctx) {
        return getFanCoin(ctx);
    }

    /**
     * Stored under "totalEarned", apart from "fancoin" and "FanCoinEarn".
     */
    public static void setTotalEarned(int totalEarned, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("totalEarned", totalEarned).apply();
    }

    // The linked wallet is the blockchain account saved by setHasBsAccount/setAccountAddress
    public static boolean isWalletLinked(Context ctx) {
        // Returns false until setHasBsAccount has stored true.
        return hasBsAccount(ctx);
    }

    public static String getAccountName(Context ctx) {
        return getAccountAddress(ctx);
    }

    // Sign-up values kept while the e-mail OTP is checked
    public static String getSignupUsername(Context ctx) {
        // These forward to the temp getters, so they return null once promoteTempData has removed
        // the temp keys.
        return getTempUsername(ctx);
    }

    public static String getSignupPassword(Context ctx) {
        return getTempPassword(ctx);
    }

    public static String getSignupEmail(Context ctx) {
        return getTempEmail(ctx);
    }

    /**
     * "temp_team" is not among the keys promoteTempData removes, so this value outlives the
     * promotion.
     */
    public static String getSignupTeam(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("temp_team", null);
    }

    /**
     * Drops the saved OTP and both OTP flags, so the next code entry starts unverified.
     */
    public static void clearOtpState(Context ctx) {
        // After this, isVerified and isEmailOtpVerified both return false. The "isMobileEntered"
        // flag and the sign-up temp values are not touched.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("saveemailotp")
                .remove("isEmailOTPVerified").remove("isOTPVerified").apply();
    }

    // Registered and verified: the flags markAlreadyRegistered and markOtpVerified write
    public static boolean hasRegistered(Context ctx) {
        // setRegistered(ctx, false) makes this return false again, because it writes the same key
        // that markAlreadyRegistered sets.
        return isAlreadyRegistered(ctx);
    }

    /**
     * Reads the key markOtpVerified sets directly, and returns false once clearOtpState has
     * removed it.
     */
    public static boolean isVerified(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isOTPVerified", false);
    }

    // The favourite team is the primary team, the others the three followed teams
    public static int getFavouriteTeam(Context ctx) {
        return getPrimaryTeam(ctx);
    }

    /**
     * Returns followed team slot 1, so the index is one lower than the method name suggests;
     * getThirdTeam and getFourthTeam follow the same shift.
     */
    public static int getSecondTeam(Context ctx) {
        return getFollowedTeam1(ctx);
    }

    public static int getThirdTeam(Context ctx) {
        return getFollowedTeam2(ctx);
    }

    public static int getFourthTeam(Context ctx) {
        return getFollowedTeam3(ctx);
    }

    // Selected flags of the followed team slots: the "is_followedN_team" keys
    public static void setFollowedTeam1Selected(Context ctx, boolean flag) {
        // These write the boolean "is_followedN_team" keys and leave the stored team ids
        // unchanged.
        setFollowed1Team(ctx, flag);
    }

    public static void setFollowedTeam2Selected(Context ctx, boolean flag) {
        setFollowed2Team(ctx, flag);
    }

    public static void setFollowedTeam3Selected(Context ctx, boolean flag) {
        setFollowed3Team(ctx, flag);
    }

    /**
     * Written when the user saved the teams without a primary team.
     */
    public static void setNoPrimaryTeam(Context ctx, boolean flag) {
        // Read only by isFirstTeamSelection in this class, and cleared by resetTeamSelection.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("noPrimaryTeam", flag).apply();
    }

    /**
     * True until the teams were saved once, with or without a primary team.
     */
    public static boolean isFirstTeamSelection(Context ctx) {
        // With "is_primary_team" false and "noPrimaryTeam" false the result is true; if either
        // flag is true the result is false. The skipped flag is not checked, and
        // resetTeamSelection clears both flags, so this returns true again afterwards.
        return !isPrimaryTeamSelected(ctx)
                && !PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("noPrimaryTeam", false);
    }

    // The id of the last "broadcastall" message shown: the key setBroadcastAllMessageId writes
    public static String getLastBroadcastMessageId(Context ctx) {
        return getBroadcastAllMessageId(ctx);
    }

    public static void setLastBroadcastMessageId(Context ctx, String id) {
        setBroadcastAllMessageId(ctx, id);
    }

    /**
     * Loads the preferences file into memory, so that the next reads see what is stored.
     */
    public static void loadUserPreferences(Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).getAll();
    }

    /**
     * Stored with putLong under "offlineDate", so it is read back with getLong.
     */
    public static void setOfflineDate(Context ctx, long date) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("offlineDate", date).apply();
    }

    // The room to open once the main screen is ready; null clears it
    public static void setPendingRoom(Context ctx, String room) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("pendingRoom", room).apply();
    }

    // Ad networks under their switch names: the same flags the setters above write
    public static boolean isPlayWireActive(Context ctx) {
        // Unboxes the Boolean from isPlaywireAds, which is never null because getBoolean returns a
        // primitive; the same holds for each forwarding switch below.
        return isPlaywireAds(ctx);
    }

    public static boolean isPlayWireInterstitialEnabled(Context ctx) {
        return isPlaywireInterstitialAds(ctx);
    }

    public static boolean isAdManagerActive(Context ctx) {
        return isGoogleManagerAds(ctx);
    }

    public static boolean isAdManagerInterstitialEnabled(Context ctx) {
        return isGoogleManagerInterstitialAds(ctx);
    }

    public static boolean isAdMobActive(Context ctx) {
        return isGoogleAds(ctx);
    }

    public static boolean isAdMobInterstitialEnabled(Context ctx) {
        return isGoogleAdsInterstitialAds(ctx);
    }

    // The app's own (custom) ads are served through AppLovin MAX
    public static boolean isCustomAdsActive(Context ctx) {
        return isAppLovinAds(ctx);
    }

    public static boolean isCustomInterstitialEnabled(Context ctx) {
        return isAppLovinInterstitialAds(ctx);
    }

    /**
     * A missing key makes getUsername return null, and an empty decrypted name counts as no name
     * as well, so either case gives false.
     */
    public static boolean hasUsername(Context ctx) {
        String name = getUsername(ctx);
        return name != null && !name.isEmpty();
    }

    // Sign-up: the session starts in this process and the account flags are written
    public static void initSession(Context ctx) {
        // Only sets the process-wide flag. The Context is not used and nothing is written to
        // preferences, so the flag is false again in a new process.
        initialized = true;
    }

    /**
     * Writes the same key as markAlreadyRegistered, but it can also store false, which makes
     * isAlreadyRegistered and hasRegistered return false.
     */
    public static void setRegistered(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isAlreadyRegister", flag).apply();
    }

    /**
     * Clears every team choice flag, so the team screen starts as a first selection.
     */
    public static void resetTeamSelection(Context ctx) {
        // Writes false rather than removing the keys, which the boolean getters treat the same as
        // absent, since their default is false. The team ids under "primary_team" and
        // "followedN_team" stay as they were.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("is_primary_team", false)
                .putBoolean("is_primary_team_skiped", false).putBoolean("noPrimaryTeam", false)
                .putBoolean("is_followed1_team", false).putBoolean("is_followed2_team", false)
                .putBoolean("is_followed3_team", false).apply();
    }

    public static void resetNotifications(Context ctx) {
        setNewNotification(ctx, false);
    }

    /**
     * The first login, guest and session token values are each written in their own apply, apart
     * from "isLogin".
     */
    public static void setFirstLogin(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isFirstLogin", flag).apply();
    }

    public static void setGuest(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isGuest", flag).apply();
    }

    public static void setSessionToken(Context ctx, String token) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("sessionToken", token).apply();
    }

    /**
     * "maintenanceCheckPending" is separate from "isMaintenance", and setting one leaves the other
     * unchanged.
     */
    public static void setMaintenanceCheckPending(Context ctx, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("maintenanceCheckPending", flag).apply();
    }

    /**
     * Stores the device clock in milliseconds since the epoch, so a change to the device time
     * shifts later comparisons made with this value.
     */
    public static void saveLoginTime(Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("loginTime", System.currentTimeMillis()).apply();
    }

    /**
     * The e-mail and phone go under the same keys as setEmail and setMobile.
     */
    public static void saveProfileDetails(Context ctx, String firstName, String lastName, String email, String phone) {
        // A single editor writes all four values, overwriting any email or mobile saved earlier. A
        // null phone removes "mobile", and a null email removes "email".
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("firstName", firstName)
                .putString("lastName", lastName).putString("email", email).putString("mobile", phone).apply();
    }

    // The profile counts as set once a first name was saved
    public static boolean isProfileSet(Context ctx) {
        // For example, saving the profile with an empty first name stores "", so this still
        // returns false.
        String first = PreferenceManager.getDefaultSharedPreferences(ctx).getString("firstName", null);
        return first != null && !first.isEmpty();
    }

    // The referral code entered during sign-up
    public static String getReferralCode(Context ctx) {
        // Reads the temp referral key, so it returns null after promoteTempData has run.
        return getTempReferralCode(ctx);
    }

    public static void setFromMobile(Context ctx, Boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isFromMobile", flag).apply();
    }

    /**
     * The time of the newest fan story seen in search.
     */
    public static final class StoryPrefs {
        /**
         * Stored with putLong, unlike the string timelines in TimeLineStore, so the time is read
         * back with getLong.
         */
        public static void saveTime(Context ctx, long time) {
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("storyTime", time).apply();
        }
    }
}
