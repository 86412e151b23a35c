/*
 * Frames bottom-sheet content in a surface-coloured box with rounded top corners that stays clear
 * of the navigation bar.
 */
package app.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/** The body of a bottom sheet: full width, rounded on top, clear of the navigation bar. */
@Composable
fun SheetContainer(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // Order matters here. The background comes before the inset and padding modifiers, so the
    // colour extends under the navigation bar. The content is pushed above that bar and inset 16dp
    // at the sides and 8dp at the top and bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        content = content,
    )
}
