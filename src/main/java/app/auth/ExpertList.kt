/*
 * Parses a JSON response into an ExpertList, mapping each entry with Expert.jsonMapper. creator
 * wraps the private parser with toResponseConverter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

data class ExpertList(val experts: List<Expert>) {

    companion object {

        val creator = ExpertListParser.toResponseConverter()

        private object ExpertListParser : (JSONObject) -> ExpertList {
            override fun invoke(json: JSONObject): ExpertList {
                // loanOfficers wins whenever that key exists; otherwise the servicers key is read.
                // A response with both keys therefore yields only loan officers.
                val experts = when {
                    json.has("loanOfficers") ->
                        json.optMappedList(
                            "loanOfficers",
                            Expert.jsonMapper
                        )
                    else -> json.optMappedList("servicers", Expert.jsonMapper)
                }

                return ExpertList(experts)
            }
        }
    }
}
