/*
 * Holds one ad unit's settings: per-server configs, strategy and mode codes, refresh timing, the
 * ad manager unit id with its sizes, and custom targets. toString prints the contents of the
 * arrays, not their identities.
 */
package prebid.config

data class AdUnit(val name: String, val adUnitConfigs: Array<AdUnitConfig>?, val strategy: Int, val mode: Int,
                  val autorefreshTime: Double?, val refresh: BannerRefresh?,
                  val gadUnitId: String, val gadSizes: Array<AdSize2>?, val customTargets: Map<String, String>?) {
    override fun toString(): String =
        "PWAdUnit(name=$name, adUnitConfigs=${adUnitConfigs.contentToString()}, strategy=$strategy, mode=$mode, " +
                "autorefreshTime=$autorefreshTime, refresh=$refresh, gadUnitId=$gadUnitId, " +
                "gadSizes=${gadSizes.contentToString()}, customTargets=$customTargets)"
}
