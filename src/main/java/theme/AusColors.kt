package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/**
 * The colour the AUS screens give the status bar: the toolbar's own background.
 */
val StatusBarColor: Color
    get() = toolbarBackground

/**
 * The colour of the selected tab's underline on the AUS screens: the brand accent.
 */
val TabIndicatorColor: Color
    get() = AppColors.brand03()
