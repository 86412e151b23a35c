/*
 * Registers a nested navigation graph for the liabilities flow, with one destination for each
 * screen. Every screen receives the same NavController, all but the confirm screen also get the
 * credit report view model, and the address screens use the address view model. Choosing a
 * liability on the list writes it to both models. Each destination sets its own transitions, and
 * some choose an animation based on the route being left or returned to.
 */
package com.ralmetia.loans.liabilities.controllers

import androidx.navigation.NavController
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.checkout.address.AddressListScreen
import app.checkout.address.AddressScreen
import app.checkout.address.ConfirmScreen
import app.checkout.address.LiabilitiesScreen
import app.checkout.address.LiabilityDetailsScreen
import app.checkout.address.LiabilityScreen
import app.checkout.address.LiabilityTypeScreen

/**
 * onExit is handed only to the list screen, which is the one place the flow exits from.
 */
fun NavGraphBuilder.addLiabilitiesGraph(
	navController: NavController,
	vm: CreditReportViewModel,
	addressvm: AddressViewModel,
	onExit: () -> Unit
) {
	// The first argument is the start destination and the second is the graph's own route, so
	// navigating to EntranceRoute opens the list screen.
	navigation(
		LiabilitiesRoute.ListScreenRoute.routeName,
		LiabilitiesRoute.EntranceRoute.routeName
	) {
		composable(
			LiabilitiesRoute.ListScreenRoute.routeName,
			popEnterTransition = { EnterTransition.None }
		) {
			LiabilityScreen(navController,
				vm,
				{ liability ->
					vm.setLiability(liability)
					// A liability with a null id gives the address model an empty string as its
					// ID.
					addressvm.setID(liability.id ?: "")
				}, onExit = onExit)
		}

		// The offset `it` is the full width, so the details screen pushes in from the right and
		// slides back out to the right when popped. Returning to it from a screen above shows it
		// without animation.
		composable(
			LiabilitiesRoute.DetailsRoute.routeName,
			enterTransition = { slideInHorizontally { it } },
			exitTransition = null,
			popEnterTransition = { EnterTransition.None },
			popExitTransition = { slideOutHorizontally { it } }
		) {
			LiabilityDetailsScreen(navController, vm)
		}

		composable(
			LiabilitiesRoute.EditScreenRoute.routeName,
			enterTransition = {
				// Coming back from the address list shows the screen without animation
				if (initialState.destination.route == LiabilitiesRoute.AddressListScreenRoute.routeName)
					EnterTransition.None
				else
					slideInVertically { it }
			},
			exitTransition = null,
			popEnterTransition = { EnterTransition.None },
			popExitTransition = { slideOutVertically { it } }
		) {
			LiabilitiesScreen(navController, vm)
		}

		// A pop back to DetailsRoute slides this screen down, and any other pop target slides it
		// right.
		composable(
			LiabilitiesRoute.EditTypeScreenRoute.routeName,
			enterTransition = { slideInHorizontally { it } },
			exitTransition = null,
			popExitTransition = {
				if (targetState.destination.route == LiabilitiesRoute.DetailsRoute.routeName)
					slideOutVertically { it }
				else
					slideOutHorizontally { it }
			}
		) {
			LiabilityTypeScreen(navController, vm)
		}

		// When leaving toward the edit screen it slides out right, and any other pop target slides
		// it down.
		composable(
			LiabilitiesRoute.AddressListScreenRoute.routeName,
			enterTransition = { slideInHorizontally { it } },
			exitTransition = null,
			popEnterTransition = { EnterTransition.None },
			popExitTransition = {
				if (targetState.destination.route == LiabilitiesRoute.EditScreenRoute.routeName)
					slideOutHorizontally { it }
				else
					slideOutVertically { it }
			}
		) {
			AddressListScreen(navController, vm)
		}

		composable(
			LiabilitiesRoute.AddAddressScreenRoute.routeName,
			enterTransition = { slideInHorizontally { it } },
			exitTransition = null,
			popEnterTransition = { EnterTransition.None },
			popExitTransition = {
				if (targetState.destination.route == LiabilitiesRoute.AddressListScreenRoute.routeName)
					slideOutHorizontally { it }
				else
					slideOutVertically { it }
			}
		) {
			// When the address screen reports it is done, the report is reloaded through the
			// credit report view model.
			AddressScreen(
				vm = addressvm,
				navController = navController,
				onDone = { vm.loadReport() }
			)
		}

		// This route shows ConfirmScreen, which is driven only by the address model. It rises from
		// the bottom and drops back down when popped.
		composable(
			LiabilitiesRoute.StateSelectScreenRoute.routeName,
			enterTransition = { slideInVertically { it } },
			exitTransition = null,
			popExitTransition = { slideOutVertically { it } }
		) {
			ConfirmScreen(navigationActions = navController, addressViewModel = addressvm)
		}
	}
}
