/*
 * Shows a loan's outstanding requests (document folders, custom form requests and assignments) in
 * one list, and sends each tap to a bottom sheet or another screen. The arguments built by
 * newInstance are read in onCreate to pick the loan and set flags, and onViewCreated wires the
 * adapter and observes loanRequests. Each emission goes through bindToData, which also works out
 * the fallback selectedFolder that openDialog uses when a tap carries no folder. Assignment
 * actions go through handleAction: viewing and e-signing first fetch a redirect, then open a
 * viewer, an e-sign screen or a two-factor screen, using request codes from actionToRequestCode.
 * progressDialog is shared by the e-sign path, handleLoadError and onDestroy.
 */
package com.ralmetia.loans.client.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.loans.AssignmentRepository
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import common.R
import contacts.ContactJson
import contacts.ContactType
import app.data.loans.LoanAppManager
import databinding.FragmentLoanRequestsBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import app.model.CustomFormRequest
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment2 as Assignment
import app.loan.FlowRequest
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import app.loans3.LoanRequestAdapter
import app.preview3.LoanRequestsViewModel
import app.di.forms.CustomStringsLoader
import app.ui.util.hide
import app.ui.util.postOrSetValue
import app.ui.util.show
import app.ui.util.unsynchronizedLazy

/**
 * The bottom sheets report back through onFormRejected, onFormApproved and handleAction, so a
 * choice made in a sheet takes the same route as a direct tap.
 */
