/*
 * Holds one ad unit of a RampConfig with its RampBid entries, and toString prints it under the
 * PWRampConfig_AdUnit label.
 */
package app.remoteconfig

data class RampAdUnit(
    val alias: String,
    val unit: AdUnitType,
    val code: String,
    val sizes: List<List<Int>>,
    val refresh: RampAdUnitRefresh?,
    val bids: List<RampBid>
) {
    override fun toString(): String =
        "PWRampConfig_AdUnit(alias=$alias, unit=$unit, code=$code, sizes=$sizes, refresh=$refresh, bids=$bids)"
}
