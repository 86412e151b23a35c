/*
 * The activity-log search screen: a close button and a search field above a paged list of log
 * entries from ActivityLogViewModel. On first show, and again whenever the loan query changes, it
 * points the view model at the loan and starts a load. The field writes through setTextState, and
 * the list draws whatever paging data logState currently holds, with empty, loading and
 * end-of-list rows around the entries.
 */
package app.activitylog2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.activitylog.ActivityLogEntry
import app.activitylog.ActivityLogViewModel
import app.avatar.AppTextField
import app.avatar.CloseButton
import app.ui.theme.AppTheme
import app.ui.util.DateParser

/**
 * The Activity Log screen: a search field over the loan's activity entries, newest first, loaded
 * page by page as the list scrolls. Typing filters the entries by user.
 */
object SearchScreen {

    /**
     * @param query the loan whose activity is listed
     * @param placeholder the hint of the empty search field
     * @param onClose called when the close button is tapped
     */
    @Composable
    fun Content(query: String, placeholder: String, onClose: () -> Unit) {
        val viewModel: ActivityLogViewModel = viewModel()
        // Keyed on query, so this runs again only when the loan changes, not on every
        // recomposition; the current search text goes along, with a blank one passed as null.
        LaunchedEffect(query) {
            viewModel.updateLoanIds(query, null)
            viewModel.loadActivityLog(viewModel.textState.value.text.ifBlank { null })
        }
        val textState by viewModel.textState.collectAsState()
        val logFlow by viewModel.logState.collectAsState()
        // The list is collected from whichever paging flow logState currently holds.
        val entries = logFlow.collectAsLazyPagingItems()

        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                CloseButton { onClose() }
                AppTextField(
                    value = textState,
                    onValueChange = { viewModel.setTextState(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = placeholder,
                    singleLine = true
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                item { ActivityLogComposables.textLambda1() }
                // An error is not NotLoading, so a failed refresh shows neither the empty row nor
                // the end row.
                val loaded = entries.loadState.refresh is LoadState.NotLoading
                // This row shows only after a finished refresh with no entries; during the first
                // load the list is also empty, but the row stays hidden.
                if (loaded && entries.itemCount == 0) {
                    item { Column { ActivityLogComposables.textLambda2() } }
                }
                // Reading an entry by index is what lets paging load the next page as the list
                // nears its end; null placeholders draw nothing.
                items(entries.itemCount) { index ->
                    entries[index]?.let { LogEntryRow(it) }
                }
                when {
                    // The first true branch wins: the loading row shows during a refresh or an
                    // append, and only otherwise can the end row appear. The end row needs at
                    // least one entry, so an empty log never shows both messages.
                    entries.loadState.refresh is LoadState.Loading || entries.loadState.append is LoadState.Loading ->
                        item(content = ActivityLogComposables.itemLambda)
                    loaded && entries.itemCount > 0 && entries.loadState.append.endOfPaginationReached ->
                        item { Column { ActivityLogComposables.textLambda3() } }
                }
            }
        }
    }

    /** One entry: what was done, then who did it and when. */
    @Composable
    private fun LogEntryRow(entry: ActivityLogEntry) {
        Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Text(text = entry.actionMsg, style = AppTheme.typography.body, color = AppTheme.colors.text)
            val actor = entry.actorUserName ?: entry.actorUserEmail
            val date = DateParser.format(entry.eventTimestamp)
            // A null actor and an empty date are dropped before joining, so an entry with a name
            // but no date shows just the name, and the dot separator appears only when both are
            // present.
            Text(
                text = listOfNotNull(actor, date.ifEmpty { null }).joinToString(" · "),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
        }
        // Every entry ends with a divider, the last one included.
        Divider(color = AppTheme.colors.divider)
    }
}
