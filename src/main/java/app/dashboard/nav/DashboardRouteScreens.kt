package app.dashboard.nav

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.about.TaskList
import app.dashboard.DashboardViewModel
import app.dashboard.state.DashboardScreenState
import app.emptystate.SNUIScaffoldState
import app.emptystate.ShareLinkDialog
import app.emptystate.SnuiScaffolds
import app.graphql.ResourceIds
import app.loan.Assignment2
import app.ui.theme.AppTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerTasks.views.BorrowerTaskScreen
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.snui.widget.SnuiToolbarState
import util.taskScreenConfig

// The contents of the dashboard graph's destinations (buildDashboardGraph): the loan progress
// and loan details lists, a folder, a web page, a borrower task, and the sheets and banners the
// graph's flows end with.

/** The entry of the destination being composed; navigation-compose provides it as the store owner. */
@Composable
private fun currentEntry(): NavBackStackEntry? = LocalViewModelStoreOwner.current as? NavBackStackEntry

/** A titled list of dashboard items under a toolbar with a back arrow; pulling refreshes it. */
@Composable
private fun DashboardListScreen(
    title: String,
    state: DashboardScreenState,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit,
    actions: (@Composable () -> Unit)?,
    onItemSelected: (app.dashboard.state.DashboardItem) -> Unit,
) {
    val toolbarState = SnuiToolbarState(
        title = title,
        elevation = (-1).dp,
        actions = { actions?.invoke() },
        navIconClick = onBackPress,
    )
    SnuiScaffolds.SnuiScaffold(
        modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
        state = SNUIScaffoldState(snuiToolbarState = toolbarState),
    ) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.loading),
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxWidth(),
        ) {
            TaskList(items = { state.items }, onItemSelected = onItemSelected)
        }
    }
}

/** The loan progress: the milestones of the current loan, reloaded when the screen opens. */
@Composable
fun HomeRouteContent(vm: DashboardViewModel, onBackPress: () -> Unit, bottomBar: (@Composable () -> Unit)?) {
    val state by vm.loanProgressState.collectAsState()
    LaunchedEffect(Unit) { vm.refreshLoanProgress() }
    DashboardListScreen(
        title = stringResource(ResourceIds.loan_progress),
        state = state,
        onRefresh = { vm.refreshLoanProgress(forceRefresh = true) },
        onBackPress = onBackPress,
        actions = bottomBar,
        onItemSelected = vm::addDashboardItem,
    )
}

/** The restyled loan progress: the same list without toolbar actions. */
@Composable
fun WebUrlRouteContent(vm: DashboardViewModel, onBackPress: () -> Unit) =
    HomeRouteContent(vm, onBackPress, null)

/** The loan details: the detail items of the current loan, reloaded when the screen opens. */
@Composable
fun ModalContent(vm: DashboardViewModel, onBackPress: () -> Unit, bottomBar: (@Composable () -> Unit)?) {
    val state by vm.loanDetailsState.collectAsState()
    LaunchedEffect(Unit) { vm.refreshLoanDetails() }
    DashboardListScreen(
        title = stringResource(ResourceIds.loan_details),
        state = state,
        onRefresh = { vm.refreshLoanDetails(forceRefresh = true) },
        onBackPress = onBackPress,
        actions = bottomBar,
        onItemSelected = vm::addDashboardItem,
    )
}

/** The restyled loan details: the same list without toolbar actions. */
@Composable
fun GuidRouteContent(vm: DashboardViewModel, onBackPress: () -> Unit) = ModalContent(vm, onBackPress, null)

/**
 * The folder of the route's "folderGuid" argument ("empty" opens the folder screen without one);
 * a successful submission closes it.
 */
@Composable
fun FolderContentScreen(
    vm: DashboardViewModel,
    onBackPress: () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    navController: NavHostController,
) {
    val folderGuid = currentEntry()?.arguments?.getString("folderGuid")
    DashboardScreen(
        vm = vm,
        folderGuid = if (folderGuid == "empty") "" else folderGuid,
        onBackPress = onBackPress,
        exitScreen = { navController.popBackStack() },
        centerContent = bottomBar,
    )
}

/** The web page of the route's "url" argument, which can be shared or opened outside. */
@Composable
fun WebViewContent(onBackPress: () -> Unit) {
    val url = currentEntry()?.arguments?.getString("url").orEmpty()
    ShareLinkDialog(linkUrl = url, exitActionCallback = onBackPress)
}

/**
 * The borrower task of the route's "route" argument; finishing or closing the task leaves the
 * screen, and links it opens go to the browser.
 */
@Composable
fun BorrowerTaskContent(vm: DashboardViewModel, onBackPress: () -> Unit, context: BorrowerDashboardActivity) {
    val route = currentEntry()?.arguments?.getString("route").orEmpty()
    BorrowerTaskScreen(
        route = route,
        config = taskScreenConfig(context),
        onTaskComplete = { completed ->
            if (completed) vm.refreshTasks(forceRefresh = true)
            onBackPress()
        },
        onNavigate = { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
    )
}

/**
 * The actions of a disclosure assignment, one button each; a tap hands the action to
 * [requestHandler] and closes the sheet.
 */
@Composable
fun DisclosureAssignmentSheet(
    assignment: Assignment2,
    requestHandler: DisclosureAssignmentBottomSheet.RequestHandler,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = assignment.label, style = AppTheme.typography.title, color = AppTheme.colors.text)
        if (assignment.subLabel.isNotBlank()) {
            Text(text = assignment.subLabel, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        }
        assignment.actionOptions.forEach { option ->
            TextButton(
                onClick = {
                    requestHandler.handleAction(assignment, option)
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = option.label, color = AppTheme.colors.accent, style = AppTheme.typography.button)
            }
        }
    }
}

/** The review sheet of the draft the route's "timestamp" argument names. */
@Composable
fun ColumnScope.SheetDismiss(vm: DashboardViewModel, navController: NavController, context: BorrowerDashboardActivity) {
    val entry = currentEntry() ?: return
    DocReviewSheet(vm, navController, context).showReviewSheet(this, entry)
}

/** The informational banner shown when a flow of the dashboard ends. */
fun ErrorDialogAction(vm: DashboardViewModel, context: BorrowerDashboardActivity) =
    InfoBannerAction(vm, context).showInfoBanner()

/** The success banner after a document upload; dismissing it opens the completed tasks. */
fun DocsRouteSpec(vm: DashboardViewModel, context: BorrowerDashboardActivity, navController: NavController) =
    FolderSuccessDialog(vm, context, navController).showFolderSuccessDialog()

/** The success banner after the disclosures flow; dismissing it opens the completed tasks. */
fun DisclosuresRoute(vm: DashboardViewModel, context: BorrowerDashboardActivity, navController: NavController) =
    SuccessDialogAction(vm, context, navController).showSuccessDialog()

/** The task overview: the borrower's open and completed tasks in two tabs. */
@Composable
fun OverviewContent(vm: DashboardViewModel, navController: NavController, context: BorrowerDashboardActivity) {
    DashboardContent(vm = vm, openTab = "", onBackPress = { navController.popBackStack() })
}

/** The loan details of the details route, without toolbar actions. */
@Composable
fun DetailsContent(onBackPress: () -> Unit, navController: NavController, vm: DashboardViewModel) =
    ModalContent(vm, onBackPress, null)
