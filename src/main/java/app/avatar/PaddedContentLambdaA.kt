/*
 * Passes a padded modifier to a content lambda. Both sides are always 24dp, and hasPadding picks
 * the vertical padding.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaddedContentLambdaA (
    private val content: @Composable (Modifier) -> Unit,
    private val hasPadding: Boolean,
    private val modifier: Modifier
    ) {
    @Composable
    fun renderContent() {
        // With hasPadding false the content gets 24, 0, 24 and 16dp for start, top, end and
        // bottom. With it true, all four sides are 24dp.
        val top = if (hasPadding) 24.dp else 0.dp
        val bottom = if (hasPadding) 24.dp else 16.dp
        content(
            modifier
                .padding(
                    start = 24.dp,
                    top = top,
                    end = 24.dp,
                    bottom = bottom
                )
        )
    }
}
