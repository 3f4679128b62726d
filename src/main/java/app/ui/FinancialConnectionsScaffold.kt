/*
 * Wraps the Material Scaffold so every screen gets its background and content colours from the
 * same d_2.a() palette.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import l8.d_2

public object FinancialConnectionsScaffold {
    @Composable
    @JvmStatic
    public fun Scaffold(
        topBar: @Composable () -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        // Only the top bar and content are passed through; the other Scaffold slots keep their
        // defaults.
        Scaffold(
            topBar = topBar,
            backgroundColor = d_2.a().a,
            contentColor = d_2.a().g,
            content = content,
        )
    }
}
