/*
 * Holds the loan and loan application IDs that the activity log query is scoped to.
 */
package app.activitylog

data class ActivityLogScreenState(val loanID: String? = null, val loanAppID: String? = null)
