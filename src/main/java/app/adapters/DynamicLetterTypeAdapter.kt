package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.DynamicLetterType

object DynamicLetterTypeAdapter : Adapter<DynamicLetterType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLetterType {
        // Expects a JSON string; a null token makes the !! throw rather than return a value.
        return DynamicLetterType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLetterType) {
        writer.value(value.rawValue)
    }

}
