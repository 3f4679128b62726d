/*
 * Bidder parameters of a RampBid, holding only an ad unit id.
 */
package app.remoteconfig

data class RampBidParams(val adUnitId: String) {
    override fun toString(): String = "PWRampConfig_AdUnit_Bid_Params(adUnitId=$adUnitId)"
}
