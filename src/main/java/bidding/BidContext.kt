package bidding

import ads.Ad
import prebid.config.AdUnit
import prebid.config.AdUnitConfig
import prebid.config.ServerConfig

/**
 * Holds one bidder's settings and callbacks; the bidder must call exactly one of onWin or onLoss
 * once.
 */
class BidContext(
        // config for entire bidset
        val adUnit : AdUnit,
        // config for this bid
        val bidder : AdUnitConfig,
        // config for bidding server
        val bidderConfig : ServerConfig,
        // win / loss callbacks
        val onWin : ()->Unit,
        val onLoss : ()->Unit
) {
    // ad loaded by this bidder
    var ad : Ad? = null
}
