/*
 * Shows borrower names from the activity-scoped credit report view model as a Compose list;
 * picking a name stores it on that shared view model and opens the selected report destination.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.ComponentInjector
import app.letters.ui.LettersList
import app.graphql.ResourceIds3
import app.ui.theme.ThemedSurface
import app.ui.util.postOrSetValue
import com.ralmetia.core.controllers.SNFragment

class CreditPreviousReportsListFragment : SNFragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity gets this instance and its
     * values.
     */
    private val viewModel by activityViewModels<CreditReportViewModel>()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditPreviousReportsListFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            ThemedSurface {
                // Passes the loading LiveData's current value, read when this content is composed.
                LettersList(viewModel.borrowerNames, viewModel.loadingLive.value) { borrower ->
                    viewModel.consentSent.postOrSetValue(borrower)
                    // Navigates after recording the chosen borrower in the shared view model.
                    findNavController().navigate(ResourceIds3.selectedReportDestination)
                }
            }
        }
    }
}
