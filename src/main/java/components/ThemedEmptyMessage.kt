/*
 * Paints the theme background over all its space and stacks a title and a message in the middle of
 * it. Both texts are centre-aligned, so wrapped lines stay centred too.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A screen with nothing to show: [title] and [message] centred in the space, in the theme's
 * colours.
 */
@Composable
fun ThemedEmptyMessage(title: String, message: String, modifier: Modifier = Modifier) {
    // The 32dp side padding is added after the background, so the colour still reaches the edges
    // while the text wraps 32dp in from each side.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        // The message is drawn even when it is empty, so a blank message still leaves a 16dp gap
        // under the title.
        Text(
            text = message,
            modifier = Modifier.padding(top = 16.dp),
            style = AppTheme.typography.body1,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}
