/*
 * Checks the modal pop-up and the in-app web view screen. The pop-up tests start
 * ModalPopUpActivity from one shared intent that differs only in modaltype, then read its binding.
 * The action path is driven by calling showPWInterstitial directly and reading the next started
 * intent from the activity's shadow. The web view tests read the URL Robolectric's WebView shadow
 * last loaded and call the installed WebViewClient by hand.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PopUpAndWebviewTest {

    /**
     * Every extra the pop-up reads is set here, so each test varies only the modal type; link is
     * what the action later opens.
     */
    private static Intent modal(String modaltype) {
        return new Intent(RuntimeEnvironment.getApplication(), ModalPopUpActivity.class)
                .putExtra("message", "Match starts in 10 minutes").putExtra("action", "quizpage")
                .putExtra("actionBtn", "Play").putExtra("link", "https://sportsapp.example/match")
                .putExtra("mediaURL", "https://sportsapp.example/m/banner.png").putExtra("modaltype", modaltype);
    }

    /** The pop-up shows the message; a logged-out user sees the login label on the action button. */
    @Test
    public void modalShowsMessageAndActionButton() {
        ModalPopUpActivity activity = Robolectric.buildActivity(ModalPopUpActivity.class, modal("action")).setup().get();
        assertEquals("Match starts in 10 minutes", activity.binding.actionView.getText().toString());
        // titleView is the view these tests treat as the action button; with modaltype "action" it
        // must be visible.
        assertEquals(View.VISIBLE, activity.binding.titleView.getVisibility());
        // Nothing in this class stores credentials, so the button carries the not-logged-in label
        // instead of the actionBtn text "Play".
        assertEquals(activity.getString(R.string.notlogin_text), activity.binding.titleView.getText().toString());
    }

    /** An "info" pop-up has no action button, whatever the action extra holds. */
    @Test
    public void infoModalHidesActionButton() {
        // The action extra is still "quizpage" here, so only modaltype decides the visibility.
        ModalPopUpActivity activity = Robolectric.buildActivity(ModalPopUpActivity.class, modal("info")).setup().get();
        assertEquals(View.GONE, activity.binding.titleView.getVisibility());
    }

    /** Without a loaded PlayWire ad, the action opens the link in the web view and the pop-up closes. */
    @Test
    public void missingInterstitialOpensLinkDirectly() {
        ModalPopUpActivity activity = Robolectric.buildActivity(ModalPopUpActivity.class, modal("action")).setup().get();
        // Called directly because no ad is loaded in the test, so the method has to fall back to
        // the link.
        activity.showPWInterstitial();
        // getNextStartedActivity returns the intent the activity started and consumes it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The pop-up's link extra is passed on unchanged as weburl.
        assertEquals("https://sportsapp.example/match", next.getStringExtra("weburl"));
        assertTrue(activity.isFinishing());
    }

    /** The web view loads weburl with the user and device, under the websubject title. */
    @Test
    public void webviewLoadsUrlWithSubject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("weburl", "https://sportsapp.example/rules.html").putExtra("websubject", "Rules");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        String loaded = shadowOf(webview).getLastLoadedUrl();
        // The loaded URL serves as the assertion message, so a mismatch shows what was actually
        // loaded; the query must start with username right after the page address.
        assertTrue(loaded, loaded.startsWith("https://sportsapp.example/rules.html?username="));
        assertTrue(loaded.endsWith("&device=android"));
        // The action bar title comes from the websubject extra.
        assertEquals("Rules", activity.getSupportActionBar().getTitle().toString());
    }

    /** A page link whose scheme no installed app handles is taken without ending the web view. */
    @Test
    public void linkWithNoAppToOpenItKeepsTheWebview() {
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent, as a device does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("weburl", "https://sportsapp.example/rules.html").putExtra("websubject", "Rules");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // A true result means the client handled the custom-scheme link itself instead of letting
        // the web view load it, and the missing handler did not escape as an exception.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, "fanclub://tickets/7"));
    }
}
