/*
 * A composable that passes each argument unchanged to PaymentMethodForm, with isEnabled renamed to
 * enabled. It adds no state, layout or logic of its own.
 */
package app.listeners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.PaymentSelection

@Composable
public fun PaymentMethodContent(
    isEnabled: Boolean,
    paymentSelection: PaymentSelection,
    paymentMethods: List<PaymentSelection>,
    isSelectable: Boolean,
    isEditable: Boolean,
    selectedIndex: Int,
    isVisible: Boolean,
    modifier: androidx.compose.ui.Modifier,
    onPaymentMethodSelected: Function1<PaymentSelection, Unit>,
): Unit {
    // Arguments are passed by name, one to one, so any change to PaymentMethodForm's parameters
    // must be made here too.
    PaymentMethodForm(
        enabled = isEnabled,
        paymentSelection = paymentSelection,
        paymentMethods = paymentMethods,
        isSelectable = isSelectable,
        isEditable = isEditable,
        selectedIndex = selectedIndex,
        isVisible = isVisible,
        modifier = modifier,
        onPaymentMethodSelected = onPaymentMethodSelected,
    )
}
