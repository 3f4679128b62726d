/*
 * A zero-argument function object that keeps the sheet it was built with.
 */
package app.selmenix

import com.stripe.android.customersheet.a_2
import kotlin.jvm.internal.Lambda

class SelmeNixFunction(@JvmField val sheet: a_2) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
