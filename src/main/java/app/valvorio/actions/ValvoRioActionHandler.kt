/*
 * Turns taps on portal items into navigation, bottom sheets, pickers or a PDF fetch inside a
 * ValvoRioActivity. handleClick and handleItemClick are the entry points: they first bind
 * docHandler to the activity's top fragment, then route by item class to an action, folder or
 * document handler. Document and action handlers read the activity's selected borrower context to
 * get either a loan app id or a loan id. Opening a PDF runs an asynchronous assignment request
 * whose reply picks between the PDF viewer and the two-factor dialog; both start with request
 * codes, so the activity gets the outcome through its activity results.
 */
package app.valvorio.actions

import android.content.Intent
import androidx.core.os.bundleOf
import api.ApiClients
import app.auth2.UserPermissions
import app.borrower.BorrowerContext
import app.valvorio.items.ValvoRioItem
import app.graphql.ResourceIds3
import app.loan.ActionOption
import app.loan.Assignment2
import app.loan.LoanDoc
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.AssignmentRepository
import com.ralmetia.loans.client.utils.DocHandler
import app.ui.util.getTopFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

class ValvoRioActionHandler(
    private val assignmentProvider: AssignmentRepository,
    private val permission: UserPermissions,
    private val snServiceProvider: ApiClients,
    private val scannerUtils: ScannerUtils,
) {
    private lateinit var docHandler: DocHandler

    private fun showDocumentItem(activity: ValvoRioActivity, item: ValvoRioItem.DocumentCardButton) {

        // At most one id is set, based on the context type, and a null context leaves both null.
        // For example, a LOAN context with id 42 gives loanId 42 and loanAppId null.
        val selectedContext = activity.viewModel.selectedContext.value
        val loanAppId =
            if (selectedContext?.contextType == BorrowerContext.LoanContextType.LOAN_APP) selectedContext.contextId else null
        val loanId =
            if (selectedContext?.contextType == BorrowerContext.LoanContextType.LOAN) selectedContext.contextId else null

        // A type not listed in any branch does nothing, because this when is a statement with no
        // else.
        when (item.type) {
            "draft" -> {
                EditDocValvoRioBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    item.name ?: "",
                    item.scanDocument
                )
            }
            "preapp",
            "prequal",
            "credit_authorization",
            "econsent",
            "share_info_authorization",
            "submitted_loan_app_pdf",
            "borrower" -> {
                // A missing name or guid becomes an empty string, and a LoanKey is built only for
                // the id the context supplied.
                val doc = LoanDoc(
                    name = item.name ?: "",
                    guid = item.guid ?: "",
                    isMobile = true,
                    loan = loanId?.let { LoanKey(LoanType.LOAN, it) },
                    loanApp =
                        loanAppId?.let { LoanKey(LoanType.LOAN_APP, it) }
                )
                activity.navController.navigate(ResourceIds3.loanDocDestination, bundleOf("loan_doc" to doc))
            }
            "closing_doc",
            "disclosure_doc" -> this.openDocumentPdf(activity, item)
        }
    }


    private fun showFolderItem(activity: ValvoRioActivity, item: ValvoRioItem.FolderItem) {
        activity.navController.navigate(
            ResourceIds3.folderDestination,
            bundleOf(
                "folder_guid" to item.guid,
                "folder_name" to item.name
            )
        )
    }

    private fun openDocumentPdf(activity: ValvoRioActivity, item: ValvoRioItem.DocumentCardButton) {
        val guid = item.guid ?: ""
        // The reply decides the screen: the PDF viewer when no second factor is needed, otherwise
        // the two-factor dialog.
        val assignment =
            assignmentProvider.submitAssignment(Assignment2(guid))
                .subscribe({ resp ->
                    if (!resp.isTwoFactorNeeded) {
                        val url = resp.url
                        val intent = Intent(activity, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        // The viewer opens by direct URL, with sharing allowed and acceptance off;
                        // the result comes back to the activity under request code 5.
                        activity.startActivityForResult(intent, 5)
                    } else {
                        val intent = Intent(activity, TwoFactorAuthDialog::class.java)
                        // The dialog gets the same guid as the request plus a "view" action
                        // option, so it carries what the view needs.
                        val assignment2 = Assignment2(guid)
                        val action = ActionOption(type = "view")
                        intent.putExtra("assignment", assignment2)

                        intent.putExtra("actionOption", action)
                        intent.putExtra(
                            "origin",
                            103
                        )
                        // The result comes back to the activity under request code 11, separate
                        // from the viewer's code 5.
                        activity.startActivityForResult(intent, 11)
                    }
                }, activity::reportError)
        // The subscription is handed to the activity, and request errors go to
        // activity.reportError.
        activity.registerDisposable(assignment)
    }

    private fun handleActionItem(activity: ValvoRioActivity, item: ValvoRioItem.ActionItem) {

        val selectedContext = activity.viewModel.selectedContext.value
        val loanAppId =
            if (selectedContext?.contextType == BorrowerContext.LoanContextType.LOAN_APP) selectedContext.contextId else null
        val loanId =
            if (selectedContext?.contextType == BorrowerContext.LoanContextType.LOAN) selectedContext.contextId else null
        when (item.key) {
            "view_all_documents" -> {
                activity.navController.navigate(
                    ResourceIds3.folderDestination,
                    bundleOf(
                        "folder_guid" to "view_all",
                        "folder_name" to "All Documents"
                    )
                )
            }
            "add_document" -> {
                // The sheet gets no folder guid or name, only whichever context id is set.
                AddDocumentBottomSheet.newInstance(activity.supportFragmentManager,loanDocFolderGuid = "",
                  loanAppId,
                  loanId,
                  folderName = null,
                  isValvoRio = true)
            }
            "scan_document" -> {
                // A scan needs a folder, so the chooser runs first and the scan screen opens with
                // the chosen folder and its guid.
                LoanDocFolderChooser.showLoanChooser(activity.supportFragmentManager) { folder ->

                    NewScanFragment.newInstance(
                        activity.supportFragmentManager,
                        folder.guid,
                        null,
                        null,
                        folder = folder
                    )
                }
            }
            "upload_document" -> {

                // The chooser appears only when no folder is stored yet. The chosen folder is
                // saved on the activity, so later uploads skip the chooser and open the picker at
                // once with request code 1.
                if (activity.selectedFolder == null) {
                    LoanDocFolderChooser.showLoanChooser(activity.supportFragmentManager) { folder ->
                        activity.selectedFolder = folder
                        val pickIntent = scannerUtils.pickIntent()
                        activity.startActivityForResult(pickIntent, 1)
                    }
                } else {
                    val pickIntent = scannerUtils.pickIntent()
                    activity.startActivityForResult(pickIntent, 1)
                }
            }
        }
    }



    /**
     * Same as handleItemClick.
     */
    fun handleClick(context: ValvoRioActivity, valvoRioItem: ValvoRioItem) = handleItemClick(context, valvoRioItem)

    fun handleItemClick(context: ValvoRioActivity, valvoRioItem: ValvoRioItem) {
        val fragment = getTopFragment(context.supportFragmentManager)
        // The top fragment must implement DocHandler; otherwise the cast throws before any click
        // is handled.
        docHandler = fragment as DocHandler
        when (valvoRioItem) {

            is ValvoRioItem.ActionItem -> {
                handleActionItem(context, valvoRioItem)
            }

            is ValvoRioItem.FolderItem -> {
                showFolderItem(context, valvoRioItem)
            }

            is ValvoRioItem.DocumentCardButton -> {
                showDocumentItem(context, valvoRioItem)
            }

            // Other item types have no click action
            else -> {}
        }
    }

    }
