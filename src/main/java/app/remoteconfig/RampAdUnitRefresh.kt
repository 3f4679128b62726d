/*
 * Refresh rule of a RampAdUnit, where type and rate may be absent.
 */
package app.remoteconfig

data class RampAdUnitRefresh(
    val type: AdRefreshType?,
    val rate: Int?
) {
    override fun toString(): String = "PWRampConfigAdUnitRefresh(type=$type, rate=$rate)"
}
