/*
 * Three wrappers over SnuiIconImage. One draws an icon on a filled circle, one draws an icon with
 * a chosen tint, and one uses SnuiIconImage's own defaults. Colours default to the theme's badge
 * and icon colours.
 */
package app.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A design-system icon on a round badge.
 */
@Composable
fun IconBadge(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.badgeBackground,
    tint: Color = AppTheme.colors.badgeTint,
) {
    // The background comes before the padding, so the circle also covers the 8dp ring around the
    // icon.
    Box(modifier.background(backgroundColor, CircleShape).padding(8.dp), contentAlignment = Alignment.Center) {
        SnuiIconImage(icon = icon, tint = tint)
    }
}

/**
 * A design-system icon, tinted.
 */
@Composable
fun AppIcon(icon: SnuiIcon, modifier: Modifier = Modifier, tint: Color = AppTheme.colors.icon) {
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint)
}

/**
 * A design-system icon in the theme's icon colour, at the standard size.
 */
@Composable
fun AppIconView(icon: SnuiIcon, modifier: Modifier = Modifier) {
    // No tint is passed here, so the colour and size are left to SnuiIconImage's defaults.
    SnuiIconImage(icon = icon, modifier = modifier)
}
