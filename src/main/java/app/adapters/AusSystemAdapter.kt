/*
 * Moves an AusSystem between JSON and Kotlin as one string: reading passes the next string token
 * to AusSystem.fromRawValue, and writing emits the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AusSystem

object AusSystemAdapter : Adapter<AusSystem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSystem {
        // A JSON null fails at the !! and never reaches fromRawValue.
        return AusSystem.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSystem) {
        writer.value(value.rawValue)
    }
}
