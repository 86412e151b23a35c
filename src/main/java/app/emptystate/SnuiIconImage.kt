package app.emptystate

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A design-system icon, its enum name as content description, tinted (the theme's icon colour by
 * default).
 */
@Composable
fun SnuiIconImage(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.icon,
    size: Dp = 24.dp,
) {
    Icon(
        imageVector = ImageVector.vectorResource(id = icon.resId),
        contentDescription = icon.name,
        modifier = modifier.size(size),
        tint = tint
    )
}

/**
 * The icon an empty state shows: a design-system icon, tinted and sized.
 */
@Composable
fun EmptyStateIcon(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.icon,
    size: Dp = 24.dp,
) {
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint, size = size)
}

/**
 * [SnuiIconImage] under the short name some screens use.
 */
@Composable
fun Icon(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.icon,
    size: Dp = 24.dp,
) {
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint, size = size)
}
