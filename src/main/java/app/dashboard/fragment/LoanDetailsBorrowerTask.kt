package app.dashboard.fragment

/**
 * The task of a borrower task row.
 */
data class LoanDetailsBorrowerTask(
    val __typename: String,
    val evidenceOfInsuranceTaskFragment: EvidenceOfInsuranceTaskFragment?
)
