/*
 * Shows the accounts of a VOA report in a list and lets the user submit, upgrade, refine or
 * refresh it, depending on the intent extras and the report's flags. onCreate reads the extras and
 * either builds the report from them or loads it through LoanOrderManager, and then renderUi
 * builds the adapter and wires the buttons. The report lives in ContactViewModel, which keeps it
 * across configuration changes. selectedAccounts starts as every account and is narrowed by
 * checkbox events that flow from the adapter's subject into accountSelected. Each request shows a
 * non-cancelable loading dialog whose message id is saved across recreation; refresh success
 * reloads and re-renders, other successes set RESULT_OK and finish, and failures show a toast.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import databinding.ActivityVoaViewerBinding
import databinding.VoaAccountItemBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import extensions.format
import app.ui.util.hide
import app.ui.util.initSideNav
import app.ui.util.isToday
import app.ui.util.isYesterday
import app.ui.util.makeInvisible
import app.ui.util.orZero
import app.ui.util.shortMedium
import app.ui.util.show
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import app.loan.VOAAccount
import app.loan.VoaRefreshPair
import app.loan.VoaResponse
import app.prefs.AppPreferences
import res.Anims
import res.Strings
import app.loans.LoanOrderManager
import resources.Colors
import app.loans3.ContactViewModel

/** The VOA report the screen shows: the view model's report under the name the screen uses. */
private var ContactViewModel.session: VoaResponse
    get() = voa
    set(value) {
        voa = value
    }

/**
 * Holds no report of its own: every read of the report goes through viewModel.session, so any code
 * that replaces it must call renderUi afterwards for the list and buttons to match.
 */
class VOAViewerActivity : SNAppCompatActivity() {

    /**
     * Supplies every request this screen makes: loading the report, attaching accounts, confirming
     * the order and updating accounts.
     */
    @Inject lateinit var voaUtils: LoanOrderManager
    @Inject lateinit var analyticsTracker : AppPreferences

    private val viewModel: ContactViewModel by viewModels()

    private lateinit var binding: ActivityVoaViewerBinding

    /**
     * Taken from the ALLOW_VOA_REVIEW extra and fixed for the life of the activity; when set, the
     * screen offers submit or upgrade plus refine, and otherwise it can offer refresh.
     */
    private var allowVoaReview = false
    /**
     * From the VOA_REFRESH_PAIR extra; it is needed to load the report and is passed to every
     * order request. refreshVoa dereferences it with !!, so a refresh must not run when it is
     * null.
     */
    private var refreshPair: VoaRefreshPair? = null
    private var progressDialog: LoadingDialog? = null
    /**
     * The string id of the dialog now showing, or null when none is; onSaveInstanceState writes it
     * out so onCreate can show the dialog again.
     */
    private var progressMessage: Int? = null
    /**
     * What refine and refresh send. populateAccounts fills it with every account and
     * accountSelected changes it; submit and upgrade ignore it. The adapter's lambda reads this
     * field on each bind, so replacing the list is seen by later binds.
     */
    private var selectedAccounts: MutableList<VOAAccount> = ArrayList()

    /**
     * Both report flags must be true for the refresh button to appear outside allowVoaReview mode;
     * the same value reaches the adapter as voaAvailable.
     */
    private val isVoaEnabled: Boolean
        get() = with(viewModel.session) {
            isAllowRefresh && isRefreshable
        }

    // True when a refreshed report exists and is newer than the ready date (if any).
    private val isRefreshWindowOpen: Boolean
        get() {
            val refreshedAt = viewModel.session.reportRefreshedAt ?: return false
            val readyAt = viewModel.session.reportReadyAt ?: return true
            // When this is true, renderUi gives the refresh button no listener. For example, a
            // report ready on day 1 and refreshed on day 3 gives true, and one with no ready date
            // but a refresh date also gives true.
            return refreshedAt.after(readyAt)
        }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectVOAViewerActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoaViewerBinding.inflate(layoutInflater)
        overridePendingTransition(Anims.enter, Anims.exit)
        setContentView(binding.root)

