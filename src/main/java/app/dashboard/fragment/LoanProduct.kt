package app.dashboard.fragment

/**
 * A loan application as the paginated loan-app lists show it: its ids, the icon state, the amount and the title or
 * name (unnamed/LoanMappers reads it into a list row).
 */
interface LoanProduct {
    val guid: String
    val alternateId: String?
    val details: Details
    val amount: String
    val title: Text?
    val name: Text

    data class Details(val icon: IconState)

    data class Text(val text: String?)
}

/** Where a loan application stands, for its icon: ready (submitted), in progress (started) or archived (rejected). */
data class IconState(
    val isReady: Boolean = false,
    val isInProgress: Boolean = false,
    val isArchived: Boolean = false,
)
