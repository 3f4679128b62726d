/*
 * Runs the app for looking at, not for checking: nothing is asserted. An intent is built from
 * system properties and handed to AppDriver, and each screen it shows is printed as a view tree
 * and saved as a PNG through onShown. With start.user set, a local chat server is started first
 * and the signed-in flags are written, so the app opens as that fan. Once the app settles, every
 * started intent is listed, and those whose component is not in the build are marked.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.feed2.PrefUtils;
import backend.StubBackend;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the stand-in backend; Robolectric creates FootBallFanApp from the manifest; then the
 * launcher activity (or -Dstart.activity=ClassName, with -Dstart.extras=key=value,key=value) is
 * started and followed until the app settles; -Dstart.user=NAME starts it as a signed-up fan (and
 * starts prosody for chat). Each screen shown is printed as a view tree and saved as
 * target/screens/<Activity>.png. The device has a back and a front camera (PictureCamera).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureCamera.class)
public class StartApp {

    /** Before Robolectric creates the app: its first HTTPS use fixes the JVM's trust, which must hold the stand-in's certificate. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before the test method, and so before the app's first HTTPS request.
        StubBackend.start();
    }

    @Test
    public void start() throws Exception {
        // The camera shadow is installed before anything is launched.
        PictureCamera.install();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        android.content.Context app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user", "");
        // With no start.user, nothing is written to PrefUtils and the app sees a new user.
        if (!user.isEmpty()) {
            // A fan who signed up in an earlier session (as StartPathTest's signedUp): chat connects to the
            // loopback prosody, whose test accounts are fan1, fan2 and fan3 (password "secret").
            startProsody();
            PrefUtils.saveCredentials(app, user, "secret");
            PrefUtils.markAlreadyRegistered(app);
            PrefUtils.setLoggedIn(app, true);
        }
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A name without a dot is taken as a class in the app's package, so "MainActivity"
            // becomes the package name followed by ".MainActivity". A dotted name is used as
            // given.
            String cls = name.contains(".") ? name : app.getPackageName() + "." + name;
            intent = new Intent().setClassName(app, cls);
        }
        // start.extras is split at commas and each pair at its first '=', so "a=b=c" gives key "a"
        // and value "b=c". Pairs with no '=', or with '=' first, are skipped, which also covers
        // the empty default. Every value goes in as a string.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        AppDriver driver = new AppDriver();
        File dir = new File("target/screens");
        // Each screen the app brings up (the splash first) is printed and saved as it comes.
        driver.onShown = shown -> {
            System.out.println(AppDriver.screenText(shown));
            try {
                File png = AppDriver.savePng(shown, dir, shown.getClass().getSimpleName());
                System.out.println("screen saved: " + png.getAbsolutePath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        Activity shown = driver.start(intent);
        // saved again as it settled, with the pictures that loaded meanwhile
        AppDriver.savePng(shown, dir, shown.getClass().getSimpleName());
        // driver.started holds every intent the run started, in order. Each is printed with its
        // short class name and its extras.
        for (Intent started : driver.started) {
            System.out.println("started: " + started.getComponent().getShortClassName()
                    + (AppDriver.inBuild(started) ? "" : " (not in the build)") + " " + started.getExtras());
        }
        System.out.println("settled on: " + shown.getClass().getName());
    }

    /** src/test/prosody/start.sh: the loopback XMPP server, which the app finds through footballfan.xmpp.host/port. */
    private static void startProsody() throws Exception {
        // The port defaults to 5222. Host and port are both written as properties, so the app
        // finds the loopback server.
        String port = System.getProperty("footballfan.xmpp.port", "5222");
        System.setProperty("footballfan.xmpp.host", "127.0.0.1");
        System.setProperty("footballfan.xmpp.port", port);
        Process p = new ProcessBuilder("bash", new File("src/test/prosody/start.sh").getAbsolutePath(), port).inheritIO().start();
        // A nonzero exit from start.sh stops the run before the app is started.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("prosody did not start on 127.0.0.1:" + port);
        }
    }
}
