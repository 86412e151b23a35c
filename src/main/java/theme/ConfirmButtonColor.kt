package theme

import androidx.compose.ui.graphics.Color

/** The colour of a confirmation dialog's confirm button: the app's error red, as it confirms a change. */
val ConfirmButtonColor: Color = Color(0xFFD93636)
