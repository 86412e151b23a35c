package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar

/**
 * A top bar over [content]. [enabled] false leaves the bar out; [showBackButton] false leaves
 * out its navigation icon.
 */
@Composable
fun AvatarScaffold(
    enabled: Boolean = true,
    showBackButton: Boolean = false,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Column {
        if (enabled) {
            AppTopBar(
                title = title,
                navigationIcon = { tint -> if (showBackButton) navigationIcon(tint) },
            )
        }
        content()
    }
}
