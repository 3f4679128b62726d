/*
 * Wraps the held sheet in a Kotlin lambda object taking no arguments.
 */
package app.selmenix

import com.stripe.android.customersheet.a_2
import kotlin.jvm.internal.Lambda

class SelmeNixInvoker(@JvmField val sheet: a_2) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
