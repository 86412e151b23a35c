/*
 * Turns one loan-detail item at a time into views inside a RecyclerView row. bind clears the row's
 * container and, based on the item's subtype, inflates and fills one or more child views.
 * bindAssignment instead fills an assignment layout straight on the row view. Taps never act
 * locally: each handler casts the holder's context to NewMyLoanActivity and passes the item,
 * sometimes after setting flags on it, to dispatchNewLoanDetail. The only state kept between calls
 * is the row binding that bind sets and every add method writes into.
 */
package app.loans3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs2.ColorResources
import app.attrs2.IconResources
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.loan.LoanDocStatus
import app.loan.NewLoanDetail
import app.ui.util.DateParser
import app.ui.util.StringUtils
import app.ui.util.hide
import app.ui.util.inflate3
import app.ui.util.initComplianceFooter
import app.ui.util.makeInvisible
import app.ui.util.setLowElevation
import app.ui.util.setMargins
import app.ui.util.show
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.snui.widget.SNUICircularButton
import databinding.AddressItemBinding
import databinding.AssignmentItemBinding
import app.loan.Assignment
import databinding.KeyValueItemBinding
import databinding.LoanAppStatusItemBinding
import databinding.LoanButtonItemBinding
import databinding.LoanDocItemBinding
import databinding.LoanGroupItemBinding
import databinding.LoanHeaderItemBinding
import databinding.LoanProgressItemBinding
import databinding.LoanTaskFormItemBinding
import databinding.LoanTaskItemBinding
import databinding.MainLoanDetailBinding
import databinding.RequestInfoItemBinding
import databinding.UploadButtonsItemBinding
import java.util.Locale

/**
 * The context must be a NewMyLoanActivity, because every click handler casts it to that class and
 * the cast throws for any other context. showCompliance is passed to the section footer and
 * decides whether assignment tasks show their completed box.
 */
