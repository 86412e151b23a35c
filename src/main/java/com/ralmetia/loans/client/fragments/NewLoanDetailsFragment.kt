/*
 * Shows a swipe-refreshable list of a borrower's loan items from LoanAppsViewModel and opens the
 * screens that each item's actions ask for. The arguments from create() choose a list mode.
 * reloadAssignments turns that mode into a view-model load, and onAssignmentsLoaded turns it into
 * a title on the hosting NewMyLoanActivity. The view model's live data drive every update: loaded
 * items fill the adapter, a load result either reloads or shows a no-loans dialog, and a loan type
 * change or refresh request reloads again. When the loan_context flag is loaded and enabled, a
 * loan named in the activity intent is saved as the borrower context first, and a matching context
 * shows a snackbar.
 */
package com.ralmetia.loans.client.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.borrower.BorrowerContext
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactType
import contacts.LOProfile
import contacts.hasGuid
import databinding.NewLoanDetailsBinding
import app.di.ComponentInjector
import app.loans3.ItemAdapter
import app.loans3.LoanAppsViewModel
import app.loan.LoanKey as AbstractLoanID
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Assignment2
import app.loan.LoanType
import app.profile.ProfileRepository
import app.loans.AssignmentRepository
import app.loans.ImageLoader
import res.R
import app.ui3.LoadingDialog
import app.ui3.SnackbarStyler
import app.ui.util.applyMaybeTransformerAlt
import app.ui.util.getErrorMessage
import app.ui.util.isLoggedIn
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.showLongToastText

/**
 * Must be hosted by NewMyLoanActivity, because onAssignmentsLoaded casts the activity to that type
 * to set the title.
 */
class NewLoanDetailsFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {
    /**
     * Not set in this class; injectDependencies hands the fragment to the component. Its
     * submitAssignment result supplies the url, urlType and two-factor and mobile flags that
     * handleAction branches on.
     */
    lateinit var assignmentsProvider: AssignmentRepository

    /**
     * Built in onViewCreated, so it exists only once a view does. It holds the loaded items plus
     * at most one loan officer card appended after them.
     */
    lateinit var newLoanDetailsAdapter: ItemAdapter
    private lateinit var binding: NewLoanDetailsBinding

    /**
     * Read from the arguments in onCreate. The booleans below choose the list mode, and the
     * strings are copied into the view model there.
     */
    private var loanId: String? = null
    private var loanNumber: String? = null
    private var loanContextId: String? = null
    var borrowerContextId: String? = null
    /**
     * Also replaced by every non-null value from getLoanTypeLive. It is the loan label in the
     * delete and doc-type dialogs, and an empty string stands in when it is null.
     */
    var selectedLoanNumber: String? = null
    /**
     * Mode flags. reloadAssignments and onAssignmentsLoaded each apply their own precedence among
     * them, as listed at those methods.
     */
    private var showCompletedTasks: Boolean = false
    private var showLoanFilter: Boolean = false
    private var allowDeleteDocs: Boolean = false
    private var showRequestedDocs: Boolean = false
    /**
     * True from the moment an intent-supplied context is saved until its snackbar is shown.
     * onLoanContextChanged only compares against the intent extra while this is set.
     */
    private var hasLoanContext: Boolean = false

    val viewModel: LoanAppsViewModel by viewModels()

    lateinit var loProfileProvider: ProfileRepository

    /**
     * The last context delivered by borrowerContextLive. It starts as an empty BorrowerContext, so
     * the first intent context is compared against that default id.
     */
    private var loanContext: BorrowerContext = BorrowerContext()

    private var loadPending: Boolean = true

    /**
     * Injected; reloadAssignments calls keepSessionAlive on it before every load.
     */
    lateinit var app: GlobalApplication

    /**
     * Injected; passed to each loan officer card the list appends.
     */
    lateinit var picassoUtils: ImageLoader

