/*
 * Passes a padded modifier to a content lambda: 24dp on both sides, and 24dp or 16dp above and
 * below depending on hasPadding.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaddedContentLambdaB (
    private val content : @Composable (Modifier) -> Unit,
    private val hasPadding: Boolean,
    private val modifier: Modifier
    ) {
    @Composable
    fun renderContent() {
        // Despite its name, top also sets the bottom padding, so hasPadding false gives 16dp above
        // and 16dp below.
        val top = if (hasPadding) 24.dp else 16.dp
        val horizontal = 24.dp
        content(
            modifier
                .padding(
                    horizontal = horizontal,
                    vertical = top
                )
        )
    }
}
