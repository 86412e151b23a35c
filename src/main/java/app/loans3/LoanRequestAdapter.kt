/*
 * Shows a mixed list of loan requests in a RecyclerView: document folders, custom forms,
 * disclosure assignments, dividers and a footer action. submitRequests diffs the new list against
 * the current one, swaps it in and dispatches the changes. getItemViewType then maps each request
 * subtype to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the request at that position and hands it to the holder's bind method.
 * Permission flags come from the injected UserPermissions when a document holder is created.
 * Clicks go back out through the constructor callbacks.
 */
package app.loans3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import api.ApiClients
import app.auth2.UserPermissions
import com.ralmetia.GlobalApplication
import databinding.DividerItemBinding
import databinding.LoanTaskItemBinding
import app.bridge.ItemDiffCallback
import app.model.CustomFormRequest
import generated.R
import javax.inject.Inject
import app.loan.FlowRequest as AbstractRequest
import app.loan.FlowRequest.DisclosureRequest
import app.loan.FlowRequest.DocRequest
import app.loan.FlowRequest.FormRequest
import app.loan.Assignment2
import app.loan.LoanDocFolder
import app.loan.LoanDocStatus
import app.loan.LoanKey
import app.loan.LoanType
import app.di.forms.CustomStringsLoader
import app.ui.util.hide
import app.ui.util.isMeaningful
import app.ui.util.makeInvisible
import app.ui.util.resolveStringResourceFromView
import app.ui.util.show

/**
 * loan may be null, and isLoanScannable treats a null loan as scannable. onItemClick serves both
 * document rows and the footer action, which passes null.
 */
