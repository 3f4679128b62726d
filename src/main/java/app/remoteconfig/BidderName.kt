/*
 * Two-constant enum naming which bidder a bid entry refers to.
 */
package app.remoteconfig

/**
 * The bidders a RAMP ad unit's bid entry can name.
 */
enum class BidderName {
    Amazon,
    Prebid
}
