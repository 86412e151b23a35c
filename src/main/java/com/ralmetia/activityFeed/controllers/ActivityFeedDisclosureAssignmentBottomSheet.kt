/*
 * Shows one loan assignment in a bottom sheet and runs whichever of its action options the user
 * picks, or one picked in advance. The companion's show() stores the assignment, and optionally an
 * action, as JSON strings in the arguments; the lazy properties parse them back when first read.
 * onResume fills the views from the assignment and wires one button per known action type to
 * performAction. Web-based actions fetch a redirect and navigate with the host activity's
 * NavController. The upload action goes through the system file picker and comes back in
 * onActivityResult. The host must be an ActivityFeedActivity, because both onAttach and onCreate
 * cast the context to it.
 */
package com.ralmetia.activityFeed.controllers

import activityfeed.ActivityFeedViewModel
import app.di.providers.AnalyticsTracker
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.loans.AssignmentRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactJson
import contacts.ContactType
import databinding.BottomSheetBinding
import app.di.ComponentInjector
import app.json.toJsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import app.loan.ActionOption
import app.loan.Assignment2 as Assignment
import app.loan.LoanKey
import androidx.navigation.NavController
import org.json.JSONObject
import app.auth2.UserPermissions
import res.R
import app.documents.ScanDocument
import app.ui.util.DateParser
import app.ui.util.hide
import app.ui.util.isMeaningful
import app.ui.util.launchSafely
import app.ui.util.show
import app.ui.util.showShortToastText
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope with its own context, built from job plus the main dispatcher.
 */
class ActivityFeedDisclosureAssignmentBottomSheet : SNBottomSheet(), CoroutineScope {

    // region DI
    override fun injectDependencies(appComponent: ComponentInjector) = appComponent.injectActivityFeedDisclosureAssignmentBottomSheet(this)

    /**
     * Filled by injectDependencies above; used to log the file-upload choice and exceptions from
     * the import path.
     */
    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Supplies the file picker intent and imports the picked file as a document linked to this
     * assignment.
     */
    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * getRedirect gives the authorisation data (URL, two-factor need, URL type) that the web,
     * accept and e-sign actions navigate with.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    /**
     * Feature flag and contact-access checks that decide how the contact action behaves.
     */
    @Inject
    lateinit var userPermissions: UserPermissions
    // endregion

    private lateinit var binding: BottomSheetBinding

    /**
     * Taken from the host's navController in onCreate. While it is null, the redirect-based
     * actions skip navigation but still dismiss the sheet.
     */
    var navigator: NavController? = null

    /**
     * Parsed once, on first access, from the JSON string that show() stores; later reads reuse the
     * same object.
     */
    private val assignment: Assignment by lazy {
        Assignment.CREATOR.parser.invoke(JSONObject(arguments?.getString(EXTRA_ASSIGNMENT) ?: ""))
    }

    /**
     * containsKey gives null when arguments are null, so both a missing bundle and a missing key
     * fall to the null branch.
     */
    private val actionOption: ActionOption? by lazy {
        when (arguments?.containsKey(EXTRA_ACTION_OPTION)) {
            true -> ActionOption.parser.invoke(JSONObject(arguments?.getString(EXTRA_ACTION_OPTION) ?: ""))
            else -> null
        }
    }

    /**
     * Scoped to the host activity, so profile data such as the contact ID comes from the
     * activity's shared model.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    /**
     * Set in onAttach and cleared in onDetach. Used to toggle the host's loading state and as the
     * Intent context for the contact page.
     */
    var feedActivity: ActivityFeedActivity? = null
        private set
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings.
     */
    private val job = SupervisorJob()    // parental job
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main   // assigns destined thread to our coroutines

