/*
 * Names each disclosure destination by its route pattern and builds concrete paths that fill those
 * patterns. The pdf viewer path carries title and url as two URI-encoded segments. The upload,
 * DorriToRoute, e-sign and review builders each pack a DisclosureParameters into JSON, URI-encode
 * it and put it in the single {assignment_info} placeholder, whose matching reader is
 * DisclosureParameters.navType.parseValue.
 */
package app.disclosures

import android.net.Uri
import app.loan.Assignment2 as Assignment
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

sealed class DisclosureRoute(val path: String) {

    object MainRoute : DisclosureRoute("disclosure_main")

    /**
     * Uri.encode escapes '/' as well, so a url such as a/b.pdf stays one segment as a%2Fb.pdf
     * instead of adding path levels that would no longer match the pattern.
     */
    object PdfViewerRoute: DisclosureRoute("disclosure_pdf_viewer/{title}/{url}") {
        fun buildPdfViewerPath(title: String, url: String) : String =
            "disclosure_pdf_viewer/${Uri.encode(title)}/${Uri.encode(url)}"
    }

    object DocUploadRoute : DisclosureRoute("disclosure_doc_upload/{assignment_info}") {

        fun buildUploadPath(
            title: String,
            subtitle: String,
            description: String?,
            guid: String,
            assignment: Assignment?
        ): String {
            val parameters = DisclosureParameters(
                title = title, subtitle = subtitle, description = description, guid = guid,
                assignment = assignment
            )
            // Encoding the JSON keeps its quotes, braces and any slashes in values from breaking
            // the route into extra segments.
            return "disclosure_doc_upload/${Uri.encode(Json.encodeToString(parameters))}"
        }
    }

    object DorriToRoute : DisclosureRoute("wet_sign_entrance/{assignment_info}") {

        fun buildDorriToPath(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment?
        ): String {
            // description is always null here, unlike the upload path, so this route's receiver
            // never gets one.
            val parameters = DisclosureParameters(
                title = title, subtitle = subtitle, description = null, guid = guid,
                assignment = assignment
            )
            return "wet_sign_entrance/${Uri.encode(Json.encodeToString(parameters))}"
        }
    }

    object EsignRoute : DisclosureRoute("esign_entrance/{assignment_info}") {

        /**
         * Takes a non-null assignment, so e-sign paths always carry one, while the upload and
         * DorriToRoute builders also accept null.
         */
        fun buildEsignPath(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment
        ): String {
            val parameters = DisclosureParameters(
                title = title, subtitle = subtitle, description = null, guid = guid,
                assignment = assignment
            )
            return "esign_entrance/${Uri.encode(Json.encodeToString(parameters))}"
        }
    }

    object ReviewRoute : DisclosureRoute("review_entrance/{assignment_info}") {

        /**
         * Like the e-sign builder, this one requires an assignment and leaves description null.
         */
        fun buildReviewPath(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment
        ): String {
            val parameters = DisclosureParameters(
                title = title, subtitle = subtitle, description = null, guid = guid,
                assignment = assignment
            )
            return "review_entrance/${Uri.encode(Json.encodeToString(parameters))}"
        }
    }
}
