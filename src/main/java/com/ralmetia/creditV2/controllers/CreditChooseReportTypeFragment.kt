/*
 * Offers two report-type options, and a click on either one stores a localized string as the
 * consent text in the activity-shared view model and then opens the consent screen. The two
 * handlers differ only in which string resource they read.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import databinding.ChooseReportTypeBinding
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.graphql.ResourceIds3

class CreditChooseReportTypeFragment : SNFragment() {
    private val viewModel: CreditReportViewModel by activityViewModels()
    /**
     * Set in onCreateView, which runs before onViewCreated uses it.
     */
    private lateinit var binding: ChooseReportTypeBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditChooseReportTypeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseReportTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method references fit the click listener's single View parameter, and the handlers
        // ignore that view.
        binding.primaryOption.setOnClickListener(::onPrimaryOptionClicked)
        binding.secondaryOption.setOnClickListener(::onSecondaryOptionClicked)
    }

    private fun onPrimaryOptionClicked(view: View) {
        val consent = getString(ResourceIds.report_type_primary)
        // The text is stored before navigating, so it is already in the shared view model when the
        // consent destination is created.
        viewModel.setConsentText(consent)
        findNavController().navigate(ResourceIds3.action_to_consent)
    }

    private fun onSecondaryOptionClicked(view: View) {
        val consent = getString(ResourceIds.report_type_secondary)
        // Both options lead to the same consent destination, so the stored text is the only
        // difference between them.
        viewModel.setConsentText(consent)
        findNavController().navigate(ResourceIds3.action_to_consent)
    }
}
