package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * The colour roles of the task screens, taken from the app's theme: fillSurface is the screen's
 * background fill behind the cards.
 */
object CarbonTheme {
    val colorScheme: CarbonColorScheme get() = CarbonColorScheme
}

object CarbonColorScheme {
    val fillSurface: Color get() = AppColors.gray01()
    val surface: Color @Composable get() = AppTheme.colors.surface
}

// The tab row of the pager screens: its indicator and selected-tab colour, and the tab texts
val TabContentColor: Color = AppColors.brand03()
val TabTextColor: Color = AppColors.primary03()
