/*
 * Navigation route patterns, each with a buildRoute that fills its placeholder.
 */
package app.documents.ui

import android.net.Uri
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

sealed class Route(val path: String) {
    object DocUploadRoute : Route("doc_upload/{guids}") {
        fun buildRoute(
            guids: List<String>,
            title: String = "",
        ): String {
            // The parameters are URI-encoded JSON, so commas, quotes or slashes in the title stay
            // inside the single {guids} segment.
            return "doc_upload/${Uri.encode(Json.encodeToString(DocUploadParameters(title, guids)))}"
        }
    }

    object PdfViewerRoute : Route("pdf_viewer/{guid}") {
        fun buildRoute(guid: String): String {
            return "pdf_viewer/$guid"
        }
    }
}
