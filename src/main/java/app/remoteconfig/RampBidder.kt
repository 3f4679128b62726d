/*
 * Enabled flag and optional id for a bidder in the ramp config.
 */
package app.remoteconfig

data class RampBidder(
    val enabled: Boolean,
    val id: String?
) {
    override fun toString(): String = "PWRampConfig_Bidder(enabled=$enabled, id=$id)"
}
