/*
 * Asks the user to confirm deleting a draft document and, on confirmation, hands the document to
 * the document view model of the ValvoRio folder screen. newInstance stores the ScanDocument as a
 * nested bundle in the arguments, and a lazy property unpacks it when the dialog is built. Both
 * buttons hide the keyboard and then dismiss.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import app.di.ComponentInjector
import app.documents.ScanDocument
import resources.R
import app.ui.util.getTopFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment

class DeleteDocumentValvoRioDialog : SNDialogFragment() {

    companion object {
        fun newInstance(docData: ScanDocument): DeleteDocumentValvoRioDialog {
            return DeleteDocumentValvoRioDialog().apply {
                val documentIdBundle = Bundle()
                    .apply { docData.writeToBundle(this) }
                // The document travels as a nested bundle under document_id, so it is kept with
                // the fragment's arguments.
                arguments = Bundle().apply { putBundle("document_id", documentIdBundle) }

            }
        }
    }

    private val documentIdBundle: Bundle by lazy {
        // The non-null assertion throws if the dialog was created without the arguments that
        // newInstance sets.
        arguments?.getParcelable<Bundle>("document_id")!!
    }

    override fun injectDependencies(component: ComponentInjector) = component.injectDeleteDocumentValvoRioDialog(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fromBundle may give null; the delete button then only hides the keyboard and dismisses,
        // without deleting anything.
        val docData = ScanDocument.fromBundle(documentIdBundle)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.delete_document_confirmation)
                .setPositiveButton(R.string.delete) { _, _ ->
                    (activity as? SNAppCompatActivity)?.hideKeyboard()
                    // The activity must be a ValvoRioActivity whose top fragment is a
                    // ValvoRioFolderFragment. Otherwise this cast throws.
                    val fragment = ((activity as? ValvoRioActivity)?.run {
                        getTopFragment(this.supportFragmentManager)
                    } as ValvoRioFolderFragment).documentViewModel
                    docData?.let { fragment.deleteDraft(it) }
                    dismiss()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    (activity as? SNAppCompatActivity)?.hideKeyboard()
                    dismiss()
                }

        return builder.create().apply {
            // Asks for the soft keyboard to be visible while the dialog is up, which is why both
            // buttons hide it before dismissing.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
