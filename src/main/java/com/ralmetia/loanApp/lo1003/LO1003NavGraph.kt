/*
 * Builds the Compose navigation graph for the loan application, with a web form at "WebView" as
 * the start destination and native screens for borrower switching, borrower settings, services,
 * letters, notes, revision requests and history. Screens get data from view model flows collected
 * as Compose state and from web bridge properties, and report user actions through lambdas that
 * navigate or call the bridge, view model or activity helper. Three remembered flags, set by
 * screen callbacks, drive the exit-flow dialogs rendered by showSaveChangesDialog before the
 * NavHost. Leaving the form goes through "ExitLoader", which replaces "WebView" on the back stack.
 */
package com.ralmetia.loanApp.lo1003

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import loanapp.ui.borrowerDetails as BorrowerSettingsScreen
import com.ralmetia.loanApp.lo1003.BorrowerSwitcherScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.loanApp.lo1003.data.Borrower as LO1003Borrower
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.loan.dialogs.showLoanAppExitFlow as showSaveChangesDialog
import app.preview.EntryListScreen
import roles.BorrowerType
import com.ralmetia.loanApp.lo1003.ExitLoaderScreen
import navigation.NavigationRoutes
import com.ralmetia.loanApp.lo1003.CreateEditNoteScreen
import app.preview2.NoteScreen
import app.revision.RevisionRequestScreen
import com.ralmetia.loanApp.lo1003.LettersScreen
import com.ralmetia.loanApp.lo1003.ServicesScreen
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.showSnuiSnackbar as showSnackbar
import app.ui.theme.AppTheme
import app.ui.util.resolveStringResource
import loan.webview.LoanScreen

/**
 * checkConnection is called in three places. It decides whether polling restarts after an error is
 * dismissed or retried, and whether an exit attempt shows the connection dialog.
 */
