/*
 * Supplies a default selection callback that ignores every selection.
 */
package app.listeners

import app.payment.PaymentSelection

internal val OnPaymentMethodSelected: (PaymentSelection) -> Unit = { }
