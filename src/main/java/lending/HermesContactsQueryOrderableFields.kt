/*
 * Names the contact fields that an ordering may sort on, decoded from raw strings, with unmatched
 * strings becoming UNKNOWN__. HermesContactsQueryOrdering pairs one of these with an
 * OrderDirection.
 */
package lending

import com.apollographql.apollo3.api.EnumType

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
        fun safeValueOf(rawValue: String): HermesContactsQueryOrderableFields = fromRawValue(rawValue)

        /**
         * Holds the five schema values, without UNKNOWN__.
         */
        private val type = EnumType("HermesContactsQueryOrderableFields",
            listOf("CREATED_AT",
            "EMAIL",
            "FIRST_NAME",
            "LAST_NAME",
            "UPDATED_AT"))

        /**
         * An unlisted string such as "PHONE" decodes to UNKNOWN__ instead of throwing as the
         * built-in valueOf would.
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
