/*
 * Composable helpers that push colours to the system bars through the Accompanist controller. The
 * first sets the status bar and the second the navigation bar, each defaulting to the theme's
 * system bar colour and deriving the light flag from that colour.
 */
package app.format

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun showBadge(
    color: Color = AppTheme.colors().systemBarColor,
    isLight: Boolean = color.isLight(),
) {
    rememberSystemUiController().setStatusBarColor(color, isLight)
}

@Composable
fun showOutlinedBadge(
    borderColor: Color = AppTheme.colors().systemBarColor,
    isLight: Boolean = borderColor.isLight(),
) {
    rememberSystemUiController().setNavigationBarColor(borderColor, isLight)
}

@Composable
fun rememberIsWide(): State<Boolean> {
    // True when the navigation bar has a bottom inset in pixels; rememberUpdatedState keeps one
    // State object across recompositions while updating its value.
    val isWide = WindowInsets.navigationBars
        .getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isWide)
}
