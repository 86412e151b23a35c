package app.emptystate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A design-system icon at the standard size, tinted with color.
 */
@Composable
fun IconImage(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.icon,
) {
    SnuiIconImage(icon = icon, modifier = modifier, tint = color)
}
