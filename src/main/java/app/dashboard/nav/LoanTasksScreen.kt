package app.dashboard.nav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.about.TaskList
import app.dashboard.DashboardViewModel
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardScreenState
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffolds
import app.graphql.ResourceIds
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.snui.widget.SnuiToolbarState

/**
 * Screen listing the dashboard's completed loan tasks. The tasks are loaded when the
 * screen is first composed and again on pull-to-refresh.
 */
@Composable
fun LoanTasksScreen(
    vm: DashboardViewModel,
    onBackPress: () -> Unit,
    centerContent: (@Composable () -> Unit)? = null,
) {
    val state by vm.dashboardState.collectAsState()
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition; later reloads come only from pull-to-refresh.
    LaunchedEffect(Unit) {
        vm.getDashboardCompletedLoanTasks()
    }
    val readTasks = state
    // Refresh reuses the same view-model call as the first load, so both paths fill the same
    // state.
    LoanTasksContent(
        state = readTasks,
        onTaskSelected = { vm.addDashboardItem(it) },
        onRunAction = vm::getDashboardCompletedLoanTasks,
        onBackPress = onBackPress,
        centerContent = centerContent,
    )
}

/**
 * Scaffold with a toolbar and a swipe-to-refresh task list. [centerContent] is shown
 * in the toolbar's actions slot; [onRunAction] runs on refresh.
 */
@Composable
private fun LoanTasksContent(
    state: DashboardScreenState,
    onTaskSelected: (DashboardItem) -> Unit,
    onRunAction: () -> Unit,
    onBackPress: () -> Unit,
    centerContent: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val toolbarState = SnuiToolbarState(
        title = context.getString(ResourceIds.completedLoanTasksTitle),
        elevation = (-1).dp,
        actions = {
            if (centerContent != null) {
                // With no centerContent the actions slot stays empty.
                centerContent()
            }
        },
        navIconClick = onBackPress,
    )
    // Status-bar insets pad the scaffold so the toolbar sits below the system bar.
    SnuiScaffolds.SnuiScaffold(
        modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
        state = SNUIScaffoldState(
            snuiToolbarState = toolbarState,
        ),
    ) {
        // The indicator follows state.loading, so it also spins during the first load started
        // above, and stops only when the view model clears the flag.
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.loading),
            onRefresh = { onRunAction() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            TaskListContent(
                state = state,
                onTaskSelected = onTaskSelected,
            )
        }
    }
}

/**
 * Renders the dashboard item list for the loan tasks screen.
 */
@Composable
private fun TaskListContent(
    state: DashboardScreenState,
    onTaskSelected: (DashboardItem) -> Unit,
) {
    TaskList(
        items = { state.dashboardItems },
        onItemSelected = { onTaskSelected(it) },
    )
}

/** The completed tasks route's content: the loan tasks screen with [bottomBar] in its toolbar. */
@Composable
fun CompletedTasksContent(
    vm: DashboardViewModel,
    onBackPress: () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
) = LoanTasksScreen(vm, onBackPress, bottomBar)
