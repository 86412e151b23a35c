/*
 * Carries an email's subject and body, read from the "subject" and "body" JSON keys and mapped
 * back under those same keys. The parser stays private. Only parserFlow and mapFlow are exposed,
 * built by toResponseConverter and toRequestConverter.
 */
package app.loan

import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optStringOrEmpty
import org.json.JSONObject

data class LetterEmailResponse(
    val subject: String,
    val body: String,
) {
    companion object {

        private object LetterEmailResponseParser {
            operator fun invoke(json: JSONObject): LetterEmailResponse {
                val subject = json.optStringOrEmpty("subject")
                val body = json.optStringOrEmpty("body")

                return LetterEmailResponse(subject, body)
            }
        }

        private object LetterEmailResponseMapper {
            operator fun invoke(letterEmail: LetterEmailResponse): Map<String, String> {
                val subject = letterEmail.subject
                val body = letterEmail.body

                // The keys match the ones the parser reads, so a mapped value carries the same
                // names a response does.
                return mapOf("subject" to subject, "body" to body)
            }
        }

        private val parser: (JSONObject) -> LetterEmailResponse = LetterEmailResponseParser::invoke
        val parserFlow = parser.toResponseConverter()
        val mapFlow = LetterEmailResponseMapper::invoke.toRequestConverter()
    }
}
