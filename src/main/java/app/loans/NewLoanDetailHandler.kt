/*
 * Turns events from a loan detail screen into Android actions: it starts activities, shows bottom
 * sheets and dialogs, and calls the service API through RxJava. handleNewLoanDetail is the only
 * public entry. On each call it stores the activity's first fragment as a DocHandler in the
 * lateinit field and then hands the event to a private handler chosen by the event's type.
 * Disclosure assignments that have exactly one action option branch on that option's type string,
 * and mapActionToCode turns the same string into the request code. Several Rx subscriptions are
 * registered with the activity through addDisposable5, so the activity controls their lifetime.
 */
package app.loans

import android.app.AlertDialog
import android.content.Intent
import android.os.Parcelable
import android.view.View
import api.ApiClients
import app.auth2.UserPermissions
import app.di.providers.AnalyticsTracker
import app.graphql.ContactModel
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.loan.ActionOption
import app.loan.LoanDocFolder
import app.loan.LoanDocStatus
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.NewLoanDetail
import app.loan.NewLoanDetail.AssignmentAction
import app.loan.NewLoanDetail.AssignmentAction.Type
import app.loan.NewLoanDetail.BorrowerTask
import app.loan.NewLoanDetail.CreateLoanApp
import app.loan.NewLoanDetail.DocUpload
import app.loan.NewLoanDetail.GroupToggle
import app.loan.NewLoanDetail.LoanAppOpen
import app.loan.NewLoanDetail.LoanOpen
import app.loan.NewLoanDetail.Progress
import app.loan.NewLoanDetail.RequestAccess
import app.loan.NewLoanDetail.SetTitle
import app.preview3.NewLoanAppDialog2
import app.ui.util.openRequestLink
import app.ui.util.showLongToastText
import app.ui3.LoadingDialog
import com.ralmetia.loans.client.utils.DocHandler
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactJson
import contacts.ContactType
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The DocHandler field is the only mutable state. Everything else comes from the constructor, and
 * each handler gets the activity as an argument instead of holding on to it.
 */
