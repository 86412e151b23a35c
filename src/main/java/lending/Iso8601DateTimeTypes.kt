/*
 * Keeps one shared CustomScalarType that binds the ISO8601DateTime scalar to java.util.Date and
 * hands it out through the companion getter.
 */
package lending

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar type for ISO8601DateTime
 */
abstract class Iso8601DateTimeTypes {
    companion object Iso8601DateTimeTypesLookup {
        private val dateTimeType = CustomScalarType("ISO8601DateTime", "java.util.Date")

        fun getDateTimeType(): CustomScalarType = dateTimeType
    }
}
