/*
 * Hands its content lambda a new modifier that carries only 24dp of start padding and takes no
 * other layout input.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaddedContentLambdaD (
    private val content : @Composable (Modifier) -> Unit
) {
    @Composable
    fun renderContent() {
        content(Modifier.padding(start = 24.dp))
    }
}
