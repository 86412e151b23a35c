/*
 * Shows an informational banner through the view model's snackbar, with title and message read
 * from the activity's string resources on each call; unlike the success banners it sets no action
 * label, dismiss flag or dismiss callback.
 */
package app.dashboard.nav

import app.R
import app.dashboard.DashboardViewModel
import app.ui.components.AlertBanner
import app.ui.components.BannerData
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity

class InfoBannerAction(
    private val viewModel: DashboardViewModel,
    private val activity: BorrowerDashboardActivity
) {
    fun showInfoBanner() {
        viewModel.showSnackbar(
            AlertBanner(
                data = BannerData(
                    title = activity.getString(R.string.info_banner_title),
                    message = activity.getString(R.string.info_banner_message),
                    type = BannerData.Type.INFO,
                )
            )
        )
    }
}
