/*
 * Shows the view model's combined contact list in a bottom sheet; tapping a contact starts the
 * profile activity from the dashboard activity, passing the contact's id and a licenses flag as
 * intent extras.
 */
package app.dashboard.nav

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import contacts.AddressContact
import contacts.LOProfile
import app.dashboard.DashboardViewModel
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.ProfileActivity

class ContactsSheet(
    private val viewModel: DashboardViewModel,
    private val activity: BorrowerDashboardActivity
) {
    @Composable
    fun showContactSheet(bottomSheet: ColumnScope, entry: NavBackStackEntry) {
        // The list is rebuilt from the view model on every recomposition, and the sheet scope and
        // back stack entry are not used.
        ProfileList(viewModel.buildCombinedList(), ::openContactProfile)
    }

    private fun openContactProfile(profile: AddressContact) {
        activity.startActivity(
            Intent(activity, ProfileActivity::class.java).also {
                it.putExtra("CONTACT_ID", profile.contactId)
                // This is true only for LOProfile contacts whose hasCompanyLicenses is
                // true. Every other contact type sends false.
                it.putExtra(
                    "SHOW_LICENSES",
                    profile is LOProfile && profile.hasCompanyLicenses
                )
            }
        )
    }
}
