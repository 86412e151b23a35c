/*
 * Asks the view model whether the saved contact's email has contacts, then either opens the share
 * bottom sheet on the activity's fragment manager or navigates to the partner secondary
 * destination.
 */
package com.ralmetia.share.controllers

import androidx.navigation.Navigation
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import resources.NavigationIds

internal suspend fun checkPartnerStatus(fragment: UnifiedShareFlowMainFragment) {
    val savedContactEmail = fragment.viewModel.savedContact.email

    val hasContacts = fragment.viewModel.hasContacts(savedContactEmail)

    if (hasContacts) {
        UnifiedShareFlowBottomSheet.FACTORY.create(
            fragment.activity?.supportFragmentManager,
            true
        )
    } else {
        Navigation.findNavController(fragment.binding.partnerSecondaryButton).navigate(NavigationIds.partnerSecondaryDestination)
    }
}
