package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/** The scaffold state of an [AppScaffold]: its drawer and snackbar host. */
@Composable
fun rememberAppScaffoldState(): ScaffoldState = rememberScaffoldState()

/** A screen's frame: [topBar] above the content, on the app's background. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberAppScaffoldState(),
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier = modifier,
    scaffoldState = scaffoldState,
    topBar = topBar,
    backgroundColor = AppTheme.colors.background,
    content = content,
)
