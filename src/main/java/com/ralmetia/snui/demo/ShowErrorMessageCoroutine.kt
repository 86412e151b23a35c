/*
 * Shows an error-level snackbar with a fixed demo message on the scaffold's snackbar host, using
 * showSnackbar. The message text and level are fixed, so each call shows the same error.
 */
package com.ralmetia.snui.demo

import kotlinx.coroutines.CoroutineScope
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUISnackbarDisplayData.SnackbarLevel
import app.emptystate.showSnackbar

class ShowErrorMessageCoroutine(private val scaffoldState: SNUIScaffoldState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val snackbarHostState = scaffoldState.snackbarHostState

        val snuiSnackbarData = SNUISnackbarData(
            snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                message = "Error Message would show here",
                snackbarLevel = SnackbarLevel.ERROR
            ),
            onClick = NoOpAction,
        )

        showSnackbar(snackbarHostState, snuiSnackbarData)
    }
}
