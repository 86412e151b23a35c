package app.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Defaults read sizes each time an instance is built without arguments.
 */
data class ExtendedShapes(
    val extraLarge: CornerBasedShape = RoundedCornerShape(sizes.bottomSheetCornerSize),
    val extraExtraLarge: CornerBasedShape = RoundedCornerShape(sizes.completelyRoundedCornerSize)
)