    /**
     * Runs before onResume, so binding is set by the time updateViews reads it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the layout inflater
        val inflater = LayoutInflater.from(requireContext())

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.bottom_sheet, null)
        binding = BottomSheetBinding.bind(view)

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Only REQUEST_CODE_SEND_FILE_SCAN is handled. A successful result with data imports the file.
     * Any other outcome for that code just dismisses. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEND_FILE_SCAN && data != null) {
            launchSafely(Dispatchers.Main, {
                // The new document gets this assignment's guid and label, so the import is
                // attached to the assignment and named after it.
                val scanRequestData = ScanDocument.create(null).also {
                    it.assignmentGuid = assignment.guid
                    it.name = assignment.label
                }
                try {
                    // Suspends until the import emits. The result is written into a bundle that
                    // the viewDocument destination receives.
                    val result = scannerUtils.importDocument(requireContext(), data, resultCode, scanRequestData).await()
                    val bundle = Bundle()
                    result.writeTo(bundle)
                    navigator?.navigate(R.id.viewDocument, bundle)
                }
                 catch (e: Exception) {
                    // The two known failures only show a specific toast; every other exception is
                    // also logged before the generic toast.
                    when (e) {
                        is ScannerUtils.NotAPdfException -> {
                            context?.showShortToastText(getString(R.string.not_a_pdf))
                        }
                        is SecurityException -> {
                            context?.showShortToastText(getString(R.string.permission_denied))
                        }
                        else -> {
                            logUtils.logException(e)
                            context?.showShortToastText(getString(R.string.generic_error))
                        }
                    }
                }
                // Reached after a success or a handled failure, so the sheet closes in both cases.
                dismiss()
            }, {
                // Receives errors that escape the block above and logs them.
                logUtils.logException(it)
            })
        } else if (requestCode == REQUEST_CODE_SEND_FILE_SCAN) {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity. Loading is cleared in case an earlier
        // screen left it on.
        feedActivity = context as ActivityFeedActivity
        feedActivity?.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so context is the host activity cast above.
        navigator = (context as ActivityFeedActivity).navController
        // When show() was given an action option, that action runs as soon as the sheet is
        // first created, without waiting for a button tap.
        if (savedInstanceState == null && actionOption != null) {
            // The cast is needed because a lazy delegated property cannot be smart-cast after the
            // null check.
            performAction(assignment, actionOption as ActionOption)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears loading that a redirect action set to true, because that action dismisses the
        // sheet without resetting it.
        feedActivity?.setLoading(false)
        feedActivity = null
    }

    override fun onResume() {
        super.onResume()
        updateViews(false)
    }

    /**
     * Returns early until the dialog exists. Each call rebuilds the buttons from the assignment,
     * so repeated resumes give the same result.
     */
    override fun updateViews(full: Boolean) {
        if (dialog == null) {
            return
        }

        binding.title.text = assignment.label
        if (assignment.subLabel.isMeaningful()) {
            binding.subtitle.text = assignment.subLabel
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }

        if (assignment.typeLabel.isMeaningful()) {
            binding.typeLabel.text = assignment.typeLabel
            binding.typeLabel.show()
        } else {
            binding.typeLabel.hide()
        }

        // Hiding first means only types present in actionOptions end up visible.
        binding.acceptButton.hide()
        binding.viewButton.hide()
        binding.otherActionButton.hide()
        binding.printButton.hide()
        binding.scanButton.hide()
        binding.uploadButton.hide()
        binding.dueDate.hide()

        // For example, a meaningful dueDate is formatted by DateParser and placed into the
        // due_date string.
        if (assignment.dueDate.isMeaningful()) {
            binding.dueDate.show()
            binding.dueDate.text = getString(R.string.due_date, DateParser.format(assignment.dueDate))
        }
        // For example, an option of type "scan_disclosure_doc" with label "Scan" shows scanButton
        // with text "Scan". If two options map to the same button, the later one's label and
        // listener win. Unknown types are skipped.
        for (actionItem in assignment.actionOptions) {
            val actionView: TextView? = when (actionItem.type) {
                "upload",
                "upload_disclosure_doc" -> binding.uploadButton
                "scan",
                "scan_disclosure_doc" -> binding.scanButton
                "view" -> binding.viewButton
                "print" -> binding.printButton
                "esign",
                "accept" -> binding.acceptButton
                "contact" -> binding.contactButton
                else -> null
            }
            if (actionView != null) {
                actionView.show()
                actionView.text = actionItem.label
                // The listener captures this actionItem, so a tap passes the exact option to
                // performAction.
                actionView.setOnClickListener {
                    performAction(assignment, actionItem)
                }
            }
        }
    }

