/*
 * Builds a DisclosurePackage from a JSON object, reading each string field by its snake_case key
 * and mapping both assignment arrays through Assignment2's parser; the keys match the ones toMap
 * writes.
 */
package app.loan

import app.ui.util.optMappedList
import app.ui.util.readString
import org.json.JSONObject

object DisclosurePackageJsonParser {
    fun parse(json: JSONObject) = DisclosurePackage(
            guid = json.readString("guid"),
            loanGuid = json.readString("loan_guid"),
            name = json.readString("name"),
            dueAt = json.readString("due_at"),
            startedAt = json.readString("started_at"),
            userAssignments = json.optMappedList("user_assignments", Assignment2.CREATOR.parser),
            otherAssignments  = json.optMappedList("other_assignments", Assignment2.CREATOR.parser)
    )
}
