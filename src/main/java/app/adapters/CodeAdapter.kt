/*
 * Maps CreditBorrowerType to its JSON string and back, so both directions of the exchange use the
 * enum's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.CreditBorrowerType

object CodeAdapter : Adapter<CreditBorrowerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditBorrowerType {
        // Reads one string token; the !! throws NullPointerException if the reader yields null,
        // before safeValueOf is called.
        val stringValue = reader.nextString()!!
        return CreditBorrowerType.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditBorrowerType) {
        writer.value(value.rawValue)
    }
}
