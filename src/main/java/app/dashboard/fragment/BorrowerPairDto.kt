package app.dashboard.fragment

/**
 * One borrower pair as the BorrowerPairFragment selection returns it: its index and id, the
 * borrower and the co-borrower.
 */
data class BorrowerPairDto(
    val index: Int,
    val pairId: String?,
    val borrower: Borrower?,
    val coBorrower: CoBorrower?
) {
    /**
     * The borrower of the pair, read through LoanBorrowerFragment.
     */
    data class Borrower(
        val __typename: String,
        val details: LoanBorrowerDto
    )

    /**
     * The co-borrower of the pair, read through LoanBorrowerFragment.
     */
    data class CoBorrower(
        val __typename: String,
        val details: LoanBorrowerDto
    )
}
