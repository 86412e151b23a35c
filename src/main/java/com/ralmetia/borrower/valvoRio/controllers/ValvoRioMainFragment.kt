/*
 * Shows a borrower's loan document list and sends each document action to the screen that handles
 * it. Loading goes through a view model shared with the host activity: populateViews, onResume and
 * swipe-to-refresh all call loadLoanState. Observers set up in onViewCreated then react to its
 * results: one drives the refresh spinner, one shows a dialog or opens the loan, and one redraws
 * the list. handleAction maps an assignment's action type to an upload, a scan, a contact screen,
 * or a submitAssignment call whose response picks the viewer, the e-sign screen or two-factor
 * verification. binding must be set in onCreateView and valvoRioViewHandler in onViewCreated
 * before the list is drawn.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.R
import app.borrower.BorrowerContext
import app.di.ComponentInjector
import app.valvorio.actions.ValvoRioItemRenderer
import app.valvorio.actions.ValvoRioViewModel
import app.valvorio.items.ValvoRioItem
import app.loan.ActionOption
import app.loan.Assignment2
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.AssignmentRepository
import app.ui.util.hide
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import app.ui3.LoadingDialog
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactJson
import databinding.DocumentPortalMainBinding

/**
 * Besides DocHandlerFragment, it also implements DisclosureAssignmentBottomSheet.RequestHandler.
 */
class ValvoRioMainFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Must be set before handleAction runs an "esign", "accept", "view" or "print" action, because
     * those branches call submitAssignment on it.
     */
    lateinit var assignmentsProvider: AssignmentRepository
    /**
     * Replaced in onViewCreated with a renderer bound to the host activity, so each view lifecycle
     * gets its own renderer.
     */
    lateinit var valvoRioViewHandler: ValvoRioItemRenderer
    /**
     * activityViewModels scopes this instance to the host activity, so it outlives a recreated
     * fragment view and is shared with other fragments of that activity.
     */
    val viewModel: ValvoRioViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; onResume and the observers read it, and both run after the view is
     * created.
     */
    private lateinit var binding: DocumentPortalMainBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectValvoRioMainFragment(this)
    }

    /**
     * The refresh flag is ignored, so every call reloads.
     */
    override fun populateViews(refresh: Boolean) {
        viewModel.loadLoanState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The third argument is false because the fragment framework attaches the returned root to
        // the container itself.
        binding = DocumentPortalMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This skips a second load when a swipe refresh is already running, for example when the
        // user returns to this screen during a refresh.
        if (!binding.swipeContainer.isRefreshing) {
            viewModel.loadLoanState()
        }

        // The host must be a ValvoRioActivity; any other activity throws here.
        val parent = requireActivity() as ValvoRioActivity
        parent.setToolbarTitle(getString(R.string.document_portal_toolbar_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        valvoRioViewHandler = ValvoRioItemRenderer(requireActivity() as ValvoRioActivity)

        binding.swipeContainer.applyColorScheme()
        // Pull-to-refresh starts the same load; the loading observer below turns the spinner off
        // again.
        binding.swipeContainer.setOnRefreshListener { viewModel.loadLoanState() }

        // This observer sets the spinner for every load, whether it came from a swipe, onResume or
        // populateViews.
        viewModel.loading.observe(viewLifecycleOwner) { refreshing ->
            binding.swipeContainer.isRefreshing = refreshing
        }

        viewModel.draftState.observe(viewLifecycleOwner) { draft ->
            if (draft == null) {
                // A null draft means no draft was found for the current context, so the only way
                // out is to pick another borrower context.
                val builder = AlertDialog.Builder(requireContext()).setTitle(getString(R.string.invalid_loan_id)).setMessage(getString(R.string.draft_not_found)).setPositiveButton(getString(R.string.select_a_valid_loan)) { _, _ ->
                    startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                }.setCancelable(false)
                // setCancelable(false) means back or an outside tap cannot close the dialog; only
                // the button, which starts the picker, can.
                builder.show()
            } else {
                val parent = requireActivity() as ValvoRioActivity
                // Only the LOAN context type maps to LoanType.LOAN; every other context type is
                // opened as LOAN_APP.
                val type = if (draft.contextType == BorrowerContext.LoanContextType.LOAN) {
                    LoanType.LOAN
                } else {
                    LoanType.LOAN_APP
                }

                parent.dashboardViewModel.openLoan(LoanKey(type, draft.id))
            }
        }

        // Each emission redraws the whole list from scratch.
        viewModel.portalItems.observe(viewLifecycleOwner) { docs ->
            renderDocuments(docs)
        }
    }

    override fun handleAction(assignment: Assignment2, actionOption: ActionOption) {
        // Action types are matched as plain strings, and a type that matches no branch does
        // nothing.
        when (actionOption.type) {
            "upload", "upload_disclosure_doc" -> uploadDoc(assignment)

            "scan", "scan_disclosure_doc" -> scanDoc(assignment)

            "contact" -> {
                // A feature flag chooses between the full contact page and a bottom sheet.
                if (userPermissions.isEnabled("show_snui_v1_mobile_contact_pages")) {
                    val intent = Intent(context, ContactPageActivity::class.java)
                    // contactKey is null when there is no assignee, and the extra is then null.
                    intent.putExtra("CONTACT_ID", assignment.assignee?.contactKey)
                    startActivity(intent)
                } else {
                    val contactKey = assignment.assignee?.contactKey
                    // The bottom sheet is built from the key only when the key holds a GUID;
                    // otherwise it is built from the whole assignee, and nothing is shown if the
                    // assignee is null.
                    if (contactKey != null && ContactJson.hasGuid(contactKey)) {
                        val bottomSheet = ContactBottomSheet.Companion.newInstance(contactKey)
                        bottomSheet.show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        val contact = assignment.assignee
                        if (contact != null) {
                            val bottomSheet = ContactBottomSheet.Companion.newInstance(contact)
                            bottomSheet.show(childFragmentManager, "ContactBottomSheet")
                        }
                    }
                }
            }
            "esign" -> {
                // This dialog is dismissed in both the success and the error callback.
                val loadingDialog = LoadingDialog.createWithResId(requireContext(), R.string.creating_session)

                val disposable = assignmentsProvider.submitAssignment(assignment)
                    .subscribe({ response ->
                        loadingDialog.dismiss()
                        if (!response.isTwoFactorNeeded) {
                            if (response.isAllowOnMobile) {
                                // A "view" or "pdf" URL type opens the PDF viewer with sharing on
                                // and acceptance off; any other URL type opens EsignActivity with
                                // the assignment label as its title.
                                if (response.urlType == "view" || response.urlType == "pdf") {
                                    val intent = Intent(context, PdfViewerActivity::class.java)
                                    intent.putExtra("URL_EXTRA", response.url)
                                    intent.putExtra("URL_DIRECT", true)
                                    intent.putExtra("ALLOW_SHARE", true)
                                    intent.putExtra("ACCEPT_EXTRA", false)
                                    // toActionCode gives 8 for "esign", so this result comes back
                                    // with request code 8.
                                    startActivityForResult(intent, toActionCode(actionOption))
                                } else {
                                    val intent = Intent(requireContext(), EsignActivity::class.java)
                                    intent.putExtra("esign_url", response.url)
                                    intent.putExtra("title", assignment.label)
                                    startActivityForResult(intent, toActionCode(actionOption))
                                }
                            } else {
                                // When the lender does not allow e-signing on mobile, the user
                                // only sees a message and no screen opens.
                                AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.disclosure_text)
                                    .setMessage(R.string.esign_not_allowed_by_lender)
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelable(false)
                                    .show()
                            }
                        } else {
                            // Two-factor verification has to happen before the document can be opened
                            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            // These extras and request code 11 match the two-factor path of the
                            // accept/view/print branch.
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", actionOption)
                            intent.putExtra("origin", 103)
                            startActivityForResult(intent, 11)
                        }
                    }, { error ->
                        loadingDialog.dismiss()
                        // The dialog is dismissed before the error handler runs, so it never stays
                        // on screen after a failure.
                        handleLoadError(error)
                    })

                // The subscription is handed to addViewModelDisposable instead of being dropped,
                // like the accept/view/print one.
                addViewModelDisposable(disposable)
            }
            "accept", "view", "print" -> {
                // Unlike "esign", this branch shows no loading dialog while the request runs.
                val submitAssignment = assignmentsProvider.submitAssignment(assignment)

                val disposable = submitAssignment.subscribe({ response ->
                    if (!response.isTwoFactorNeeded) {
                        val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", response.url)
                        intent.putExtra("URL_DIRECT", true)
                        // "accept" turns sharing off and acceptance on, while "view" and "print"
                        // do the reverse. Their request codes are 6, 5 and 7.
                        if (actionOption.type == "accept") {
                            intent.putExtra("ALLOW_SHARE", false)
                            intent.putExtra("ACCEPT_EXTRA", true)
                        } else {
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                        }

                        startActivityForResult(intent, toActionCode(actionOption))
                    } else {
                        val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                        intent.putExtra("assignment", assignment)
                        intent.putExtra("actionOption", actionOption)
                        intent.putExtra("origin", 103)
                        startActivityForResult(intent, 11)
                    }
                }, this::handleLoadError)

                addViewModelDisposable(disposable)
            }
        }
    }


    /**
     * Renders all document portal items.
     *
     * Responsibilities:
     * - Clears any previously rendered document portal content.
     * - Conditionally appends a spacer when not already present.
     * - Styling for each non-section view
     * - Renders section headers and document items using [valvoRioViewHandler].
     * - Shows the empty state when the activity's empty view is visible, hides it otherwise.
     *
     * @param docs The full list of document portal items.
     */
    private fun renderDocuments(docs: MutableList<ValvoRioItem>) {
        val portalContainer = binding.valvoRioList
        // Clearing first stops repeated emissions from stacking duplicate rows.
        portalContainer.removeAllViews()

        if (docs.isNotEmpty()) {
            // Example: [Section, Doc] gets Spacer(8.0) appended and draws three views. The spacer
            // is added to the emitted list itself, so drawing that same list again finds a Spacer
            // last and adds no second one.
            if (docs.last() !is ValvoRioItem.Spacer) {
                docs.add(ValvoRioItem.Spacer(8.0))
            }

            docs.forEach { docItem ->
                val view = valvoRioViewHandler.createView(docItem)

                portalContainer.addView(view)

                val activity = requireActivity() as ValvoRioActivity
                // Section headers skip styleItemView; every other item is styled after it is added
                // to the container.
                if (docItem !is ValvoRioItem.Section) {
                    activity.styleItemView(view, docItem)
                }
            }
        }

        // The empty state follows the visibility of a view looked up in the host activity, not the
        // size of docs.
        val emptyView = requireActivity().findViewById<View>(R.id.trade_in_location_empty_view)
        val visibility = emptyView.visibility
        if (visibility == View.VISIBLE) {
            binding.emptyState.root.show()
        } else {
            binding.emptyState.root.hide()
        }
    }

    // Request code used when starting an activity for the given action
    private fun toActionCode(option: ActionOption): Int =
        when (option.type) {
            "upload" -> 1
            "print" -> 7
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "view" -> 5
            "accept" -> 6
            "custom_form_request" -> 10
            else -> -1
        }
}
