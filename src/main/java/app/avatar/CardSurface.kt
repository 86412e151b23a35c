package app.avatar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A full-width bar in the toolbar colours over a card-style screen, raised when [elevated]. The
 * [content] is laid out in a row and handed the bar's content colour.
 */
@Composable
fun CardSurface(
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    content: @Composable (Color) -> Unit,
) {
    val contentColor = AppTheme.colors.toolbarText
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.toolbar,
        contentColor = contentColor,
        elevation = if (elevated) AppTheme.elevations.medium else 0.dp,
    ) {
        Row(Modifier.fillMaxWidth().heightIn(min = 56.dp), verticalAlignment = Alignment.CenterVertically) {
            content(contentColor)
        }
    }
}

/**
 * The close button of a [CardSurface], tinted with the colour the surface hands its content.
 */
@Composable
fun drawCardButton(tint: Color, modifier: Modifier = Modifier, onClick: () -> Unit) =
    ToolbarIconButton(app.ui.theme.SnuiIcon.Close, tint, modifier, onClick = onClick)
