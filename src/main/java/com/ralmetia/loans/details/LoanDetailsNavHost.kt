/*
 * Hosts in-loan navigation: it opens on a loan overview fed by the view model's state, and sends
 * each overview action either out through the navigator or to a nested letters, services or
 * activity-log graph for the same loan.
 */
package com.ralmetia.loans.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.activitylog2.NavRoute
import app.activitylog2.addActivityLogScreen
import app.letters.nav.LettersNavGraph as lettersNavGraph
import app.loan3.LoanDetailsScreen
import app.services.ServicesRoute
import app.services.servicesNavGraph
import sylavio.SylaVioViewModel

@Composable
fun LoanDetailsNavHost(
    modifier: Modifier,
    navController: NavHostController,
    navHelper: LoanDetailsActivity.Navigator,
    viewModel: SylaVioViewModel,
) {
    // Collected above the NavHost, so each state emission recomposes the host and the overview
    // reads the latest snapshot.
    val uiState by viewModel.state.collectAsState()


    // The start destination must match the route of the first composable below, or the host has no
    // screen to open.
    NavHost(
        navController = navController,
        startDestination = "LOAN_OVERVIEW",
        modifier = modifier,
    ) {
        composable(
            route = "LOAN_OVERVIEW",
        ) {
            // Bottom navigation items come from the navigator's own flow, collected only while the
            // overview is composed.
            val bottomNavItems by navHelper.getBottomNavItems().collectAsState()
            val loanOverviews = uiState.sylaVio
            val servicesState = uiState.servicesState
            val loading = uiState.loading
            val refreshing = uiState.refreshing
            // Remembered callbacks keep one lambda instance across recompositions until navHelper
            // changes; each navigate call's route must be declared by a graph registered below, or
            // navigation throws.
            LoanDetailsScreen(
                loanAppClicked = navHelper::openLoanApp,
                borrowerClicked = navHelper::openContact,


                onBackClicked = remember(navHelper) { navHelper::close },
                bottomNav = bottomNavItems,
                sylaVio = loanOverviews,
                loanDetailsClicked = navHelper::openMyLoan,
                documentsClicked = navHelper::openMyLoanWithDocs,
                sheetState = servicesState,
                lettersClicked = {
                    navController.navigate("letters")
                },
                relatedContactsClicked = remember(navHelper) { navHelper::openRelatedContacts },
                activityLogClicked = {
                    navController.navigate(NavRoute.MainRoute.route)
                },
                servicesClicked = {
                    navController.navigate(
                        ServicesRoute.MainRoute.route,
                    )
                },
                isLoading = loading,
                isRefreshing = refreshing,
                refreshLoanState = { viewModel.refresh(false) },
            )
        }

        // Each nested graph gets the view model's loan ID, so it shows the loan on the overview.
        lettersNavGraph(navController, viewModel.loanID)
        servicesNavGraph(navController, viewModel.loanID)
        addActivityLogScreen(navController, viewModel.loanID.guid, "")
    }
}
