/*
 * Links a named server config to an ad unit id and its allowed sizes.
 */
package prebid.config

data class AdUnitConfig(val serverConfig: String, val adUnitId: String, val adSizes: Array<AdSize2>?) {
    override fun toString(): String =
        "PWAdUnitConfig(serverConfig=$serverConfig, adUnitId=$adUnitId, adSizes=${adSizes.contentToString()})"
}
