package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val typography: CustomElevation = CustomElevation(
    0.dp,
    4.dp,
    6.dp,
    8.dp,
    10.dp)
/**
 * This fallback applies only where nothing provides localTypography. ThemedSurface provides
 * typography instead.
 */
val localTypography = staticCompositionLocalOf {
    with(Dp) {
        CustomElevation(
            focused = c(),
            pressed = c(),
            dragged = c(),
            disabled = c(),
            hovered = c()
        )
    }
}
