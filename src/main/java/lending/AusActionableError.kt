package lending

import h7.s_2

enum class AusActionableError(val rawValue: String) {
    INVALID_DATA("INVALID_DATA"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The name passed is AusActionableErrorEnum, not the class name, so renaming the class
         * leaves it unchanged.
         */
        private val type = s_2("AusActionableErrorEnum", listOf("INVALID_DATA"))

        fun fromRawValue(rawValue: String): AusActionableError {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
