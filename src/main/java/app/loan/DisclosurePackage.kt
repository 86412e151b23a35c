/*
 * Holds one loan's disclosure package with its user and other assignments, read from JSON by
 * DisclosurePackageJsonParser and written back by toMap under the same snake_case keys.
 */
package app.loan

import org.json.JSONObject

data class DisclosurePackage(
        val guid: String,
        val loanGuid: String,
        private val name: String,
        private val dueAt: String,
        private val startedAt: String,
        val userAssignments: List<Assignment2>,
        val otherAssignments: List<Assignment2>
) {
    companion object {
        val jsonParser = DisclosurePackageJsonParser::parse

        /**
         * Exposes the same reference as jsonParser, typed as a plain function from JSONObject.
         */
        val parser: (JSONObject) -> DisclosurePackage
            get() = jsonParser
    }

    val userAssignmentCount: Int get() = userAssignments.size
    val otherAssignmentCount: Int get() = otherAssignments.size

    /**
     * Counts entries whose isCompleted is true, so an empty list gives 0.
     */
    fun countActiveUserAssignments() = userAssignments.count{ a -> a.isCompleted }
    fun countActiveOtherAssignments() = otherAssignments.count{ a -> a.isCompleted }

    fun toMap(): Map<String, Any?> =
        mapOf(
            "guid" to guid,
            "loan_guid" to loanGuid,
            "name" to name,
            "due_at" to dueAt,
            "started_at" to startedAt,
            "user_assignments" to userAssignments.map { it.toMap() },
            "other_assignments" to otherAssignments.map { it.toMap() }
        )
}
