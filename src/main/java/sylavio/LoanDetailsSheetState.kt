package sylavio

/**
 * Which entries the loan details screen offers: the services buttons as a whole (enabled for the
 * loan's type), AUS, pricing, VOIE, VOA and the activity log.
 */
data class LoanDetailsSheetState(
    val showServices: Boolean = false,
    val showAus: Boolean = false,
    val showPricing: Boolean = false,
    val showVoie: Boolean = false,
    val showVoa: Boolean = false,
    val showActivityLog: Boolean = false,
)
