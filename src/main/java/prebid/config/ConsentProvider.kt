/*
 * Declares how consent information is read for a context and how a consent request starts for an
 * activity with a callback.
 */
package prebid.config

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation

interface ConsentProvider {
    fun getConsentInformation2(context: Context): ConsentInformation

    fun requestConsent(
        activity: Activity,
        callback: ConsentCallback,
        info: androidx.media3.exoplayer.analytics.x_2
    )
}
