package app.preview3

import androidx.compose.ui.graphics.Color
import app.emptystate.SNUIScaffoldStyle
import app.ui.theme.AppColors

/**
 * The scaffold style of the contact screen.
 */
sealed class ContactScreenStyle : SNUIScaffoldStyle {
    /** The screen on the app's background colour. */
    object Default : ContactScreenStyle() {
        override val backgroundColor: Color get() = AppColors.background
    }
}
