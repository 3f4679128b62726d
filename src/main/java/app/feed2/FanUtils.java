/*
 * Collects static helpers used across the app, plus one in-memory set of block records. Screen
 * helpers all pass through a private start method, which adds the new-task flag when the context
 * is not an activity. Network helpers either go through ApiRequest2 (saveLike) or post a JSON
 * command directly with postRequest; postRequest blocks, so it runs on a worker thread. File
 * helpers keep everything under a FootBallFan folder in the app's private files directory, created
 * on demand. Most helpers return early on a null context or view instead of throwing.
 */
package app.feed2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Static helpers shared by the app's screens: logging, toasts and dialogs, the sign-in screens,
 * number and date formats, base64 of API text, files and the backend's JSON command endpoint.
 */
public final class FanUtils {
    private static final String TAG = "FootBallFan";
    /**
     * Prefix for screens started by class name, so they are reached without a compile-time
     * reference to their classes.
     */
    private static final String PKG = "com.lorberex.sportsfan.footballfan.";
    /** The app backend's command endpoint (ApiClient's base URL + ffapi.php). */
    public static final String API_URL = "https://api.matchday.example/ffapi/ffapi.php";
    /** How long a view stays disabled after a tap, so a double tap opens one screen. */
    public static final long DEBOUNCE_MS = 1000L;
    /**
     * Holds keys of the form user|target, added by blockUser. The synchronized wrapper keeps adds
     * from several threads from interleaving. The set lives only in memory and is empty again
     * after the process restarts.
     */
    private static final Set<String> blockedPairs = Collections.synchronizedSet(new HashSet<>());
    /**
     * The source of randomness for randomString.
     */
    private static final SecureRandom random = new SecureRandom();

    private FanUtils() {
    }

    // ---- logging

    public static void logDebug(String message) {
        // String.valueOf turns a null message into the text null, because Log rejects a null
        // message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Logs the follow button's label at the time of the tap (Follow / Following). */
    public static void logFollow(String buttonText) {
        logDebug("follow button::" + buttonText);
    }

    // ---- toasts and dialogs

    public static void showToastMessage(Context context, String message) {
        // A null context drops the toast silently, as in most helpers here.
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToastMessage(context, message);
    }

    public static void showToast(int resId, Context context) {
        if (context != null) {
            // The resource id is resolved to text first, so an unknown id throws
            // Resources.NotFoundException.
            showToastMessage(context, context.getString(resId));
        }
    }

    public static void showToastById(int resId, Context context) {
        showToast(resId, context);
    }

    public static void showToastCentered(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        // A finishing activity can no longer host a window, so the dialog is skipped rather than
        // shown on a closing screen.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss()).show();
    }

    public static void showAlert(Context context, String message) {
        showAlertDialog(context, null, message);
    }

    /** A modal, non-cancelable spinner; the caller dismisses it when its work ends. */
    public static Dialog showLoadingDialog(Context context) {
        // There is no null check here. The context must be a live activity, because a dialog can't
        // be shown from a non-activity context.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back and outside taps can't dismiss it, so the caller must always dismiss the returned
        // dialog, on failure paths too.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static Dialog showProgressDialog(Context context) {
        return showLoadingDialog(context);
    }

    /** Tells a guest that the action needs an account and offers the sign-in screen. */
    public static void showLoginRequired(Context context) {
        if (context == null) {
            return;
        }
        // OK leads to the phone sign-in screen; cancel only closes the dialog.
        new AlertDialog.Builder(context).setMessage("Please sign in to continue")
                .setPositiveButton(android.R.string.ok, (d, w) -> openMobileActivity(context))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss()).show();
    }

    public static void promptLogin(Context context) {
        showLoginRequired(context);
    }

