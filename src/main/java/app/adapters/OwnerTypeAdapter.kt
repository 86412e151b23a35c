/*
 * Handles SnContactOwnerType, whose name differs from the adapter's own, reading one JSON string
 * through fromRawValue and writing rawValue back; it holds no state and leaves
 * customScalarAdapters unused in both directions.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.SnContactOwnerType

object OwnerTypeAdapter : Adapter<SnContactOwnerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnContactOwnerType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return SnContactOwnerType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnContactOwnerType) {
        writer.value(value.rawValue)
    }
}
