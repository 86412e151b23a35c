package app.dashboard.fragment

/**
 * One document of a loan document folder, read through its LoanDocFragment fields.
 */
data class LoanDoc(
    val __typename: String,
    val loanDocFragment: DocumentRow
)
