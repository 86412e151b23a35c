/*
 * Hosts the rate-lock and pricing screens in one navigation graph and routes each screen's
 * requests to one of two view models, depending on the pricing vendor read from preferences in
 * onCreate. Every vendor-dependent getter and action checks isOptimalBlue() and reads from or
 * calls either pricingViewModel or legacyViewModel. Long requests go through showProgress and
 * observeWithProgress: a progress dialog is shown, the PricingResult LiveData is observed, and the
 * returned Job is cancelled if the dialog is cancelled. The nullable abstractLoanId decides
 * whether lock actions are possible, and pricing starts clear it. Fragments drive the flow by
 * calling the public methods to move between destinations.
 */
package com.ralmetia.pricing.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.get
import androidx.navigation.ui.setupActionBarWithNavController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import databinding.ActivityObBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import io.reactivex.Maybe
import io.reactivex.Single
import app.json.toList
import kotlinx.coroutines.Job
import app.loan.LoanKey
import app.loans.LoanManager
import app.model.LoanScenario
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.eligibility.FeeList
import app.eligibility.LenderPlatform
import app.eligibility.PricingScenario
import app.eligibility.Product
import app.eligibility.Quote
import app.eligibility.QuoteProductScenario
import res.R
import app.ui.util.getTopFragment
import app.ui.util.isLoggedIn
import app.ui.util.isTruthy
import util.showNoConnectionDialog

class OBActivity : SNAppCompatActivity() {
    private lateinit var binding: ActivityObBinding
    lateinit var prefs: AppPreferences
    lateinit var loanUtils: LoanManager
    private lateinit var navController: NavController
    /**
     * Replaced on each showProgress call; observeWithProgress and the fetch methods attach their
     * listeners to whichever dialog is current at that moment.
     */
    private var progressDialog: Dialog? = null
    /**
     * Holds only the no-connection dialog created in checkConnectivity.
     */
    private var alertDialog: Dialog? = null
    /**
     * Assigned once in onCreate; every vendor branch in this class reads it, so it must be set
     * before any of them runs.
     */
    private lateinit var pricingVendor: LenderPlatform

    private val pricingViewModel: PricingViewModel by viewModels()
    private val legacyViewModel: PricingViewModel2 by viewModels()

    // loan objects
    private var abstractLoanId: LoanKey? = null
    private var rateLockBorrowerName: String? = null
    /**
     * Null when the intent has no BUSINESS_CHANNEL extra; it is passed unchanged to the view model
     * calls.
     */
    private var businessChannel: Int? = null

