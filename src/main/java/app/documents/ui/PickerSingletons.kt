/*
 * Holds one shared lazy-list item lambda that draws only a 50dp-tall spacer, giving a fixed
 * vertical gap between list entries.
 */
package app.documents.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PickerSingletons {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(50.dp))
    }
}
