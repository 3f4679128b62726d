/*
 * Sends raw config text through the MessageFactory client and converts the response into a Config.
 * The Config carries server entries for enabled bidders, one AdUnit per response ad unit, and app
 * and OM settings. The handler gets null when there is no response or when any ad unit name cannot
 * be mapped to a mode. In that case units built so far are discarded.
 */
package app.remoteconfig

import modes.AdModes
import parsing.MessageFactory
import prebid.config.AdServerType
import prebid.config.AdSize2 as AdSize
import prebid.config.AdUnit
import prebid.config.AdUnitConfig
import prebid.config.AppConfig
import prebid.config.BannerRefresh
import prebid.config.Config2 as Config
import prebid.config.ConfigFileMetadata
import prebid.config.ConfigFileMetadata.Environment
import config.WinnerStrategy
import prebid.config.OmConfig
import prebid.config.ServerConfig

internal class RemoteConfigFetcher(
    private val client: MessageFactory,
    private val environment: ConfigFileMetadata
) : ConfigDataFetcher {

    override fun fetch(data: String, handler: (Config?) -> Unit) {
        client.send(data) { response ->
            if (response == null) {
                handler(null)
            } else {
                val serverConfigs = ArrayList<ServerConfig>()
                // Amazon is included only when present and enabled. It shares the response-wide
                // timeout and geo flag.
                response.settings.amazon?.let { amazon ->
                    if (amazon.enabled) {
                        serverConfigs.add(
                            ServerConfig(
                                "Amazon",
                                AdServerType.Amazon,
                                timeout = response.settings.timeout,
                                account = amazon.id,
                                useGeo = response.settings.geo,
                                host = null, isTest = null
                            )
                        )
                    }
                }
                response.settings.prebid?.let { prebid ->
                    if (prebid.enabled) {
                        // prebidEnvironment is compared with Production.ordinal + 1. Only that
                        // value selects the production host, and any other value gets the dev
                        // host.
                        val server = when (environment.prebidEnvironment) {
                            Environment.Production.ordinal + 1 -> "https://bid-server.example/openrtb2/auction"
                            else -> "https://bid-server-dev.example/openrtb2/auction"
                        }
                        serverConfigs.add(
                            ServerConfig(
                                "Prebid",
                                AdServerType.Prebid,
                                host = server,
                                account = "example-account",
                                useGeo = response.settings.geo,
                                timeout = response.settings.timeout,
                                isTest = null
                            )
                        )
                    }
                }
                val units = ArrayList<AdUnit>()
                for (item in response.adUnits) {
                    // A single unmappable unit name ends the whole fetch. handler(null) is called
                    // once, and return@send leaves the lambda.
                    val kind = try {
                        AdModes.codeOf(item.unit.name)
                    } catch (e: Exception) {
                        handler(null)
                        return@send
                    }
                    // Auto sets only autoTime, and Manual sets only manualTime. Hybrid sets both
                    // to the same rate, so a rate of 30 gives autoTime 30 and manualTime 30.
                    val refresh: BannerRefresh? = item.refresh?.let { settings ->
                        val kind = settings.type
                        val rate = settings.rate
                        BannerRefresh(
                            autoTime = if (kind == AdRefreshType.Auto || kind == AdRefreshType.Hybrid) rate else null,
                            manualTime = if (kind == AdRefreshType.Manual || kind == AdRefreshType.Hybrid) rate else null,
                            manualCount = null
                        )
                    }
                    // Only two-element entries count as sizes. Example: [[300,250],[728]] yields a
                    // single 300x250.
                    val fallbackSizes = ArrayList<AdSize>()
                    for (element in item.sizes) {
                        if (element.size == 2) {
                            fallbackSizes.add(AdSize(element[0], element[1]))
                        }
                    }
                    val serverSettings = ArrayList<AdUnitConfig>()
                    for (element in item.bids) {
                        // A bidder's own size list replaces the fallback sizes whenever it is
                        // non-null, even if no entry survives conversion.
                        val sizes = element.sizes?.let { hits ->
                            val converted = ArrayList<AdSize>()
                            for (hit in hits) {
                                if (hit.size == 2) {
                                    converted.add(AdSize(hit[0], hit[1]))
                                }
                            }
                            converted
                        } ?: fallbackSizes
                        // Amazon bids need params with an adUnitId, or they are skipped. Prebid
                        // bids add nothing here because Prebid is added once per unit below.
                        val settings = when (element.bidder) {
                            BidderName.Amazon -> {
                                val params = element.params
                                if (params != null) {
                                    params.adUnitId?.let { placement ->
                                        AdUnitConfig(
                                            "Amazon",
                                            placement,
                                            sizes.toTypedArray()
                                        )
                                    }
                                } else null
                            }
                            BidderName.Prebid -> null
                        }
                        settings?.let { serverSettings.add(it) }
                    }
                    // The placement is the last "/" segment of the unit code. Example:
                    // "/123/home/banner" gives "banner", and a code without a slash is used whole.
                    if (response.settings.prebid?.enabled == true) {
                        try {
                            val placement = item.code.split("/").last()
                            serverSettings.add(
                                AdUnitConfig(
                                    "Prebid",
                                    placement,
                                    fallbackSizes.toTypedArray()
                                )
                            )
                        } catch (e: NoSuchElementException) {
                        }
                    }
                    // The alias becomes the unit name. The full code and the fallback sizes go to
                    // the ad manager fields.
                    units.add(
                        AdUnit(
                            name = item.alias,
                            adUnitConfigs = serverSettings.toTypedArray(),
                            mode = kind,
                            refresh = refresh,
                            gadUnitId = item.code,
                            gadSizes = fallbackSizes.toTypedArray(),
                            strategy = WinnerStrategy.FIRST, autorefreshTime = null, customTargets = null
                        )
                    )
                }
                // App fields are copied straight from the response settings. The OM partner values
                // are fixed.
                handler(
                    Config(
                        serverConfigs = serverConfigs.toTypedArray(),
                        adUnits = units.toTypedArray(),
                        app = AppConfig(
                            gamAppId = response.settings.gamAppId,
                            storeUrl = response.settings.storeUrl,
                            childProtection = response.settings.coppa
                        ),
                        omConfig = OmConfig(
                            partnerName = "Moat",
                            partnerVersion = "1.0",
                            apiCode = null
                        )
                    )
                )
            }
        }
    }

}
