/*
 * Holds where to send the user for an assignment: a URL, its type, and two flags saying whether
 * two-factor authentication is needed and whether the link may be opened on mobile. The
 * companion's parser builds an instance from a JSON object. PARSER_PROVIDER wraps that parser with
 * toResponseConverter so callers get a response converter rather than the bare function. Equality,
 * hashing and toString all use the four constructor values.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optString
import org.json.JSONObject

class AssignmentRedirectResponse(
    val url: String,
    val urlType: String,
    private val twoFactorNeeded: Boolean,
    private val allowOnMobile: Boolean
) {
    val isAllowOnMobile
        get() = allowOnMobile
    val isTwoFactorNeeded
        get() = twoFactorNeeded

    companion object {
        /**
         * The flags get different defaults: false is passed for the two-factor flag and true for
         * allow_on_mobile, so a response without that key still allows mobile.
         */
        private val PARSER: (JSONObject) -> AssignmentRedirectResponse = {
            AssignmentRedirectResponse(
                optString(it, "url"),
                optString(it, "url_type"),
                optBoolean(it, "needs_two_factor_authentication", false),
                optBoolean(it, "allow_on_mobile", true)
            )
        }

        val PARSER_PROVIDER = PARSER.toResponseConverter()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentRedirectResponse) return false

        if (url != other.url) return false
        if (urlType != other.urlType) return false
        if (twoFactorNeeded != other.twoFactorNeeded) return false
        if (allowOnMobile != other.allowOnMobile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + urlType.hashCode()
        result = 31 * result + (if (twoFactorNeeded) 1 else 0)
        result = 31 * result + (if (allowOnMobile) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AssignmentRedirectResponse(url=$url, urlType=$urlType, twoFactorNeeded=$twoFactorNeeded, allowOnMobile=$allowOnMobile)"
    }
}
