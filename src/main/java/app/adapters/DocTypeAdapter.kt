package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.DocType

object DocTypeAdapter : Adapter<DocType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocType {
        // Throws at the !! when the token is null; otherwise the raw value is kept as it is.
        return DocType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocType) {
        writer.value(value.rawValue)
    }
}
