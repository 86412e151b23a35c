package app.dashboard.fragment

/**
 * The fields of the LoanGroupData selection: the partner task count of a loan group.
 */
data class LoanGroupData(
    val groupCount: GroupCount?
) {
    data class GroupCount(
        val complete: Int?,
        val total: Int?
    )
}
