package app.model

import app.schedule.model.BalanceEntry
import java.math.BigDecimal

/**
 * The balances of one report, shown as one card per group.
 */
data class BalanceReport(
    val groups: List<BalanceGroup>
)

/**
 * One group of balances: its type (null when the report leaves it to the screen's default), its
 * total, and the entries that make it up.
 */
data class BalanceGroup(
    val type: String?,
    val amount: BigDecimal,
    val entries: List<BalanceEntry>
)
