/*
 * One bidder entry of a RampAdUnit, with optional params and sizes.
 */
package app.remoteconfig

data class RampBid(
    val bidder: BidderName,
    val params: RampBidParams?,
    val sizes: List<List<Int>>?
) {
    override fun toString(): String = "PWRampConfig_AdUnit_Bid(bidder=$bidder, params=$params, sizes=$sizes)"
}
