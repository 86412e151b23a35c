/*
 * Shows the contents of one document folder and handles the actions a user starts from its cards.
 * The folder comes from the "folder_guid" argument: the value "not-sent" shows drafts from the
 * view model's documentCards, and any other value loads that folder into portalItems. Each
 * emission from one of these streams retitles the toolbar and rebuilds the list through
 * renderItems, which re-binds every card's observer. The view model is shared with the host
 * activity, and the fragment refreshes it on resume, on pull to refresh and when it becomes
 * visible. handleAction submits the assignment and then opens the PDF viewer, the e-sign screen,
 * two-factor auth or a contact view, depending on the action type and the response.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.di.ComponentInjector
import app.valvorio.actions.ValvoRioItemRenderer
import app.valvorio.actions.ValvoRioViewModel
import app.graphql.R
import app.loan.ActionOption
import app.loan.Assignment2 as Assignment
import app.loans.AssignmentRepository
import app.ui.util.setColorScheme
import app.ui3.LoadingDialog
import app.valvorio.items.ValvoRioItem
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactJson
import databinding.GlobalActions

class ValvoRioFolderFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {
    lateinit var assignmentsProvider: AssignmentRepository

    lateinit var valvoRioViewHandler: ValvoRioItemRenderer

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectValvoRioFolderFragment(this)
    }

    private lateinit var binding: GlobalActions

    // Detaches the card observers registered by the previous render
    private val cardUnobservers = mutableListOf<() -> Unit>()


    // Renders the items into the document portal list
    private fun renderItems(items: MutableList<ValvoRioItem>) {
        // Old observers are removed before the views are cleared, so LiveData shared with the view
        // model never keeps pushing updates to cards that are no longer shown.
        cardUnobservers.forEach { it() }
        cardUnobservers.clear()
        binding.valvoRioList.removeAllViews()
        // A copy, so the spacer added below is drawn but never counted among the drafts
        val items = items.toMutableList()
        // An empty list leaves the container empty with no spacer at all.
        if (items.isNotEmpty()) {
            //add the spacer at the end if not already present
            if (items.last() !is ValvoRioItem.Spacer) {
                items.add(ValvoRioItem.Spacer(DP_SPACING))
            }
            for (item in items) {
                val view = valvoRioViewHandler.createView(item)
                binding.valvoRioList.addView(view)
                val activity = requireActivity() as ValvoRioActivity
                // Section headers are drawn by the renderer alone and get no per-item styling from
                // the activity.
                if (item !is ValvoRioItem.Section) {
                    activity.styleItemView(view, item)
                }
                if (item is ValvoRioItem.DocumentCardButton) {
                    // Observe the card data with the card's observer
                    val observer = (view as ValvoRioDocCard).cardObserver
                    item.cardData.observe(viewLifecycleOwner, observer)
                    cardUnobservers.add { item.cardData.removeObserver(observer) }
                }
            }
        }
    }

    companion object {
        private const val DP_SPACING = 8.0 // in dp
    }

    /**
     * A missing argument is not the "not-sent" value, so it falls through to loadFolder with a
     * null guid.
     */
    fun refreshDocuments() {
        val folderGuid = arguments?.getString("folder_guid")
        if(folderGuid == "not-sent") {
            documentViewModel.refreshDrafts()
        } else {
            documentViewModel.loadFolder(folderGuid)
        }
    }

    /**
     * Triggered by the submitFailure stream. Disabled cards and the request button are dimmed and
     * made inert until a later emission passes true.
     */
    fun setItemsEnabled(enabled: Boolean) {
        val requestButton = requireActivity().findViewById<ImageView>(R.id.dp_request_docs)
        // The activity's request button is only touched while it is visible, so a hidden button
        // keeps its own state.
        if (requestButton.visibility == View.VISIBLE) {
            requestButton.isClickable = enabled
            requestButton.alpha = (if (enabled) 1f else 0.25f)
        }

        val items = binding.valvoRioList
        // Only document cards are toggled. Sections and the spacer are left as they are.
        for (child in items.children) {
            if (child is ValvoRioDocCard) {
                child.setInteractive(enabled)
            }
        }
    }

    /**
     * Scoped to the activity, so every folder fragment in the same activity shares one instance
     * and its loading and submit state.
     */
    val documentViewModel by activityViewModels<ValvoRioViewModel>()


    override fun onFragmentVisible(state: Boolean) {
        // Refreshes whenever this is called, whatever the value of state.
        refreshDocuments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is only assigned here, so onViewCreated and onResume depend on this having run
        // first.
        binding = GlobalActions.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        //don't reload the documents while pull to refresh is refreshing the documents
        if (!binding.swipeContainer.isRefreshing) {
            refreshDocuments()
        }
        val title = arguments?.getString("folder_name") ?: ""
        (requireActivity() as ValvoRioActivity).setToolbarTitle(title)
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)

        val activity = requireActivity() as ValvoRioActivity
        // Set the document portal view handler
        valvoRioViewHandler = ValvoRioItemRenderer(activity)

        setColorScheme(binding.swipeContainer)
        binding.swipeContainer.setOnRefreshListener {
            refreshDocuments()
        }

        // The swipe spinner follows the view model's loading flag, so it also shows for loads
        // started from onResume.
        documentViewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeContainer.isRefreshing = isRefreshing
        }
        documentViewModel.submitFailure.observe(viewLifecycleOwner) { enabled ->
            setItemsEnabled(enabled)
        }

        // The same "not-sent" check as in refreshDocuments, so the list observed here is the one
        // that refreshDocuments fills.
        if (arguments?.getString("folder_guid") == "not-sent") {
            documentViewModel.documentCards.observe(viewLifecycleOwner) { items ->
                val title = if (documentViewModel.getCardCount() == 0) {
                    arguments?.getString("folder_name") ?: ""
                } else {
                    "${arguments?.getString("folder_name") ?: ""} (${items?.size ?: 0})"
                }
                (requireActivity() as ValvoRioActivity).setToolbarTitle(title)
                renderItems(items as MutableList<ValvoRioItem>)
            }
        } else {
            documentViewModel.portalItems.observe(viewLifecycleOwner) { items ->
                val title = if (documentViewModel.getDraftCount() == 0) {
                    arguments?.getString("folder_name") ?: ""
                } else {
                    "${arguments?.getString("folder_name") ?: ""} (${items.size})"
                }
                (requireActivity() as ValvoRioActivity).setToolbarTitle(title)
                renderItems(items)
            }
        }

    }

    override fun handleAction(
        assignment: Assignment,
        actionOption: ActionOption
    ) {
        when (actionOption.type) {
            "accept", "view", "print" -> {
                // The assignment is submitted first, because the response carries the URL to open
                // and tells whether two-factor auth must come first.
                val disposable = assignmentsProvider.submitAssignment(assignment).subscribe(
                    { response ->
                        if (!response.isTwoFactorNeeded) {
                            val url = response.url;
                            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", url);
                            intent.putExtra("URL_DIRECT", true);
                            // Only "accept" is opened as an acceptance, with sharing turned off.
                            // "view" and "print" can be shared. The request code tells them apart:
                            // 6, 5 and 7.
                            if (actionOption.type == "accept") {
                                // we must prevent users from sharing the accept link
                                intent.putExtra("ALLOW_SHARE", false);
                                intent.putExtra("ACCEPT_EXTRA", true);
                            } else {
                                intent.putExtra("ALLOW_SHARE", true);
                                intent.putExtra("ACCEPT_EXTRA", false);
                            }
                            startActivityForResult(intent, actionToRequestCode(actionOption))
                        } else {
                            // If a second factor is needed, the assignment and chosen action are
                            // passed on so they can be retried afterwards. Results come back under
                            // request code 11.
                            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", actionOption)
                            intent.putExtra("origin", 103)
                            startActivityForResult(intent, 11)
                        }
                    },
                    ::handleLoadError
                )
                // The subscription is passed to addViewModelDisposable rather than being kept in
                // this method.
                addViewModelDisposable(disposable)
            }

            "esign" -> {
                val progressDialog =
                    LoadingDialog.createWithResId(requireContext(), R.string.default_loading_message)
                val disposable = assignmentsProvider.submitAssignment(assignment).subscribe(
                    { response ->
                        progressDialog.dismiss()
                        if (!response.isTwoFactorNeeded) {
                            // Documents not allowed on mobile are never opened. The user gets a
                            // non-cancelable view-only alert that has only an OK button.
                            if (response.isAllowOnMobile) {
                                val type = response.urlType
                                // URL types "view" and "pdf" open in the PDF viewer with sharing
                                // allowed, still under the esign request code 8. Any other type
                                // goes to the e-sign screen, titled with the assignment label.
                                if (type == "view" || type == "pdf") {
                                    val intent = Intent(context, PdfViewerActivity::class.java)
                                    intent.putExtra("URL_EXTRA", response.url)
                                    intent.putExtra("URL_DIRECT", true)
                                    intent.putExtra("ALLOW_SHARE", true)
                                    intent.putExtra("ACCEPT_EXTRA", false)
                                    startActivityForResult(intent, actionToRequestCode(actionOption))
                                } else {
                                    val intent = Intent(requireContext(), EsignActivity::class.java)
                                    intent.putExtra("esign_url", response.url)
                                    intent.putExtra("title", assignment.label)
                                    startActivityForResult(intent, actionToRequestCode(actionOption))
                                }
                            } else {
                                AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.disclosure_doc_is_view_only_title)
                                    .setMessage(R.string.document_is_view_only_message)
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelable(false)
                                    .show()
                            }
                        } else {
                            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                            intent.putExtra("assignment", assignment)
                            intent.putExtra("actionOption", actionOption)
                            intent.putExtra("origin", 103)
                            startActivityForResult(intent, 11)
                        }
                    },
                    { error ->
                        progressDialog.dismiss()
                        handleLoadError(error)
                    }
                )
                addViewModelDisposable(disposable)
            }

            "scan", "scan_disclosure_doc" -> this.scanDoc(assignment)

            "upload", "upload_disclosure_doc" -> this.uploadDoc(assignment)

            "contact" -> {
                // With the contact-pages flag off, a bottom sheet is shown. It is looked up by the
                // contact key when that key is a GUID, and otherwise built from the assignee
                // itself.
                if(!userPermissions.isEnabled("show_snui_v1_mobile_contact_pages")) {
                    val contactKey = assignment.assignee?.contactKey
                    if(contactKey != null && ContactJson.hasGuid(contactKey)) {
                        ContactBottomSheet.INSTANCE_FACTORY.newInstanceById(contactKey).show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        // If there is no assignee, nothing is shown.
                        assignment.assignee?.let {
                            ContactBottomSheet.INSTANCE_FACTORY.newInstance(it).show(childFragmentManager, "ContactBottomSheet")
                        }
                    }
                } else {
                    // With the flag on, the contact page opens with the assignee's contactKey,
                    // which may be null.
                    val intent = Intent(context, ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", assignment.assignee?.contactKey)
                    startActivity(intent)
                }
            }
        }

    }

    // Request code used when starting an activity for the given action
    private fun actionToRequestCode(actionOption: ActionOption): Int {
        // Maps the action type to the code passed to startActivityForResult. For example, "esign"
        // gives 8, and any unlisted type such as "scan" gives -1.
        return when (actionOption.type) {
            "upload" -> 1
            "custom_form_request" -> 10
            "upload_disclosure_doc" -> 9
            "view" -> 5
            "print" -> 7
            "accept" -> 6
            "esign" -> 8
            else -> -1
        }
    }
}
