/*
 * Converts SettingOwnerType, a different type from the one OwnerTypeAdapter handles despite the
 * similar name, to and from a JSON string, using fromRawValue on read and rawValue on write;
 * customScalarAdapters goes unused.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.SettingOwnerType

object OwnerTypeEnumAdapter : Adapter<SettingOwnerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingOwnerType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return SettingOwnerType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingOwnerType) {
        writer.value(value.rawValue)
    }
}
