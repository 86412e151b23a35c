/*
 * Draws text in the theme's label style, in the secondary text colour unless the caller gives
 * another; it adds no padding or line limit.
 */
package app.emptystate

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * A short label in the theme's label style.
 */
@Composable
fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textSecondary,
) {
    Text(text = text, modifier = modifier, color = color, style = AppTheme.typography.label)
}
