package app.dashboard.state

/** The title and subtitle of a loan application's summary, loading until the summary arrives. */
data class LoanAppSummaryState(
    val title: String = "",
    val subtitle: String = "",
    val loading: Boolean = true,
) {
    fun withSummary(title: String, subtitle: String, loading: Boolean) =
        copy(title = title, subtitle = subtitle, loading = loading)

    companion object {
        fun initial(): LoanAppSummaryState = LoanAppSummaryState()
    }
}