class NewLoanDetailHandler(
    private val snServiceProvider: ApiClients,
    private val logUtils: AnalyticsTracker,
    private val loanRequestUtils: LoanDetailsLoader,
    private val assignmentProvider: AssignmentRepository,
    private val permission: UserPermissions
) {

    /**
     * Reassigned on every handleNewLoanDetail call and read only by handleDocUpload. Reading it
     * before the first event throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: DocHandler

    fun handleNewLoanDetail(context: NewMyLoanActivity, newLoanDetail: NewLoanDetail) {
        // This runs before dispatch on every event, so the first fragment must be a
        // DocHandler even when the event is not an upload. An empty fragment list makes
        // first() throw, and a different fragment type makes the cast throw.
        handler = context.supportFragmentManager.fragments.first() as DocHandler
        when (newLoanDetail) {
            is BorrowerTask -> handleBorrowerTask(context, newLoanDetail)
            is AssignmentAction -> handleAssignmentAction(context, newLoanDetail)
            is GroupToggle -> handleGroupToggle(context, newLoanDetail)
            is Progress -> handleProgress(context, newLoanDetail)
            is DocUpload -> handleDocUpload(context, newLoanDetail)
            is LoanAppOpen -> handleLoanApp(context, newLoanDetail)
            is LoanOpen -> handleDialogRequest(context, newLoanDetail)
            is SetTitle -> handleSetTitle(context, newLoanDetail)
            is RequestAccess -> handleCompleteRequest(context, newLoanDetail)
            is CreateLoanApp -> handleCreateLoanApp(context,newLoanDetail)
        }
    }

    private fun handleSetTitle(activity: NewMyLoanActivity, action: SetTitle) {
        activity.openLoanFragmentWithFolder(action.title)
    }

    private fun handleCompleteRequest(activity: NewMyLoanActivity, action: RequestAccess) {
        // A null loanId is sent as an empty string rather than skipping the call. Results are
        // observed on the main thread so the toast can touch the UI. This subscription is not
        // registered with addDisposable5.
        snServiceProvider.service.requestLoanAccess(action.loanId ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showToast(activity)
            }) {
                it.printStackTrace()
                // Failures are only logged and reported, and the user sees no message.
                logUtils.reportError(it)
            }
    }

    private fun showToast(activity: NewMyLoanActivity) {
        showLongToastText(activity, activity.getString(ResourceIds.access_request_sent))
    }

    /**
     * A blank or null loanAppId means no existing app was chosen. If the activity has no multi
     * loan apps, the embedded loan app activity opens with for_multi_loan_app set; otherwise the
     * user picks from NewLoanAppDialog2. This is the same branching as handleCreateLoanApp.
     */
    private fun handleLoanApp(activity: NewMyLoanActivity, action: LoanAppOpen) {
        if (action.loanAppId.isNullOrBlank()) {
            if (activity.isMultiLoanAppEmpty()) {
                activity.startActivity(
                    Intent(activity, EmbeddedLoanAppActivity::class.java).putExtra(
                        "for_multi_loan_app",
                        true
                    )
                )
            } else {
                NewLoanAppDialog2.newInstance(activity).show()
            }
        } else {
            // A non-blank id is wrapped in a LOAN_APP LoanKey and passed under abstract_loan_id,
            // which is the same extra the CONTINUE_LOAN_APP assignment uses.
            val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
            val key = LoanKey(LoanType.LOAN_APP, action.loanAppId ?: "")
            intent.putExtra("abstract_loan_id", key)
            activity.startActivity(intent)
        }
    }


    private fun handleDocUpload(activity: NewMyLoanActivity, action: DocUpload) {
        // This casts the same first fragment that handleNewLoanDetail already cast to DocHandler,
        // so that fragment must be both types. A null selected loan number becomes an empty
        // string.
        val loanNumber =
            (activity.supportFragmentManager.fragments.first() as NewLoanDetailsFragment).selectedLoanNumber
                ?: ""

        // Take-picture is checked before send-file. If both flags are set, only the scan runs, and
        // if neither is set, nothing happens. Each missing id falls back to an empty string inside
        // its LoanKey, so both keys are always built.
        if (action.isTakePicture) {
            handler.scanDoc(
                LoanDocFolder(
                    folderGuid = action.folderId ?: "",
                    loanNumber = loanNumber,
                    loanId = LoanKey(LoanType.LOAN, action.loanId ?: ""),
                    loanAppId = LoanKey(LoanType.LOAN_APP, action.loanAppId ?: ""),
                ), "DOCS_add_new_take_picture", action.analyticsTag
            )
        } else if (action.isSendFile) {
            // Same folder description as the scan branch. Only the method and the analytics event
            // name differ.
            handler.uploadDoc(
                LoanDocFolder(
                    folderGuid = action.folderId ?: "",
                    loanNumber = loanNumber,
                    loanId = LoanKey(LoanType.LOAN, action.loanId ?: ""),
                    loanAppId = LoanKey(LoanType.LOAN_APP, action.loanAppId ?: ""),
                ), "DOCS_add_new_send_file", action.analyticsTag
            )
        }
    }

    private fun handleDialogRequest(activity: NewMyLoanActivity, action: LoanOpen) {
        activity.openLoanFragment(action.primaryId, action.secondaryId)
    }

    private fun handleBorrowerTask(activity: NewMyLoanActivity, action: BorrowerTask) {
        val intent = Intent(activity, BorrowerTaskActivity::class.java)
        // The route string is forwarded unchanged for BorrowerTaskActivity to interpret.
        intent.putExtra("route", action.route)
        activity.startActivity(intent)
    }

    // Request code passed to startActivityForResult for each action type
    private fun mapActionToCode(action: ActionOption): Int {
        // handleDisclosure always passes the first action option. For example, a single "esign"
        // option gives 8 and an unknown type gives -1. Codes 3 and 11, used elsewhere in this
        // class, are not produced here.
        return when (action.type) {
            "accept" -> 6
            "print" -> 7
            "view" -> 5
            "esign" -> 8
            "upload" -> 1
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }

    private fun handleProgress(activity: NewMyLoanActivity, action: Progress) {
        // The bar is shown before the request and hidden in both callbacks, so it cannot stay
        // visible after the call finishes.
        val bar = activity.findViewById<SNProgressBar>(ResourceIds3.progress_bar)
        bar.visibility = View.VISIBLE

        // The second argument is the inverse of isEnabled: an enabled event sends false and a
        // disabled one sends true.
        snServiceProvider.service.requestNewLoanAccess(action.assignmentId, !action.isEnabled)
            // getValue throws if the response has no "request_link", and the cast throws if the
            // value is not a String; either failure goes to the error consumer below.
            .map { it.getValue("request_link") as String }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requestLink ->
                bar.visibility = View.GONE
                // The link from the response opens with no custom tabs intent and not in bootstrap
                // mode, tinted with the secondary color resource.
                openRequestLink(
                    activity, requestLink, customTabsIntent = null,
                    isForBootstrap = false,
                    colorSecondary = activity.resources.getInteger(ContactModel.secondary_color)
                )
            }) {
                bar.visibility = View.GONE
                // Errors go to the activity's own handler instead of being reported here.
                activity.handleError(it)
            }.also {
                // Registering the subscription lets the activity dispose of it, so callbacks stop
                // touching views after teardown.
                activity.addDisposable5(it)
            }
    }

    /**
     * The event object itself carries the expansion state, and this method flips it, so the same
     * GroupToggle alternates between collapse and expand on repeated taps.
     */
    private fun handleGroupToggle(activity: NewMyLoanActivity, action: GroupToggle) {
        if (action.isExpanded) {
            action.isExpanded = false
            // On collapse, a leading "group" is stripped from the id, so "group12" becomes "12".
            // An id without that prefix passes through unchanged, and a null id becomes an empty
            // string.
            activity.showLoanDetail(
                action.groupId?.let {
                    it.removePrefix(
                        "group"
                    )
                } ?: ""
            )
        } else {
            action.isExpanded = true
            val children = action.children
            // On expand, the raw group id is kept and null children are dropped before the list is
            // handed over.
            activity.updateDocuments(
                action.groupId ?: "",
                children.filterNotNull().toList())
        }
    }

    private fun handleAssignmentAction(
        activity: NewMyLoanActivity,
        action: AssignmentAction
    ) {
        // loanId wins over loanAppId when both are set, and the key is null when neither is. Only
        // ADD_TASK uses this key; other branches build their own key or pass the raw ids.
        val loanId = action.loanId
        val loanAppId = action.loanAppId
        val loanKey = if (loanId != null) {
            LoanKey(
                LoanType.LOAN,
                loanId
            )
        } else if (loanAppId != null) {
            LoanKey(
                LoanType.LOAN_APP,
                loanAppId
            )
        } else {
            null
        }
        when (action.type) {
            Type.DISCLOSURE_ASSIGNMENT -> {
                handleDisclosure(activity, action)
            }

            Type.CONTINUE_LOAN_APP -> {
                val intent =
                    Intent(
                        activity,
                        EmbeddedLoanAppActivity::class.java
                    )
                // This branch always builds a LOAN_APP key, even when loanId is set, and an empty
                // id if loanAppId is null.
                val key = LoanKey(
                    LoanType.LOAN_APP,
                    action.loanAppId.orEmpty()
                )
                intent.putExtra("abstract_loan_id", key)
                activity.startActivity(intent)
            }

            Type.ADD_TASK -> {
                LoanRequirementBottomSheet.newInstance(
                    activity.supportFragmentManager, loanKey,
                    null, action.requirementId
                )
            }

            Type.CUSTOM_FORM_REQUEST -> {
                // The full form activity opens only when SNUI is enabled and the request is not
                // yet submitted. In every other case the whole action goes to the pending-request
                // bottom sheet.
                if (permission.isSnuiEnabled() && !action.isSubmitted) {
                    val intent = Intent(activity, CustomFormRequestActivity::class.java)
                    intent.putExtra("REQUEST_GUID", action.requestGuid)

                    activity.startActivity(intent)
                } else
                    PendingCustomFormRequestBottomSheet.newInstance(
                        activity.supportFragmentManager,
                        action
                    )
            }

            Type.LOAN_DOC_FOLDER -> {
                // All four ids are passed raw, including nulls, and openNewLoanFragment decides
                // which to use.
                activity.openNewLoanFragment(
                    action.requestGuid,
                    action.folderGuid,
                    action.loanId,
                    action.loanAppId
                )
            }

            Type.LOAN_DOC -> {

                val loanDoc = action.loanDoc
                // A null loanDoc counts as not viewable and falls to the record lookup below with
                // a null guid.
                if (loanDoc?.canView == true) {
                    val intent = Intent(activity, PdfViewerActivity::class.java)

                    // A rejected document under SNUI opens in-app as a fragment on the back stack.
                    // All other viewable documents go to PdfViewerActivity with request code 3, so
                    // the activity gets a result back.
                    if (loanDoc.status == LoanDocStatus.REJECTED && permission.isSnuiEnabled()) {
                        activity.supportFragmentManager.beginTransaction()
                            .replace(
                                ResourceIds3.fragment_container,
                                PdfViewerFragmentNew.factory.create(loanDoc)
                            ).addToBackStack("").commit()
                    } else {
                        intent.putExtra("URL_EXTRA", loanDoc.imageUrl)
                        intent.putExtra("LOAN_DOC_GUID", loanDoc.guid)
                        intent.putExtra("LOAN_DOC_ID", loanDoc.id)
                        // Whether the viewer offers rejection follows the current permission, not
                        // the document's status.
                        intent.putExtra("REJECT_EXTRA", permission.isDocRejectAllowed())
                        intent.putExtra("URL_DIRECT", true)
                        activity.startActivityForResult(intent, 3)
                    }
                } else {
                    // A non-viewable document is resolved to its full record first, and the
                    // requirement sheet is keyed by that record's loanId rather than the event's
                    // ids.
                    val loanDocRecord =
                        loanRequestUtils.fetchRecord(
                            loanDoc?.guid
                        )

                    loanDocRecord.subscribe({ loanDocRecord ->
                        LoanRequirementBottomSheet.newInstance(
                            activity.supportFragmentManager, loanDocRecord.loanId,
                            loanDocRecord
                        )
                    }) { error ->
                        activity.handleError(
                            error
                        )
                    }
                }
            }

            else -> {}
        }
    }

    private fun handleDisclosure(activity: NewMyLoanActivity, action: AssignmentAction) {
        // Assignment events without an assignment are ignored silently.
        val assignment = action.assignment ?: return

        // Only a single option is acted on directly. Zero or several options fall to the bottom
        // sheet at the end of this method, so the user can choose.
        if (assignment.actionOptions.size == 1) {
            when (assignment.actionOptions.first().type) {
                "accept", "view", "print" -> {
                    // The assignment is submitted first because the viewer URL and the two-factor
                    // requirement both come from the server's reply.
                    val maybe = assignmentProvider.submitAssignment(assignment)

                    activity.addDisposable5(maybe.subscribe({ submitInfo ->
                        if (submitInfo.isTwoFactorNeeded.not()) {
                            val intent = Intent(activity, PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", submitInfo.url)
                            intent.putExtra("URL_DIRECT", true)
                            // Accepting hides sharing and turns on the accept control. View and
                            // print allow sharing without accept, and each type gets its own
                            // request code (6, 5 or 7).
                            if (assignment.actionOptions
                                    .first().type == "accept"
                            ) {
                                intent.putExtra("ALLOW_SHARE", false)
                                intent.putExtra("ACCEPT_EXTRA", true)

                            } else {
                                intent.putExtra("ALLOW_SHARE", true)
                                intent.putExtra("ACCEPT_EXTRA", false)
                            }
                            activity.startActivityForResult(
                                intent,
                                mapActionToCode(assignment.actionOptions.first())
                            )
                        } else {
                            // When two-factor auth is required, the assignment and its option are
                            // passed to TwoFactorAuthDialog with origin 103 and request code 11.
                            // The Parcelable cast throws if the option does not implement it.
                            val intent = Intent(activity, TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", assignment.actionOptions.first() as Parcelable)
                            intent.putExtra("origin", 103)
                            activity.startActivityForResult(intent, 11)
                        }
                    }, { e ->
                        activity.handleError(e)
                    }))
                }

                "upload", "upload_disclosure_doc" -> {
                    // Unlike the first() cast in handleNewLoanDetail, this lookup is null-safe, so
                    // a missing or different first fragment makes the upload do nothing.
                    val docHandlerFragment =
                        activity.supportFragmentManager.fragments.firstOrNull() as? DocHandlerFragment

                    docHandlerFragment?.uploadAssignment(assignment)
                }

                "scan", "scan_disclosure_doc" -> {
                    val docHandlerFragment =
                        activity.supportFragmentManager.fragments.firstOrNull() as? DocHandlerFragment
                    docHandlerFragment?.scanAssignment(assignment)
                }

                "esign" -> {

                    // The loading dialog covers the submission and is dismissed in both callbacks
                    // before anything else happens.
                    val progress =
                        LoadingDialog.show(activity, ResourceIds.loading)


                    val maybe = assignmentProvider.submitAssignment(assignment)
                    activity.addDisposable5(maybe.subscribe({ submitInfo ->
                        progress.dismiss()
                        if (submitInfo.isTwoFactorNeeded.not()) {
                            // When the server reports the e-sign flow cannot run on mobile, a
                            // non-cancelable alert with only an OK button is shown instead.
                            if (submitInfo.isAllowOnMobile) {
                                val intent: Intent
                                // A "view" or "pdf" URL type opens the PDF viewer with sharing on.
                                // Any other value, including null, opens EsignActivity with the
                                // URL and the assignment title. Both use the esign request code 8.
                                when (submitInfo.urlType) {
                                    "view", "pdf" -> {
                                        intent = Intent(activity, PdfViewerActivity::class.java)
                                        intent.apply {
                                            putExtra(
                                                "URL_EXTRA",
                                                submitInfo.url
                                            )
                                            putExtra(
                                                "URL_DIRECT",
                                                true
                                            )
                                            putExtra(
                                                "ALLOW_SHARE",
                                                true
                                            )
                                            putExtra(
                                                "ACCEPT_EXTRA",
                                                false
                                            )
                                        }
                                    }

                                    else -> {
                                        intent =
                                            Intent(activity, EsignActivity::class.java)

                                        intent.putExtra("esign_url", submitInfo.url)
                                        intent.putExtra("title", assignment.title)
                                    }
                                }

                                activity.startActivityForResult(
                                    intent,
                                    mapActionToCode(assignment.actionOptions.first())
                                )
                            } else {
                                val builder =
                                    AlertDialog.Builder(activity)
                                builder.setTitle(ResourceIds.not_available_on_mobile_title)
                                builder.setMessage(
                                    ResourceIds.not_available_on_mobile_message
                                )
                                builder.setPositiveButton(ResourceIds.ok, null)
                                builder.setCancelable(false)
                                builder.show()
                            }
                        } else {
                            val intent = Intent(activity, TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", assignment.actionOptions.first() as Parcelable)
                            intent.putExtra("origin", 103)
                            activity.startActivityForResult(intent, 11)
                        }
                    }, { e ->
                        progress.dismiss()
                        activity.handleError(e)
                    }))

                }
                "contact" -> {

                    // The contact page opens only when the feature flag is on, unless rejection is
                    // allowed and the contact is an app user; that case falls through to the
                    // bottom sheets.
                    if (permission.isFeatureEnabled("show_snui_v1_mobile_contact_pages") && !(permission.isDocRejectAllowed() && assignment.assignedContact?.contact?.type == ContactType.APP_USER)) {
                        val intent =
                            Intent(
                                activity,
                                ContactPageActivity::class.java
                            )
                        intent.putExtra(
                            "CONTACT_ID",
                            assignment.assignedContact
                                ?.contact
                        )
                        activity.startActivity(intent)
                        return
                    }

                    val contactId = assignment.assignedContact
                        ?.contact

                    // A contact with a guid opens the sheet from the contact itself. Otherwise the
                    // sheet is built from the assigned contact, and when there is no assigned
                    // contact nothing is shown.
                    if (contactId != null && ContactJson.hasGuid(contactId)) {
                        ContactBottomSheet.INSTANCE_FACTORY.newInstance(
                            contactId
                        )
                            .show(
                                activity.supportFragmentManager,
                                "ContactBottomSheet"
                            )
                        return
                    }

                    assignment.assignedContact?.let {
                        ContactBottomSheet.INSTANCE_FACTORY.fromAssignedContact(
                            it
                        )
                            .show(
                                activity.supportFragmentManager,
                                "ContactBottomSheet"
                            )
                    }
                }
                else -> {}
            }
        } else {
            // The sheet always gets a LOAN-type key, with an empty id when loanId is null, even
            // for loan-app assignments.
            DisclosureAssignmentBottomSheet.newInstance( activity.supportFragmentManager, LoanKey(LoanType.LOAN, action.loanId.orEmpty()), assignment)
        }
    }

    private fun handleCreateLoanApp(activity: NewMyLoanActivity, action: CreateLoanApp) {

        // Only CREATE_NEW_LOAN_APP is handled, and other types do nothing. The branching repeats
        // the blank-id case of handleLoanApp.
        if (action.type == CreateLoanApp.Type.CREATE_NEW_LOAN_APP) {
            if (activity.isMultiLoanAppEmpty()) {
                activity.startActivity(
                    Intent(activity, EmbeddedLoanAppActivity::class.java).putExtra(
                        "for_multi_loan_app",
                        true
                    )
                )
            } else {
                NewLoanAppDialog2.newInstance(activity).show()
            }
        }
    }
}
