package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.emptystate.SnuiIconImage
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A design-system icon looked up by its enum name; an unknown name draws nothing.
 */
@Composable
fun SnuiIconByName(name: String, modifier: Modifier = Modifier, tint: Color = AppTheme.colors.icon) {
    val icon = SnuiIcon.entries.firstOrNull { it.name == name } ?: return
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint)
}
