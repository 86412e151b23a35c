/*
 * Decodes the lowercase strings full and lite. Matching is case-sensitive, so "FULL" returns
 * UNKNOWN__. The constants keep lowercase names so that they equal their raw values.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class VoaIntegrationType(val rawValue: String) {
    full("full"),
    lite("lite"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("VoaIntegrationTypeEnum", listOf("full", "lite"))

        fun fromRawValue(rawValue: String): VoaIntegrationType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return VoaIntegrationType.UNKNOWN__
        }
    }
}
