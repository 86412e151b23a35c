/*
 * Shows a screen where the user types a description for the borrower chosen earlier, with that
 * borrower's name in the header, and asks for confirmation before submitting. The borrower is
 * found in the activity-shared view model by matching selectedBorrowerType against borrowersLive.
 * The submit button opens a yes/no dialog: yes hands the text to submitDescription, and no either
 * sets error texts plus a retry closure and navigates to the error destination, or relaunches the
 * activity. The keyboard is dismissed whenever the description field loses focus.
 */
package com.ralmetia.creditV2.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import databinding.CreditRequestAuthBinding
import app.di.ComponentInjector
import credit.dialog.ConfirmDialogFactory
import model.Borrower
import resources.IdResources
import app.graphql.ResourceIds

class CreditRequestAuthFragment : SNFragment() {

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditRequestAuthFragment(this)
    }

    /**
     * activityViewModels returns the instance owned by the host activity, so borrower data and the
     * selected type set by other fragments of that activity are visible here.
     */
    private val viewModel: CreditReportViewModel by activityViewModels()
    private lateinit var binding: CreditRequestAuthBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here because onViewCreated and both dialog callbacks read
        // it.
        binding = CreditRequestAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is read once, so later updates to borrowersLive are not picked up; with a null
        // list or no match, borrower is null and a null name goes into the header and dialog
        // formats.
        val borrower = viewModel.borrowersLive.value?.find {
            it.type == viewModel.selectedBorrowerType
        }

        binding.headerText.text = String.format(
            getString(ResourceIds.authHeaderFormat),
            borrower?.name
        )

        // Any focus loss hides the keyboard, using the root view's window token rather than the
        // field's.
        binding.descriptionInput.setOnFocusChangeListener { v, hasFocus ->
            hideKeyboardOnFocusLost(this, view, v, hasFocus)
        }

        binding.submitButton.setOnClickListener {
            // The borrower captured in onViewCreated is passed on, not looked up again at click
            // time.
            showConfirmDialog(this, borrower, it)
        }
    }

    private fun hideKeyboardOnFocusLost(
        fragment: CreditRequestAuthFragment,
        root: View,
        focusedView: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(root.windowToken, 0)
        }
    }

    private fun showConfirmDialog(
        fragment: CreditRequestAuthFragment,
        borrower: Borrower?,
        it: View
    ) {
        // The strings are resolved each time the dialog is shown.
        val title = getString(ResourceIds.confirmDialogTitle)
        val text = String.format(
            getString(ResourceIds.confirmDialogMessageFormat),
            borrower?.name
        )
        val yesText = getString(ResourceIds.confirmDialogYes)
        val noText = getString(ResourceIds.confirmDialogNo)

        ConfirmDialogFactory.create(
            fragment,
            onYes = {
                viewModel.submitDescription(binding.descriptionInput.text.toString())
            },
            onNo = {
                // With a status set, show the error screen and retry from there; otherwise restart the activity
                if (!viewModel.borrowerState.status.isEmpty()) {
                    viewModel.borrowerState.setErrorTitle(getString(ResourceIds.errorTitle))
                    viewModel.borrowerState.setErrorMessage(getString(ResourceIds.errorMessage))
                    // The text is copied now, so a retry resubmits exactly this description even
                    // if the field changes later.
                    val desc = binding.descriptionInput.text.toString()
                    viewModel.setRetryMethod { viewModel.submitDescription(desc) }
                    findNavController().navigate(IdResources.errorDestination)
                } else {
                    // Finishing and then starting the same intent relaunches the activity from its
                    // beginning.
                    requireActivity().finish()
                    startActivity(requireActivity().intent)
                }
            },
            title = title,
            subTitle = text,
            yesText = yesText,
            noText = noText
        ).show()
    }
}
