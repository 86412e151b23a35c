package app.share

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

// Draws a 1dp vertical line along the left edge.
internal val DrawBehindLine: DrawScope.() -> Unit = {
    drawLine(
        color = AppColors.outline,
        start = Offset.Zero,
        end = Offset(0.0f, size.height),
        strokeWidth = 1.dp.toPx(),
    )
}
