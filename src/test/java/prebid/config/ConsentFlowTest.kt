/*
 * Two Robolectric tests on a plain Application exercise the first activity start through shared
 * registries. The first registers a ChannelRegistry channel that accepts only "ump" and records
 * each data map. It then runs a UMP consent update through ConsentInfoSuccessListener and checks
 * MediationRegistry's nonPersonalizedAds flag and the recorded events. The second replaces
 * MediationRegistry.configLoader with a fetcher that yields no config, runs ConfigFetchAction and
 * checks that its callback still runs.
 */
package prebid.config

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.remoteconfig.ConfigFetcher
import app.remoteconfig.ConfigSource
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.lorberex.sportsfan.footballfan.StartedMobileAds
import fetch.PlatformConfigFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** The UMP consent step of the first activity start (AdConfig): no consent obtained means non-personalised ads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentFlowTest {
    @Test
    fun consentUpdateWithoutConsentAsksForNonPersonalisedAds() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val events = ArrayList<Map<String, Any?>>()
        val owner = Any()
        // The strong local owner keeps this weak key's referent reachable while the test runs.
        val ref = WeakReference(owner)
        ChannelRegistry.channels[ref] = ChannelRegistry.Channel(ref, { name, _, _ -> name == "ump" },
            { _, _, _, _, data -> events.add(data) })

        val info = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        info.requestConsentInfoUpdate(activity, params,
            ConsentInfoSuccessListener(activity, info, MediationRegistry.consentHelper, ConsentResultCallback(null)),
            { fail("the stand-in answers without error") })

        assertEquals(false, MediationRegistry.nonPersonalizedAds)
        // Exactly one event reaches the channel, carrying result false.
        assertEquals(listOf(mapOf("result" to false)), events)
        // Removing the channel leaves no registry entry pointing at this test's list.
        ChannelRegistry.channels.remove(ref)
    }

    @Test
    @Config(shadows = [StartedMobileAds::class])
    fun configTheHostDoesNotHaveStillStartsTheSdk() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // the config host answers 404: no config, and no retry
        MediationRegistry.configLoader = ConfigSource(object : ConfigFetcher {
            override fun load(callback: (String?, Boolean) -> Unit) = callback(null, false)
        }, PlatformConfigFetcher())
        var started = false

        // The trailing () invokes the action as soon as it is built.
        ConfigFetchAction(activity) { started = true }()
        // Draining the main looper runs the work ConfigFetchAction posted, so started is set
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(started)
    }
}
