/*
 * Auto and manual refresh settings for a banner, each one optional.
 */
package prebid.config

data class BannerRefresh (val autoTime: Int?, val manualTime: Int?, val manualCount: Int?) {
    override fun toString(): String =
        "PWBannerRefresh(autoTime=$autoTime, manualTime=$manualTime, manualCount=$manualCount)"
}