    /**
     * Runs for each non-null context from borrowerContextLive, and only if the loan_context flag
     * was on when the view was created. It copies the context into the view model and always ends
     * in a reload.
     */
    private fun onLoanContextChanged(loanContext: BorrowerContext) {
        this.loanContext = loanContext
        // Loan id and loan application id are kept mutually exclusive: setting one clears the other. Other
        // context types leave both as they were.
        when (loanContext.contextType) {
            BorrowerContext.LoanContextType.LOAN -> {
                viewModel.loanId = loanContext.id
                viewModel.loanType = null
            }
            BorrowerContext.LoanContextType.LOAN_APP -> {
                viewModel.loanType = loanContext.id
                viewModel.loanId = null
            }
            else -> {}
        }
        if (hasLoanContext) {
            // hasLoanContext only becomes true in applyIntentLoanContext after this extra was read
            // as non-null, so the non-null cast relies on that. The snackbar shows only when the
            // observed context is the one the intent asked for.
            if (loanContext.id == (requireActivity().intent.extras?.get("borrower_context") as AbstractLoanID).guid) {
                if (!loanContext.title.isNullOrBlank()) {
                    showLoanSnackbar()
                }
            }
        }
        // The reload also runs for a context type that is neither loan nor loan app, with the view
        // model ids left unchanged.
        reloadAssignments()
    }

    /**
     * Runs on every resume and swipe while loan_context is on. Example: the intent carries a key
     * of type LOAN with guid g, and the current context id differs. A LOAN context with id g is
     * then saved and hasLoanContext is set. If the id already equals g, nothing is saved and no
     * snackbar follows.
     */
    private fun applyIntentLoanContext() {
        val loanContext = activity?.intent?.extras?.get("borrower_context") as AbstractLoanID?
        loadPending = true
        if (loanContext != null) {
            val loanId = loanContext.guid
            val loanContextType =
                if (loanContext.loanType == LoanType.LOAN) BorrowerContext.LoanContextType.LOAN
                else BorrowerContext.LoanContextType.LOAN_APP
            if (this.loanContext.id != loanId) {
                hasLoanContext = true
                viewModel.saveBorrowerContext(
                    BorrowerContext(
                        contextId = loanId,
                        contextType = loanContextType
                    )
                )
            }
        }
        // Observing and the borrower-state load run whether or not a context was saved.
        viewModel.observeBorrowerContext()
        refreshAssignments()
    }

    // Asks the view model for the borrower's loans; the result arrives through getSubmitResult().
    private fun refreshAssignments() {
        loadPending = false
        binding.swipeContainer.setRefreshing(true)
        viewModel.loadBorrowerState()
    }

    /**
     * Stores the emitted value as selectedLoanNumber, then reloads through onRequestComplete.
     */
    private fun onSelectedLoanChanged(selectedLoanType: String?) {
        this.selectedLoanNumber = selectedLoanType
        onRequestComplete(true)
    }

    /**
     * hasLoanContext is cleared first, so later deliveries of the same context show no second
     * snackbar. The text is "Viewing loan for <title>" for a LOAN context and "Viewing <title>"
     * otherwise. It lasts 5000 ms unless the X action dismisses it, and it needs rootFrameLayout
     * in the activity.
     */
    private fun showLoanSnackbar() {
        hasLoanContext = false
        val view = requireActivity().findViewById<FrameLayout>(R.id.rootFrameLayout)
        val label =
            if (loanContext.contextType == BorrowerContext.LoanContextType.LOAN) "Viewing loan for ${loanContext.title}"
            else "Viewing ${loanContext.title}"
        val snackBar = SnackbarStyler.makeStyled(view, label)
        snackBar.setAction("X") { view -> dismissSnackbar2(snackBar, view) }
            .setDuration(5000)
            .show()
    }

    private fun dismissSnackbar2(
        snackBar: Snackbar,
        v: View?,
    ) {
        snackBar.dismiss()
    }

    /**
     * Gives the request code passed to startActivityForResult. For example, print gives 7 and
     * accept gives 6, while any type not listed gives -1.
     */
    private fun mapActionToCode(it: ActionOption): Int =
            when (it.type) {
                "upload" -> 1
                "view" -> 5
                "accept" -> 6
                "print" -> 7
                "esign" -> 8
                "upload_disclosure_doc" -> 9
                "custom_form_request" -> 10
                else -> -1
            }

    /**
     * Only a true request reloads; false is ignored.
     */
    private fun onRefreshRequested(it: Boolean) {
        if (it) {
            reloadAssignments()
        }
    }

