package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.EmailType

object EmailTypeAdapter : Adapter<EmailType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailType {
        // The !! turns a JSON null into an exception instead of a value.
        return EmailType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmailType) {
        writer.value(value.rawValue)
    }

}
