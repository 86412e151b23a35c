/*
 * Registers a nested navigation graph whose start destination is the share screen, with the
 * contacts permission screen as a second destination. By default screens slide horizontally. The
 * share screen fades in when returned to, and the settings destination disables its own
 * transitions. Back actions on both screens pop the controller's back stack.
 */
package app.share

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/**
 * emailSent is passed unchanged to ShareScreen, and navController must be the one hosting this
 * graph so that route navigation and popping resolve.
 */
fun NavGraphBuilder.addShareFlowGraph(
    navController: NavController,
    emailSent: () -> Unit
) {
    navigation(
        route = "borrower_simplified_share_flow",
        startDestination = ShareFlowRoute.MainRoute.route,
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } },
    ) {
        composable(
            ShareFlowRoute.MainRoute.route,
            popEnterTransition = { fadeIn() },
        ) {
            ShareScreen(
                navigateToSettings = {
                    navController.navigate(ShareFlowRoute.SettingsRoute.route)
                },
                navigateBack = {
                    navController.popBackStack()
                },
                emailSent = emailSent

            )
        }

        composable(
            ShareFlowRoute.SettingsRoute.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }
        ) {
            EmailSentScreen {
                navController.popBackStack()
            }
        }
    }
}
