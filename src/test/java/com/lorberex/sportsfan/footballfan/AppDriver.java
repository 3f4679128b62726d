/*
 * The static helpers wait on the main looper, send one backend command, and take the next started
 * activity. An instance follows a chain of screens: it records every started activity intent,
 * builds each one whose class loads, and runs UpdateMaintenance when the app starts that service.
 * Each screen brought up goes into one static list shared by all drivers, which closeAll tears
 * down and empties along with FootBallFanApp.fanUpdates. screenText and savePng render the current
 * screen as text or as an image.
 */
package com.lorberex.sportsfan.footballfan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

import app.network.ApiRequest2;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Runs the app the way Android would on Robolectric: starts an activity, lets the main looper and
 * the backend answers run, and follows every activity the app starts (and the launch-time
 * UpdateMaintenance service) until the app settles. Used by the start tests and by StartApp.
 */
public final class AppDriver {

    /** Runs the main looper until the condition holds (at most 10 s): answers of the stand-in land off the main thread. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops after 500 rounds of 20 ms without failing, so the caller sees the unmet state;
        // unlike a final-idle variant, nothing runs after the last check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Sends one backend command as the app does (ApiRequest2) and waits for its answer ({} when it fails). */
    public static JSONObject send(String cmd, JSONObject data) throws Exception {
        // The one-element array lets the anonymous callback hand back a result. null means no
        // answer yet, which is why an error stores an empty object: that also ends the wait.
        final JSONObject[] answer = {null};
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onError(Throwable t) {
                answer[0] = new JSONObject();
            }
        }, cmd, data);
        // If neither callback runs within about 10 s, null is returned.
        await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * The next screen the app started (waiting for it, as answers land off the main thread), checked to be
     * the given one and brought up as Android would.
     */
    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent intent = nextStarted(screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next screen the app started, checked to be the given one (not brought up). */
    public static Intent nextStarted(Class<? extends Activity> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // peek does not consume, so the wait leaves the intent for the next line to take.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An intent for any other screen is consumed and fails the test; a null intent after the
        // timeout fails the same way.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Every screen the drivers brought up and closeAll has not yet taken down. */
    private static final List<ActivityController<? extends Activity>> open = new ArrayList<>();

    /**
     * Takes down every screen the drivers brought up, as Android does when the task ends, so that
     * their receivers and timers don't act in later tests; and empties the feed their launch loaded
     * (a static of the app, which a later test's launch would otherwise find already filled).
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> screen : open) {
            screen.pause().stop().destroy();
        }
        open.clear();
        FootBallFanApp.fanUpdates.clear();
    }

    /**
     * The screen built last by start or settle, replaced each time another is brought up.
     */
    public Activity current;
    /** Every activity intent the app started, in order. */
    public final List<Intent> started = new ArrayList<>();
    /** Told of each activity the driver brings up, in order (StartApp prints and saves each). */
    public Consumer<Activity> onShown = activity -> { };

    /** Starts the given activity and follows the app until nothing new is started. */
    public Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        // Registered before setup, so closeAll still takes it down if setup throws.
        open.add(controller);
        current = controller.setup().get();
        reportTask(current);
        onShown.accept(current);
        settle();
        return current;
    }

    /** Lets queued work and backend answers run; follows started activities; up to about 10 s. */
    public void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // quiet counts consecutive rounds that start no screen. 25 such rounds, about 0.5 s, end
        // the loop, and any started screen resets the count to 0. The 500-round limit bounds the
        // loop even when screens keep starting.
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Started services are drained every round; only UpdateMaintenance is created and
            // started, and any other service intent is taken off the queue and dropped.
            Intent service = shadowOf(app).getNextStartedService();
            while (service != null) {
                if (service.getComponent() != null && service.getComponent().getClassName().equals(UpdateMaintenance.class.getName())) {
                    Robolectric.buildService(UpdateMaintenance.class, service).create().startCommand(0, 1);
                }
                service = shadowOf(app).getNextStartedService();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent without a component is neither recorded nor built and counts as a quiet
            // round.
            if (next != null && next.getComponent() != null) {
                started.add(next);
                // continue skips both quiet++ and the sleep, so a skipped screen does not count
                // toward the quiet limit.
                if (!inBuild(next)) {
                    // A screen still out of the build: the intent is recorded, the app stays where it is.
                    continue;
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
                open.add(controller);
                current = controller.setup().get();
                reportTask(current);
                onShown.accept(current);
                quiet = 0;
                // Loops again at once, without sleeping, so a chain of quickly started screens is
                // followed fast.
                continue;
            }
            quiet++;
            Thread.sleep(20);
        }
    }

    /**
     * Android reports the app's own task with its top activity (getRunningTasks); Robolectric
     * reports none unless told, so the driver tells it which activity is on top.
     */
    static void reportTask(Activity top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Top and base are the same activity, a task of one screen; setTasks replaces whatever
        // list was set before.
        task.topActivity = top.getComponentName();
        task.baseActivity = top.getComponentName();
        ActivityManager am = (ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    static boolean inBuild(Intent intent) {
        try {
            // Only the class load is tried; callers pass intents that have a component.
            activityClass(intent);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The class name of the last activity the app started, or null. */
    public String lastStarted() {
        // Read from the recorded intents, which include screens out of the build, so this can name
        // a class that was never shown.
        return started.isEmpty() ? null : started.get(started.size() - 1).getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Because of erasure the cast is not checked at runtime, so a loaded class that is not an
        // Activity is not caught here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The visible view tree as text: one line per view with its class, id name and text. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as one generated at runtime, falls back to its
            // number.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        // Empty text is left out, so a TextView with no text shows only its class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces of indent: a view at depth 2 starts with four spaces.
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs Robolectric's NATIVE graphics mode to show pixels). */
    public static File savePng(Activity activity, File dir, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window never laid out has width 0; the 1080 by 1920 fallback is then used, and the
        // tree is measured and laid out at exactly that size before drawing.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
