/*
 * Shows one loan, found by the guid in the launching intent, in one of two layouts: full loan
 * content or a restricted view with a request-access button. onCreate asks the view model to load
 * the loan and observes loanLiveData; allowRequestLoanInfoAccess on each emission picks the
 * layout. In the full layout it may also load letters (docsLiveData feeding bindPartners), and it
 * observes loanDetailLiveData, which feeds bindLoanDetails and bindLoanStatus. The skeleton
 * placeholder stays up until both the letters path and the details path have reported, which
 * isFirstLoad and isPartnerView track between the observers. Rx subscriptions are registered
 * through addDisposable.
 */
package com.ralmetia.loans.client.activities

import app.loan.ui.ContactAdapter
import app.loan.ui.LoanListAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClients
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactID
import contacts.ContactType
import databinding.LoanDetailsV2Binding
import databinding.MilestoneItemBinding
import design.R
import app.di.ComponentInjector
import app.auth2.EnvironmentManager
import app.ui.util.applySystemBarColors
import app.ui.util.hide
import app.ui.util.intOrZero
import app.ui.util.isTrue
import app.ui.util.makeInvisible
import app.ui.util.show
import app.ui.util.showToast
import app.ui.util.toDate
import extensions.toDisplayDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.loan.Loan2
import app.loan.LoanDetailV2
import app.loan.LoanKey
import app.loan.LoanRelatedContact
import app.loan.LoanRequestItem
import app.loan.LoanType
import texts.R as TextsR
import app.loans3.LoanViewModel
import java.util.Locale
import javax.inject.Inject

class LoanDetailsV2 : SNAppCompatActivity() {

    companion object {
        /**
         * Intent extra key that onCreate reads for the loan guid; every accessor below returns
         * this same string.
         */
        private const val LOAN_GUID_EXTRA = "LOAN_DETAILS_LOAN_GUID"

        fun getLoanGuidKey(): String {
            return LOAN_GUID_EXTRA
        }

        // The same key under the names other screens use.
        const val LOAN_GUID = LOAN_GUID_EXTRA
        const val loanIdKey = LOAN_GUID_EXTRA
        fun loanGuidKey(): String = LOAN_GUID_EXTRA
        fun loanIdKey(): String = LOAN_GUID_EXTRA
    }

    /**
     * Only used to refresh the session in onCreate; like the other two injected fields it is
     * lateinit and throws if read before setupComponent has run.
     */
    @Inject
    lateinit var app: GlobalApplication

    /**
     * Supplies the environment name that prefixes every web route this screen opens.
     */
    @Inject
    lateinit var envCache: EnvironmentManager

    /**
     * Used only by the request-access button in the restricted layout.
     */
    @Inject
    lateinit var snServiceProvider: ApiClients

    private val viewModel: LoanViewModel by viewModels()

    /**
     * Letters list adapter, replaced with a new instance on each docs emission.
     */
    private var partnersAdapter: LoanListAdapter? = null
    /**
     * Adapter for the contacts list; bindLoanDetails creates a new one on every details emission.
     */
    private var documentsAdapter: ContactAdapter? = null
    /**
     * Latest subscription to the contacts adapter's clicks, kept so the next bind can dispose it.
     */
    private var contactClicksDisposable: Disposable? = null
    /**
     * Non-null only between setLoadingState(true) and setLoadingState(false).
     */
    private var skeletonLayout: SkeletonLayout? = null
    /**
     * Inflated in onCreate; every bind method and click handler reads it, so none may run before
     * that.
     */
    private lateinit var binding: LoanDetailsV2Binding

    /** The feature flags are the user's permissions. */
    private val featureFlags get() = userPermissions

    // True while the letters are still loading.
    private var isFirstLoad: Boolean = true

