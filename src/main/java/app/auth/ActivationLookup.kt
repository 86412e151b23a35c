/*
 * Maps a JSON object to an ActivationLookup by reading its activation_code field. The private
 * parser is reachable only through creator, which wraps it with toResponseConverter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optStringValue as optStringField
import org.json.JSONObject

data class ActivationLookup(val activationCode: String) {

    companion object {

        val creator = ActivationLookupParser.toResponseConverter()
    }

    private object ActivationLookupParser : (JSONObject) -> ActivationLookup {
        override fun invoke(json: JSONObject) = ActivationLookup(json.optStringField("activation_code"))
    }
}
