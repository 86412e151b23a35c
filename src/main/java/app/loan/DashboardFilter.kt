package app.loan

/**
 * A filter picked on the borrower dashboard: the label it shows and the value the dashboard's
 * items are matched against.
 */
data class DashboardFilter(
    val label: String = "",
    val value: String = "",
)