        toolbar.setTitle(Strings.voaViewerTitle).enableBack().build()
        initSideNav()

        allowVoaReview = intent.getBooleanExtra("ALLOW_VOA_REVIEW", false)

        refreshPair = intent.getParcelableExtra("VOA_REFRESH_PAIR")
        if (allowVoaReview) {
            logUtils.logEvent("VOA_REVIEW_REQUEST")
        } else {
            logUtils.logEvent("VOA_VIEW_REQUEST")
        }

        binding.toolbarLayout.toolbarContent.show()
        binding.voaSubmitButton.visibility = if (allowVoaReview) View.VISIBLE else View.GONE
        // Refine starts hidden. accountSelected shows it in place of submit once an account is
        // unchecked in allowVoaReview mode.
        binding.voaRefineButton.visibility = View.GONE
        // Restores the loading dialog after recreation. onSaveInstanceState stores the message id
        // only while a dialog is showing, and -1 means none was. The old screen's requests were
        // disposed with it, so the dialog comes back only for the load below, which runs again.
        savedInstanceState?.let {
            val message = it.getInt("progress_message", -1)
            if (message != -1 && !viewModel.hasSession && refreshPair != null) {
                showProgress(message)
            }
        }

        // Rebuilds the report from the extras on every creation and overwrites what the view model
        // held, with only accounts, orderGuid and voaType given.
        if (intent.getBooleanExtra("from_activity_feed", false)) {
            viewModel.session = VoaResponse(
                accounts = intent.getSerializableExtra("accounts") as List<VOAAccount>,
                orderGuid = intent.getStringExtra("orderGuid"),
                voaType = intent.getStringExtra("voaType")
            )
        }

