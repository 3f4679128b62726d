/*
 * Checks three backend commands against the StubBackend: looking up a user name by email, sending
 * a verification code for a new email address, and fetching a home section by its id. The first
 * two go through the Retrofit ApiService and the third through ApiRequest2, waited on with
 * ApiRequest2Test's Recorder. Accounts are set up with SignInJobsTest.account, so each test starts
 * by creating the account it depends on.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.SignInJobsTest;
import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.ApiService;
import backend.StubBackend;

/**
 * The commands ForgotActivity (resend mode: "forgotusername"), the profile's EmailOtpDialog
 * ("sendverificationcode") and the home-section pushes ("gethomefixedbyid") rest on, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubCommandsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    @Test
    public void forgotUsernameAnswersForARegisteredAddressOnly() throws Exception {
        SignInJobsTest.account("nameless", "nameless@example.org", "secret1");
        ApiService api = ApiClient.createFfapiClient().create(ApiService.class);

        // The account was made with a lowercase address and is asked for here with a capital
        // letter, so the lookup ignores case while the message repeats the address as it was
        // typed.
        ForgotPassword sent = api.forgotPassword("forgotusername", "Nameless@example.org", "KEY").execute().body();
        assertTrue(sent.getSuccess());
        assertEquals("Your user name was sent to Nameless@example.org", sent.getMsg());
        // An address no account uses gets success false and an error naming that address.
        ForgotPassword unknown = api.forgotPassword("forgotusername", "nobody@example.org", "KEY").execute().body();
        assertFalse(unknown.getSuccess());
        assertEquals("No account uses nobody@example.org", unknown.getError());
    }

    @Test
    public void aVerificationCodeGoesOnlyToAnAddressNoOtherAccountUses() throws Exception {
        SignInJobsTest.account("holder", "taken@example.org", "secret1");
        ApiService api = ApiClient.createFfapiClient().create(ApiService.class);

        // An address already held by another account gets no code.
        JsonObject refused = api.updateUserEmail("sendverificationcode", "taken@example.org", "someoneelse").execute().body();
        assertFalse(refused.get("success").getAsBoolean());
        JsonObject sent = api.updateUserEmail("sendverificationcode", "fresh@example.org", "someoneelse").execute().body();
        // A free address gets a code, the same one StubBackend keeps for that address.
        assertEquals(StubBackend.otpFor("fresh@example.org"), sent.get("otp").getAsString());
    }

    @Test
    public void aHomeSectionIsAnsweredByItsIdOnly() throws Exception {
        // Only section 7 exists, so the request for 8 below has nothing to match.
        StubBackend.putHomeFixed(7, "Cup final", "live", "https://media.example/final.m3u8");

        ApiRequest2Test.Recorder r = new ApiRequest2Test.Recorder();
        new ApiRequest2(r, "gethomefixedbyid", new JSONObject().put("id", 7));
        // The section comes back as the first element of responseData, with the type and url it
        // was stored with.
        JSONObject section = r.await().response.optJSONArray("responseData").getJSONObject(0);
        assertEquals("live", section.optString("type"));
        assertEquals("https://media.example/final.m3u8", section.optString("url"));
        r = new ApiRequest2Test.Recorder();
        new ApiRequest2(r, "gethomefixedbyid", new JSONObject().put("id", 8));
        // An unknown id still reaches onSuccess, with success false, so response is not null here.
        assertFalse(r.await().response.optBoolean("success"));
    }
}
