package app.dashboard.nav

import a1.c1_2
import a1.w0_2
import a1.y0_2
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
import q1.e3_2
import q1.w2_2

/**
 * Renders the two-factor screen for the guid argument, if the dashboard state holds a matching
 * item.
 */
class GuidRouteContent(
    private val viewModel: DashboardViewModel,
    private val navActions: a5.r_2,
    private val activity: BorrowerDashboardActivity,
) {
    /**
     * Unchecked cast: throws ClassCastException if the collected state value is not a
     * DashboardScreenState.
     */
    private fun e3_2<*>.unwrapState(): DashboardScreenState =
        value as DashboardScreenState

    @Composable
    fun renderGuidContent(navContext: r0.d_2, backStackEntry: a5.o_2) {
        val args = backStackEntry.c()
        // A missing bundle or key gives null, which matches only an item whose guid is also null.
        val guid = args?.getString("guid")
        val state =
            w2_2.b(viewModel.screenState).unwrapState()
        // When several TwoFactorAuthItems share the guid, the first in dashboardItems wins.
        val dashboardItem =
            state.dashboardItems.firstOrNull { item ->
                item is DashboardItem.TwoFactorAuthItem && item.guid == guid
            } as? DashboardItem.TwoFactorAuthItem
        // Without a matching item this route renders nothing.
        if (dashboardItem != null) {
            TwoFactorAuthScreen(
                modifier =
                    androidx.compose.foundation.layout.l_2.h(
                        androidx.compose.ui.e_2.a_5,
                        y0_2.c(c1_2.d(w0_2.a)),
                    ),
                guid = guid.orEmpty(),
                authHash = dashboardItem.authHash.orEmpty(),
                additionalParams = dashboardItem.additionalParams(),
                onBackClicked = {
                    navActions.f0()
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
                                    // f0() has already run below.
                                    AllTasksRoute.navigate(navActions, "BORROWER_DONE")
                                } catch (e: Exception) {
                                    // do nothing
                                }
                            },
                        ),
                    )
                    navActions.f0()
                },
            )
        }
    }
}
