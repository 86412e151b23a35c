package widgets

import androidx.compose.runtime.Composable
import app.emptystate.SNUIScaffoldState
import app.emptystate.rememberSnuiScaffoldState

/** A scaffold state for a screen shown with the toolbar and without the bottom bar. */
@Composable
fun toolbarOptions(): SNUIScaffoldState = rememberSnuiScaffoldState(showToolbar = true, showBottomNav = false)
