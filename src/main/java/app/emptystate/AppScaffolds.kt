package app.emptystate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The plain material scaffold under the names some screens use: a top bar slot over the content.
 */
object AppScaffolds {
    @Composable
    fun rememberScaffoldState(): ScaffoldState = androidx.compose.material.rememberScaffoldState()

    @Composable
    fun AppScaffold(
        modifier: Modifier = Modifier,
        scaffoldState: ScaffoldState = rememberScaffoldState(),
        topBar: @Composable () -> Unit = {},
        content: @Composable (PaddingValues) -> Unit,
    ) = Scaffold(modifier = modifier, scaffoldState = scaffoldState, topBar = topBar, content = content)
}
