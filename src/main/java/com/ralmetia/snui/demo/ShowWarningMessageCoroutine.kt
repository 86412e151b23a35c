/*
 * Shows a warning-level snackbar with a header, a demo message and a close icon on the scaffold's
 * snackbar host, using showSnackbar. Unlike the info and error versions, it passes both a dismiss
 * action and a click action. The click action is built from the same scaffold state the class
 * holds.
 */
package com.ralmetia.snui.demo

import kotlinx.coroutines.CoroutineScope
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUISnackbarDisplayData.SnackbarLevel
import app.emptystate.showSnackbar

class ShowWarningMessageCoroutine(private val scaffoldState: SNUIScaffoldState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val snackbarHostState = scaffoldState.snackbarHostState

        val snuiSnackbarData = SNUISnackbarData(
            snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                header = "Header",
                message = "Warning Message would show here",
                snackbarLevel = SnackbarLevel.WARNING,
                showCloseIcon = true
            ),
            onDismiss = warningDismissAction,
            onClick = warningClickAction(scaffoldState),
        )

        showSnackbar(snackbarHostState, snuiSnackbarData)
    }
}
