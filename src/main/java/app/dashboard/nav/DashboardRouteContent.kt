/*
 * Renders the dashboard home screen and turns its contact and loan-card callbacks into navigation:
 * a NavController route, activity launches, or a dialog. Contact taps branch on loan context and
 * profile count. Loan-card taps branch on loan context, user permissions, the two loan-app flags
 * and the activity lifecycle. The host activity supplies the permissions, the loan-app resolver
 * and the context that every Intent and dialog is built from.
 */
package app.dashboard.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import app.dashboard.DashboardViewModel
import app.preview3.NewLoanAppDialog2
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import contacts.AddressContact
import contacts.LOProfile
import app.dashboard.nav.Route.ProfileSelectionRoute

/**
 * Holds only its constructor arguments, and every Intent and dialog it creates uses activity as
 * its context.
 */
class DashboardRouteContent(
    private val viewModel: DashboardViewModel,
    private val homePageTapSearch: () -> Unit,
    private val navActions: NavController,
    private val activity: BorrowerDashboardActivity,
) {
    /**
     * As a composable, this can only be called from composition, such as a navigation
     * destination's content.
     */
    @Composable
    fun renderDashboardContent(navContext: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // HomeScreen receives the search callback unchanged, and only the two handlers below carry
        // logic.
        HomeScreen(
            viewModel = viewModel,
            onTapSearch = homePageTapSearch,
            onViewContacts = { isLoanContextRequired: Boolean, profiles: List<AddressContact> ->
                if (isLoanContextRequired || profiles.size != 1) {
                    // No profile or more than one, or a required loan context, goes to profile
                    // selection instead of a contact page.
                    navActions.navigate(ProfileSelectionRoute.route)
                } else {
                    // a single profile opens its contact page directly
                    val contact = profiles.first()
                    // SHOW_LICENSES is true only for an LOProfile with showLicenses set.
                    activity.startActivity(
                        Intent(activity, ProfileActivity::class.java)
                            .putExtra("CONTACT_ID", contact.contactKey)
                            .putExtra("SHOW_LICENSES", contact is LOProfile && contact.showLicenses),
                    )
                }
            },
            onMyLoanCardClick = { isLoanContextRequired: Boolean, isNoLoanApps: Boolean, hasMultiLoanApps: Boolean ->
                if (isLoanContextRequired) {
                    // this action requires a loan context: search when loan selection v2 and the account
                    // are enabled, otherwise take them to the loan picker
                    if (activity.userPermissions.hasPermission("loan_selection_v2_enabled") && activity.userPermissions.hasPermission("show_account")) {
                        // Search runs only when both permissions are present; lacking either one
                        // opens the picker instead.
                        homePageTapSearch()
                    } else {
                        // Reached when either permission is missing, for example when
                        // loan_selection_v2_enabled is granted but show_account is not.
                        activity.startActivity(
                            Intent(activity, BorrowerContextPickerActivity::class.java)
                                .putExtra("show_back_arrow", true),
                        )
                    }
                } else {
                    // When no loan context is required and isNoLoanApps is false, the tap falls
                    // through and does nothing.
                    if (isNoLoanApps) {
                        // hasMultiLoanApps chooses between showing the dialog and launching
                        // activities directly.
                        if (hasMultiLoanApps) {
                            // The dialog is shown only while the activity is at least STARTED. In
                            // CREATED or DESTROYED the tap is dropped, with no fallback.
                            if (activity.lifecycle.currentState
                                    .isAtLeast(Lifecycle.State.STARTED)
                            ) {
                                // A new dialog is built from the activity and its loan resolver on
                                // each qualifying tap.
                                val dialog =
                                    NewLoanAppDialog2.create(activity, activity.myLoanActivityResolver)
                                dialog.show()
                            }
                        } else {
                            // Two activities start back to back, first the resolver's activity and
                            // then the embedded loan app.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    activity.myLoanActivityResolver.activityClass(),
                                ),
                            )
                            // Carries for_multi_loan_app set to true, while the Intent before it
                            // carries no extras.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    EmbeddedLoanAppActivity::class.java,
                                )
                                    .putExtra("for_multi_loan_app", true),
                            )
                        }
                    }
                }
            },
        )
    }
}

/** The home screen the router starts; it always names one for a signed-in user. */
private fun app.loans.HomeActivityRouter.activityClass(): Class<*> = checkNotNull(activityClass)
