package zd

import app.payroll.ActionOption

/** A pay statement: its lines and the net and gross pay they add up to. */
data class EntityType(
    val items: List<ScoreOffer> = emptyList(),
    val summary: ActionOption = ActionOption(),
)
