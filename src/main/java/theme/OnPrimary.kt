package theme

import androidx.compose.ui.graphics.Color

/** The colour of icons and text drawn on the primary colour. */
val OnPrimary: Color = Color.White
