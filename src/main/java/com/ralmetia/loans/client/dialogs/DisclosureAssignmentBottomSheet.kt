/*
 * Shows a single Assignment2 in a bottom sheet: a title, an optional subtitle, type label and due
 * date, and one button for each action option it recognises. The assignment travels in the
 * arguments as a JSON string and is rebuilt lazily. Tapping an action button dismisses the sheet
 * and hands the assignment and option to a RequestHandler looked up from the host, first in
 * onAttach and again in onCreateDialog if still unset. onCreateDialog builds the binding, and
 * refresh, called from onResume, fills it. newInstance both configures and shows the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import databinding.BottomSheetBinding
import app.di.ComponentInjector
import app.json.toJsonString
import app.loan.ActionOption
import app.loan.Assignment2
import app.loan.LoanKey
import org.json.JSONObject
import app.graphql.ResourceIds
import app.ui.util.DateParser
import app.ui.util.StringUtils
import app.ui.util.getTopFragment
import app.ui.util.hide
import app.ui.util.show

class DisclosureAssignmentBottomSheet : SNBottomSheet() {

    interface RequestHandler {
        fun handleAction(assignment: Assignment2, actionOption: ActionOption)
    }

    /**
     * Parsed on first access from the string newInstance stores under "assignment"; later reads
     * reuse the same object.
     */
    private val assignment: Assignment2 by lazy {
        Assignment2.fromJson(JSONObject(arguments?.getString("assignment") ?: ""))
    }

    /**
     * Only assigned in onCreateDialog, which is why refresh returns early while no dialog exists.
     */
    private lateinit var binding: BottomSheetBinding

    private var requestHandler: RequestHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Look for a handler in the activity, then the parent fragment, then the first attached fragment
        val act = activity
        // The first match wins: the activity, then the parent fragment, then the first fragment in
        // the activity's manager. If none implements RequestHandler, the handler stays null.
        requestHandler = act as? RequestHandler ?: parentFragment as? RequestHandler
                ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? RequestHandler
    }

    /**
     * The sheet is dismissed first. With a null handler, a tap only closes the sheet.
     */
    private fun onActionClicked(actionOption: ActionOption, view: View) {
        dismiss()

        requestHandler?.handleAction(assignment, actionOption)
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectDisclosureAssignmentBottomSheet(this)
    }

    override fun refresh(refresh: Boolean) {
        // Without this guard, reading the lateinit binding before onCreateDialog would throw.
        if (dialog == null) return

        binding.title.text = assignment.label

        if (StringUtils.isMeaningful(assignment.subLabel)) {
            binding.subtitle.text = assignment.subLabel
            show(binding.subtitle)
        } else {
            hide(binding.subtitle)
        }

        if (StringUtils.isMeaningful(assignment.typeLabel)) {
            binding.typeLabel.text = assignment.typeLabel
            show(binding.typeLabel)
        } else {
            hide(binding.typeLabel)
        }

        // These views are reset to hidden on every refresh, so only the buttons matched by the
        // current options and a present due date become visible again.
        hide(binding.acceptButton)
        hide(binding.viewButton)
        hide(binding.otherActionButton)
        hide(binding.printButton)
        hide(binding.scanButton)
        hide(binding.uploadButton)
        hide(binding.dueDate)

        if (StringUtils.isMeaningful(assignment.dueDate)) {
            show(binding.dueDate)
            // The parsed date is inserted into the dueDateFormat string resource.
            binding.dueDate.text = getString(
                ResourceIds.dueDateFormat,
                DateParser.format(assignment.dueDate)
            )
        }


        for (actionOption in assignment.actionOptions) {

            // For example, type "scan_disclosure_doc" maps to scanButton, while "esign" and
            // "accept" share acceptButton. An unknown type gives null and is skipped. When two
            // options map to the same button, the later option's label and listener replace the
            // earlier one's.
            val textField = when (actionOption.type) {
                "contact" -> binding.contactButton
                "print" -> binding.printButton
                "esign", "accept" -> binding.acceptButton
                "scan", "scan_disclosure_doc" -> binding.scanButton
                "upload", "upload_disclosure_doc" -> binding.uploadButton
                "view" -> binding.viewButton
                else -> null
            }

            if (textField != null) {
                show(textField)
            }
            textField?.text = actionOption.label
            // Each listener captures its own actionOption, so the handler receives the option tied
            // to that button.
            textField?.setOnClickListener { view -> onActionClicked(actionOption, view) }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (requestHandler == null) {
            val fragment = activity?.supportFragmentManager?.let { it.getTopFragment() }
            // When no handler is set yet, the top fragment is used, falling back to the first
            // fragment. A fragment that is not a RequestHandler leaves the handler null.
            requestHandler = when {
                fragment != null -> activity?.supportFragmentManager?.getTopFragment() as? RequestHandler
                else -> (activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment) as? RequestHandler
            }
        }
        val dialog = BottomSheetDialog(requireContext())
        // The binding is inflated with the dialog's own inflater and set as its content, so
        // refresh writes into the views the sheet displays.
        binding = BottomSheetBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Refresh runs on every resume, so the views are redrawn from the cached assignment each
        // time the sheet returns to the foreground.
        refresh(false)
    }

    companion object {
        /**
         * The assignment is serialised through toMap and toJsonString to match the fromJson read.
         * abstract_loan_id is stored only when it is non-null. The sheet is shown under a fixed
         * tag before it is returned.
         */
        fun newInstance(fm: FragmentManager, abstractLoanId: LoanKey?, assignment: Assignment2): DisclosureAssignmentBottomSheet {
            val sheet = DisclosureAssignmentBottomSheet()

            val bundle = Bundle()
            bundle.putString("assignment", assignment.toMap().toJsonString())
            if (abstractLoanId != null)
                bundle.putParcelable("abstract_loan_id", abstractLoanId)
            sheet.arguments = bundle
            sheet.show(fm, "DisclosureAssignmentBottomSheet")
            return sheet
        }
    }
}
