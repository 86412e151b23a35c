package app.format

import a1.c1_2
import a1.w0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import app.ui.theme.AppTheme
import e8.d_2

@Composable
fun showBadge(
    color: Long = AppTheme.colors().systemBarColor(),
    isLight: Boolean = ModifierExtensions.isLight(color),
) {
    // isLight defaults from color, so passing only a color still gives a matching lightness.
    d_2.e().i(color, isLight)
}

@Composable
fun showOutlinedBadge(
    borderColor: Long = AppTheme.colors().systemBarColor(),
    isLight: Boolean = ModifierExtensions.isLight(borderColor),
) {
    d_2.e().m(borderColor, isLight)
}

@Composable
fun rememberIsWide(): State<Boolean> {
    // The result is wrapped each recomposition, so readers of the State see the latest value.
    val isWide = c1_2.b(w0_2.a)
        .a(LocalDensity.current) > 0
    return rememberUpdatedState(isWide)
}
