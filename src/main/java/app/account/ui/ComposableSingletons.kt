/*
 * Keeps one lazy-list item lambda that adds 50 dp of vertical space, held in an object so the same
 * instance is reused.
 */
package app.account.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(50.dp))
    }
}
