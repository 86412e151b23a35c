/*
 * Builds the loan application's exit dialogs in Compose and joins them into one exit flow. Each
 * show* dialog function draws an ActionDialog only while its showDialog flag is true, and passes
 * along resource strings and the callbacks it was given. showLoanAppExitFlow reads and clears the
 * caller's visibility states and keeps three local request flags. A confirm sets its request flag,
 * starts the work, hides the dialog and opens the loading screen, and a LaunchedEffect later calls
 * exitLO1003 once the matching enabled flag is true. The save-before-exit dialog's deny action and
 * the disconnected dialog's confirm action exit at once.
 */
package app.loan.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.avatar.ActionDialog
import app.avatar.FieldAdapter
import app.graphql.ResourceIds

/*
 * Confirm/dismiss dialog with an icon, shown while showDialog is true.
 */
@Composable
fun showSaveChangesDialog(
    showDialog: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit,
) {
    // When the flag is false nothing is composed, so the dialog disappears on the next
    // recomposition after a callback sets the caller's flag to false.
    if (showDialog) {
        ActionDialog(
            title = stringResource(ResourceIds.saveChangesTitle),
            message = stringResource(ResourceIds.saveChangesMessage),
            buttonNoText = stringResource(ResourceIds.dialogNoButton),
            onYes = confirm,
            onNo = dismiss,
            showIcon = true,
            onDismiss = dismiss
        )
    }
}

/*
 * Confirm/dismiss dialog with an icon, shown while showDialog is true.
 */
@Composable
fun showDeleteLoanAppDialog(
    showDialog: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit,
) {
    if (showDialog) {
        ActionDialog(
            title = stringResource(ResourceIds.deleteLoanAppTitle),
            message = stringResource(ResourceIds.deleteLoanAppMessage),
            buttonNoText = stringResource(ResourceIds.dialogNoButton),
            onYes = confirm,
            onNo = dismiss,
            showIcon = true,
            onDismiss = dismiss
        )
    }
}

/*
 * Stacked confirm/dismiss dialog, shown while showDialog is true.
 */
@Composable
fun showSubmitLoanAppDialog(
    showDialog: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit,
) {
    if (showDialog) {
        ActionDialog(
            title = stringResource(ResourceIds.submitLoanAppTitle),
            message = stringResource(ResourceIds.submitLoanAppMessage),
            buttonNoText = stringResource(ResourceIds.dialogNoButton),
            onYes = confirm,
            adapter = FieldAdapter.STACKED,
            onNo = dismiss,
            onDismiss = dismiss
        )
    }
}

/**
 * Exiting after a save, delete or submit needs both the local request flag and the matching
 * enabled parameter to be true, so the exit can happen on a recomposition well after the confirm
 * tap.
 */
