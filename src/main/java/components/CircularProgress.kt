package components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A determinate circular progress indicator: progress runs from 0 to 1, drawn in color.
 */
@Composable
fun CircularProgress(
    color: Color,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(progress = progress, modifier = modifier, color = color)
}
