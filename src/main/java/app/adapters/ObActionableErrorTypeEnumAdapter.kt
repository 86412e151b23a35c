/*
 * Carries ObActionableErrorTypeEnum across JSON as a string token: fromJson advances the reader by
 * one token and resolves it through fromRawValue, and toJson writes rawValue through the writer;
 * being a stateless object, it needs no per-call setup.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.ObActionableErrorTypeEnum

object ObActionableErrorTypeEnumAdapter : Adapter<ObActionableErrorTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObActionableErrorTypeEnum {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return ObActionableErrorTypeEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObActionableErrorTypeEnum) {
        writer.value(value.rawValue)
    }
}
