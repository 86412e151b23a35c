package app.dashboard.fragment

/**
 * A row as the LoanDetailsLoanApplicationStatusFragment selection returns it: the loan application status prompt.
 */
data class LoanDetailsLoanApplicationStatusFragment(
    val __typename: String,
    val onLoanDetailsLoanApplicationStatus: EmbeddedPrompt.Data?
)
