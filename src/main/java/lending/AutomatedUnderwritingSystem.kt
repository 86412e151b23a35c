/*
 * Turns raw strings into the two underwriting-system constants, with UNKNOWN__ as the catch-all;
 * the private type names the schema enum AutomatedUnderwritingSystemType.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AutomatedUnderwritingSystem(val rawValue: String) {
    DESKTOP_UNDERWRITER("DESKTOP_UNDERWRITER"),
    LOAN_PRODUCT_ADVISOR("LOAN_PRODUCT_ADVISOR"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Loops over values() in declaration order and returns the first entry whose rawValue
         * equals the input exactly; every rawValue is distinct, so at most one can match.
         */
        fun fromRawValue(rawValue: String): AutomatedUnderwritingSystem {
            for (v in AutomatedUnderwritingSystem.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "AutomatedUnderwritingSystemType", listOf("DESKTOP_UNDERWRITER", "LOAN_PRODUCT_ADVISOR")
        )
    }
}
