package app.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * display1 and display2 have no defaults and must always be supplied. Other styles fall back to
 * TextStyles.typography, and both screen sizes default to ScreenSizeDependentTextStyle().
 */
data class SNTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val h1: TextStyle = TextStyles.typography.h1,
    val h2: TextStyle = TextStyles.typography.h2,
    val h3: TextStyle = TextStyles.typography.h3,
    val h4: TextStyle = TextStyles.typography.h4,
    val smallScreen: ScreenSizeDependentTextStyle = ScreenSizeDependentTextStyle(),
    val largeScreen: ScreenSizeDependentTextStyle = ScreenSizeDependentTextStyle(),
    val subtitle1: TextStyle = TextStyles.typography.subtitle1,
    val subtitle2: TextStyle = TextStyles.typography.subtitle2,
    val body1: TextStyle = TextStyles.typography.body1,
    val body2: TextStyle = TextStyles.typography.body2,
    val button: TextStyle = TextStyles.typography.button,
    val caption: TextStyle = TextStyles.typography.caption
)
