/*
 * Chooses one of three composable slots by the width this layout is given; each wider slot
 * defaults to the next narrower one, so callers may pass only compact content.
 */
package app.emptystate

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ResponsiveLayout(
    modifier: Modifier = Modifier,
    compactContent: @Composable () -> Unit,
    mediumWidth: @Composable () -> Unit = compactContent,
    expandedWidth: @Composable () -> Unit = mediumWidth
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Widest bound is checked first, so 840.dp or more gives expanded, 600.dp up to 839.dp
        // gives medium, and 599.dp gives compact.
        when {
            maxWidth >= 840.dp -> expandedWidth()
            maxWidth >= 600.dp -> mediumWidth()
            else -> compactContent()
        }
    }
}
