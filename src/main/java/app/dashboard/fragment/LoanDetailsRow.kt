package app.dashboard.fragment

/**
 * One loan details row: __typename and the fragment for its kind.
 */
data class LoanDetailsRow(
    val __typename: String,
    val loanDetailsBorrowerTasksFragment: LoanDetailsBorrowerTasksFragment?,
    val loanDetailsDividerFragment: LoanDetailsDividerFragment?,
    val loanDetailsGrantOrRevokeAccessFragment: LoanDetailsGrantOrRevokeAccessFragment?,
    val loanDetailsGroupFragment: LoanDetailsGroupFragment?,
    val loanDetailsHeaderFragment: LoanDetailsHeaderFragment?,
    val loanDetailsKeyValuesFragment: LoanDetailsKeyValuesFragment?,
    val loanDetailsLoanApplicationStatusFragment: LoanDetailsLoanApplicationStatusFragment?,
    val loanDetailsLoanProgressFragment: LoanDetailsLoanProgressFragment?,
    val loanDetailsLoanTaskFragment: LoanDetailsLoanTaskFragment?,
    val loanDetailsUploadButtonsFragment: LoanDetailsUploadButtonsFragment?,
    val loanDetailsRequestInfoFragment: LoanDetailsRequestInfoFragment?,
    val loanDetailsButtonFragment: LoanDetailsButtonFragment?
)
