/*
 * Wraps the Assignment2 entries that serializer parses from the response's "assignments" array;
 * the list defaults to empty.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optMappedList

data class AssignmentsResponse(
    val assignments: List<Assignment2> = listOf(),
) {
    companion object {
        private val EMPTY = AssignmentsResponse()

        val serializer = toResponseConverter { json ->
            AssignmentsResponse(
                assignments = json.optMappedList("assignments", Assignment2.CREATOR.parser),
            )
        }
    }
}
