package lending

import h7.s_2

enum class VoaIntegrationType(val rawValue: String) {
    full("full"),
    lite("lite"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("VoaIntegrationTypeEnum", listOf("full", "lite"))

        /**
         * Raw values are lowercase and matching is case-sensitive, so "FULL" yields UNKNOWN__, not
         * full.
         */
        fun fromRawValue(rawValue: String): VoaIntegrationType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return VoaIntegrationType.UNKNOWN__
        }
    }
}
