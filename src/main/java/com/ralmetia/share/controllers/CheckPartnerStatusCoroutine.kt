package com.ralmetia.share.controllers

import a5.j0_2
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import resources.NavigationIds

internal suspend fun checkPartnerStatus(fragment: UnifiedShareFlowMainFragment) {
    val savedContactEmail = fragment.viewModel.getSavedContact().email

    // Suspends until the view model checks contacts for the saved contact's email.
    val hasContacts = fragment.viewModel.hasContacts(savedContactEmail)

    if (hasContacts) {
        // activity?. passes a null fragment manager here if the fragment is detached.
        UnifiedShareFlowBottomSheet.FACTORY.create(
            fragment.activity?.supportFragmentManager,
            true
        )
    } else {
        j0_2.c(fragment.binding.partnerSecondaryButton).U(NavigationIds.partnerSecondaryDestination)
    }
}
