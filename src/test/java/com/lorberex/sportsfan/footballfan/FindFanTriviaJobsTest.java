/*
 * Drives two screens end to end under Robolectric against StubBackend: a fan search and a live
 * trivia room. Shared state is the backend, started once for the class, and the chat database
 * singleton, which is closed after every test and its static instance cleared. The search test
 * first seeds two positions through real getnearbyusers requests. It then gives the screen its own
 * fix through the location callback and picks a range in the dialog before searching. The trivia
 * test opens a purchased room, sends a message and a like, and waits on both the list and the
 * backend's like count.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.chatdb.ChatDbHelper;
import app.common.core.base.model.TriviaItem;
import app.feed2.PrefUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;
import backend.StubBackend;

/** Find a Fan and Live Trivia through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindFanTriviaJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class; both tests reach the backend through the app's own request
        // classes, so it must be up before any request or screen is made.
        StubBackend.start();
    }

    @After
    public void closeDatabase() {
        // Closing alone would leave the static field holding a closed helper.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        // Clearing the shared instance keeps the next test, which runs in a fresh application,
        // from being handed the helper closed here.
        ChatDbHelper.instance = null;
    }

    private static Location at(double latitude, double longitude) {
        // Only latitude and longitude are set; the other fields keep their defaults.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void findAFanListsTheNamedFansWithinTheRange() throws Exception {
        // two fans searched before, which left their positions with the backend: one 3 miles away, one 40
        for (String[] fan : new String[][]{{"ann@near", "51.5400"}, {"ann@far", "52.0800"}}) {
            // A one-element array lets the anonymous callback set a flag that the lambda given to
            // await can read. Success and error both count as done, since the request is only
            // there to leave a position with the backend.
            final boolean[] done = {false};
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                public void onSuccess(JSONObject response) { done[0] = true; }
                public void onError(Throwable t) { done[0] = true; }
            }, "getnearbyusers", new JSONObject().put("username", fan[0]).put("latitude", Double.parseDouble(fan[1]))
                    .put("longitude", -0.1276).put("clatitude", 0).put("clongitude", 0).put("teamid", 0).put("miles", 1));
            // Each seed is awaited before the next is sent, so both positions are stored before
            // the search runs.
            await(() -> done[0]);
        }
        // Saved credentials make this the searching fan. The location permission is granted before
        // the screen is built, so its setup already sees location allowed.
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "bob@find", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FindaFanActivity screen = Robolectric.buildActivity(FindaFanActivity.class).setup().get();
        // no Play services on this device: location is reported on, and the fused provider's fix comes
        // in through the screen's own callback
        screen.settingsClient = new SettingsClient() {
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                // An already-completed successful task reports the location settings as satisfied.
                return Tasks.forResult(new LocationSettingsResponse(null));
            }

            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                return null;
            }
        };
        // Fed straight to the callback, this fix becomes the searcher's position. It has the same
        // longitude as both seeded fans, so only the latitude gap separates them.
        screen.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at(51.5074, -0.1276))));

        // Both seeded usernames begin with this text, so the name cannot tell them apart and only
        // the range can drop one.
        screen.nameEdit.setText("ann");
        screen.findViewById(R.id.miles).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(2); // 10 Miles
        // Confirms the dialog's choice reached the screen's label before the search is started.
        assertEquals("10 Miles", screen.milesName.getText().toString());

        screen.findViewById(R.id.search_btn).performClick();
        // The test treats a non-null adapter as the sign that the search answer was handled.
        await(() -> screen.adapter != null);
        // Exactly one result: the near fan is inside 10 miles and the far one is not, although
        // both match the name.
        assertEquals(1, screen.users.size());
        assertEquals("ann@near", screen.users.get(0).username);
        ListView list = screen.listView;
        // Building row 0 through the adapter checks the shown text, which is only the name part of
        // the username.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ann", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // The empty-state view stays hidden because the list has a row.
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void liveTriviaRoomShowsTheSentMessageAndSendsTheLike() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Credentials and the logged-in flag are set before the screen is built, since the room is
        // opened during setup.
        PrefUtils.saveCredentials(app, "ted@trivia", "secret1");
        UserSession.setLogin(app, true);
        TriviaItem item = new TriviaItem();
        item.id = 7;
        item.jid = "trivia7@conference.xmpp.example";
        item.name = "Cup final quiz";
        item.streamUrl = "https://stream.example/quiz.mp4";
        // Set so the room opens in its purchased state, which the next two visibility assertions
        // check.
        item.purchased = true;
        LiveTriviaActivity screen = Robolectric.buildActivity(LiveTriviaActivity.class,
                new Intent(app, LiveTriviaActivity.class).putExtra("object", item)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_message).getVisibility());
        assertEquals(View.GONE, screen.notPurchasedMessage.getVisibility());

        screen.inputBinding.messageInput.setText("Brazil 1970!");
        // Sends through the keyboard's send action on the input rather than through a button.
        screen.inputBinding.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits until the sent message is the list's only row.
        await(() -> screen.messageList.getCount() == 1);
        View row = screen.messagesAdapter.getView(0, null, screen.messageList);
        // The greedy pattern strips everything up to the last colon and space, leaving only the
        // message body whatever sender prefix the row shows.
        assertEquals("Brazil 1970!", ((TextView) row).getText().toString().replaceAll(".*: ", ""));
        // The input is emptied once the message is sent.
        assertEquals("", screen.inputBinding.messageInput.getText().toString());

        screen.heartButton.performClick();
        // Likes are counted by the backend per room jid. Polling stops at exactly one, and the
        // assert below fails if a second like had been recorded.
        await(() -> StubBackend.triviaLikes(item.jid) == 1);
        assertEquals(1, StubBackend.triviaLikes(item.jid));
    }
}