    // True while the loan details are still loading.
    private var isPartnerView = true


    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLoanDetailsV2(this)
    }

    /**
     * Opens one letter artifact in the web view. For env "dev", id 7 and artifactId 3 the route is
     * "dev/letters/7/artifact/3". bindPartners wires this to the letters adapter's clicks.
     */
    private fun openArtifact(requestItem: LoanRequestItem) {
        val openArtifactIntent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        openArtifactIntent.putExtra("route", "${envCache.getEnvName()}/letters/${requestItem.id}/artifact/${requestItem.artifactId}")
        startActivity(openArtifactIntent)
    }

    /**
     * Fills the document counts from the current loanDetailLiveData value, read as a snapshot
     * rather than observed; the details observer calls it after bindLoanDetails. Outstanding is
     * total minus complete, with a null complete counted as 0. Example: total 5 and complete 2
     * give outstanding 3, so both rows use the active colours. With total 4 and complete 4,
     * outstanding is 0 and that row turns grey.
     */
    private fun bindLoanStatus() {

        val dataLiveData = viewModel.loanDetailLiveData.value
        val dataModel = dataLiveData?.partnerTaskCount
        val total = dataModel?.total
        val complete = dataModel?.complete
        val incomplete = total?.minus(complete.intOrZero())

        // A null or zero total hides the whole section, because intOrZero maps null to 0.
        if (total.intOrZero() == 0) {
            binding.docStatusSection.hide()
        } else {

            // Title, count, icon filter and icon tint all switch together, so the row reads as
            // either pending or inactive.
            if (incomplete != 0) {
                binding.outstandingTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_active_title))
                binding.outstandingCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_pending))
                binding.outstandingIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.status_pending))
                binding.outstandingIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.status_pending))
            } else {
                binding.outstandingTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.outstandingCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.outstandingIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.outstandingIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.status_inactive))
            }

            binding.outstandingCount.text = applicationContext.getString(TextsR.string.document_count, incomplete.toString())

            // Same rule for the completed row, using the complete colour instead of pending.
            if (complete != 0) {
                binding.completedTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_active_title))
                binding.completedCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_complete))
                binding.completedIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.status_complete))
                binding.completedIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.status_complete))
            } else {
                binding.completedTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.completedCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.completedIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.status_inactive))
                binding.completedIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.status_inactive))
            }

            binding.completedCount.text = applicationContext.getString(TextsR.string.document_count, complete.toString())
            // Progress text is completed-of-total, e.g. "2" and "5".
            binding.docProgressText.text = applicationContext.getString(TextsR.string.progress_count, complete.toString(), total.toString())

            // The section opens the requested-docs screen only when this custom string is true.
            // The else branch installs an empty listener so that one left over from an earlier
            // bind cannot still fire.
            if (isTrue(cRes.getCustomString("are_loan_docs_visible_for_partner"))) {
                binding.viewDocsIndicator.show()
                binding.docStatusSection.setOnClickListener {
                    openRequestedDocs(this, it)
                }
            } else {
                binding.docStatusSection.setOnClickListener { }
                binding.viewDocsIndicator.hide()
            }

        }
    }

    /**
     * Starts the requested-docs screen. It passes the loan's status under "abstract_loan_id" and
     * sets FOR_CURRENT_USER_PARAM to false.
     */
    private fun openRequestedDocs(activity: LoanDetailsV2, view: View) {
        val requestIntent = Intent(activity, RequestedDocsActivity::class.java)
        requestIntent.putExtra("abstract_loan_id", viewModel.loanLiveData.value?.status)
        requestIntent.putExtra("FOR_CURRENT_USER_PARAM", false)
        activity.startActivity(requestIntent)
    }

    /**
     * Smoothly scrolls the content so that scrollTarget's y offset sits at the top; the scroll
     * button calls this.
     */
    private fun scrollToDocuments(activity: LoanDetailsV2, view: View) {
        val scrollView = activity.binding.scrollView
        scrollView.smoothScrollTo(0, activity.binding.scrollTarget.y.toInt())
    }

    /**
     * Starts the loan progress screen, passing the loan's status under the same "abstract_loan_id"
     * key.
     */
    private fun openLoanProgress(activity: LoanDetailsV2, view: View) {
        val loanProgressActivity = Intent(activity, LoanProgressActivity::class.java)
        loanProgressActivity.putExtra("abstract_loan_id", activity.viewModel.loanLiveData.value?.status)
        activity.startActivity(loanProgressActivity)
    }

    /**
     * Turns the tapped contact's role text into a ContactType. "Loan Officer" maps to SERVICER and
     * both agent roles map to PARTNER. Any other role, including a null one, falls back to
     * APP_USER, as do "Borrower" and something like "Co-Borrower". A null contactId becomes an
     * empty string.
     */
    private fun onContactClicked(dataModel: LoanRelatedContact) {
        val contactTypes = mapOf("Borrower" to ContactType.APP_USER, "Buyer's Agent" to ContactType.PARTNER, "Seller's Agent" to ContactType.PARTNER, "Loan Officer" to ContactType.SERVICER)
        val contactId = contactTypes[dataModel.role] ?: ContactType.APP_USER

        val id = ContactID(contactId, dataModel.contactId ?: "", dataModel.name)

        // The full contact page is used only when the flag is on, unless a partner user taps an
        // app-user contact. Example: a partner tapping the Borrower gets the bottom sheet even
        // with the flag on.
        if (featureFlags.isEnabled("show_snui_v1_mobile_contact_pages") && !(featureFlags.isPartnerUser() && id.contactType === ContactType.APP_USER)) {
            val contactPagIntent = Intent(this, ContactPageActivity::class.java)
            contactPagIntent.putExtra("CONTACT_ID", id)
            startActivity(contactPagIntent)
        } else {
            ContactBottomSheet.newInstance(id).show(supportFragmentManager, "ContactBottomSheet")
        }
    }

    /**
     * Toggles between the shimmering skeleton and the real scroll content. True sets the shimmer
     * to 1200 ms and the mask corner radius to 75 before showing the skeleton. False reverts it
     * and drops the reference, so calling false twice does nothing more, thanks to the safe calls.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.skeleton.show()
            binding.scrollView.makeInvisible()
            skeletonLayout = binding.skeleton
            skeletonLayout?.shimmerDurationInMillis = 1200
            skeletonLayout?.maskCornerRadius = 75.0f
            skeletonLayout?.showSkeleton()
        } else {
            binding.skeleton.hide()
            binding.scrollView.show()
            skeletonLayout?.showOriginal()
            skeletonLayout = null
        }
    }

    /**
     * The binding must be set as the content view before the toolbar, the system bars or any
     * observer touch views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanDetailsV2Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        toolbar
                .setTitle(getString(TextsR.string.loan_details_title))
                .setCloseCallback { onBackPressed() }
                .build()

        binding.toolbarLayout.toolbarShadow.show()

        applySystemBarColors()

        app.refreshSession()
        // The skeleton starts visible; only the observers below decide when to hide it.
        setLoadingState(true)

        // A missing extra becomes an empty string and is used for both key fields. Only the
        // request-access button checks for a blank guid.
        val loanGuid = intent.getStringExtra(LOAN_GUID_EXTRA).orEmpty()
        viewModel.loadLoan(LoanKey(LoanType.LOAN, loanGuid, loanGuid), true)
        // Runs on every loan emission, not just the first; null emissions are ignored. Each run
        // re-registers the docs and details observers.
        viewModel.loanLiveData.observe(this, Observer { loanData: Loan2.LocalLoan? ->
            if (loanData == null) return@Observer

            // A false flag takes the full-content path; a true flag takes the restricted path
            // further down.
            if (!loanData.allowRequestLoanInfoAccess) {
                binding.restrictedView.hide()
                binding.loanContent.show()
                binding.scrollButton.show()
                // Both flags reset and the skeleton returns, so a later loan emission waits again
                // for letters and details.
                isPartnerView = true
                isFirstLoad = true
                setLoadingState(true)

                if (featureFlags.isEnabled("view_dynamic_letters_from_mobile_loan") && loanData.dynamicLettersEnabled) {
                    binding.lettersSection.show()
                    viewModel.loadDocs(LoanKey(LoanType.LOAN, loanGuid, loanGuid))

                    // Clearing first keeps repeated loan emissions from stacking observers that
                    // would each call bindPartners.
                    viewModel.docsLiveData.removeObservers(this)
                    viewModel.docsLiveData.observe(this, Observer { partnerData: List<LoanRequestItem> ->
                        bindPartners(partnerData)
                    })

                    binding.lettersViewAll.setOnClickListener {
                        val dynamicLetterIntent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
                        // View-all opens the web view at "<env>/letters/loan/<guid>".
                        dynamicLetterIntent.putExtra("route", "${envCache.getEnvName()}/letters/loan/$loanGuid")
                        startActivity(dynamicLetterIntent)
                    }
                } else {
                    // With no letters to wait for, marking that load done lets the details
                    // observer alone hide the skeleton.
                    isFirstLoad = false
                    binding.lettersSection.hide()
                }

                if (loanData.isPartnerCanViewDocStatusSection()) {
                    binding.docStatusSection.show()
                } else {
                    binding.docStatusSection.hide()
                }

                // bindLoanDetails later shows or hides this section again from the milestone list,
                // overriding this choice when details arrive.
                if (loanData.isPartnerCanViewMilestones()) {
                    binding.milestoneSection.show()
                } else {
                    binding.milestoneSection.hide()
                }

                // Watermark.
                if (featureFlags.isEnabled("sn_watermark_enabled")) {
                    binding.watermark.show()
                } else {
                    binding.watermark.hide()
                }
            } else {
                // The restricted layout loads no details, so the skeleton is dropped at once.
                setLoadingState(false)
                binding.restrictedView.show()
                binding.loanContent.hide()
                binding.scrollButton.hide()

                // Initials come from the first and last space-separated words. "Ana Maria Lopez"
                // gives "Ana" and "Lopez", the single word "Cher" gives "Cher" twice, and a
                // missing borrower gives "No" and "Name".
                val fullName: String = loanData.primaryBorrower?.fullName() ?: "No Name"
                val firstName = fullName.split(" ").first()
                val middleName = ""
                val lastName = fullName.split(" ").last()

                binding.loanForAvatar.setInitialsState(firstName, middleName, lastName)
                binding.loanForName.text = fullName
                // The creation date is formatted and upper-cased with Locale.ROOT so the result
                // does not depend on the device language.
                val supportText = applicationContext.getString(TextsR.string.loan_date_label, loanData.createdAt.toDate().toDisplayDate().uppercase(Locale.ROOT))
                binding.loanForSubtitle.text = supportText

                binding.requestAccessButton.setInnerText(getString(TextsR.string.request_access))
                binding.requestAccessButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_request_access, null))

                binding.requestAccessButton.setOnClickListener {

                    // A blank guid from a missing extra sends no request.
                    if (loanGuid.isBlank()) {
                        return@setOnClickListener
                    }

                    // Every tap sends a new request; success shows a toast on the main thread, and
                    // a failure is printed and reported without any message to the user.
                    addDisposable(
                            snServiceProvider
                                    .getService()
                                    .requestLoanAccess(loanGuid)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            { showToast(getString(TextsR.string.access_requested)) },
                                            {
                                                it.printStackTrace()
                                                errorLogger.reportError(it)
                                            }
                                    )
                    )
                }

                // Watermark.
                if (featureFlags.isEnabled("sn_watermark_enabled")) {
                    binding.restrictedWatermark.show()
                } else {
                    binding.restrictedWatermark.hide()
                }
            }

            // Detail data is only observed in the full layout; clearing first keeps one observer
            // across repeated loan emissions.
            if (!loanData.allowRequestLoanInfoAccess) {
                viewModel.loanDetailLiveData.removeObservers(this)
                // The emitted value is ignored; both bind methods read loanDetailLiveData.value
                // themselves. The skeleton is hidden only if letters already finished or are
                // disabled; otherwise bindPartners hides it.
                viewModel.loanDetailLiveData.observe(this, Observer { _: LoanDetailV2? ->
                    if (!isFirstLoad) {
                        setLoadingState(false)
                    }
                    isPartnerView = false
                    bindLoanDetails()
                    bindLoanStatus()
                })
            }

        })
    }

    /**
     * Shows the two newest letters, sorted by createdAt descending with null dates last. Example:
     * dates in Jan, Mar and Feb show Mar then Feb. If details already arrived it hides the
     * skeleton. An empty list hides the letters section and leaves no adapter set.
     */
    private fun bindPartners(data: List<LoanRequestItem>) {
        if (!isPartnerView) {
            setLoadingState(false)
        }
        isFirstLoad = false
        if (data.isEmpty()) {
            binding.lettersSection.hide()
            return
        }

        partnersAdapter = LoanListAdapter(this)
        val sortedData = data.sortedWith { o1: LoanRequestItem, o2: LoanRequestItem ->
            compareValues(o2.createdAt, o1.createdAt)
        }

        // At most two rows; the full list is behind the view-all link.
        partnersAdapter!!.setItems(if (sortedData.size > 2) sortedData.subList(0, 2) else sortedData)
        binding.lettersList.layoutManager = LinearLayoutManager(this)
        binding.lettersList.adapter = partnersAdapter
        // A letter tap opens its artifact in the web view.
        addDisposable(partnersAdapter!!.subject.subscribe { openArtifact(it) })
    }

    /**
     * Rebuilds the header, milestones and contacts from the current snapshot, overwriting the
     * header set earlier. Each call clears and re-adds the milestone rows, so repeated calls do
     * not duplicate them.
     */
    fun bindLoanDetails() {
        val loanDetail = viewModel.loanDetailLiveData.value

        binding.loanForAvatar.setInitialsState(loanDetail?.borrower?.firstName ?: "", "", loanDetail?.borrower?.lastName ?: "")
        binding.loanForName.text = loanDetail?.borrower?.fullName ?: "No Name"
        binding.loanForSubtitle.text = applicationContext.getString(
                TextsR.string.loan_date_label,
                viewModel.loanLiveData.value?.createdAt.toDate().toDisplayDate().uppercase(Locale.ROOT)
        )
        binding.scrollButton.setOnClickListener { scrollToDocuments(this, it) }

        val milestones = loanDetail?.milestones
        // A non-null empty list hides the section. A null list still shows it, with the count as
        // "0" and the first-milestone branch below.
        if (milestones != null && milestones.isEmpty()) {
            binding.milestoneSection.hide()
        } else {
            binding.milestoneSection.show()
            // reachedCount is typed Any because it is either an Int or the string "0". It counts
            // up to the last completed milestone, so [done, not, done, not] gives 3, not 2.
            val reachedCount: Any = milestones?.let { list -> list.indexOfLast { it.isCompleted } + 1 } ?: "0"
            binding.milestoneProgress.text = applicationContext.getString(TextsR.string.progress_count, reachedCount, (milestones?.size ?: 0).toString())
            // Removing old rows first keeps each re-bind to at most two rows.
            binding.milestoneContainer.removeAllViews()

            // Inflated up front but filled only in the branch where nothing is completed.
            val milestoneBinding = MilestoneItemBinding.inflate(LayoutInflater.from(this))
            val milestoneCount = milestones?.size
            val lastCompletedIndex = milestones?.indexOfLast { it.isCompleted }

            // Three layouts follow: all milestones complete, some complete, or none complete and
            // list null.
            if (milestones != null && lastCompletedIndex != null && lastCompletedIndex != -1) {
                // With 3 milestones all done, lastCompletedIndex is 2. That shows milestone 2 as a
                // past row and milestone 3 as the current row, labelled step 3 of 3. With a single
                // milestone only the current row appears.
                if (lastCompletedIndex + 1 == milestones.size) {
                    // Every milestone is complete: show the last two.
                    if (lastCompletedIndex > 0) {
                        val previousBinding = MilestoneItemBinding.inflate(LayoutInflater.from(this))
                        previousBinding.milestoneName.text = milestones[lastCompletedIndex - 1].name
                        previousBinding.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.milestone_past)
                        previousBinding.completedIcon.show()
                        previousBinding.currentIcon.hide()
                        previousBinding.milestoneStatus.text = getString(TextsR.string.milestone_completed)
                        previousBinding.milestoneStep.hide()
                        // With exactly two milestones the past row is the first one, so it gets no
                        // connector above.
                        if (milestones.size != 2) {
                            previousBinding.lineAbove.show()
                        }
                        previousBinding.lineBelow.show()
                        binding.milestoneContainer.addView(previousBinding.root)
                    }

                    val lastBinding = MilestoneItemBinding.inflate(LayoutInflater.from(this))
                    lastBinding.milestoneName.text = milestones[lastCompletedIndex].name
                    lastBinding.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.milestone_current)
                    lastBinding.completedIcon.hide()
                    lastBinding.currentIcon.show()
                    lastBinding.milestoneStep.show()
                    lastBinding.milestoneStatus.text = getString(TextsR.string.milestone_completed)
                    lastBinding.milestoneStep.text = getString(TextsR.string.milestone_step, milestoneCount.toString(), milestoneCount.toString())
                    lastBinding.lineAbove.show()
                    lastBinding.lineBelow.hide()
                    lastBinding.currentIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.status_complete))
                    lastBinding.milestoneStep.setTextColor(ContextCompat.getColor(applicationContext, R.color.status_complete))
                    binding.milestoneContainer.addView(lastBinding.root)
                } else {
                    // Show the last completed milestone and the one after it.
                    val completedBinding = MilestoneItemBinding.inflate(LayoutInflater.from(this))
                    completedBinding.milestoneName.text = milestones[lastCompletedIndex].name
                    completedBinding.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.milestone_past)
                    completedBinding.completedIcon.show()
                    completedBinding.currentIcon.hide()
                    completedBinding.milestoneStatus.text = getString(TextsR.string.milestone_completed)
                    completedBinding.milestoneStep.hide()
                    if (lastCompletedIndex != 0) {
                        completedBinding.lineAbove.show()
                    }
                    completedBinding.lineBelow.show()
                    binding.milestoneContainer.addView(completedBinding.root)

                    val nextBinding = MilestoneItemBinding.inflate(LayoutInflater.from(this))
                    nextBinding.milestoneName.text = milestones[lastCompletedIndex + 1].name
                    nextBinding.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.milestone_current)
                    nextBinding.completedIcon.hide()
                    nextBinding.currentIcon.show()
                    nextBinding.milestoneStep.show()
                    nextBinding.milestoneStatus.text = getString(TextsR.string.milestone_up_next)
                    nextBinding.milestoneStep.text = getString(TextsR.string.milestone_step, (lastCompletedIndex + 2).toString(), milestoneCount.toString())
                    nextBinding.lineAbove.show()
                    nextBinding.lineBelow.show()
                    binding.milestoneContainer.addView(nextBinding.root)
                }
            } else {
                // Nothing completed yet: show the first milestone as up next.
                milestoneBinding.milestoneName.text = milestones?.firstOrNull()?.name
                milestoneBinding.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.milestone_current)
                milestoneBinding.completedIcon.hide()
                milestoneBinding.currentIcon.show()
                milestoneBinding.milestoneStep.show()
                milestoneBinding.milestoneStep.text = getString(TextsR.string.milestone_step, "1", (milestoneCount ?: 0).toString())
                milestoneBinding.milestoneStatus.text = getString(TextsR.string.milestone_up_next)
                milestoneBinding.lineAbove.hide()
                milestoneBinding.lineBelow.show()
                binding.milestoneContainer.addView(milestoneBinding.root)
            }
            binding.milestoneViewAll.setOnClickListener { openLoanProgress(this, it) }
        }

        // The adapter is recreated on every emission, and the previous click subscription is
        // disposed before the new one is added to the disposables.
        documentsAdapter = ContactAdapter(this)
        // A fresh layout manager and adapter are set on every call, replacing the previous contact
        // rows.
        binding.contactsList.layoutManager = LinearLayoutManager(this)
        binding.contactsList.adapter = documentsAdapter
        documentsAdapter!!.setItems(loanDetail?.contacts)

        contactClicksDisposable?.dispose()
        contactClicksDisposable = documentsAdapter!!.clicks.subscribe { onContactClicked(it) }
        addDisposable(contactClicksDisposable!!)
    }

}
