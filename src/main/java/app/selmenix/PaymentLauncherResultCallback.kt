/*
 * Bridges payment launcher results to the held sheet and exposes itself as a function reference,
 * so callbacks compare and hash by target rather than by identity.
 */
package app.selmenix

import androidx.activity.result.ActivityResultCallback
import com.stripe.android.customersheet.a_2
import com.stripe.android.customersheet.b_2
import com.stripe.android.payments.paymentlauncher.PaymentResult
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class PaymentLauncherResultCallback(@JvmField val sheet: a_2) : ActivityResultCallback<PaymentResult>, FunctionAdapter {

    override fun onActivityResult(result: PaymentResult) {
        // Exhaustive over the three result kinds; only Completed passes the sheet to b_2.
        when (result) {
            is PaymentResult.Canceled -> throw NullPointerException()
            is PaymentResult.Completed -> {
                b_2(sheet)
                throw NullPointerException()
            }
            is PaymentResult.Failed -> throw NullPointerException()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is both a callback and a FunctionAdapter may match, not only this class.
        if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        // Rebuilt on each call as a bound reference of arity 1 to onPaymentLauncherResult.
        return FunctionReferenceImpl(1, sheet, a_2::class.java, "onPaymentLauncherResult", "onPaymentLauncherResult(Lcom/stripe/android/payments/paymentlauncher/PaymentResult;)V", 0)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
