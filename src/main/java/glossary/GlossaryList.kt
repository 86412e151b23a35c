/*
 * Wraps the glossary terms parsed from a response's "terms" array, exposing them through a
 * companion response converter.
 */
package glossary

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

class GlossaryList(
    val terms: List<GlossaryItem>
) {
    companion object {
        private val parser = { json: JSONObject ->
            GlossaryList(
                terms = json.optMappedList("terms", GlossaryItem.jsonParser)
            )
        }

        val serializer = parser.toResponseConverter()
    }
}
