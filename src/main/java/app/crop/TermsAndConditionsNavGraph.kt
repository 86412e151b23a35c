/*
 * Registers a nested navigation graph with two destinations, the terms screen and the link modal.
 * Both take their state from the same view model flow. Only the terms destination receives the
 * actOn callback.
 */
package app.crop

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.TermsAndConditionsViewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

fun NavGraphBuilder.addTermsAndConditionsGraph(
    navController: NavHostController,
    viewModel: TermsAndConditionsViewModel,
    actOn: (AuthenticationAttempt, AuthenticationAction) -> Unit
) {
    // Navigating to the graph's own route string opens the terms destination first, because it is
    // the start destination.
    navigation(
        startDestination = Route.TermsAndConditionsRoute.route,
        route = "termAndConditionsGraph",
    ) {
        composable(
            route = Route.TermsAndConditionsRoute.route,
        ) {
            // collectAsState recomposes this destination on each emission. The link modal below
            // collects the same flow, so both always render the same state.
            val screenState = viewModel.publicStateFlow.collectAsState()
            renderScreen(
                navController = navController,
                actOn = actOn,
                state = screenState.value,
                modifier = Modifier.systemBarsPadding()
            )
        }
        composable(
            route = Route.LinkModal.route,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
        ) {
            val screenState = viewModel.publicStateFlow.collectAsState()
            TermsAndConditionsScreen(
                navController = navController,
                state = screenState.value,
                modifier = Modifier.systemBarsPadding()
            )
        }
    }
}
