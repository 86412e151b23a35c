package app.dashboard.fragment

/**
 * The fields of the LoanProgressData selection: how many of a loan's partner tasks are complete.
 */
data class LoanProgressData(
    val progress: Progress?
) {
    data class Progress(
        val complete: Int?,
        val total: Int?
    )
}
