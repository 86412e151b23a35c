/*
 * Shows an info-level snackbar with a fixed demo message on the scaffold's snackbar host, using
 * showSnackbar. Only the display data is passed, so click and dismiss handling fall back to the
 * defaults of SNUISnackbarData.
 */
package com.ralmetia.snui.demo

import kotlinx.coroutines.CoroutineScope
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUISnackbarDisplayData.SnackbarLevel
import app.emptystate.showSnackbar

class ShowInfoMessageCoroutine(private val scaffoldState: SNUIScaffoldState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val snackbarHostState = scaffoldState.snackbarHostState

        val snuiSnackbarData = SNUISnackbarData(
            snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                message = "Info Message would show here",
                snackbarLevel = SnackbarLevel.INFO
            )
        )

        showSnackbar(snackbarHostState, snuiSnackbarData)
    }
}
