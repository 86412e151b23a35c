package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/**
 * The colour behind toolbars, which the system bars above them take too.
 */
val toolbarBackground: Color
    get() = AppColors.background
