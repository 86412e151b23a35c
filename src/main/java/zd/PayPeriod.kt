package zd

/**
 * One pay period of the payslip screens, as the period row shows it: date is the period's date
 * text, ready to display.
 */
data class PayPeriod(
    val date: String,
)
