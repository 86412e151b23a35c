package app.dashboard.fragment

/**
 * The task of a loan task row: __typename and the fragment for its kind.
 */
data class LoanDetailsLoanTask(
    val __typename: String,
    val loanDetailsAddLoanTaskFragment: LoanDetailsAddLoanTaskFragment?,
    val loanDetailsCustomFormRequestFragment: LoanDetailsCustomFormRequestFragment?,
    val loanDetailsDisclosuresFragment: LoanDetailsDisclosuresFragment?,
    val loanDetailsContinueLoanAppFragment: LoanDetailsContinueLoanAppFragment?,
    val loanDetailsLoanDocFolderFragment: LoanDetailsLoanDocFolderFragment?,
    val loanDetailsLoanDocFragment: LoanDetailsLoanDocFragment?
)
