package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ThemedIcon
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A small icon, 16dp unless told otherwise, in the theme's icon colour.
 */
@Composable
fun SizedIcon(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    tint: Color = AppTheme.colors.icon,
) {
    ThemedIcon(icon = icon, modifier = modifier, tint = tint, size = size)
}
