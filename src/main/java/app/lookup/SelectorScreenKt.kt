/*
 * Shows a searchable loan selector: SelectorScreen collects the view model's state flow and passes
 * SelectorScaffold a provider lambda plus view-model method references for search, select,
 * deselect and clear. The scaffold puts a top bar with back and clear actions around
 * SearchableList, whose rows either show EmptyState or toggle an item's selection.
 */
package app.lookup

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.avatar.AppTopBar as AppToolbar
import app.avatar.ToolbarBackButton
import app.avatar.textIconButton
import app.graphql.ResourceIds
import app.loans2.LoansViewModel
import app.selection.LoSelectorState
import app.selection.SelectableLO
import app.ui.theme.ThemedContainer
import androidx.compose.ui.res.stringResource

@Composable
fun SelectorScreen(
    vm: LoansViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    // The returned State holds the latest emission, and composables that read its value recompose
    // when it changes.
    val state = vm.stateFlow.collectAsState()
    // The state is passed as a lambda rather than as state.value, so SelectorScreen never reads
    // the value itself; the read happens wherever the provider is called.
    SelectorScaffold(
        stateProvider = { readSelection(state) },
        modifier = modifier,
        onSearchChanged = vm::onSearchChanged,
        removeLO = vm::deselectLoan,
        addLO = vm::selectLoan,
        onBack = onBack,
        onClear = vm::clearSelection
    )
}

@Composable
fun SelectorScaffold(
    stateProvider: () -> LoSelectorState,
    modifier: Modifier = Modifier,
    onSearchChanged: (TextFieldValue) -> Unit,
    removeLO: (SelectableLO) -> Unit,
    addLO: (SelectableLO) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit
) {
    // Read during composition so the click callback can use it; it may be null, hence the safe
    // call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    ThemedContainer {
        Scaffold(
            modifier = modifier,
            topBar = {
                AppToolbar(
                    navigationIcon = { tint ->
                        ToolbarBackButton(tint) {
                            // Hide the keyboard before navigating back.
                            keyboardController?.hide()
                            // Navigation runs only after the keyboard has been hidden.
                            onBack()
                        }
                    },
                    title = {},
                    actions = {
                        textIconButton(
                            text = stringResource(ResourceIds.clear),
                            modifier = Modifier.padding(8.dp),
                            onClick = onClear
                        )
                    }
                )
            }
        ) { innerPadding ->
            SearchableList(
                stateProvider = stateProvider,
                modifier = Modifier.padding(innerPadding),
                onSearchChanged = onSearchChanged,
                loRow = { item, checked ->
                    when (item) {
                        // A null item renders EmptyState. For other items, the row callback's
                        // checked parameter shadows the outer one and holds the new value: true
                        // calls addLO, false calls removeLO.
                        null -> EmptyState()
                        else -> LookupRow(item, checked) { checked -> if (checked) addLO(item) else removeLO(item) }
                    }
                }
            )
        }
    }
}

/**
 * Each call returns the current value, so the provider always yields the latest collected state.
 */
private fun readSelection(state: State<LoSelectorState>): LoSelectorState = state.value
