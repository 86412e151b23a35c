/*
 * Renders a chooser where the user searches a paged list of experts, marks one with radio rows and
 * continues. A view model supplies the screen state and search results and gets every user action.
 * ExpertScreen collects the state and wraps the view-model calls as callbacks, and the private
 * composables below it only read that state and call those callbacks. The dialog is shown while
 * state.showDialog is true, and it is opened and closed only through onShowDialog. Continuing
 * depends on whether a default code exists and whether an expert is selected.
 */
package app.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.auth.ExpertChooserScreenState
import app.auth.ExpertChooserViewModel
import app.auth.Expert
import app.avatar.SnuiRadioButtonState
import app.avatar.RadioButtonItem
import app.avatar.SearchTextField
import app.avatar.button
import app.avatar.ButtonVariant
import app.emptystate.ResourceIllustration
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point that binds the view model to the stateless layout, so everything below renderContent
 * can be driven by plain values and lambdas.
 */
@Composable
fun ExpertScreen(viewModel: ExpertChooserViewModel, onContinue: () -> Unit, onAssignDefault: () -> Unit, modifier: Modifier = Modifier) {
    // Delegating to collectAsState makes this composable recompose each time the view model emits
    // a new screen state.
    val state: ExpertChooserScreenState by viewModel.screenState.collectAsState()
    // Passed on as a lambda so the current inner flow is read when renderExpertList calls it, not
    // when ExpertScreen composes.
    val searchResults: StateFlow<Flow<PagingData<Expert>>> = viewModel.searchResults
    renderContent(
        state = state,
        modifier = modifier,
        searchResults = { searchResults.value },
        onSearchStringChanged = { it -> viewModel.setSearchString(it) },
        onSearchQueryChanged = { it -> viewModel.search(it) },
        onExpertSelected = { it -> viewModel.selectExpert(it) },
        onShowDialog = { it -> viewModel.setShowDialog(it) },
        onContinue = onContinue,
        onAssignDefault = onAssignDefault
    )
}

@Composable
private fun renderContent(
    state: ExpertChooserScreenState, modifier: Modifier = Modifier,
    searchResults: () -> Flow<PagingData<Expert>>,
    onSearchStringChanged: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onExpertSelected: (Expert) -> Unit,
    onShowDialog: (Boolean) -> Unit,
    onContinue: () -> Unit,
    onAssignDefault: () -> Unit,
) {
    // Runs on every recomposition of renderContent and tints the system bars with the same surface
    // colour the bottom bar uses.
    rememberSystemUiController().setSystemBarsColor(color = AppTheme.colors.surface, darkIcons = true)
    SnuiScaffold(
        modifier = modifier,
        scaffoldState = rememberSnuiScaffoldState(),
        // The chooser has no way back, so no toolbar (the state's default one would show a back arrow that does nothing).
        toolbar = null,
        bottomBar = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(ResourceIds.expert_chooser_title),
                style = AppTheme.typography.titleMedium,
                modifier = Modifier
                    .padding(16.dp)
            )
            // The zIndex plus the 28dp downward offset make the field overlap the top of the list
            // column below it, drawn above the list.
            SearchTextField(
                label = "",
                placeholder = stringResource(ResourceIds.expert_chooser_search_hint),
                modifier = Modifier
                    .zIndex(1f)
                    .offset(y = 28.dp)
                    .padding(horizontal = 16.dp),
                value = state.searchString,
                onValueChange = {
                    if (it != state.searchString) {
                        // The string is stored before the search runs, so state.searchString
                        // already matches the query being searched.
                        onSearchStringChanged(it)
                        onSearchQueryChanged(it)
                    }
                }
            )
            // weight(1f) gives the list all height left over by the title, search field and bottom
            // bar, which keeps the bottom bar pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves room under the search field, which is offset 28dp down into this column.
                Spacer(modifier = Modifier.height(44.dp))
                renderExpertList(state, searchResults, onExpertSelected)
            }
            renderBottomBar(
                state,
                onContinue = onContinue,
                onShowDialog = onShowDialog
            )
        }
        // Drawn inside the scaffold content after the column, and shown only while the state flag
        // is set.
        if (state.showDialog) {
            renderInfoDialog(
                onDismiss = { onShowDialog(false) },
                onAssignDefault = onAssignDefault
            )
        }
    }
}

