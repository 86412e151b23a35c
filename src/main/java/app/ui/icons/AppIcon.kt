/*
 * Draws a drawable resource as a Material 3 icon at a square size, tinted with the theme's icon
 * colour by default.
 */
package app.ui.icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/** The drawable [resId] as an icon at [size], tinted, described by [contentDescription]. */
@Composable
fun AppIcon(
    resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.icon,
    size: Dp = 24.dp,
) {
    // The size is applied after the caller's modifier, so a size the caller has already set wins
    // over it. A null contentDescription leaves the icon out of accessibility.
    Icon(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        tint = tint,
    )
}
