package zd

import java.math.BigDecimal

/**
 * One line of a pay statement: its title (blank for plain lines, which show their name instead),
 * its details and the two amounts it carries.
 */
data class PayStatementLine(
    val title: String = "",
    val name: String = "",
    val details: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val secondaryAmount: BigDecimal = BigDecimal.ZERO,
)
