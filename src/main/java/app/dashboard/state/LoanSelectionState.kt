package app.dashboard.state

import loans.Loan
import xk.BorrowerContextState

/**
 * The loan the dashboard shows and what the loan selection asks for: the changed-loan banner
 * after a switch to another loan, and the picker when no loan could be resolved.
 */
data class LoanSelectionState(
    val selectedLoan: Loan? = null,
    val showLoanChangedBanner: Boolean = false,
    val showLoanPicker: Boolean = false,
    val pickerHandled: Boolean = false,
) {
    /** The picker was answered (the loans are being reloaded); it is not asked for again. */
    fun pickerAnswered() = copy(showLoanPicker = false, pickerHandled = true)

    /** The changed-loan banner was shown once. */
    fun bannerShown() = copy(showLoanChangedBanner = false)

    companion object {
        /**
         * The selection a resolved (or unresolved) borrower context gives. The picker is asked for
         * when no context could be resolved, unless it was already answered since the last
         * resolved context.
         */
        fun from(state: BorrowerContextState, previous: LoanSelectionState = LoanSelectionState()): LoanSelectionState {
            val unresolved = state.borrowerContext == null
            val handled = previous.pickerHandled && unresolved
            return LoanSelectionState(
                selectedLoan = state.borrowerContext?.let { Loan.from(it) },
                showLoanChangedBanner = state.contextChanged,
                showLoanPicker = unresolved && !handled,
                pickerHandled = handled,
            )
        }
    }
}

/**
 * A task the dashboard was asked to open, e.g. from a notification: its id, its kind ("wet",
 * "requested_doc", …) and its title.
 */
data class PendingTask(
    val id: String,
    val type: String? = null,
    val title: String = "",
)
