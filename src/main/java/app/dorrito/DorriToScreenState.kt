package app.dorrito

import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse

/// Screen state; starts empty until the assignment details are set, the redirect response is loaded asynchronously
data class DorriToScreenState(val title: String, val subtitle: String, val assignment: Assignment2? = null, val assignmentRedirectResponse: AssignmentRedirectResponse? = null, val loading: Boolean = false) {
    val isLoading: Boolean get() = loading

    internal companion object {
        /**
         * One shared instance. Every property is a val and changes go through copy(), so EMPTY
         * itself never changes.
         */
        private val EMPTY = DorriToScreenState("", "")
        fun getEmpty(): DorriToScreenState = EMPTY
    }
}
