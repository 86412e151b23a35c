/*
 * Builds the borrower dashboard's Compose screen: a themed bottom-sheet layout that wraps a
 * scaffold with header, drawer and an animated nav host whose graph comes from
 * buildDashboardGraph. Data flows in from the view model's dashboard, items, tasks and toolbar
 * flows. Several LaunchedEffects react to changes by navigating, opening or closing the drawer,
 * recoloring system bars and showing snackbars, then call the view model to clear what they used.
 * UserPermissions flags choose between the loan-selection sheet and the older drawer content, and
 * between documents and task routes. showDashboard is the public entry and forwards every argument
 * to renderDashboard.
 */
package app.dashboard

import androidx.compose.foundation.layout.statusBarsPadding
import android.content.Context
import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import borrower.R
import app.format.isDark
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.snui.widget.SNToolbar
import com.ralmetia.snui.widget.drawerContent
import contacts.LoanOfficer
import app.preview3.NewLoanAppDialog2
import documents.DocumentsScreen
import header.DashboardHeader
import app.auth.ScreenItem
import app.avatar.BottomNavItem
import app.bridge.BorrowerHomeViewModel
import icons.R as IconsR
import androidx.compose.material.DrawerState
import kotlinx.coroutines.launch
import loans.Loan
import navigation.LoanSelectionSheet
import navigation.Screen
import app.dashboard.nav.buildDashboardGraph as dashboardGraph
import app.auth2.UserPermissions
import scaffold.SNUIBanner
import scaffold.SNUIBottomSheetLayout
import scaffold.SNUIScaffold
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import scaffold.showSNUISnackbar
import app.di.forms.CustomStringsLoader
import tasks.TaskScreen
import app.ui.theme.AppTheme
import theme.DialogButtonColor
import theme.DisabledIconColor
import theme.SNTheme
import theme.ScrimColor

