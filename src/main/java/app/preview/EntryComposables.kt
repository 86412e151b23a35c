/*
 * Draws a scrollable list of entries under a top bar with a back button, with one card per entry
 * showing its label and formatted date. EntryListScreen places the cards in a column inside a
 * Scaffold and hands back taps to the caller. Two previews render a single card and a three-entry
 * list stamped with the current time.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.entries.Entry
import app.ui.util.DateFormatter
import app.graphql.ResourceIds
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import java.util.Date

/**
 * The card shows the entry's label and its date.
 */
@Composable
private fun EntryCard(entry: Entry) {
    // The card fills its parent's width, so in the list every card spans the column minus its 16dp
    // side padding.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.small,
        color = AppTheme.colors.surface
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                entry.label.orEmpty(),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.body
            )

            Text(
                DateFormatter.formatDateTime(entry.date),
                color = AppColors.secondaryText,
                style = AppTheme.typography.caption
            )
        }
    }
}

@Composable
fun EntryListScreen(entries: List<Entry>?, backClicked: () -> Unit) {
    // The Scaffold's inner padding is applied before verticalScroll, so it stays fixed. The 16dp
    // side and 24dp top padding comes after it, so that spacing scrolls with the cards.
    Scaffold(
        topBar = {
            AppTopBar(
                centerTitle = false,
                navigationIcon = { color ->
                    BackButton(
                        color,
                        onClick = {
                            backClicked.invoke()
                        }
                    )
                },
                title = {
                    Text(stringResource(ResourceIds.entriesTitle))
                }
            )
        },
        backgroundColor = AppColors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp, top = 24.dp, end = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null list renders the same empty column as an empty list, and cards appear in list
            // order.
            entries?.forEach { entry ->
                EntryCard(entry)
            }
        }
    }
}

@Preview
@Composable
private fun EntryCardPreview() {
    EntryCard(
        Entry(
            "some-id",
            "This is a test label",
            Date(),
        )
    )
}

@Preview
@Composable
private fun EntryListScreenPreview() {
    // The trailing empty lambda fills backClicked, so the preview's back button does nothing.
    EntryListScreen(
        listOf(
            Entry("1", "Test entry 1", Date()),
            Entry("2", "Test entry 2", Date()),
            Entry("3", "Test entry 3", Date())
        )) {

    }
}