class LoanRequestAdapter internal constructor(
    context: Context,
    private val loan: LoanKey?,
    private val onItemClick: ((LoanDocFolder?) -> Unit)?,
    private val onFormClick: ((CustomFormRequest) -> Unit)?,
    private val onDisclosureClick: ((Assignment2) -> Unit)?
) : RecyclerView.Adapter<LoanRequestAdapter.RequestViewHolder>() {
    
    /**
     * These lateinit fields are filled by the inject call in init, so they are ready once
     * construction finishes.
     */
    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var customStringsLoader: CustomStringsLoader

    @Inject
    lateinit var documentScanner: ApiClients

    private val inflater = LayoutInflater.from(context)

    /**
     * Backs every position and count; only submitRequests replaces it. It starts empty, so the
     * first submission diffs as pure inserts.
     */
    private var requests: List<AbstractRequest> = emptyList()

    init {
        // Runs during construction, so userPermissions is set before onCreateViewHolder calls the
        // permission helpers.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * True only with the scanner permission and a loan that is either absent or of type LOAN. For
     * example, a non-null loan of another type gives false even when the user has a scanner.
     */
    private fun isLoanScannable(): Boolean {
        return hasScanner() && (loan == null || loan?.loanType == LoanType.LOAN)
    }

    private fun canViewMobileDocs(): Boolean {
        return userPermissions.hasPermission("allowViewMobileLoanDocs")
    }

    private fun hasScanner(): Boolean {
        return userPermissions.hasPermission("user_has_scanner")
    }

    private fun canUpload(): Boolean {
        return userPermissions.canUploadDocuments()
    }

    /**
     * Binds a disclosure assignment; the row is clickable only when the assignment offers action
     * options.
     */
    internal class AssignmentViewHolder internal constructor(
        v: View,
        private val onClick: ((Assignment2) -> Unit)?
    ) : RequestViewHolder(v) {
        fun bindAssignment(request: AbstractRequest.DisclosureRequest) {
            val binding = LoanTaskItemBinding.bind(itemView)
            val assignment = request.assignment

            // Holders are recycled, so every optional view is reset first. Otherwise a chevron,
            // icon or subtitle from a previous row could stay visible.
            binding.subtitle.hide()
            binding.pendingIcon.hide()
            binding.completeIcon.hide()
            binding.rejectedIcon.hide()
            binding.chevron.makeInvisible()

            binding.title.text = assignment.label
            // Cleared before the check below, so a recycled row without action options does not
            // keep an earlier row's click handler.
            itemView.setOnClickListener(null)

            if (assignment.actionOptions.isNotEmpty()) {
                binding.chevron.show()
                itemView.setOnClickListener { onAssignmentClick(this, assignment, it) }
            }

            if (assignment.subLabel.isMeaningful()) {
                binding.subtitle.text = assignment.subLabel
                binding.subtitle.show()
            } else {
                binding.subtitle.hide()
            }

            if (assignment.typeLabel.isMeaningful()) {
                binding.secondarySubtitle.text = assignment.typeLabel
                binding.secondarySubtitle.show()
            } else {
                binding.secondarySubtitle.hide()
            }

            // Exactly one of the complete and pending icons is shown; the rejected icon stays as
            // reset above.
            if (assignment.isCompleted) {
                binding.completeIcon.isVisible = true
            } else {
                binding.pendingIcon.isVisible = true
            }

        }

        private fun onAssignmentClick(holder: AssignmentViewHolder, assignment: Assignment2, view: View) {
            onClick?.invoke(assignment)
        }
    }

    internal class FormViewHolder internal constructor(
            v: View,
            private val onFormClick: ((CustomFormRequest) -> Unit)?) : RequestViewHolder(v) {
        /**
         * The subtitles describe completion: borrower text, plus coborrower text when present,
         * resolved from resource keys, or else the raw status. The when below picks the icon and
         * the click target.
         */
        fun bindForm(formRequest: AbstractRequest.FormRequest) {
            val binding = LoanTaskItemBinding.bind(itemView)
            val req = formRequest.customFormRequest
            binding.subtitle.hide()
            binding.secondarySubtitle.hide()
            binding.pendingIcon.hide()
            binding.completeIcon.hide()
            binding.rejectedIcon.hide()
            binding.chevron.makeInvisible()
            binding.title.text = req.name
            itemView.setOnClickListener(null)

            if (req.completed) {
                binding.subtitle.show()
                binding.subtitle.text = resolveStringResourceFromView(req.borrowerResourceKey(), itemView)
                if (req.hasCoborrower) {
                    binding.secondarySubtitle.show()
                    binding.secondarySubtitle.text = resolveStringResourceFromView(req.coborrowerResourceKey(), itemView)
                }
            } else {
                binding.subtitle.show()
                binding.subtitle.text = req.status
            }

            when {
                // Order matters because isReadyToSubmit is tested before completed. A ready form
                // shows the complete icon and is clickable only when completedLoanDoc exists. A
                // completed form that is not ready shows the rejected icon with no click. Any
                // other form shows pending and is always clickable, with the chevron only if
                // allowChanges.
                req.isReadyToSubmit() -> {
                    binding.completeIcon.isVisible = true
                    if (req.completedLoanDoc != null) {
                        binding.chevron.show()
                        itemView.setOnClickListener { onFormEditClick(this, req, it) }
                    }
                }
                req.completed -> {
                    binding.rejectedIcon.isVisible = true
                }
                else -> {
                    if (req.allowChanges) {
                        binding.chevron.show()
                    }
                    binding.pendingIcon.isVisible = true
                    itemView.setOnClickListener { onFormViewClick(this, req, it) }
                }
            }
        }

        /**
         * The view and edit handlers both forward the same request to onFormClick, and the
         * callback gets no sign of which branch set the listener.
         */
        private fun onFormViewClick(holder: FormViewHolder, req: CustomFormRequest, view: View) {
            onFormClick?.invoke(req)
        }

        private fun onFormEditClick(holder: FormViewHolder, req: CustomFormRequest, view: View) {
            onFormClick?.invoke(req)
        }
    }

    /**
     * The three permission flags are fixed when the holder is created, not re-read on each bind.
     */
    internal class DocViewHolder internal constructor(
            v: View,
            private val canViewDocs: Boolean,
            private val canUploadDoc: Boolean,
            private val canReplaceDoc: Boolean,
            private val onDocClick: ((LoanDocFolder?) -> Unit)?
    ) : RequestViewHolder(v) {
        fun bindDoc(docRequest: AbstractRequest.DocRequest) {
            val binding = LoanTaskItemBinding.bind(itemView)
            val folder = docRequest.loanDocFolder

            val folderStatusMessage = folder.status_message
            // A blank message gives the status string alone. Otherwise status and message are
            // combined through loans_loan_doc_status_format into one subtitle.
            binding.subtitle.text = if (folderStatusMessage.isBlank()) {
                folder.status_string
            } else {
                itemView.context.getString(R.string.loans_loan_doc_status_format, folder.status_string, folderStatusMessage)
            }

            binding.pendingIcon.hide()
            binding.completeIcon.hide()
            binding.rejectedIcon.hide()
            binding.chevron.makeInvisible()

            binding.title.text = folder.name

            // INCOMPLETE and PROCESSING share the pending icon. Any unlisted status sets the
            // rejected icon invisible rather than showing it.
            when (folder.status) {
                LoanDocStatus.COMPLETE -> {
                    binding.completeIcon.isVisible = true
                }
                LoanDocStatus.INCOMPLETE -> {
                    binding.pendingIcon.isVisible = true
                }
                LoanDocStatus.PROCESSING -> {
                    binding.pendingIcon.isVisible = true
                }
                LoanDocStatus.REJECTED -> {
                    binding.rejectedIcon.isVisible = true
                }
                else -> binding.rejectedIcon.isInvisible = true
            }

            // The row is clickable if replacing is allowed, or if the folder is not
            // borrower-completed and viewing is allowed, or if it is borrower-completed and
            // uploading is allowed. For example, canReplaceDoc false, isBorrowerCompleted true and
            // canUploadDoc false gives no chevron and no listener.
            if (canReplaceDoc || (!folder.isBorrowerCompleted && canViewDocs) || (folder.isBorrowerCompleted && canUploadDoc)) {
                binding.chevron.show()
                itemView.setOnClickListener { onDocItemClick(this, folder, it) }
            } else {
                itemView.setOnClickListener(null)
            }
        }

        private fun onDocItemClick(holder: DocViewHolder, folder: LoanDocFolder, view: View) {
            onDocClick?.invoke(folder)
        }
    }

    /**
     * The footer has no data to bind, so its listener is set once at creation and onBindViewHolder
     * leaves it alone.
     */
    internal class ActionViewHolder internal constructor(
            v: View,
            action: (() -> Unit)?) : RequestViewHolder(v) {
        init {
            itemView.setOnClickListener { view -> onActionClick(action, view) }
        }

        private fun onActionClick(action: (() -> Unit)?, view: View) {
            action?.invoke()
        }

    }

    internal class DividerViewHolder internal constructor(v: View) : RequestViewHolder(v) {
        /**
         * Sets only the divider's title text from the request.
         */
        fun bindDivider(divider: AbstractRequest.RequestDivider) {
            val binding = DividerItemBinding.bind(itemView)
            binding.dividerText.text = divider.title
        }
    }

    /**
     * calculateDiff runs synchronously against the old list before the field is replaced.
     * Dispatching the result then lets RecyclerView apply inserts, removals and moves instead of
     * redrawing the whole list.
     */
    fun submitRequests(newRequests: List<AbstractRequest>) {
        val result = DiffUtil.calculateDiff(ItemDiffCallback(requests, newRequests))
        requests = newRequests
        result.dispatchUpdatesTo(this)
    }

    /**
     * Same as submitRequests.
     */
    fun setData(newRequests: List<AbstractRequest>) = submitRequests(newRequests)

    override fun getItemCount(): Int {
        return requests.size
    }

    /**
     * Each listed FlowRequest subtype maps to one view type, and that number decides which layout
     * and holder onCreateViewHolder builds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val request = requests[position]) {
            is DocRequest -> CONTENT_TYPE_DOC
            is FormRequest -> CONTENT_TYPE_FORM
            is DisclosureRequest -> CONTENT_TYPE_ASSIGNMENT
            is AbstractRequest.Footer -> CONTENT_TYPE_ACTION
            is AbstractRequest.EmptyRequest -> CONTENT_TYPE_DIVIDER
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RequestViewHolder {
        val viewModel: RequestViewHolder
        when (viewType) {
            CONTENT_TYPE_ACTION -> {
                val view = inflater.inflate(R.layout.loan_request_action_item, viewGroup, false)
                // The footer action reports its click through onItemClick with a null folder.
                viewModel = ActionViewHolder(view) { onItemClick?.invoke(null) }
            }
            CONTENT_TYPE_DOC -> {
                val view = inflater.inflate(R.layout.loan_task_item, viewGroup, false)
                viewModel = DocViewHolder(view, isLoanScannable(), canViewMobileDocs(), canUpload(), onItemClick)
            }
            CONTENT_TYPE_FORM -> {
                val view = inflater.inflate(R.layout.loan_task_item, viewGroup, false)
                viewModel = FormViewHolder(view, onFormClick)
            }
            CONTENT_TYPE_DIVIDER -> {
                val view = inflater.inflate(R.layout.divider_item, viewGroup, false)
                viewModel = DividerViewHolder(view)
            }

            CONTENT_TYPE_ASSIGNMENT -> {
                val view = inflater.inflate(R.layout.loan_task_item, viewGroup, false)
                viewModel = AssignmentViewHolder(view, onDisclosureClick)
            }

            else -> TODO("Must implement view type: $viewType")
        }
        return viewModel
    }

    /**
     * Dispatches on holder type and casts the request at the same position. The cast depends on
     * getItemViewType having chosen that holder for this request.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        when (holder) {
            is DocViewHolder -> {
                val docRequest = requests[position] as DocRequest
                holder.bindDoc(docRequest)
            }
            is FormViewHolder -> {
                val formRequest = requests[position] as FormRequest
                holder.bindForm(formRequest)
            }
            is DividerViewHolder -> {
                val divider = requests[position] as AbstractRequest.RequestDivider
                holder.bindDivider(divider)
            }
            is AssignmentViewHolder -> {
                val disclosureRequest = requests[position] as DisclosureRequest
                holder.bindAssignment(disclosureRequest)
            }
            is ActionViewHolder -> {
                //noop
            }
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder can match the holder subclasses; each holder exposes
     * its root as view.
     */
    sealed class RequestViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val CONTENT_TYPE_ACTION = 1
        const val CONTENT_TYPE_DOC = 2
        const val CONTENT_TYPE_FORM = 3

        const val CONTENT_TYPE_ASSIGNMENT = 4

        const val CONTENT_TYPE_DIVIDER = 5
    }
}
