/*
 * Defines the default corner sizes and extended shapes, plus static composition locals whose
 * fallbacks build fresh default instances.
 */
package app.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.RoundedCornerShape

val spacing = CornerSizes()
val localSpacing = staticCompositionLocalOf {
    CornerSizes()
}
/**
 * Material shapes built from the small, medium and large corner sizes above.
 */
val colors = Shapes(RoundedCornerShape(spacing.small), RoundedCornerShape(spacing.medium), RoundedCornerShape(spacing.large))
val sizes = ExtendedShapes()
val localSizes = staticCompositionLocalOf {
    ExtendedShapes()
}
