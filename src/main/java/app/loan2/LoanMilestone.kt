/*
 * Pairs a milestone definition, whose name may be null, with a current-milestone flag.
 */
package app.loan2

data class LoanMilestone(val isCurrentMilestone: Boolean,
                         val definition: Definition) {

    data class Definition(val name: String?)
}
