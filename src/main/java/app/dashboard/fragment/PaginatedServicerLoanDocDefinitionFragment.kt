package app.dashboard.fragment

/**
 * The fields of the paginatedServicerLoanDocDefinitionFragment selection.
 */
data class PaginatedServicerLoanDocDefinitionFragment(
    val id: String,
    val name: String?,
    val description: String?
)
