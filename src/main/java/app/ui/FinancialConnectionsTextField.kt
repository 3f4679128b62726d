/*
 * Provides a Material outlined text field with fixed styling, and a helper that turns a selection
 * into counts of characters accepted by a predicate. The field always fills the width, uses 8dp
 * rounded corners and takes its colours from the d_2.a() palette, while callers control the value,
 * slots and keyboard. The counting helper is independent of the composable.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.stripe.android.financialconnections.features.manualentry.b_2
import l8.d_2

public object FinancialConnectionsTextField {
    @Composable
    @JvmStatic
    public fun OutlinedTextField(
        value: TextFieldValue,
        modifier: Modifier = Modifier,
        onValueChange: (value: TextFieldValue) -> Unit,
        readOnly: Boolean = false,
        isError: Boolean = false,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        placeholder: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        trailingIcon: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        label: (@Composable () -> Unit)? = null,
    ) {
        // An 8dp corner radius is applied to every instance; callers cannot override it.
        val shape: RoundedCornerShape = RoundedCornerShape(8.dp)
        // fillMaxWidth is chained after the caller's modifier, so any width the caller sets first
        // is still followed by filling the full width.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            readOnly = readOnly,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            shape = shape,
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                cursorColor = d_2.a().k,
                errorCursorColor = d_2.a().o,
                focusedBorderColor = d_2.a().k,
                unfocusedBorderColor = d_2.a().d,
                disabledBorderColor = d_2.a().i,
                errorBorderColor = d_2.a().o,
                trailingIconColor = d_2.a().d,
                focusedTrailingIconColor = d_2.a().d,
                errorTrailingIconColor = d_2.a().o,
                focusedLabelColor = d_2.a().k,
                unfocusedLabelColor = d_2.a().h,
                errorLabelColor = d_2.a().o,
            ),
        )
    }

    // Maps a selection to the number of matching characters before its start and before its end.
    @JvmStatic
    public final fun countMatchesInSelection(
        selection: TextRange,
        text: String,
        predicate: b_2,
    ): TextRange {
        // subSequence throws if selection.start exceeds text.length, so the selection must lie
        // within text.
        val beforeStart: CharSequence = text.subSequence(0, selection.start)
        var startCount: Int = 0
        var index: Int = 0
        while (index < beforeStart.length) {
            // Example: with a predicate accepting digits, text "12-34" and selection (3,5), the
            // prefix "12-" gives 2 and the prefix "12-34" gives 4, so the result is
            // TextRange(2,4).
            if (predicate.invoke(beforeStart[index])) {
                startCount++
            }
            index++
        }
        // The end prefix is rescanned from index 0, not from where the first loop stopped.
        val beforeEnd: CharSequence = text.subSequence(0, selection.end)
        var endCount: Int = 0
        index = 0
        while (index < beforeEnd.length) {
            if (predicate.invoke(beforeEnd[index])) {
                endCount++
            }
            index++
        }
        // Start and end are counted separately, so a reversed selection stays reversed in the
        // result.
        return TextRange(startCount, endCount)
    }
}
