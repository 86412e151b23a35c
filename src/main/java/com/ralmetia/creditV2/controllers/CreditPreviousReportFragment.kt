/*
 * Shows the borrower credit report in Compose and handles its action. onCreateView returns a
 * ComposeView whose themed content passes the view model's borrower names and consent applicant to
 * renderBorrowerReport. The trailing lambda runs on that report's action. It opens the loan
 * document destination only when a passcode is set; otherwise it shows an alert that can only be
 * dismissed.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.auth2.AuthUtils
import com.ralmetia.core.controllers.SNFragment
import app.di.ComponentInjector
import javax.inject.Inject
import app.loan.LoanDoc
import report.renderBorrowerReport
import resources.NavigationIds
import app.graphql.ResourceIds
import app.ui.theme.ThemedSurface

class CreditPreviousReportFragment : SNFragment() {
    /**
     * Field-injected through injectDependencies; it must be set before the report action runs, or
     * the lateinit access throws.
     */
    @Inject
    lateinit var passcodeUtils: AuthUtils

    private val viewModel: CreditReportViewModel by activityViewModels()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditPreviousReportFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply { setContent {
        ThemedSurface {
            val applicant = viewModel.consentSent.value

            renderBorrowerReport(
                borrowers = viewModel.borrowerNames,
                applicant = applicant,
            ) {
                if (passcodeUtils.hasPasscode())
                    // A null applicant yields a LoanDoc with a null fullName and an empty email,
                    // and isCreditReport is always true from this screen.
                    findNavController().navigate(NavigationIds.loanDocDestination,
                        bundleOf("loan_doc" to LoanDoc(fullName = applicant?.fullName, email = applicant?.email ?: "", isCreditReport = true))
                    )
                else
                    AlertDialog.Builder(requireActivity()).apply {
                        setTitle(getString(ResourceIds.passcodeRequiredTitle))
                        setMessage(getString(ResourceIds.passcodeRequiredMessage))
                        // The only button just closes the dialog, leaving the user on the report.
                        setPositiveButton(ResourceIds.dismissLabel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        create()
                        show()
                    }
            }
        }
    } }
}
