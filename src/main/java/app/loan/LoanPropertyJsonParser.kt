/*
 * Builds a LoanProperty from a JSON object, reading street, city, state and zip as strings into
 * the raw fields.
 */
package app.loan

import app.ui.util.readString
import org.json.JSONObject

object LoanPropertyJsonParser {
    fun parse(json: JSONObject) = LoanProperty(
            unformattedStreet = json.readString("street"),
            unformattedCity = json.readString("city"),
            unformattedState = json.readString("state"),
            unformattedZip = json.readString("zip")
    )
}
