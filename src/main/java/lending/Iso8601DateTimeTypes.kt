package lending

import h7.p_2

/**
 * Custom scalar type for ISO8601DateTime
 */
abstract class Iso8601DateTimeTypes {
    companion object Iso8601DateTimeTypesLookup {
        private val dateTimeType = p_2("ISO8601DateTime", "java.util.Date")

        /**
         * Returns the same instance each call, built once in the companion.
         */
        fun getDateTimeType(): p_2 = dateTimeType
    }
}
