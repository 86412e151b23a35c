/*
 * Fills the order-failed screen from the activity-scoped CreditReportViewModel and a support phone
 * number from the injected CustomStringsLoader, then navigates onward when continue is tapped. The
 * title, last-updated date and borrower names all come from the view model.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import app.di.forms.CustomStringsLoader
import databinding.CreditOrderFailedBinding
import app.di.ComponentInjector
import java.util.Locale
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.ui.util.StringUtils

class CreditOrderFailedFragment : SNFragment() {
    /**
     * Must be assigned through injectDependencies before onViewCreated reads it, or the lateinit
     * access throws.
     */
    lateinit var cRes: CustomStringsLoader
    private lateinit var binding: CreditOrderFailedBinding
    private val viewModel: CreditReportViewModel by activityViewModels()
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditOrderFailedFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditOrderFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = String.format(
            getString(ResourceIds.orderFailedTitle),
            viewModel.getDescriptionText().replaceFirstChar { it.titlecase(Locale.getDefault()) }
        )
        // The view model's date string is parsed and then reformatted for display before it goes
        // into the format string.
        binding.lastUpdated.text = String.format(
            getString(ResourceIds.lastUpdatedFormat),
            DateFormatter.toDisplayString(
                DateParser
                    .parse(viewModel.getLastUpdatedDate())
                )
        )
        // Names are joined with " & ", so borrowers A and B show as "A & B". With no borrower list
        // the text is set to null.
        binding.borrowerNames.text = viewModel.borrowersLive.value?.joinToString(" & ") { it.fullName }

        binding.supportPhone.text = String.format(
            getString(ResourceIds.supportPhoneFormat),
            StringUtils.formatPhone(
                cRes.getCustomString("support_phone")
                )
        )
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        findNavController().navigate(ResourceIds3.orderFailedContinueDestination)
    }
}
