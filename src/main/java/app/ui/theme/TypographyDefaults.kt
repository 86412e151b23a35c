package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val elevation: CustomElevation = CustomElevation(
    0.dp,
    4.dp,
    6.dp,
    8.dp,
    10.dp)
/**
 * This fallback applies only where nothing provides localTypography. ThemedSurface provides
 * elevation instead.
 */
val localTypography = staticCompositionLocalOf {
    with(Dp) {
        CustomElevation(
            Shadow0 = Unspecified,
            Shadow1 = Unspecified,
            Shadow2 = Unspecified,
            Shadow3 = Unspecified,
            Shadow4 = Unspecified
        )
    }
}
