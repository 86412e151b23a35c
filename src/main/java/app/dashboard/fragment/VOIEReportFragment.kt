package app.dashboard.fragment

/**
 * The fields of the VOIEReportFragment selection.
 */
data class VOIEReportFragment(
    val reportId: String?,
    val employers: List<Employer>?
) {
    data class Employer(
        val __typename: String,
        val vOIEEmployerFragment: VOIEEmployerFragment
    )
}
