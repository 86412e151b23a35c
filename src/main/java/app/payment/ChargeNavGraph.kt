/*
 * Hosts three charge screens in one navigation graph that starts at the payment request screen.
 * Every destination reads the same view-model state, collected once and cast to
 * BorrowerPaymentScreenState each time it is read. The add and edit destinations slide in from the
 * right edge and slide back out to it.
 */
package app.payment

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.loan.charges.LoanChargeViewModel
import payment.BorrowerPaymentScreenState

@Composable
fun ChargeNavHost(
    navController: NavHostController,
    viewModel: LoanChargeViewModel,
    finishActivity: () -> Unit
) {
    // Collected above NavHost so all destinations share one subscription, and reading its value
    // inside a destination recomposes that destination when the state changes.
    val state = viewModel.uiState.collectAsState()

    NavHost(
        navController = navController,
        startDestination = ChargeRoute.RequestPaymentRoute.routeName
    ) {
        composable(ChargeRoute.RequestPaymentRoute.routeName) {
            ChargeScreen(
                state = state.stateOf(),
                navController = navController,
                finishActivity = finishActivity,
                setTemplateContext = viewModel::applyPaymentTemplate,
                sendRequest = { viewModel.initialize() },
            )
        }
        composable(
            ChargeRoute.AddChargeRoute.routeName,
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
        ) {
            Content(
                state = state.stateOf(),
                navController = navController
            )
        }
        // The edit route carries the charge position as an Int path argument, and
        // ChargeRoute.EditChargeScreen.pathFor builds that path.
        composable(
            ChargeRoute.EditChargeScreen.routeName,
            arguments = listOf(navArgument("chargeIndex") { type = NavType.IntType }),
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
        ) { backStackEntry ->
            val chargeIndex = backStackEntry.arguments?.getInt("chargeIndex")
            // If the argument is missing, nothing is rendered rather than a screen without an
            // index.
            if (chargeIndex != null) {
                chargeScreen(
                    state = state.stateOf(),
                    navController = navController,
                    index = chargeIndex
                )
            }
        }
    }
}

/**
 * The cast is unchecked, so if uiState emits any other type, reading it throws ClassCastException.
 */
private fun State<*>.stateOf() = value as BorrowerPaymentScreenState
