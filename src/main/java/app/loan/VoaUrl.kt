/*
 * Holds one URL that serializer reads from the response's "sso_url" field, not from a field named
 * url.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optStringOrEmpty

/**
 * VOA URL response.
 */
data class VoaUrl(
    val url: String,
) {
    companion object {
        val serializer = toResponseConverter<VoaUrl> { jsonObject ->
            VoaUrl(
                url = jsonObject.optStringOrEmpty("sso_url")
            )
        }
    }

    override fun toString(): String {
        return "VOAUrl(url=$url)"
    }
}
