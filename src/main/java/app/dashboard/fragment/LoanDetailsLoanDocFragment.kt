package app.dashboard.fragment

/**
 * A loan task as the LoanDetailsLoanDocFragment selection returns it: a loan document.
 */
data class LoanDetailsLoanDocFragment(
    val __typename: String,
    val onLoanDoc: OnLoanDoc?
) {
    /**
     * The LoanDoc fields.
     */
    data class OnLoanDoc(
        val loanDocId: String?,
        val loanDocGuid: String?,
        val loanDocName: String?,
        val status: String?,
        val canView: Boolean?,
        val imageUrl: String?,
        val notes: String?
    )
}
