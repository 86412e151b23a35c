/*
 * Decodes lien position strings into FIRST_LIEN, SECOND_LIEN or OTHER, and returns UNKNOWN__ when
 * the string matches no constant.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class LienPositionEnum(val rawValue: String) {
    FIRST_LIEN("FIRST_LIEN"),
    OTHER("OTHER"),
    SECOND_LIEN("SECOND_LIEN"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): LienPositionEnum = fromRawValue(rawValue)

        private val type = EnumType("LienPositionEnum", listOf("FIRST_LIEN", "OTHER", "SECOND_LIEN"))

        /**
         * The comparison is exact, so "FIRST_LIEN" matches, but "first_lien" or "FIRST LIEN"
         * returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LienPositionEnum {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
