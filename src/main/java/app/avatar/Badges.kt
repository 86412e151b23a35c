package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A red notification badge. With a count it shows the number (99+ above 99); without one it is a
 * plain dot. Unless removeBorder is set, a ring in backgroundColor (ARGB) separates it from what it
 * sits on.
 */
@Composable
fun badge(
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    backgroundColor: Int = AppTheme.colors.surface.toArgb(),
    removeBorder: Boolean = false,
) {
    val ring = if (removeBorder) modifier else modifier.border(2.dp, Color(backgroundColor), CircleShape)
    if (badgeCount == null) {
        Box(ring.size(10.dp).background(AppTheme.colors.error, CircleShape))
    } else {
        CountBadge(badgeCount, !removeBorder, ring)
    }
}

/**
 * The number in a red pill. With outlined, the pill gets a ring in the surface colour.
 */
@Composable
fun CountBadge(count: Int, outlined: Boolean = false, modifier: Modifier = Modifier) {
    val ringed = if (outlined) modifier.border(2.dp, AppTheme.colors.surface, CircleShape) else modifier
    Box(
        ringed
            .defaultMinSize(minWidth = 18.dp, minHeight = 18.dp)
            .background(AppTheme.colors.error, CircleShape)
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (count > 99) "99+" else count.toString(),
            color = AppTheme.colors.inverseText,
            style = AppTheme.typography.labelSmall
        )
    }
}
