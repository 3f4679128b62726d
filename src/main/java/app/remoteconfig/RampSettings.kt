/*
 * Holds publisher-level settings, with optional flags, timeout and bidder entries. toString prints
 * them under the label PWRampConfig_Settings.
 */
package app.remoteconfig

data class RampSettings(
    val publisherId: Int,
    val gamAppId: String,
    val storeUrl: String,
    val coppa: Boolean?,
    val geo: Boolean?,
    val timeout: Int?,
    val amazon: RampBidder?,
    val prebid: RampBidder?
) {
    override fun toString(): String =
        "PWRampConfig_Settings(publisherId=$publisherId, gamAppId=$gamAppId, storeUrl=$storeUrl, coppa=$coppa, geo=$geo, timeout=$timeout, amazon=$amazon, prebid=$prebid)"
}
