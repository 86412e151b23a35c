/*
 * Renders a searchable, paged list of selectable entries with a toggle on each row. SearchableList
 * reads a LoSelectorState through stateProvider at each use and collects its paging flow. It hands
 * every loaded entry and its selection flag to the caller's loRow. Selection changes go back only
 * through the callbacks; nothing here changes the state itself. Depending on the load state, it
 * shows an error screen, an empty-result illustration, or the list with null placeholder rows
 * while more pages remain.
 */
package app.lookup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.avatar.SnuiTextField
import app.avatar.SwitchRow
import app.emptystate.ContactSearchScreen
import app.emptystate.IllustratedContent
import app.ui.theme.FlowScreen
import app.format.clickToggle
import app.format.shimmer
import app.graphql.ResourceIds
import app.selection.LoSelectorState
import app.selection.SelectableLo
import app.ui.theme.AppTheme

/**
 * Both the row click and the switch report the new value through onCheckedChange; the row click
 * inverts isSelected, so tapping an unselected row sends true.
 */
@Composable
fun LookupRow(
    lo: SelectableLo,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .clickToggle(true) { onCheckedChange(!isSelected) }
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
        ) {
            val context = LocalContext.current
            val primaryText = AppTheme.typography.subtitle1
            val hintText = AppTheme.typography.body2
            val primaryColor = AppTheme.colors.primary

            // The styled name is rebuilt only when isSelected changes; selected rows use subtitle1
            // and others body2, and when lo.isMe is set a space and the suffix string follow in
            // the primary color.
            val loNameText = remember(isSelected) {
                val nameStyle = if (isSelected) primaryText else hintText
                buildAnnotatedString {
                    pushStyle(nameStyle.toSpanStyle())
                    append(lo.fullName)
                    if (lo.isMe) {
                        append(" ")
                        pushStyle(nameStyle.copy(color = primaryColor).toSpanStyle())
                        append(context.getString(ResourceIds.meSuffix))
                    }
                }
            }

            // weight(1f) gives the name the width left over after the switch, which keeps the
            // switch at the row's end.
            Text(text = loNameText, modifier = Modifier.weight(1f), style = AppTheme.typography.body2)
            SwitchRow(
                checked = isSelected,
                onCheckedChange = onCheckedChange
            )
        }
        Divider()
    }
}

/**
 * Draws a fixed 160 by 20 dp shimmering bar in the theme's small shape, with vertical padding, as
 * a loading placeholder.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(vertical = 16.dp)
            .size(160.dp, 20.dp)
            .shimmer(true, shape = AppTheme.shapes.small)
            .fillMaxWidth(),
    )
}

@Composable
fun SearchableList(
    stateProvider: () -> LoSelectorState,
    modifier: Modifier = Modifier,
    onSearchChanged: (TextFieldValue) -> Unit,
    loRow: @Composable (SelectableLo?, Boolean) -> Unit
) {
    // The collected items also key the scroll reset below, so each new instance from
    // collectAsLazyPagingItems sends the list back to index 0.
    val loPagingData = stateProvider().loPagingData.collectAsLazyPagingItems()
    val listState = rememberLazyListState()

    // Back to the top whenever a new result set is collected
    LaunchedEffect(loPagingData) {
        listState.scrollToItem(0)
    }

    Column(
        modifier = modifier,
    ) {
        SnuiTextField(
            textState = stateProvider().searchState,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp),
            onTextChanged = onSearchChanged,
        )

        // The error screen appears only when the refresh failed and nothing is loaded; if items
        // remain after a failed refresh, the existing list stays visible.
        if (loPagingData.loadState.refresh is LoadState.Error && loPagingData.itemCount == 0) {
            ContactSearchScreen()
        } else if (loPagingData.loadState.append.endOfPaginationReached && loPagingData.itemCount <= 0) {
            // Reaching the end of pagination with zero items means the search matched nothing, so
            // the illustration shows the header text as its sub-content.
            IllustratedContent(FlowScreen.ContactSearch, subContent = LookupComposables.content)
        } else {
            LazyColumn(state = listState, contentPadding = PaddingValues(horizontal = 16.dp)) {
                // Keying by id lets rows keep their identity and state while pages load and shift.
                items(
                    count = loPagingData.itemCount,
                    key = loPagingData.itemKey { it.id },
                ) { index ->
                    val lo = loPagingData[index]
                    val selectedIds = stateProvider().selectedGuids
                    // Recomputed when the selectedGuids instance changes and derived from
                    // contains(lo?.id), so each row recomposes only when its own membership flips.
                    val isSelected by remember(selectedIds) {
                        derivedStateOf { stateProvider().selectedGuids.contains(lo?.id) }
                    }
                    // A null entry is an item that has not loaded yet, and nothing is drawn for
                    // it.
                    if (lo != null) {
                        loRow(lo, isSelected)
                    }
                }

                // Placeholder rows while further pages are still to come
                if (!loPagingData.loadState.append.endOfPaginationReached) {
                    // While more pages remain, null entries are appended: 16 when the list is
                    // still empty and 3 below existing rows, each passed to loRow with false.
                    items(arrayOfNulls<SelectableLo>(if (loPagingData.itemCount == 0) 16 else 3).toList()) { item ->
                        loRow(item, false)
                    }
                }
            }
        }
    }
}
