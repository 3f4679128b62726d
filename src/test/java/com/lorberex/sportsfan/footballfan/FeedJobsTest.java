package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import java.util.List;

import com.google.gson.JsonObject;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import backend.StubBackend;

/** Feed jobs through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    private static void signIn(String username) {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), username, "secret1");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void send(String cmd, JSONObject data) throws Exception {
        final boolean[] done = {false};
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable t) {
                done[0] = true;
            }
        }, cmd, data);
        await(() -> done[0]);
    }

    @Test
    public void postingAFanUpdateStoresItAtTheBackendAndClosesTheScreen() throws Exception {
        signIn("gus@im");
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        screen.binding.titleInput.setText("Derby day");
        screen.binding.descriptionInput.setText("Two goals before half time");
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        List<JsonObject> posts = StubBackend.fanUpdates();
        JsonObject last = posts.get(posts.size() - 1);
        assertEquals("gus@im", last.get("username").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyFanUpdateIsRefusedOnScreen() {
        signIn("gus@im");
        int before = StubBackend.fanUpdates().size();
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        screen.binding.submitButton.performClick();

        assertEquals(screen.getString(R.string.fan_update_empty), screen.binding.statusText.getText().toString());
        assertEquals(before, StubBackend.fanUpdates().size());
    }
}
