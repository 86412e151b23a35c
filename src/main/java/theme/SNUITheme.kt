package theme

import androidx.compose.runtime.Composable
import app.ui.theme.AppColorScheme
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/** The app theme's colours and the icons the toolbars use, under the SNUI names. */
object SNUITheme {
    val colors: AppColorScheme
        @Composable get() = AppTheme.colors

    val icons: Icons
        get() = Icons

    object Icons {
        val search: SnuiIcon = SnuiIcon.Search
    }
}

/** Provides the app theme to [content]. */
@Composable
fun ProvideSNUITheme(content: @Composable () -> Unit) {
    AppTheme(content = content)
}
