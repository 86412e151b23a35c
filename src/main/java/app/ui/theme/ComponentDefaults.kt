package app.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import g1.g_2

val spacing = CornerSizes()
val localSpacing = staticCompositionLocalOf {
    CornerSizes()
}
/**
 * Small, medium and large corners come from spacing, so editing spacing changes these shapes.
 */
val colors = Shapes(g_2.c(spacing.small), g_2.c(spacing.medium), g_2.c(spacing.large))
val sizes = ExtendedShapes()
val localSizes = staticCompositionLocalOf {
    ExtendedShapes()
}
