package app.dashboard.fragment

/**
 * One key and value of a loan detail section, as the LoanDetailSectionFragment selection returns it.
 */
data class LoanDetailKeyValueDto(
    val key: String?,
    val value: String?,
    val valueType: String?
)
