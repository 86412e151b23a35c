package zd

import app.payroll.ActionOption

/** A pay statement: its lines and the net and gross pay they add up to. */
data class PayStatement(
    val items: List<PayStatementLine> = emptyList(),
    val summary: ActionOption = ActionOption(),
)
