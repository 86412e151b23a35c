/*
 * Serialises VerificationOrderOwnerType for Apollo: fromJson expects the current token to be a
 * string and resolves it via fromRawValue, and toJson writes rawValue. It is one of three
 * owner-type adapters here, each bound to its own type, so they are not interchangeable.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.VerificationOrderOwnerType

object VerificationOrderOwnerTypeAdapter : Adapter<VerificationOrderOwnerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderOwnerType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return VerificationOrderOwnerType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationOrderOwnerType) {
        writer.value(value.rawValue)
    }
}