class LoanRequestsFragment : DocHandlerFragment(),
    CustomFormRequestBottomSheet.Listener, DisclosureAssignmentBottomSheet.RequestHandler {

    @Inject
    lateinit var loanRepository: LoanAppManager

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectLoanRequestsFragment(this)
    }

    private lateinit var binding: FragmentLoanRequestsBinding

    /**
     * Besides the base handling, this closes the e-sign loading dialog so a failed redirect does
     * not leave it on screen; on the view path progressDialog may be null or an older dialog that
     * is no longer showing.
     */
    override fun handleLoadError(e: Throwable) {
        super.handleLoadError(e)
        progressDialog?.apply {
            if (isShowing) {
                progressDialog?.dismiss()
            }
        }
    }

    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    @Inject
    lateinit var cRes: CustomStringsLoader

    /**
     * Opens the form editor for this request by GUID with request code 4; nothing happens while
     * the fragment has no context. openDialog(CustomFormRequest) also calls this directly.
     */
    override fun onFormRejected(req: CustomFormRequest) {
        context?.let {
            val intent = Intent(it, CustomFormRequestActivity::class.java)
            intent.putExtra("REQUEST_GUID", req.guid)
            startActivityForResult(intent, 4)
        }
    }

    /**
     * An approved form's folder is shown through viewDoc using its unwrapped form.
     */
    override fun onFormApproved(folder: LoanDocFolder) {
        viewDoc(folder.unwrap, false)
    }

    /**
     * Scoped to the hosting activity, so requestsLoaded set in bindToData is seen by the activity
     * and by any sibling fragment using the same model.
     */
    private val viewModel: LoanRequestsViewModel by activityViewModels()

    /**
     * Set from SHOW_HEADER in onCreate; it controls both the header and the spinner in
     * onViewCreated, so it must be read before the view is built.
     */
    private var showHeader: Boolean = false

    override fun onRefreshToggled(refreshing: Boolean) {
        loanViewModel.reload(refreshing)
    }

    /**
     * With no arguments, no loan is selected and showHeader stays false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val newKey: LoanKey? = it.getParcelable("abstract_loan_id")
            newKey?.let { loanViewModel.selectLoan(newKey) }
            showHeader = it.getBoolean("SHOW_HEADER")
        }

        // Applied only when the key exists, so passing a null forCurrentUser to newInstance leaves
        // the view model's current setting alone instead of forcing false.
        if (arguments?.containsKey("FOR_CURRENT_USER_PARAM") == true) {
            loanViewModel.setForCurrentUser(
                arguments?.getBoolean(
                    "FOR_CURRENT_USER_PARAM"
                ) ?: false
            )
        }

        // A missing key or missing arguments both give false.
        loanViewModel.setForceLoanReload(arguments?.getBoolean("force_loan_reload", false) ?: false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoanRequestsBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Assigned only on the e-sign path; it is dismissed on a successful redirect, on a load error
     * and in onDestroy.
     */
    private var progressDialog: Dialog? = null

    override fun onDestroy() {
        progressDialog?.apply {
            if (isShowing) {
                progressDialog?.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Reloads on every resume, so changes made in screens started from here (uploads, forms,
     * e-sign) show up on return.
     */
    override fun onResume() {
        super.onResume()
        loanViewModel.reload()
    }

    /**
     * Lazy because requireContext throws before the fragment is attached; the first access is in
     * onViewCreated. Each lambda calls the openDialog overload that matches the type of its
     * parameter: folder, form request or assignment.
     */
    private val adapter by unsynchronizedLazy {
        LoanRequestAdapter(
            requireContext(),
            loanViewModel.loanRequestSelected,
            { openDialog(it) },
            { openDialog(it) },
            { openDialog(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // No item animations run when setData swaps in a new list.
        binding.requestedDocsList.itemAnimator = null
        binding.requestedDocsList.layoutManager = layoutManager
        binding.requestedDocsList.adapter = adapter

        // When the list sits inside an outer scrolling parent, turning off its own nested
        // scrolling lets the outer nestedScrollView handle the scroll.
        if (arguments?.getBoolean("NESTED_SCROLL") == true) {
            binding.requestedDocsList.isNestedScrollingEnabled = false
        }

        binding.header.apply {
            if (!showHeader) {
                root.hide()
            } else {
                root.show()

                // newInstance always stores HEADER_TEXT, possibly as null; a null value falls back
                // to the custom string "requested_docs_term".
                title.text = arguments?.getString("HEADER_TEXT") ?: cRes.getString("requested_docs_term")
                // A null subtitle from the view model shows the default resource string.
                loanViewModel.headerSubtitle.observe(viewLifecycleOwner) {
                    subtitle.text = it ?: getString(
                        R.string.header_subtitle_default
                    )
                }

            }
        }

        // The spinner is shown only with the header and is hidden by bindToData once the first
        // data arrives.
        binding.requestedDocsProgress.visibility = if (showHeader) View.VISIBLE else View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
        loanViewModel.loanRequests.observe(viewLifecycleOwner) { bindToData(it) }
    }

    private var selectedFolder: LoanDocFolder? = null

    /**
     * Rebuilds the whole list on each emission. Example: doc folders with ids "w2" and
     * "other_docs" make selectedFolder the "other_docs" folder, because the first id containing
     * "other" wins and the match is case-sensitive. If none match, a new folder carrying only the
     * first folder's loanAppID and loanID is used; both are null when there are no doc requests.
     * When usesDocUploadScreen is off, selectedFolder keeps its previous value, which starts as
     * null.
     */
    private fun bindToData(flows: List<FlowRequest>) {
        binding.requestedDocsProgress.hide()
        binding.emptyView.hide()
        binding.nestedScrollView.show()

        if (userPermissions.usesDocUploadScreen) {
            val docRequests = flows.filterIsInstance<FlowRequest.DocRequest>()
            val otherRequest = docRequests
                .firstOrNull { it.loanDocFolder.id.contains("other") }
            selectedFolder = otherRequest?.loanDocFolder
            if (selectedFolder == null) {
                // The loan type does not change the fallback folder.
                when (loanViewModel.loanRequestSelected?.loanType) {
                    LoanType.LOAN_APP, LoanType.LOAN -> {}
                    else -> {}
                }

                val firstFolder = docRequests.firstOrNull()?.loanDocFolder
                selectedFolder = LoanDocFolder(
                    loanAppID = firstFolder?.loanAppID,
                    loanID = firstFolder?.loanID,
                )
            }
        }

        // Jumps back to the top after each update, so a refresh never leaves the list scrolled
        // into old rows.
        adapter.setData(flows)
        (binding.requestedDocsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        postOrSetValue(viewModel.requestsLoaded, true)
    }

    /**
     * A null clickedFolder (an "add" tap) is replaced by selectedFolder and marked as adding a new
     * document. If selectedFolder is also null, folder stays null and isAddNewDoc stays false.
     */
    private fun openDialog(clickedFolder: LoanDocFolder?) {
        var folder = clickedFolder
        var isAddNewDoc = false
        if (folder == null && selectedFolder != null) {
            folder = selectedFolder
            isAddNewDoc = true
        }

        // The chosen folder's id and name are stored on the view model before any screen opens.
        loanViewModel.setSelectedFolderId(folder?.id)
        loanViewModel.setSelectedFolderName(folder?.name)

        // folder != clickedFolder holds only when the fallback was used, since otherwise folder is
        // clickedFolder itself. In that case the requirements sheet gets an unwrapped folder only
        // when selectedFolder is wrapped, and null otherwise.
        if (userPermissions.usesLoanRequirements && folder != clickedFolder) {
            val unwrappedFolder = if (selectedFolder?.isWrapped == true)
                selectedFolder?.unwrap
            else null
            LoanRequirementBottomSheet.newInstance(
                childFragmentManager,
                loanViewModel.loanRequestSelected,
                unwrappedFolder
            )

        } else if (userPermissions.usesDocUploadScreen) {
            // The folder and the loan go into a nested bundle under "fragment_args", and each is
            // added only when it is not null.
            val intent = Intent(activity, DocUploadActivity::class.java)

            Bundle().apply {
                putBoolean("isAddNewDoc", isAddNewDoc)
                folder?.let {
                    this.putParcelable("loan_doc_folder", it)
                }
                loanViewModel.loanRequestSelected?.let {
                    this.putParcelable("loan_id", it)
                }
                intent.putExtra("fragment_args", this)
            }

            startActivity(intent)
        } else {
            // With a null folder, null is passed as the folder.
            LoanRequirementBottomSheet.newInstance(
                childFragmentManager,
                loanViewModel.loanRequestSelected,
                folder?.unwrap
            )

        }
    }

    /**
     * An editable, unfinished form goes straight to the editor when actions open directly;
     * otherwise the sheet decides and calls back into onFormRejected or onFormApproved.
     */
    private fun openDialog(req: CustomFormRequest) {
        if (req.allowChanges && !req.completed && userPermissions.opensActionsDirectly) {
            onFormRejected(req)
        } else {
            CustomFormRequestBottomSheet.show(
                childFragmentManager,
                loanViewModel.loanRequestSelected,
                req
            )
        }
    }

    /**
     * The assignment is selected on the view model before anything opens. Only a single action,
     * with direct opening allowed, skips the sheet; zero actions or several actions show the
     * sheet.
     */
    private fun openDialog(assignment: Assignment) {
        loanViewModel.selectAssignment(assignment)
        if (assignment.actionOptions.size == 1 && userPermissions.opensActionsDirectly) {
            handleAction(assignment, assignment.actionOptions.first())
        } else {
            DisclosureAssignmentBottomSheet.newInstance(
                childFragmentManager,
                loanViewModel.loanRequestSelected,
                assignment
            )
        }
    }

    /**
     * Turns an action type into a startActivityForResult code; 4 and 11 are taken by the form
     * editor and the two-factor screen. An unknown type gives -1, and Android returns no result
     * for a negative request code.
     */
    private fun actionToRequestCode(option: ActionOption): Int {
        return when (option.type) {
            "upload" -> 1
            "view" -> 5
            "accept" -> 6
            "print" -> 7
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }

    /**
     * Called both from openDialog and by DisclosureAssignmentBottomSheet. Types not listed here,
     * and "contact", are not sent to another activity through a result code.
     */
    override fun handleAction(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "accept", "view", "print" -> {
                // The redirect subscription is registered through addViewModelDisposable, and an
                // error goes to handleLoadError.
                addViewModelDisposable(
                    assignmentsProvider.getRedirect(assignment)
                        .subscribe({

                            if (!it.isTwoFactorNeeded) {
                                val url = it.url

                                val intent =
                                    Intent(requireContext(), PdfViewerActivity::class.java).apply {
                                        putExtra("URL_EXTRA", url)
                                        putExtra("URL_DIRECT", true)
                                        // An "accept" document opens with sharing off and the
                                        // accept flag set; "view" and "print" open it with sharing
                                        // allowed.
                                        if (actionOption.type == "accept") {
                                            putExtra("ALLOW_SHARE", false);
                                            putExtra("ACCEPT_EXTRA", true);
                                        } else {
                                            putExtra("ALLOW_SHARE", true);
                                            putExtra("ACCEPT_EXTRA", false);
                                        }
                                    }

                                startActivityForResult(intent, actionToRequestCode(actionOption))
                            } else {
                                // When a second factor is required, the assignment, the action and
                                // origin 100 are passed on with request code 11, so the chosen
                                // action goes with the verification.
                                val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                                    putExtra("assignment", assignment)
                                    putExtra("actionOption", actionOption)
                                    putExtra("origin", 100)

                                }
                                startActivityForResult(
                                    intent,
                                    11
                                )

                            }
                        }, { throwable -> handleLoadError(throwable) })
                )
            }
            "upload", "upload_disclosure_doc" -> {
                uploadDocWithDefaults(assignment)
            }
            "scan", "scan_disclosure_doc" -> {
                scanDocWithDefaults(assignment)
            }
            "esign" -> {
                // The loading dialog is created before the request; it is dismissed first thing on
                // success, and through handleLoadError on failure.
                progressDialog = LoadingDialog.createWithResId(requireContext(), R.string.loading)

                addViewModelDisposable(
                    assignmentsProvider.getRedirect(assignment)
                        .subscribe({

                            progressDialog?.dismiss()
                            if (!it.isTwoFactorNeeded) {
                                // If the redirect does not allow mobile use, a non-cancelable
                                // alert with only an OK button is shown. Otherwise a "view" or
                                // "pdf" urlType opens the shareable viewer and any other urlType
                                // opens EsignActivity with the assignment's label; both use
                                // request code 8.
                                if (it.isAllowOnMobile) {
                                    if (it.urlType == "view" || it.urlType == "pdf") {
                                        val intent = Intent(
                                            context,
                                            PdfViewerActivity::class.java
                                        ).apply {
                                            putExtra("URL_EXTRA", it.url)
                                            putExtra("URL_DIRECT", true)
                                            putExtra("ALLOW_SHARE", true)
                                            putExtra("ACCEPT_EXTRA", false)
                                        }
                                        startActivityForResult(intent, actionToRequestCode(actionOption))
                                    } else {
                                        val intent =
                                            Intent(requireContext(), EsignActivity::class.java).apply {
                                                putExtra("esign_url", it.url)
                                                putExtra("title", assignment.label)
                                            }

                                        startActivityForResult(intent, actionToRequestCode(actionOption))
                                    }
                                } else  {
                                    val builder: AlertDialog.Builder =
                                        AlertDialog.Builder(requireContext())
                                    //set title for alert dialog
                                    builder.setTitle(R.string.esign_unavailable_title)
                                    //set message for alert dialog
                                    builder.setMessage(R.string.esign_unavailable_message)

                                    //performing positive action
                                    builder.setPositiveButton(R.string.ok, null)

                                    builder.setCancelable(false)

                                    //show the alert dialog
                                    builder.show()
                                }
                            } else {
                                val intent =
                                    Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                                        putExtra(
                                            "assignment",
                                            assignment
                                        )
                                        putExtra(
                                            "actionOption",
                                            actionOption
                                        )
                                        putExtra(
                                            "origin",
                                            100
                                        )

                                    }
                                startActivityForResult(
                                    intent,
                                    11
                                )
                            }
                        }, { throwable -> handleLoadError(throwable) })
                )
            }
            "contact" -> {
                // With the feature flag on and app-user pages limited, only contacts that are not
                // APP_USER get the full page, and APP_USER contacts fall through to the bottom
                // sheet. Without the limit, every contact gets the page. With the flag off, the
                // bottom sheet is always used.
                if (userPermissions.isFeatureEnabled("show_snui_v1_mobile_contact_pages")) {
                    if (userPermissions.limitsAppUserContactPages) {
                         if (assignment.assignee?.contactID?.contactType != ContactType.APP_USER) {
                            val intent = Intent(context, ContactPageActivity::class.java).apply {
                                putExtra("CONTACT_ID", assignment.assignee?.contactID)
                            }
                            startActivity(intent)
                            return
                        }
                    } else {
                        val intent = Intent(context, ContactPageActivity::class.java).apply {
                            putExtra("CONTACT_ID", (assignment.assignee?.contactID))
                        }
                        startActivity(intent)
                        return
                    }
                }

                // A contact id with a GUID opens the sheet by id; otherwise the sheet is built
                // from the assignee. A null assignee does nothing.
                if (assignment.assignee?.contactID != null && ContactJson.hasGuid(
                        assignment.assignee.contactID
                    )
                ) {
                    ContactBottomSheet.newInstance(
                        assignment.assignee.contactID
                    )
                        .show(
                            childFragmentManager,
                            "ContactBottomSheet"
                        )
                } else if (assignment.assignee != null) {
                    ContactBottomSheet.newInstanceForAssignment(assignment.assignee)
                        .show(
                            childFragmentManager,
                            "ContactBottomSheet"
                        )
                }
            }
            else -> {}
        }
    }

    /**
     * The keys written here are the ones read in onCreate and onViewCreated. loanKey and
     * forCurrentUser are stored only when not null, so onCreate can tell "not given" apart from
     * false.
     */
    companion object {
        fun newInstance(
            loanKey: LoanKey? = null,
            forCurrentUser: Boolean? = null,
            nestedScroll: Boolean = false,
            forceReload: Boolean = false,
            showHeader: Boolean = false,
            headerText: String? = null
        ) =
            LoanRequestsFragment().apply {
                arguments = Bundle().apply {
                    if (loanKey != null) {
                        putParcelable("abstract_loan_id", loanKey)
                    }
                    putBoolean("force_loan_reload", forceReload)

                    if (forCurrentUser != null) {
                        putBoolean("FOR_CURRENT_USER_PARAM", forCurrentUser)
                    }
                    putBoolean("NESTED_SCROLL", nestedScroll)
                    putBoolean("SHOW_HEADER", showHeader)

                    putString("HEADER_TEXT", headerText)

                }
            }
    }
}
