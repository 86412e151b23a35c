/*
 * Shows a bottom sheet for one scanned draft, from which the user can rename it, open it for
 * review, submit it or delete it. newInstance packs the original name and the draft into the
 * arguments and shows the sheet. onCreateDialog inflates the binding, and each onResume calls
 * updateViews, which rebuilds the draft from those arguments and wires every button. A rename is
 * written through the top ValvoRioFolderFragment's view model by saveDocument. Save, send-now,
 * edit and cancel all call saveDocument first.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.di.ComponentInjector
import app.documents.ScanDocument
import app.ui.util.getTopFragment
import app.ui.util.hide
import app.ui.util.setGroupClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.DocReviewActivity
import databinding.EditDocDocumentPortalBottomSheetBinding
import app.valvorio.items.ValvoRioItem.DocumentCardButton

class EditDocValvoRioBottomSheet : SNBottomSheet() {

    companion object {
        /**
         * Arguments are attached before show(), so onCreateDialog and updateViews can read NAME
         * and DRAFT. With a null doc an empty DRAFT bundle is still stored.
         */
        fun newInstance(manager: FragmentManager, docName: String, doc: ScanDocument?): EditDocValvoRioBottomSheet {
            val f = EditDocValvoRioBottomSheet()
            val draftBundle = Bundle()
            doc?.writeToBundle(draftBundle)
            val args = Bundle().apply {
                putString("NAME", docName)
                putBundle("DRAFT", draftBundle)
            }
            f.arguments = args
            f.show(manager, f.tag)
            return f
        }
    }

    private lateinit var binding: EditDocDocumentPortalBottomSheetBinding

    /**
     * A null draft just closes the sheet without saving anything.
     */
    private fun onSaveClick(doc: ScanDocument?, v: View) {
        if (doc != null) saveDocument(doc)
        dismiss()
    }

    /**
     * Only empties and focuses the field; nothing is saved until save, send-now, edit or cancel.
     */
    private fun onClearClick(v: View) {
        binding.nameInput.text = ""
        binding.nameInput.requestFocus()
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectEditDocValvoRioBottomSheet(this)
    }

    /**
     * Renames only when the text differs from the original name and is not blank. For example,
     * with original "Paystub", the text "Paystub" or "   " does nothing, while "Paystub 2" calls
     * renameDraft.
     */
    fun saveDocument(doc: ScanDocument) {
        val typeName = arguments?.getString("NAME")
        val currentText = binding.nameInput.text ?: ""
        if (typeName != currentText && currentText.isNotBlank()) {
            // Assumes the top fragment is a ValvoRioFolderFragment; any other fragment makes
            // this cast throw.
            val frg = (requireActivity().supportFragmentManager.getTopFragment() as ValvoRioFolderFragment)
            val model = frg.documentViewModel
            model.renameDraft(doc, binding.nameInput.text ?: "")
        }
    }

    override fun updateViews(inflated: Boolean) {
        // The binding exists only after onCreateDialog, so nothing is wired before the dialog
        // does.
        if (dialog == null) {
            return
        }
        // The draft is decoded again from the arguments on every call rather than kept in a field.
        val doc = ScanDocument.ScanRequestFactory.fromBundle(arguments?.getBundle("DRAFT"))
        val typeName = arguments?.getString("NAME")

        // Every updateViews call, and so every onResume, resets the field to the original name.
        binding.nameInput.text = typeName ?: ""

        binding.saveButton.setOnClickListener { v -> onSaveClick(doc, v) }

        binding.clearButton.setOnClickListener { v -> onClearClick(v) }

        // Saves any rename first, so the submitted card carries the new name.
        binding.sendNowGroup.setGroupClickListener {
            if (doc != null) saveDocument(doc)
            val frg = (requireActivity().supportFragmentManager.getTopFragment() as ValvoRioFolderFragment)
            val model = frg.documentViewModel
            // Submit the card holding this draft, or a blank card when none matches
            val newItem = model.documentCards.value?.firstOrNull { item ->
                if (item is DocumentCardButton) item.scanDocument()?.localId() == doc?.localId() else false
            }
            if (newItem != null) {
                model.submitItem(newItem)
            } else {
                model.submitItem(DocumentCardButton())
            }
            dismiss()
        }
        // Absent or already submitted drafts get no edit option.
        if (doc == null || doc.isSubmitted()) {
            hide(binding.editGroup)
            hide(binding.editDivider)
        } else {
            // Saves before handing the draft to the review activity in the intent; the sheet
            // itself stays open.
            binding.editGroup.setGroupClickListener {
                if (doc != null) saveDocument(doc)
                val i = Intent(activity, DocReviewActivity::class.java)
                doc.writeToIntent(i)
                startActivity(i)
            }
        }

        // The delete dialog uses the activity's fragment manager, so it survives this sheet's
        // dismissal.
        binding.deleteGroup.setGroupClickListener {
            if (doc != null) DeleteDocumentValvoRioDialog.newInstance(doc).show(requireActivity().supportFragmentManager, "DeleteDocumentDialog")
            dismiss()
        }
    }

    /**
     * Cancelling by back press or by an outside tap still keeps a rename typed so far.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val doc = ScanDocument.ScanRequestFactory.fromBundle(arguments?.getBundle("DRAFT"))
        if (doc != null) saveDocument(doc)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached to an activity.
        val activity = activity ?: throw RuntimeException("Activity not found")
        binding = EditDocDocumentPortalBottomSheetBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity).apply {
            setContentView(binding.root)
            show()
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        updateViews(false)
    }
}
