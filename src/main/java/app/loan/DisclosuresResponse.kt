/*
 * Holds the disclosure packages of a response: the private parser maps the "packages" array
 * through DisclosurePackage.parser, and responseConverter is built from that parser by
 * toResponseConverter. Equality, hash and text form rest on the package list alone.
 */
package app.loan

import app.json.toResponseConverter
import org.json.JSONObject
import app.ui.util.optMappedList

class DisclosuresResponse(
        val packages: List<DisclosurePackage>
) {

    companion object {
        private val parser: (JSONObject) -> DisclosuresResponse = {
            DisclosuresResponse(it.optMappedList("packages", DisclosurePackage.parser))
        }

        val responseConverter = parser.toResponseConverter()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclosuresResponse) return false

        if (packages != other.packages) return false

        return true
    }

    override fun hashCode(): Int {
        return packages.hashCode()
    }

    override fun toString(): String {
        return "DisclosuresResponse(packages=$packages)"
    }

}
