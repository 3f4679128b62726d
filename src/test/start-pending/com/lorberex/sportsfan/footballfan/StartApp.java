package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.StubBackend;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the stand-in backend; Robolectric creates FootBallFanApp from the manifest; then the
 * launcher activity (or -Dstart.activity=ClassName, with -Dstart.extras=key=value,key=value) is
 * started and followed until the app settles. The screen is printed as a view tree and saved as
 * target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend.start();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            String cls = name.contains(".") ? name : app.getPackageName() + "." + name;
            intent = new Intent().setClassName(app, cls);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        AppDriver driver = new AppDriver();
        Activity shown = driver.start(intent);
        System.out.println(AppDriver.screenText(shown));
        File png = AppDriver.savePng(shown, new File("target/screens"), shown.getClass().getSimpleName());
        System.out.println("screen saved: " + png.getAbsolutePath());
    }
}
