/*
 * Reports the outcome of adding a payment method back to the activity as a callback that takes a
 * Result. A failed result calls v with false and w with the error message, and leaves the activity
 * open. On success, when l holds false, it finishes the activity with a Success result carrying
 * the payment method. Otherwise it finishes with a Failure result holding a session-initialization
 * exception.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.session.ProductUsage
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.AddPaymentMethodActivity
import com.stripe.android.view.AddPaymentMethodActivityStarter

class AddPaymentMethodResultHandler(private val activity : AddPaymentMethodActivity) :
    Function1<kotlin.Result<PaymentMethod>, Unit> {

    /**
     * The failure case is checked first, so getOrThrow below can no longer throw.
     */
    override fun invoke(result: kotlin.Result<PaymentMethod>) {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            activity.v(false)
            // A null message becomes an empty string, and this path neither sets a result nor
            // finishes.
            activity.w(exception.message.orEmpty())
            return
        }

        val paymentMethod = result.getOrThrow()

        // The value is force-unwrapped, so a null l value throws NullPointerException here.
        if (!activity.l.value!!) {
            val activityResult =
                AddPaymentMethodActivityStarter.Result.Success(paymentMethod)
            activity.v(false)
            // Both the success and the failure paths use RESULT_OK under the same extra key, so
            // callers tell them apart only by the Result subtype.
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtras(
                    bundleOf(
                        "extra_activity_result" to activityResult
                    )
                )
            )
            activity.finish()

            return
        }

        // Whether or not reading ProductUsage.a throws, control reaches the catch block.
        try {
            ProductUsage.a
            throw IllegalStateException("Attempted to get instance of CustomerSession without initialization.")
        } catch (e: Throwable) {
            // Wrapping the caught throwable and unwrapping it gives back e itself, so the null
            // check below always passes.
            val sessionException = kotlin.Result.failure<ProductUsage>(e)
                .exceptionOrNull()
            if (sessionException != null) {
                val activityResult =
                    AddPaymentMethodActivityStarter.Result.Failure(sessionException)
                activity.v(false)
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtras(
                        bundleOf(
                            "extra_activity_result" to activityResult
                        )
                    )
                )
                activity.finish()
                return
            }
        }

        // Only reached with a customer session, which this build never provides.
        val viewModel = activity.n.value as com.stripe.android.view.a_2
        MutableLiveData<kotlin.Result<PaymentMethod>>()
        viewModel.b
        throw NullPointerException()
    }
}
