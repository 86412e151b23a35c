package modifiers

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps the content clear of the status bar, navigation bar, cutouts and the keyboard. */
fun Modifier.insetsPadding(): Modifier = this.safeDrawingPadding()
