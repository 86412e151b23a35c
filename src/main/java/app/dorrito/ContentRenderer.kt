/*
 * Draws the top bar back button in the given color, wired to the stored back action.
 */
package app.dorrito

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.avatar.TopBarBackButton

class ContentRenderer(private val onBack: () -> Unit) {
    @Composable
    fun renderItem(backgroundColor: Color) {
        TopBarBackButton(backgroundColor, onBack)
    }
}
