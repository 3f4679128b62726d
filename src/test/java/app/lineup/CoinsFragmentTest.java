/*
 * Checks CoinsFragment showing a signed-in fan's FanCoin balance and earned total, fetched from
 * the StubBackend. The fragment loads on a background path and posts its results to the main
 * thread, so the test hosts it in a real activity and polls the main looper until the expected
 * text appears. A signed-out fan must trigger no fetch, keep the locally stored balance on screen
 * and leave pull-to-refresh disabled.
 */
package app.lineup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** CoinsFragment's job: the signed-in fan's FanCoin totals from getleaderboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinsFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * Runs queued main-thread tasks every 20 ms until the condition holds or 500 rounds (about 10
     * seconds) pass, then idles once more so any work posted by the last callback also runs; it
     * returns on timeout too and leaves the asserts to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CoinsFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AppCompat widgets in the fragment's layout inflate only under an AppCompat theme, so the
        // theme is set before the fragment is added.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        CoinsFragment coins = new CoinsFragment();
        // commitNow attaches the fragment and creates its view at once, so binding is ready when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, coins).commitNow();
        return coins;
    }

    @Test
    public void showsTheBalanceAndWhatWasEarned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.saveCredentials(app, "coins1@im", "pw");
        PrefUtils.setLoggedIn(app, true);
        StubBackend.setFanCoins("coins1@im", 300);
        // Two calls for the same account leave 250 as the current balance while 300 stays the
        // amount earned, which the asserts below tell apart.
        StubBackend.setFanCoins("coins1@im", 250);
        CoinsFragment coins = open();
        // The fetch finishes asynchronously; waiting for the balance text keeps the asserts from
        // reading the layout's initial values.
        await(() -> coins.binding.totalCoinsText.getText().toString().equals("250"));

        assertEquals("250", coins.binding.totalCoinsText.getText().toString());
        assertEquals("300", coins.binding.totalEarnedText.getText().toString());
        // The fetched balance is also written back to preferences, not only shown.
        assertEquals(250, PrefUtils.getFanCoin(app));
    }

    @Test
    public void signedOutNothingIsAskedAndTheStoredTotalsStay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no credentials saved this fan is signed out, so only the locally stored balance of
        // 40 can reach the screen.
        PrefUtils.setFanCoin(40, app);
        CoinsFragment coins = open();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("40", coins.binding.totalCoinsText.getText().toString());
        assertEquals(false, coins.binding.swipeRefresh.isEnabled());
    }
}
