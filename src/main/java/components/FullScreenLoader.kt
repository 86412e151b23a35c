/*
 * Fills all the space it is given with the theme background, which covers anything behind it, and
 * centres a primary-coloured progress indicator both ways. The caller's modifier is applied before
 * fillMaxSize and the background, so any size or padding it carries shapes the area the loader
 * fills.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A spinner over the whole screen, with the text under it when it is not blank.
 */
@Composable
fun FullScreenLoader(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppTheme.colors.primary)
        // A text of only spaces counts as blank, so "" or "   " gives a lone spinner without the
        // 16dp gap or an empty label under it.
        if (text.isNotBlank()) {
            Spacer(Modifier.height(16.dp))
            Text(text = text, style = AppTheme.typography.body1, color = AppTheme.colors.textPrimary)
        }
    }
}
