/*
 * Shows a dashboard title as a single text in a full-width, start-aligned row. While `loading`,
 * the text is given a fixed 200×24dp clipped placeholder. `emphasized` switches the style from
 * regular-weight titleMedium to titleLarge.
 */
package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.dashboard.state.DashboardItem
import app.format.placeholder
import app.ui.theme.AppTheme
import app.ui.theme.regular

@Composable
fun TitleText(title: DashboardItem.Title, modifier: Modifier = Modifier, emphasized: Boolean = false, loading: Boolean = false) {
    // The fixed size keeps the placeholder the same shape no matter how long the title text is.
    val placeholderModifier = when {
        loading -> Modifier
            .size(200.dp, 24.dp)
            .clip(AppTheme.shapes.small)
            .placeholder(enable = true)
        else -> Modifier
    }
    // `fillMaxWidth` is added to the caller's modifier. Because the row arranges from the start,
    // the centred text alignment only affects lines within the text's own width.
    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        Text(
            text = title.text,
            modifier = placeholderModifier,
            textAlign = TextAlign.Center,
            style = when {
                emphasized -> AppTheme.typography.titleLarge
                else -> AppTheme.typography.titleMedium.regular
            }
        )
    }
}
