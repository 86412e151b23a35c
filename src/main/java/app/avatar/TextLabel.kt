/*
 * Draws one vector icon from the app's resources, tinted with a caller-chosen color that defaults
 * to the theme's muted color.
 */
package app.avatar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.R
import app.ui.theme.AppTheme

/**
 * Shows the label icon tinted with [color].
 */
@Composable
fun drawLabel(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors().muted,
) {
    // ColorFilter.tint paints the icon's visible pixels in the given color, and the content
    // description comes from a string resource so screen readers can announce the icon.
    Image(
        imageVector = ImageVector.vectorResource(
            R.drawable.label_icon
        ),
        contentDescription = stringResource(
            R.string.label_description
        ),
        modifier = modifier,
        colorFilter = ColorFilter.tint(color)
    )
}
