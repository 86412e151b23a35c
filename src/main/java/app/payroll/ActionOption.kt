package app.payroll

import java.math.BigDecimal

/** The totals of a pay statement; null while they are still loading. */
data class ActionOption(
    val netPay: BigDecimal? = null,
    val grossPay: BigDecimal? = null,
)
