package app.schedule.model

import app.R
import app.ui.util.DateFormatter
import java.math.BigDecimal
import java.util.Date
import zd.PayPeriod

/**
 * A pay calendar. Id 0 stands for all calendars together ([all]); a calendar is offered when it
 * is active and is a real calendar.
 */
data class ScoreRate(
    val calendarId: Int,
    val calendarName: String,
    val active: Boolean,
    val default: Boolean,
) {
    val id: Int get() = calendarId
    val isAvailable: Boolean get() = active
    val isValid: Boolean get() = calendarId != ALL_ID

    /** The calendar as an entry of the calendar menu. */
    fun toMenuOption(): MenuOption = MenuOption(calendarName, calendarId)

    companion object {
        private const val ALL_ID = 0

        fun all(): ScoreRate = ScoreRate(ALL_ID, "All", active = true, default = false)
    }
}

/** An entry of the calendar menu: its label, and the calendar id a click selects. */
data class MenuOption(
    val label: String,
    val value: Int,
)

/** One named amount of a balance. */
data class BalanceEntry(
    val name: String,
    val amount: BigDecimal,
)

/** A category of draws with its total and the entries that make it up. */
data class ScoreProduct(
    val name: String,
    val amount: BigDecimal,
    val details: List<BalanceEntry>,
)

/** The draws of a pay period: the total, what is still available, and the categories. */
data class ScoreSummary(
    val totalAmount: BigDecimal,
    val availableAmount: BigDecimal,
    val categories: List<ScoreProduct>,
) {
    /** The title of the draws, as a string resource. */
    val name: Int get() = R.string.compensafe_draws_title

    companion object {
        val EMPTY = ScoreSummary(BigDecimal.ZERO, BigDecimal.ZERO, emptyList())

        fun empty(): ScoreSummary = EMPTY
    }
}

/** The held balance of a pay period: the previous and the current balance, and the fees. */
data class LoanSummary(
    val working: BigDecimal,
    val open: BigDecimal,
    val fees: List<BalanceEntry>,
) {
    /** The title of the held balance, as a string resource. */
    val name: Int get() = R.string.compensafe_held_title

    companion object {
        val EMPTY = LoanSummary(BigDecimal.ZERO, BigDecimal.ZERO, emptyList())

        fun empty(): LoanSummary = EMPTY
    }
}

/** One loan of the net pay: its references, borrower, product, amount, basis points and pay. */
data class ScoreOffer(
    val transactionRef: String,
    val loanRef: String,
    val borrower: String,
    val product: String,
    val amount: BigDecimal,
    val bps: BigDecimal,
    val commission: BigDecimal,
)

/** The net pay totals: the loan amounts and the pay. */
data class PayrollTotals(
    val feeAmount: BigDecimal,
    val openAmount: BigDecimal,
)

/** The net pay of a pay period: a row per loan and the totals. */
data class OwnerDetails(
    val offers: List<ScoreOffer>,
    val totals: PayrollTotals,
) {
    companion object {
        val EMPTY = OwnerDetails(emptyList(), PayrollTotals(BigDecimal.ZERO, BigDecimal.ZERO))

        fun empty(): OwnerDetails = EMPTY
    }
}

/**
 * What is asked for: the pay calendar, the period as an offset from the current one, and the
 * pay date that offset resolved to.
 */
data class ScheduleRequest(
    val payCalendarId: Int? = null,
    val offset: Int = 0,
    val date: Date? = null,
)

/**
 * The pay schedule screen: the calendars, the request, and the three summaries of the period,
 * each null until its load ends.
 */
data class ScheduleState(
    val request: ScheduleRequest = ScheduleRequest(),
    val items: List<ScoreRate> = emptyList(),
    val scoreSummary: ScoreSummary? = null,
    val loanSummary: LoanSummary? = null,
    val ownerDetails: OwnerDetails? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isEmpty: Boolean = false,
    // Payments go through customer support: the screen shows the support number instead of the tabs
    val showPayments: Boolean = false,
    // Two-step verification is not set up yet: the screen asks for it instead of the tabs
    val showMfa: Boolean = false,
) {
    // The parts of the state under the names the pay screen reads them by

    /** The draws of the period. */
    val contactDetails: ScoreSummary? get() = scoreSummary

    /** The net pay of the period. */
    val details: OwnerDetails? get() = ownerDetails

    /** The period asked for, with its pay date as shown; blank until the date is resolved. */
    val selectedPeriod: PayPeriod
        get() = PayPeriod(request.date?.let { DateFormatter.formatDate(it) }.orEmpty())

    /** The calendars for the calendar menu. */
    val options: List<MenuOption> get() = items.map { it.toMenuOption() }

    /** A load is running while there is something on screen to refresh. */
    val isRefreshing: Boolean get() = isLoading


    /** True once all three summaries of the period are in. */
    val isDone: Boolean
        get() = scoreSummary != null && loanSummary != null && ownerDetails != null

    fun reset(): ScheduleState =
        copy(scoreSummary = null, loanSummary = null, ownerDetails = null, isLoading = true, hasError = false, isEmpty = false)

    fun withScoreSummary(summary: ScoreSummary): ScheduleState = copy(scoreSummary = summary).loaded()

    fun withLoanSummary(summary: LoanSummary): ScheduleState = copy(loanSummary = summary).loaded()

    fun withOwnerDetails(details: OwnerDetails): ScheduleState = copy(ownerDetails = details).loaded()

    fun withLoading(): ScheduleState = copy(isLoading = true, hasError = false, isEmpty = false)

    fun withError(): ScheduleState = copy(isLoading = false, hasError = true)

    fun withNoData(): ScheduleState = copy(isLoading = false, isEmpty = true)

    fun withItems(items: List<ScoreRate>): ScheduleState = copy(items = items)

    /** Moves the period by [offset] periods from the one asked for now. */
    fun withPage(offset: Int): ScheduleState = copy(request = request.copy(offset = request.offset + offset))

    fun withDate(date: Date): ScheduleState = copy(request = request.copy(date = date))

    fun withSelected(payCalendarId: Int): ScheduleState = copy(request = request.copy(payCalendarId = payCalendarId))

    private fun loaded(): ScheduleState = if (isDone) copy(isLoading = false) else this

    companion object {
        fun initial(): ScheduleState = ScheduleState()
    }
}