@Composable
private fun renderExpertList(
    state: ExpertChooserScreenState,
    searchResults: () -> Flow<PagingData<Expert>>,
    onExpertSelected: (Expert) -> Unit,
) {
    // Turns the paging flow into items the LazyColumn can index, and loading more pages is
    // triggered as rows near the end are read.
    val lazyPagedItems = searchResults().collectAsLazyPagingItems()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows are keyed by expert code, so every loaded expert needs a distinct code, because
        // LazyColumn rejects duplicate keys.
        items(
            count = lazyPagedItems.itemCount,
            key = lazyPagedItems.itemKey { it.code },
        ) { index: Int ->
            val item: Expert = lazyPagedItems[index] ?: return@items
            // Recomputed only when the selected expert changes; a row is checked exactly when its
            // code equals the selected expert's code, so a different expert with the same code
            // would also appear checked.
            val checked by remember(state.selectedExpert) {
                derivedStateOf { state.selectedExpert?.code == item.code }
            }
            RadioButtonItem(state = SnuiRadioButtonState(
                key = item.code,
                displayText = item.name,
                descriptionText = item.location,
                avatarState = item.profileProvider(),
                selected = checked,
            ), onItemClick = {
                onExpertSelected(item)
            })
        }
        // Only the append load state is checked. The spinner stays as the last row until append
        // reaches the end of pagination. The empty state appears only after that, and only with
        // zero items.
        if (!lazyPagedItems.loadState.append.endOfPaginationReached) {
            item {
                CircularProgressIndicator()
            }
        } else {
            // Reached once append has hit the end, so zero items here means the search really
            // returned nothing rather than still loading.
            if (lazyPagedItems.itemCount == 0) {
                item {
                    renderEmptyState()
                }
            }
        }
    }
}

/**
 * Full-size centred illustration and two lines of text shown as the list's only row when a
 * finished search has no results.
 */
@Composable
private fun renderEmptyState() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourceIllustration(
            AppTheme.illustrations.empty, modifier = Modifier
                .padding(bottom = 8.dp),
            scale = 0.75f
        )
        Text(
            text = stringResource(ResourceIds.expert_chooser_empty_title),
            style = AppTheme.typography.titleSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 8.dp),
        )
        Text(
            text = stringResource(ResourceIds.expert_chooser_empty_message),
            style = AppTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Holds the continue button and, when a default code exists, a second button that opens the info
 * dialog.
 */
@Composable
private fun renderBottomBar(
    state: ExpertChooserScreenState,
    onContinue: () -> Unit,
    onShowDialog: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Trace: a null or blank defaultCode continues at once; a non-blank defaultCode with no
        // selected expert opens the dialog instead; a non-blank defaultCode with a selection
        // continues.
        button(onClick = {
            if (state.defaultCode.isNullOrBlank()) {
                onContinue()
            } else {
                if (state.selectedExpert == null) {
                    onShowDialog(true)
                } else {
                    onContinue()
                }
            }
        },
            text = stringResource(ResourceIds.expert_chooser_continue),
            primaryAction = true,
            variant = ButtonVariant.FULLSCREEN
        )
        // The info button appears under the same condition that can make continue open the dialog,
        // so both paths lead to the same dialog.
        if (!state.defaultCode.isNullOrBlank()) {
            button(onClick = {
                onShowDialog(true)
            },
                text = stringResource(ResourceIds.expert_chooser_info_button),
                primaryAction = false,
                variant = ButtonVariant.FULLSCREEN
            )
        }
    }
}

/**
 * Full-screen dialog explaining the default assignment, with one button to go back to choosing and
 * one to assign the default.
 */
@Composable
private fun renderInfoDialog(onDismiss: () -> Unit, onAssignDefault: () -> Unit) {
    // The empty onDismissRequest means the back press and outside taps do nothing, so only the two
    // buttons below can act; usePlatformDefaultWidth false lets the column fill the whole screen.
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.surface)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(ResourceIds.expert_info_dialog_title),
                style = AppTheme.typography.titleMedium,
                modifier = Modifier.padding(vertical = 12.dp)
            )
            Text(
                text = stringResource(ResourceIds.expert_info_dialog_message),
                style = AppTheme.typography.bodyMedium,
                modifier = Modifier.padding(vertical = 12.dp)
            )

            // onDismiss is wired to onShowDialog(false), which clears the state flag and removes
            // the dialog on the next composition.
            button(onClick = onDismiss,
                modifier = Modifier
                    .padding(vertical = 8.dp),
                primaryAction = true, text = stringResource(ResourceIds.expert_info_dialog_dismiss),
                variant = ButtonVariant.FULLSCREEN
            )
            // This button does not change showDialog itself, so whether the dialog closes after
            // assigning depends on what onAssignDefault does.
            button(onClick = onAssignDefault,
                modifier = Modifier
                    .padding(vertical = 8.dp),
                primaryAction = false,
                text = stringResource(ResourceIds.expert_info_dialog_assign_default),
                variant = ButtonVariant.FULLSCREEN
            )
        }
    }
}
