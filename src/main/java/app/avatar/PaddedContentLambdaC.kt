/*
 * Calls its content lambda with a modifier that only adds 24dp of start padding.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaddedContentLambdaC (
    private val content : @Composable (Modifier) -> Unit
            ) {
    @Composable
    fun renderContent() {
        // The chain starts from a plain Modifier because the class holds no modifier of its own.
        content(Modifier.padding(start = 24.dp))
    }


}
