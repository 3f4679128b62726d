/*
 * Declares a factory that builds a container view group for a set of ad sizes.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize

interface AdViewFactory {
    fun createContainer(context: Context, adSizes: Array<AdSize>): ViewGroup
}
