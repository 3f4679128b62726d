/*
 * Builds a GamInterstitial from a config put into MediationRegistry and follows one load on the
 * main looper, recording the listener's load failures and the event names logged through a
 * ChannelRegistry channel registered for the test. The interstitial unit's mode is what the tests
 * vary: with 4 the load bids, requests and ends BID_UNFILLED with one failure; with 1 nothing is
 * requested, the ad ends IDLE and only adLoadError is logged, without the listener hearing of it.
 */
package gam

import android.app.Application
import android.os.Looper
import app.interstitial.InterstitialAd2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prebid.config.AdUnit
import prebid.config.ChannelRegistry
import prebid.config.Config2
import prebid.config.MediationRegistry
import java.lang.ref.WeakReference

/** The RAMP config's interstitial: bid, request, "no fill" from the stand-in SDK, reported to listener and log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamInterstitialTest {
    /**
     * JUnit makes a new instance per test, so both lists start empty in each.
     */
    private val failures = ArrayList<String>()
    private val events = ArrayList<String>()
    private val listener = object : InterstitialAd2.Listener {
        override fun onLoaded() {}
        // Only onLoadFailed leaves a trace; the other callbacks do nothing.
        override fun onLoadFailed() { failures.add("load") }
        override fun onDismissed() {}
        override fun onShowFailed() {}
        override fun onShowed() {}
        override fun onImpression() {}
    }

    private fun interstitial(mode: Int): GamInterstitial {
        // Replaces the shared MediationRegistry.config with two units: "interstitial" with the
        // given mode and a "screen" of "webview", and "feed-banner" whose mode is always 1.
        MediationRegistry.config = Config2(null, arrayOf(
            AdUnit("interstitial", null, 0, mode, null, null, "/123/interstitial", null, mapOf("screen" to "webview")),
            AdUnit("feed-banner", null, 0, 1, null, null, "/123/feed", null, null)
        ), null, null)
        // The provider and configurer come from MediationRegistry, so the ad reads the config set
        // just above.
        return GamInterstitial(RuntimeEnvironment.getApplication(), listener,
            MediationRegistry.configProvider, MediationRegistry.adRequestConfigurer)
    }

    private fun logEvents(owner: Any) {
        val ref = WeakReference(owner)
        // The channel is keyed by a weak reference to owner; its filter accepts every event and
        // its sink keeps only the event name, the second argument.
        ChannelRegistry.channels[ref] = ChannelRegistry.Channel(ref, { _, _, _ -> true },
            { _, name, _, _, _ -> events.add(name) })
    }

    @Test
    fun noFillEndsUnfilledAndIsLogged() {
        val ad = interstitial(4)
        logEvents(this)
        // The state is already BIDDING right after construction, before load is called.
        assertEquals(InterstitialAd2.STATE_BIDDING, ad.state)

        ad.load()
        // Runs the callbacks load posted to the main looper before the checks read state and
        // lists.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(InterstitialAd2.STATE_BID_UNFILLED, ad.state)
        assertEquals(listOf("load"), failures)
        // List equality compares element by element, so the three events must come in this order
        // and no others.
        assertEquals(listOf("biddingStart", "biddingEnd", "gamRequestFail"), events)
    }

    @Test
    fun unitOfAnotherModeIsNeverRequested() {
        val ad = interstitial(1)
        logEvents(this)
        ad.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InterstitialAd2.STATE_IDLE, ad.state)
        assertEquals(listOf("adLoadError"), events)
        assertEquals(emptyList<String>(), failures)
    }
}
