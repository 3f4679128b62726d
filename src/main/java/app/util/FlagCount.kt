/*
 * Pairs an optional flag with an optional count; either may be null.
 */
package app.util

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FlagCount(@JvmField val flag: Boolean?, @JvmField val count: Int?) {
}
