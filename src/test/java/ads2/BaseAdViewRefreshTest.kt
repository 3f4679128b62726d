/*
 * Drives a BaseAdView subclass against a config placed in MediationRegistry before each test. Its
 * refresh scheduler is replaced with one that only records delays and tasks, so retries are run by
 * hand. The tests cover a failed load that schedules a 30-second retry with merged targeting,
 * units that are missing or of another mode, and DefaultScheduler keeping only its latest task.
 */
package ads2

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prebid.config.AdUnit
import prebid.config.Config2
import prebid.config.MediationRegistry
import refresh.DefaultScheduler
import result.AdResult
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An Ad Manager banner view of the RAMP config: load, "no fill", retry on the refresh timer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseAdViewRefreshTest {

    /** A banner view of mode 1 as a screen would make it; the stand-in AdManagerAdView answers "no ad". */
    class BannerView(context: Context, name: String, listener: Listener) : BaseAdView(context, name, listener, null) {
        /**
         * Every request that fetchAd sends, in order, so tests can count loads and read their
         * targeting.
         */
        val requests = ArrayList<AdManagerAdRequest>()
        override fun createInnerAdView(context: Context?): ViewGroup = AdManagerAdView(context!!)
        override fun getAdMode(): Int = 1
        override fun fetchAd(adUnit: AdUnit, adRequest: AdManagerAdRequest) {
            requests.add(adRequest)
            val view = innerAdView as AdManagerAdView
            view.adUnitId = adUnit.gadUnitId
            // Load outcomes come back to this view through AdViewListener, which holds it weakly.
            view.adListener = AdViewListener(WeakReference(this), this)
            view.loadAd(adRequest)
        }
    }

    class Events : BaseAdView.Listener {
        /**
         * Counts onLoadFailed calls; the other callbacks are ignored.
         */
        var failures = 0
        override fun onLoadFailed() { failures++ }
        override fun onAdOpened() {}
        override fun onAdClosed() {}
        override fun onAdClicked() {}
        override fun onAdImpression() {}
        override fun onAdLoaded(adView: BaseAdView) {}
    }

    private val delays = ArrayList<Long>()
    private val tasks = ArrayList<() -> Unit>()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Two units: feed-banner of mode 1, with custom targeting pos=top and team=all, and
        // shop-native of mode 2, with none.
        MediationRegistry.config = Config2(null, arrayOf(
            AdUnit("feed-banner", null, 0, 1, 45.0, null, "/123/feed", null, mapOf("pos" to "top", "team" to "all")),
            AdUnit("shop-native", null, 0, 2, null, null, "/123/shop", null, null)
        ), null, null)
    }

    private fun banner(name: String, events: Events) = BannerView(context, name, events).also {
        // The recording scheduler never runs a task by itself.
        it.autoRefreshService = object : Scheduler {
            override fun schedule(delayMillisTime: Long, task: () -> Unit) { delays.add(delayMillisTime); tasks.add(task) }
        }
    }

    @Test
    fun failedLoadIsRetriedAfterThirtySeconds() {
        val events = Events()
        val view = banner("feed-banner", events)
        assertEquals(BaseAdView.LoadStatus.Prepared, view.loadStatus)

        view.load(AdResult(mapOf("pos" to "bottom")))
        // Idling the main looper runs the posted load work and its failure callback before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BaseAdView.LoadStatus.Failed, view.loadStatus)
        assertEquals(1, events.failures)
        assertEquals(listOf(30_000L), delays)
        // Load targeting wins on a shared key and the unit's other keys are kept. Unit {pos=top,
        // team=all} with load {pos=bottom} gives {pos=bottom, team=all}.
        assertEquals(mapOf("pos" to "bottom", "team" to "all"), view.requests[0].customTargeting)

        // Running the recorded task by hand is the retry: a second request goes out and fails
        // again.
        tasks[0]()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, view.requests.size)
        assertEquals(2, events.failures)
    }

    @Test
    fun unknownOrWrongModeUnitFailsWithoutRequest() {
        val missing = banner("no-such-unit", Events())
        val native = banner("shop-native", Events())
        missing.load(AdResult())
        native.load(AdResult())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BaseAdView.LoadStatus.Failed, missing.loadStatus)
        assertEquals(BaseAdView.LoadStatus.Failed, native.loadStatus)
        // Neither view reaches fetchAd: a missing unit and a mode-2 unit in a mode-1 view both
        // fail before any request.
        assertTrue(missing.requests.isEmpty() && native.requests.isEmpty())
    }

    @Test
    fun refreshTimerKeepsOnlyTheLatestTask() {
        val ran = ArrayList<String>()
        val done = CountDownLatch(1)
        val scheduler = DefaultScheduler()
        scheduler.schedule(200) { ran.add("first") }
        // Scheduling again cancels the first timer, so the 200 ms task is dropped.
        scheduler.schedule(20) { ran.add("second"); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Waiting past 200 ms shows that the first task never ran.
        Thread.sleep(300)
        assertEquals(listOf("second"), ran)
    }
}
