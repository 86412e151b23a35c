/*
 * Routes a click on a dashboard item to a screen or a side effect, choosing first by the item's
 * subtype and then by its string type or action code. onItemClicked hands each subtype to one
 * private handler, which either navigates through the NavController, starts an Activity from the
 * dashboard activity, or shows a dialog, toast or bottom sheet. Flags read from UserPermissions
 * choose between a navigation route and an Activity for several assignment actions. Disclosure
 * assignments with a single action option are submitted through AssignmentRepository, and the
 * reply picks a PDF viewer, an e-sign screen, a two-factor dialog or an alert. With a null
 * NavController, the navigation branches do nothing, while the Activity and dialog branches still
 * run.
 */
package app.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import androidx.navigation.NavController
import app.auth2.UserPermissions
import app.dashboard.nav.Route
import app.dashboard.state.DashboardItem
import app.disclosures.DisclosureRoute
import app.documents.ui.Route.DocUploadRoute
import app.loan.ActionOption
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.AssignmentRepository
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.resources.R
import app.ui3.LoadingDialog
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactJson

/**
 * Dispatches navigation and side effects for dashboard item clicks.
 */
class DashboardActionHandler(
    private val permissions: UserPermissions,
    private val assignmentProvider: AssignmentRepository,
    private val prefs: AppPreferences,
) {
    /**
     * Entry point for every dashboard click; the activity is needed both as the Context for
     * intents and for its own helpers, such as the disposable holder and the error display.
     */
    fun onItemClicked(context: BorrowerDashboardActivity, item: DashboardItem, nav: NavController?) {
        // Subtypes not listed here fall into the empty else branch and are ignored, as are type
        // strings that a handler's own when does not match.
        when (item) {
            is DashboardItem.SelectableItem -> handleTaskNavigation(item, nav)
            is DashboardItem.LinkItem -> handleLinkAction(item, nav, context)
            is DashboardItem.AssignmentItem -> handleAssignmentItem(item, nav, context)
            is DashboardItem.DocumentEntry -> handleDocumentAction(item, nav, context)
            is DashboardItem.ExpandItem -> handleProgressAction(item, nav)
            is DashboardItem.ExpandLoanItem -> handleLoanDetailsAction(item, nav)
            is DashboardItem.MenuItem -> handleAddDocumentMenu(item, nav)
            is DashboardItem.ActionItem -> handleMenuAction(item, nav)
            else -> {}
        }
    }

    /**
     * Four type strings open the all-tasks screen on a named tab, for example
     * "view_coborrower_tasks" opens tab "COBORROWER_TODO"; the add-document route is pushed
     * without launchSingleTop, so repeated clicks can stack copies.
     */
    private fun handleTaskNavigation(item: DashboardItem.SelectableItem, nav: NavController?) {
        when (item.type) {
            "view_borrower_completed_tasks" -> nav?.let { Route.AllTasksRoute.navigateToTab(it, "BORROWER_DONE") }
            "view_borrower_tasks" -> nav?.let { Route.AllTasksRoute.navigateToTab(it, "BORROWER_TODO") }
            "view_coborrower_tasks" -> nav?.let { Route.AllTasksRoute.navigateToTab(it, "COBORROWER_TODO") }
            "view_coborrower_completed_tasks" -> nav?.let { Route.AllTasksRoute.navigateToTab(it, "COBORROWER_DONE") }
            "viewCompletedTasks" -> nav?.navigate(Route.CompletedTasksRoute.route) { launchSingleTop = true }
            "upload_document", "addDocumentMenu" -> nav?.navigate(Route.AddDocRoute.route)
        }
    }

    /**
     * Covers asset verification, external or in-app links, and the share flow; only the
     * "open_link" web view branch needs nav.
     */
    private fun handleLinkAction(item: DashboardItem.LinkItem, nav: NavController?, context: BorrowerDashboardActivity) {
        when (item.type) {
            "voa" -> {
                // The verification screen gets fixed extras and no animation; nothing from the
                // item is passed to it.
                val intent = Intent(context, VOABouncerActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    putExtra("page_number", 123)
                    putExtra("key", "verification_of_assets")
                }
                context.startActivity(intent)
            }
            "open_link" -> {
                // A direct link leaves the app through an ACTION_VIEW intent, while any other link
                // opens inside the app's web view route, with a null url turned into an empty path
                // argument.
                if (item.isDirect) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
                } else {
                    nav?.navigate(Route.WebViewRoute.buildPath(item.url ?: "")) { launchSingleTop = true }
                }
            }
            "share_flow" -> context.launchUnifiedShare()
        }
    }

    /**
     * "view_borrower_completed_tasks" leads to the same tab as it does in handleTaskNavigation, so
     * both item kinds reach one destination.
     */
    private fun handleMenuAction(item: DashboardItem.ActionItem, nav: NavController?) {
        when(item.type){
            "share_app" -> nav?.navigate("borrower_simplified_share_flow") { launchSingleTop = true }
            "view_borrower_completed_tasks" -> nav?.let { Route.AllTasksRoute.navigateToTab(it, "BORROWER_DONE") }
        }
    }

    /**
     * Assignment clicks act only when the item carries no message; a non-blank message is shown as
     * a short toast in place of any navigation.
     */
    private fun handleAssignmentItem(item: DashboardItem.AssignmentItem, nav: NavController?, context: BorrowerDashboardActivity) {
        val msg = item.message
        // Null and blank are treated alike, so a message of only spaces still lets the action run.
        if (msg == null || msg.isBlank()) {
            val taskAction = item.action
            // A null action does nothing at all: no toast and no navigation.
            if (taskAction != null) {
                when (taskAction) {
                    "startDisclosureAssignment" ->
                        if (permissions.isEnabled("borrower_home_page_refresh")) {
                            // With the home page refresh flag on, disclosure assignments go
                            // through the route-based handleAssignmentView, which can still fall
                            // back to the legacy handler.
                            handleAssignmentView(context, item, nav)
                        } else {
                            handleDisclosureAssignment(context, item, nav)
                        }
                    "giveConsent" ->
                        if (permissions.isEnabled("borrower_home_page_refresh")) {
                            // Both consent paths key the form by the item guid; the route gets ""
                            // when the guid is null, while the legacy extra may carry null.
                            nav?.navigate(Route.ConsentTaskRoute.buildPath(item.guid ?: "")) { launchSingleTop = true }
                        } else {
                            val intent = Intent(context, CustomFormRequestActivity::class.java).apply {
                                putExtra("REQUEST_GUID", item.guid)
                            }
                            context.startActivity(intent)
                        }
                    "continueLoanApp" -> {
                        // Continuing a loan app is not flag-gated: it always opens the embedded
                        // loan app with a LOAN_APP key built from the guid.
                        val intent = Intent(context, EmbeddedLoanAppActivity::class.java).apply {
                            putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, item.guid ?: ""))
                        }
                        context.startActivity(intent)
                    }
                    "uploadDocument" ->
                        if (permissions.isEnabled("borrower_home_page_refresh")) {
                            // The refreshed upload screen takes a list of guids, so the single
                            // guid is wrapped in a one-element list; the legacy path opens the
                            // folder route for that guid.
                            nav?.navigate(DocUploadRoute.buildRoute(listOf(item.guid ?: ""))) { launchSingleTop = true }
                        } else {
                            nav?.navigate(Route.FolderRoute.buildPath(item.guid ?: "")) { launchSingleTop = true }
                        }
                    "viewDocuments" -> nav?.navigate(DocUploadRoute.buildRoute(item.documents)) { launchSingleTop = true }
                    "createNewLoanApp" -> {
                        if (permissions.isEnabled("borrower_home_page_refresh")) {
                            // The route argument is the action string itself, so the path is built
                            // from "createNewLoanApp" and not from any guid.
                            nav?.navigate(Route.LoanAppRoute.buildPath(taskAction))
                        } else {
                            val intent = Intent(context, EmbeddedLoanAppActivity::class.java).apply {
                                putExtra("for_multi_loan_app", true)
                            }
                            context.startActivity(intent)
                        }
                    }
                    "borrowerTask" -> {
                        // Borrower tasks are gated by their own flag, separate from the home page
                        // refresh flag used above.
                        if (permissions.isEnabled("borrower_task_refresh_enabled")) {
                            nav?.navigate(Route.BorrowerTaskRoute.buildPath(item.route ?: ""))
                        } else {
                            val intent = Intent(context, BorrowerTaskActivity::class.java).apply {
                                putExtra("route", item.route)
                            }
                            context.startActivity(intent)
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, item.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calls openAssignment before choosing a destination, so it runs even when the code falls back
     * to the legacy handler.
     */
    private fun handleAssignmentView(context: BorrowerDashboardActivity, item: DashboardItem.AssignmentItem, nav: NavController?) {
        val assignment = item.assignment ?: return
        context.openAssignment(assignment)
        // Order matters: "view" and "wet" only win while the assignment is incomplete. A completed
        // "view" assignment drops to the later checks; for example, one whose first option is
        // "esign" opens the e-sign route.
        if (assignment.actionType == "view" && !assignment.isCompleted) {
            nav?.navigate(DisclosureRoute.ReviewRoute.buildReviewPath(assignment.label, assignment.subLabel,
                assignment.guid, assignment)) { launchSingleTop = true }
        } else if (assignment.actionType == "wet" && !assignment.isCompleted) {
            nav?.navigate(DisclosureRoute.DorriToRoute.buildDorriToPath(assignment.label, assignment.subLabel,
                assignment.guid, assignment)) { launchSingleTop = true }
        } else if (assignment.actionType == "requested_doc" || assignment.actionOptions.firstOrNull()?.type == "view") {
            nav?.navigate(DisclosureRoute.DocUploadRoute.buildUploadPath(assignment.label, assignment.subLabel,null,assignment.guid,assignment)) { launchSingleTop = true }
        } else if (assignment.actionOptions.firstOrNull()?.type == "esign") {
            nav?.navigate(DisclosureRoute.EsignRoute.buildEsignPath(assignment.label, assignment.subLabel,assignment.guid, assignment)) { launchSingleTop = true }
        } else {
            handleDisclosureAssignment(context, item, nav)
        }
    }

    /**
     * Maps an action option type to the request code used with startActivityForResult; any
     * unlisted type gives -1, and two-factor dialogs use 11 in place of this table.
     */
    private fun requestCodeFor(action: ActionOption): Int {
        return when (action.type) {
            "accept" -> 6
            "view" -> 5
            "print" -> 7
            "esign" -> 8
            "upload" -> 1
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }

    /**
     * Runs the legacy flow for an assignment that has exactly one action option; with zero or
     * several options, it opens the assignment route, or nothing when nav is null.
     */
    private fun handleDisclosureAssignment(context: BorrowerDashboardActivity, item: DashboardItem.AssignmentItem, nav: NavController?) {
        val assignment = item.assignment ?: return
        if (assignment.actionOptions.size == 1) {
            when (assignment.actionOptions.first().type) {
                "esign" -> {
                    // The loading dialog is dismissed in both the success and the error callbacks,
                    // so neither outcome leaves it on screen.
                    val statusDialog = LoadingDialog.show(context, R.string.check_esign_status_text)
                    // The subscription goes to the activity through addDisposable2, which ties the
                    // request to the activity rather than to this handler.
                    context.addDisposable2(assignmentProvider.submitAssignment(assignment).subscribe(
                        { response ->
                            statusDialog.dismiss()
                            // The two-factor check comes first; the mobile permission and url type
                            // are read only when no second factor is needed.
                            if (!response.isTwoFactorNeeded) {
                                if (response.isAllowOnMobile) {
                                    // A "view" or "pdf" url opens the PDF viewer with sharing on
                                    // and acceptance off; any other url type goes to the e-sign
                                    // screen.
                                    if (response.urlType == "view" || response.urlType == "pdf") {
                                        val intent = Intent(context, PdfViewerActivity::class.java).apply {
                                            putExtra("URL_EXTRA", response.url)
                                            putExtra("URL_DIRECT", true)
                                            putExtra("ALLOW_SHARE", true)
                                            putExtra("ACCEPT_EXTRA", false)
                                        }
                                        // This branch only runs for "esign", so requestCodeFor
                                        // always yields 8 here.
                                        context.startActivityForResult(intent, requestCodeFor(assignment.actionOptions.first()))
                                    } else {
                                        // The task guid is saved to preferences before the e-sign
                                        // screen starts, so it can be read back once that screen
                                        // finishes.
                                        prefs.setStringValue(StringPref.DOCMAGIC_TASK_GUID, item.guid)
                                        val intent = Intent(context, EsignActivity::class.java).apply {
                                            putExtra("esign_url", response.url)
                                            putExtra("title", assignment.label)
                                        }
                                        context.startActivityForResult(intent, requestCodeFor(assignment.actionOptions.first()))
                                    }
                                } else {
                                    // Shown when the server does not allow signing on mobile; it
                                    // is not cancelable and has only an OK button.
                                    AlertDialog.Builder(context).apply {
                                        setTitle(R.string.esign_not_allowed)
                                        setMessage(R.string.esign_not_allowed_instructions)
                                        setPositiveButton(R.string.ok, null)
                                        setCancelable(false)
                                        show()
                                    }
                                }
                            } else {
                                // The assignment and its single action option go to the two-factor
                                // dialog, started for result with code 11 and the fixed origin
                                // extra 103.
                                val dialog = Intent(context, TwoFactorAuthDialog::class.java).apply {
                                    putExtra("assignment", assignment)
                                    putExtra("actionOption", assignment.actionOptions.first() as Parcelable)
                                    putExtra("origin", 103)
                                }
                                context.startActivityForResult(dialog, 11)
                            }
                        }, { error ->
                            statusDialog.dismiss()
                            context.showError(error)
                        }))
                }
                "upload", "upload_disclosure_doc" -> {
                    // Only the topmost fragment is used, and only if it is a DocHandlerFragment
                    val fragment = context.supportFragmentManager.fragments
                        .lastOrNull() as? DocHandlerFragment
                    // Uses the last fragment in the manager's list; when that fragment is not a
                    // DocHandlerFragment, the click does nothing.
                    fragment?.uploadDoc(assignment)
                }
                "scan", "scan_disclosure_doc" -> {
                    val fragment = context.supportFragmentManager.fragments
                        .lastOrNull() as? DocHandlerFragment
                    fragment?.scanDoc(assignment)
                }
                "accept", "view", "print" -> {
                    // Unlike the e-sign branch, this request shows no loading dialog, and errors
                    // go straight to showError.
                    context.addDisposable2(assignmentProvider.submitAssignment(assignment).subscribe(
                        { response ->
                            if (!response.isTwoFactorNeeded) {
                                val intent = Intent(context, PdfViewerActivity::class.java).apply {
                                    putExtra("URL_EXTRA", response.url)
                                    putExtra("URL_DIRECT", true)
                                    // Acceptance turns sharing off and the accept control on;
                                    // "view" and "print" do the opposite. The request codes are 6,
                                    // 5 and 7.
                                    if (assignment.actionOptions.first().type == "accept") {
                                        putExtra("ALLOW_SHARE", false)
                                        putExtra("ACCEPT_EXTRA", true)
                                    } else {
                                        putExtra("ALLOW_SHARE", true)
                                        putExtra("ACCEPT_EXTRA", false)
                                    }
                                }
                                context.startActivityForResult(intent, requestCodeFor(assignment.actionOptions.first()))
                            } else {
                                val dialog = Intent(context, TwoFactorAuthDialog::class.java).apply {
                                    putExtra("assignment", assignment)
                                    putExtra("actionOption", assignment.actionOptions.first() as Parcelable)
                                    putExtra("origin", 103)
                                }
                                context.startActivityForResult(dialog, 11)
                            }
                        }, { error -> context.showError(error) }))
                }
                "contact" -> {
                    // With the contact pages flag off, a bottom sheet is shown; with it on, the
                    // full contact page opens.
                    if (!permissions.isEnabled("show_snui_v1_mobile_contact_pages")) {
                        val contactKey = assignment.assignee
                        // When the assignee's contact key is a known guid, the sheet is built from
                        // that key; otherwise it is built from the assignee itself, and a null
                        // assignee shows nothing.
                        if (contactKey?.contactKey != null && ContactJson.hasGuid(contactKey!!.contactKey!!)) {
                            ContactBottomSheet.newInstance(contactKey!!.contactKey!!)
                                .show(context.supportFragmentManager, "ContactBottomSheet")
                        } else if (contactKey != null) {
                            ContactBottomSheet.newInstanceForAssignee(contactKey!!)
                                .show(context.supportFragmentManager, "ContactBottomSheet")
                        }
                    } else {
                        val intent = Intent(context, ContactPageActivity::class.java).apply {
                            // CONTACT_ID may be null when there is no assignee or no contact key.
                            putExtra("CONTACT_ID", assignment.assignee?.contactKey)
                        }
                        context.startActivity(intent)
                    }
                }
            }
        } else if (nav != null) {
            nav.navigate(Route.AssignmentRoute.buildPath(assignment))
        }
    }

    /**
     * Each document action builds a LoanDoc for the PDF viewer from the item's fields, replacing
     * null strings with "".
     */
    private fun handleDocumentAction(item: DashboardItem.DocumentEntry, nav: NavController?, context: BorrowerDashboardActivity) {
        when (item.type) {
            "reviewDocument" -> {
                val intent = Intent(context, TEMPpdfViewerActivity::class.java).apply {
                    // A review always opens as REJECTED with the dashboard's current context key
                    // as parent; loan and loan app keys are added only when their guids exist.
                    putExtra("loan_doc", LoanDoc(guid = item.guid ?: "", docType = item.docType,
                        status = LoanDocStatus.REJECTED, title = item.title ?: "", loanId = item.loanId ?: "",
                        isViewable = true,
                        parentLoanKey = context.currentContextKey,
                        loanKey = if (item.loanGuid != null) LoanKey(LoanType.LOAN, item.loanGuid!!) else null,
                        loanAppKey = if (item.loanAppGuid != null) LoanKey(LoanType.LOAN_APP, item.loanAppGuid!!) else null))
                }
                context.startActivity(intent)
            }
            "viewDocument" -> {
                val intent = Intent(context, TEMPpdfViewerActivity::class.java).apply {
                    // Viewing passes only guid, title, type and the viewable flag, with no status
                    // or loan keys.
                    putExtra("loan_doc", LoanDoc(guid = item.guid ?: "", title = item.title ?: "",
                        docType = item.docType, isViewable = true))
                }
                context.startActivity(intent)
            }
            "editDocument" -> {
                // Editing needs both a scan document and nav; a missing document id becomes an
                // empty path argument.
                if (item.scanDocument != null && nav != null) {
                    nav.navigate(Route.EditDraftRoute.buildPath(item.scanDocument?.documentId?.toString() ?: ""))
                }
            }
        }
    }

    /**
     * "viewCompletedTasks" leads to the same route as it does in handleTaskNavigation, while the
     * two expand types use the standard progress and details routes.
     */
    private fun handleProgressAction(item: DashboardItem.ExpandItem, nav: NavController?) {
        when (item.type) {
            "viewCompletedTasks" -> nav?.navigate(Route.CompletedTasksRoute.route) { launchSingleTop = true }
            "expandProgress" -> nav?.navigate(Route.LoanProgressRoute.route) { launchSingleTop = true }
            "expandLoanDetails" -> nav?.navigate(Route.LoanDetailsRoute.route) { launchSingleTop = true }
        }
    }

    private fun handleAddDocumentMenu(item: DashboardItem.MenuItem, nav: NavController?) {
        // This adds nothing beyond the same type string in handleTaskNavigation; both push the
        // add-document route without launchSingleTop.
        if (item.type == "addDocumentMenu" && nav != null) {
            nav.navigate(Route.AddDocRoute.route)
        }
    }

    /**
     * The same type strings as in handleProgressAction, but an ExpandLoanItem opens the restyled
     * progress and details routes.
     */
    private fun handleLoanDetailsAction(item: DashboardItem.ExpandLoanItem, nav: NavController?) {
        when (item.type) {
            "expandProgress" -> nav?.navigate(Route.LoanProgressRestyleRoute.route) { launchSingleTop = true }
            "expandLoanDetails" -> nav?.navigate(Route.LoanDetailsRestyleRoute.route) { launchSingleTop = true }
        }
    }
}

/** The folder guid the dashboard shows documents for, as the document actions read it. */
private val BorrowerDashboardActivity.currentContextKey: String
    get() = getCurrentContextKey()
