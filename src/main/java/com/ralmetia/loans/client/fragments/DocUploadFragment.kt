/*
 * Shows one loan document folder: its title and status, buttons to take a picture or send a file
 * when the user has a scanner, and a list of the folder's documents. The folder, loan key and
 * add-new flag come from the arguments in onViewCreated. After that, the shared view model's
 * request list and loading state drive bindToData, which may swap in a matching requested folder
 * and then rebuilds the toolbar and content. Delete and rename from the toolbar menu go through
 * the view model. Its delete event closes the activity and its rename event reloads the requests.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import databinding.FragmentDocUploadBinding
import databinding.ItemDocActionBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import app.imaging.DocumentUploader as DocUploadManager
import javax.inject.Inject
import kotlin.math.roundToInt
import app.loan.FlowRequest
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanDocStatus
import app.loan.LoanKey
import app.loan.LoanRequestViewModel
import androidx.fragment.app.activityViewModels
import app.loan.LoanType
import res.R
import app.ui.util.StringUtils
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.show
import app.ui.util.showLongToastText

class DocUploadFragment : DocHandlerFragment() {

    /**
     * Set in onCreateView, so refresh and refreshContent must not run before the view exists, or
     * the lateinit access throws.
     */
    private lateinit var binding: FragmentDocUploadBinding
    @Inject
    lateinit var docUploadManager: DocUploadManager
    /**
     * Non-null only while the blocking loading dialog is showing; onSaveInstanceState reads this
     * to record that state.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Starts as the argument folder, may be replaced by bindToData with a requested folder, or
     * created in refreshContent when the user has a scanner and it is still null.
     */
    private var loanDocFolder: LoanDocFolder? = null
    /**
     * Taken once from the argument folder's id, so matching in bindToData keeps using the original
     * id even after loanDocFolder is replaced.
     */
    private var docType: String? = null
    private var loanId: LoanKey? = null
    /**
     * Add-new mode skips the title, status and document list, uses different analytics event names
     * and adds the choose-type button.
     */
    private var addNewDoc: Boolean = false
    private var hasLoanContext: Boolean = false

    /** The request list of the host activity, shared with the other document screens. */
    private val viewModel: LoanRequestViewModel by activityViewModels()
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectDocUploadFragment(this)
    }

    /**
     * Shows the swipe spinner at once; the hasLoadingState observer clears it when loading ends.
     */
    override fun refresh(forceRefresh: Boolean) {
        binding.refresh.isRefreshing = true
        viewModel.loadRequests(forceRefresh)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only a flag is stored, not the dialog; onViewCreated reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (progressDialog != null) {
            outState.putBoolean("show_progress", true)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        configureActivityActions()
        // The flag is cleared before reloading, so later onStart calls do not reload again until
        // something sets it back to true.
        if (viewModel.editable) {
            viewModel.editable = false
            // Refresh content
            refresh(true)
        }
    }

    override fun onStop() {
        // Leaving the screen resets the host toolbar to its form without the overflow action.
        super.onStop()
        (activity as DocUploadActivity).setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is opened before any data is observed so it covers the first load; it closes
        // when loading ends or data is bound.
        showProgress()
        loanDocFolder = arguments?.getParcelable("loan_doc_folder")
        docType = loanDocFolder?.id
        loanId = arguments?.getParcelable("loan_id")
        addNewDoc = arguments?.getBoolean("isAddNewDoc") == true
        // Swipe to refresh
        binding.refresh.setOnRefreshListener { refresh(true) }
        // The selected request follows the argument loan key, which may be null.
        viewModel.selectedLoanRequest =
            loanId
        viewModel.loanRequests.observe(viewLifecycleOwner) { pending -> bindToData(pending) }
        viewModel.hasLoadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.refresh.isRefreshing = isLoading
            if (!isLoading) {
                dismissProgress()
            }
        }
        // Renders the argument folder right away, before any request data arrives.
        refreshContent()
        viewModel.deleteEvent.observe(viewLifecycleOwner) {
            activity?.finish()
        }
        viewModel.renameEvent.observe(viewLifecycleOwner) {
            refresh(true)
        }
        // Example: with no loan key, a folder whose loanAppID guid is non-blank gives true; a
        // blank guid and no selected request gives false.
        hasLoanContext = if (loanId == null) {
            val loanAppId = loanDocFolder?.loanAppID?.guid
            // If unable to determine loan/loan app context
            !loanAppId.isNullOrBlank() || viewModel.selectedRequest != null
        } else {
            true
        }
        configureActivityActions()
        if (savedInstanceState?.getBoolean("show_progress", false) == true && progressDialog == null) {
            showProgress()
        }
    }

    /**
     * An exact folder-id match wins; otherwise the first doc request whose folder id starts with
     * "other" is taken. Example: docType "w2" with only an "other_1" request takes "other_1". With
     * no match, the folder is left unchanged.
     */
    private fun bindToData(pending: List<FlowRequest>) {
        binding.refresh.isRefreshing = false
        dismissProgress()
        val docRequest = pending.firstOrNull { it is FlowRequest.DocRequest && it.loanDocFolder.id == docType } ?:
                            pending.firstOrNull { it is FlowRequest.DocRequest && it.loanDocFolder.id.startsWith("other") }
        // Respond to doc request
        docRequest?.let {
            // The cast holds because both searches above only accept DocRequest items.
            it as FlowRequest.DocRequest
            loanDocFolder = it.loanDocFolder
        }
        configureActivityActions()
        refreshContent()
    }

    private fun hasUploadPermission(): Boolean {
        return userPermissions.canManageDocUploads()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun hasScanner(): Boolean {
        return userPermissions.hasPermission("user_has_scanner")
    }

    private fun configureActivityActions() {
        // The empty let block means only the null case does anything: it logs an error and returns
        // without touching the toolbar.
        loanDocFolder?.let {

        } ?: run {
            analytics.logError(Throwable("Loan doc folder is null"))
            return
        }
        // Only users who can manage uploads get the delete/rename menu, and never for folders
        // whose id contains "other".
        if (userPermissions.canManageDocUploads() && loanDocFolder?.id?.contains("other") == false) {
            (activity as DocUploadActivity).setupToolbar {
                val popup = PopupMenu(requireContext(), it)
                // Item ids 13 and 14 must stay in step with the cases in showMoreMenu.
                popup.menu.add(Menu.NONE, 13, Menu.NONE, getString(R.string.delete))
                popup.menu.add(Menu.NONE, 14, Menu.NONE, getString(R.string.rename))
                popup.setOnMenuItemClickListener { showMoreMenu(it) }
                popup.show()
            }
        } else {
            (activity as DocUploadActivity).setupToolbar()
        }
    }

    /**
     * Every item is reported as handled, including ids other than 13 and 14.
     */
    private fun showMoreMenu(item: MenuItem): Boolean {
        return when (item.itemId) {
            13 -> {
                showDeleteConfirmation()
                true
            }
            14 -> {
                showDocTypeChooser()
                true
            }
            else -> true
        }
    }


    private fun showDeleteConfirmation() {
        ConfirmationDialog.show(childFragmentManager, R.string.delete_doc_prompt, positiveButton = R.string.delete) {
            deleteDoc()
        }
    }

    /**
     * Show doc type chooser to rename
     */
    private fun showDocTypeChooser() {
        // Only the chosen name is used; the result arrives through renameEvent, which reloads the
        // requests.
        DocTypeChooser.chooseDocNameFolder(childFragmentManager, loanDocFolder?.name.orEmpty(), true) { name, _, _ ->
            viewModel.renameDocFolder(loanDocFolder?.id.orEmpty(), name)
        }
    }

    private fun deleteDoc() {
        // A detached fragment does nothing. A logged-out user gets a toast instead, and a
        // completed delete arrives as deleteEvent, which finishes the activity.
        context?.let {
            if (it.isLoggedIn()) {
                viewModel.deleteDocFolder(loanDocFolder?.id.orEmpty())
            } else {
                it.showLongToastText(it.getErrorMessage())
            }
        }
    }

    private fun refreshContent() {
        // Clearing first stops repeated calls from bindToData after each load from stacking
        // duplicate buttons.
        binding.actionsContainer.removeAllViews()
        if (!addNewDoc) {
            loanDocFolder?.let {
                binding.title.text = it.name
                // Example: status "Pending" with a non-blank message is shown through the
                // formatted string with both parts; a blank message shows just "Pending".
                binding.description.text = if (!it.status_message.isBlank()) {
                    getString(R.string.doc_status_with_message, it.status_string, it.status_message)
                } else it.status_string
            }
        }
        if (hasScanner()) {
            // Without a folder, create one for the loan or loan app
            if (loanDocFolder == null) {
                // The new folder is tied to the loan or to the loan app, based on the key's type;
                // a null key or any other type leaves it null, and null is then passed to scanDoc
                // and uploadDoc.
                loanDocFolder = when (loanId?.loanType) {
                    LoanType.LOAN -> {
                        LoanDocFolder(loanID = loanId)
                    }
                    LoanType.LOAN_APP -> {
                        LoanDocFolder(loanAppID = loanId)
                    }
                    else -> null
                }
            }
            // Actions container
            addActionButton(R.drawable.ic_take_picture, R.string.take_picture) {
                // Add-new mode takes priority; the "other" check here is a case-insensitive exact
                // match, unlike the contains and startsWith checks elsewhere.
                val eventName = if (addNewDoc) {
                    "DOCS_add_new_take_picture"
                } else {
                    if (loanDocFolder?.id?.equals("other", true) == true) {
                        "DOCS_other_take_picture"
                    } else {
                        "DOCS_take_picture"
                    }
                }
                scanDoc(loanDocFolder, eventName)
                analytics.trackEvent(
                    eventName
                )
            }
            addActionButton(R.drawable.ic_send_file, R.string.send_file) {
                val eventName = if (addNewDoc) {
                    "DOCS_add_new_send_file"
                } else {
                    if (loanDocFolder?.id?.equals("other", true) == true) {
                        "DOCS_other_send_file"
                    } else {
                        "DOCS_send_file"
                    }
                }
                uploadDoc(loanDocFolder, eventName)
                analytics.trackEvent(
                    eventName
                )
            }
            // This calls the showDocTypeChooser that takes a folder argument, not the private
            // rename chooser above.
            if (addNewDoc && hasUploadPermission()) {
                addActionButton(R.drawable.ic_choose_doc_type, R.string.choose_doc_type) {
                    showDocTypeChooser(loanDocFolder)
                }
            }
        }
        if (!addNewDoc) {
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                // The adapter is rebuilt on every refresh from the current folder's documents, or
                // an empty list when there is no folder.
                adapter =
                    DocUploadAdapter(loanDocFolder?.loanDocs ?: emptyList())
            }
        }
    }

    private fun showProgress() {
        progressDialog = LoadingDialog(requireContext(), R.string.loading).apply {
            show()
            setCancelable(false)
        }
    }

    companion object {
        /**
         * The bundle is read in onViewCreated under "loan_doc_folder", "loan_id" and
         * "isAddNewDoc".
         */
        fun newInstance(args: Bundle): DocUploadFragment {
            val fragment = DocUploadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inner so rows can use the fragment's layoutInflater and openDoc.
     */
    inner class DocUploadAdapter(private val dataset: List<LoanDoc>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflatedView =
                layoutInflater.inflate(R.layout.item_doc_upload, parent, false)
            // A bare holder; child views are found by id on each bind.
            return object : RecyclerView.ViewHolder(
                inflatedView
            ) {}
        }

        override fun getItemCount(): Int = dataset.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val doc = dataset[position]
            holder.itemView.apply {
                findViewById<TextView>(R.id.tv_name).text = doc.name
                findViewById<TextView>(R.id.tv_status).text =
                    StringUtils.capitalizeFirst(doc.status.key)
                val icon = findViewById<ImageView>(R.id.icon)
                // Rejected docs, and viewable docs with an image, can be opened
                if (doc.status != LoanDocStatus.REJECTED && (!doc.canView || doc.imageUrl.isNullOrBlank())) {
                    icon.hide()
                    // The listener is cleared explicitly because a recycled row may still carry
                    // one from an openable document.
                    setOnClickListener(null)
                } else {
                    icon.show()
                    setOnClickListener {
                        // The item is looked up again by the position captured at bind time.
                        openDoc(dataset[position])
                    }
                }
            }
        }
    }

    private fun addActionButton(
        iconRes: Int,
        textRes: Int,
        onClick: () -> Unit
    ) {
        // Inflated without a parent, so the margins are supplied through the layout params in
        // addView.
        val actionBinding = ItemDocActionBinding.inflate(layoutInflater)
        actionBinding.icon.setImageResource(iconRes)
        actionBinding.icon.setColorFilter(ContextCompat.getColor(requireContext(), theme.R.color.homeCompat))
        actionBinding.icon.setOnClickListener { onClick() }
        actionBinding.label.setText(textRes)
        binding.actionsContainer.addView(
            actionBinding.root,
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                // Ten density-independent pixels converted to pixels; at density 2.75 this gives
                // 27.5, rounded to 28.
                val margin = (10 * resources.displayMetrics.density).roundToInt()
                leftMargin = margin
                topMargin = margin
                rightMargin = margin
                bottomMargin = margin
            }
        )
    }
}