@Composable
fun showLoanAppExitFlow(
    showSaveBeforeExitDialogState: MutableState<Boolean>,
    saveChanges: () -> Unit,
    saveAndExitEnabled: Boolean,
    showDeleteAppDialogState: MutableState<Boolean>,
    deleteLoanApp: () -> Unit,
    deleteLoanAppEnabled: Boolean,
    showDisconnectedDialogState: MutableState<Boolean>,
    showSubmitAndCloseDialogState: MutableState<Boolean>,
    submitForm: () -> Unit,
    submitLoanAppEnabled: Boolean,
    navToLoadingScreen: () -> Unit,
    exitLO1003: () -> Unit,
) {
    /* Define the saveAndExit dialog*/
    val saveAndExitState = remember {
        mutableStateOf(false)
    }

    // For example, the user confirms the save while saveAndExitEnabled is false, so
    // saveAndExitState stays true and nothing exits. A later recomposition that passes true
    // launches the effect, which clears the flag and exits.
    if (saveAndExitState.value && saveAndExitEnabled) {

        /* Once the save was requested and is enabled, reset the request and exit. */
        LaunchedEffect(key1 = "SaveAndExit") {
            // The flag is cleared first so the condition fails on the next recomposition and the
            // effect leaves composition, which means exitLO1003 runs once for this request.
            saveAndExitState.value = false
            exitLO1003()
        }
    }

    /* Save before exit dialog */
    showSubmitAndCloseDialog(
        showDialog = showSaveBeforeExitDialogState.value,
        confirm = {
            saveAndExitState.value = true
            saveChanges()
            showSaveBeforeExitDialogState.value = false
            navToLoadingScreen()
        },
        deny = {
            exitLO1003()
        },
        dismiss = {
            showSaveBeforeExitDialogState.value = false
        }
    )

    /* Delete the loan application dialog */
    val deleteAppDialogState = remember {
        // The key-less remember keeps the first MutableState passed in. If the caller later passes
        // a different state object, this flow still reads and writes the original one.
        showDeleteAppDialogState
    }
    val deleteLoanAppState = remember {
        mutableStateOf(false)
    }

    // Works like the save path: confirm sets the request, calls deleteLoanApp, hides the dialog
    // and shows the loading screen, and the exit waits for deleteLoanAppEnabled.
    if (deleteLoanAppState.value && deleteLoanAppEnabled) {
        /* Once the deletion was requested and is enabled, reset the request and exit. */
        LaunchedEffect(key1 = "DeleteLoanApp") {
            deleteLoanAppState.value = false
            exitLO1003()
        }
    }
    showDeleteLoanAppDialog(
        showDialog = deleteAppDialogState.value,
        confirm = {
            deleteLoanAppState.value = true
            deleteLoanApp()
            deleteAppDialogState.value = false
            navToLoadingScreen()
        },
        dismiss = {
            deleteAppDialogState.value = false
        },
    )

    /* Disconnected dialog */
    val disconnectedDialogState = remember {
        // This dialog has no request flag. Confirm exits without waiting on any enabled flag, and
        // dismiss only hides the dialog.
        showDisconnectedDialogState
    }
    showDisconnectedDialog(
        showDialog = disconnectedDialogState.value,
        confirm = {
            exitLO1003()
        },
        dismiss = {
            disconnectedDialogState.value = false
        }
    )

    /* Submit the loan application dialog */
    val submitAndCloseDialogState = remember {
        showSubmitAndCloseDialogState
    }
    val submitLoanAppState = remember {
        mutableStateOf(false)
    }

    // Works like the save path, but waits for submitLoanAppEnabled before exiting.
    if (submitLoanAppState.value && submitLoanAppEnabled) {
        /* Once the submission was requested and is enabled, reset the request and exit. */
        LaunchedEffect(key1 = "SubmitLoanApp") {
            submitLoanAppState.value = false
            exitLO1003()
        }
    }
    // The request flag is set before submitForm runs, so if submitForm turns submitLoanAppEnabled
    // true right away, the next recomposition already meets both conditions.
    showSubmitLoanAppDialog(
        showDialog = submitAndCloseDialogState.value,
        confirm = {
            submitLoanAppState.value = true
            submitForm()
            submitAndCloseDialogState.value = false
            navToLoadingScreen()
        },
        dismiss = {
            submitAndCloseDialogState.value = false
        },
    )

}

/*
 * Stacked confirm/deny dialog with a separate dismiss action, shown while showDialog is true.
 */
@Composable
fun showSubmitAndCloseDialog(
    showDialog: Boolean,
    confirm: () -> Unit,
    deny: () -> Unit,
    dismiss: () -> Unit,
) {
    // Unlike the other dialogs here, deny and dismiss are separate callbacks. In the exit flow,
    // deny exits and dismiss only hides the dialog.
    if (showDialog) {
        ActionDialog(
            onYes = confirm,
            onNo = deny,
            onDismiss = dismiss,
            title = stringResource(ResourceIds.submitAndCloseTitle),
            message = stringResource(ResourceIds.submitAndCloseMessage),
            buttonNoText = stringResource(ResourceIds.dialogNoButton),
            adapter = FieldAdapter.STACKED
        )
    }
}

/*
 * Confirm/dismiss dialog with its own confirm button text, shown while showDialog is true.
 */
@Composable
fun showDisconnectedDialog(
    showDialog: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit,
) {
    if (showDialog) {
        // Only this dialog sets confirmButtonText. The other dialogs here pass no confirm label.
        ActionDialog(
            onYes = confirm,
            onNo = dismiss,
            onDismiss = dismiss,
            confirmButtonText = stringResource(ResourceIds.disconnectedConfirmButton),
            title = stringResource(ResourceIds.disconnectedTitle),
            message = stringResource(ResourceIds.disconnectedMessage),
            buttonNoText = stringResource(ResourceIds.dialogNoButton)
        )
    }
}
