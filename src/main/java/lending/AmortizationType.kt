package lending

import h7.s_2

/**
 * OTHER is a listed value; only strings outside the list map to UNKNOWN__.
 */
enum class AmortizationType(val rawValue: String) {
    ARM("ARM"),
    FIXED("FIXED"),
    GPM_RATE("GPM_RATE"),
    OTHER("OTHER"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("AmortizationType", listOf("ARM", "FIXED", "GPM_RATE", "OTHER"))

        fun fromRawValue(rawValue: String): AmortizationType {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
