/*
 * Builds the state for a loan's services screen. loadLoan runs one GraphQL query on the IO
 * dispatcher and turns the response into an ordered list of service rows, plus rate lock and VOA
 * data. Which rows appear depends on user permissions, feature flags and the stored pricing
 * vendor. The result is published through one MutableStateFlow, which is exposed read-only as
 * stateFlow. reload reuses the loanID saved by loadLoan, so loadLoan must run first. checkVoaOrder
 * reports a resend mutation's outcome as a snackbar held in the same state.
 */
package app.services

import android.app.Application
import app.auth2.SessionStorage
import app.eligibility.LenderPlatform
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.graphql.GetServicesScreenQuery
import app.graphql.R
import app.graphql.VoaResendEmailMutation
import app.loan.LoanKey
import app.loan.LoanType
import loan.voa.Loan
import loan.voa.VOAData as VoaData
import app.mapper2.LoanMappers
import app.mapper2.RateLockMapper
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.services.ServicesScreenState.ScreenMessage
import app.ui.util.formatDate
import app.utils.getFormattedString
import app.ui.util.getString
import app.ui.util.launchWithErrorHandler
import app.utils.parseDate
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoanDetailViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Fills the injected prefs and sessionStorage; both lateinit fields are read only after this
     * runs.
     */
    init {
        // Inject dependencies
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Get shared pref.
     */
    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Get session storage.
     */
    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Get loan id.
     */
    lateinit var loanID: LoanKey

    // Screen state
    private val _state = MutableStateFlow(ServicesScreenState())

    /**
     * Returns state flow of loan detail.
     */
    val stateFlow: StateFlow<ServicesScreenState> = _state.asStateFlow()

    //region Load data
    /**
     * Load the services of a loan.
     *
     * @param loanID primary loan identifier
     */
    fun loadLoan(loanID: LoanKey) {
        // Saved before the coroutine starts so reload can repeat the same request; each later call
        // overwrites it.
        this.loanID = loanID
        launchWithErrorHandler(Dispatchers.IO, {
            val loanType = loanID.loanType
            // Only LOAN and REMOTE_LOAN send their guid as the loan guid; every other type sends
            // an empty string. Because the value is never null, presentIfNotNull always yields a
            // present value.
            val loanGuid = when (loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> loanID.guid
                else -> ""
            }
            // Mirrors the loan guid rule: only LOAN_APP passes its guid as the app guid.
            val appGuid = if (loanType == LoanType.LOAN_APP) loanID.guid else ""
            val query = GetServicesScreenQuery(
                loanGuid = Optional.presentIfNotNull(loanGuid),
                loanAppGuid = appGuid
            )
            val response = serviceProvider.graphQlClient().query(query).execute()
            val data = response.data
            val loanServiceItems = mutableListOf<ScreenMessage>()

            // Credit report
            var creditReport: GetServicesScreenQuery.CreditReport? = null
            // Rows are added in block order: credit report, VOIE, pricing, VOA, then AUS. Each
            // block adds at most one row.
            if (userPermissions.canViewCreditReport(loanID.loanType)) {
                // Only the first report is used. Null data or an empty list gives null, which
                // buildContactRow shows with an empty subtitle.
                creditReport = data?.creditReports?.firstOrNull()
                val contactItem = buildContactRow(creditReport)
                loanServiceItems.add(contactItem)
            }

            // Voie
            if (userPermissions.isEnabled("voie_enabled")) {
                // Picks the order with the greatest updatedAt. With no orders, the row is still
                // added, just without the ready subtitle.
                val voieOrder = data?.voieOrders?.maxByOrNull { it.updatedAt }
                val voieItem = buildVoieRow(voieOrder)
                loanServiceItems.add(voieItem)
            }

            // Product and pricing
            var rateLock: Loan? = null
            // The pricing row appears only for LOAN and only when a vendor is stored; otherwise
            // rateLock stays null.
            if (loanID.loanType == LoanType.LOAN) {
                val vendor = prefs.getStringValue(StringPref.PRICING_VENDOR)
                if (vendor != null) {
                    val enabled = userPermissions.isEnabled("rate_locking_enabled")
                    // The rate lock is mapped only when the response has a loan, but the row is
                    // added either way.
                    rateLock = data?.loan?.let { RateLockMapper.toRateLock(it, enabled) }
                    val productItem = buildOrderTypeItem(vendor)
                    loanServiceItems.add(productItem)
                }
            }

            // VOA
            var voa: VoaData? = null
            if (userPermissions.isEnabled("hasVoa")) {
                // For LOAN, REMOTE_LOAN and LOAN_APP the VOA row is added even when the matching
                // data is missing; other types get neither a row nor VOA data.
                voa = when (loanType) {
                    LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                        val voaItem = buildVoaRow()
                        loanServiceItems.add(voaItem)
                        data?.loan?.let { RateLockMapper.toLoanVoa(it) }
                    }
                    LoanType.LOAN_APP -> {
                        val voaItem = buildVoaRow()
                        loanServiceItems.add(voaItem)
                        data?.userLoanApp?.let { RateLockMapper.toLoanAppVoa(it) }
                    }
                    else -> {
                        null
                    }
                }
            }

            // Dual Aus
            val du = data?.du?.ausFindingLite?.let {
                LoanMappers.toSummary(it)
            }
            val lpa = data?.lpa?.ausFindingLite?.let {
                LoanMappers.toSummary(it)
            }
            val submissionDate = data?.latestFinding?.submissionAt
            val creditMessage: ScreenMessage
            var creditMessageRaw = ""
            // The dual AUS flag wins over aus_enabled. If neither flag is on, no AUS row is added.
            if (userPermissions.isEnabled("dual_aus_ui_enabled")) {
                // BrameTor
                val message =
                    if (submissionDate != null) {
                        getFormattedString(
                            R.string.last_submitted,
                            formatDate(submissionDate)
                        )
                    } else getString(R.string.no_previous_run)
                creditMessage = ScreenMessage.DocumentMessage(
                    title = getString(R.string.automated_underwriting),
                    subtitle = message
                )
                loanServiceItems.add(creditMessage)
            } else if (userPermissions.isEnabled("aus_enabled")) {
                // Single AUS
                creditMessageRaw = when {
                    du != null && lpa != null -> getString(R.string.passed_eligibility)
                    du != null -> getString(du.result().titleRes())
                    lpa != null -> getString(lpa.result().titleRes())
                    else -> ""
                }
                creditMessage = ScreenMessage.DocumentMessage(
                    title = getString(R.string.automated_underwriting),
                    subtitle = creditMessageRaw
                )
                loanServiceItems.add(creditMessage)
            }
            // One update at the end means collectors see every row at once, never a partial list.
            _state.update {
                it.withServices(
                    loanServiceItems,
                    sessionStorage.hasPermission("ob_business_channels"),
                    rateLock,
                    voa,
                    userPermissions.isEnabled("dual_aus_ui_enabled")
                )
            }
        }, {
            // Failed to load the loan, show the error state
            _state.update {
                it.withError()
            }
        })
    }

    /**
     * Reset the state and load the loan again.
     */
    fun reload() {
        // Clears earlier services, error or snackbar before loading again. It throws if loadLoan
        // never set loanID.
        _state.update { ServicesScreenState() }
        this.loadLoan(loanID)
    }

    /**
     * Request a resend of the VOA order status email and show the result in a snackbar.
     *
     * @param voaOrderGuid the VOA order GUID
     */
    fun checkVoaOrder(voaOrderGuid: String) {
        // Starts as the error snackbar and is replaced only on a confirmed success. Both the
        // failure lambda and any unsuccessful response therefore show the error.
        var overlayData = SNUISnackbarDisplayData(
            message = getString(R.string.unexpected_error),
            snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR
        )
        launchWithErrorHandler(Dispatchers.IO, {
            val query = VoaResendEmailMutation(
                voaOrderGuid
            )
            val response = serviceProvider.graphQlClient().mutation(query).execute()
            // The success message needs response.hasErrors() to be false and the resend flag to be true;
            // any other outcome keeps the error message.
            if (!response.hasErrors()) {
                val data = response.data
                // A null payload or a false success flag leaves the error message in place.
                if (data?.voaResendEmail?.success == true) {
                    overlayData = SNUISnackbarDisplayData(
                        message = getString(
                            R.string.we_re_in_progress_of_resending_the_latest_voa_order_status_to_your_inbox
                        ),
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.SUCCESS
                    )
                }
            }
            showOverlay(overlayData)
        }, {
            showOverlay(overlayData)
        })
    }
    //endregion

    //region Business logic
    private fun buildContactRow(creditReport: GetServicesScreenQuery.CreditReport?): ScreenMessage {
        // A missing report or a missing score gives the same title with an empty subtitle.
        if (creditReport?.qualifyingScore == null) {
            return ScreenMessage.CreditCardMessage(
                title = getString(R.string.soft_pull_credit_report),
                subtitle = ""
            )
        } else {
            // The stored date is parsed, then reformatted for display. A score of 720 is passed to
            // the template as the string "720" along with that date.
            val date = parseDate(creditReport.updatedDate)
            val dateReadable = formatDate(date)
            val scoreInfoTemplate = getFormattedString(
                R.string.score_d_generated_on_dterm,
                creditReport.qualifyingScore.toString(),
                dateReadable
            )
            return ScreenMessage.CreditCardMessage(
                title = getString(
                    R.string.soft_pull_credit_report
                ),
                subtitle = scoreInfoTemplate
            )
        }
    }

    private fun buildOrderTypeItem(vendor: String): ScreenMessage.LockMessage {
        // The stored vendor must exactly match a LenderPlatform constant name, or valueOf throws
        // inside the load coroutine.
        val text = getFormattedString(
            R.string.rate_locked_with,
            LenderPlatform.valueOf(vendor).text
        )
        return ScreenMessage.LockMessage(text, "")
    }

    private fun buildVoaRow(): ScreenMessage {
        // The title is a literal, not a string resource, so it is not localized.
        return ScreenMessage.BankMessage(title = "VOA", subtitle = "")
    }

    private fun buildVoieRow(voieOrder: GetServicesScreenQuery.VoieOrder?): ScreenMessage {
        // The ready subtitle needs an existing order whose reportReady is true; every other case
        // shows an empty subtitle.
        if (voieOrder != null && voieOrder.reportReady) {
            return ScreenMessage.DollarBillsMessage(
                getString(R.string.income_and_asset_verification),
                getString(R.string.voie_ready)
            )
        } else {
            return ScreenMessage.DollarBillsMessage(
                getString(R.string.income_and_asset_verification),
                ""
            )
        }
    }

    /**
     * Show a snackbar; clicking it removes it from the state again.
     */
    private fun showOverlay(displayData: SNUISnackbarDisplayData) {
        // The state holds one snackbar, so a newer one replaces an older one. Clicking sets it
        // back to null.
        val snackbar = SNUISnackbarData(
            snuiSnackbarDisplayData = displayData,
            onClick = { _state.update { it.copy(snackbar = null) } }
        )
        _state.update {
            it.copy(snackbar = snackbar)
        }
    }
    //endregion
}
