/*
 * Builds the borrower dashboard's nested navigation graph and the sheet that offers ways to add a
 * document. buildDashboardGraph maps each dashboard route to a screen with its slide or fade
 * transitions, adds several bottom sheets, and adds three sub-graphs from other feature modules.
 * All screens share the DashboardViewModel, the NavHostController and the hosting
 * BorrowerDashboardActivity passed in by the caller. Document capture, document upload and
 * disclosure requests go to the activity's first fragment, cast to DocHandler or RequestHandler,
 * so that fragment must already be attached when these sheets compose. Sheets pop themselves off
 * the back stack before handing work to that fragment.
 */
package app.dashboard.nav

import android.content.Intent
import androidx.compose.animation.EnterTransition
import com.ralmetia.contacts.controllers.ProfileActivity
import contacts.LOProfile
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.borrower.BorrowerContext
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerTasks.views.BorrowerTaskScreen
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.utils.DocHandler
import app.dashboard.DashboardViewModel
import app.dashboard.nav.Route.AddDocRoute
import app.dashboard.nav.Route.AllTasksRoute
import app.dashboard.nav.Route.BorrowerTaskRoute
import app.dashboard.nav.Route.CompletedTasksRoute
import app.dashboard.nav.Route.ConsentTaskRoute
import app.dashboard.nav.Route.EditDraftRoute
import app.dashboard.nav.Route.FolderRoute
import app.dashboard.nav.Route.LoanAppRoute
import app.dashboard.nav.Route.LoanDetailsRestyleRoute
import app.dashboard.nav.Route.LoanDetailsRoute
import app.dashboard.nav.Route.LoanProgressRestyleRoute
import app.dashboard.nav.Route.LoanProgressRoute
import app.dashboard.nav.Route.MainRoute
import app.dashboard.nav.Route.WebViewRoute
import app.dashboard.nav.Route.OverviewRoute
import app.dashboard.nav.Route.DetailsRoute
import app.dashboard.nav.Route.TaskFlowRoute
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardItem
import app.disclosures.addDisclosuresGraph
import app.documents.ui.addDocUploadGraph
import app.emptystate.EmptyStateContainer as EmptyState
import emptystate.SnackbarData
import emptystate.SnackbarDisplayData
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import resources.R
import app.share.addShareFlowGraph
import app.ui.util.findActivity
import app.ui.util.formatDate
import util.taskScreenConfig
import java.util.Calendar

/**
 * Builds the LoanDocFolder that a new document is filed under from the current borrower selection,
 * then shows a three-choice photo picker. A LOAN context fills only loanID and a LOAN_APP context
 * fills only loanAppID; any other context type leaves both null.
 */
@Composable
fun showDocumentOptions(
    navController: NavHostController,
    vm: DashboardViewModel,
) {
    // collectAsState recomposes this sheet whenever borrowerContextManager emits, so the folder
    // always reflects the latest selection.
    val screenState by vm.borrowerContextManager.collectAsState()
    // With no borrower context selected, a default BorrowerContext is used, so the type checks
    // below compare against that class's defaults.
    val context = screenState.selection.borrowerContext ?: BorrowerContext()
    val loanDocFolderGuid = vm.getLoanDocFolderGuid() ?: ""
    // When the view model has no header title, a localized default title is formatted with the
    // current date, read at composition time.
    val headerTitle = vm.getHeaderTitle()
        ?: LocalContext.current.getString(
            R.string.default_document_title,
            formatDate(Calendar.getInstance().time)
        )
    // Example: a LOAN context with id 42 gives loanKey = LoanKey(LOAN, 42) and leaves loanAppKey
    // null; a LOAN_APP context gives the reverse.
    val loanKey = if(context.contextType == BorrowerContext.LoanContextType.LOAN) {
        LoanKey(LoanType.LOAN, context.id)
    } else null
    val loanAppKey = if(context.contextType == BorrowerContext.LoanContextType.LOAN_APP) {
        LoanKey(LoanType.LOAN_APP, context.id)
    } else null
    val loanDocFolder = LoanDocFolder(
        guid =  loanDocFolderGuid,
        name = headerTitle,
        loanID = loanKey,
        loanAppID =  loanAppKey
    )

    // The dashboard's first fragment handles document capture and upload
    val uploader = (LocalContext.current.findActivity() as BorrowerDashboardActivity)
        .supportFragmentManager.fragments.first() as DocHandler

    // Each action pops the sheet before calling the uploader, so the sheet is closed before
    // capture or upload begins. The second argument is a label passed on to the uploader, and
    // select-file and choose-photo pass the same label.
    PhotoPickerSheet(
        takePhotoAction = {
            navController.popBackStack()
            uploader.scanDoc(loanDocFolder, "DOCS_add_new_take_picture")
        },
        selectFileAction = {
            navController.popBackStack()
            uploader.uploadDoc(loanDocFolder, "DOCS_add_new_send_file")
        },
        choosePhotoAction = {
            navController.popBackStack()
            uploader.uploadLocalPhoto(loanDocFolder, "DOCS_add_new_send_file")
        }
    )
}