        // A request runs only when the view model reports no session and a refresh pair exists;
        // otherwise the held report is rendered at once.
        if (!viewModel.hasSession && refreshPair != null) {
            showProgress(Strings.loadingVoa)
            addDisposable(voaUtils.loadLoanOrApp(refreshPair!!)
                .subscribe(
                    { response ->
                        dismissProgress()
                        // The report is stored before renderUi because renderUi, the adapter and
                        // the button checks all read viewModel.session.
                        viewModel.session = response
                        renderUi()
                    },
                    ::handleError,
                ))
        } else {
            renderUi()
        }
    }

    /**
     * The failure path for the initial load, refine, upgrade and submit. It ends the screen;
     * refresh failures go to refreshHandleError instead, which keeps it open.
     */
    override fun handleError(e: Throwable?) {
        dismissProgress()
        e?.printStackTrace()
        Toast.makeText(this, Strings.voaError, Toast.LENGTH_LONG).show()
        logUtils.logError(e)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written only while a dialog is showing; onCreate reads a missing key as -1,
        // meaning no dialog.
        progressMessage?.also { outState.putInt("progress_message", it) }
        super.onSaveInstanceState(outState)
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
        // Clearing the id matters: otherwise onSaveInstanceState would save it and onCreate would
        // show a dialog that nothing closes.
        progressMessage = null
    }

    /**
     * Runs on first display and after each reload. It builds a new adapter each time, so
     * populateAccounts must subscribe again and resets the selection to every account.
     */
    private fun renderUi() {
        binding.accountsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.accountsRecyclerView.adapter = VOAViewerAdapter(this, viewModel.session, allowVoaReview, isVoaEnabled, isRefineRefreshEnabled()) { account ->
            selectedAccounts.any { it.id == account.id }
        }

        if (allowVoaReview) {
            binding.buttonsContainer.visibility = View.VISIBLE
            binding.voaRefreshButton.visibility = View.GONE
            binding.reviewButtonsLayout.visibility = View.VISIBLE
            // This must follow the adapter assignment above, because populateAccounts casts the
            // current adapter and subscribes to it.
            populateAccounts()

            // Refine sends only the selected accounts through attachAccounts.
            binding.voaRefineButton.configureButton { _ ->
                ConfirmationDialog.create(
                    fragmentManager = supportFragmentManager,
                    titleId = Strings.refineDialogTitle,
                    messageId = Strings.refineDialogMessage,
                    positiveLabelId = Strings.refineDialogButton,
                ) {
                    showProgress(Strings.sendingRequest)
                    logUtils.logEvent("VOA_REFINE_REQUEST")
                    addDisposable(voaUtils.attachAccounts(viewModel.session.orderGuid!!, refreshPair, selectedAccounts)
                        .subscribe(
                            { onRequestComplete() },
                            ::handleError,
                        ))
                }
            }

            // Lite reports show an upgrade button instead of submit. Both branches call
            // confirmOrder with the order guid and refresh pair; they differ only in label, dialog
            // title, progress text and logged event.
            if (viewModel.session.isLite) {
                binding.voaSubmitButton.setText(Strings.upgradeButton)
                binding.voaSubmitButton.configureButton { _ ->
                    ConfirmationDialog.create(
                        fragmentManager = supportFragmentManager,
                        titleId = Strings.upgradeDialogTitle,
                        messageId = Strings.voaConfirmMessage,
                        positiveLabelId = Strings.voaConfirmButton,
                    ) {
                        showProgress(Strings.sendingRequest)
                        logUtils.logEvent("VOA_UPGRADE_REQUEST")
                        addDisposable(voaUtils.confirmOrder(viewModel.session.orderGuid!!, refreshPair)
                            .subscribe(
                                { onRequestComplete() },
                                ::handleError,
                            ))
                    }
                }
            } else {
                binding.voaSubmitButton.setText(Strings.submitButton)
                binding.voaSubmitButton.configureButton { _ ->
                    ConfirmationDialog.create(
                        fragmentManager = supportFragmentManager,
                        titleId = Strings.submitDialogTitle,
                        messageId = Strings.voaConfirmMessage,
                        positiveLabelId = Strings.voaConfirmButton,
                    ) {
                        showProgress(Strings.submittingRequest)
                        logUtils.logEvent("VOA_SUBMIT_REQUEST")
                        addDisposable(voaUtils.confirmOrder(viewModel.session.orderGuid!!, refreshPair)
                            .subscribe(
                                { onRequestComplete() },
                                ::handleError,
                            ))
                    }
                }
            }
        } else if (isVoaEnabled) {
            binding.buttonsContainer.visibility = View.VISIBLE
            binding.voaRefreshButton.visibility = View.VISIBLE
            binding.reviewButtonsLayout.visibility = View.GONE
            if (isRefineRefreshEnabled()) {
                // Only with refine enabled does view mode track a selection; otherwise
                // selectedAccounts stays as it was and the checkboxes are hidden.
                populateAccounts()
            }
            // A null listener leaves refresh dimmed and disabled. That happens when every account
            // has an error (three of three), when the refresh window is open, or when refine is on
            // and nothing is selected.
            val buttonListener: ((View) -> Unit)? = if (allAccountsHaveErrorMessages() || isRefreshWindowOpen || isRefineListEmpty()) null else { _: View ->
                ConfirmationDialog.create(
                    fragmentManager = supportFragmentManager,
                    titleId = Strings.refreshDialogTitle,
                    messageId = Strings.refreshDialogMessage,
                ) {
                    showProgress(Strings.submittingRequest)
                    logUtils.logEvent("VOA_REFRESH_REQUEST")
                    addDisposable(voaUtils.updateAccounts(
                        viewModel.session.orderGuid!!,
                        refreshPair,
                        selectedAccounts
                    )
                        .subscribe(
                            ::refreshVoa,
                            ::refreshHandleError
                        ))
                }
            }
            binding.voaRefreshButton.configureButton(buttonListener)
        } else {
            // When neither mode offers an action, the whole button bar is hidden.
            binding.buttonsContainer.visibility = View.GONE
        }
    }

    /**
     * Runs after updateAccounts succeeds. It reloads the report with the same refresh pair, and
     * renderUi then recomputes the row labels and button state from the new dates.
     */
    private fun refreshVoa() {
        // The submitting dialog is dismissed before the loading dialog is shown.
        dismissProgress()
        Toast.makeText(this, Strings.refreshRequested, Toast.LENGTH_SHORT).show()
        showProgress(Strings.loadingVoa)
        addDisposable(
            voaUtils.loadLoanOrApp(refreshPair!!)
                .subscribe(
                    { response ->
                        dismissProgress()
                        viewModel.session = response
                        renderUi()
                    },
                    ::handleError,
                )
        )
    }

    /**
     * The success path for refine, upgrade and submit: it returns RESULT_OK to the starting
     * activity and closes this one.
     */
    private fun onRequestComplete() {
        dismissProgress()
        Toast.makeText(this, Strings.requestSent, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Read on each call. It decides whether checkboxes show in view mode, whether that mode fills
     * selectedAccounts, and whether an empty selection blocks refresh.
     */
    private fun isRefineRefreshEnabled(): Boolean =
        userPermissions.isEnabled("refine_refreshed_reports_enabled")

    /**
     * Works like handleError but does not finish, so the user keeps the report and can try the
     * refresh again.
     */
    private fun refreshHandleError(error: Throwable) {
        dismissProgress()
        error.printStackTrace()
        Toast.makeText(this, Strings.voaError, Toast.LENGTH_LONG).show()
        logUtils.logError(error)
    }

    private fun populateAccounts() {
        // A separate mutable copy, so later removals never touch the report's list; a null account
        // list gives an empty selection.
        selectedAccounts = viewModel.session.accounts?.toMutableList() ?: mutableListOf()
        val adapter: VOAViewerAdapter = binding.accountsRecyclerView.adapter as VOAViewerAdapter
        addDisposable(adapter.observeSelections().subscribe(::accountSelected))
    }

    /**
     * The button is enabled only when the report has at least one account and a listener is given;
     * otherwise it is dimmed to half alpha and disabled. A null listener also clears any earlier
     * one.
     */
    private fun Button.configureButton(onClick: ((View) -> Unit)?) {
        if (viewModel.session.accounts?.size.orZero() > 0 && onClick != null) {
            alpha = 1f
            isEnabled = true
        } else {
            alpha = 0.5f
            isEnabled = false
        }
        setOnClickListener(if (onClick != null) View.OnClickListener { onClick(it) } else null)
    }

    /**
     * The dialog is not cancelable and stays until dismissProgress or the next showProgress. The
     * message id is kept so it can be restored after recreation.
     */
    private fun showProgress(@StringRes message: Int) {
        // A dialog still showing is dismissed first, so two loading dialogs never stack.
        progressDialog?.dismiss()
        progressMessage = message
        progressDialog = LoadingDialog(this, message).also {
            it.show()
            it.setCancelable(false)
        }
    }

    /**
     * True only when refine is enabled and nothing is selected; with refine off, an empty
     * selection does not block refresh.
     */
    private fun isRefineListEmpty(): Boolean = isRefineRefreshEnabled() && selectedAccounts.size <= 0


    /**
     * Receives checkbox changes from the adapter's rows. Checking adds the account; unchecking
     * removes every entry with that id.
     */
    private fun accountSelected(selection: Pair<VOAAccount, Boolean>) {
        if (selection.second) {
            selectedAccounts.add(selection.first)
            // Once the selection is back to full size, submit returns and refine hides. For
            // example, with 3 accounts, unchecking one shows refine, and re-checking it brings the
            // count to 3 and shows submit again.
            if (viewModel.session.accounts != null && selectedAccounts.size == viewModel.session.accounts!!.size) {
                binding.voaSubmitButton.visibility = View.VISIBLE
                binding.voaRefineButton.visibility = View.GONE
            }
        } else {
            selectedAccounts = selectedAccounts.filterNot { it.id == selection.first.id }.toMutableList()
            if (allowVoaReview) {
                binding.voaSubmitButton.visibility = View.GONE
                binding.voaRefineButton.visibility = View.VISIBLE
            }
        }

        // These lines change only isClickable and alpha, not isEnabled, so a button that
        // configureButton disabled stays disabled. Refresh is touched in the empty case only when
        // refine is enabled.
        if (selectedAccounts.size == 0) {
            binding.voaSubmitButton.isClickable = false
            binding.voaRefineButton.isClickable = false
            if (isRefineRefreshEnabled()) {
                binding.voaRefreshButton.isClickable = false
            }
            binding.voaSubmitButton.alpha = 0.5f
            binding.voaRefineButton.alpha = 0.5f
            if (isRefineRefreshEnabled()) {
                binding.voaRefreshButton.alpha = 0.5f
            }
        } else {
            binding.voaSubmitButton.isClickable = true
            binding.voaRefineButton.isClickable = true
            binding.voaRefreshButton.isClickable = true
            binding.voaSubmitButton.alpha = 1f
            binding.voaRefineButton.alpha = 1f
            binding.voaRefreshButton.alpha = 1f
        }
    }

    /**
     * Returns false at the first account whose error is null or empty. It returns true when every
     * account has an error, and also when the account list is null or empty.
     */
    private fun allAccountsHaveErrorMessages(): Boolean {
        viewModel.session.accounts?.forEach {
            if (it.accountError.isNullOrEmpty()) {
                return false
            }
        }

        return true
    }

    /**
     * Binds a fixed snapshot of one report. Selection changes leave through a PublishSubject,
     * which delivers only to current subscribers, so changes made before populateAccounts
     * subscribes are not seen.
     */
    class VOAViewerAdapter(private val context: Context,
                           private val voa: VoaResponse,
                           private val allowReview: Boolean,
                           private val voaAvailable: Boolean,
                           private val refineRefreshEnabled: Boolean,
                           private val isSelected: (VOAAccount) -> Boolean
    ) : RecyclerView.Adapter<AccountViewHolder>() {

        private val accounts: List<VOAAccount> = voa.accounts ?: emptyList()
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val selectionSubject = PublishSubject.create<Pair<VOAAccount, Boolean>>()

        /**
         * Exposes the subject as a plain Observable, so subscribers cannot push events into it.
         */
        fun observeSelections(): Observable<Pair<VOAAccount, Boolean>> = selectionSubject.hide()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val itemBinding = VoaAccountItemBinding.inflate(inflater, parent, false)
            return AccountViewHolder(itemBinding, context, voa)
        }

        override fun getItemCount(): Int = accounts.size

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            // Asks the activity on each bind whether this account is selected, and routes the
            // row's checkbox changes into the subject.
            holder.bind(accounts, position, allowReview, voaAvailable, refineRefreshEnabled, isSelected(accounts[position]), selectionSubject::onNext)
        }
    }

    class AccountViewHolder(private val binding: VoaAccountItemBinding,
                            private val context: Context,
                            private val voa: VoaResponse
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(accounts: List<VOAAccount>, position: Int, allowReview: Boolean, voaAvailable: Boolean, refineRefreshEnabled: Boolean, selected: Boolean, clicker: (Pair<VOAAccount, Boolean>) -> Unit) {
            val account = accounts[position]
            // && binds tighter than ||, so the checkbox shows for non-lite reports in
            // allowVoaReview mode, or whenever refine is enabled.
            if (allowReview && !voa.isLite || refineRefreshEnabled) {
                binding.selectCheckbox.show()
            } else {
                binding.selectCheckbox.hide()
            }
            // Holders are reused, so each bind shows this account's selection (with no listener,
            // so nothing is reported) and then replaces the listener to report the account now
            // bound to this row.
            binding.selectCheckbox.setOnCheckedChangeListener(null)
            binding.selectCheckbox.isChecked = selected
            binding.selectCheckbox.setOnCheckedChangeListener { _, isChecked ->
                clicker(Pair(account, isChecked))
            }
            // A header appears on the first row and on each row whose institution differs from the
            // row before. For example, institutions A, A, B give headers on rows 0 and 2, so
            // grouping depends on the list's order.
            if (position <= 0 || accounts[position - 1].institution != account.institution) {
                binding.institutionHeader.show()
                binding.institutionHeader.text = account.institution
            } else {
                binding.institutionHeader.hide()
            }
            with(binding) {
                accountNameText.text = account.name
                accountTypeText.text = account.type
                accountNumberText.text = account.number
                balanceText.text = account.balance.format()
                // Rows without an error show the report date and open the account details; rows
                // with an error open the error page instead.
                if (account.accountError.isNullOrEmpty()) {
                    errorIcon.hide()
                    reportDateText.show()
                    accountRow.setOnClickListener {
                        val intent = Intent(context, VOAAccountDetailsActivity::class.java)
                        intent.putExtra("ACCOUNT", account)
                        intent.putExtra("IS_LITE", voa.isLite)
                        context.startActivity(intent)
                    }

                    // Label the report date according to whether and when the report was refreshed.
                    val readyAt = voa.reportReadyAt
                    val refreshedAt = voa.reportRefreshedAt
                    reportDateText.text =
                        when {
                            // Examples: with no refresh date, the date label shows the ready date.
                            // With the report ready and a refresh not later than the ready date,
                            // the ready label shows the ready date. A refresh after the ready date
                            // gives the refreshed label and the refresh date.
                            refreshedAt == null -> getStringRes(Strings.reportDateLabel) + ":\n" + formatDate(readyAt)
                            voa.isReportReady && readyAt != null && !refreshedAt.after(readyAt) -> getStringRes(Strings.reportReadyLabel) + ":\n" + formatDate(readyAt)
                            else -> getStringRes(Strings.reportRefreshedLabel) + ":\n" + formatDate(refreshedAt)
                        }

                    // This state is set in both branches because holders are reused between rows;
                    // other modes leave the balance, colors and enabled state as bound above.
                    if (voaAvailable && !allowReview) {
                        // While a refreshed report is not ready yet, show the refreshing state
                        // instead of the balance and disable the row.
                        val refreshing = when (voa.reportRefreshedAt) {
                            null -> false
                            else -> voa.isReportReady.not()
                        }
                        when (refreshing) {
                            true -> {
                                balanceText.text = getStringRes(Strings.refreshing)
                                balanceText.setTextColor(ContextCompat.getColor(balanceText.context, Colors.disabled))
                                reportDateText.setTextColor(ContextCompat.getColor(context, Colors.disabled))
                                chevron.makeInvisible()
                                root.isEnabled = false
                            }
                            else -> {
                                balanceText.text = account.balance.format()
                                balanceText.setTextColor(ContextCompat.getColor(balanceText.context, Colors.textPrimary))
                                reportDateText.setTextColor(ContextCompat.getColor(context, Colors.textPrimary))
                                chevron.show()
                                root.isEnabled = true
                            }
                        }
                    }
                } else {
                    // The error page gets the account's error text and the report's order guid.
                    errorIcon.show()
                    reportDateText.hide()
                    accountRow.setOnClickListener {
                        val intent = Intent(context, VOARefreshErrorPage::class.java)
                        intent.putExtra("VOA_REFRESH_ERROR", account.accountError)
                        intent.putExtra("ORDER_GUID", voa.orderGuid)
                        context.startActivity(intent)
                    }
                }
            }
        }

        private fun getStringRes(res: Int) = context.resources.getString(res)

        /**
         * A null date gives an empty string, today and yesterday get their labels, and any other
         * date uses its short-medium form in upper case.
         */
        private fun formatDate(date: Date?) = when {
            date == null -> ""
            date.isToday -> getStringRes(Strings.today)
            date.isYesterday -> getStringRes(Strings.yesterday)
            else -> date.shortMedium.uppercase()
        }
    }
}
