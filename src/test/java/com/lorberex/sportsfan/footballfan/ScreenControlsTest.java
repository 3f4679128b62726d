/*
 * Opens every activity the app's manifest declares, one after another, each with the extras its
 * real callers send, as fan1 signed in against the stub backend. It walks each window's view tree
 * for clickable views that show nothing. Screens that fail to open, background threads that throw
 * and empty controls all go into one ordered list rather than being thrown, and the single
 * assertion at the end prints all of them. A default uncaught-exception handler is swapped in for
 * the pass and restored before that assertion, and current names the screen being checked so
 * background failures are attributed to it.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.chatdb.ChatDbHelper;
import app.common.core.base.model.TriviaItem;
import app.feed2.PrefUtils;
import app.model.FixedSection;
import backend.StubBackend;
import media.MediaLink;

/**
 * Every screen the manifest registers, opened as a signed-up fan (as the start command's -Dstart.user does):
 * each shown view that a click listener makes a control has a size, an image or background if it is an
 * ImageView, and a word or background if it is a text button.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenControlsTest {

    @Test
    public void everyRegisteredScreenShowsEachOfItsControls() throws Exception {
        StubBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        // fan1 is stored as registered and logged in before any screen is built, so every screen
        // starts with a signed-in session already saved.
        PrefUtils.saveCredentials(app, "fan1", "secret");
        PrefUtils.markAlreadyRegistered(app);
        PrefUtils.setLoggedIn(app, true);
        // A linked set keeps faults in the order found and drops a fault reported twice, such as
        // one thrown again by the same background task.
        Set<String> faults = new LinkedHashSet<>();
        // A one-element array lets the handler lambda see the screen name change, since a captured
        // local must be effectively final.
        String[] current = {""};
        // The previous handler is kept so the pass can put it back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A screen's background work that throws (a loader, an AsyncTask) is listed, and the pass goes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> faults.add(current[0] + ": fails in " + thread.getName() + " (" + cause(e) + ")"));
        // GET_ACTIVITIES fills the package info with every activity the app declares.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The simple class name, for example WebviewActivity, keys both the extras chosen in
            // opening and the fault messages.
            String screen = info.name.substring(info.name.lastIndexOf('.') + 1);
            current[0] = screen;
            ActivityController<? extends Activity> controller;
            try {
                // setClassName targets the declared activity, and opening adds the extras that
                // screen needs.
                Intent intent = opening(screen, new Intent().setClassName(app, info.name));
                controller = Robolectric.buildActivity(AppDriver.activityClass(intent), intent);
                controller.setup();
                // Each screen gets about 25 × 20 ms, half a second, of idling the main looper, so
                // posted results are handled before its views are checked.
                for (int i = 0; i < 25; i++) { // answers of the stand-in land off the main thread
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
            } catch (Throwable e) {
                // A screen that fails to build or settle is listed and skipped, and its views are
                // not checked.
                faults.add(screen + ": does not open (" + cause(e) + ")");
                continue;
            }
            // The walk starts at the decor view, so controls in the window decoration are checked
            // along with the content.
            check(controller.get().getWindow().getDecorView(), screen, faults);
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignored) { // a screen that fails to close leaves no control unchecked
            }
        }
        // Restored before the assertion, so a failing run does not leave the handler installed for
        // later tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        // The message gives the fault count and then one fault per line.
        assertTrue(faults.size() + " controls that show nothing:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** The extras with which the app's own callers open the screens that need some. */
    private static Intent opening(String screen, Intent intent) {
        // The extra key naming the chat partner or room, reused by several cases below.
        String to = "com.lorberex.sportsfan.footballfan.To";
        switch (screen) {
            case "MediaPlayerCustomViewActivity":
                return intent.putExtra("homefixedsection", new MediaLink("https://media.example/goal.mp4", null));
            case "HomeFixedSectionActivity":
                return intent.putExtra("homefixedsection", new FixedSection("live", "https://media.example/final.m3u8"));
            case "BanterDetailActivity":
                return intent.putExtra(to, "derby@conference.localhost").putExtra("com  .lorberex.sportsfan.footballfan.chattype", 2);
            case "GroupUpdateUserActivity":
                return intent.putExtra(to, "derby-night@conference.localhost");
            case "GalleryActivity":
            case "GalleryChildActivity":
            case "UserActivity":
            case "UserProfileActivity":
                return intent.putExtra(to, "fan2@localhost").putExtra("albumid", "Camera")
                        .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1).putExtra("com.lorberex.sportsfan.footballfan.chattype", 1);
            case "GalleryReviewActivity":
                return intent.putExtra(to, "fan2@localhost").putExtra("images", new ArrayList<>(List.of("/sdcard/DCIM/goal.jpg")));
            case "MessageInfoActivity":
                // The message row is inserted before the intent is returned, so message m1 for
                // fan2 exists when the screen loads it.
                ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                        "INSERT INTO message (jid, message, type, message_id, chattype) VALUES ('fan2@localhost', 'Kick-off at three', 1, 'm1', 1)");
                return intent.putExtra(to, "fan2@localhost").putExtra("com.lorberex.sportsfan.footballfan.messageid", "m1");
            case "ForwardMessageActivity":
                // An empty id array opens the forward screen with nothing selected.
                return intent.putExtra("ids", new long[0]).putExtra("to", "fan2@localhost");
            case "LiveTriviaActivity":
                // A trivia item that carries only a room jid and a name.
                TriviaItem item = new TriviaItem();
                item.jid = "trivia7@conference.localhost";
                item.name = "Cup final quiz";
                return intent.putExtra("object", item);
            case "MediaViewerActivity":
                return intent.putExtra("url", "https://media.example/goal.jpg").putExtra("caption", "");
            case "ModalPopUpActivity":
                return intent.putExtra("message", "Match starts in 10 minutes").putExtra("action", "quizpage").putExtra("actionBtn", "Play")
                        .putExtra("mediaURL", "https://media.example/banner.png").putExtra("modaltype", "action");
            case "MultipleImageSliderActivity":
                return intent.putExtra("imageList", new ArrayList<>(List.of("https://media.example/a.jpg", "https://media.example/b.jpg")));
            case "ProductFilterChildActivity":
                // A filter with two options, the second already checked, so both states of the
                // list appear.
                return intent.putExtra("filter", "{\"name\":\"Size\",\"data\":[{\"name\":\"M\"},{\"name\":\"L\",\"checked\":true}]}");
            case "WebviewActivity":
                return intent.putExtra("weburl", "https://media.example/rules.html");
            case "FanUpdateGalleryChildActivity":
                return intent.putExtra("bucket_id", "Camera");
            case "WallPaperGalleryChildActivity":
                return intent.putExtra("albumid", "Camera");
            // Screens not listed above open with no extras.
            default:
                return intent;
        }
    }

    private static void check(View view, String screen, Set<String> faults) {
        // A view that is not shown is skipped along with its whole subtree, since isShown is also
        // false for the children of a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Only views with a click listener count as controls; other views are not judged, but
        // their children still are.
        if (view.hasOnClickListeners()) {
            String fault = null;
            // The checks run in order and stop at the first fault, so a zero-size ImageView is
            // reported only for its size, for example "zero size 0x48".
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fault = "zero size " + view.getWidth() + "x" + view.getHeight();
            } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
                fault = "an ImageView with neither drawable nor background";
            } else if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() == 0
                    && view.getBackground() == null) {
                // EditText is exempt because an empty input field is normal; any other TextView
                // with a listener and no text needs a background.
                fault = "a text button with neither text nor background";
            }
            if (fault != null) {
                faults.add(screen + ": " + name(view) + ": " + fault);
            }
        }
        // Children are walked whatever the parent's result, so a faulty parent does not hide
        // faults inside it.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), screen, faults);
            }
        }
    }

    /** The root cause and the app's frame that threw it. */
    private static String cause(Throwable e) {
        // Walks to the innermost cause, which names the actual failure rather than an exception
        // wrapped around it.
        while (e.getCause() != null) {
            e = e.getCause();
        }
        for (StackTraceElement frame : e.getStackTrace()) {
            // The prefixes also match androidx and javax packages; a trace through java.util and
            // androidx.fragment into an app class therefore reports the app class's frame.
            if (!frame.getClassName().startsWith("android") && !frame.getClassName().startsWith("java")) {
                return e + " at " + frame;
            }
        }
        // When every frame is platform code, only the exception itself is given.
        return e.toString();
    }

    private static String name(View view) {
        String id;
        try {
            // NO_ID gives no suffix; otherwise the id's resource entry name is used.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // An id that is not a resource, such as one generated at runtime, falls back to its
            // number.
            id = " #" + view.getId();
        }
        // The result is the view's class followed by its id, as in "ImageView #" and the entry
        // name.
        return view.getClass().getSimpleName() + id;
    }
}
