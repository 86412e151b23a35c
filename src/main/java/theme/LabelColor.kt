package theme

import androidx.compose.ui.graphics.Color

/** The colour of a field's label beside its value: the app's secondary text colour. */
val LabelColor: Color = Color(0xFF6B7785)
