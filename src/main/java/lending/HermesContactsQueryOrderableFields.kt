package lending

import h7.s_2

/**
 * The fields a contacts query can be ordered by; HermesContactsQueryOrdering pairs one with a
 * direction.
 */
enum class HermesContactsQueryOrderableFields(val rawValue: String) {
    CREATED_AT("CREATED_AT"),
    EMAIL("EMAIL"),
    FIRST_NAME("FIRST_NAME"),
    LAST_NAME("LAST_NAME"),
    UPDATED_AT("UPDATED_AT"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("HermesContactsQueryOrderableFields",
            listOf("CREATED_AT",
            "EMAIL",
            "FIRST_NAME",
            "LAST_NAME",
            "UPDATED_AT"))

        /**
         * Any unlisted field name returns UNKNOWN__, never null.
         */
        fun fromRawValue(rawValue: String): HermesContactsQueryOrderableFields {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
