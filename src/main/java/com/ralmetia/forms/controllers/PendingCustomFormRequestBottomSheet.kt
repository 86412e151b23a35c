/*
 * Shows a bottom sheet saying a custom form request is pending, titled with the task's name. Both
 * newInstance overloads build the arguments and show the sheet themselves. The action overload
 * wraps the action in a LoanDetailLoanTask of type CUSTOM_FORM_REQUEST and delegates, but only the
 * task's title reaches the sheet. onCreateDialog inflates the layout and sets binding, and
 * onResume then calls updateViews to fill the texts and the close button. The dialog must
 * therefore be created before updateViews runs.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import databinding.PendingCustomFormRequestBottomSheetBinding
import app.di.ComponentInjector
import app.loan.NewLoanDetail
import app.graphql.LayoutRes
import app.graphql.ResourceIds

class PendingCustomFormRequestBottomSheet : SNBottomSheet() {
  private lateinit var binding: PendingCustomFormRequestBottomSheetBinding

  override fun injectDependencies(appComponent: ComponentInjector) {
    appComponent.injectPendingCustomFormRequestBottomSheet(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext())
    // Inflated with no parent because the dialog takes the view as its content afterwards.
    val view = LayoutInflater.from(requireContext()).inflate(LayoutRes.pending_custom_form_request_bottom_sheet, null)
    binding = PendingCustomFormRequestBottomSheetBinding.bind(view)

    dialog.setContentView(view)
    dialog.show()
    return dialog
  }

  override fun updateViews(refresh: Boolean) {
    // The title is null when the sheet has no arguments.
    val loanDetailLoanTaskName = arguments?.getString(LOAN_DETAIL_LOAN_TASK_NAME)

    binding.taskNameText.text = loanDetailLoanTaskName
    binding.messageText.text =
      getString(ResourceIds.pending_form_request_message, getString(ResourceIds.pending_form_request_message_value))
    binding.closeButton.setOnClickListener { dismiss() }
  }

  override fun onResume() {
    super.onResume()
    updateViews(false)
  }

  companion object {
    private const val LOAN_DETAIL_LOAN_TASK_NAME = "LOAN_DETAIL_LOAN_TASK_NAME"

    /** The sheet for a form request opened from a loan task's action; its title is the form's name. */
    fun newInstance(
      manager: FragmentManager,
      action: NewLoanDetail.AssignmentAction,
    ): PendingCustomFormRequestBottomSheet = newInstance(
      manager,
      NewLoanDetail.LoanDetailLoanTask(
        title = action.title,
        taskType = NewLoanDetail.LoanDetailLoanTask.Type.CUSTOM_FORM_REQUEST,
        assignment = action.assignment,
        requestGuid = action.requestGuid,
        loanId = action.loanId,
        loanAppId = action.loanAppId,
      ),
    )

    fun newInstance(
      manager: FragmentManager,
      loanDetailLoanTask: NewLoanDetail.LoanDetailLoanTask,
    ): PendingCustomFormRequestBottomSheet {
      val bottomSheet = PendingCustomFormRequestBottomSheet()
      val args = Bundle()
      // Only the task's title goes into the arguments, and the task's other fields are not kept.
      args.putString(LOAN_DETAIL_LOAN_TASK_NAME, loanDetailLoanTask.title)
      bottomSheet.apply {
        arguments = args
        // The sheet is shown at once under this tag, so callers receive an instance that is
        // already being displayed.
        show(manager, "FORM_REQUEST_BOTTOM_SHEET")
      }
      return bottomSheet
    }
  }
}
