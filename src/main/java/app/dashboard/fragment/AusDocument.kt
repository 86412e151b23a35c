package app.dashboard.fragment

/**
 * The fields of the AusDocument selection.
 */
data class AusDocument(
    val fileUrl: String?,
    val guid: String,
    val name: String?
)
