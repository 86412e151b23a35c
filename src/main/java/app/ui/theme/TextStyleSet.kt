package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The display and heading styles for one screen size.
 */
@Immutable
data class TextStyleSet(
    val display1: TextStyle = TextStyle.Default,
    val display2: TextStyle = TextStyle.Default,
    val h1: TextStyle = TextStyle.Default,
    val h2: TextStyle = TextStyle.Default,
    val h3: TextStyle = TextStyle.Default,
    val h4: TextStyle = TextStyle.Default
)

/**
 * The themed text styles createTextStyles builds: every style carries the theme's text colour.
 * regularHeadings serve normal screens, largeHeadings large ones.
 */
@Immutable
data class AppTextStyles(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val h1: TextStyle = TextStyle.Default,
    val h2: TextStyle = TextStyle.Default,
    val h3: TextStyle = TextStyle.Default,
    val h4: TextStyle = TextStyle.Default,
    val regularHeadings: TextStyleSet = TextStyleSet(),
    val largeHeadings: TextStyleSet = TextStyleSet(),
    val overline: TextStyle = TextStyle.Default,
    val subtitle1: TextStyle = TextStyle.Default,
    val body1: TextStyle = TextStyle.Default,
    val body2: TextStyle = TextStyle.Default,
    val button: TextStyle = TextStyle.Default,
    val caption: TextStyle = TextStyle.Default
)

/**
 * Corner radii: small, medium and large for the Material shapes, plus the bottom sheet's top
 * corners and a radius large enough to round any control completely.
 */
@Immutable
data class CornerSizes(
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val large: Dp = 16.dp,
    val bottomSheetCornerSize: Dp = 24.dp,
    val completelyRoundedCornerSize: Dp = 50.dp
)
