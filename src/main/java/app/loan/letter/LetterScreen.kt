/*
 * Shows a loan's letters in a Scaffold inside a modal bottom sheet layout. A LettersViewModel
 * supplies the state: the letters load when the screen first sees a loanID, and the sheet gets
 * callbacks to reload the list and to close itself. The floating button opens the sheet, and the
 * body shows a spinner, an empty message or the list, depending on the current state.
 */
package app.loan.letter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.letters.nav.LettersViewModel
import app.loan.LoanKey
import app.ui.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * The letters of a loan, newest as the server lists them. Tapping a letter hands its guid to
 * [onReportClicked]; the add button opens the sheet that generates a new letter, after which the
 * list reloads.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LetterScreen(
    onReportClicked: (String) -> Unit,
    onBackClicked: () -> Unit,
    loanID: LoanKey,
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same one
    // survives recomposition and configuration changes.
    val viewModel: LettersViewModel = viewModel()
    val state by viewModel.stateFlow.collectAsState()
    // The sheet starts hidden, so nothing covers the list until the add button calls show().
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Showing and hiding the sheet are suspend calls, so taps launch them in this
    // composition-bound scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Because it is keyed on loanID, the load runs once on entry and again only when loanID
    // changes, not on every recomposition.
    LaunchedEffect(loanID) { viewModel.loadLetters(loanID) }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            loanLetterSheet(
                loanID = loanID,
                reloadLetters = { viewModel.reload() },
                closeBottomSheet = { scope.launch { sheetState.hide() } },
            )
        },
    ) {
        Scaffold(
            topBar = {
                AppTopBar(
                    centerTitle = true,
                    navigationIcon = { tint -> BackButton(tint, onClick = onBackClicked) },
                    title = { Text(text = stringResource(R.string.letters_title)) },
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { scope.launch { sheetState.show() } }) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.letters_new))
                }
            },
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Order matters: loading is checked first, so while a load runs the spinner shows,
                // even when the list is empty, instead of the empty message.
                when {
                    state.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    state.letters.isEmpty() -> Text(
                        text = stringResource(R.string.letters_empty),
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTheme.typography.body,
                    )
                    else -> LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Rows are keyed by position only; each card gets onReportClicked, which
                        // receives the letter's guid.
                        items(state.letters) { letter -> letterCard(letter, onReportClicked) }
                    }
                }
            }
        }
    }
}
