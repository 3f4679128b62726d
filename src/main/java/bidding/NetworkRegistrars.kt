package bidding

import adnetworks.NetworkRegistrar
import android.app.Application
import android.content.Context

/** Registers PWAdBidder_Amazon (playwiresdk_noncoppa). */
object AmazonBidderRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdBidder_Prebid (playwiresdk_noncoppa). */
object PrebidBidderRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_Meta (playwiresdk_noncoppa). */
object MetaMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_AdColony (playwiresdk_coppa); its register takes the Application. */
object AdColonyMediatorRegistrar : NetworkRegistrar(Application::class.java)

/** Registers PWAdMediator_AppLovin (playwiresdk_noncoppa). */
object AppLovinMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_Chartboost (playwiresdk_coppa). */
object ChartboostMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_Fyber (playwiresdk_noncoppa). */
object FyberMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_IronSource (playwiresdk_coppa). */
object IronSourceMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_Vungle (playwiresdk_coppa). */
object VungleMediatorRegistrar : NetworkRegistrar(Context::class.java)

/** Registers PWAdMediator_Pangle (playwiresdk_noncoppa). */
object PangleMediatorRegistrar : NetworkRegistrar(Context::class.java)