    /**
     * True until the first destination change, after which the destination listener in onCreate
     * keeps it in step with BACK_ALLOWED_DESTINATION_IDS.
     */
    private var backNavigationAllowed: Boolean = true
    /**
     * Starts as an empty Job, so fetchRateLock has something to cancel before requestRateLock has
     * stored a real one.
     */
    private var rateLockJob: Job = Job()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectOBActivity(this)
    }

    override fun onBackPressed() {
        // When false, the press is ignored. The toolbar home button routes here too, so it is
        // blocked as well.
        if (backNavigationAllowed) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing preference throws here. A stored name that is not a LenderPlatform constant
        // makes valueOf throw IllegalArgumentException. Either way the activity cannot start
        // without a vendor.
        prefs.getStringValue(StringPref.PRICING_VENDOR)?.let {
            pricingVendor = LenderPlatform.valueOf(it)
        } ?: throw Exception("Error parsing pricing vendor")

        progressDialog = LoadingDialog.create(this)

        abstractLoanId = intent.extras?.get("abstract_loan_id") as? LoanKey
        rateLockBorrowerName = intent.extras?.getString("RATE_LOCK_BORROWER_NAME")
        // -1 is the "absent" default, so an extra of 3 gives 3 and a missing extra gives null; a
        // stored value of -1 also becomes null.
        businessChannel = intent.getIntExtra("BUSINESS_CHANNEL", -1).let { if (it == -1) null else it }
        binding = ActivityObBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Navigation
        navController = Navigation.findNavController(this, R.id.ob_nav_host_fragment)
        setSupportActionBar(binding.headerCell.toolbar)
        setupActionBarWithNavController(navController)
        // Puts the vendor's text into the label of the lock form destination, which the action bar
        // shows as its title.
        navController.graph[R.id.LOSFragment].label = getString(R.string.fe_rate_lock_title, pricingVendor.text)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            invalidateOptionsMenu()
            // Show the up button only on these destinations
            supportActionBar?.setDisplayHomeAsUpEnabled(destination.id in ROOT_DESTINATION_IDS)
            // Back navigation is only allowed on these destinations
            backNavigationAllowed = destination.id in BACK_ALLOWED_DESTINATION_IDS
        }
        // Precedence: an already-locked loan goes straight to lock details; otherwise the
        // OPTIMAL_BLUE vendor with a loan and the rate_locking_enabled permission requests a lock;
        // every other case loads rates.
        if (intent.extras?.getBoolean("already locked, show lock details").isTruthy()) {
            navigateToLockDetails()
        } else if (isOptimalBlue() && abstractLoanId != null && userPermissions.isAllowed("rate_locking_enabled")) {
            requestRateLock()
        } else {
            reloadRates()
        }
        // Registered after the first request has started; the LiveData it watches is chosen by
        // vendor through getLockEventLiveData.
        observeViewModelState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Not handled while the extra fields screen is shown
        if (getCurrentFragment() is OBExtraFieldsFragment) {
            // Returning false leaves the item, including home, to the fragment's own menu
            // handling.
            return false
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Observes for the whole activity lifetime, apart from the temporary observers added by
     * observeWithProgress. Only the three error types open a dialog; other states are left to
     * those observers.
     */
    private fun observeViewModelState() {
        // Show dialogs for pricing errors
        getLockEventLiveData().observe(this) { state ->
            when (state) {
                is PricingResult.ComplianceError -> showStateDialog(state)
                is PricingResult.OBUnknownError -> showRetryDialog(state.label, state.error)
                is PricingResult.GenericPricingError -> showMessage(state.error)
                else -> {}
            }
        }
    }

    // Offers a forced retry or leaves the screen
    private fun showRetryDialog(title: String, message: String) {
        // Both buttons retry with a forced request: fetchRateLock(true) followed by reloadRates.
        // Cancelling the dialog with back or an outside tap exits like the negative button.
        dismissAllDialogs()
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.fe_ok)) { _, _ ->
                fetchRateLock(forceHiddenRequest = true)
                reloadRates()
            }
            .setNegativeButton(R.string.fe_machine_lock_not_now) { _, _ ->
                exitScreen()
            }
            .setOnCancelListener {
                exitScreen()
            }
            .create().show()
    }

    // Offers a forced retry or closes the dialog
    private fun showStateDialog(error: PricingResult.ComplianceError) {
        // label and error may be null, so generic strings stand in. Unlike showRetryDialog,
        // dismissing keeps the user on the screen.
        dismissAllDialogs()
        AlertDialog.Builder(this)
            .setTitle(error.label ?: getString(R.string.ph_error_title))
            .setMessage(error.error ?: getString(R.string.ph_failed_to_lock_generic))
            .setPositiveButton(getString(R.string.fe_ok)) { _, _ ->
                fetchRateLock(forceHiddenRequest = true)
                reloadRates()
            }
            .setNegativeButton(R.string.ph_error_dialog_dismiss) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * The parameter is shown as the dialog body; the title is always the generic error title.
     */
    private fun showMessage(title: String) {
        dismissAllDialogs()
        AlertDialog.Builder(this)
            .setTitle(R.string.ph_error_title)
            .setMessage(title)
            .setPositiveButton(getString(R.string.fe_dismiss)) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.fe_machine_lock_not_now) { _, _ ->
                exitScreen()
            }
            .create().show()
    }

    fun exitScreen() {
        finish()
    }

    /**
     * canEditLoan only matters on the OPTIMAL_BLUE path; the legacy path never allows editing from
     * search.
     */
    fun reloadRates(canEditLoan: Boolean = false) {
        if (isOptimalBlue()) {
            startOptimalBluePricing(canEditLoan)
        } else {
            startMortechPricing(canEditLoan)
        }
    }

    private fun showProgress(message: String? = null) {
        // Dismisses the current dialog before a new one replaces the reference, so an earlier
        // dialog is not left open with no handle.
        dismissProgress()
        progressDialog = if (message.isNullOrEmpty()) {
            LoadingDialog.create(
                context = this
            )
        } else {
            LoadingDialog.createWithMessage(
                context = this,
                message = message
            )
        }
    }

    /**
     * The observer stays attached only while the progress dialog lives. Any dismissal removes it,
     * and a user cancel also cancels the request job. Handlers that call
     * progressDialog?.dismiss(), such as handleLockEvent and handleFlowState, therefore react to
     * one event and then detach.
     */
    private fun observeWithProgress(
        observer: Observer<PricingResult>,
        rateLockDisposable: Job,
        progressMessage: String = getString(R.string.rl_progress_text, pricingVendor.text)
    ) {
        // Must come before the listeners are set, because showProgress replaces progressDialog and
        // the listeners have to go on the new dialog.
        showProgress(progressMessage)
        hideKeyboard()
        getLockEventLiveData().observe(this, observer)
        progressDialog?.setOnDismissListener {
            getLockEventLiveData().removeObserver(observer)
        }
        progressDialog?.setOnCancelListener {
            getLockEventLiveData().removeObserver(observer)
            rateLockDisposable.cancel()
        }
    }

    fun dismissAllDialogs() {
        LoadingDialog.dismiss(progressDialog)
        LoadingDialog.dismiss(alertDialog)
    }

    fun dismissProgress() {
        LoadingDialog.dismiss(progressDialog)
    }

    private fun navigateToLockDetails() {
        // Removes the start destination first, so back from lock details does not return to it.
        navController.popBackStack()
        navController.navigate(R.id.LosField2Fragment)
    }

    private fun navigateToLockForm() {
        dismissProgress()
        navController.navigate(R.id.LOSFragment)
    }

    fun navigateToLockSummary() {
        navController.navigate(R.id.LockSummaryFragment)
    }

    fun navigateToPricingSummary() {
        navController.navigate(R.id.PricingSummaryFragment)
    }

    private fun navigateToRateLockBorrower() {
        navController.navigate(
            R.id.RateLockBorrowerFragment,
            bundleOf("RATE_LOCK_BORROWER_NAME" to rateLockBorrowerName)
        )
    }

    private fun navigateToLockConfirmation() {
        navController.navigate(
            R.id.LockConfirmationFragment,
            bundleOf("RATE_LOCK_BORROWER_NAME" to rateLockBorrowerName)
        )
    }

    fun navigateToLosFields(missingLosFields: Boolean) {
        // The progress dialog opened here is left for the LOS fields screen to dismiss.
        showProgress()
        navController.navigate(
            R.id.LOSFieldsFragment2,
            bundleOf(
                "MISSING_LOS_FIELDS" to missingLosFields,
                "UPDATE_LOS_FIELDS_ENABLED" to userPermissions.isAllowed("push_updates_to_los_enabled")
            )
        )
    }

    private fun navigateToLockInProgress() {
        navController.navigate(R.id.LockProgressFragment)
    }

    fun navigateToLockError(error: PricingResult.LabeledPricingError) {
        navController.navigate(
            R.id.LockErrorFragment,
            bundleOf("RATE_LOCK_SUCCESS" to false, "RATE_LOCK_ERROR" to error)
        )
    }

    fun navigateToLockPending() {
        navController.navigate(
            R.id.LockResultFragment,
            bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PENDING" to true)
        )
    }

    fun navigateToLockSuccess(status: PricingResult.RateLockSuccess) {
        navController.navigate(
            R.id.LockResultFragment,
            bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PERIOD" to status.lockPeriod)
        )
    }

    /**
     * Idle opens the borrower screen. Any other state only closes the progress dialog, which also
     * detaches this observer.
     */
    private fun handleLockEvent(it: PricingResult) {
        when {
            it is PricingResult.Idle -> navigateToRateLockBorrower()
        }
        progressDialog?.dismiss()
    }

    /**
     * Does not dismiss the dialog itself; on Completed, navigateToLockForm dismisses it through
     * dismissProgress.
     */
    private fun handleRateLockEvent(it: PricingResult) {
        when {
            it is PricingResult.Completed -> navigateToLockForm()
        }
    }

    private fun handleFlowState(it: PricingResult) {
        when {
            it is PricingResult.Loading -> {
                navigateToLockInProgress()
            }
            it is PricingResult.Pending -> {
                navigateToLockConfirmation()
            }
        }
        progressDialog?.dismiss()
    }

    /**
     * Defaults to the intent's force_new extra. Cancels the rateLockJob started by requestRateLock
     * but does not store the new job, so only the dialog's cancel listener can stop it.
     */
    fun fetchRateLock(forceHiddenRequest: Boolean = intent.getBooleanExtra("force_new", false)) {
        // cancel any previous jobs
        rateLockJob.cancel()
        // Show loading and load quotes
        showProgress()
        hideKeyboard()
        val rateLockDisposable = pricingViewModel.loadQuotes(forceHiddenRequest, abstractLoanId)
        progressDialog?.setOnCancelListener { rateLockDisposable.cancel() }
    }

    fun requestRateLock() {
        // Does nothing without a loan. The stored job is what fetchRateLock later cancels.
        abstractLoanId?.let {
            rateLockJob = pricingViewModel.fetchDetails(it.guid, businessChannel = businessChannel)
        }
    }

    private fun startOptimalBluePricing(canEditLoan: Boolean) {
        // Both conditions are needed: canEditLoan true without the push_updates_to_los_enabled
        // permission gives false, which then clears abstractLoanId below.
        val canUpdateLoan = canEditLoan && userPermissions.isAllowed("push_updates_to_los_enabled")
        // Show loading and load quotes
        showProgress()
        // Always a forced request, unlike fetchRateLock, which reads the intent default.
        val rateLockDisposable = pricingViewModel.loadQuotes(true, abstractLoanId)
        progressDialog?.setOnCancelListener { rateLockDisposable.cancel() }
        navController.navigate(
            R.id.OBProductsFragment,
            bundleOf("CAN_EDIT_FROM_SEARCH" to canUpdateLoan)
        )
        // Forget the loan unless it can be updated
        if (!canUpdateLoan) {
            abstractLoanId = null
        }
    }

    private fun startMortechPricing(canEditLoan: Boolean) {
        // Show loading and load rates
        showProgress()
        // The loan guid is read before abstractLoanId is cleared below, so this first fetch can
        // still be tied to the loan.
        val rateLockDisposable = legacyViewModel.fetchRates(loanGuid = abstractLoanId?.guid)
        progressDialog?.setOnCancelListener { rateLockDisposable.cancel() }
        navController.navigate(
            R.id.OBProductsFragment,
            bundleOf("CAN_EDIT_FROM_SEARCH" to false)
        )
        // Always forget the loan
        abstractLoanId = null
    }

    fun setBackNavigationAllowed(allowed: Boolean) {
        backNavigationAllowed = allowed
    }

    // Opens the rate lock form and locks the loan
    fun startRateLockFlow() {
        // A no-op without a loan. The form is opened before the lock request is sent.
        abstractLoanId?.let { loanKey ->
            navController.navigate(R.id.CustomFormFragment, bundleOf("IS_RATE_LOCK" to true))
            pricingViewModel.lockLoan(loanKey.guid)
        }
    }

    fun confirmRateLock() {
        val rateLockDisposable = pricingViewModel.fetchProductDetails(businessChannel)
        // Loading states move to the progress screen, and Pending moves to the confirmation
        // screen.
        observeWithProgress(::handleFlowState, rateLockDisposable)
    }

    fun navigateBack() {
        onBackPressed()
    }

    /**
     * A missing selection does not block locking: with a loan and the permission but no result
     * yet, the elvis makes this true; only isAvailable false turns it off.
     */
    fun isRateLockingAvailable(): Boolean {
        return abstractLoanId != null
                && (userPermissions.isAllowed("rate_locking_enabled"))
                && (getRateLockResult()?.isAvailable ?: true)
    }

    fun isLosUpdateEnabled(): Boolean {
        return (userPermissions.isAllowed("push_updates_to_los_enabled"))
    }

    fun checkConnectivity(): Boolean {
        // Any earlier no-connection dialog is closed before a new one takes its place.
        return if (!isLoggedIn(this)) {
            LoadingDialog.dismiss(alertDialog)
            alertDialog = showNoConnectionDialog(this)
            false
        } else {
            true
        }
    }

    fun closeActivity() {
        finish()
    }

    /**
     * The getters below pick the vendor's view model on every call, so callers must not cache the
     * returned source across a vendor change.
     */
    fun getRateLockResult(): Product? {
        return if (isOptimalBlue()) pricingViewModel.getLockedQuote() else legacyViewModel.selectedProduct
    }

    fun getRateLockLiveData(): LiveData<LoanScenario> {
        return pricingViewModel.details
    }

    fun getLockEventLiveData(): LiveData<PricingResult> {
        return if (isOptimalBlue()) pricingViewModel.state else legacyViewModel.pricingState
    }

    fun getLockStatusLiveData(): LiveData<LoanScenario> {
        return pricingViewModel.result
    }

    fun getProgressLiveData(): LiveData<*> {
        return pricingViewModel.doFakeProgress()
    }

    fun getLockStatusMaybe(): Maybe<*> {
        return loanUtils.loadLoan(abstractLoanId, true)
    }

    /** The fake progress of a pending request, as a fraction of 100 for the pending screen. */
    val loadingLiveData: LiveData<Float>
        get() = pricingViewModel.doFakeProgress().map { it.toFloat() }

    fun cancelPendingRequests() {
        pricingViewModel.cancelFakeProgress()
    }

    private fun getCurrentFragment(): Fragment? {
        // The activity's fragment manager is passed on; getTopFragment chooses the visible
        // fragment from it.
        val navHostFragment = supportFragmentManager
        return getTopFragment(navHostFragment)
    }

    fun getCurrentCustomFormFragment(): AbstractCustomFormFragment? {
        return getCurrentFragment() as? AbstractCustomFormFragment
    }

    fun getQuoteLiveData(): LiveData<QuoteProductScenario> {
        return if (isOptimalBlue()) pricingViewModel.lock else legacyViewModel.quote
    }

    fun isOptimalBlue(): Boolean {
        return pricingVendor == LenderPlatform.OPTIMAL_BLUE
    }

    /**
     * Both vendors record the chosen lock days and row index before the create-lock screen opens
     * and reads them.
     */
    fun setRateSelection(requestLockDays: Int, index: Int) {
        if (isOptimalBlue()) {
            pricingViewModel.requestLock(requestLockDays, index)
        } else {
            legacyViewModel.requestQuote(requestLockDays, index)
        }
        navController.navigate(R.id.CreateLockFragment)
    }

    fun getProductsLiveData(): LiveData<Quote> {
        return if (isOptimalBlue()) pricingViewModel.quote else legacyViewModel.locks
    }

    fun onSearchTextChanged(query: CharSequence) {
        pricingViewModel.updateQuote(query.toString())
    }

    fun getPricingLiveData(): LiveData<LoanScenario> {
        return if (isOptimalBlue()) pricingViewModel.form else legacyViewModel.rates
    }

    // Requests the rate lock with the custom form answers, or reloads pricing without a loan
    fun submitLockRequest(form: LoanScenario) {
        // With a loan the form answers go out as JSON, and Completed leads to the lock form.
        // Without one, pricing is simply reloaded.
        abstractLoanId?.let {
            observeWithProgress(
                ::handleRateLockEvent,
                pricingViewModel.fetchDetails(it.guid, false, form.toJSON().toString(), businessChannel)
            )
        } ?: reloadRates()
    }

    /**
     * The action of the rate-lock error screen: retries a timeout or connection failure, and
     * closes the screen for any other error.
     */
    fun handleRateLockError(error: PricingResult.LabeledPricingError?) =
        retryRateLock(error as? PricingResult.RateLockError)

    fun retryRateLock(error: PricingResult.RateLockError?) {
        // Only a timeout or connection failure is retried, and only when a form value exists; for
        // example, a TimeoutError with no form value closes the activity.
        when (error) {
            is PricingResult.TimeoutError, is PricingResult.ConnectionError -> {
                pricingViewModel.form.value?.let { form ->
                    showProgress(getString(R.string.rl_progress_text, pricingVendor.text))
                    loadProducts(form)
                } ?: finish()
            }
            else -> finish()
        }
    }

    fun loadProducts(form: LoanScenario) {
        if (isOptimalBlue()) {
            observeWithProgress(::handleRateLockEvent, pricingViewModel.submitForm(form))
        } else {
            // A missing products array counts as empty.
            val products = form.values.optJSONArray("products")?.toList() ?: emptyList<Any>()
            // Counts outside 1..10 block submission only for the MORTECH vendor: 11 products shows
            // the message and stops, while other vendors go on to submit.
            if (products.isEmpty() || products.size > 10) {
                if (pricingVendor == LenderPlatform.MORTECH) {
                    showMessage("Select 10 or less products only")
                    return
                }
            }
            observeWithProgress(::handleRateLockEvent, legacyViewModel.submitCustomForm(form))
        }
    }

    fun submitCustomForm(customForm: LoanScenario) {
        // Does nothing when there is no loan or no guid. Idle results lead to the borrower screen.
        abstractLoanId?.guid?.let { loanGuid ->
            val answers = customForm.toJSON().toString()
            observeWithProgress(::handleLockEvent, pricingViewModel.submitAnswers(answers, loanGuid, businessChannel))
        }
    }

    fun getRateLockSingle(): Single<*> {
        return if (isOptimalBlue()) pricingViewModel.submitQuote() else legacyViewModel.loadQuote()
    }

    fun fetchQuote(quote: Quote, scenario: PricingScenario): Single<FeeList> {
        // The OPTIMAL_BLUE path needs only the scenario's productId; the legacy path takes the
        // whole scenario.
        return if (isOptimalBlue()) pricingViewModel.getProductQuote(quote, scenario.productId) else legacyViewModel.loadScenario(scenario)
    }

    companion object {
        private val ROOT_DESTINATION_IDS = listOf(
            R.id.OBScenarioFragment,
            R.id.LOSFragment,
            R.id.OBQuoteFragment,
            R.id.OBRateSheetFragment,
            R.id.OBLockReviewFragment,
            R.id.LosField2Fragment
        )
        /**
         * Spreads ROOT_DESTINATION_IDS in, so every destination that shows the up button also
         * allows back navigation.
         */
        private val BACK_ALLOWED_DESTINATION_IDS = listOf(
            R.id.CustomFormFragment,
            R.id.OBProductsFragment,
            R.id.OBSearchFragment,
            *ROOT_DESTINATION_IDS.toTypedArray()
        )
    }
}
