/*
 * Contract for adding settings to an ad manager request builder.
 */
package prebid.config

import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface AdRequestConfigurer {
    fun configure(builder: AdManagerAdRequest.Builder)
}
