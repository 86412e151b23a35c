/*
 * Compose rows for an expanded feed card's milestones and notes, and a wrapper for a feed list's
 * milestone card. Each takes a placeholder flag that puts the shimmer modifier on every visible
 * piece, so the same layout doubles as its own loading skeleton.
 */
package feeditems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.state.DashboardItem
import app.emptystate.SnuiIconImage
import app.format.shimmer
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * One milestone of an expanded feed card: a check mark once it is complete, then its title and
 * subtitle. While showPlaceholder is set the texts shimmer.
 */
@Composable
fun MilestoneRow(
    item: DashboardItem.MilestoneListItem,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
) {
    // The row fills the width, centres the icon and the text column vertically against each other
    // and keeps them 12dp apart.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The check icon is drawn whether or not the milestone is complete; only its tint changes:
        // the success colour when complete, the disabled colour otherwise.
        SnuiIconImage(
            icon = SnuiIcon.Check,
            tint = if (item.isComplete) AppColors.success03() else AppTheme.colors.disabled,
            modifier = Modifier.size(20.dp).shimmer(showPlaceholder)
        )
        // weight(1f) gives the texts all the width left after the 20dp icon and the gap, so a long
        // title wraps instead of widening the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = item.title.orEmpty(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text,
                modifier = Modifier.shimmer(showPlaceholder)
            )
            // A null or empty subtitle draws nothing, so a title-only milestone gets no blank
            // second line.
            if (!item.subtitle.isNullOrEmpty()) {
                Text(
                    text = item.subtitle,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.shimmer(showPlaceholder)
                )
            }
        }
    }
}

/** A note of an expanded feed card: its title over its body. */
@Composable
fun NoteRow(
    noteItem: DashboardItem.NoteListItem,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (!noteItem.title.isNullOrEmpty()) {
            Text(
                text = noteItem.title,
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.text,
                modifier = Modifier.shimmer(showPlaceholder)
            )
        }
        // The body is always drawn, as empty text when it is null, while a null or empty title is
        // left out.
        Text(
            text = noteItem.body.orEmpty(),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.shimmer(showPlaceholder)
        )
    }
}

/** The milestone card of a feed list; it shimmers while the list is loading. */
@Composable
fun MilestoneCard(
    item: DashboardItem.MilestoneCardListItem,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    // isLoading becomes the card's shimmer, added after whatever the caller's modifier already
    // holds.
    app.about.MilestoneCard(milestone = item.milestone, modifier = modifier.shimmer(isLoading))
}
