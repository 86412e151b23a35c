package app.dashboard.fragment

/**
 * The loan application status row of the loan details (the LoanDetailsLoanApplicationStatusFragment
 * selection): __typename and, for a LoanDetailsLoanApplicationStatus, the Data EmbeddedPromptAdapter
 * reads.
 */
data class EmbeddedPrompt(
    val __typename: String,
    val data: Data?
) {
    /**
     * The prompt's title, description and button text, whether the application opens embedded,
     * whether changes are allowed, and the loan application it belongs to.
     */
    data class Data(
        val title: String,
        val description: String,
        val buttonText: String,
        val useEmbedded: Boolean,
        val allowChanges: Boolean,
        val loanAppGuid: String?
    )
}
