package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The theme's sizes for the composition, read as `Dimens.current`; the theme's own [AppDimens]
 * unless a screen provides others.
 */
val Dimens = staticCompositionLocalOf { AppTheme.dimens }
