/*
 * Shows a bottom sheet with three ways to add a loan document: take a picture, pick a file or pick
 * a photo. newInstance packs the target folder into the arguments and shows the sheet at once.
 * onCreateDialog inflates the layout and stores the fragment manager and uploader that later
 * clicks rely on, and each onResume rebinds the click handlers. With isValvoRio set, clicks go
 * through the folder chooser or ValvoRioActivity; otherwise they go to the DocumentUploader, which
 * first asks for a folder when none was given. Every option dismisses the sheet after starting its
 * action.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.di.ComponentInjector
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.DocumentUploader
import app.ui.util.DateFormatter
import app.ui.util.getTopFragment
import app.ui.util.setGroupClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.AddDocumentBinding
import resources.R
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import javax.inject.Inject

class AddDocumentBottomSheet : SNBottomSheet() {

    companion object {
        fun newInstance(manager: FragmentManager, loanDocFolderGuid: String, loanAppId: String?, loanGuid: String?,
                        folderName: String?, isValvoRio: Boolean): AddDocumentBottomSheet {
            val sheet = AddDocumentBottomSheet()
            // The mode flag is set on the instance before show(), so it is in place when onResume
            // binds the click handlers.
            sheet.isValvoRio = isValvoRio
            val args = Bundle()
            // Each id becomes a LoanKey of its own type only when present, and a null id leaves
            // that key null. A null folderName becomes an empty name, which the scan path later
            // treats as blank.
            val appKey = loanAppId?.let { LoanKey(LoanType.LOAN_APP, it) }
            val loanKey = loanGuid?.let { LoanKey(LoanType.LOAN, it) }
            args.putParcelable("FOLDER", LoanDocFolder(guid = loanDocFolderGuid,
                    name = folderName ?: "",
                    loanID = loanKey, loanAppID = appKey))

            sheet.arguments = args
            // The sheet is shown inside the factory under a fixed tag, so callers get back a sheet
            // that is already shown.
            sheet.show(manager, "ADD_DOCUMENT_BOTTOM_SHEET")
            return sheet
        }
    }

    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * Set in onCreateDialog and read later by the scan chooser callback, so it must not be used
     * before the dialog is created.
     */
    lateinit var _fragmentManager: FragmentManager
    private lateinit var binding: AddDocumentBinding
    /**
     * Resolved twice: first in init, then overwritten in onCreateDialog with the activity's top
     * fragment.
     */
    private var documentUploader: DocumentUploader? = null
    var isValvoRio = false

    override fun injectDependencies(appComponent: ComponentInjector) = appComponent.injectAddDocumentBottomSheet(this)

    // Executes during field initialization
    init {
        // find the DocumentUploader in the activity, the parent fragment or the first fragment
        documentUploader = if (activity is DocumentUploader) {
            activity as DocumentUploader
        } else if (parentFragment is DocumentUploader) {
            parentFragment as DocumentUploader
        } else {
            activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentUploader
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host context must be an SNAppCompatActivity; any other host makes this cast throw.
        _fragmentManager = (context as SNAppCompatActivity).supportFragmentManager
        // The hard cast means the activity's top fragment must implement DocumentUploader, or
        // dialog creation throws.
        documentUploader = activity?.supportFragmentManager?.let { getTopFragment(it) } as DocumentUploader
        activity?.run {
            binding = AddDocumentBinding.inflate(LayoutInflater.from(this))
            // The dialog is shown here directly as well as returned to the framework.
            return BottomSheetDialog(this).apply {
                setContentView(binding.root)
                show()
            }
        }
        throw RuntimeException("Activity not found")
    }

    fun uploadFile(folder: LoanDocFolder?) {
        // A null folder means the sheet was opened without a target, so the user picks one in the
        // chooser before the upload starts; the same event name is sent either way.
        if (folder == null) {
            val hostActivity = context as SNAppCompatActivity
            LoanDocFolderChooser.showLoanChooser(hostActivity.supportFragmentManager) { loanDocFolder ->
                documentUploader?.uploadDoc(loanDocFolder, "DOCS_add_new_send_file", null)
            }
        } else {
            documentUploader?.uploadDoc(folder, "DOCS_add_new_send_file", null)
        }
    }

    /**
     * Follows the same rule as uploadFile but starts a local photo upload.
     */
    fun uploadPhoto(folder: LoanDocFolder?) {
        if (folder == null) {
            val hostActivity = context as SNAppCompatActivity
            LoanDocFolderChooser.showLoanChooser(hostActivity.supportFragmentManager) { loanDocFolder ->
                documentUploader?.uploadLocalPhoto(loanDocFolder, "DOCS_add_new_send_file", null)
            }
        } else {
            documentUploader?.uploadLocalPhoto(folder, "DOCS_add_new_send_file", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume replaces the previous listeners with ones that read the
        // current arguments.
        onFragmentVisible(false)
    }

    fun onFragmentVisible(isVisible: Boolean) {
        // Returns early without a dialog, because the binding is only inflated in onCreateDialog.
        if (dialog == null) {
            return
        }

        val folder: LoanDocFolder? = arguments?.getParcelable("FOLDER")

        binding.dismissButton.setOnClickListener { dismiss() }

        binding.takePictureGroup.setGroupClickListener {
            if (isValvoRio) {
                val fragmentManager = (context as SNAppCompatActivity).supportFragmentManager
                // The context is captured now because dismiss() below runs before the chooser
                // returns, and the fragment's own context may no longer be available then.
                val scanContext = context

                LoanDocFolderChooser.showLoanChooser(fragmentManager) { folder ->

                    val scanDocFileName = when {
                        // A blank folder name gives a dated default, the scan_file_name_format
                        // string filled with today's formatted date. If the captured context is
                        // null, only the formatted date is used.
                        folder.name.isBlank() -> scanContext?.run {
                            getString(R.string.scan_file_name_format, DateFormatter.formatDate(Calendar.getInstance().time))
                        } ?: DateFormatter.formatDate(
                                Calendar.getInstance().time)
                        else -> folder.name
                    }

                    // Opens the scanner through the manager stored in onCreateDialog, with the
                    // chosen folder as its target.
                    NewScanFragment.newInstance(_fragmentManager, scanDocFileName, null, null,
                            loanDocFolder = folder)
                }
            } else {
                documentUploader?.scanDoc(folder, "DOCS_add_new_take_picture", null)
            }

            dismiss()
        }

        binding.selectFileGroup.setGroupClickListener {
            if (isValvoRio) {
                // In portal mode, anything other than a ValvoRioActivity makes this a no-op,
                // but the sheet still dismisses.
                if (context is ValvoRioActivity) {
                    (context as ValvoRioActivity).chooseDocumentFolder()
                }
            } else {
                uploadFile(folder)
            }

            dismiss()
        }

        binding.selectPhotoGroup.setGroupClickListener {
            // Because of the safe cast, the photo option does nothing outside a ValvoRioActivity,
            // while the sheet still dismisses.
            if (isValvoRio) {
                (context as? ValvoRioActivity?)?.pickMediaFromFolder()
            } else {
                uploadPhoto(folder)
            }

            dismiss()
        }

    }

}
