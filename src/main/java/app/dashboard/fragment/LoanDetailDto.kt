package app.dashboard.fragment

/**
 * One loan detail section as the LoanDetailFragment selection returns it: its identifier, label
 * and type, the loan it points to and its keys and values.
 */
data class LoanDetailDto(
    val sectionIdentifier: String?,
    val sectionLabel: String?,
    val sectionLoan: SectionLoan?,
    val sectionType: String?,
    val sectionValue: List<SectionValue?>?
) {
    /**
     * The loan the section points to, read through LoanDetailLoanSectionFragment.
     */
    data class SectionLoan(
        val __typename: String,
        val loan: LoanDetailSection
    )

    /**
     * One key and value of the section, read through LoanDetailSectionFragment.
     */
    data class SectionValue(
        val __typename: String,
        val keyValue: LoanDetailKeyValueDto
    )
}