    /**
     * Dispatches on the option type; types not listed here do nothing. Called both from button
     * taps and from onCreate for a preset action.
     */
    fun performAction(assignment: Assignment, actionItem: ActionOption) {
        when (actionItem.type) {
            "accept",
            "view",
            "print" -> {
                // Fetches a redirect. Without two-factor it opens the in-app browser on the URL;
                // otherwise it opens the two-factor screen with the assignment and option, so the
                // action can continue there.
                viewModel.baseTryLaunch(Dispatchers.Main) {
                    feedActivity?.setLoading(true)
                    // A null result (an empty source) skips navigation, but the sheet still
                    // dismisses below.
                    val assignmentAuth = assignmentsProvider.getRedirect(assignment).awaitSingleOrNull()
                    assignmentAuth?.let { auth ->
                        if (navigator != null) {
                            if (!auth.isTwoFactorNeeded) {
                                Bundle().also {
                                    it.putString("URL_EXTRA", auth.url)
                                    it.putBoolean("URL_DIRECT", true)
                                    // Accept disables sharing and sets ACCEPT_EXTRA; view and
                                    // print allow sharing.
                                    if (actionItem.type == "accept") {
                                        it.putBoolean("ALLOW_SHARE", false)
                                        it.putBoolean("ACCEPT_EXTRA", true)
                                    }
                                    else {
                                        it.putBoolean("ALLOW_SHARE", true)
                                        it.putBoolean("ACCEPT_EXTRA", false)
                                    }
                                    withContext(Dispatchers.Main) {
                                        navigator?.navigate(R.id.snwebbrowserActivityFeed, it)
                                    }
                                }
                            }
                            else {
                                withContext(Dispatchers.Main) {
                                    navigator?.navigate(R.id.snTwoFactorAuthActivityFeed, bundleOf("assignment" to assignment,
                                                                                          "actionOption" to actionItem,
                                                                                          "origin" to 102,
                                                                                          "from_activity_feed" to true))
                                }
                            }
                        }

                    }
                    // Runs whether or not navigation happened. Loading stays on until onDetach
                    // resets it.
                    dismiss()
                }
            }
            "upload",
            "upload_disclosure_doc" -> {
                // The picker's result returns to onActivityResult under
                // REQUEST_CODE_SEND_FILE_SCAN.
                logUtils.logEvent("SCAN_chose_send_file")
                startActivityForResult(scannerUtils.getFilePickerIntent(), REQUEST_CODE_SEND_FILE_SCAN)
            }
            "esign" -> {
                // Same redirect flow as above, plus two checks. isAllowOnMobile must hold. Then
                // urlType "view" or "pdf" opens the browser with sharing, while any other type
                // opens the e-sign screen with the URL and the assignment label as title.
                viewModel.baseTryLaunch(Dispatchers.Main) {
                    feedActivity?.setLoading(true)
                    val assignmentAuth = assignmentsProvider.getRedirect(assignment).awaitSingleOrNull()
                    assignmentAuth?.let { auth ->
                        if (navigator != null) {
                            if (!auth.isTwoFactorNeeded) {
                                if (auth.isAllowOnMobile) {
                                    when (auth.urlType) {
                                        "view",
                                        "pdf" -> {
                                            Bundle().also {
                                                it.putString("URL_EXTRA", auth.url)
                                                it.putBoolean("URL_DIRECT", true)
                                                it.putBoolean("ALLOW_SHARE", true)
                                                it.putBoolean("ACCEPT_EXTRA", false)
                                                withContext(Dispatchers.Main) {
                                                    navigator?.navigate(R.id.snwebbrowserActivityFeed, it)
                                                }
                                            }
                                        }
                                        else -> {
                                            withContext(Dispatchers.Main) {
                                                navigator?.navigate(R.id.snEsignActivityFeed, bundleOf("esign_url" to auth.url, "title" to assignment.label))
                                            }
                                        }
                                    }
                                }
                                else {
                                    // Not cancelable, so the user must tap OK. The sheet still
                                    // dismisses at the end of the block.
                                    AlertDialog.Builder(requireContext())
                                            .setTitle(R.string.esign_unavailable_title)
                                            .setMessage(R.string.esign_unavailable_message)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelable(false)
                                            .show()
                                }
                            }
                            else {
                                withContext(Dispatchers.Main) {
                                    navigator?.navigate(R.id.snTwoFactorAuthActivityFeed, bundleOf("assignment" to assignment,
                                                                                          "actionOption" to actionItem,
                                                                                          "origin" to 102,
                                                                                          "from_activity_feed" to true))
                                }
                            }
                        }

                    }
                    // Like the branch above, dismisses even when the redirect was null or the
                    // alert was shown.
                    dismiss()
                }
            }
            "contact" -> {
                // With the flag off, this step is skipped and the contact bottom sheet path below
                // always runs.
                val isContactPageOn = userPermissions.hasFeature("show_snui_v1_mobile_contact_pages")
                if (isContactPageOn) {
                    // True only with limited contact access and an APP_USER assignee. Full access
                    // gives false and opens the contact page. Limited access with an APP_USER
                    // gives true and falls through to the bottom sheet.
                    val canAddContact = when {
                        !userPermissions.hasLimitedContactAccess() -> false
                        else -> assignment.assignee?.contactKey?.contactType == ContactType.APP_USER
                    }
                    if (!canAddContact) {
                        // The contact key may be null here. The early return skips the bottom
                        // sheet logic below.
                        startActivity(Intent(feedActivity, ContactPageActivity::class.java).also {
                            it.putExtra("CONTACT_ID", assignment.assignee?.contactKey)
                        }
                        )
                        dismiss()
                        return
                    }
                }

                // A valid contact key opens the sheet by key; otherwise the sheet is built from
                // the assignee. With no assignee, nothing is shown, but the sheet still dismisses.
                if (assignment.assignee?.contactKey != null && ContactJson.isValid(assignment.assignee!!.contactKey!!)) {
                    ContactBottomSheet.newInstance(assignment.assignee!!.contactKey!!).show(parentFragmentManager, TAG_CONTACT)
                } else {
                    if (assignment.assignee != null) {
                        ContactBottomSheet.newInstanceForAssignee(assignment.assignee!!).show(parentFragmentManager, TAG_CONTACT)
                    }
                }
                dismiss()

            }
            "scan",
            "scan_disclosure_doc" -> {
                // Passes the assignment label as the document name, the profile's contact ID if
                // loaded, and the assignment guid.
                NewScanFragment.newInstance(fragmentManager = childFragmentManager,
                        docName = assignment.label,
                        contactId = viewModel.profileLive.value?.contactID,
                        assignmentId = assignment.guid)
                dismiss()
            }
        }
    }

