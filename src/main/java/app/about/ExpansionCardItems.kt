/*
 * Composables that each draw one kind of expansion-card row from a BorrowerDashboardItem, using
 * the theme's colours and typography. Each nullable text is shown as an empty string rather than
 * skipped. The caller decides the order of the rows and the spacing between them.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dashboard.state.BorrowerDashboardItem
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

// The rows an expansion card draws for its items.

/** The card's heading line. */
@Composable
fun HeadingItem(heading: BorrowerDashboardItem.Heading, modifier: Modifier = Modifier) {
    Text(
        text = heading.text ?: "",
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.heading,
    )
}

/** A label with its value at the end of the row; a divider follows unless [isLast]. */
@Composable
fun LineItemRow(item: BorrowerDashboardItem.LineItem, isLast: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the width the value leaves, so the value sits at the
            // row's end and a long label wraps instead of pushing it off.
            Text(
                text = item.label ?: "",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            Text(
                text = item.value ?: "",
                textAlign = TextAlign.End,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
        }
        // The caller passes isLast for the final row so that no divider trails the list; each
        // earlier row ends with one.
        if (!isLast) {
            Divider()
        }
    }
}

/** A tidbit: its label over its value. */
@Composable
fun TidbitItem(tidbit: BorrowerDashboardItem.Tidbit, modifier: Modifier = Modifier) {
    // The caller's modifier applies first, then 8 dp above the text and 16 dp after it.
    Column(modifier.padding(top = 8.dp, end = 16.dp)) {
        Text(
            text = tidbit.label ?: "",
            color = AppColors.grey(),
            style = AppTheme.typography.caption,
        )
        Text(
            text = tidbit.value ?: "",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * A thin wrapper so that card rows can place a divider with their own modifier.
 */
@Composable
fun DividerItem(modifier: Modifier = Modifier) {
    Divider(modifier)
}

/** A message on the theme's highlight background. */
@Composable
fun BannerItem(banner: BorrowerDashboardItem.Banner) {
    // Order matters here: the first padding stays outside the highlight, the background fills what
    // remains, and the second padding leaves 12 dp of highlight around the text.
    Text(
        text = banner.text ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(AppColors.activeBackground())
            .padding(12.dp),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
    )
}

/** The card's action button; a disabled button ignores taps. */
@Composable
fun ButtonItem(button: BorrowerDashboardItem.Button, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        enabled = button.enabled,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
    ) {
        // The text colour also follows enabled, so a disabled button reads grey instead of the
        // accent colour.
        Text(
            text = button.text ?: "",
            color = if (button.enabled) AppTheme.colors.accent else AppColors.grey(),
            style = AppTheme.typography.button,
        )
    }
}
