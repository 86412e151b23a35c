/*
 * Renders one dashboard tidbit as its title stacked above its body, both left-aligned in a
 * full-width column.
 */
package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.state.DashboardItem
import app.format.withTestTag
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun TidbitSection(
    tidbit: DashboardItem.Tidbit,
    modifier: Modifier = Modifier
) {
    // Padding comes before fillMaxWidth, so the column fills the width left after the 16dp end
    // inset; the start edge gets no inset.
    Column(
        modifier = modifier
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title shows as empty text, but the tag uses the raw title, so a tidbit's two tags
        // share that title as prefix.
        Text(
            text = if (tidbit.title != null) tidbit.title ?: ""
            else "",
            modifier = Modifier.withTestTag("${tidbit.title} Title"),
            color = AppColors.titleText(),
            style = TextStyles.getTypography().title
        )
        // The body takes its colour from the Material colour scheme rather than the app title
        // colour.
        Text(
            text = if (tidbit.body != null) tidbit.body ?: ""
            else "",
            modifier = Modifier.withTestTag("${tidbit.title} Body"),
            color = MaterialTheme.colorScheme.onSurface,
            style = TextStyles.getTypography().body
        )

    }
}
