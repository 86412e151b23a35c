/*
 * Describes a letter: document text, subject, body, CC addresses and an optional loan document
 * guid. It is parsed from JSON and mapped back to a request map through the exposed parserFlow and
 * mapFlow. The CC list is read from the "cc" key but written under "ccList".
 */
package app.loan

import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optStringListOrDefault
import app.ui.util.optStringOrEmpty
import app.ui.util.optStringOrNull
import org.json.JSONObject

data class LetterParameterResponse(
    val doc: String,
    val body: String,
    val subject: String,
    val ccList: List<String>,
    val loanDocGuid: String?,
    ) {
    companion object {
        private object LetterParameterResponseParser {
            operator fun invoke(json: JSONObject): LetterParameterResponse {
                val doc = json.optStringOrEmpty("doc")
                val subject = json.optStringOrEmpty("subject")
                val body = json.optStringOrEmpty("body")
                // ccList has a non-null List type, with emptyList() passed as the fallback.
                val ccList = json.optStringListOrDefault("cc", emptyList())
                // loanDocGuid is the only nullable field. The mapper writes it under
                // "loan_doc_guid" even when it is null, rather than dropping the key.
                val loanDocGuid = json.optStringOrNull("loan_doc_guid")

                // The constructor order is doc, body, subject, while the reads run doc, subject,
                // body. All three are Strings, so a swap here would compile silently.
                return LetterParameterResponse(
                    doc,
                    body,
                    subject,
                    ccList,
                    loanDocGuid
                )
            }
        }

        private object LetterParameterResponseMapper {
            operator fun invoke(letterParameter: LetterParameterResponse): Map<String, Any?> {
                val doc = letterParameter.doc
                val subject = letterParameter.subject
                val body = letterParameter.body
                val ccList = letterParameter.ccList
                val loanDocGuid = letterParameter.loanDocGuid

                return mapOf("doc" to doc, "subject" to subject, "body" to body, "ccList" to ccList, "loan_doc_guid" to loanDocGuid)
            }
        }

        private val parser: (JSONObject) -> LetterParameterResponse = LetterParameterResponseParser::invoke

        val parserFlow = parser.toResponseConverter()
        val mapFlow = LetterParameterResponseMapper::invoke.toRequestConverter()
    }
}
