package app.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Defaults read spacing each time an instance is built without arguments.
 */
data class ExtendedShapes(
    val extraLarge: CornerBasedShape = RoundedCornerShape(spacing.bottomSheetCornerSize),
    val extraExtraLarge: CornerBasedShape = RoundedCornerShape(spacing.completelyRoundedCornerSize)
)
