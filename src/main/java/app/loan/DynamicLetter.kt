/*
 * Maps one dynamic-letter JSON object into a DynamicLetter. DynamicLetterParser reads most fields
 * from the top level and hands the nested "dynamicLetter" object to DynamicLetterGuidParser, which
 * extracts only that object's "guid".
 */
package app.loan

import app.ui.util.optDate
import app.ui.util.optMappedObject
import app.ui.util.optStringValue as optJsonString
import java.util.Date
import org.json.JSONObject

data class DynamicLetter(val letterGuid: String,
                         val artifactGuid: String,
                         val createdAt: Date?,
                         val updatedAt: Date?,
                         val letterName: String,
                         val letterAmount: String,
                         val borrowerName: String,
                         val imageUrl: String) {

    companion object {
        private val PARSER: Function1<JSONObject, DynamicLetter> = DynamicLetterParser
        private val GUID_PARSER: Function1<JSONObject, String> = DynamicLetterGuidParser
    }

    object DynamicLetterParser: Function1<JSONObject, DynamicLetter> {
        override operator fun invoke(it: JSONObject): DynamicLetter {
            // The top-level "guid" becomes artifactGuid, not letterGuid. letterGuid comes from the
            // nested object's own "guid".
            val guid = it.optJsonString("guid")
            // When optMappedObject yields null, letterGuid falls back to an empty string, so the
            // non-null field is always filled. The borrower name is read from the key
            // "borrowerFullName".
            return DynamicLetter(
                letterGuid = it.optMappedObject("dynamicLetter", GUID_PARSER) ?: "",
                artifactGuid = guid,
                createdAt = it.optDate("createdAt"),
                updatedAt =  it.optDate("updatedAt"),
                letterName = it.optJsonString("letterName"),
                letterAmount = it.optJsonString("letterAmount"),
                borrowerName = it.optJsonString("borrowerFullName"),
                imageUrl = it.optJsonString("imageUrl")
            )
        }
    }

    object DynamicLetterGuidParser : Function1<JSONObject, String> {
        override operator fun invoke(it: JSONObject): String {
            return it.optJsonString("guid")
        }
    }
}
