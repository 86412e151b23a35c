/*
 * Shows a bottom sheet dialog that lists the cached borrower profile, its partner and, with the
 * right permission, the loan team, and opens a profile screen for the tapped entry. The lazy
 * contacts list reads both lateinit fields, so it must first be touched only after
 * injectDependencies has filled them. onCreateDialog inflates the binding, hosts a Compose
 * ProfileList inside it, and wraps the root in a BottomSheetDialog. A tap builds an intent for
 * ProfileActivity carrying the contact key and a license flag.
 */
package com.ralmetia.borrower.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import app.dashboard.nav.ProfileList
import app.di.ComponentInjector
import app.res.Styles
import app.profile.ProfileRepository
import app.ui.theme.ThemedSurface
import app.auth2.UserPermissions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import contacts.AbstractContact
import contacts.AddressContact
import contacts.LOProfile
import databinding.LoanTeamBottomSheetBinding

class LoanTeamBottomSheet : SNBottomSheet() {
    lateinit var profileProvider: ProfileRepository
    lateinit var userPermissions: UserPermissions

    companion object {
        /**
         * Builds a new sheet, shows it under a fixed tag and returns the instance so the caller
         * can keep it.
         */
        fun show(fm: FragmentManager): LoanTeamBottomSheet {
            return LoanTeamBottomSheet().apply {
                show(fm, "LoanTeamBottomSheet")
            }
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) =
        appComponent.injectLoanTeamBottomSheet(this)

    private lateinit var binding: LoanTeamBottomSheetBinding

    // The profile and its partner come first (order depends on which one is active), then the team members
    private val contacts by lazy {
        // filterNotNull drops a missing partner, and distinct removes repeats while keeping the
        // first occurrence, so the order set below survives.
        ArrayList<AddressContact?>().apply {
            val cachedProfile = profileProvider.getCachedProfile()

            // If the profile is null or neither flag is true, no profile or partner is added, and
            // the list can hold only team members.
            if (cachedProfile?.isPartnerInactive == true) {
                add(cachedProfile)
                add(cachedProfile.partner)
            } else if (cachedProfile?.isPartnerActive == true) {
                add(cachedProfile.partner)
                add(cachedProfile)
            }

            cachedProfile?.teamMembers?.forEach {
                // The permission check gives the same answer for every member, so either all team
                // members are added or none are.
                if (userPermissions.hasPermission("show_loa_on_borrower_dashboard")) {
                    add(it)
                }
            }
        }.filterNotNull().distinct()
    }

    override fun setCancelable(cancelable: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let { activity ->
            binding = LoanTeamBottomSheetBinding.inflate(
                LayoutInflater.from(
                    activity
                )
            ).apply {
                // The composition is disposed when the lifecycle of the view tree holding it is
                // destroyed.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    ThemedSurface {
                        // This is where the lazy contacts list is first built.
                        ProfileList(contacts) { profile ->
                            composeView.context.apply {
                                val intent = Intent(
                                    composeView.context,
                                    ProfileActivity::class.java
                                )
                                intent.putExtra("CONTACT_ID", profile.contactKey)
                                // Licenses are shown only for an LOProfile with company licenses;
                                // every other contact gets false.
                                intent.putExtra(
                                    "SHOW_LICENSES",
                                    profile is LOProfile && profile.hasCompanyLicenses
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }
            }

            // The dialog is shown here and also returned to the fragment.
            return BottomSheetDialog(activity, Styles.bottomSheetDialog).apply {
                setContentView(binding.root)
                show()
            }
        }

        // Reached only when the fragment has no activity, so no dialog can be built.
        throw RuntimeException("Activity not found")
    }
}
