/*
 * Borrower dashboard screen that turns assignment actions into document uploads, scans, e-sign or
 * PDF viewing screens, and contact views. handleAction reads the current borrower state from the
 * activity-scoped DashboardViewModel and then dispatches on the action type. The esign, accept,
 * view and print types first submit the assignment through AssignmentRepository and branch on the
 * response. When the response needs two-factor auth, a TwoFactorAuthDialog activity is started
 * with request code 11, carrying the assignment and the action. Otherwise the screen it starts
 * uses the request code from mapActionToCode, and each subscription is handed to
 * addViewModelDisposable.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.bridge.HomeMenuViewModel
import app.dashboard.DashboardViewModel
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.loan.ActionOption
import app.loan.Assignment2
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.StringPref
import app.ui3.LoadingDialog
import app.loans.AssignmentRepository
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactJson
import javax.inject.Inject

class BorrowerDashboardFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    companion object {
        fun createInstance(): BorrowerDashboardFragment {
            return BorrowerDashboardFragment()
        }
    }

    /**
     * Set through injectDependencies; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @set:JvmName("setAssignmentsProvider")
    internal lateinit var assignmentsProvider: AssignmentRepository
    @Inject
    @set:JvmName("setAnalyticsTracker")
    internal lateinit var analyticsTracker: HomeMenuViewModel

    /**
     * Scoped to the host activity, so dashboardFlow is the activity-wide state rather than a
     * per-fragment copy.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectBorrowerDashboardFragment(this)
    }

    override fun populateViews(reloadData: Boolean) {
    }

    // Request code for the activity started for this action
    private fun mapActionToCode(action: ActionOption): Int {
        // Unknown types map to -1. Within handleAction this is called only for esign, accept, view
        // and print, and none of its codes equals 11, the two-factor code.
        return when (action.type) {
            "upload" -> 1
            "upload_disclosure_doc" -> 9
            "view" -> 5
            "accept" -> 6
            "print" -> 7
            "esign" -> 8
            "custom_form_request" -> 10
            else -> -1
        }
    }

    override fun handleAction(assignment: Assignment2, actionOption: ActionOption) {
        // value is read once here, so emissions that arrive while a submit is in flight are not
        // seen by the callbacks below.
        val borrowerState = dashboardViewModel.dashboardFlow.value.borrowerState
        when (actionOption.type) {
            "upload", "upload_disclosure_doc" -> {
                // The folder is keyed by the borrower context guid, with an empty guid when no
                // context is loaded, and it has an empty folder name.
                val loanType = LoanType.LOAN
                val loanKey = LoanKey(loanType, borrowerState.borrowerContext?.guid ?: "")
                val loanDocFolder = LoanDocFolder(loanID = loanKey, name = "")
                uploadDoc(assignment, loanDocFolder)
            }
            "scan", "scan_disclosure_doc" -> {
                val loanType = LoanType.LOAN
                val loanKey = LoanKey(loanType, borrowerState.borrowerContext?.guid ?: "")
                val loanDocFolder = LoanDocFolder(loanID = loanKey, name = "")
                scanDoc(assignment, loanDocFolder = loanDocFolder)
            }
            "esign" -> {
                // The dialog is dismissed at the start of both the success and the error
                // callbacks, so it does not outlive the request.
                val loadingDialog: LoadingDialog = LoadingDialog.createWithResId(requireContext(), ResourceIds.loading)
                val disposable = assignmentsProvider.submitAssignment(assignment)
                    .subscribe({ response ->
                        loadingDialog.dismiss()
                        if (response.isTwoFactorNeeded) {
                            val dialog = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            dialog.putExtra("assignment", assignment)
                            dialog.putExtra("actionOption", actionOption)
                            dialog.putExtra("origin", 103)
                            // Origin 103 and the assignment and action extras travel with the
                            // two-factor request, whose result arrives under code 11.
                            startActivityForResult(dialog, 11)
                        } else {
                            // When mobile e-sign is not allowed, a non-cancelable alert with only
                            // an OK button is shown instead.
                            if (response.isAllowOnMobile) {
                                // A view or pdf URL opens in the PDF viewer with sharing on and
                                // acceptance off; any other URL type goes to EsignActivity after
                                // the assignment guid is stored in prefs.
                                if(response.urlType == "view" || response.urlType == "pdf") {
                                    val uri = response.url
                                    val urlIntent = Intent(context, PdfViewerActivity::class.java)
                                    urlIntent.putExtra("URL_EXTRA", uri)
                                    urlIntent.putExtra("URL_DIRECT", true)
                                    urlIntent.putExtra("ALLOW_SHARE", true)
                                    urlIntent.putExtra("ACCEPT_EXTRA", false)
                                    // For esign, mapActionToCode returns 8.
                                    startActivityForResult(urlIntent, mapActionToCode(actionOption))
                                } else {
                                    prefs.putString(StringPref.DOCMAGIC_TASK_GUID, assignment.guid)
                                    val intent = Intent(requireContext(), EsignActivity::class.java)
                                    intent.putExtra("esign_url", response.url)
                                    intent.putExtra("title", assignment.label)
                                    startActivityForResult(intent, mapActionToCode(actionOption))
                                }
                            } else {
                                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                                builder.setTitle(ResourceIds.esignUnavailableTitle)
                                builder.setMessage(ResourceIds.esignUnavailableMessage)
                                builder.setPositiveButton(ResourceIds.ok, null)
                                builder.setCancelable(false)
                                builder.show()
                            }
                        }
                    }, { error ->
                        loadingDialog.dismiss()
                        handleLoadError(error)
                    })
                addViewModelDisposable(disposable)
            }
            "accept", "view", "print" -> {
                // Unlike esign, this path shows no loading dialog, and errors go straight to
                // handleLoadError.
                val disposable = assignmentsProvider.submitAssignment(assignment)
                    .subscribe({ response ->
                        if (response.isTwoFactorNeeded) {
                            val dialog = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            dialog.putExtra("assignment", assignment)
                            dialog.putExtra("actionOption", actionOption)
                            dialog.putExtra("origin", 103)
                            startActivityForResult(dialog, 11)
                        } else {
                            val uri = response.url
                            val urlIntent = Intent(requireContext(), PdfViewerActivity::class.java)
                            urlIntent.putExtra("URL_EXTRA", uri)
                            urlIntent.putExtra("URL_DIRECT", true)
                            // Accept opens the viewer in acceptance mode with sharing off and
                            // request code 6; view (5) and print (7) allow sharing and have no
                            // accept step.
                            if (actionOption.type == "accept") {
                                urlIntent.putExtra("ALLOW_SHARE", false)
                                    urlIntent.putExtra("ACCEPT_EXTRA", true)
                            } else {
                                urlIntent.putExtra("ALLOW_SHARE", true)
                                urlIntent.putExtra("ACCEPT_EXTRA", false)
                            }
                            startActivityForResult(urlIntent, mapActionToCode(actionOption))
                        }
                    }, this::handleLoadError)
                addViewModelDisposable(disposable)
            }
            "contact" -> {
                // When this flag is on, the full contact page opens; CONTACT_ID is null when the
                // assignment has no assignee.
                val somethingEnabled = userPermissions.isEnabled("show_snui_v1_mobile_contact_pages")
                if (somethingEnabled) {
                    val contactIntent = Intent(context, ContactPageActivity::class.java)
                    contactIntent.putExtra("CONTACT_ID", assignment.assignee?.contactKey)
                    startActivity(contactIntent)
                } else {
                    // When the flag is off, a contact key that has a guid opens the bottom sheet
                    // from that key. Otherwise any assignee opens it from the assignee itself, and
                    // with no assignee nothing is shown.
                    if (assignment.assignee?.contactKey != null && ContactJson.hasGuid(assignment.assignee?.contactKey!!)) {
                        ContactBottomSheet.INSTANCE_FACTORY.fromContactKey(assignment.assignee?.contactKey!!).show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        if (assignment.assignee != null) {
                            ContactBottomSheet.INSTANCE_FACTORY.fromAssignee(assignment.assignee!!).show(childFragmentManager, "ContactBottomSheet")
                        }
                    }
                }
            }
        }
    }
}
