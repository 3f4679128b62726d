/*
 * Root of the ramp config, with settings and the RampAdUnit list.
 */
package app.remoteconfig

data class RampConfig(
    val settings: RampSettings,
    val adUnits: List<RampAdUnit>
) {
    override fun toString(): String = "PWRampConfig(settings=$settings, adUnits=$adUnits)"
}