    /**
     * A swipe takes the same path as onResume, so with loan_context on it re-reads the intent
     * context as well.
     */
    private fun onSwipeRefresh() {
        refreshFromContext()
    }

    /**
     * The list is shown as soon as it arrives. The loan officer card follows later, once the
     * profile returns, and never in allowDeleteDocs mode. The none check stops a second card when
     * the items already hold one.
     */
    private fun onAssignmentsLoaded(loanApps: List<Assignment>) {
        binding.swipeContainer.setRefreshing(false)
        newLoanDetailsAdapter.setItems(loanApps)
        newLoanDetailsAdapter.notifyDataSetChanged()
        loProfileProvider.getProfile(false)
            .applyMaybeTransformerAlt()
            .subscribe({ profile ->
                if (newLoanDetailsAdapter.getItems().none { it is Assignment.Contact } && !allowDeleteDocs) {
                    newLoanDetailsAdapter.setItems(newLoanDetailsAdapter.getItems() + Assignment.Contact(profile, picassoUtils, contactCallbacks()))
                    newLoanDetailsAdapter.notifyDataSetChanged()
                }
            }, {
                // A profile error goes to handleLoadError, and the loaded list stays shown without
                // a card.
                handleLoadError(it)
            })

        // Example in allowDeleteDocs mode with allowDeleteCompletedTasks off: one completed task
        // and no open ones makes the third title argument false. Adding any open task, or having
        // no tasks at all, makes it true.
        val hasOpenTasks = loanApps.any {it is Assignment.Task && !it.isCompleted()}
        val hasClosedTasks = loanApps.any{it is Assignment.Task && it.isCompleted()}
        // Title precedence: allowDeleteDocs, then showRequestedDocs, completed tasks, loan filter,
        // and home last. The second argument is true only for a non-null borrowerContextId without
        // "other"; a null id yields null == false, which is false.
        if (allowDeleteDocs) {
            (activity as NewMyLoanActivity).setComposeTitle(
                getString(R.string.upload_loan_docs),
                borrowerContextId?.contains("other") == false,
                featureFlags().isEnabled("allowDeleteCompletedTasks") || !hasClosedTasks || hasOpenTasks
            )
        } else if (showRequestedDocs) {
            (activity as NewMyLoanActivity).setComposeTitle(getString(R.string.upload_loan_docs), true)
        } else if (showCompletedTasks) {
            (activity as NewMyLoanActivity).setComposeTitle(getString(R.string.history_screen_completed_tasks))
        } else if (showLoanFilter) {
            (activity as NewMyLoanActivity).setComposeTitle(getString(R.string.history_screen_select_loan))
        } else {
            (activity as NewMyLoanActivity).setComposeTitle(getString(R.string.home_screen_title))
        }
    }

    /**
     * Any value that submitting emits, including false or null, leads to a back press, because the
     * value is not checked.
     */
    private fun onBackRequested(it: Boolean?) {
        activity?.onBackPressed()
    }

    /**
     * The loan officer's card at the end of the list opens the officer's contact sheet; a profile
     * without a guid opens nothing.
     */
    private fun contactCallbacks(): Assignment.ContactCallbacks = object : Assignment.ContactCallbacks {
        override fun onContactClicked(profile: LOProfile) {
            val contactId = profile.contactID
            // isAdded keeps the sheet from being shown through childFragmentManager after the
            // fragment has left its host.
            if (contactId.hasGuid() && isAdded) {
                ContactBottomSheet.newInstance(contactId).show(childFragmentManager, "loan_officer_contact")
            }
        }
    }

