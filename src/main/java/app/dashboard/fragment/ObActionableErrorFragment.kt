package app.dashboard.fragment

import lending.ObActionableErrorTypeEnum

/**
 * The obError selection on ObActionableError: the error's message, its label (read into title) and
 * its type.
 */
data class ObActionableErrorFragment(
    val message: String?,
    val title: String?,
    val type: ObActionableErrorTypeEnum?
)
