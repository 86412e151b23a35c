/*
 * Builds PdfMetaData from a JSON object: doc_url is read as text, allow_external_viewer passes
 * true to readBoolean while require_passcode and allow_share pass false, and parserState wraps
 * this parser through toResponseConverter.
 */
package app.pdf

import app.json.toResponseConverter
import app.ui.util.readBoolean
import app.ui.util.readString
import org.json.JSONObject

data class PdfMetaData(
    val pdfUrl: String,
    val allowExternal: Boolean,
    val requiresPasscode: Boolean,
    val allowShare: Boolean,
) {
    companion object Factory {
        private val parser: (JSONObject) -> PdfMetaData = {
            PdfMetaData(
                pdfUrl = it.readString("doc_url"),
                allowExternal = it.readBoolean("allow_external_viewer", true),
                requiresPasscode = it.readBoolean("require_passcode", false),
                allowShare = it.readBoolean("allow_share", false),
            )
        }

        @JvmStatic
        val parserState = toResponseConverter(parser)
    }
}