@Composable
fun WebNavHost(
    webBridge: LO1003WebBridge,
    navController: NavHostController,
    navHelper: LO1003WebActivity.LoanAppActions,
    modifier: Modifier = Modifier,
    viewModel: LO1003ViewModel,
    checkConnection: () -> Boolean
) {
    val loanAppId = webBridge.loanAppID

    // This error value is shared by the snackbar host, LoanScreen and the exit decision. A change
    // to it recomposes all three.
    val error by viewModel.error.collectAsState()
    // Snackbar content handed to the screens that show view model errors
    val snackbarHost: @Composable (SNUIScaffoldState) -> Unit = { scaffoldState ->
        when (val currentError = error) {
            is LO1003ViewModel.LO1003Error.SnackbarError -> {
                // LocalContext.current can only be read in composable scope, so the message is
                // resolved here rather than inside the LaunchedEffect coroutine.
                val displayMessage = currentError.message.resolveStringResource(
                    LocalContext.current
                )
                // Keyed on the error instance, so the snackbar is shown once per distinct error
                // and not again on every recomposition. Any other error type renders nothing here.
                LaunchedEffect(currentError) {
                    scaffoldState.snackbarHostState.showSnackbar(
                        SNUISnackbarData(
                            snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                                snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.WARNING,
                                showCloseIcon = true,
                                message = displayMessage,
                            ),
                            onDismiss = {
                                viewModel.clearError()
                                if (checkConnection()) viewModel.startPolling()
                            }
                        )
                    )
                }
            }

            else -> {}
        }
    }
    val notesState by viewModel.assignee.collectAsState()
    // When true, an exit attempt goes to the exit dialog even if the bridge reports no unsaved
    // changes.
    val hasPendingChanges by viewModel.timedOut.collectAsState()

    // Remembered so the flags survive recomposition. showSaveChangesDialog reads them, and
    // callbacks further down set them to true.
    val showConnectionDialog = remember { mutableStateOf(false) }
    val showDeleteLoanDialog = remember { mutableStateOf(false) }
    val showExitDialog = remember { mutableStateOf(false) }
    // The object returned by webBridge.submitting on first composition is kept; the property is
    // not read again on later recompositions.
    val savingState = remember { webBridge.submitting }
    val isSubmitted = webBridge.formSaved
    val isDeletingLoan = viewModel.isLoading
    val isChatAvailable = webBridge.formSubmitted
    showSaveChangesDialog(
        showExitDialog,
        { webBridge.saveForm() },
        isSubmitted,
        showDeleteLoanDialog,
        { viewModel.cancelLoanApp(loanAppId) },
        isDeletingLoan,
        showConnectionDialog,
        savingState,
        { webBridge.submitForm() },
        isChatAvailable,
        {
            // Popping "WebView" inclusively leaves ExitLoader with no form entry beneath it, so
            // back cannot return to the form.
            navController.navigate("ExitLoader") {
                popUpTo("WebView") { inclusive = true }
            }
        },
        { navHelper.close() }
    )
    NavHost(
        navController = navController,
        startDestination = "WebView",
        modifier = modifier
    ) {
        composable(route = "ExitLoader") {
            // Each destination sets its own system bar color whenever it composes, so returning to
            // a screen restores its color.
            rememberSystemUiController().setSystemBarsColor(AppTheme.colors.surface)
            // Back presses are swallowed while exiting
            BackHandler { }
            // Together with the empty BackHandler, this stops both the activity and the nav
            // controller from acting on back while the exit loader shows.
            navController.enableOnBackPressed(false)
            ExitLoaderScreen()
        }

        composable(route = "WebView") {
            rememberSystemUiController().setSystemBarsColor(AppTheme.colors.primary)
            LoanScreen(
                webBridge,
                error,
                {
                    // Retry clears the error first. Polling restarts only when a connection
                    // exists, otherwise the screen stays without an error until the next one
                    // arrives.
                    viewModel.clearError()
                    if (checkConnection()) viewModel.startPolling()
                },
                snackbarHost,
                {
                    navController.navigate("BorrowerSwitcher")
                },
                {
                    // The route carries the selected borrower's type name. For example, a type
                    // named CO_BORROWER gives "BorrowerSettings/CO_BORROWER", which the settings
                    // destination parses back with BorrowerType.valueOf.
                    navController.navigate(buildBorrowerSettingsRoute(webBridge.selectedBorrower))
                },
                {
                    // The exit checks run in this order: a submitted application closes at once.
                    // Being offline shows the connection dialog unless a full-screen error is
                    // already showing. With nothing unsaved or pending, the screen closes.
                    // Otherwise the exit dialog opens. For example, offline with a FullScreenError
                    // and unsaved form changes skips the connection dialog and opens the exit
                    // dialog.
                    when {
                        navHelper.loanAppSubmitted -> {
                            navHelper.close()
                        }

                        !checkConnection() && error !is LO1003ViewModel.LO1003Error.FullScreenError -> {
                            showConnectionDialog.value = true
                        }

                        !webBridge.hasUnsavedChanges && !hasPendingChanges -> {
                            navHelper.close()
                        }

                        else -> {
                            showExitDialog.value = true
                        }
                    }
                },
            )
        }

        composable(route = "BorrowerSwitcher") {
            rememberSystemUiController().setSystemBarsColor(AppTheme.colors.surface)
            // A back action is offered only when the switcher was opened from borrower settings
            val openedFromSettings =
                navController.previousBackStackEntry?.destination?.route?.startsWith("BorrowerSettings") ?: false
            val isLoading by viewModel.isReadOnly.collectAsState()
            // Selecting a borrower or closing pops back to "WebView" non-inclusively, dropping any
            // settings entry in between. Back pops only one entry, to settings.
            BorrowerSwitcherScreen(
                borrower = webBridge.borrower,
                coBorrower = webBridge.coBorrower,
                isLoading = isLoading,
                onBorrowerSelected = { borrower ->
                    webBridge.setCurrentBorrower(borrower)
                    navController.popBackStack("WebView", false)
                },
                onAddCoBorrower = {
                    webBridge.addCoBorrower()
                },
                onRemoveCoBorrower = {
                    webBridge.deleteCoBorrower()
                },
                onBack = if (openedFromSettings) {
                    { navController.popBackStack() }
                } else null,
                onClose = {
                    navController.popBackStack("WebView", false)
                }
            )
        }

        composable(
            route = NavigationRoutes.BorrowerSettings.route,
            arguments = listOf(
                navArgument("borrowerType") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val borrowerType =
                backStackEntry.arguments?.getString("borrowerType")
                    ?.let { BorrowerType.valueOf(it) }
                    ?: throw Exception("TODO")
            val selected = when (borrowerType) {
                BorrowerType.BORROWER -> webBridge.borrower
                // When there is no co-borrower, the settings screen falls back to the primary
                // borrower.
                BorrowerType.CO_BORROWER -> webBridge.coBorrower
                    ?: webBridge.borrower

                BorrowerType.UNKNOWN -> throw Exception("TODO")
            }
            // The same notes flow backs the history button state here and the HistoryLog list.
            val history by viewModel.notes.collectAsState()
            val canRequestRevisions by viewModel.isPending.collectAsState()
            val screenSnackbar by viewModel.dialog.collectAsState()
            rememberSystemUiController().setSystemBarsColor(AppTheme.colors.surface)
            // Arguments are positional, so their order must match the screen's parameters. The
            // delete action is null unless deletion is allowed. The history entry is enabled only
            // when the notes list is non-empty.
            BorrowerSettingsScreen(
                loanAppId,
                selected,
                { navController.navigate("BorrowerSwitcher") },
                navHelper::openChat,
                navHelper::dialPhone,
                navHelper::sendEmail,
                navHelper.anyCreditEnabled,
                { navController.navigate("Services") },
                navHelper.prequalOrPreApprovalEnabled,
                { navController.navigate("Letters") },
                {
                    // Details are reloaded before each navigation to Notes or HistoryLog so those
                    // screens' flows are refreshed.
                    viewModel.loadLoanDetails(loanAppId)
                    navController.navigate("Notes")
                },
                !history.isNullOrEmpty(),
                {
                    viewModel.loadLoanDetails(loanAppId)
                    navController.navigate("HistoryLog")
                },
                if (navHelper.allowDelete) {
                    { showDeleteLoanDialog.value = true }
                } else null,
                { navController.popBackStack() },
                canRequestRevisions,
                {
                    // clearDialog runs before navigating because RequestRevisions shows the same
                    // dialog flow as its snackbar data.
                    viewModel.clearDialog()
                    navController.navigate("RequestRevisions")
                },
                screenSnackbar
            )
        }

        composable(route = "Services") {
            val servicesCount by viewModel.creditScore.collectAsState()
            val servicesStatus by viewModel.statusText.collectAsState()
            val servicesUpdatedAt by viewModel.dateText.collectAsState()
            // The first back lambda pops one entry to settings. The second returns straight to
            // "WebView".
            ServicesScreen(
                servicesCount,
                servicesStatus,
                "DU",
                servicesUpdatedAt,
                navHelper.creditAction,
                navHelper.ausAction,
                { navController.popBackStack() },
                { navController.popBackStack("WebView", false) },
            )
        }

        composable(route = "Letters") {
            val lettersTitle by viewModel.createdDate.collectAsState()
            val lettersMessage by viewModel.updatedDate.collectAsState()
            LettersScreen(
                lettersTitle,
                navHelper.prequalAction,
                lettersMessage,
                navHelper.preApprovalAction,
                { navController.popBackStack() },
                { navController.popBackStack("WebView", false) },
            )
        }

        composable(route = "Notes") {
            // Notes reuse the shared snackbarHost, so view model snackbar errors also appear here.
            NoteScreen(
                notesState,
                snackbarHost,
                { navController.navigate("CreateEditNote") },
                { navController.popBackStack() },
                { navController.popBackStack() },
            )
        }

        composable(route = "RequestRevisions") {
            val screenSnackbar by viewModel.dialog.collectAsState()
            val isSubmitting by viewModel.isSubmitting.collectAsState()
            RevisionRequestScreen(
                sendRevisionRequestClicked = { text ->
                    viewModel.submitDecision(loanAppId, text) { success ->
                        if (success) {
                            viewModel.loadLoanDetails(loanAppId)
                            navController.popBackStack()
                        }
                    }
                },
                backClicked = { navController.popBackStack() },
                snackbarData = screenSnackbar,
                buttonEnabled = !isSubmitting,
            )
        }

        composable(route = "CreateEditNote") {
            // Remembered per back stack entry, so a fresh CreateEditNote entry starts with saving
            // off.
            var isSaving by remember { mutableStateOf(false) }
            CreateEditNoteScreen(
                notesState,
                snackbarHost,
                isSaving,
                { noteText ->
                    isSaving = true
                    // The screen is popped only from the save completion callback, after saveNote
                    // reports back.
                    viewModel.saveNote(loanAppId, noteText) { navController.popBackStack() }
                },
                { navController.popBackStack() },
                { navController.popBackStack(NavigationRoutes.BorrowerSettings.route, false) },
            )
        }

        composable(route = "HistoryLog") {
            val history by viewModel.notes.collectAsState()
            EntryListScreen(
                history,
                { navController.popBackStack() })
        }
    }
}

/**
 * The result must match the BorrowerSettings route pattern, and the type's name must parse back
 * with BorrowerType.valueOf.
 */
private fun buildBorrowerSettingsRoute(borrower: LO1003Borrower): String {
    return "BorrowerSettings/" + borrower.type.name
}
