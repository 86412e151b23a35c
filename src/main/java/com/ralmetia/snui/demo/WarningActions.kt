package com.ralmetia.snui.demo

import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUISnackbarDisplayData.SnackbarLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.emptystate.showSnackbar

/** Dismissing the demo warning needs no follow-up. */
val warningDismissAction: () -> Unit = NoOpAction

/** Clicking the demo warning answers with an info snackbar on the same scaffold. */
fun warningClickAction(scaffoldState: SNUIScaffoldState): () -> Unit = {
    CoroutineScope(Dispatchers.Main).launch {
        showSnackbar(
            scaffoldState.snackbarHostState,
            SNUISnackbarData(
                snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                    message = "Warning clicked",
                    snackbarLevel = SnackbarLevel.INFO
                )
            )
        )
    }
}
