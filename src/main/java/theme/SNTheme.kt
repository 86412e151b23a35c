package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * The design system's theme under the names the borrower screens use: SNTheme is the theme as the
 * screens read it (colors, palette, typography), SNRootTheme applies it to a screen's content.
 */
typealias SNTheme = AppTheme

@Composable
fun SNRootTheme(content: @Composable () -> Unit) {
    AppTheme(content = content)
}

// Named colours of the borrower screens, taken from the app's colour set
val ScrimColor: Color = AppColors.primary04()
val DialogButtonColor: Color = AppColors.brand03()
val DisabledIconColor: Color = AppColors.gray03()
val PrimaryColor: Color = AppColors.primary03()
val ToolbarCollapsedColor: Color = AppColors.white()
