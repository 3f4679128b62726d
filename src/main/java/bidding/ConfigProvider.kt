/*
 * Lookups BiddingAuction uses to build bidders; a null bidder or server config skips that entry.
 */
package bidding

import prebid.config.AdServerType
import prebid.config.AdUnit
import prebid.config.ServerConfig

interface ConfigProvider {
    fun findAdUnit(adUnitName: String): AdUnit?
    fun createBidder(adServerType: AdServerType): Bidder?
    fun findBidderConfig(serverName: String): ServerConfig?
}
