/*
 * Holds one borrower pair: an optional index and id, plus a borrower and a co-borrower that each
 * keep their __typename and a LoanBorrowerFragment read from the same object.
 */
package app.dashboard.fragment

/**
 * The fields of the BorrowerPairFragment selection.
 */
data class BorrowerPairFragment(
    val pairIndex: Int?,
    val pairId: String?,
    val borrower: Borrower?,
    val coBorrower: CoBorrower?
) {
    data class Borrower(
        val __typename: String,
        val loanBorrowerFragment: LoanBorrowerFragment
    )

    data class CoBorrower(
        val __typename: String,
        val loanBorrowerFragment: LoanBorrowerFragment
    )
}
