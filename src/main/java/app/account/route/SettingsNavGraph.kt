/*
 * Registers the account screens as one nested navigation graph inside the receiving builder. Each
 * destination gets its slice of AccountState2 through stateProvider. Back actions pop
 * navController, and forward moves go through navigateTo. The nested builder is filled with every
 * screen before destination(graph), the last step, hands it to the receiver.
 */
package app.account.route

import androidx.navigation.NavHostController
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.account2.AccountState as AccountState2
import app.emptystate.ShareLinkDialog
import app.form.CallerIdSettingsContent
import app.form.FormScreen
import app.form.ProfileHeaderScreen
import app.form.QuickLinksContent
import app.form.QuickLinksListContent
import app.form.SettingsScreen

fun NavGraphBuilder.addSettingsDestinations(
    stateProvider:() -> AccountState2,
    refreshAccount:() -> Unit,
    refreshQuickLinks: () -> Unit,
    onEnableChat: (Any?) -> Unit,
    onEnableCallerId: (Any?) -> Unit,
    onEnablePasscode: (Any?) -> Unit,
    onLogOut: () -> Unit,
    openQuickLink: (Any?) -> Unit,
    navController: NavHostController,
    scrollMainToTopIndicator:() -> Int,
    navigateTo:(Any) -> Unit
) {
    // The main route is the start destination of the nested graph, and the entrance route names
    // the graph itself, so navigating to the entrance route opens the main screen.
    val main = AccountRoute.MainRoute
    val entrance = AccountRoute.EntranceRoute
    // Nested graph of the account screens, starting at the main route
    val graph = NavGraphBuilder(this.provider, main.route, entrance.route)

    graph.composable(
        main.route,
        popEnterTransition = { EnterTransition.None },
    ) {
        // Screen state goes in as a lambda, so the screen reads the current mainScreenState
        // whenever it calls it. scrollMainToTopIndicator() is evaluated on each composition of
        // this destination and passed as a plain Int.
        ProfileHeaderScreen(
            {stateProvider().mainScreenState},
            navigateTo,
            refreshAccount,
            scrollTo = scrollMainToTopIndicator()
        )
    }
    graph.composable(
        AccountRoute.PersonalInfoRoute.route,
        enterTransition = { slideInHorizontally(initialOffsetX = { width -> width }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { width -> width }) }
    ) {
        FormScreen(
            {stateProvider().infoScreenState},
            refreshAccount,
            { navController.popBackStack() },
        )
    }

    graph.composable(
        AccountRoute.LicensesRoute.route,
        enterTransition = { slideInHorizontally(initialOffsetX = { width -> width }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { width -> width }) }
    ) {
        CallerIdSettingsContent(
            {stateProvider().licensesScreenState},
            refreshAccount,
            { navController.popBackStack() },
        )
    }

    graph.composable(
        AccountRoute.SettingsRoute.route,
        enterTransition = { slideInHorizontally(initialOffsetX = { width -> width }) },
        popEnterTransition = { EnterTransition.None },
        popExitTransition  = { slideOutHorizontally(targetOffsetX = { width -> width }) }
    ) {
        SettingsScreen(
            {stateProvider().settingsScreenState},
            { navController.popBackStack() },
            onEnableChat,
            onEnableCallerId,
            onEnablePasscode,
            onLogOut,
            navigateTo
        )
    }

    graph.composable(
        AccountRoute.DeleteAccountRoute.route,
        enterTransition = { slideInVertically(initialOffsetY = { height -> height }) },
        exitTransition = { slideOutVertically(targetOffsetY = { height -> height }) }
    ) {
        // The two middle callbacks open the call-support and email-support routes through
        // navigateTo.
        QuickLinksContent(
            {stateProvider().deleteScreenState},
            {navigateTo(AccountRoute.DeleteAccountCallSupportRoute)},
            {navigateTo(AccountRoute.DeleteAccountEmailSupportRoute)},
            { navController.popBackStack() },
        )
    }
    graph.composable(
        AccountRoute.QuickLinksRoute.route,
        enterTransition = { slideInHorizontally(initialOffsetX = { width -> width }) },
        popEnterTransition = { EnterTransition.None },
        popExitTransition  = { slideOutHorizontally(targetOffsetX = { width -> width }) }
    ) {
        QuickLinksListContent(
            {stateProvider().quickLinksScreenState},
            { navController.popBackStack() },
            openQuickLink,
            refreshQuickLinks
        )
    }
    graph.composable(
        route = AccountRoute.QuickLinkWebViewRoute.route,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { width -> width })
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { width -> width })
        }
    ) { backStackEntry ->
        var url = backStackEntry.arguments?.getString("url") ?: ""
        // A missing "url" argument or a null arguments bundle yields an empty string, which is
        // still passed on.
        ShareLinkDialog(url, { navController.popBackStack() })
    }

    // Adds the filled nested builder to the receiver, so it must stay after every graph.composable
    // call.
    destination(graph)
}
