package app.dashboard.fragment

/**
 * A loan task as the LoanDetailsDisclosuresFragment selection returns it: a disclosure assignment.
 */
data class LoanDetailsDisclosuresFragment(
    val __typename: String,
    val onDisclosureAssignment: LoanSummaryDto?
)