/**
 * Composes the whole dashboard. Nothing runs in a fixed order after first composition; each effect
 * below restarts when its keys change and reads the latest dashboardState captured by that
 * composition.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
private fun renderDashboard(
    borrowerActivity: BorrowerDashboardActivity,
    viewModel: DashboardViewModel,
    userPermissions: UserPermissions,
    customStringsLoader: CustomStringsLoader,
    headerNavBar: () -> List<BottomNavItem>,
    sessionData: DrawerState,
    homeViewModel: BorrowerHomeViewModel
) {
    AppTheme {
        val activity: Context = LocalContext.current
        val scope = rememberCoroutineScope()
        val systemUiController = rememberSystemUiController()
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        val navController = rememberAnimatedNavController()
        // Registers the remembered bottom-sheet navigator with the nav controller so sheet
        // destinations in the graph can be navigated to; the same navigator is handed to
        // SNUIBottomSheetLayout below.
        navController.navigatorProvider.addNavigator(bottomSheetNavigator)
        // The current back stack entry as state; its destination is a key of the system-bar
        // effect, so every navigation re-evaluates bar colors and scaffold bars.
        val selectedRoute by navController.currentBackStackEntryAsState()
        // Every emission of dashboardFlow recomposes this function, which re-runs the
        // composition-time checks for deep links, the banner and the loan picker.
        val dashboardState by viewModel.dashboardFlow.collectAsState()
        // Hands a pending deep link over to the activity, then clears it.
        if (dashboardState.pendingDeepLink != null) {
            borrowerActivity.handleDeepLink(dashboardState.pendingDeepLink, navController)
            // This check runs on every recomposition while the link is non-null, so clearing it
            // here is what stops the same link from being handed over twice.
            viewModel.setPendingDeepLink(null)
        }
        // toolbarState seeds the scaffold's top bar and is put back into the scaffold whenever the
        // Home route is shown with the drawer closed.
        val toolbarState by viewModel.toolbarController.toolbarState.collectAsState()
        // The toolbar's menu icon opens the drawer.
        viewModel.toolbarController.onMenuClick = { scope.launch { sessionData.open() } }
        val itemsState by viewModel.itemsState.collectAsState()
        val tasksState by viewModel.tasksState.collectAsState()

        // Hands the item the borrower tapped (or a task the screen was opened for) to the click
        // handler with this screen's navigation, once the item is known. The selection is read
        // from the view model, not from this composition's copy, so an item already handed over
        // (and cleared) is not handed over again when the items change before that copy catches up.
        LaunchedEffect(dashboardState.selectedItem, itemsState, tasksState) {
            val selected = viewModel.dashboardFlow.value.selectedItem ?: return@LaunchedEffect
            // A null action leaves the selection in place, so a later change to itemsState or
            // tasksState restarts this effect and tries again.
            val action = viewModel.selectedAction(selected) ?: return@LaunchedEffect
            // Cleared before dispatching so a recomposition caused by the dispatch does not hand
            // the same item over again.
            viewModel.selectItem(null)
            borrowerActivity.dispatchComposeClick(action, navController)
        }

        // Opens a pending task or documents screen.
        LaunchedEffect(dashboardState.pendingDocumentsId, dashboardState.pendingTaskId) {
            // A pending task wins over pending documents, but only with the refresh flag on; with
            // the flag off, the documents branch runs only if a documents id is also pending, and
            // otherwise nothing happens.
            if (dashboardState.pendingTaskId != null && userPermissions.isEnabled("borrower_home_page_refresh")) {
                val pendingTask = dashboardState.pendingTask
                // Fallback route built from the id alone, with blank title and no task object; it
                // is used when no task is loaded or the loaded task has another id, e.g. pending
                // id "7" with a loaded task of id "8".
                var route = TaskScreen.Detail.createRoute("", "", null, dashboardState.pendingTaskId ?: "", null)
                if (pendingTask != null && pendingTask.id == dashboardState.pendingTaskId) {
                    // Only "wet" and "requested_doc" get a titled route; any other type keeps the
                    // fallback route.
                    when (pendingTask.type) {
                        "wet" -> route = TaskScreen.Detail.createRoute(
                            activity.getString(R.string.wet_sign_task_title),
                            "",
                            activity.getString(R.string.wet_sign_task_message),
                            pendingTask.id,
                            pendingTask
                        )
                        "requested_doc" -> route = TaskScreen.Detail.createRoute(
                            pendingTask.title,
                            "urgent",
                            null,
                            pendingTask.id,
                            pendingTask
                        )
                    }
                }
                // The current destination is popped first so the task detail replaces it, and
                // launchSingleTop keeps a second copy from stacking on top.
                navController.popBackStack()
                navController.navigate(route) {
                    launchSingleTop = true
                }
                // Clearing the pending task changes this effect's keys so it will not open the
                // same task again.
                viewModel.clearPendingTask()
            } else if (dashboardState.pendingDocumentsId != null) {
                // With a document flow already open, its screen is popped so the new documents
                // screen replaces it.
                if (viewModel.openDocumentFlow != null) {
                    navController.popBackStack()
                }
                val refreshEnabled = userPermissions.isEnabled("borrower_home_page_refresh")
                // A null or blank id becomes "empty"; e.g. "  " gives "empty" and "abc" stays
                // "abc".
                val documentsId = if (!dashboardState.pendingDocumentsId.orEmpty().isBlank()) {
                    dashboardState.pendingDocumentsId ?: "empty"
                } else {
                    "empty"
                }
                if (refreshEnabled) {
                    // With the refresh flag on, the upload screen gets a one-element id list. The
                    // popBackStack call in the options builder runs while the options are built,
                    // so the stack drops back to Home, keeping Home, before Upload is pushed.
                    navController.navigate(DocumentsScreen.Upload.createRoute(listOf(documentsId))) {
                        navController.popBackStack(Screen.Home.route, inclusive = false)
                    }
                } else {
                    // With the flag off, the older documents route is used and the back stack is
                    // left as it is.
                    navController.navigate(Screen.Documents.createRoute(documentsId))
                }
                viewModel.clearPendingDocuments()
            }
        }

        // Keyed on the whole loan selection, so any change to it restarts the effect, but only a
        // non-null selected loan is passed on; the callback given to the home view model closes
        // the drawer.
        LaunchedEffect(dashboardState.loanSelection) {
            if (dashboardState.loanSelection.selectedLoan != null) {
                homeViewModel.handleLoanSelection(
                    borrowerActivity,
                    dashboardState.loanSelection.selectedLoan ?: Loan()
                ) {
                    scope.launch { sessionData.close() }
                }
            }
        }

        // Remembered without keys, so this state is built once; later changes go only through
        // updateScaffoldState, the setter half of the destructured MutableState.
        val (scaffoldState, updateScaffoldState) = remember {
            mutableStateOf(
                SNUIScaffoldState(
                    false,
                    null,
                    true,
                    isMenuEnabled = true,
                    topBar = toolbarState.withProfileClick {
                        // Profile tap: with more than one contact it opens the contact picker
                        // route; otherwise it expects exactly one contact, since first() throws on
                        // an empty list.
                        val contacts = viewModel.contacts
                        if (contacts.size > 1) {
                            navController.navigate(Screen.ContactPicker.route)
                        } else {
                            val intent = Intent(activity, ProfileActivity::class.java)
                            val contact = contacts.first()
                            intent.putExtra("CONTACT_ID", contact.contactKey)
                            // SHOW_LICENSES is true only when the contact is a LoanOfficer whose
                            // hasLicenses is true; every other contact sends false.
                            intent.putExtra("SHOW_LICENSES", contact is LoanOfficer && contact.hasLicenses)
                            activity.startActivity(intent)
                        }
                    },
                    menuState = sessionData,
                    showHeader = true
                )
            )
        }
        // Read during composition because the theme's colors are only reachable here; the effect
        // below uses this value to paint the bars.
        val backgroundColor = SNTheme.colors.background

        // Adjusts the system bar colors and scaffold bars to the sheet state and the current screen.
        LaunchedEffect(sessionData.currentValue, toolbarState, selectedRoute?.destination) {
            val route = selectedRoute?.destination?.route
            // Drawer open with both loan-selection flags: the navigation bar turns transparent
            // with dark icons and the status bar gets a half-transparent scrim with light icons;
            // open without the flags, only the status bar changes.
            if (sessionData.isOpen && userPermissions.isEnabled("loan_selection_v2_enabled") && userPermissions.isEnabled("show_account")) {
                systemUiController.setNavigationBarColor(Color.Transparent, darkIcons = true)
                systemUiController.setStatusBarColor(ScrimColor.copy(alpha = 0.5f), darkIcons = false)
            } else if (sessionData.isOpen) {
                systemUiController.setStatusBarColor(ScrimColor.copy(alpha = 0.5f), darkIcons = false)
            } else {
                // With the drawer closed and a selected loan that is not active, only the status
                // bar is made transparent and the effect returns, leaving the scaffold bars
                // untouched.
                if (sessionData.isClosed) {
                    val selectedLoan = dashboardState.loanSelection.selectedLoan
                    if (selectedLoan != null && !selectedLoan.isActive) {
                        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
                        return@LaunchedEffect
                    }
                }
                // Home with the drawer closed shows the top bar and header again using the latest
                // toolbarState and paints the navigation bar with the background color.
                if (sessionData.isClosed && route == Screen.Home.route) {
                    updateScaffoldState(scaffoldState.copy(showTopBar = true, topBar = toolbarState, showHeader = true))
                    // Passing the current dark-content setting keeps the status bar icon shade as
                    // it is while making the bar transparent.
                    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = systemUiController.statusBarDarkContentEnabled)
                    systemUiController.setNavigationBarColor(backgroundColor, darkIcons = !backgroundColor.isDark())
                } else if (route != Screen.ContactDetails.route &&
                    route != Screen.Calculators.route &&
                    route != Screen.ContactPicker.route &&
                    route != Screen.AccountSettings.route
                ) {
                    // ContactDetails, Calculators, ContactPicker and AccountSettings skip this
                    // block and only get a transparent status bar; Notifications and Messages hide
                    // the scaffold bars and get a transparent status bar.
                    if (route != Screen.Notifications.route && route != Screen.Messages.route) {
                        // The upload, settings, checklist, document viewer and task overview or
                        // signing routes hide the scaffold bars but keep the system bar colors;
                        // every other route also paints both system bars with the background
                        // color.
                        if (route != DocumentsScreen.Upload.route &&
                            route != DocumentsScreen.Upload.route &&
                            route != Screen.Settings.route &&
                            route != Screen.Checklist.route &&
                            route != Screen.DocumentViewer.route &&
                            route != TaskScreen.Overview.route &&
                            route != TaskScreen.Signing.route
                        ) {
                            updateScaffoldState(scaffoldState.copy(showTopBar = false, showHeader = false))
                            // Icon darkness is the inverse of the background's darkness, so a dark
                            // background gets light icons.
                            systemUiController.setStatusBarColor(backgroundColor, darkIcons = !backgroundColor.isDark())
                            systemUiController.setNavigationBarColor(backgroundColor, darkIcons = !backgroundColor.isDark())
                        } else {
                            updateScaffoldState(scaffoldState.copy(showTopBar = false, showHeader = false))
                        }
                    } else {
                        updateScaffoldState(scaffoldState.copy(showTopBar = false, showHeader = false))
                        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = systemUiController.statusBarDarkContentEnabled)
                    }
                } else {
                    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = systemUiController.statusBarDarkContentEnabled)
                }
            }
        }

        // Shows the first queued snackbar and removes it once its action has run.
        LaunchedEffect(dashboardState.snackbars) {
            // With an empty queue the effect does nothing until the list changes.
            if (dashboardState.snackbars.isEmpty()) {
                return@LaunchedEffect
            }
            // Only the head of the queue is shown. Its action is wrapped to run the original
            // action and then remove it from the view model, which changes the list and restarts
            // this effect for the next snackbar.
            val snackbar = dashboardState.snackbars.first()
            scaffoldState.snackbarHostState.showSNUISnackbar(
                snackbar.copy(onAction = {
                    snackbar.onAction.invoke()
                    viewModel.removeSnackbar(snackbar)
                })
            )
        }

        // Evaluated during composition whenever the flag is set; the message resource depends on
        // whether the selected loan is of type LOAN, and the loan's name fills the string.
        if (dashboardState.loanSelection.showLoanChangedBanner) {
            val loanSelection = dashboardState.loanSelection
            val message = if (loanSelection.selectedLoan?.type == Loan.Type.LOAN) {
                borrowerActivity.getString(R.string.loan_changed_banner_loan, loanSelection.selectedLoan?.name)
            } else {
                borrowerActivity.getString(R.string.loan_changed_banner, loanSelection.selectedLoan?.name)
            }
            // A dismissible info banner whose onDismiss dismisses whatever snackbar the scaffold
            // host is currently showing.
            val banner = SNUIBanner(message = message, isDismissible = true, type = SNUIBanner.Type.INFO)
            viewModel.showBanner(
                SNUISnackbarData(
                    banner,
                    onDismiss = { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() },
                    onAction = {}
                )
            )
        }

        // With both loan-selection flags, loans are refreshed and the drawer is opened from the
        // refresh callback; otherwise a blocking dialog is shown.
        if (dashboardState.loanSelection.showLoanPicker) {
            if (userPermissions.isEnabled("loan_selection_v2_enabled") && userPermissions.isEnabled("show_account")) {
                viewModel.refreshLoans(true, true) {
                    scope.launch { sessionData.open() }
                }
            } else {
                // Back press and outside taps are turned off and onDismissRequest is empty, so the
                // only way out is the button that starts the context picker activity.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            borrowerActivity.startActivity(Intent(borrowerActivity, BorrowerContextPickerActivity::class.java))
                        }) {
                            Text(
                                text = borrowerActivity.getString(R.string.context_picker_button).uppercase(),
                                color = DialogButtonColor
                            )
                        }
                    },
                    title = {
                        Text(text = borrowerActivity.getString(R.string.context_picker_dialog_title))
                    },
                    text = {
                        Text(text = borrowerActivity.getString(R.string.context_picker_dialog_message))
                    },
                    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                )
            }
        }

        // Status bar padding is dropped only when the drawer is open with both loan-selection
        // flags, matching the transparent bars set above, so the sheet draws under the status bar.
        SNUIBottomSheetLayout(
            bottomSheetNavigator,
            Modifier.then(
                if (sessionData.isOpen && userPermissions.isEnabled("loan_selection_v2_enabled") && userPermissions.isEnabled("show_account")) {
                    Modifier
                } else {
                    Modifier.statusBarsPadding()
                }
            )
        ) {
            // The header gets its own status bar padding and calls headerNavBar each time it
            // composes; enter and exit transitions are turned off.
            SNUIScaffold(
                scaffoldState = scaffoldState,
                header = {
                    DashboardHeader(headerNavBar(), Modifier.statusBarsPadding())
                },
                enterTransition = EnterTransition.None,
                exitTransition = ExitTransition.None,
                menuContent = {
                    if (userPermissions.isEnabled("loan_selection_v2_enabled") && userPermissions.isEnabled("show_account")) {
                        // The sheet gets the custom new-loan text, the user_has_1003 flag, the
                        // loan list and the selected loan, then three callbacks: start a new loan
                        // app, close the drawer, and switch borrower context.
                        LoanSelectionSheet(
                            Modifier,
                            customStringsLoader.getCustomString("new_loan_app_menu_text"),
                            userPermissions.isEnabled("user_has_1003"),
                            dashboardState.loans,
                            dashboardState.loanSelection.selectedLoan,
                            {
                                val selectedLoan = dashboardState.loanSelection.selectedLoan
                                // Any selected loan type other than USER, including no selection,
                                // uses NewLoanAppDialog2, shown only while the activity is at
                                // least STARTED; otherwise the tap does nothing. USER loans start
                                // EmbeddedLoanAppActivity with for_multi_loan_app set.
                                if (selectedLoan?.type != Loan.Type.USER) {
                                    if (borrowerActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        NewLoanAppDialog2.create(borrowerActivity, borrowerActivity.newLoanAppConfig).show()
                                    }
                                } else {
                                    activity.startActivity(
                                        Intent(activity, EmbeddedLoanAppActivity::class.java).putExtra("for_multi_loan_app", true)
                                    )
                                }
                            },
                            {
                                scope.launch { sessionData.close() }
                            },
                            { borrowerContext ->
                                scope.launch {
                                    viewModel.setBorrowerContext(borrowerContext)
                                    viewModel.setBorrowerContextId(borrowerContext.id)
                                    // close() suspends until the drawer has closed, so loans are
                                    // refreshed only after the new context and its id are stored
                                    // and the drawer is shut.
                                    sessionData.close()
                                    viewModel.refreshLoans(true, true)
                                }
                            }
                        )
                    } else {
                        // Drawer items are collected only in this branch, so the home view model's
                        // flow is not observed while the loan-selection sheet is used.
                        val drawerItems by homeViewModel.stateFlow.collectAsState()
                        drawerContent(drawerItems)
                    }
                }
            ) {
                // Starts at the "borrower_dashboard" destination and applies the scaffold's
                // content padding so screens sit between the bars.
                AnimatedNavHost(navController, "borrower_dashboard", Modifier.padding(it).fillMaxSize()) {
                    // The graph receives a drawer-opening lambda, a back lambda that defers to the
                    // activity, and a trailing composable used as the chat action.
                    dashboardGraph(
                        viewModel,
                        borrowerActivity,
                        navController,
                        { scope.launch { sessionData.open() } },
                        { borrowerActivity.onBackPressed() }
                    ) {
                        // The chat icon appears only when both chat flags are enabled.
                        if (userPermissions.isEnabled("chatEnabled") && userPermissions.isEnabled("chatAllowed")) {
                            val chatAvailable = viewModel.chatStatus.isAvailable
                            val chatIcon = ImageVector.vectorResource(IconsR.drawable.ic_chat)
                            // When chat is unavailable the icon uses the disabled tint and its
                            // click is turned off, so openChat is never called.
                            val tint = if (chatAvailable) SNTheme.palette.primary else DisabledIconColor
                            Icon(
                                chatIcon,
                                "Chat Icon",
                                Modifier.clickable(enabled = chatAvailable) { borrowerActivity.openChat() },
                                tint
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Shows the dashboard. */
@Composable
fun showDashboard(
    borrowerActivity: BorrowerDashboardActivity,
    viewModel: DashboardViewModel,
    userPermissions: UserPermissions,
    customStringsLoader: CustomStringsLoader,
    headerNavBar: () -> List<BottomNavItem>,
    sessionData: DrawerState,
    homeViewModel: BorrowerHomeViewModel
) {
    // Forwards every argument unchanged to renderDashboard.
    renderDashboard(
        borrowerActivity = borrowerActivity,
        viewModel = viewModel,
        userPermissions = userPermissions,
        customStringsLoader = customStringsLoader,
        headerNavBar = headerNavBar,
        sessionData = sessionData,
        homeViewModel = homeViewModel
    )
}
