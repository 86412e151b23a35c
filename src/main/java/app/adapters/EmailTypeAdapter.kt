/*
 * Converts the EmailType enum to and from a single raw JSON string for Apollo serialization.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.EmailType

object EmailTypeAdapter : Adapter<EmailType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailType {
        // The !! turns a null result from nextString into an exception.
        return EmailType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmailType) {
        writer.value(value.getRawValue())
    }

}