    companion object {
        private const val EXTRA_ASSIGNMENT = "assignment"
        private const val EXTRA_ACTION_OPTION = "actionOption"
        private const val EXTRA_ABSTRACT_LOAN_ID = "abstract_loan_id"
        private const val TAG_CONTACT = "ContactBottomSheet"
        /**
         * Links startActivityForResult in performAction to the check in onActivityResult.
         */
        private const val REQUEST_CODE_SEND_FILE_SCAN = 9

        /**
         * Serialises the assignment and optional action to JSON through toMap and adds the loan
         * key as a Parcelable when given. Shows the sheet under a fixed tag and returns the new
         * instance.
         */
        fun show(fm: FragmentManager, loanKey: LoanKey?, assignment: Assignment, actionOption: ActionOption? = null): ActivityFeedDisclosureAssignmentBottomSheet {
            val ret = ActivityFeedDisclosureAssignmentBottomSheet()
            ret.arguments = Bundle().also {
                // Stored as a JSON string and parsed back by the lazy assignment property.
                it.putString(ActivityFeedDisclosureAssignmentBottomSheet.Companion.EXTRA_ASSIGNMENT, toJsonString(assignment.toMap()))
                actionOption?.let { action ->
                    it.putString(ActivityFeedDisclosureAssignmentBottomSheet.Companion.EXTRA_ACTION_OPTION, toJsonString(action.toMap()))
                }
                loanKey?.let { lk ->
                    it.putParcelable(ActivityFeedDisclosureAssignmentBottomSheet.Companion.EXTRA_ABSTRACT_LOAN_ID, lk)
                }
            }
            ret.show(fm, "DisclosureAssignmentBottomSheet")
            return ret
        }
    }
}
