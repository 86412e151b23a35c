/*
 * Builds the dashboard folder screen from a view model's draft state. DashboardScreen loads the
 * folder whenever the folder id changes, exits two seconds after a submit succeeds, and maps
 * view-model calls onto callbacks. DashboardBody picks what to show from the state: a delete
 * dialog on top, and either an exit dialog or the list. DashboardList draws a pull-to-refresh list
 * of documents, merged by group key, above a submit button that shows the draft count.
 */
package app.dashboard.nav

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.about.DocumentList
import app.avatar.ButtonStyle
import app.avatar.button
import app.dashboard.DashboardViewModel
import app.dashboard.state.DashboardFolderScreenState
import app.dashboard.state.DashboardItem
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffold
import app.graphql.ResourceIds
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.snui.widget.SnuiToolbarState
import kotlinx.coroutines.delay

@Composable
fun DashboardScreen(
    vm: DashboardViewModel,
    folderGuid: String?,
    onBackPress: () -> Unit,
    exitScreen: () -> Unit,
    centerContent: @Composable (() -> Unit)? = null,
) {
    // Keyed on folderGuid, so the folder reloads only when the id changes; a null id is passed on
    // as an empty string.
    LaunchedEffect(folderGuid) {
        vm.loadFolder(folderGuid ?: "")
    }

    val state = vm.draftsState
    // Remembered with no keys, so the toolbar keeps the lambdas from the first composition.
    val toolbarState = remember {
        SnuiToolbarState(
            navIconClick = { vm.clearFolderGuids(); onBackPress() },
            title = "",
            elevation = (-1).dp,
            actions = { centerContent?.invoke() }
        )
    }
    val submitSuccess = state.submitSuccess
    // Keyed on the flag, so the effect restarts when it flips; if it turns false or the screen
    // leaves composition within the 2000 ms, the coroutine is cancelled and exitScreen is not
    // called.
    LaunchedEffect(submitSuccess) {
        if (state.submitSuccess) {
            delay(2000)
            exitScreen()
        }
    }
    DashboardBody(
        state = state,
        toolbarState = toolbarState,
        onItemClick = vm::addDashboardItem,
        onRefresh = { vm.loadFolder(folderGuid ?: "") },
        onSubmit = vm::submitDrafts,
        onResetFilters = {
            vm.resetFilters()
        },
        onBack = {
            vm.clearFolderGuids()
            vm.setHasFolders(false)
            onBackPress()
        }
    )
}

@Composable
private fun DashboardBody(
    state: DashboardFolderScreenState,
    toolbarState: SnuiToolbarState,
    onItemClick: (DashboardItem) -> Unit,
    onRefresh: () -> Unit,
    onSubmit: () -> Unit,
    onResetFilters: () -> Unit,
    onBack: () -> Unit,
) {
    // The dialog is drawn on top of whatever the branch below shows; cancel and outside taps both
    // go to onDismiss, and a null callback makes the button do nothing.
    if (state.showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { state.onDismiss?.invoke() },
            confirmButton = {
                TextButton(onClick = { state.onDeleteDraft?.invoke() }) {
                    Text(text = stringResource(ResourceIds.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { state.onDismiss?.invoke() }) {
                    Text(text = stringResource(ResourceIds.cancel))
                }
            },
            text = {
                Text(text = stringResource(ResourceIds.deleteDraftMessage))
            }
        )
    }

    // The exit dialog takes the list's place rather than covering it. Dismissing only resets
    // filters, while exiting also clears folder ids and the folder flag before going back.
    if (state.fullScreenDialogShowing) {
        ExitDialog(
            count = state.drafts.size,
            modifier = Modifier
                .padding(WindowInsets.systemBars.asPaddingValues()),
            onDismiss = { onResetFilters() },
            onExit = { onBack() }
        )
    } else {
        DashboardList(
            state = state,
            toolbarState = toolbarState,
            onItemClick = onItemClick,
            onRefresh = onRefresh,
            onSubmit = onSubmit
        )
    }
}


@Composable
private fun DashboardList(
    state: DashboardFolderScreenState,
    toolbarState: SnuiToolbarState,
    onItemClick: (DashboardItem) -> Unit,
    onRefresh: () -> Unit,
    onSubmit: () -> Unit,
) {
    SnuiScaffold(
        modifier = Modifier
            .padding(WindowInsets.systemBars.asPaddingValues()),
        scaffoldState = SNUIScaffoldState(snuiToolbarState = toolbarState),
    ) {
        // The refresh spinner follows state.loading, so it stops only when the view model clears
        // that flag.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = state.loading),
            onRefresh = { onRefresh() },
            modifier = Modifier.fillMaxSize(),
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (list, addButton) = createRefs()

                DocumentList(
                    documents = { mergeLinkedDocuments(state.items()) },
                    listModifier = Modifier.constrainAs(list) {
                        linkTo(start = parent.start, end = parent.end, bias = 0f)
                        // Ending the list at the button's top, with fillToConstraints height,
                        // keeps the last rows from sliding under the button.
                        linkTo(top = parent.top, bottom = addButton.top, bias = 0f)
                        height = Dimension.fillToConstraints
                    },
                    onItemClick = { onItemClick(it) }
                )

                button(
                    modifier = Modifier
                        .padding(16.dp)
                        .constrainAs(addButton) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }, onClick = onSubmit,
                    title = if (state.drafts.isEmpty()) (LocalContext.current as Context).getString(ResourceIds.noItemsMessage) else (LocalContext.current as Context).getString(
                        ResourceIds.itemsCountMessage, state.drafts.size
                    ),
                    enabled = state.submitEnabled && state.drafts.isNotEmpty(),
                    style = ButtonStyle.FULLSCREEN,
                )
            }
        }
    }
}

/**
 * Replaces each document with a copy of the first primary document sharing its non-empty group key,
 * listing that primary document once, where the first document of its group stands.
 */
private fun mergeLinkedDocuments(items: List<DashboardItem>): List<DashboardItem> {
    // Example: [A in group g, P primary in g, B with no group] gives [copy of P, B]. A is replaced
    // by P, and P itself is skipped because it is already in the set.
    val result = mutableListOf<DashboardItem>()
    // The primaries listed by this call; the caller's items are left unchanged.
    val merged = mutableSetOf<DashboardItem>()
    // map is used only to walk the list; its return value is dropped and return@map skips an item.
    items.map { item ->
        if (item is DashboardItem.Document && item.isMerged) {
            Unit
        } else {
            var entry = item
            if (item is DashboardItem.Document) {
                val linked = items.firstOrNull {
                    // A primary with a null or empty group key never matches, so such documents
                    // stay as they are.
                    it is DashboardItem.Document && it.isPrimary && !it.groupKey.isNullOrEmpty() &&
                        it.groupKey == item.groupKey
                }
                entry = if (linked != null) {
                    // A later document of a group already listed adds nothing.
                    if (!merged.add(linked)) return@map Unit
                    (linked as DashboardItem.Document).copy()
                } else {
                    item
                }
            }
            // Items that are not documents are kept in their original order.
            result.add(entry)
        }
    }
    return result.toList()
}
