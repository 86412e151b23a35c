/*
 * Wraps an AbstractLoan as a row entity. Its guid, type id, sort rank, search terms and last
 * activity default to values derived from the loan, unless the caller passes them explicitly.
 */
package app.loan

data class LoanEntity(val page: Int,
                      val abstractLoan: AbstractLoan,
                      val guid: String = abstractLoan.status.guid,
                      val abstractLoanType: Int = abstractLoan.creditReport.id,
                      val typeOrder: Int = typeOrderOf(abstractLoan),
                      val isDivider: Boolean = false,
                      val searchTerms: String = abstractLoan.flags.joinToString(" "),
                      val lastActivity: String = abstractLoan.title) {

    /** The loan_data column: the loan itself, stored as JSON. */
    fun getLoanData(): AbstractLoan = abstractLoan

    /** The updated_at column: the loan's last activity. */
    fun getUpdatedAt(): String = lastActivity

    companion object LoanEntityCompanion {
        /**
         * Ranks each LoanType: LOAN_APP 2, LOAN 4, REMOTE_LOAN 6. The when has no else branch, so
         * adding a LoanType stops compilation here until it is given a rank.
         */
        private fun typeOrderOf(loan: AbstractLoan): Int {
            return when (loan.creditReport) {
                LoanType.LOAN_APP   -> 2
                LoanType.LOAN       -> 4
                LoanType.REMOTE_LOAN-> 6
            }
        }
    }
}
