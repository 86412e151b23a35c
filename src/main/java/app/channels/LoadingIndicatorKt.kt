/*
 * Draws a linear progress bar that moves toward the given progress at a constant rate over
 * durationMillis, and draws nothing while visible is false.
 */
package app.channels

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

@Composable
fun LoadingIndicator(
    progress: Float?,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    durationMillis: Int = 500,
    color: Color = AppColors.accent(),
    trackColor: Color = color.copy(alpha = 0.24f)
) {
    if (visible) {
        // A null progress animates to 0f. Because this state lives inside the if, hiding the bar
        // drops it, so when shown again the bar starts at the current progress instead of
        // animating from its old value.
        val animatedProgress by animateFloatAsState(
            targetValue = progress ?: 0f,
            animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing)
        )
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = modifier,
            color = color,
            backgroundColor = trackColor
        )
    }
}