/**
 * Registers the dashboard screens on a NavGraphBuilder, so it is meant to be called inside a
 * NavHost. drawerClick reaches only the main screen, onBackPress reaches the sub-screens, and the
 * optional bottomBar is passed to the screens that take one.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.buildDashboardGraph(
    vm: DashboardViewModel,
    context: BorrowerDashboardActivity,
    navController: NavHostController,
    drawerClick: () -> Unit,
    onBackPress: () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
) {
    // The nested graph is reached through the route "borrower_dashboard", and navigating there
    // opens MainRoute first.
    navigation(
        startDestination = MainRoute.route,
        route = "borrower_dashboard"
    ) {
        composable(
            MainRoute.route,
            exitTransition = { fadeOut() }
        ) {
            // The main content receives the animation scope and the back stack entry so that it
            // can use both while rendering.
            DashboardRouteContent(vm, drawerClick, navController, context).renderDashboardContent(this, it)
        }
        // The loan team to pick a contact page from (none while no profile is loaded).
        composable(Route.ProfileSelectionRoute.route) {
            // Tapping a contact starts ProfileActivity with its contactKey. SHOW_LICENSES is true
            // only for an LOProfile whose showLicenses is set, and false for every other kind of
            // contact.
            ProfileList(vm.buildCombinedList()) { contact ->
                context.startActivity(
                    Intent(context, ProfileActivity::class.java)
                        .putExtra("CONTACT_ID", contact.contactKey)
                        .putExtra("SHOW_LICENSES", contact is LOProfile && contact.showLicenses),
                )
            }
        }
        composable(CompletedTasksRoute.route) {
            CompletedTasksContent(vm, onBackPress, bottomBar)
        }
        // The all-tasks list appears without animation when pushed and when returned to. When it
        // is left, it slides out by its full width to the right.
        composable(
            AllTasksRoute.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { slideOutHorizontally { it } },
            popEnterTransition = { EnterTransition.None }
        ){
            OpenTabRouteContent(vm, onBackPress).renderOpenTab(this, it)
        }
        composable(LoanProgressRoute.route) {
            HomeRouteContent(vm, onBackPress, bottomBar)
        }
        // slideInHorizontally { it } starts the screen offset by its full width, so it enters from
        // the right edge. The same lambda in slideOutHorizontally sends it back out to the right.
        composable(
            LoanProgressRestyleRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            WebUrlRouteContent(vm, onBackPress)
        }
        composable(LoanDetailsRoute.route) {
            ModalContent(vm, onBackPress, bottomBar)
        }
        // The restyled loan details screen slides in from the right but fades out rather than
        // sliding when another screen replaces it.
        composable(
            LoanDetailsRestyleRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { fadeOut() }
        ) {
            GuidRouteContent(vm, onBackPress)
        }
        // popEnterTransition fades the folder screen back in when the user returns to it, instead
        // of reusing the slide it entered with.
        composable(
            FolderRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition =  { slideOutHorizontally { it } },
            popEnterTransition = { fadeIn() }
        ) {
            FolderContentScreen(vm, onBackPress, bottomBar, navController)
        }
        composable(BorrowerTaskRoute.route) {
        }
        composable(TaskFlowRoute.route) {
        }
        composable(
            WebViewRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
            ) {
            // The web view screen receives only the back handler, not the view model.
            WebViewContent(onBackPress)
        }
        composable(
            OverviewRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            OverviewContent(vm, navController, context)
        }
        composable(
            DetailsRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            DetailsContent(onBackPress, navController, vm)
        }
        composable(
            BorrowerTaskRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            BorrowerTaskContent(vm, onBackPress, context)
        }
        composable(
            TaskFlowRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) { backStackEntry ->
            BorrowerTaskScreen(
                route = backStackEntry.arguments?.getString("route") ?: "",
                config = taskScreenConfig(context),
                onTaskComplete = { completed ->
                    navController.popBackStack()
                    if (completed) {
                        // The snackbar appears only when the task reports completion, after
                        // popBackStack has already removed the task screen. Its action opens the
                        // all-tasks list with the argument "BORROWER_DONE".
                        vm.showSnackbar(
                            SnackbarData(
                                displayData = SnackbarDisplayData(
                                    title = context.getString(R.string.task_complete_title),
                                    message = context.getString(R.string.task_complete_message),
                                    actionText = context.getString(R.string.task_complete_action),
                                    dismissible = true,
                                    type = SnackbarDisplayData.Type.SUCCESS
                                ),
                                onAction = {
                                    try {
                                        AllTasksRoute.navigate(navController, "BORROWER_DONE")
                                    } catch (e: Exception) {
                                        // navigation failures are ignored
                                    }
                                }
                            )
                        )
                    }
                },
                onNavigate = { route ->
                    navController.navigate(WebViewRoute.createRoute(route)) {
                        // launchSingleTop stops a second copy of the same web view route from
                        // stacking when that route is already on top of the back stack.
                        launchSingleTop = true
                    }
                }
            )
        }
        // Finds the task card whose assignment id equals the "assignment" route argument. The
        // result is null when no card matches; the sheet then pops itself instead of showing the
        // disclosure sheet.
        bottomSheet(Route.AssignmentRoute.route) { backStackEntry ->
            val itemsState by vm.itemsState.collectAsState()
            // filterIsInstance keeps only loan items, and the first item whose summary guid
            // matches the argument wins, so duplicate guids resolve to the earliest item.
            val assignment = itemsState.items.filterIsInstance<BorrowerDashboardItem.Loan>().firstOrNull { item ->
                item.summary?.guid == backStackEntry.arguments?.getString("assignment")
            }?.summary
            // The dashboard's first fragment handles disclosure assignment requests
            val requestHandler = (LocalContext.current.findActivity() as BorrowerDashboardActivity)
                .supportFragmentManager.fragments.first() as DisclosureAssignmentBottomSheet.RequestHandler
            if (assignment != null) {
                // The dismiss lambda passed here pops the back stack, which closes this sheet.
                DisclosureAssignmentSheet(assignment, requestHandler, { navController.popBackStack() })
            } else {
                // An empty container fills the sheet while the effect below removes it.
                EmptyState {
                }
                // This runs once when the assignment is missing and pops only this sheet's entry.
                LaunchedEffect(Unit) {
                    // The inclusive flag removes this sheet's own destination, not just the
                    // entries above it.
                    navController.popBackStack(backStackEntry.destination.id, true)
                }
            }
        }
        // Loan-app and add-document routes show the same sheet, so both file new documents into
        // the folder built from the current selection.
        bottomSheet(LoanAppRoute.route) {
            showDocumentOptions(navController, vm)
        }
        bottomSheet(AddDocRoute.route) {
            showDocumentOptions(navController, vm)
        }
        bottomSheet(EditDraftRoute.route) {
            SheetDismiss(vm, navController, context)
        }
        bottomSheet(ConsentTaskRoute.route) {
            ErrorDialogAction(vm, context)
        }
        // The share, document upload and disclosure sub-graphs come from their own modules. Each
        // is given the navController and a composable slot for the content it shows.
        addShareFlowGraph(navController) {
                ErrorDialogAction(vm, context)
        }
        addDocUploadGraph(navController) {
                DocsRouteSpec(vm, context, navController)
        }
        addDisclosuresGraph(navController) {
            DisclosuresRoute(vm, context, navController)
        }
    }
}
