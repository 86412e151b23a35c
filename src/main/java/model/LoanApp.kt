package model

import app.loan.LoanKey

/**
 * One loan application row of the loan lists: its key, the date or amount and title shown, how
 * far the application is, the icon (a "res:" reference), and the flags for the row's button and
 * for an application the borrower archived.
 */
data class LoanApp(
    val key: LoanKey,
    val date: String = "",
    val progressSteps: Int = 0,
    val phone: String? = null,
    val isButtonWithSubtitle: Boolean = false,
    val icon: String = "",
    val amount: String = "",
    val title: String = "",
    val isConsumerArchived: Boolean = false,
)
