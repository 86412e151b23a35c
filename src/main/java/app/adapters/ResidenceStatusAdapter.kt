/*
 * Parses ResidenceStatus from the reader's next string by way of fromRawValue and serialises it by
 * writing rawValue; customScalarAdapters is accepted only because the Adapter interface requires
 * it, and neither direction reads it.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.ResidenceStatus

object ResidenceStatusAdapter : Adapter<ResidenceStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResidenceStatus {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return ResidenceStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResidenceStatus) {
        writer.value(value.rawValue)
    }
}
