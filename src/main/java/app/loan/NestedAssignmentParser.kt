/*
 * Parses the object under "assignment" with Assignment2.PARSER; getJSONObject throws if that key
 * is missing.
 */
package app.loan

import org.json.JSONObject

object NestedAssignmentParser : (JSONObject) -> Assignment2 {
    fun fromNestedJson(json: JSONObject): Assignment2 = Assignment2.PARSER(json.getJSONObject("assignment"))

    override fun invoke(json: JSONObject): Assignment2 {
        return this.fromNestedJson(json)
    }
}
