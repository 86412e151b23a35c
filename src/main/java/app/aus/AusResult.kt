package app.aus

import app.dashboard.fragment.AusLoanAppBorrowerFragment
import app.dashboard.fragment.AusLoanBorrowerFragment

/**
 * A borrower the AUS results are shown for; [label] is the name the title bar joins.
 */
data class AusResult(val firstName: String, val lastName: String) {

    /** "First Last", or whichever part is present. */
    val label: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    companion object {
        fun fromLoanAppBorrower(borrower: AusLoanAppBorrowerFragment): AusResult =
            AusResult(borrower.firstName ?: "", borrower.lastName ?: "")

        fun fromLoanBorrower(borrower: AusLoanBorrowerFragment): AusResult =
            AusResult(borrower.firstName ?: "", borrower.lastName ?: "")
    }
}
