/*
 * Holds process-wide ad mediation state: the loaded config, the consent flag, the registered
 * mediators and the bidder adapter classes. The configProvider lookups search the current config
 * by name, so they return null until config is set. createBidder instantiates whatever class is
 * registered for a server type. adRequestConfigurer applies the consent flag and then every
 * mediator to each ad request builder.
 */
package prebid.config

import android.os.Bundle
import app.remoteconfig.ConfigSource
import bidding.Bidder
import bidding.ConfigProvider
import connectivity.ConnectivityMonitor
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.reflect.KClass
import mediation.Mediator
import startup.ConfigInitializer
import targeting.Targeting

object MediationRegistry {
    lateinit var configLoader: ConfigSource
    @JvmField
    val consentHelper = SecureRandomHolder()
    val preferences = Targeting()
    @JvmField
    var firstRun: Boolean = true
    var config: Config2? = null
    /**
     * This stays null until ConfigFetchAction or ConsentResultCallback sets it, and only false
     * changes requests.
     */
    var nonPersonalizedAds: Boolean? = null
    var initializer: ConfigInitializer? = null

    /** Built once per process, on the first activity creation (AdConfig). */
    @JvmField
    var connectivityMonitor: ConnectivityMonitor? = null

    var adapterClasses = LinkedHashMap<AdServerType, KClass<*>>()
    var mediators = ArrayList<Mediator>()

    val configProvider: ConfigProvider = object : ConfigProvider {
        override fun findAdUnit(name: String): AdUnit? {
            return config?.adUnits?.find { it.name == name }
        }

        override fun findBidderConfig(name: String): ServerConfig? {
            return config?.serverConfigs?.find { it.name == name }
        }

        override fun createBidder(serverType: AdServerType): Bidder? {
            val kClass = adapterClasses[serverType] ?: return null
            // The registered class needs a public no-argument constructor, and a class that is not
            // a Bidder fails this cast.
            return kClass.java.newInstance() as Bidder
        }
    }

    /**
     * Adds a mediator: instantiates it, sets it up and registers it.
     *
     * @param mediatorClass The class of the mediator.
     * @param mediatorType The type of the mediator.
     */
    fun addMediator(mediatorClass: KClass<*>, mediatorType: Int) {
        (mediatorClass.java.newInstance() as Mediator).let {
            it.setUp()
            mediators.add(it)
        }
    }


    val adRequestConfigurer: AdRequestConfigurer = object : AdRequestConfigurer {
        override fun configure(builder: AdManagerAdRequest.Builder) {
            // Only an explicit false adds npa=1, while null and true leave the builder unchanged
            // here.
            if (nonPersonalizedAds == false) {
                val bundle = Bundle()
                bundle.putString("npa", "1")
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            }
            mediators.forEach {
                it.applyConfig(builder)
            }
        }
    }
}
