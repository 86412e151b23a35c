/*
 * Immutable state for the e-sign screen; EMPTY is a blank starting value with no assignment, no
 * redirect response and loading off.
 */
package app.assignment

import app.loan.Assignment2 as Assignment
import app.loan.AssignmentRedirectResponse

data class EsignScreenState(
    val title: String,
    val subtitle: String,
    val assignment: Assignment?,
    val assignmentRedirectResponse: AssignmentRedirectResponse? = null,
    val loading: Boolean = false
) {
    companion object {
        val EMPTY = EsignScreenState(
            title = "",
            subtitle = "",
            assignment = null
        )
    }
}
