/*
 * Checks AdNetworkLoader.registerIfPresent, which takes a class name and a registrar. A class
 * found on the classpath is registered and reported true, and a missing one is reported false. The
 * last test follows a registered mediator into the shared MediationRegistry and checks that its
 * consent reaches the SDK's privacy settings.
 */
package adnetworks

import android.app.Application
import android.content.Context
import bidding.AppLovinMediatorRegistrar
import bidding.MetaMediatorRegistrar
import com.applovin.sdk.AppLovinPrivacySettings
import com.lorberex.sportsfan.footballfan.AppDriver
import com.melrelix.playwiresdk_noncoppa.PWAdMediator_AppLovin
import prebid.config.MediationRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Registration of the optional PlayWire network adapters at the first activity start (AdConfig). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdNetworkLoaderTest {
    /**
     * A class present on the test classpath whose companion register records the context it was
     * given. This lets the test confirm that registration reached it.
     */
    class PresentAdapter {
        companion object {
            var registeredWith: Context? = null
            fun register(context: Context) {
                registeredWith = context
            }
        }
    }

    @Test
    fun presentAdapterIsRegistered() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AdNetworkLoader.registerIfPresent(PresentAdapter::class.java.name, MetaMediatorRegistrar, context))
        assertSame(context, PresentAdapter.registeredWith)
    }

    @Test
    fun absentModuleIsReportedNotRegistered() {
        // This class name is not on the test classpath, so nothing is registered and false comes
        // back.
        assertFalse(AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Meta",
            MetaMediatorRegistrar, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun bundledMediatorJoinsTheRegistryAndPassesConsentOn() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AdNetworkLoader.registerIfPresent(PWAdMediator_AppLovin::class.java.name, AppLovinMediatorRegistrar, context))

        val mediator = MediationRegistry.mediators.last { it is PWAdMediator_AppLovin }
        mediator.updateConsent(true)
        // Once AppLovin's SDK runs (FootBallFanApp starts it, and it lives on for the JVM's later tests), a consent
        // given on the main thread is stored a moment later on the SDK's own thread.
        AppDriver.await { AppLovinPrivacySettings.hasUserConsent(context) }
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context))
        // MediationRegistry is global, so the mediator is removed to keep later tests from seeing
        // it.
        MediationRegistry.mediators.remove(mediator)
    }
}