    /**
     * The component receives this fragment; the lateinit repositories, app and image loader are
     * expected to be set there.
     */
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectNewLoanDetailsFragment(this)
    }

    /**
     * The flag is ignored; any completed request reloads the list for the current mode.
     */
    override fun onRequestComplete(s3: Boolean) {
        reloadAssignments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loanId = it.getString("loanId")
            loanNumber = it.getString("loanNumber")
            loanContextId = it.getString("loanContextId")
            borrowerContextId = it.getString("borrowerContextId")
            selectedLoanNumber = it.getString("selectedLoanNumber")
            showCompletedTasks = it.getBoolean("showCompletedTasks")
            showLoanFilter = it.getBoolean("showLoanFilter")
            allowDeleteDocs = it.getBoolean("allowDeleteDocs")
            showRequestedDocs = it.getBoolean("showRequestedDocs")
        }
        // The values given to create() are passed on here: loanId becomes the applicant id,
        // loanNumber becomes the loan id, and borrowerContextId becomes the loan type.
        viewModel.applicantId = loanId
        // loanContextId becomes the request id.
        viewModel.requestId = loanContextId
        viewModel.loanId = loanNumber
        viewModel.loanType = borrowerContextId
        // This observer is owned by the fragment, not its view, so it stays registered across view
        // recreation.
        sharedViewModel().getRefreshRequested().observeNonNull(this) { onRefreshRequested(it) }
    }

    /**
     * Inflated without a parent. The binding must exist before reloadAssignments or
     * refreshAssignments run, since both touch the swipe container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NewLoanDetailsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Every resume reloads, so coming back from the viewer, e-sign or two-factor screens refreshes
     * the list.
     */
    override fun onResume() {
        super.onResume()
        refreshFromContext()
    }

    /**
     * The flag must be both loaded and enabled; if flags are not loaded yet, the plain reload
     * runs.
     */
    private fun refreshFromContext() {
        if (featureFlags().isLoaded() && featureFlags().isEnabled("loan_context")) {
            applyIntentLoanContext()
        } else {
            reloadAssignments()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener { onSwipeRefresh() }

        val context = requireContext()

        // The adapter is recreated with each view and reads the watermark flag at that moment.
        newLoanDetailsAdapter = ItemAdapter(context, featureFlags().isEnabled("sn_watermark_enabled"))

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        linearLayoutManager.setReverseLayout(false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = newLoanDetailsAdapter

        viewModel.submitResult.observe(viewLifecycleOwner) { onLoadResult(it) }

        // The flag is checked only here for the context observer. If the flag changes later, the
        // observer is only added once the view is recreated, while refreshFromContext rechecks the
        // flag on each resume.
        if (featureFlags().isLoaded() && featureFlags().isEnabled("loan_context")) {
            viewModel.borrowerContextLive.observe(viewLifecycleOwner) { it?.let(::onLoanContextChanged) }
        } else {
            // Without the flag the list loads here, and onResume loads it again through
            // refreshFromContext.
            reloadAssignments()
        }

        viewModel.loanAppsLive.observe(viewLifecycleOwner) { onAssignmentsLoaded(it) }
        viewModel.submitting.observe(viewLifecycleOwner) { onBackRequested(it) }
        viewModel.getLoanTypeLive().observeNonNull(viewLifecycleOwner) { onSelectedLoanChanged(it) }
    }

    /**
     * Handles the outcome of loadBorrowerState. True reloads for the current mode. False or null
     * stops the spinner and shows a non-cancelable dialog whose only button opens
     * BorrowerContextPickerActivity.
     */
    private fun onLoadResult(it: Boolean?) {
        if (it == true) {
            reloadAssignments()
        } else {
            binding.swipeContainer.setRefreshing(false)
            AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.no_loans_available))
                    .setMessage(getString(R.string.general_contact_your_loan_officer))
                    .setPositiveButton(getString(R.string.no_loans_available_button)) { _, _ ->
                        startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Chooses the load by mode: completed tasks first, then the loan filter. Next comes the
     * loan-apps list when neither delete nor requested-docs mode is on, and the doc folder
     * otherwise. It touches the binding, so it must not run before onCreateView. The spinner it
     * starts is turned off in onAssignmentsLoaded or onLoadResult.
     */
    fun reloadAssignments() {
        app.keepSessionAlive()
        viewModel.refreshLoanData()
        binding.swipeContainer.setRefreshing(true)
        if (showCompletedTasks) {
            viewModel.loadLoanDetails()
        } else if (showLoanFilter) {
            viewModel.loadLoanOffers()
        } else if (!allowDeleteDocs && !showRequestedDocs) {
            viewModel.loadLoanApps()
        } else {
            viewModel.loadLoanDocFolder()
        }
    }

    /**
     * With allowDeleteLoanDocs off, the count is 0 and the singular message is used. Example: with
     * the flag on and three LOAN_DOC tasks in the current list, the plural message gets the loan
     * number and 3. Confirming does nothing without a context, shows the error toast when logged
     * out, and otherwise submits.
     */
    fun confirmDeleteLoanDocs() {
        val docCount = if (featureFlags().isEnabled("allowDeleteLoanDocs")) (viewModel.loanAppsLive.value ?: listOf()).count {
            (it as? Assignment.Task)?.kind() == Assignment.Task.Kind.LOAN_DOC
        } else {
            0
        }
        val title = if (docCount == 0) getString(R.string.delete_loan_doc, selectedLoanNumber ?: "") else resources.getQuantityString(R.plurals.delete_loan_docs, docCount, selectedLoanNumber ?: "", docCount)
        ConfirmationDialog.show(
            childFragmentManager,
            message = title,
            confirmText = R.string.delete_loan_docs_ok,
            onConfirm = {
                context?.let { context ->
                    if (!context.isLoggedIn()) {
                            context.showLongToastText(context.getErrorMessage())
                    } else {
                        viewModel.submitLoanRequest()
                    }
                }
            }
        )
    }

    /**
     * Removal is left to the view model; the adapter is not touched here.
     */
    fun deleteDoc(id: String) {
        viewModel.removeLoanApp(id)
    }

    /**
     * Only the chosen name from the callback is used, and it renames the item through the view
     * model.
     */
    fun chooseDocType() {
        DocTypeChooser.chooseDocNameFolder(
            childFragmentManager,
            selectedLoanNumber ?: "",
            true,
        ) { name, _, _ ->
            viewModel.renameLoanApp(name)
        }
    }

    fun insertLoanAfter(id: String, list: List<Assignment2>) {
        viewModel.insertLoanAfter(id, list)
    }

    /**
     * Dispatches on the action type, and types not matched here, such as custom_form_request, do
     * nothing. Both upload types go to uploadDoc and both scan types to scanDoc. Each
     * submitAssignment subscription is registered through addViewModelDisposable.
     */
    override fun handleAction(assignment: Assignment2, actionOption: ActionOption) {
        when (actionOption.type) {
            "upload" -> {
                uploadDoc(assignment)
            }
            "upload_disclosure_doc" -> {
                uploadDoc(assignment)
            }
            "esign" -> {
                // The loading dialog is dismissed on both success and error.
                val dialog = LoadingDialog.createWithResId(requireContext(), R.string.loading_file);
                addViewModelDisposable(assignmentsProvider.submitAssignment(
                    assignment
                ).subscribe({
                    dialog.dismiss()
                    // When two-factor is needed, the assignment and action go to
                    // TwoFactorAuthDialog with origin 103 and request code 11, and every
                    // submitting branch does the same.
                    if (it.isTwoFactorNeeded) {
                        val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                        intent.putExtra("assignment", assignment)
                        intent.putExtra("actionOption", actionOption)
                        intent.putExtra("origin", 103)
                        startActivityForResult(intent, 11)
                    } else {
                        // Results with urlType view or pdf open in the PDF viewer with sharing on
                        // and accepting off; other url types go to EsignActivity. Both use request
                        // code 8, which mapActionToCode gives for esign.
                        if (it.isAllowOnMobile) {
                            if (it.urlType == "view" || it.urlType == "pdf") {
                                val intent = Intent(context, PdfViewerActivity::class.java)
                                intent.putExtra("URL_EXTRA", it.url)
                                intent.putExtra("URL_DIRECT", true)
                                intent.putExtra("ALLOW_SHARE", true)
                                intent.putExtra("ACCEPT_EXTRA", false)
                                startActivityForResult(intent, mapActionToCode(actionOption))
                            } else {
                                val intent = Intent(requireContext(), EsignActivity::class.java)
                                intent.putExtra("esign_url", it.url)
                                intent.putExtra("title", assignment.label);
                                startActivityForResult(intent, mapActionToCode(actionOption))
                            }
                        } else {
                            // Not allowed on mobile: only an info dialog appears, and no screen is
                            // started.
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.go_to_computer)
                                .setMessage(R.string.go_to_computer_detail)
                                .setPositiveButton(R.string.general_ok, null)
                                .setCancelable(false)
                                .show()
                        }
                    }
                }, {
                    dialog.dismiss()
                    handleLoadError(it)
                }))
            }
            "scan", "scan_disclosure_doc" -> {
                scanDoc(assignment)
            }
            "view", "accept" -> {
                // Unlike esign, no loading dialog is shown here.
                addViewModelDisposable(
                    assignmentsProvider.submitAssignment(
                        assignment
                    ).subscribe({
                        if (it.isTwoFactorNeeded) {
                            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", actionOption)
                            intent.putExtra("origin", 103)
                            startActivityForResult(intent, 11)
                        } else {
                            val url = it.url
                            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", url)
                            intent.putExtra("URL_DIRECT", true)
                            // Accept turns sharing off and accepting on, and view does the
                            // reverse. The request codes are 6 and 5.
                            if (actionOption.type == "accept") {
                                intent.putExtra("ALLOW_SHARE", false)
                                intent.putExtra("ACCEPT_EXTRA", true)
                            } else {
                                intent.putExtra("ALLOW_SHARE", true)
                                intent.putExtra("ACCEPT_EXTRA", false)
                            }
                            startActivityForResult(intent, mapActionToCode(actionOption))
                        }
                    }, {
                        handleLoadError(it)
                    })
                )
            }
            "print" -> {
                // Same as view except for request code 7.
                addViewModelDisposable(
                    assignmentsProvider.submitAssignment(
                        assignment
                    ).subscribe({
                        if (it.isTwoFactorNeeded) {
                            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", actionOption)
                            intent.putExtra("origin", 103)
                            startActivityForResult(intent, 11)
                        } else {
                            val url = it.url
                            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", url)
                            intent.putExtra("URL_DIRECT", true)
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                            startActivityForResult(intent, mapActionToCode(actionOption))
                        }
                    }, {
                        handleLoadError(it)
                    })
                )
            }
            "contact" -> {
                // The contact page opens only with its flag on, and not when app-user pages are
                // limited and the assignee is an app user; the extra may then be null. Otherwise
                // an id with a guid opens the sheet by id, and the sheet is built from the
                // assignee if not. A null assignee shows nothing.
                val contact = assignment.assignee
                val contactType = contact?.contactID?.contactType
                if (featureFlags().isEnabled("show_snui_v1_mobile_contact_pages") && !(featureFlags().limitsAppUserContactPages && contactType == ContactType.APP_USER)) {
                    val intent = Intent(getContext(), ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", contact?.contactID)
                    startActivity(intent)
                } else {
                    val id = contact?.contactID
                    if (id != null && id.hasGuid()) {
                        ContactBottomSheet.newInstance(id).show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        contact?.let {
                            ContactBottomSheet.newInstanceForAssignee(it).show(childFragmentManager, "ContactBottomSheet")
                        }
                    }
                }
            }
        }
    }

    companion object Loader {
        /**
         * Every argument is optional. The values go into the fragment's arguments, which a
         * recreated fragment gets back; onCreate reads them into its fields.
         */
        fun create(
            loanId: String? = null,
            loanNumber: String? = null,
            loanContextId: String? = null,
            borrowerContextId: String? = null,
            selectedLoanNumber: String? = null,
            showCompletedTasks: Boolean = false,
            showLoanFilter: Boolean = false,
            allowDeleteDocs: Boolean = false,
            showRequestedDocs: Boolean = false,
        ): NewLoanDetailsFragment {
            // Every key is written, even when the value is null or false, and onCreate reads them
            // back by the same names.
            val fragment = NewLoanDetailsFragment()
            fragment.arguments = bundleOf(
                "loanId" to loanId,
                "loanNumber" to loanNumber,
                "loanContextId" to loanContextId,
                "borrowerContextId" to borrowerContextId,
                "selectedLoanNumber" to selectedLoanNumber,
                "showCompletedTasks" to showCompletedTasks,
                "showLoanFilter" to showLoanFilter,
                "allowDeleteDocs" to allowDeleteDocs,
                "showRequestedDocs" to showRequestedDocs,
            )

            return fragment
        }
    }
}
