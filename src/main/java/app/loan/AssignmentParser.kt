/*
 * Builds an Assignment2 from a flat JSON object, reading the same snake_case keys that toMap
 * writes. The nested assignee and action options go through their own parsers via optMappedObject
 * and optMappedList. Being a function object, it can be passed wherever a (JSONObject) ->
 * Assignment2 is expected, as Assignment2.PARSER does.
 */
package app.loan

import app.ui.util.optMappedList
import app.ui.util.optMappedObject
import contacts.AbstractContact
import org.json.JSONObject
// aliased so the helpers are not shadowed by JSONObject's own optString/optBoolean
import app.ui.util.optBooleanValue as optJsonBoolean
import app.ui.util.optStringValue as optJsonString

/**
 * Missing keys fall back to the helpers' defaults, and completed falls back to false.
 */
object AssignmentParser : (JSONObject) -> Assignment2 {
    /**
     * Each argument maps to one key, so a new field must be added both here and in toMap, or
     * parcelling will drop it.
     */
    fun fromJson(json: JSONObject): Assignment2 =
            Assignment2(
                    guid = json.optJsonString("guid"),
                    label = json.optJsonString("label"),
                    subLabel = json.optJsonString("sub_label"),
                    typeLabel = json.optJsonString("type_label"),
                    dueDate = json.optJsonString("due_date"),
                    startedAt = json.optJsonString("started_at"),
                    completedAt = json.optJsonString("completed_at"),
                    formattedVendor = json.optJsonString("formatted_vendor"),
                    assignee = json.optMappedObject("assignee", AbstractContact.AssignmentContact.PARSER),
                    completed = json.optJsonBoolean("completed", false),
                    actionType = json.optJsonString("action_type"),
                    actionOptions = json.optMappedList("action_options", ActionOption.parser),
                    entity = json.optJsonString("entity")
            )

    /**
     * Lets the object be called directly as a function.
     */
    override fun invoke(json: JSONObject): Assignment2 {
        return this.fromJson(json)
    }
}
