/*
 * Defines the two destination patterns of the letters graph; the PDF pattern takes one path
 * argument.
 */
package app.letters.nav

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Route(val path: String) {
    object MainRoute : Route("main")
    object PdfRoute : Route("pdf/{url}") {
        fun pdfRouteFor(url: String): String {
            val pdfLocation =
                "/letters/artifact_pdf/${url}" + ".pdf"

            // Encoding turns the slashes into %2F, so the whole location fits the single {url}
            // segment.
            return "pdf/" + URLEncoder.encode(pdfLocation, StandardCharsets.UTF_8.toString())
        }

    }

}
