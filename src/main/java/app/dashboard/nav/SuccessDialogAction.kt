/*
 * Shows the same dismissable success banner text as the folder flow through the view model's
 * snackbar, and on dismissal navigates to the "BORROWER_DONE" route. The banner strings are looked
 * up from the activity when the banner is shown.
 */
package app.dashboard.nav

import app.R
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel
import app.navigation.NavigationHelper
import app.ui.components.AlertBanner
import app.ui.components.BannerData
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity

class SuccessDialogAction(
    private val viewModel: DashboardViewModel,
    private val activity: BorrowerDashboardActivity,
    private val navActions: NavController
) {
    fun showSuccessDialog() {
        viewModel.showSnackbar(
            AlertBanner(
                data = BannerData(
                    title = activity.getString(R.string.success_banner_title),
                    message = activity.getString(R.string.success_banner_message),
                    actionLabel = activity.getString(R.string.success_banner_action),
                    isDismissable = true,
                    type = BannerData.Type.SUCCESS,
                ),
                onBannerDismissed = { completeQuietly() }
            )
        )
    }

    private fun completeQuietly() {
        // Navigation failures are deliberately ignored
        try {
            // Only Exception subclasses are caught, and a swallowed failure leaves navigation
            // where it was, with nothing logged or passed back to the view model.
            NavigationHelper.navigate(navActions, "BORROWER_DONE")
        } catch (e: Exception) {
        }
    }
}
