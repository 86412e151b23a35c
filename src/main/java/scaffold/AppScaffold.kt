package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.avatar.BottomNavItem
import components.BottomNavBar

/** A screen's scaffold state with the bottom navigation items it shows. */
class AppScaffoldState(
    val bottomNavItems: List<BottomNavItem>,
    val scaffoldState: ScaffoldState,
)

/** Remembers the scaffold state; [bottomNavItems] are read again on every change. */
@Composable
fun rememberAppScaffoldState(bottomNavItems: List<BottomNavItem> = emptyList()): AppScaffoldState {
    val scaffoldState = rememberScaffoldState()
    return remember(bottomNavItems, scaffoldState) { AppScaffoldState(bottomNavItems, scaffoldState) }
}

/**
 * The app's screen frame: [topBar] above the content and the bottom navigation bar below it
 * when the state has items.
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    state: AppScaffoldState = rememberAppScaffoldState(),
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = topBar,
        bottomBar = {
            if (state.bottomNavItems.isNotEmpty()) {
                BottomNavBar(state.bottomNavItems)
            }
        },
        content = content,
    )
}
