/*
 * Shows one order form per borrower in the activity-scoped CreditReportViewModel and submits the
 * credit order once every form is valid. Each form writes saved borrowers back to the view model.
 * Each form also reports edit mode, which this fragment uses to hide every form's edit button and
 * disable submit while editing. Submitting goes through a confirmation dialog, whose second
 * callback either routes to the error screen or restarts the activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import model.Borrower as CreditBorrower
import com.ralmetia.creditV2.views.CreditOrderForm
import databinding.CreditOrderCreditBinding
import app.di.ComponentInjector
import credit.dialog.ConfirmDialogFactory
import kotlin.sequences.last
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.attrs2.ResourceIdsB
import app.ui.util.setBottomMargin

class CreditOrderCreditFragment : SNFragment() {
    private lateinit var binding: CreditOrderCreditBinding
    private val viewModel: CreditReportViewModel by activityViewModels()
    /**
     * Filled in borrower order, so the first invalid form found on submit is the first borrower's
     * that fails.
     */
    private val forms = ArrayList<CreditOrderForm>()
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditOrderCreditFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditOrderCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, so forms from an earlier view must be dropped before
        // new ones are added.
        forms.clear()
        // The borrower list is read once, not observed, so if it has no value yet no forms are
        // built.
        viewModel.borrowersLive.value?.forEach { borrower ->
            val form = CreditOrderForm(requireContext(), null)
            form.setBottomMargin(resources.getDimensionPixelSize(ResourceIdsB.formSpacing))
            form.bindBorrower(borrower)
            form.setOnSaveListener { saveBorrower(it) }
            // All forms feed the same handler, so the latest edit-mode change from any form sets
            // the shared button state.
            form.editMode.observe(viewLifecycleOwner) { applyEditMode(it) }
            forms.add(form)
            binding.creditFormsList.addView(form)
        }

        // Every form got the formSpacing bottom margin, so the last one is reset to zero and
        // spacing only separates forms; with no forms nothing happens.
        binding.creditFormsList.children.lastOrNull()?.setBottomMargin(0)

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun saveBorrower(borrower: CreditBorrower) {
        viewModel.updateBorrower(borrower)
    }

    /**
     * While any form is being edited, submitting and opening a second form for edit are both
     * blocked.
     */
    private fun applyEditMode(enabled: Boolean) {
        if (enabled) {
            forms.forEach { it.hideEditButton() }
            binding.submitButton.isEnabled = false
        } else {
            forms.forEach { it.showEditButton() }
            binding.submitButton.isEnabled = true
        }
    }

    private fun onSubmitClicked(view: View) {
        // An invalid form is put into edit mode instead of submitting, which disables submit until
        // editing ends.
        if (forms.any { !it.formValid }) {
            forms.first { !it.formValid }.enterEditMode()
        } else {
            val title = getString(ResourceIds.orderConfirmTitle)
            val message = String.format(
                getString(ResourceIds.orderConfirmMessage),
                viewModel.getDescriptionText()
            )
            val confirm = getString(ResourceIds.orderConfirmButton)
            val cancel = getString(ResourceIds.cancel)
            ConfirmDialogFactory.create(
                this,
                { viewModel.refreshConsent() },
                {
                    // A non-empty errorText in borrowerState selects the error path; otherwise the
                    // flow restarts.
                    if (viewModel.borrowerState.errorText.isNotEmpty()) {
                        viewModel.borrowerState.title = getString(ResourceIds.orderErrorTitle)
                        viewModel.borrowerState.message = getString(ResourceIds.orderErrorMessage)
                        // The error screen can rerun refreshConsent through this retry method.
                        viewModel.setRetryMethod {
                            viewModel.refreshConsent()
                        }
                        findNavController().navigate(ResourceIds3.orderErrorDestination)
                    } else {
                        // Finishing and then starting the activity's own intent relaunches the
                        // flow from its start.
                        requireActivity().finish()
                        startActivity(requireActivity().intent)
                    }
                },
                title,
                message,
                confirm,
                cancel
            ).show()
        }
    }
}