class LoanDetailViewHolder(
    private val context: Context,
    private val mainView: View,
    private val showCompliance: Boolean,
) : RecyclerView.ViewHolder(mainView) {

    /**
     * Only bind assigns this field, so the private add methods work only when called from bind.
     * bindAssignment never sets it, and an add method reached any other way would find it
     * uninitialized.
     */
    private lateinit var mainViewBinding: MainLoanDetailBinding

    /**
     * Each call renders exactly one item. The holder may be reused for a different subtype on the
     * next call, so nothing from an earlier bind may be relied on.
     */
    fun bind(loanDetail: NewLoanDetail) {
        // The binding is rebuilt on every bind rather than cached once, so it always wraps the
        // current row view.
        mainViewBinding = MainLoanDetailBinding.bind(mainView)
        // A recycled holder still holds the previous item's children, and without this clear the
        // new views would stack under the old ones. Because fresh child views are inflated each
        // time, listeners from an earlier bind are never carried over.
        mainViewBinding.container.removeAllViews()
        // A subtype not listed here falls to the empty else, which leaves the row with an empty
        // container.
        when (loanDetail) {
            is NewLoanDetail.Divider -> addDivider()
            is NewLoanDetail.LoanDetailGrantOrRevokeAccess -> addGrantAccess(loanDetail)
            is NewLoanDetail.LoanDetailGroup -> addGroup(loanDetail)
            is NewLoanDetail.LoanDetailHeader -> addHeader(loanDetail)
            is NewLoanDetail.LoanDetailKeyValue -> addKeyValue(loanDetail)
            is NewLoanDetail.LoanDetailLoanAppStatus -> addAppStatus(loanDetail)
            is NewLoanDetail.LoanDetailLoanProgress -> addLoanProgress(loanDetail)
            is NewLoanDetail.LoanDetailLoanTask -> addLoanTask(loanDetail)
            is NewLoanDetail.LoanDetailBorrowerTask -> addBorrowerTask(loanDetail)
            is NewLoanDetail.LoanDetailRequestInfo -> addRequestInfo(loanDetail)
            is NewLoanDetail.LoanDetailButton -> addButton(loanDetail)
            is NewLoanDetail.LoanDetailsUploadButtons -> addUploadButtons(loanDetail)
            is NewLoanDetail.Section -> addSection(loanDetail)
            else -> {
            }
        }
    }

    /**
     * A row of the my-loan list: label and sub-label; a task shows its completed box where the
     * list shows one, a task hands its action to the page on a tap, and the loan officer's card
     * opens the contact.
     */
    fun bindAssignment(assignment: Assignment) {
        // The binding is made on the row view itself, not on the container, and mainViewBinding is
        // neither set nor used here.
        val binding = AssignmentItemBinding.bind(mainView)
        // Null for contacts and any other non-task assignment, so every later task-only check is
        // false for them.
        val task = assignment as? Assignment.Task
        // The server names no evidence-of-insurance task: it shows the titles addBorrowerTask gives it.
        val insurance = task?.kind() == Assignment.Task.Kind.BORROWER_TASK && assignment.label.isBlank()
        // For example, a borrower task with label "" shows the evidence-of-insurance title and
        // subtitle strings, while a borrower task with a real label keeps its own label and
        // sub-label.
        binding.label.text = if (insurance) context.getString(ResourceIds.evidence_of_insurance_title) else assignment.label
        val subLabel = if (insurance) context.getString(ResourceIds.evidence_of_insurance_subtitle) else assignment.subLabel
        binding.subLabel.text = subLabel
        // A blank sub-label is removed from the layout (GONE) so it takes no space, rather than
        // showing an empty line.
        binding.subLabel.visibility = if (subLabel.isBlank()) View.GONE else View.VISIBLE
        // Both conditions must hold: with showCompliance false, even tasks hide the box, and
        // non-task rows never show it.
        binding.completed.visibility = if (showCompliance && task != null) View.VISIBLE else View.GONE
        // A null task, or a task whose isCompleted() is false, leaves the box unchecked.
        binding.completed.isChecked = task?.isCompleted() == true
        // The row view is reused across binds, so one of the three branches always replaces the
        // listener. The last branch clears it so a row without an action doesn't keep a handler
        // from an earlier assignment.
        if (assignment is Assignment.Contact) {
            mainView.setOnClickListener { assignment.callbacks.onContactClicked(assignment.profile) }
        } else if (task?.action != null) {
            // The task's own action is dispatched, not the assignment, and the context cast is the
            // same as in every other click handler.
            mainView.setOnClickListener { (context as NewMyLoanActivity).dispatchNewLoanDetail(task.action) }
        } else {
            mainView.setOnClickListener(null)
        }
    }

    /**
     * Fills a label and value row. Only the value text is tappable, and a tap dispatches the whole
     * request-info item.
     */
    private fun addRequestInfo(item: NewLoanDetail) {
        item as NewLoanDetail.LoanDetailRequestInfo
        // With no parent given, the new view gets its layout params when it is added to the
        // container.
        val inflated = context.inflate3(LayoutRes.request_info_item, null, false, true)
        val binding = RequestInfoItemBinding.bind(inflated)
        binding.label.text = item.label
        binding.value.text = item.value
        binding.value.setOnClickListener {
            onLoanDetailButtonClick(this, item, it)
        }
        mainViewBinding.container.addView(inflated)
    }

    /**
     * The viewHolder and view parameters only supply the context. The handler hands the unchanged
     * item to the activity, like most of the other on*Click methods below.
     */
    private fun onLoanDetailButtonClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Builds the take-picture and upload-file pair. When the item has a status, both buttons are
     * disabled and get no listener, so a tap does nothing.
     */
    private fun addUploadButtons(item: NewLoanDetail) {
        item as NewLoanDetail.LoanDetailsUploadButtons
        val inflated = context.inflate3(LayoutRes.upload_buttons_item, null, false, true)
        val binding = UploadButtonsItemBinding.bind(inflated)
        // These margins are raw pixel values (32 px sides, 80 px top), because
        // LinearLayout.LayoutParams.setMargins does not scale by density.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(32, 80, 32, 0)
        inflated.layoutParams = layoutParams

        // The status line and the enabled state of both buttons depend on the same hasStatus flag:
        // a status shown means no new upload is offered.
        if (item.hasStatus) {
            binding.statusText.show()
            binding.statusText.text = item.statusText
        }  else {
            binding.statusText.hide()
        }

        val takePictureButton = binding.takePictureButton
        // The button labels are fixed English strings, not resources.
        takePictureButton.setLabel("Take Picture")
        takePictureButton.setImageDrawable(ContextCompat.getDrawable(takePictureButton.context, IconResources.take_picture))
        if (item.hasStatus){
            takePictureButton.setDisabled()
        } else {
            takePictureButton.setAsEnabled()
            takePictureButton.setOnClickListener {
                onTakePictureClick(item, takePictureButton, it)
            }
        }


        val uploadFileButton = binding.uploadFileButton
        uploadFileButton.setLabel("Upload File")
        uploadFileButton.setImageDrawable(ContextCompat.getDrawable(uploadFileButton.context, IconResources.upload_file))
        if (item.hasStatus) {
            uploadFileButton.setDisabled()
        } else {
            uploadFileButton.setAsEnabled()
            uploadFileButton.setOnClickListener {
                onUploadFileClick(item, uploadFileButton, it)
            }
        }
        mainViewBinding.container.addView(inflated)
    }

    /**
     * Marks the item as an upload-file request and clears the picture flag before dispatching. The
     * activity therefore receives the same model object with exactly one of the two flags set.
     */
    private fun onUploadFileClick(loanDetail: NewLoanDetail, button: SNUICircularButton, view: View) {
        loanDetail as NewLoanDetail.LoanDetailsUploadButtons
        // The flags are written onto the shared model object, so the item keeps the last choice
        // until another tap overwrites it.
        loanDetail.uploadFile = true
        loanDetail.takePicture = false
        (button.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Mirror of onUploadFileClick: only takePicture is true when the item reaches the activity.
     */
    private fun onTakePictureClick(loanDetail: NewLoanDetail, button: SNUICircularButton, view: View) {
        loanDetail as NewLoanDetail.LoanDetailsUploadButtons
        loanDetail.takePicture = true
        loanDetail.uploadFile = false
        (button.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Tapping the text opens the whole string as a map search, instead of linkifying it.
     */
    private fun bindAddressClick(textView: TextView, text: String) {
        textView.setOnClickListener {
            openAddressInMaps(text, this, it)
        }
    }

    private fun openAddressInMaps(text: String, holder: LoanDetailViewHolder, view: View) {
        // Uri.encode percent-escapes the text so it fits in the query. For example, "1 Main St"
        // becomes "geo:0,0?q=1%20Main%20St". Locale.ENGLISH keeps the format independent of the
        // device locale.
        val geoLocation = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(text))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoLocation))
        // The intent is implicit, so the system chooses whichever app handles geo URIs.
        holder.context.startActivity(intent)
    }

    /**
     * Must run after the text is set, because Linkify scans the text the view already holds. EMAIL
     * and web links are added only when the string validates, while PHONE is linkified without a
     * check.
     */
    private fun applyLinkify(textView: TextView, text: String, type: NewLoanDetail.LoanDetailKeyValue.Type?) {
        when (type) {
            NewLoanDetail.LoanDetailKeyValue.Type.ADDRESS -> {
                bindAddressClick(textView, text)
            }
            NewLoanDetail.LoanDetailKeyValue.Type.EMAIL -> {
                if (StringUtils.isValidEmail(text)) {
                    Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
                }
            }
            NewLoanDetail.LoanDetailKeyValue.Type.PHONE -> {
                Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
            }
            else -> {
                if (StringUtils.isValidWebUrl(text)) {
                    Linkify.addLinks(textView, Linkify.WEB_URLS)
                }
            }
        }
    }

    /**
     * Reuses the loan-task row layout for borrower tasks. Only EVIDENCE_OF_INSURANCE fills it in;
     * any other type adds the row with the layout's own texts and no click handler.
     */
    private fun addBorrowerTask(item: NewLoanDetail) {
        item as NewLoanDetail.LoanDetailBorrowerTask
        val inflated = context.inflate3(LayoutRes.loan_task_item, null, false, true)
        val binding = LoanTaskItemBinding.bind(inflated)

        when (item.type){
            NewLoanDetail.LoanDetailBorrowerTask.TaskType.EVIDENCE_OF_INSURANCE -> {
                // Only a null title or subtitle falls back to the string resources. A blank but
                // non-null value is shown as it is, unlike in bindAssignment, which checks for
                // blank.
                binding.title.text = (item.title ?: context.getString(ResourceIds.evidence_of_insurance_title))
                binding.subtitle.text = (item.subtitle ?: context.getString(ResourceIds.evidence_of_insurance_subtitle))

                // There is no else branch because the row is freshly inflated each bind, so the
                // layout's default icons already stand for "not completed".
                if (item.completed) {
                    binding.doneIcon.visibility = View.VISIBLE
                    binding.pendingIcon.visibility = View.GONE
                }
                inflated.setOnClickListener {
                    onBorrowerTaskClick(this, item, it)
                }
            }
            else -> {

            }
        }
        mainViewBinding.container.addView(inflated)
    }

    private fun onBorrowerTaskClick(viewHolder: LoanDetailViewHolder, item: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(item)
    }

    private fun addSection(loanDetailItem: NewLoanDetail.Section) {
        // Like the other item types, a section replaces the children of the container, so the
        // holder can still be bound to other item types later.
        val inflated = View.inflate(itemView.context, LayoutRes.loan_detail_section, null as ViewGroup?)
        val section = mainViewBinding.container
        section.removeAllViews()
        section.addView(inflated)

        // compliance footer
        initComplianceFooter(
            this,
            loanDetailItem.privacyPolicy,
            loanDetailItem.consumerAccess,
            loanDetailItem.contactDetails,
            loanDetailItem.complianceFooter,
            showCompliance
        )
    }

    /**
     * Adds a full-width line one density-independent pixel tall. For example, density 2.625 gives
     * 2.625, which toInt truncates to a height of 2 px.
     */
    private fun addDivider() {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (1 * view.resources.displayMetrics.density).toInt()
        )
        view.setBackgroundColor(ContextCompat.getColor(view.context, ColorResources.divider))

        mainViewBinding.container.addView(view)
    }

    /**
     * Adds a title, a checkbox and a hidden progress bar one after another in the container.
     * Nothing in this holder ever shows the progress bar.
     */
    private fun addGrantAccess(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailGrantOrRevokeAccess
        val spinner = SNProgressBar(context).apply {
            visibility = View.GONE
        }
        // Both layouts must have a TextView or CheckBox as their root, otherwise these casts
        // throw.
        val title = context.inflate3(LayoutRes.grant_access_title, null, false, true) as TextView
        val checkbox = context.inflate3(LayoutRes.grant_access_checkbox, null, false, true) as CheckBox

        title.text = loanDetailItem.title
        checkbox.text = loanDetailItem.checkboxLabel
        // The box starts from the model's value. On a tap, CheckBox toggles itself before the
        // click listener runs, so the screen already shows the new state when the item is
        // dispatched.
        checkbox.isChecked = loanDetailItem.checked
        checkbox.setOnClickListener {
            onGrantAccessClick(this, loanDetailItem, it)
        }
        mainViewBinding.container.addView(title)
        mainViewBinding.container.addView(checkbox)
        mainViewBinding.container.addView(spinner)
    }

    private fun onGrantAccessClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Draws a collapsible group header whose arrow reflects the model's expanded flag at bind
     * time.
     */
    private fun addGroup(loanDetail: NewLoanDetail) {
        loanDetail as NewLoanDetail.LoanDetailGroup
        val inflated = context.inflate3(LayoutRes.loan_group_item, null, false, true) as LinearLayout
        val binding = LoanGroupItemBinding.bind(inflated)
        if (loanDetail.expanded) {
            binding.arrow.setImageDrawable(context.getDrawable(IconResources.arrow_expanded))
        } else {
            binding.arrow.setImageDrawable(context.getDrawable(IconResources.arrow_collapsed))
        }
        binding.title.text = loanDetail.title
        inflated.setOnClickListener {
            onGroupHeaderClick(loanDetail, binding, this, it)
        }
        mainViewBinding.container.addView(inflated)
    }

    /**
     * Flips the arrow at once, opposite to the current expanded flag, so the header reacts before
     * the list is rebuilt. The flag itself is not changed here, and the dispatched item still
     * carries the old value.
     */
    private fun onGroupHeaderClick(loanDetail: NewLoanDetail, binding: LoanGroupItemBinding, viewHolder: LoanDetailViewHolder, view: View) {
        loanDetail as NewLoanDetail.LoanDetailGroup
        if (loanDetail.expanded) {
            binding.arrow.setImageDrawable(viewHolder.context.getDrawable(IconResources.arrow_collapsed))
        } else {
            binding.arrow.setImageDrawable(viewHolder.context.getDrawable(IconResources.arrow_expanded))
        }
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * The header style picks one of three layouts. Any other style adds nothing.
     */
    private fun addHeader(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailHeader
        when (loanDetailItem.style) {
            NewLoanDetail.LoanDetailHeader.Style.HEADER -> {
                val inflated = context.inflate3(LayoutRes.loan_header_item, null, false, true)
                val binding = LoanHeaderItemBinding.bind(inflated)
                binding.title.text = loanDetailItem.text
                // A count of 0 or below hides the badge. For example, count 3 shows a badge
                // reading "3".
                if  (loanDetailItem.count > 0){
                    val badge = binding.badge
                    badge.show()
                    badge.background = ContextCompat.getDrawable(badge.context, DrawableResources.badge_background)
                    badge.text = loanDetailItem.count.toString()
                } else {
                    binding.badge.hide()
                }

                val linkUrl = loanDetailItem.linkUrl
                val linkLabel = loanDetailItem.linkLabel
                // Either a non-blank URL or a non-blank label is enough to show the action and
                // make the whole header tappable. When both are blank, the header has no listener.
                if ((!linkUrl.isNullOrBlank()) || (!linkLabel.isNullOrBlank())) {
                    binding.action.visibility = View.VISIBLE
                    inflated.setOnClickListener{
                        onHeaderClick(this, loanDetailItem, it)
                    }
                }

                mainViewBinding.container.addView(inflated)
            }
            NewLoanDetail.LoanDetailHeader.Style.TITLE -> {
                val inflated = context.inflate3(LayoutRes.loan_header_title, null, false, true)
                // The title layout's root must be a TextView for this cast.
                val view = inflated as TextView
                view.text = loanDetailItem.text
                mainViewBinding.container.addView(view)
            }
            NewLoanDetail.LoanDetailHeader.Style.HTML -> {
                val inflated = LayoutInflater.from(context).inflate(LayoutRes.loan_header_html, null)
                inflated.setMargins(32)
                (inflated as TextView).text = HtmlCompat.fromHtml(loanDetailItem.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                mainViewBinding.container.addView(inflated)
            }
            else -> {
            }
        }
    }

    private fun onHeaderClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * The value's type picks the layout. ADDRESS uses its own layout with no key label, and
     * TIMESTAMP gets no linkify. A null type or any unlisted type adds nothing.
     */
    private fun addKeyValue(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailKeyValue
        when (loanDetailItem.type) {
            NewLoanDetail.LoanDetailKeyValue.Type.ADDRESS -> {
                val inflated = context.inflate3(LayoutRes.address_item, null, false, true)
                val binding = AddressItemBinding.bind(inflated)
                binding.addressValue.text = loanDetailItem.value
                // The text is set first so that applyLinkify sees it. A null value is shown as
                // empty and passed on as "".
                applyLinkify(binding.addressValue, loanDetailItem.value ?: "", loanDetailItem.type)

                mainViewBinding.container.addView(inflated)
            }
            NewLoanDetail.LoanDetailKeyValue.Type.TEXT,
            NewLoanDetail.LoanDetailKeyValue.Type.EMAIL,
            NewLoanDetail.LoanDetailKeyValue.Type.PHONE -> {
                val inflated = context.inflate3(LayoutRes.key_value_item, null, false, true)
                val binding = KeyValueItemBinding.bind(inflated)
                binding.label.text = loanDetailItem.key
                binding.value.text = loanDetailItem.value
                // A null value becomes "", which fails the email and URL checks, so no link is
                // added.
                applyLinkify(binding.value, loanDetailItem.value ?: "", loanDetailItem.type)

                mainViewBinding.container.addView(inflated)
            }
            NewLoanDetail.LoanDetailKeyValue.Type.TIMESTAMP -> {
                val inflated = context.inflate3(LayoutRes.key_value_item, null, false, true)
                val binding = KeyValueItemBinding.bind(inflated)
                binding.label.text = loanDetailItem.key
                // The raw value is formatted here rather than shown, and the result is not
                // linkified.
                binding.value.text =
                    DateParser.formatTimestamp(loanDetailItem.value)
                mainViewBinding.container.addView(inflated)
            }
            else -> {
            }
        }
    }

    /**
     * Shows a title, a description and an optional action link.
     */
    private fun addAppStatus(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailLoanAppStatus
        val inflated = context.inflate3(LayoutRes.loan_app_status_item, null, false, true)
        val binding = LoanAppStatusItemBinding.bind(inflated)
        // Forces the row visible whatever visibility the layout sets by default.
        inflated.visibility = View.VISIBLE
        binding.titleRow.titleText.text = loanDetailItem.title
        binding.description.text = loanDetailItem.description
        // With showAction false the link is removed (GONE), so the listener set below can never
        // fire.
        if (loanDetailItem.showAction) {
            binding.actionLink.text = loanDetailItem.actionLabel
        } else {
            binding.actionLink.visibility = View.GONE
        }
        binding.actionLink.setOnClickListener {
            onLoanAppStatusClick(this, loanDetailItem, it)
        }
        mainViewBinding.container.addView(inflated)
    }

    private fun onLoanAppStatusClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * A tappable card with a label and an icon looked up by name at runtime. Elevation and margins
     * are set on the card itself.
     */
    private fun addButton(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailButton
        val inflated = context.inflate3(LayoutRes.loan_button_item, null, false, true)
        val binding = LoanButtonItemBinding.bind(inflated)

        inflated.setLowElevation()
        inflated.setMargins(32)

        binding.label.text = loanDetailItem.label
        // The icon name from the model has dashes turned into underscores to form a drawable
        // resource name, for example "arrow-right" becomes "arrow_right". A name that matches no
        // drawable, or a null name, makes getIdentifier return 0, and the layout's icon is kept.
        val resId = context.resources.getIdentifier(
            loanDetailItem.iconName?.replace('-', '_') ?: "",
            "drawable",
            context.packageName
        )
        // Zero means no drawable matched, so the layout's default icon stays in place.
        if (resId != 0) {
            binding.icon.setImageDrawable(context.getDrawable(resId))
        }
        inflated.setOnClickListener {
            onLoanButtonClick(this, loanDetailItem, it)
        }
        mainViewBinding.container.addView(inflated)
    }

    private fun onLoanButtonClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Shows a step row with a title, a description, an "x/y" step count and connector views whose
     * visibility follows the step numbers and the done and in-progress flags.
     */
    private fun addLoanProgress(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailLoanProgress
        val inflated = context.inflate3(LayoutRes.loan_progress_item, null, false, true)
        val binding = LoanProgressItemBinding.bind(inflated)
        binding.title.text = loanDetailItem.title
        binding.subtitle.text = loanDetailItem.description
        // Only a clickable item shows the chevron and gets a listener, so a non-clickable row
        // ignores taps.
        if (loanDetailItem.clickable) {
            binding.chevron.visibility = View.VISIBLE
            inflated.setOnClickListener {
                onLoanProgressClick(this, loanDetailItem, it)
            }
        } else {
            binding.chevron.visibility = View.GONE
        }

        val completedSteps = loanDetailItem.completedSteps
        val totalSteps = loanDetailItem.totalSteps
        // A null count prints as "null", for example "null/5".
        binding.stepText.text = "$completedSteps/$totalSteps"
        // These two early checks are overridden by the done and in-progress branches, which set
        // the same views again. They only stand for items that are neither done nor in progress,
        // and that branch then hides both views anyway.
        if (completedSteps == 1) {
            binding.stepIndicator.visibility = View.GONE
        }
        if (completedSteps == totalSteps) {
            binding.progressDivider.visibility = View.GONE
        }
        when {
            // Example: 3/3 and done hides the step text, shows the check icon, shows the indicator
            // (3 > 1) and hides the divider (3 == 3). For 2/3 and done, the divider shows.
            loanDetailItem.isDone -> {
                binding.stepText.visibility = View.GONE
                binding.completeIcon.visibility = View.VISIBLE
                // A null count is treated as -1, so the indicator stays hidden.
                binding.stepIndicator.visibility = if ((completedSteps ?: -1) > 1) View.VISIBLE else View.GONE
                binding.progressDivider.visibility = if (completedSteps == totalSteps) View.GONE else View.VISIBLE
            }

            // Example: 1/4 in progress hides both the indicator (1 is not > 1) and the divider.
            // For 2/4, the indicator shows. The step text and icons keep the layout's defaults.
            loanDetailItem.isInProgress -> {
                binding.stepIndicator.visibility = if ((completedSteps ?: -1) > 1) View.VISIBLE else View.GONE
                binding.progressDivider.visibility = View.GONE
            }

            else -> {
                // Neither done nor in progress: only the step text stays, and all icons and
                // connectors are removed.
                binding.completeIcon.visibility = View.GONE
                binding.stepText.visibility = View.VISIBLE
                binding.progressIcon.visibility = View.GONE
                binding.stepIndicator.visibility = View.GONE
                binding.progressDivider.visibility = View.GONE
            }
        }

        mainViewBinding.container.addView(inflated)
    }

    private fun onLoanProgressClick(viewHolder: LoanDetailViewHolder, loanDetail: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(loanDetail)
    }

    /**
     * Fills the shared task row first, then lets the task type decide what is added. LOAN_DOC and
     * ADD_TASK add a different view instead of the task row. Any other unlisted type adds nothing.
     */
    private fun addLoanTask(loanDetailItem: NewLoanDetail) {
        loanDetailItem as NewLoanDetail.LoanDetailLoanTask
        val inflated = context.inflate3(LayoutRes.loan_task_item, null, false, true)
        val binding = LoanTaskItemBinding.bind(inflated)

        //common setup
        binding.title.text = loanDetailItem.title
        // The match is case-sensitive and limited to these two spellings, so a status such as
        // "COMPLETE" counts as done only when isDone is also true.
        if (loanDetailItem.status == "Completed" || loanDetailItem.status == "complete" || loanDetailItem.isDone) {
            binding.doneIcon.visibility = View.VISIBLE
            binding.pendingIcon.visibility = View.GONE
        }
        // The listener is set for every type, even those where this row is built but never added
        // to the container.
        inflated.setOnClickListener {
            onLoanTaskClick(this, loanDetailItem, it)
        }

        when (loanDetailItem.taskType) {
            NewLoanDetail.LoanDetailLoanTask.Type.DISCLOSURE_ASSIGNMENT -> {
                val text1 = loanDetailItem.primaryText
                // Falls back to empty when the assignment or its sub-label is null.
                val text2 = loanDetailItem.assignment?.subLabel ?: ""
                // Example: primaryText null and sub-label "Due soon" gives the subtitle "Due soon"
                // and no detail line. With primaryText "Sign", the subtitle is "Sign" and the
                // detail is "Due soon".
                if (text1.isNullOrBlank()) {
                    binding.detail.hide()
                    binding.subtitle.text = text2
                } else {
                    binding.subtitle.text = text1
                    binding.detail.show()
                    binding.detail.text = text2
                }
                mainViewBinding.container.addView(inflated)
            }
            NewLoanDetail.LoanDetailLoanTask.Type.CUSTOM_FORM_REQUEST -> {
                // The default subtitle is used only when secondaryText is blank. When
                // secondaryText is not blank, it becomes the subtitle.
                if (loanDetailItem.secondaryText.isNullOrBlank()) {
                    // The default text applies when secondaryText is null or blank.
                    binding.subtitle.text =
                        context.getString(ResourceIds.custom_form_subtitle)
                } else {
                    binding.subtitle.text = loanDetailItem.secondaryText
                }
                mainViewBinding.container.addView(inflated)
            }
            NewLoanDetail.LoanDetailLoanTask.Type.CONTINUE_LOAN_APP ->{
                // Adding before setting the subtitle is fine, because it is the same view object
                // and the text change shows either way.
                mainViewBinding.container.addView(inflated)
                binding.subtitle.text = loanDetailItem.secondaryText
            }
            NewLoanDetail.LoanDetailLoanTask.Type.LOAN_DOC_FOLDER -> {
                // A case-insensitive substring match, so "Get Started" or "not get started yet"
                // both map to the get_started string. Example result: the localized "get started"
                // text, then " - ", then secondaryText.
                if (loanDetailItem.status?.lowercase()?.contains("get started") == true) {
                    binding.subtitle.text = context.getString(ResourceIds.get_started) + " - " + loanDetailItem.secondaryText
                } else {
                    if (loanDetailItem.status?.lowercase()?.contains("rejected") == true) {
                        binding.subtitle.text = context.getString(ResourceIds.rejected) + " - " + loanDetailItem.secondaryText
                    } else {
                        // Any other status is shown as it is, in front of the secondary text.
                        binding.subtitle.text = loanDetailItem.status + " - " + loanDetailItem.secondaryText
                    }
                }
                mainViewBinding.container.addView(inflated)

            }
            NewLoanDetail.LoanDetailLoanTask.Type.LOAN_DOC -> {
                // Loan documents get their own layout, and the task row inflated above is never
                // added.
                val inflatedDoc = context.inflate3(LayoutRes.loan_doc_item, null, false, true)
                val docBinding = LoanDocItemBinding.bind(inflatedDoc)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Raw pixel margins, set on new LayoutParams that replace any the layout had.
                layoutParams.setMargins(32, 24, 32, 0)
                inflatedDoc.layoutParams = layoutParams
                docBinding.docName.text = loanDetailItem.loanDoc?.title
                // A null document or any status other than these two leaves the status text
                // invisible but still taking space, unlike the hide calls elsewhere.
                when (loanDetailItem.loanDoc?.status) {
                    LoanDocStatus.REJECTED -> {
                        docBinding.statusText.show()
                        // Both status texts are fixed English strings, each with its own color
                        // resource.
                        docBinding.statusText.text = "Rejected - Need to be uploaded"
                        docBinding.statusText.setTextColor(ContextCompat.getColor(context, ColorResources.status_rejected))
                    }
                    LoanDocStatus.COMPLETE -> {
                        docBinding.statusText.show()
                        docBinding.statusText.text = "Submitted"
                        docBinding.statusText.setTextColor(ContextCompat.getColor(context, ColorResources.status_submitted))
                    }
                    else -> {
                        docBinding.statusText.makeInvisible()
                    }
                }
                // A null document or a false or null canView leaves the row with no listener and
                // no action icon.
                if(loanDetailItem.loanDoc?.canView == true){
                    inflatedDoc.setOnClickListener {
                        onLoanTaskRejectedClick(this, loanDetailItem, it)
                    }
                    docBinding.actionIcon.show()
                } else {
                    docBinding.actionIcon.hide()
                }
                mainViewBinding.container.addView(inflatedDoc)
            }
            NewLoanDetail.LoanDetailLoanTask.Type.ADD_TASK -> {
                // Uses the form layout, which shows only the title, and a tap dispatches the whole
                // task item.
                val inflatedForm = context.inflate3(LayoutRes.loan_task_form_item, null, false, true)
                val formBinding = LoanTaskFormItemBinding.bind(inflatedForm)
                inflatedForm.setOnClickListener {
                    onLoanTaskStartClick(this, loanDetailItem, it)
                }
                formBinding.title.text = loanDetailItem.title
                mainViewBinding.container.addView(inflatedForm)
            }
            else -> {
            }
        }
    }

    /**
     * Handler for the shared task row, set for every task type in addLoanTask.
     */
    private fun onLoanTaskClick(viewHolder: LoanDetailViewHolder, item: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(item)
    }

    /**
     * Handler for the ADD_TASK form row.
     */
    private fun onLoanTaskStartClick(viewHolder: LoanDetailViewHolder, item: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(item)
    }

    /**
     * Handler for a viewable LOAN_DOC row, whatever the document's status.
     */
    private fun onLoanTaskRejectedClick(viewHolder: LoanDetailViewHolder, item: NewLoanDetail, view: View) {
        (viewHolder.context as NewMyLoanActivity).dispatchNewLoanDetail(item)
    }


}
