/*
 * Shows the two-factor authentication screen for the dashboard item whose guid matches the route's
 * guid argument. It collects the view model's screen state and picks the first TwoFactorAuthItem
 * with that guid, rendering nothing when none matches. Back pops the stack. Success posts a
 * dismissible snackbar and then pops. The snackbar's action later navigates to AllTasksRoute with
 * BORROWER_DONE and ignores any exception it throws.
 */
package app.dashboard.nav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import app.account.ui.TwoFactorAuthScreen
import app.dashboard.DashboardViewModel
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardScreenState
import app.emptystate.AppSnackbarData
import app.emptystate.AppSnackbarDisplayData
import app.emptystate.SnackbarLevel
import app.graphql.ResourceIds
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import androidx.compose.runtime.State as e3_2
import androidx.compose.runtime.collectAsState

class GuidRouteContent(
    private val viewModel: DashboardViewModel,
    private val navActions: androidx.navigation.NavController,
    private val activity: BorrowerDashboardActivity,
) {
    /**
     * Casts the collected value, so a state that is not a DashboardScreenState throws
     * ClassCastException.
     */
    private fun e3_2<*>.unwrapState(): DashboardScreenState =
        value as DashboardScreenState

    @Composable
    fun renderGuidContent(navContext: androidx.compose.animation.AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Null when the entry has no arguments or no guid key.
        val guid = args?.getString("guid")
        // collectAsState makes this composable recompose whenever screenState emits, so the lookup
        // below reruns.
        val state =
            viewModel.screenState.collectAsState().unwrapState()
        // firstOrNull keeps only the first match when several items share the guid, and as? turns
        // no match into null.
        val dashboardItem =
            state.dashboardItems.firstOrNull { item ->
                item is DashboardItem.TwoFactorAuthItem && item.guid == guid
            } as? DashboardItem.TwoFactorAuthItem
        // When no item matches, this composable renders nothing at all.
        if (dashboardItem != null) {
            // guid and authHash fall back to empty strings through orEmpty, so the screen never
            // receives null for either.
            TwoFactorAuthScreen(
                modifier =
                    androidx.compose.ui.Modifier.padding(
                        WindowInsets.statusBars.asPaddingValues(),
                    ),
                guid = guid.orEmpty(),
                authHash = dashboardItem.authHash.orEmpty(),
                additionalParams = dashboardItem.additionalParams(),
                onBackClicked = {
                    navActions.popBackStack()
                },
                showSuccess = {
                    viewModel.showSnackbar(
                        AppSnackbarData(
                            snackbarDisplayData =
                                AppSnackbarDisplayData(
                                    header = activity.getString(ResourceIds.authSuccessHeader),
                                    text = activity.getString(ResourceIds.authSuccessText),
                                    actionLabel = activity.getString(ResourceIds.authSuccessAction),
                                    isDismissible = true,
                                    color = SnackbarLevel.SUCCESS,
                                ),
                            actionCallback = {
                                try {
                                    // Runs only when the snackbar action is tapped, which is after
                                    // popBackStack() has already run below.
                                    AllTasksRoute.navigate(navActions, "BORROWER_DONE")
                                } catch (e: Exception) {
                                    // do nothing
                                }
                            },
                        ),
                    )
                    navActions.popBackStack()
                },
            )
        }
    }
}
