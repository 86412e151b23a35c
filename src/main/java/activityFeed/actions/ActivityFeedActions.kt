/*
 * Collects the activity feed screen's user actions in one object built from six injected helpers.
 * Each public method takes the hosting ActivityFeedActivity and then navigates through its
 * navController, starts another activity, shows a sheet, dialog or toast, or calls a backend. Feed
 * items carry a payload whose type string decides how its value is cast. toLoanAppInfo turns that
 * payload into the LoanKey shared by loan navigation and the loan bottom sheet. Each suspend
 * method picks its own dispatcher with withContext, so callers may invoke it from any coroutine.
 */
package activityFeed.actions

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import activityfeed.model.ActivityFeedItem
import app.auth2.AuthUtils
import app.auth2.UserPermissions
import app.bridge.NotifyBridge
import app.contacts3.ShareRequest
import app.dashboard.fragment.CompleteActivityDetailsFragment.ContactData
import app.di.providers.AnalyticsTracker
import app.graphql.ActivityFeedVoaQuery
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.json.toJsonString
import api.ApiClients
import app.loan.ActionOption
import app.loan.Appraisal
import app.loan.Assignment2
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.VOAAccount
import app.loans.LoanDetailsLoader
import app.prefs.AppPreferences
import app.loan.LoanDoc
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.ContactID
import contacts.ContactItem
import contacts.ContactType
import contacts.LOProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class ActivityFeedActions(
    private var logUtils: AnalyticsTracker,
    private var toaster: NotifyBridge,
    private var userPermissions: UserPermissions,
    private var loanRequestUtils: LoanDetailsLoader,
    private var snServiceProvider: ApiClients,
    private var passcodeUtils: AuthUtils
) {
    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppPreferences

    companion object

    /**
     * The payload value is cast to String without a check, so a non-String value throws
     * ClassCastException. The loan type comes from the payload type string. For example,
     * "RemoteLoan" gives REMOTE_LOAN, and any unlisted string such as "LoanDoc" falls back to
     * LOAN.
     */
    fun toLoanAppInfo(action: ActivityFeedItem) = run {
        LoanKey(
            guid = action.payload.value as String,
            loanType = action.payload.let {
                when (it.type) {
                    "UserLoanApp" -> LoanType.LOAN_APP
                    "RemoteLoan" -> LoanType.REMOTE_LOAN
                    else -> LoanType.LOAN
                }
            }
        )
    }

    /**
     * Shows the voaUnavailable string. checkVoaStatus calls it when the query succeeds but reports
     * no available VOA.
     */
    private fun showSuccessToast(context: ActivityFeedActivity) {
        Toast.makeText(
            context,
            context.getString(ResourceIds.voaUnavailable),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows the voaCheckFailed string. checkVoaStatus calls it when the query throws.
     */
    private fun showErrorToast(context: ActivityFeedActivity) {
        Toast.makeText(
            context,
            context.getString(ResourceIds.voaCheckFailed),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Turns on loading on the main thread, then suspends until the Rx call emits. If it completes
     * without an assignment, no sheet is shown. When an assignment arrives, the sheet gets the
     * activity's navController so it can navigate on its own.
     */
    suspend fun showDisclosureAssignment(loanGuid: String, loanKey: LoanKey, context: ActivityFeedActivity): Unit = withContext(Dispatchers.Main) {
        context.setLoading(true)

        snServiceProvider
            .getService()
            .getAssignment(loanGuid)
            .awaitSingleOrNull()?.also {
                ActivityFeedDisclosureAssignmentBottomSheet.show(context.supportFragmentManager, loanKey, it)
                    .navigator = context.navController
            }
    }

    /**
     * The index is ignored. The parameter only exists so this matches the dialog click listener's
     * signature.
     */
    private fun dismissDialog(dialog: DialogInterface, idx: Int) {
        dialog.dismiss()
    }

    fun openLink(link: ContactItem, context: ActivityFeedActivity) {
        val linkType = link.type
        // The type string is parsed only when it is non-empty, but a non-numeric string still
        // throws NumberFormatException. Type 72 goes to the VOA bouncer, and every other type is
        // handled by the activity's own openLink.
        if (linkType.isNotEmpty() && linkType.toInt() == 72) {
            Intent(context, VOABouncerActivity::class.java).let { intent ->

                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra("page_number", 123)
                    .putExtra("key", "verification_of_assets")

                // The bouncer starts with fixed page_number and key extras and with window
                // animation turned off.
                context.startActivity(intent)
            }
        } else {
            context.openLink(link)
        }
    }

    fun openOnboarding(context: ActivityFeedActivity) {
        // The analytics event is logged before the onboarding screen starts.
        logUtils.logEvent("HOME_quickactions_ob")
        context.startActivity(Intent(context, OBActivity::class.java))
    }

    fun shareProfile(profile: LOProfile, context: ActivityFeedActivity) {
        logUtils.logEvent("SHARE_via_main_page")
        logUtils.logEvent("HOME_quickactions_share")
        // The flag chooses between the unified share screen, whose result comes back to the
        // activity under request code 123, and a ShareRequest. That request is built from the
        // profile's contact id and its partner's key, which is null when there is no partner. Both
        // branches log SHARE_flow_start, and the two quick-action events are logged whichever
        // branch runs.
        if (userPermissions.isFlagEnabled("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            context.startActivityForResult(
                Intent(context, UnifiedShareFlowActivity::class.java),
                123
            )
        } else {
            val request = ShareRequest(profile.contactId, profile.partner?.contactKey)
            logUtils.logEvent("SHARE_flow_start")
            request.send(
                context,
                userPermissions
            )
        }
    }

    fun openLoanDetails(action: ActivityFeedItem, context: ActivityFeedActivity) {
        // Uses the same "abstract_loan_id" bundle key as openLoanSummary. Only the destination
        // differs.
        val extras = bundleOf("abstract_loan_id" to toLoanAppInfo(action))
        context.navController.navigate(ResourceIds3.loanDetails, extras)
    }

    fun showDisclosureSheet(assignment: Assignment2, actionOption: ActionOption, context: ActivityFeedActivity) {
        context.setLoading(true)
        // Unlike showDisclosureAssignment, this passes no LoanKey and forwards the chosen action
        // option with an assignment the caller already has.
        ActivityFeedDisclosureAssignmentBottomSheet.show(context.supportFragmentManager, null, assignment, actionOption)
    }

    /**
     * The catch covers only exceptions thrown while building or subscribing. Errors delivered
     * later through the stream do not reach it; the subscription's error handler shows the same toast.
     */
    fun rejectLoanDoc(loanDocId: String?, msg: String, context: ActivityFeedActivity) {
        try {
            loanRequestUtils
                .rejectLoan(null, loanDocId, msg)
                .subscribe({}, { error ->
                    error.printStackTrace()
                    // The Rx error callback may run off the main thread, so the toast is posted to
                    // the UI thread.
                    context.runOnUiThread {
                        toaster.showToast(context.getString(ResourceIds.rejectDocError))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            // This path runs on the caller's thread, because the exception was thrown
            // synchronously by rejectLoan or subscribe.
            toaster.showToast(context.getString(ResourceIds.rejectDocError))
        }
    }

    /**
     * Shows the dialog on the main thread. The callback rejects the document only when the reject
     * button was tapped, so cancelling leaves it untouched.
     */
    suspend fun showRejectLoanDocDialog(loanDocId: String, context: ActivityFeedActivity) = withContext(Dispatchers.Main) {
        RejectLoanDocDialog.showDialog(context.supportFragmentManager, loanDocId) { didTapReject, rejectionText ->
            if (didTapReject) {
                rejectLoanDoc(loanDocId, rejectionText, context)
            }
        }
    }

    fun openLoanSummary(action: ActivityFeedItem, context: ActivityFeedActivity) {
        val extras = bundleOf("abstract_loan_id" to toLoanAppInfo(action))
        context.navController.navigate(ResourceIds3.loanSummary, extras)
    }

    fun showToast(text: String, context: ActivityFeedActivity) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun openContact(data: ContactData, context: ActivityFeedActivity) {
        // The ID is always built as APP_USER, so the second clause of the check below reduces to
        // whether the user is not app-user-only. The full contact page opens only when the flag is
        // on and that holds. Otherwise the contact bottom sheet is shown.
        val contactId = ContactID(ContactType.APP_USER, data.guid, data.id)
        if (userPermissions.isFlagEnabled("show_snui_v1_mobile_contact_pages") &&
            (!userPermissions.isAppUserOnly() || contactId.contactType != ContactType.APP_USER)
        ) {
            val intent = Intent(context, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            context.startActivity(intent)
        } else {
            val contactBottomSheet = ContactBottomSheet.newInstance(contactId)
            contactBottomSheet.show(context.supportFragmentManager, "ContactBottomSheet")
        }
    }

    fun openAppraisal(action: ActivityFeedItem, context: ActivityFeedActivity) {
        // A safe cast, so a null or non-Appraisal payload shows the unavailable toast and returns
        // without navigating.
        val appraisal = action.payload.value as? Appraisal
        if (appraisal == null) {
            toaster.showToast(context.getString(ResourceIds.appraisalUnavailable))
            return
        }

        // The view model gets the appraisal and has appraisalVisible cleared before navigation.
        // The destination also receives the appraisal serialized to JSON from its map form.
        context.viewModel.appraisal.value = appraisal
        context.viewModel.appraisalVisible.value = false

        context.navController.navigate(
            ResourceIds3.appraisal,
            bundleOf("APPRAISAL" to toJsonString(appraisal.toMap()))
        )
    }

    fun openCreditReport(guid: String, context: ActivityFeedActivity) {

        // The credit report viewer opens only when a passcode is set. Otherwise an alert explains
        // that one is required, and its single button just dismisses the alert.
        if (passcodeUtils.isPasscodeSet()) {
            context.navController.navigate(
                ResourceIds3.documentViewer,
                bundleOf(
                    "URL_EXTRA" to "/app_api/v1/view_doc/credit_report/$guid",
                )
            )
        } else {
            val builder = AlertDialog.Builder(context)
                .setTitle(context.getString(ResourceIds.passcodeRequiredTitle))
                .setMessage(context.getString(ResourceIds.passcodeRequiredMessage))
                .setPositiveButton(ResourceIds.dialogPositiveButton) { dialog, idx ->
                    dismissDialog(dialog, idx)
                }
            builder.create()
            builder.show()
        }
    }

    fun openDocument(action: ActivityFeedItem, context: ActivityFeedActivity) {
        // Dispatches on the payload type string. Any type other than LoanDoc or CreditReport does
        // nothing, and in both handled branches the value cast is unchecked.
        if (action.payload.type == "LoanDoc") {
            val doc = action.payload.value as LoanDoc
            openLoanDoc(doc, context)
        } else if (action.payload.type == "CreditReport") {
            val guid = action.payload.value as String
            openCreditReport(guid, context)
        }
    }

    /**
     * Opens the shared document viewer with a relative URL built from the doc guid. REJECT_EXTRA
     * is false only when the doc name equals the non-rejectable name, ignoring case. For example,
     * a name that differs only in letter case still gives false.
     */
    fun openLoanDoc(loanDoc: LoanDoc, context: ActivityFeedActivity) {
        context.navController.navigate(
            ResourceIds3.documentViewer,
            bundleOf(
                "URL_EXTRA" to "/app_api/v1/view_doc/loan_doc/${loanDoc.guid}",
                "REJECT_EXTRA" to !loanDoc.name.equals(context.resources.getString(ResourceIds.nonRejectableDocName), true),
                "from_activity_feed" to true,
                "LOAN_DOC_ID" to loanDoc.id
            )
        )
    }

    fun showLoanBottomSheet(action: ActivityFeedItem, context: ActivityFeedActivity) {
        // Passes the LoanKey derived from the feed item, the same one the loan detail and summary
        // screens receive.
        LoanBottomSheet.newInstance(
            context.supportFragmentManager,
            toLoanAppInfo(action)
        )
    }

    /**
     * Runs on the IO dispatcher because execute() blocks until the query completes.
     */
    suspend fun checkVoaStatus(loanGuid: String, context: ActivityFeedActivity) = withContext(Dispatchers.IO) {
        context.setLoading(true)

        try {
            val result = snServiceProvider
                .getApolloClient()
                .query(ActivityFeedVoaQuery(loanGuid))
                .execute()

            val voaStatus = result.data?.verificationOrder?.voaFields

            // A null data object, a missing voaFields, or an isVoaAvailable that is null or false
            // all lead to the unavailable toast.
            if (voaStatus?.isVoaAvailable == true) {
                // Navigation must happen on the main thread, so it hops to Main inside the IO
                // block.
                withContext(Dispatchers.Main) {
                    context.navController.navigate(
                        ResourceIds3.voaReview,
                        bundleOf(
                            "from_activity_feed" to true,
                            "ALLOW_VOA_REVIEW" to (voaStatus.isReviewRequired != true),
                            "accounts" to (voaStatus.voaAccounts?.accounts?.map {
                                // Each account is mapped individually, and a null account list
                                // becomes an empty list.
                                VOAAccount.responseMapper(it)
                            } ?: listOf()),
                            "orderGuid" to voaStatus.orderGuid,
                            "voaType" to voaStatus.voaType
                        )
                    )
                }
            } else {
                context.runOnUiThread {
                    showSuccessToast(context)
                }
            }
        } catch (e: Exception) {
            // Catches any exception from the query and from the navigation above it, and then
            // shows the failure toast.
            context.runOnUiThread {
                showErrorToast(context)
            }
        }

        // Reached after success, after the unavailable case and after a caught exception, so
        // loading is cleared in all three cases.
        context.setLoading(false)
    }
}
