/*
 * Immutable review screen state, changed only through copy; EMPTY has blank text, no assignment,
 * no redirect response and loading off.
 */
package twofactor.ui

import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse

data class ReviewScreenState(val title: String, val subtitle: String, val assignment: Assignment2?,
                             val assignmentRedirectResponse: AssignmentRedirectResponse? = null, val loading: Boolean =false
                             ) {
    /** The text under the "review" label: the subtitle. */
    val detail: String get() = subtitle

    val isLoading: Boolean get() = loading

    companion object {
        val EMPTY = ReviewScreenState("", "", null)
    }
}
