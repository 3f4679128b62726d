/*
 * Exercises the forgot-password screen against StubBackend, with one account registered before the
 * first test through real sendemailotp and signup requests. Each test builds the screen with the
 * forgot-password extra, types an address and taps submit. It then idles the main looper until a
 * dialog other than a progress dialog appears and reads that dialog's message. A malformed address
 * should stop at the field error, so no dialog appears and the wait runs to its limit.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiRequest2;
import backend.StubBackend;

/** The forgot-password screen: the e-mail form, its ClickHandler case 7 and the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotActivityTest {

    /**
     * Static, so the guard holds across test instances; the account stays in the backend for every
     * later test.
     */
    private static boolean registered;

    // The looper is Robolectric's only inside a test's sandbox, so the account is made before the first test, not in @BeforeClass.
    @Before
    public void startBackend() throws Exception {
        if (registered) {
            return;
        }
        // Starting the backend and registering share the guard, so both happen in the first test
        // only.
        StubBackend.start();
        JSONObject form = new JSONObject().put("username", "forgetful").put("email", "forgetful@example.org").put("password", "secret1");
        // No callback is given; completion is seen on the backend side instead, by polling for the
        // code it issued.
        new ApiRequest2(null, "sendemailotp", form);
        idleUntil(() -> StubBackend.otpFor("forgetful@example.org") != null);
        // Signup reuses the same form with the issued code added; put changes the form in place
        // and returns it.
        new ApiRequest2(null, "signup", form.put("otp", StubBackend.otpFor("forgetful@example.org")));
        idleUntil(() -> StubBackend.hasAccount("forgetful"));
        registered = true;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling plus a 20 ms sleep, about six seconds. On timeout it returns
        // without error, and the caller's assertions report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static ForgotActivity submit(String email) throws InterruptedException {
        ForgotActivity screen = Robolectric.buildActivity(ForgotActivity.class,
                new Intent().putExtra("is_forgot_password", true)).setup().get();
        screen.binding.inputField.setText(email);
        screen.binding.submitButton.performClick();
        // Progress dialogs are skipped, so the wait ends only on the answer dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return screen;
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aRegisteredAddressGetsItsResetCodeMailed() throws Exception {
        // Mixed-case input is expected to match the account registered in lower case, and the
        // message shows the lower-case form.
        submit("Forgetful@example.org");
        assertEquals("A code was sent to forgetful@example.org", latestMessage());
    }

    @Test
    public void anUnknownAddressShowsTheServersError() throws Exception {
        submit("stranger@example.org");
        assertEquals("No account uses stranger@example.org", latestMessage());
    }

    @Test
    public void aMalformedAddressIsRefusedBeforeAnyRequest() throws Exception {
        ForgotActivity screen = submit("not-an-address");
        assertEquals(screen.getString(R.string.entercorrectemail), screen.binding.inputLayout.getError().toString());
        // No dialog was ever shown, so the wait inside submit ran its full limit here.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