    /** Asks a signed-in user who has not verified the e-mail yet to finish sign-up. */
    public static void showGoalDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // OK opens the e-mail code screen for the address stored under temp_email. When none is
        // stored, that screen gets a null email extra.
        new AlertDialog.Builder(activity).setMessage("Verify your e-mail to continue")
                .setPositiveButton(android.R.string.ok, (d, w) -> openEmailOtp(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("temp_email", null)))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss()).show();
    }

    // ---- screens

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The phone-number sign-in screen; guests are sent here from every members-only action. */
    public static void openMobileActivity(Context context) {
        if (context == null) {
            return;
        }
        // The screen is named by a class string, so renaming or moving MobileActivity breaks this
        // only at run time.
        start(context, new Intent().setClassName(context, PKG + "MobileActivity"));
    }

    public static void openLogin(Context context) {
        openMobileActivity(context);
    }

    public static void startLogin(Context context) {
        openMobileActivity(context);
    }

    /** The e-mail code screen of an unfinished sign-up, for the address the user entered. */
    public static void openEmailOtp(Context context, String email) {
        if (context == null) {
            return;
        }
        // The address goes in the email extra, and the same class-string rule as above applies.
        start(context, new Intent().setClassName(context, PKG + "ActivityEmailOTP").putExtra("email", email));
    }

    /** The SMS code screen for the stored phone number. */
    public static void openVerification(Context context, String phoneNumber) {
        if (context == null) {
            return;
        }
        // The number goes in the mobile extra.
        start(context, new Intent().setClassName(context, PKG + "OTPActivity").putExtra("mobile", phoneNumber));
    }

    public static void startActivityWithExtras(Context context, Class<?> screen, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        // Null extras start the screen with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    public static void launchActivity(Context context, Class<?> screen, Bundle extras) {
        startActivityWithExtras(context, screen, extras);
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has no title; from a non-activity context it also gets the new-task flag
        // through start.
        start(context, Intent.createChooser(send, null));
    }

    /** Shares a post's title and text through the system share sheet. */
    public static void shareFanUpdate(FanUpdate fanUpdate, Activity activity) {
        if (fanUpdate == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Title and description are stored base64-encoded. Each non-empty part goes on its own
        // line: a title Goal!, an empty description and a link L give the two lines Goal! and L.
        String title = base64Decode(fanUpdate.getTitle());
        if (!title.isEmpty()) {
            text.append(title);
        }
        String description = base64Decode(fanUpdate.getDescription());
        if (!description.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(description);
        }
        // The source link is used as it is, not decoded.
        if (!TextUtils.isEmpty(fanUpdate.sourceLink)) {
            text.append(text.length() > 0 ? "\n" : "").append(fanUpdate.sourceLink);
        }
        shareText(activity, text.toString());
    }

    // ---- views

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the window's decor view supplies the token, so the keyboard
            // still hides.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Disables the tapped view for DEBOUNCE_MS so a second tap does nothing. */
    public static void debounceClick(View view) {
        if (view == null) {
            return;
        }
        // The view is re-enabled on the main thread after one second, even if it has left the
        // screen, so callers needn't undo this.
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), DEBOUNCE_MS);
    }

    public static void onViewTapped(View view) {
        debounceClick(view);
    }

    public static void strikeThrough(TextView view) {
        // ORs the flag in, so other paint flags such as underline stay set.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The colour resource is resolved against the activity's theme.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
    }

    /**
     * Shows a vote at once: the chosen icon is selected, the other cleared, and the count under
     * the chosen one goes up by one (a vote moved from the other side takes one off there); a like
     * on a post already liked takes the like back.
     */
    public static void updateVoteUi(Activity activity, View upIcon, View downIcon, TextView upCount,
                                    TextView downCount, FanUpdate fanUpdate, boolean up, boolean down) {
        if (activity == null || upIcon == null || downIcon == null) {
            return;
        }
        // The post's liked flag also counts as an earlier up vote, so a liked post whose icon
        // isn't selected yet is treated as liked.
        boolean wasUp = upIcon.isSelected() || fanUpdate != null && fanUpdate.liked;
        boolean wasDown = downIcon.isSelected();
        // There are four cases. Up on an up vote withdraws it. Up otherwise adds it and removes a
        // down vote. Down without a down vote adds it and removes an up vote. Down on a down vote
        // changes nothing. Example: up shows 12, down shows 3 and down is selected; tapping up
        // sets up to 13 and down to 2.
        if (up && wasUp) {
            // savelike toggles: sent again, it takes the like back at the server
            setCount(upCount, Math.max(0, parseCount(upCount) - 1));
            if (fanUpdate != null) {
                fanUpdate.liked = false;
                fanUpdate.likeCount = Math.max(0, fanUpdate.likeCount - 1);
                saveLike(activity, fanUpdate.id);
            }
            // Cleared so the up icon is shown unselected below.
            up = false;
        } else if (up) {
            setCount(upCount, parseCount(upCount) + 1);
            if (fanUpdate != null) {
                fanUpdate.liked = true;
                fanUpdate.likeCount++;
                saveLike(activity, fanUpdate.id);
            }
            if (wasDown) {
                setCount(downCount, Math.max(0, parseCount(downCount) - 1));
            }
        } else if (down && !wasDown) {
            setCount(downCount, parseCount(downCount) + 1);
            if (wasUp) {
                setCount(upCount, Math.max(0, parseCount(upCount) - 1));
                if (fanUpdate != null) {
                    fanUpdate.liked = false;
                    fanUpdate.likeCount = Math.max(0, fanUpdate.likeCount - 1);
                    saveLike(activity, fanUpdate.id);
                }
            }
        }
        // The icons always end up matching the final flags, whatever their earlier state.
        upIcon.setSelected(up);
        downIcon.setSelected(down);
    }

    /** Sends the fan's like of the update to the server (savelike); the screen has shown it already. */
    public static void saveLike(Activity activity, int fanUpdateId) {
        try {
            org.json.JSONObject request = new org.json.JSONObject();
            request.put("fanupdateid", fanUpdateId);
            request.put("username", PrefUtils.getUsername(activity));
            request.put("time", System.currentTimeMillis());
            // The answer is ignored and only a failure is logged; the count already shown on
            // screen is not rolled back.
            new app.network.ApiRequest2(new app.network.ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(org.json.JSONObject response) {
                }

                @Override
                public void onError(Throwable t) {
                    logDebug("savelike::" + t.getMessage());
                }
            }, "savelike", request);
        } catch (org.json.JSONException e) {
            logDebug("savelike::" + e.getMessage());
        }
    }

    /**
     * Text that isn't a plain whole number, such as a formatted 1.2K, reads as 0.
     */
    private static long parseCount(TextView view) {
        if (view == null) {
            return 0;
        }
        try {
            return Long.parseLong(view.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void setCount(TextView view, long count) {
        if (view != null) {
            view.setText(formatCount(count));
        }
    }

    /** Resets the unread activity badge kept by the provider (FALSE clears it). */
    public static void updateActivityCount(Context context, Boolean hasNew) {
        try {
            // Any value other than Boolean.TRUE, including null, writes 0. Failures from the
            // provider are logged, not thrown.
            feed2.MessageStore.updateActivityCount(context, Boolean.TRUE.equals(hasNew) ? 1 : 0);
        } catch (Exception e) {
            logDebug("updateActivityCount::" + e.getMessage());
        }
    }

    // ---- text and numbers

    /** Counts as shown under posts: up to 999 as is, then 1.2K, 3.4M, 1.1B (one decimal, trailing .0 dropped). */
    public static String formatCount(long count) {
        // Below 1000, including negative counts, the number is shown unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"K", "M", "B"};
        double value = count;
        int unit = -1;
        // Divides by 1000 per step and stops at B, so values beyond the billions stay in B:
        // 5,000,000,000,000 shows as 5000B.
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Rounds down to one decimal rather than to the nearest. 1,250 gives 1.25, floored to 1.2,
        // so 1.2K. 999,999 gives 999.999, shown as 999.9K. 2,000,000 gives 2.0, trimmed to 2M.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }

    /** FanCoin balances with thousands separators. */
    public static String formatCoins(long coins) {
        // Example: 1234567 gives 1,234,567; Locale.US keeps the comma separator on every device.
        return String.format(Locale.US, "%,d", coins);
    }

    /** The name shown for a user: the bare name of a JID ("name@host/res" shows as "name"). */
    public static String displayName(Context context, String username) {
        if (username == null) {
            return "";
        }
        int at = username.indexOf('@');
        // at > 0 keeps a name that starts with @ whole; the context is not used.
        return at > 0 ? username.substring(0, at) : username;
    }

    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Lower-cases the rest, so mESSI becomes Messi.
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    /** Sign-up is complete once its form was sent and the e-mail code was verified. */
    public static boolean isSignupComplete(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isSignUpPageFilled", false)
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isEmailOTPVerified", false);
    }

    public static boolean isNotNullOrNull(String text) {
        // Rejects null, empty text and the word null regardless of letter case or surrounding
        // spaces. Blank text made only of spaces passes.
        return text != null && !text.isEmpty() && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean isValidEmail(EditText input) {
        String text = input == null ? "" : input.getText().toString().trim();
        // The input is trimmed before matching, so trailing spaces from the keyboard don't make it
        // fail.
        return !text.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** True at every n-th item after the first (n, 2n...): where list ads go. */
    public static boolean isMultipleOf(int index, int n) {
        // An n of 0 or less always gives false.
        return n > 0 && index > 0 && index % n == 0;
    }

    /** True at items 0, n, 2n...: where a cached ad view goes before a section. */
    public static boolean isAtInterval(int index, int n) {
        return n > 0 && index % n == 0;
    }

    /** API text fields come base64-encoded; text that isn't base64 is returned as it is. */
    public static String base64Decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The decoded bytes are read as UTF-8; Base64.DEFAULT accepts line breaks in the
            // input.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String encode(String text) {
        // NO_WRAP keeps the result on a single line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encodeBase64Url(String text) {
        // The URL-safe alphabet uses - and _ in place of + and /, and no = padding is added, so
        // the result fits in a URL without escaping.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String encodeParam(String text) {
        try {
            // Form encoding turns spaces into + and other reserved characters into %XX; on failure
            // the text is returned unencoded.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String prepareContent(String content) {
        return base64Decode(content).trim();
    }

    public static String randomString() {
        // Gives the base-36 text of a random 64-bit value, for use as a random name.
        return Long.toString(Math.abs(random.nextLong()), 36);
    }

    public static String generateMessageId() {
        return UUID.randomUUID().toString();
    }

    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Takes the part after the last slash and drops any query, so a/clip.MP4?t=3 gives mp4; a
        // name without a dot gives an empty string.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    // ---- dates

    /** Midnight UTC of the day holding the instant. */
    public static long startOfDayUtc(long millis) {
        // A UTC calendar keeps the day boundary independent of the device's time zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Midnight, local time, of the day holding the instant. */
    public static long formatDate(long millis) {
        // Returns a number, not text: the calendar in the default zone gives local midnight.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // between threads. The device locale sets month and day names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    public static String formatDateTime(long millis) {
        // hh with a gives a 12-hour clock with an AM/PM marker.
        return format("dd MMM yyyy, hh:mm a", millis);
    }

    public static String formatTime(long millis) {
        // HH gives a 24-hour clock.
        return format("HH:mm", millis);
    }

    public static String formatDayDate(long millis) {
        return format("EEE, dd MMM", millis);
    }

    /** "just now", "5m ago", "3h ago", "2d ago", then the date. */
    public static String timeAgo(long millis) {
        // A time in the future gives negative seconds and so shows just now. Integer division
        // always rounds down: 7,500 seconds ago shows as 2h ago.
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "just now";
        }
        if (seconds < 3600) {
            return seconds / 60 + "m ago";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "h ago";
        }
        // From seven days on, the date is shown instead.
        if (seconds < 7 * 86400) {
            return seconds / 86400 + "d ago";
        }
        return format("dd MMM yyyy", millis);
    }

    /** Seconds left until the start time (negative once it has passed). */
    public static long secondsSinceStart(long startMillis, Context context) {
        // Integer division truncates toward zero, so 1.9 s left reads as 1; the context is unused.
        return (startMillis - System.currentTimeMillis()) / 1000;
    }

    // ---- users

    /** Records locally that the user blocked or reported the given user or post. */
    public static void blockUser(String username, String target) {
        // Only records the pair in memory; nothing is sent to the server here.
        blockedPairs.add(username + "|" + target);
    }

    public static void blockUser(String username, int target) {
        blockUser(username, String.valueOf(target));
    }

    /** Sends an abuse report about a post to the backend (off the main thread). */
    public static void reportEmail(String reporter, String reportedUser, String postId, String nickname,
                                   String email, String text) {
        // The network call blocks, so it runs on a new thread. Failures are only logged, and the
        // caller is never told the outcome.
        new Thread(() -> {
            try {
                JSONObject data = new JSONObject();
                data.put("username", reporter);
                data.put("reporteduser", reportedUser);
                data.put("fanupdateid", postId);
                data.put("nickname", nickname);
                data.put("email", email);
                data.put("message", text);
                // Wraps the fields in the command envelope that postRequest sends: cmd, device and
                // requestData.
                JSONObject cmd = new JSONObject();
                cmd.put("cmd", "reportabuse");
                cmd.put("device", "android");
                cmd.put("requestData", data);
                postRequest(cmd);
            } catch (Exception e) {
                logDebug("reportEmail::" + e.getMessage());
            }
        }).start();
    }

    // ---- backend

    /** POSTs a JSON command to the backend and returns the body, or null on any failure. Call off the main thread. */
    public static String postRequest(JSONObject command) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(API_URL).openConnection();
            conn.setRequestMethod("POST");
            // The connection may take up to 15 s to open and up to 30 s between reads; a timeout
            // ends in the catch and returns null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream completes the request body before the status is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(command.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status outside 200–299 returns null without reading the error body.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            logDebug("postRequest::" + e);
            return null;
        } finally {
            // disconnect runs on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String sendJsonRequest(JSONObject command) {
        return postRequest(command);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; the whole body is held in
        // memory.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- files

    private static File appDir(Context context) {
        File dir = new File(context.getFilesDir(), "FootBallFan");
        // mkdirs does nothing when the folder exists, so every helper calls this on each use; its
        // result is not checked.
        dir.mkdirs();
        return dir;
    }

    /** The app's media folders: images, videos, audio, documents and thumbnails. */
    public static void createAppDirectories(Context context) {
        // Each subfolder is created under the app folder and left as is if it already exists.
        for (String sub : new String[]{"Images", "Videos", "Audio", "Documents", "Thumbnails"}) {
            new File(appDir(context), sub).mkdirs();
        }
    }

    public static boolean fileExists(Context context, String name) {
        // Empty names give false rather than testing the folder itself.
        return !TextUtils.isEmpty(name) && new File(appDir(context), name).exists();
    }

    /** The local copy of a file when it is there, else the remote URL to load it from. */
    public static String downloadFileOrFallback(Context context, String fileName, String url) {
        File local = new File(appDir(context), fileName);
        // Nothing is fetched here; this only chooses between the local path and the URL.
        return local.exists() ? local.getAbsolutePath() : url;
    }

    private static boolean download(String url, File target) {
        // The whole response is read into memory before it is written.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
            out.write(readAll(in));
            return true;
        } catch (Exception e) {
            logDebug("download::" + e);
            // A failed download removes the partial file, so it isn't later taken for a saved
            // copy.
            target.delete();
            return false;
        }
    }

    /** Saves a team logo under Images/<name>.png and returns its path, or null. Call off the main thread. */
    public static String saveTeamImage(Context context, String name, String url) {
        // Characters other than letters, digits, _ and - become _, so Man Utd is saved as
        // Man_Utd.png. Names that differ only in such characters share one file.
        File target = new File(new File(appDir(context), "Images"), name.replaceAll("[^A-Za-z0-9_-]", "_") + ".png");
        target.getParentFile().mkdirs();
        return download(url, target) ? target.getAbsolutePath() : null;
    }

    public static BitmapDrawable downloadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that isn't an image. The drawable is created
            // without Resources, so it uses the default density.
            return bitmap == null ? null : new BitmapDrawable(null, bitmap);
        } catch (Exception e) {
            logDebug("downloadBitmap::" + e);
            return null;
        }
    }

    /**
     * If the provider gives no stream, reading from it throws; that is caught and reported as
     * false.
     */
    public static boolean copyUriToFile(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            out.write(readAll(in));
            return true;
        } catch (Exception e) {
            logDebug("copyUriToFile::" + e);
            return false;
        }
    }

    /** Copies a picked item into the cache and returns the copy's path, or the URI text when it can't. */
    public static String copyUriToTempFile(Context context, Uri uri, String suffix) {
        try {
            // Temp names start with media and end with the suffix, in the app's cache, which the
            // system may clear.
            File temp = File.createTempFile("media", suffix, context.getCacheDir());
            if (copyUriToFile(context, uri, temp.getAbsolutePath())) {
                return temp.getAbsolutePath();
            }
        } catch (Exception e) {
            logDebug("copyUriToTempFile::" + e);
        }
        // Callers must accept either a file path or a content URI string in return.
        return uri.toString();
    }

    /** Re-encodes an image as JPEG (quality 70, longest side 1280). */
    public static boolean compressImage(Context context, String sourcePath, String targetPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            return false;
        }
        // Example: 4000 × 3000 scales by 0.32 to 1280 × 960. An image of 1280 or less keeps its
        // size but is still re-encoded.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > 1280) {
            float scale = 1280f / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try (OutputStream out = new FileOutputStream(targetPath)) {
            // Returns compress's own result; JPEG output drops any transparency.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            logDebug("compressImage::" + e);
            return false;
        }
    }

    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centres the crop: 1080 × 1920 gives a 1080 square starting 420 pixels down.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /**
     * The MediaStore buckets that hold images or videos, newest first, each with its file count and
     * newest file as cover (the gallery's album grid).
     */
    public static java.util.ArrayList<model.ImageFolder> getImageFolders(Context context) {
        java.util.LinkedHashMap<String, model.ImageFolder> folders = new java.util.LinkedHashMap<>();
        String[] projection = {"bucket_id", "bucket_display_name", "_data"};
        // Only images and videos with a non-zero size are counted.
        String selection = "(media_type=? OR media_type=?) AND _size>0";
        String[] args = {String.valueOf(android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // Rows come newest first, so the first row seen for a bucket supplies its cover. The map
        // keeps buckets in the order of their newest file.
        try (android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.MediaStore.Files.getContentUri("external"), projection, selection, args,
                "date_added DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                model.ImageFolder folder = folders.get(id);
                if (folder == null) {
                    folder = new model.ImageFolder();
                    folder.albumId = id;
                    folder.name = cursor.getString(1);
                    folder.coverPath = cursor.getString(2);
                    folders.put(id, folder);
                }
                // Counts images and videos together.
                folder.imageCount++;
            }
        } catch (Exception e) {
            // A failed query returns whatever folders were gathered before the failure.
            e.printStackTrace();
        }
        return new java.util.ArrayList<>(folders.values());
    }

    /**
     * After the coin totals changed, works out the fan-club level the stored total reaches
     * against the level thresholds of the fan-club config, and stores it (config row and user
     * session) when it differs from the current level.
     */
    public static void checkLevelBonus(Context context, app.chatdb.ChatDbHelper db) {
        int totalCoins = db.getConfigInt("totalcoins");
        String level = "No Level";
        String[] names = {"Bronze", "Silver", "Gold", "Platinum", "Diamond"};
        String[] thresholds = {"fcbronzeth", "fcsilverth", "fcgoldth", "fcplatinumth", "fcdiamondth"};
        for (int i = 0; i < names.length; i++) {
            int threshold = db.getConfigInt(thresholds[i]);
            // Levels are checked in order and a later one overwrites an earlier, so with rising
            // thresholds the highest level reached wins. A threshold of 0 or less skips that
            // level. Example: thresholds 100, 500, 1000, 5000 and 10000 with a total of 600 give
            // Silver.
            if (threshold > 0 && totalCoins >= threshold) {
                level = names[i];
            }
        }
        // This also writes when the total falls below every threshold, storing No Level.
        if (!level.equals(db.getConfigString("currentlevel"))) {
            ProviderUtils.updateCurrentLevel(context, level);
            UserSession.setUserLevel(context, level);
        }
    }
}
